/* Stand-in for WeChat's open SDK (payment and sign-in; the WeChat app is not here): the api to the WeChat app. */
package com.tencent.mm.opensdk.openapi;

import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * The SDK makes this an interface, but here it is a class.
 */
public class IWXAPI {
    private static final String TAG = "WeChatStub";
    private final String appId;

    IWXAPI(String appId) {
        this.appId = appId;
    }

    /** Sends the request to the WeChat app: none is here, so it is logged and not sent. */
    public boolean sendReq(WXLaunchMiniProgram.Req req) {
        Log.d(TAG, "no WeChat app, not sent: appId=" + appId + " userName=" + req.userName
                + " path=" + req.path + " miniprogramType=" + req.miniprogramType);
        return false;
    }

    /** Registers the app id with WeChat. */
    public void registerApp(String appId) {
        // This only logs, while the SDK's registerApp returns a boolean.
        Log.d(TAG, "registered " + appId);
    }
}
