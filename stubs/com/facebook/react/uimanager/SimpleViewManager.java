/* Stand-in for React Native (the host program): the view manager base class that the host calls. */
package com.facebook.react.uimanager;

import android.view.View;

/**
 * This class lacks React Native's other base-class methods.
 */
public abstract class SimpleViewManager<T extends View> {

    /** The name under which JS asks for the view. */
    public abstract String getName();

    /** Makes a new view for the host. */
    protected abstract T createViewInstance(ThemedReactContext reactContext);
}
