/* Stand-in for React Native (the host program): a context around the host's current Activity. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.ContextWrapper;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactContext extends ContextWrapper {
    private final Activity currentActivity;

    public ReactContext(Activity currentActivity) {
        super(currentActivity);
        this.currentActivity = currentActivity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Gives the event emitter: no JS engine runs here, so it logs each event. */
    public <T> T getJSModule(Class<T> moduleInterface) {
        // Any other interface fails this cast here, while React Native returns a proxy for any
        // registered JS module.
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
                (eventName, data) -> Log.d("ReactNativeJS", "emit " + eventName + " " + data);
        return moduleInterface.cast(emitter);
    }
}
