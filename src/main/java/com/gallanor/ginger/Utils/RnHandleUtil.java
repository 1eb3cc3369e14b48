/*
 * Loads a fixed plugin and then opens the activity routed at /mi_rn/activity/RnActivity for a
 * device. loadPluginAndOpen asks the plugin service for the plugin. On success it records the
 * given context and calls openRnActivity, which writes the plugin path, storage root, device JSON
 * and entry file into preferences before routing. On failure it shows an alert instead. The
 * instance, context and preference handles are all static, so every caller shares them and each
 * construction overwrites them.
 */
package com.gallanor.ginger.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.plugin.callback.LoadError;
import com.gallanor.comres.plugin.callback.PluginLoadCallback;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.ginger.R;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mires.event.SharePrintEntity;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.io.File;

public class RnHandleUtil {
    private static RnHandleUtil instance;
    private static Context context;
    private static SharedPreferences preferences;
    private static SharedPreferencesHelper preferencesHelper;

    /**
     * Because the constructor is public, calling it directly also replaces the shared static
     * context and preference handles used by the singleton.
     */
    public RnHandleUtil(Context context) {
        RnHandleUtil.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferencesHelper = new SharedPreferencesHelper("share_preferences_file");
    }

    /**
     * Only the first context is kept and later arguments are ignored. loadPluginAndOpen replaces it
     * with its own context argument, which openRnActivity casts to Activity.
     */
    public static RnHandleUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new RnHandleUtil(context);
                }
            }
        }
        return instance;
    }

    private void openRnActivity(AbstractDevice currentDevice, SharePrintEntity sharePrintEntity) {
        {
            // The plugin path is found by looking up project.json under a folder named after the
            // device model.
            String pluginPath = RouterUtil.getPluginService().findPluginPath(currentDevice.getDeviceModel() + File.separator + "project.json");
            preferencesHelper.put("SHARE_PREFERENCES_KEY_PLUGIN_INFO", pluginPath);
            Gson gson = new Gson();
            String basePath = ExternalPathManager.getInstance().getUserRootDir();
            preferencesHelper.put("RN_STORAGE_BASEPATH", basePath);
            preferencesHelper.put("SHARE_PREFERENCES_KEY_CURRENT_DEVICE", gson.toJson(currentDevice));

            if ((boolean) preferencesHelper.get("SHARE_PREFERENCES_KEY_DEBUG_OPEN", true)) {
                String ip = (String) preferencesHelper.get("nuwa_share_preferences_SAVE_IP", "");
                if (!TextUtils.isEmpty(ip)) {
                    preferences.edit().putString("debug_http_host", ip + ":8081").apply();
                }
            }
        }
        {
            LogUtils.debug("sharePrintEntity====" + sharePrintEntity.toString());
            // With no file path the entry info is cleared, but the job type stored earlier is left
            // as it was.
            if (TextUtils.isEmpty(sharePrintEntity.getFilePath())) {
                preferencesHelper.put("SHARE_PREFERENCES_KEY_ENTRYINFO", "");
            } else {
                preferencesHelper.put("SHARE_PREFERENCES_KEY_ENTRYINFO", sharePrintEntity.getFilePath());
                preferencesHelper.put("SHARE_PREFERENCES_KEY_ENTRYINFO_JOB_TYPE", sharePrintEntity.getJobType());
            }
        }

        // Every preference above is written before navigation, so each is in place when the
        // activity starts. Request code 1011 returns the result to the activity passed to
        // loadPluginAndOpen.
        ARouter.getInstance()
                .build("/mi_rn/activity/RnActivity")
                .navigation((Activity) context, 1011);
    }

    public void loadPluginAndOpen(Context context, final AbstractDevice currentDevice, final SharePrintEntity sharePrintEntity, LoadPluginCallback callback) {
        RouterUtil.getPluginService().loadPlugin("gallanor.printer.rmy", new PluginLoadCallback() {
            @Override
            public void pluginLoadSuccess() {
                // This must be set before openRnActivity, which casts the context to Activity; the
                // failure path instead needs a FragmentActivity.
                RnHandleUtil.context = context;
                openRnActivity(currentDevice, sharePrintEntity);
                // The callback runs only after navigation has been requested.
                callback.onSuccess();
            }

            @Override
            public void pluginLoadFailure(LoadError loadError) {
                // callback is used without a null check on both paths, so callers must pass one.
                callback.onLoadFailure();
                new CircleDialog.Builder((FragmentActivity) context)
                        .setTitle(context.getString(R.string.default_alert_title))
                        .setText(context.getString(R.string.toast_handle_failed_))
                        .setPositive(context.getString(R.string.button_ok), null)
                        .show();
            }
        });
    }

    public interface LoadPluginCallback {
        void onSuccess();

        void onLoadFailure();
    }
}
