/* Stand-in for WeChat's open SDK (payment and sign-in; the WeChat app is not here): the api to the WeChat app. */
package ga;

import android.util.Log;

import da.o_2;

public class c_2 {
    private static final String TAG = "WeChatStub";
    private final String appId;

    c_2(String appId) {
        this.appId = appId;
    }

    /** Sends the request to the WeChat app: none is here, so it is logged and not sent. */
    public boolean d(o_2 req) {
        Log.d(TAG, "no WeChat app, not sent: appId=" + appId + " c=" + req.c + " d=" + req.d + " e=" + req.e);
        return false;
    }

    /** Registers the app id with WeChat. */
    public void f(String appId) {
        Log.d(TAG, "registered " + appId);
    }
}
