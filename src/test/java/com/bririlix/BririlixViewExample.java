/*
 * Builds one real Activity under Robolectric and has the manager make its WebView as the host
 * would. It points the view at the url system property, or example.com when none is given, then
 * prints the url the shadow recorded, asserting nothing.
 */
package com.bririlix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does React Native's part for the view and no more.
 * Run: mvn -q test -Dtest=BririlixViewExample -Durl=https://...
 */
@RunWith(RobolectricTestRunner.class)
public class BririlixViewExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BririlixViewManager manager = new BririlixViewManager();
        WebView view = (WebView) manager.createViewInstance(new ThemedReactContext(activity));
        manager.setUrl(view, System.getProperty("url", "https://example.com/"));
        activity.setContentView(view);
        // Robolectric fetches no page, so this prints only the url handed to loadUrl, or null if
        // none was.
        System.out.println(manager.getName() + " loaded " + shadowOf(view).getLastLoadedUrl());
    }
}
