package com.gallanor.rn.rnapi;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.gallanor.rn.utils.SecrityUtil;

/**
 * A page's file encryption: AES over a file (key in hex) and a file's SHA-1, through SecrityUtil.
 * Each resolves with SecrityUtil's result, or rejects with it when the error code is not 0.
 */
public class SecryptModule extends HTReactContextBaseJavaModule {

    public SecryptModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "SecryptModule";
    }

    @ReactMethod
    public void encryptFile(String type, String key, String file, Promise promise) {
        SecrityUtil.encryptFileAsync(type, key, file, (result, errcode) -> settle(promise, result, errcode));
    }

    @ReactMethod
    public void decryptFile(String type, String key, String file, Promise promise) {
        SecrityUtil.decryptFileAsync(type, key, file, (result, errcode) -> settle(promise, result, errcode));
    }

    @ReactMethod
    public void computeFileSha1(String file, Promise promise) {
        SecrityUtil.computeFileSha1(file, (result, errcode) -> settle(promise, result, errcode));
    }

    private static void settle(Promise promise, String result, int errcode) {
        if (errcode == 0) {
            promise.resolve(result);
        } else {
            promise.reject(String.valueOf(errcode), result);
        }
    }
}
