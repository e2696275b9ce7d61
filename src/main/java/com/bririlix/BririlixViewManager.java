/*
 * Hosts a React Native view that is a configured WebView whose pages can call into native payment
 * flows. createViewInstance builds the WebView, records the current Activity, registers a
 * JavaScript bridge named H5PayBridgeAndroid and registers the WeChat API, and the url prop then
 * loads a page. Page scripts call JsBridge methods to start an Alipay payment on a worker thread,
 * to launch a WeChat mini program with order parameters added to its path, or to emit a callBack
 * event to React Native. The alipay method and its worker share mActivity and the isAliPaying
 * flag.
 */
package com.bririlix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Method;
import java.util.Map;

public class BririlixViewManager extends SimpleViewManager<View> {
    public static final String REACT_CLASS = "BririlixView";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String TAG = "NATIVEUI";

    /**
     * Set from the React context each time a view is created, so it holds the Activity seen by the
     * most recent view; the payment worker reads it and gives up if it is null.
     */
    private Activity mActivity;
    private WebView webView;
    private ProgressBar progressBar;
    private View view;

    private IWXAPI api;
    /**
     * Written by the calling thread and by the payment worker, hence volatile; it stays true from
     * the moment a payment is accepted until the worker clears it.
     */
    volatile boolean isAliPaying = false;            //是否支付中

    /**
     *功能：调启动支付宝支付
     */
    private void alipay(Context context, String orderInfo, boolean showLoading) {
        // An empty or null order string is refused with a toast before the busy flag is touched,
        // so nothing needs resetting.
        if (TextUtils.isEmpty(orderInfo)) {
            Toast.makeText(context, "orderInfo不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // A second request while a payment is running gets a toast and is dropped rather than
        // queued.
        if(isAliPaying){
            Toast.makeText(context, "支付中", Toast.LENGTH_LONG).show();
            return;
        }
        isAliPaying = true;
        String orderInfoTO = orderInfo;
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // This check runs on the worker, so the flag must be cleared here as well, or
                // every later payment would be refused.
                if (mActivity == null) {
                    isAliPaying = false;
                    return;
                }
                PayTask alipay = new PayTask(mActivity);
                // payV2 returns only when the payment flow ends, giving the raw result map that
                // PayResult wraps.
                Map<String, String> result = alipay.payV2(orderInfoTO, showLoading);
                PayResult payResult = new PayResult(result);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only the status string "9000" reaches the success log, and any other status,
                // including null, is logged as a failure. In neither case is anything reported
                // back to the page or to React Native.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.d(TAG, "支付宝支付成功:" + payResult);
                } else {
                    Log.d(TAG, "支付宝支付失败：" + payResult);
                }
                isAliPaying = false;
            }
        };
        // The blocking payment call runs off the caller's thread, and a new thread is started for
        // each accepted request.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /********************************************** 微信相关 start*****************************************/

    /**
     * 注册微信APP_ID
     * @param context
     */
    private void regToWx(Context context) {
        // Stores the client in the api field; callMinProgram does not use this field but creates
        // its own client.
        api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        api.registerApp(APP_ID);
    }
    /********************************************** 微信相关 end ******************************************/

    public class JsBridge {
        Context context;

        JsBridge(Context context) {
            this.context = context;

        }

        /**
         * Exposed to page scripts through the bridge object; the page passes the order string and
         * whether the SDK should show its loading indicator.
         */
        @JavascriptInterface
        public void callAlipay(String orderInfo, boolean showLoading) {
            alipay(context, orderInfo, showLoading);
        }

