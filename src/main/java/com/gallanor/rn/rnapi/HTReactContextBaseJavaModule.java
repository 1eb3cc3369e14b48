/*
 * Base for the app's React Native modules, supplying the result-map key names and small helpers
 * for option checks and toasts.
 */
package com.gallanor.rn.rnapi;

import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;

import javax.annotation.Nonnull;

public abstract class HTReactContextBaseJavaModule extends ReactContextBaseJavaModule {
    /**
     * Key names for the result code and payload that subclasses put into maps sent to JS
     * callbacks.
     */
    protected static String RESULT_CODE = "code";
    protected static String RESULT_DATA = "data";
    public HTReactContextBaseJavaModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * True only when the key exists and its value is not null.
     */
    protected boolean isNoNull(ReadableMap data, String key) {
        return data.hasKey(key) && !data.isNull(key);
    }

    /**
     * The toast is shown on the current activity.
     */
    protected void showMessage(String message) {
        Toast.makeText(getCurrentActivity(), message, Toast.LENGTH_SHORT).show();
    }

}
