// Stand-in for the smart-home SDK's base Application (outside code that no registry serves):
// only the members that MiSupportApplication and LocaleUtil use.
package com.xiaomi.smarthome.application;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;

public abstract class CommonApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onApplicationLifeCycleStart();
    }

    public abstract void onApplicationLifeCycleStart();

    public abstract ClassLoader createLoader(long pluginId, long packageId, String apkPath);

    public abstract String getPushId();

    public abstract Dialog showAppLoginDialog(Activity activity, boolean showBindingTips);
}
