/*
 * Process-wide singleton holding two WXEntryCallback slots, MiniProPay and WxPay. Each slot is
 * kept through a WeakReference, so registering does not keep the callback alive. Getters return
 * null when nothing was registered, after unregistering, or once the callback has been collected.
 */
package com.norlatix.register;

import java.lang.ref.WeakReference;

public class WxEntryRegister {
    private static final WxEntryRegister sInstance = new WxEntryRegister();
    private WeakReference<WXEntryCallback> mMiniProPayCallbackRef;
    private WeakReference<WXEntryCallback> mWxPayCallbackRef;

    public WXEntryCallback getMiniProPayCallback() {
        return mMiniProPayCallbackRef == null ? null : mMiniProPayCallbackRef.get();
    }

    public WXEntryCallback getWxPayCallback() {
        return mWxPayCallbackRef == null ? null : mWxPayCallbackRef.get();
    }

    public void unregisterMiniProPayCallback() {
        if (mMiniProPayCallbackRef != null) {
            mMiniProPayCallbackRef.clear();
        }
    }

    public void unregisterWxPayCallback() {
        if (mWxPayCallbackRef != null) {
            mWxPayCallbackRef.clear();
        }
    }

    public static WxEntryRegister get() {
        return sInstance;
    }

    public void registerMiniProPayCallback(WXEntryCallback callback) {
        // A null callback is ignored, so the previously registered one stays in place.
        if (callback == null) {
            return;
        }
        mMiniProPayCallbackRef = new WeakReference<>(callback);
    }

    public void registerWxPayCallback(WXEntryCallback callback) {
        if (callback == null) {
            return;
        }
        mWxPayCallbackRef = new WeakReference<>(callback);
    }
}
