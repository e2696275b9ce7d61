/* Stand-in for React Native (the host program): the themed context that the host makes for a view. */
package com.facebook.react.uimanager;

import android.app.Activity;

import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {

    /**
     * React Native's constructor takes other arguments.
     */
    public ThemedReactContext(Activity currentActivity) {
        super(currentActivity);
    }
}
