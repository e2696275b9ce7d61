/* Stand-in for React Native (the host program): the module that sends device events to JS. */
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {

    /** The JS side's event emitter. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
