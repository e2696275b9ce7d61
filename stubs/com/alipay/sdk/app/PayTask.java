/* Stand-in for Alipay's payment service (billing): no Alipay app or server is here, so every order stays unpaid. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the order: answers unpaid (resultStatus 4000, not 9000), every time. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // This returns at once, while the real payV2 blocks while the user pays.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "no Alipay here, order not paid");
        return result;
    }
}
