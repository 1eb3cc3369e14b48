/*
 * Forwards native lifecycle, authorization, appearance, transfer progress, push and loading events
 * to JS through RCTDeviceEventEmitter. Each emit method is a thin wrapper that calls emit2 with a
 * fixed event name. The payload is either an empty string or the object it was given. All of them
 * share one static context, which setReactContext must set before events can reach JS; until then,
 * emit2 logs the event and drops it.
 */
package com.gallanor.rn.rnapi;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.gallanor.log.LogUtils;

public class RNEventEmitter {
    /**
     * This is the single context every emit uses. Because it is public, it can also be assigned
     * directly, bypassing setReactContext.
     */
    public static ReactApplicationContext reactContext;

    private static final String LOG_TAG = "EventEmitter";

    /**
     * RN模块-开始加载
     */
    public static void emitPackageWillLoad() {
        // The empty string serves as the payload for events that carry no data.
        emit2("packageWillLoad", "");
    }


    /**
     * RN模块-加载完成
     */
    public static void emitPackageDidLoaded() {
        emit2("packageDidLoaded", "");
    }

    /**
     * RN模块-进入后台
     */
    public static void emitPackageWillPause() {
        emit2("packageWillPause", "");
    }
    /**
     * RN模块-返回前台
     */
    public static void emitPackageDidResume() {
        emit2("packageDidResume", "");
    }
    /**
     * RN模块-退出
     */
    public static void emitPackageWillExit() {
        emit2("packageWillExit", "");
    }

    /**
     * RN模块-停止
     */
    public static void emitPackageWillStop() {
        emit2("packageWillStop", "");
    }

    /**
     * 授权模块-同意授权
     */
    public static void emitPackageAuthorizationAgreed() {
        emit2("packageAuthorizationAgreed", "");
    }

    /**
     * 授权模块-拒绝授权
     */
    public static void emitPackageAuthorizationCancel() {
        emit2("packageAuthorizationCancel", "");
    }

    /**
     * 手机系统主题事件
     */
    public static void emitAppearanceChanged(Object arg) {
        emit2("appearanceChanged", arg);
    }

    /**
     * 设备名称修改事件
     */
    public static void emitDeviceNameChanged(WritableNativeMap arg) {
        emit2("deviceNameChanged", arg);
    }

    /**
     * RN页面即将出现
     */
    public static void emitPackageViewWillAppear() {
        emit2("packageViewWillAppear", "");
    }

    /**
     * 文件下载进度条
     */
    public static void emitFileDownloadProgress(Object args) {
        emit2("fileDownloadProgress", args);
    }

    /**
     * 文件上传进度条
     */
    public static void emitFileUploadProgress(Object args) {
        emit2("fileUploadProgress", args);
    }

    /**
     * 前台push收到的消息
     */
    public static void emitPluginReceivingForegroundPushEvent(WritableNativeMap arg) {
        // Calling toString here throws NullPointerException if arg is null.
        LogUtils.log("pluginReceivingForegroundPushEvent==>" + arg.toString());
        emit2("pluginReceivingForegroundPushEvent", arg);
    }

    /**
     * 页面是否可以展示或隐藏loading框
     */
    public static void emitShowLoading(boolean arg) {
        // The event name is all lowercase, so JS listeners must subscribe to exactly
        // "showloading".
        emit2("showloading", arg);
    }

    public static void emit2(String eventName, Object arg) {
        Log.e(LOG_TAG, eventName);
        // The static field is copied once into a local, so the null check and the emit below use
        // the same reference.
        ReactContext context = reactContext;
        if (context == null) {
            Log.e(LOG_TAG, "ReactContext is null");
            return;
        }
        context
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, arg);
    }

    /**
     * A null context is still stored, which makes every later emit a logged no-op.
     */
    public static void setReactContext(ReactApplicationContext reactContext) {
        if (reactContext == null) {
            LogUtils.log("mReactContext is null");
        }
        RNEventEmitter.reactContext = reactContext;
    }
}
