/*
 * Lets React Native JavaScript ask Android for one runtime permission at a time on the current
 * activity.
 */
package com.gallanor.rn.rnapi;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

/**
 * 系统权限跳转
 */

public class HTIOTSystem extends HTReactContextBaseJavaModule {

    private ReactApplicationContext mContext;

    public HTIOTSystem(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }


    @NonNull
    @Override
    public String getName() {
        return "HTIOTSystem";
    }

    /**
     * 申请系统权限
     */
    @ReactMethod
    public void requestInfo(String type, Promise promise) {
        // The type string is used as the permission name itself, e.g. "android.permission.CAMERA".
        // Activity.requestPermissions needs API 23 or later, and the outcome goes to the
        // activity's onRequestPermissionsResult with request code 0.
        String[] mPermissionList = new String[]{type};
        getCurrentActivity().requestPermissions(mPermissionList, 0);
    }

}
