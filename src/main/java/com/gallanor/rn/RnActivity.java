/*
 * Hosts the React Native component "HTRNPlugin" and forwards each lifecycle callback, plus
 * day/night changes, to JavaScript through static RNEventEmitter calls. In onCreate it registers
 * with the ActivityHelper stack, reads an optional "shareFilePath" extra and binds the emitter to
 * the React context. If that context already exists it binds immediately; otherwise it waits for a
 * listener to fire once initialization finishes. Either way the emitter then sends
 * package-will-load followed by a foreground push event. onDestroy emits exit, detaches the
 * listener, destroys the instance manager and leaves the activity stack, in that order.
 */
package com.gallanor.rn;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.gallanor.log.LogUtils;
import com.gallanor.rn.rnapi.RNEventEmitter;

@Route(path = "/mi_rn/activity/RnActivity")
public class RnActivity extends ReactActivity {

    /**
     * Singleton activity stack: pushed in onCreate and removed in onDestroy, so the two calls must
     * stay paired.
     */
    private ActivityHelper activityHelper;
    private ReactInstanceManager instanceManager;
    /**
     * Null when the activity is started without the extra, as TestActivity does. In that case no
     * share payload is built.
     */
    private String sharedFilePath;
    /**
     * Set only when the React context was not ready in onCreate. onDestroy checks it for null to
     * decide whether there is a listener to remove.
     */
    private ReactInstanceManager.ReactInstanceEventListener contextListener;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Masking keeps only the night-mode bits. UI_MODE_NIGHT_UNDEFINED falls to default and
        // emits nothing.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                RNEventEmitter.emitAppearanceChanged("light");
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                RNEventEmitter.emitAppearanceChanged("dark");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityHelper = ActivityHelper.getInstance();
        activityHelper.push(this);
        sharedFilePath = getIntent().getStringExtra("shareFilePath");
        LogUtils.log("+++++++++++++++++++++++++++" + sharedFilePath);
        // 拿到application的 reactNativeHost 中关联的ReactInstanceManager，它维持着与JS通信的环境
        instanceManager = getReactNativeHost().getReactInstanceManager();
        // The context is built asynchronously. Emitting before it exists would have no bridge to
        // send on, so the first launch defers the work to the listener.
        if (instanceManager.getCurrentReactContext() == null) {
            contextListener = new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext reactContext) {
                    RNEventEmitter.setReactContext((ReactApplicationContext) reactContext);
                    RNEventEmitter.emitPackageWillLoad();
                    // With no shared path the map stays empty and JavaScript still receives the
                    // event, just without keys. With a path such as "/a/b.jpg" the payload becomes
                    // {event: "share_print", value: {photos: ["/a/b.jpg"]}}.
                    WritableNativeMap writableMap = new WritableNativeMap();
                    if (!TextUtils.isEmpty(sharedFilePath)) {
                        writableMap.putString("event", "share_print");
                        WritableNativeMap value = new WritableNativeMap();
                        WritableNativeArray photos = new WritableNativeArray();
                        photos.pushString(sharedFilePath);
                        value.putArray("photos", photos);
                        writableMap.putMap("value", value);
                    }
                    RNEventEmitter.emitPluginReceivingForegroundPushEvent(writableMap);
                }
            };
            // The listener is kept in a field so onDestroy can unregister it.
            instanceManager.addReactInstanceEventListener(contextListener);
        } else {
            // 拿到的context 转换成 ReactApplicationContext
            RNEventEmitter.setReactContext((ReactApplicationContext) instanceManager.getCurrentReactContext());
            RNEventEmitter.emitPackageWillLoad();
            WritableNativeMap writableMap = new WritableNativeMap();
            if (!TextUtils.isEmpty(sharedFilePath)) {
                writableMap.putString("event", "share_print");
                WritableNativeMap value = new WritableNativeMap();
                WritableNativeArray photos = new WritableNativeArray();
                photos.pushString(sharedFilePath);
                value.putArray("photos", photos);
                writableMap.putMap("value", value);
            }
            RNEventEmitter.emitPluginReceivingForegroundPushEvent(writableMap);

        }

    }

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    @Nullable
    @Override
    protected String getMainComponentName() {
        return "HTRNPlugin";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.log("packageWillExit");
        // Emitted before the manager is destroyed, while the React context that carries the event
        // still exists.
        RNEventEmitter.emitPackageWillExit();
        if (instanceManager != null) {
            if (contextListener != null) {
                instanceManager.removeReactInstanceEventListener(contextListener);
            }
            // The manager comes from the application's ReactNativeHost rather than being created
            // here, so destroying it affects whatever else uses that host.
            instanceManager.destroy();
        }
        activityHelper.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.log("packageWillPause");
        RNEventEmitter.emitPackageWillPause();
    }

    @Override
    protected void onRestart() {
        // onRestart runs only after onStop, so view-will-appear is never sent on the first launch.
        // onStart then follows with did-loaded.
        super.onRestart();
        LogUtils.log("packageViewWillAppear");
        RNEventEmitter.emitPackageViewWillAppear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.log("packageDidResume");
        RNEventEmitter.emitPackageDidResume();
    }

    @Override
    protected void onStart() {
        // Runs on every return from stopped as well as on first launch, so did-loaded can reach
        // JavaScript several times per activity.
        super.onStart();
        LogUtils.log("packageDidLoaded");
        RNEventEmitter.emitPackageDidLoaded();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.log("packageWillStop");
        RNEventEmitter.emitPackageWillStop();
    }
}
