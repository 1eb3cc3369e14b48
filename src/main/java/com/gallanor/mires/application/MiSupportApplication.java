/*
 * Application subclass whose lifecycle start hook does nothing and whose class loader, push id and
 * login dialog hooks all return null, while attachBaseContext only forwards the context to the
 * parent class.
 */
package com.gallanor.mires.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.xiaomi.smarthome.application.CommonApplication;

public class MiSupportApplication extends CommonApplication {

    private static final String TAG = "MiSupportApplication";

    @Override
    public void onApplicationLifeCycleStart() {
    }

    @Override
    public ClassLoader createLoader(long pluginId, long packageId, String apkPath) {
        return null;
    }

    @Override
    public String getPushId() {
        return null;
    }

    @Override
    public Dialog showAppLoginDialog(Activity activity, boolean showBindingTips) {
        return null;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }
}