        /**
         * H5调用原生的支付方法
         *
         * @param f              订单号
         * @param O              openId
         * @param miniProgramId  小程序id
         * @param path           小程序路径
         */
        @JavascriptInterface
        public void callMinProgram(String f, String O, String miniProgramId,String path) {
            Log.i("lideApp", "callMinProgram> f=" + f + ",O=" + O + ",min_id" + miniProgramId);
            // All four arguments are required; the first empty one shows a toast and ends the call
            // without launching anything.
            if (TextUtils.isEmpty(f)) {
                Toast.makeText(context, "订单号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(O)) {
                Toast.makeText(context, "OpenId不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(miniProgramId)) {
                Toast.makeText(context, "小程序id不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if(TextUtils.isEmpty(path)){
                Toast.makeText(context, "小程序路径不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            IWXAPI api= WXAPIFactory.createWXAPI(this.context, APP_ID);

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // 用户原始id
            req.userName = miniProgramId;
            Log.d(TAG, "req.userName-->" + req.userName);
            // 小程序页面路径
            String requestPath = "f=" + f + "&" +
                    "O=" + O + "&" +
                    "min_id=" + miniProgramId;
            // The order fields are appended as a query string. For example, path "pages/pay" with
            // f "123", O "abc" and id "gh_1" gives "pages/pay?f=123&O=abc&min_id=gh_1", with the
            // values joined as given and not encoded.
            req.path = path + "?" + requestPath;
            Log.d(TAG, "path-->" + req.path);
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            //调起小程序
            boolean result = api.sendReq(req);
            // The boolean from sendReq is only logged, so the page never learns whether the launch
            // went through.
            Log.d(TAG, "调起支付-->" + result);
        }

        @JavascriptInterface
        public void callBack() {
            Log.d(TAG, "回调方法 callback 调用成功");
            // The stored context is the ThemedReactContext passed in by createViewInstance, which
            // is a ReactContext, so the cast holds for bridges built there.
            sendEvent((ReactContext) context);
        }
    }


    /**
     * 发送事件
     *
     * @param reactContext
     */
    private void sendEvent(ReactContext reactContext) {
        // The payload is a fixed map whose one entry sets prop to "value", so listeners learn only
        // that the page called back.
        WritableMap event = Arguments.createMap();
        event.putString("prop", "value");
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("callBack", event);//这里callBack是要监听的事件的名称
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }


    @Override
    public View createViewInstance(ThemedReactContext reactContext) {
        // Taken before the WebView is built; a view created while no Activity is current leaves it
        // null, and later payments then return without starting.
        mActivity = reactContext.getCurrentActivity();
        //注册webview
        WebView webView = new WebView(reactContext);
        WebSettings settings = webView.getSettings();

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //支持图片加载
        settings.setBlockNetworkImage(false);
        //支持网络加载
        settings.setBlockNetworkLoads(false);
        //支持保存数据
        settings.setDomStorageEnabled(true);
        //支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setGeolocationEnabled(true);


        settings.setSupportZoom(true);

        settings.setJavaScriptEnabled(true);

        settings.setAllowFileAccess(true);

        // Pages may load local files, but scripts from file URLs may not read other file URLs or
        // any other origin.
        settings.setAllowFileAccessFromFileURLs(false);

        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //绑定交互类
        webView.addJavascriptInterface(new JsBridge(reactContext), "H5PayBridgeAndroid");

        // Sets the same universal-access option again through reflection on API 16 and above; any
        // exception from the lookup or the call is printed and ignored, and the direct setting
        // above stays in force.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Method m = webView.getSettings().getClass().
                        getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (m != null) {
                    m.invoke(webView.getSettings(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            /**
             * 低于 API 26 时在当前 WebView 中加载 url
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Below API 26 every navigation is loaded in this same WebView and reported as
                // handled; from 26 on, returning false lets the WebView load it itself, so links
                // stay inside the view either way.
                if(Build.VERSION.SDK_INT < 26) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }
        });
        // This setting exists only from API 21; before that the WebView's default mixed-content
        // handling applies.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // A back key press is consumed on key down, so the WebView never goes back through its
        // history on back.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        });

        // Runs each time a view is created and replaces the api field with a new registered
        // client.
        regToWx(reactContext);
        return webView;
    }

    /**
     * React Native calls this whenever the url prop is set or changes, and each call starts a
     * fresh load in the given view.
     */
    @ReactProp(name = "url")
    public void setUrl(WebView view, String url) {
        view.loadUrl(url);
    }


}
