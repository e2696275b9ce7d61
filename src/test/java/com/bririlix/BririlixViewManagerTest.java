/*
 * Drives the manager and its JS bridge the way a page would, under Robolectric, and checks the
 * results through shadows: toasts, log lines, the loaded url and the key listener. The stubbed
 * Alipay, WeChat and React Native classes log instead of acting, so most checks read the log.
 */
package com.bririlix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The four jobs, through a view that the manager made as the host makes it. */
@RunWith(RobolectricTestRunner.class)
public class BririlixViewManagerTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, manager and
     * WebView.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final BririlixViewManager manager = new BririlixViewManager();
    private final WebView webView = (WebView) manager.createViewInstance(new ThemedReactContext(activity));
    /**
     * This is null unless the manager added an interface under exactly this name, which
     * showsThePageWithTheBridge checks.
     */
    private final BririlixViewManager.JsBridge bridge =
            (BririlixViewManager.JsBridge) shadowOf(webView).getJavascriptInterface("H5PayBridgeAndroid");

    private static boolean logged(String tag, String message) {
        // It is a prefix match, so a log line only has to start with message, and trailing detail
        // is ignored.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(message));
    }

    @Test
    public void showsThePageWithTheBridge() {
        manager.setUrl(webView, "https://example.com/pay");

        assertEquals("BririlixView", manager.getName());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        assertTrue(bridge != null);
        assertEquals("https://example.com/pay", shadowOf(webView).getLastLoadedUrl());
        assertTrue(logged("WeChatStub", "registered " + BririlixViewManager.APP_ID));
        // The key listener has no getter, so it is read from View's private fields, which ties
        // this line to Android's View internals.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
    }

    @Test
    public void alipayOrderEndsUnpaid() throws InterruptedException {
        bridge.callAlipay("app_id=2021&biz_content={\"out_trade_no\":\"A100\"}", true);
        // The flag may still be set when callAlipay returns, so the test polls every 10 ms for up
        // to 5 s, and a timeout shows up as the assertion below failing.
        long deadline = System.currentTimeMillis() + 5000;
        while (manager.isAliPaying && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }

        assertFalse(manager.isAliPaying);
        // The stubbed PayTask always answers 4000, never 9000, so only the unpaid branch can run
        // here.
        assertTrue(logged(BririlixViewManager.TAG, "支付宝支付失败：resultStatus=4000"));
    }

    @Test
    public void alipayRefusesAnEmptyOrderAndASecondPayment() {
        bridge.callAlipay("", true);
        assertEquals("orderInfo不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(manager.isAliPaying);

        // This forces the in-progress state, and the empty log under TAG shows that the second
        // call stopped before any payment work.
        manager.isAliPaying = true;
        bridge.callAlipay("app_id=2021", true);
        assertEquals("支付中", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag(BririlixViewManager.TAG).isEmpty());
    }

    @Test
    public void miniProgramRequestCarriesTheOrder() {
        bridge.callMinProgram("A100", "oX9", "gh_abc", "pages/pay");

        assertTrue(logged(BririlixViewManager.TAG, "req.userName-->gh_abc"));
        // The path is traced as pages/pay, then ?f=A100, &O=oX9 and &min_id=gh_abc, giving the
        // order number, openId and mini program id in that order.
        assertTrue(logged(BririlixViewManager.TAG, "path-->pages/pay?f=A100&O=oX9&min_id=gh_abc"));
        assertTrue(logged("WeChatStub", "no WeChat app, not sent: appId=" + BririlixViewManager.APP_ID
                + " userName=gh_abc path=pages/pay?f=A100&O=oX9&min_id=gh_abc miniprogramType=0"));
    }

    @Test
    public void miniProgramRefusesEachEmptyField() {
        // Each row blanks exactly one field and names its expected toast, so every check is tested
        // alone, whatever order the manager runs them in.
        String[][] calls = {
                {"", "oX9", "gh_abc", "pages/pay", "订单号不能为空"},
                {"A100", "", "gh_abc", "pages/pay", "OpenId不能为空"},
                {"A100", "oX9", "", "pages/pay", "小程序id不能为空"},
                {"A100", "oX9", "gh_abc", "", "小程序路径不能为空"}};
        for (String[] call : calls) {
            bridge.callMinProgram(call[0], call[1], call[2], call[3]);
            assertEquals(call[4], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(ShadowLog.getLogsForTag(BririlixViewManager.TAG).isEmpty());
    }

    @Test
    public void callBackEmitsTheEventToJs() {
        bridge.callBack();

        // The stubbed ReactContext logs each emitted event, so this shows the event name and the
        // map that the manager sent.
        assertTrue(logged("ReactNativeJS", "emit callBack {prop=value}"));
    }
}
