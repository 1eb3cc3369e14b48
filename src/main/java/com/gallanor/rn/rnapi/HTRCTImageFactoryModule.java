package com.gallanor.rn.rnapi;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * Registered with the device pages under its name; no file names a method that a page calls on it.
 */
public class HTRCTImageFactoryModule extends HTReactContextBaseJavaModule {

    public HTRCTImageFactoryModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "HTRCTImageFactoryModule";
    }
}
