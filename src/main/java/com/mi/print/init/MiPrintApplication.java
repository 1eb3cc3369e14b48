/*
 * Application class that also supplies the React Native host. The single ReactNativeHost field is
 * built when the application is constructed and is handed to React Native through
 * getReactNativeHost. On termination it starts MiotCloseTask before the superclass runs.
 */
package com.mi.print.init;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.miotservice.MiotCloseTask;
import com.gallanor.mires.application.MiSupportApplication;
import com.gallanor.rn.BaseReactPackage;
import com.mi.print.BuildConfig;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class MiPrintApplication extends MiSupportApplication implements ReactApplication {
    private static final String TAG = "MiPrintApplication";

    /** The printer plugins' pages (RnActivity): the bundle beside the project.json that RnHandleUtil stored. */
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // Developer support is on only in debug builds.
            return BuildConfig.DEBUG;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.asList(new MainReactPackage(), new BaseReactPackage());
        }

        // A new preferences helper reads the stored project path on every call, so a newly stored
        // plugin is used the next time the host asks for its bundle.
        @Override
        protected String getJSBundleFile() {
            String project = (String) new SharedPreferencesHelper("share_preferences_file").get("SHARE_PREFERENCES_KEY_PLUGIN_INFO", "");
            return new File(new File(project).getParentFile(), getBundleAssetName()).getPath();
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public void onTerminate() {
        //如果APP被干掉了，一定要关闭家庭长连接SDK
        new MiotCloseTask().execute();
        super.onTerminate();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
