/*
 * Holds the learn module switch, one of off, on or auto, backed by the server config preferences.
 * The singleton loads the stored value when first created and defaults to auto if nothing was
 * saved. fetchAppConfig requests the app config from the server and, on success, stores the new
 * value and updates the field. The is* queries therefore reflect the latest successful fetch or
 * else the last persisted value.
 */
package com.gallanor.mibase.manager;

import com.gallanor.common_config.account.SPFactory;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.comres.entity.AppConfigEntity;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;

public class AppConfigHelper {

    private static final String TAG = "AppConfigHelper";

    public static final String LEARN_MODULE_KEY = "learn_module";

    private static final int MODE_OFF = 0;
    private static final int MODE_ON = 1;
    private static final int MODE_AUTO = 2;

    private static AppConfigHelper instance;

    /**
     * The constructor replaces this initial value through loadLearnModule, so MODE_OFF holds only
     * until then.
     */
    private int learnModule = MODE_OFF;

    private AppConfigHelper() {
        loadLearnModule();
    }

    public static AppConfigHelper getInstance() {
        if (instance == null) {
            instance = new AppConfigHelper();
        }
        return instance;
    }

    private void loadLearnModule() {
        // The stored value is cast to int; with nothing stored the default MODE_AUTO (2) is
        // returned.
        int module = (int) SPFactory.serverConfig().get(LEARN_MODULE_KEY, MODE_AUTO);
        learnModule = module;
    }

    private void saveLearnModule(AppConfigEntity.AppConfig config) {
        SPFactory.serverConfig().put(LEARN_MODULE_KEY, config.getLearnModule());
        // The value is persisted before the field changes, so a restart picks up the same mode.
        learnModule = config.getLearnModule();
    }

    public boolean isAutoMode() {
        return learnModule == MODE_AUTO;
    }

    /**
     * Both MODE_ON and MODE_AUTO count as enabled. A stored value outside 0 to 2 also counts as
     * enabled, while isAutoMode and isOpenMode are both false for it.
     */
    public boolean isEnabled() {
        return learnModule != MODE_OFF;
    }

    public boolean isOpenMode() {
        return learnModule == MODE_ON;
    }

    public void fetchAppConfig() {
        UserInterfaceUtils.getAppConfig("mi_print", PackageInfoUtils.getVersionName(), new HtCallback<AppConfigEntity>() {
            @Override
            protected void onResult(AppConfigEntity appConfigEntity) {
                saveLearnModule(appConfigEntity.getApp_config());
            }

            @Override
            protected void onFailure(int code, String error) {
                // A failed request leaves both the field and the stored value as they were.
                LogUtils.error(TAG, "code = " + code + "error = " + error);
            }
        });
    }

}
