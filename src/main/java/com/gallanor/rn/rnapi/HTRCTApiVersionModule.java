/*
 * Reports a fixed API version to React Native JavaScript, wrapped in the result envelope whose key
 * names come from the base class.
 */
package com.gallanor.rn.rnapi;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;

public class HTRCTApiVersionModule extends HTReactContextBaseJavaModule {
    private ReactApplicationContext mContext;

    public HTRCTApiVersionModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }

    @ReactMethod
    public void getApiVersion(Callback callback) {
        // The callback receives {RESULT_CODE: 0, RESULT_DATA: {version: "33"}}. The version is a
        // string, not a number, and does not change at runtime.
        WritableNativeMap map = new WritableNativeMap();
        WritableNativeMap result = new WritableNativeMap();
        map.putString("version", "33");
        result.putInt(HTReactContextBaseJavaModule.RESULT_CODE, 0);
        result.putMap(HTReactContextBaseJavaModule.RESULT_DATA, map);
        callback.invoke(result);
    }

    @NonNull
    @Override
    public String getName() {
        return "HTRCTApiVersionModule";
    }
}
