/* Stand-in for WeChat's open SDK (payment and sign-in; the WeChat app is not here): makes the api to the WeChat app. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI(appId);
    }

    /**
     * checkSignature is ignored here, unlike in the SDK.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI(appId);
    }
}
