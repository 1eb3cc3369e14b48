/*
 * Answers four synchronous bridge actions from the web layer with version and package facts about
 * the host app. invoke dispatches on the action string. The two package-version actions go through
 * getPackageVersion, which reads PackageManager and hands the code and name to
 * buildVersionResponse. buildVersionResponse is also the JSON builder for the fixed SDK values.
 * getInvocationMode and invoke must recognise the same action set, since only recognised actions
 * get SYNC mode.
 */
package com.norlatix.hybrid.feature;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import braneto.hybrid.HybridFeature;
import braneto.hybrid.Request;
import braneto.hybrid.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Data implements HybridFeature {
    private static final String TAG = "NorlatixWeb_Data";

    private static final String ACTION_SDK_VERSION = "sdkVersion";
    private static final String ACTION_WALLET_VERSION = "WalletVersion";
    private static final String ACTION_APP_VERSION = "AppVersion";
    private static final String ACTION_APP_PACKAGE_NAME = "AppPackageName";

    private static final String KEY_VERSION_CODE = "versionCode";
    private static final String KEY_VERSION_NAME = "versionName";

    private Response getAppVersion(Request request) {
        // getActivity is cast to Activity so its package name can be read; the host app's own
        // package is then queried back through PackageManager.
        Activity a = (Activity) request.getNativeInterface().getActivity();
        String packageName = a.getPackageName();
        return getPackageVersion(a, packageName);
    }

    private Response getAppPackageName(Request request) {
        Activity a = (Activity) request.getNativeInterface().getActivity();
        String packageName = a.getPackageName();
        return new Response(0, packageName);
    }

    private Response getWalletVersion(Request request) {
        Activity a = (Activity) request.getNativeInterface().getActivity();
        // Looks up the fixed wallet package rather than the host, so the result depends on whether
        // that other app is installed.
        return getPackageVersion(a, "com.norlatix.wallet");
    }

    private Response getPackageVersion(Context context, String packageName) {
        // These defaults survive when the package is not installed: NameNotFoundException is
        // caught and the reply becomes {"versionCode":-1,"versionName":""} with code 0, so callers
        // detect absence by the -1.
        long versionCode = -1;
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            // The int versionCode is widened to long to match buildVersionResponse.
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return buildVersionResponse(versionCode, versionName);
    }

    private Response buildVersionResponse(long versionCode, String versionName) {
        JSONObject v = new JSONObject();
        try {
            v.put(KEY_VERSION_CODE, versionCode);
            v.put(KEY_VERSION_NAME, versionName);
        } catch (JSONException e) {
        }
        // The keys are fixed strings, so put is not expected to throw; the object is serialised to
        // a string before it goes into a code 0 response.
        return new Response(0, v.toString());
    }

    @Override
    public Mode getInvocationMode(Request request) {
        final String action = request.getAction();
        if (TextUtils.equals(action, ACTION_SDK_VERSION)
                || TextUtils.equals(action, ACTION_WALLET_VERSION)
                || TextUtils.equals(action, ACTION_APP_VERSION)
                || TextUtils.equals(action, ACTION_APP_PACKAGE_NAME)) {
            return Mode.SYNC;
        }
        // Unknown actions get no mode here; invoke answers them separately with code 200 and a
        // message.
        return null;
    }

    @Override
    public Response invoke(Request request) {
        final String action = request.getAction();
        if (TextUtils.equals(action, ACTION_SDK_VERSION)) {
            return getSdkVersion(request);
        } else if (TextUtils.equals(action, ACTION_WALLET_VERSION)) {
            return getWalletVersion(request);
        } else if (TextUtils.equals(action, ACTION_APP_VERSION)) {
            return getAppVersion(request);
        } else if (TextUtils.equals(action, ACTION_APP_PACKAGE_NAME)) {
            return getAppPackageName(request);
        }
        return new Response(200, "action not support");
    }

    private Response getSdkVersion(Request request) {
        // Returns fixed values, {"versionCode":5,"versionName":"3.2.5"}, with no package lookup.
        return buildVersionResponse(5L, "3.2.5");
    }
}
