/* Stand-in for WeChat's open SDK (payment and sign-in; the WeChat app is not here): the request that opens a mini program. */
package com.tencent.mm.opensdk.modelbiz;

public class WXLaunchMiniProgram {

    /**
     * Unlike the SDK's Req, this is not a BaseReq subclass.
     */
    public static class Req {
        /** The mini program's version that is released (the SDK spells it so). */
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        /** The mini program's original id. */
        public String userName;
        /** The page path with its query. */
        public String path;
        /** The mini program's version. */
        public int miniprogramType;
    }
}
