/* Stand-in for WeChat's open SDK (payment and sign-in; the WeChat app is not here): makes the api to the WeChat app. */
package ga;

import android.content.Context;

public class f_2 {

    public static c_2 a(Context context, String appId) {
        return new c_2(appId);
    }

    public static c_2 b(Context context, String appId, boolean checkSignature) {
        return new c_2(appId);
    }
}
