// Stand-in for the document SDK's start-up (package not in the tree, not served): it puts the
// settings where the SDK reads them and starts the router modules whose tables are in the tree.
package core;

import android.app.Application;

import cn.norvavio.moffice.sdk.api.bean.Result;
import cn.norvavio.moffice.sdk.api.callback.ResultCallback;
import cn.norvavio.moffice.sdk.bean.SdkConfig;
import com.xiaojinzi.component.Component;
import common.AppInfo;

public final class SdkInitializer {

    /** Set once the modules are started; WpsSdk hands out services only after that. */
    public static volatile boolean initialized;

    private SdkInitializer() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized void init(Application application, String appId, String appKey,
                                         SdkConfig config, ResultCallback resultCallback) {
        AppInfo.debug = config.enableDebug;
        AppInfo.installDialogSuppressed = config.disableShowInstallWpsDialog;
        if (config.wpsPackageName != null) {
            AppInfo.wpsPackageName = config.wpsPackageName;
        }
        AppInfo.appId = appId;
        if (!initialized) {
            Component.init(application);
            Component.register("api", "sdk-base", "module-communication", "api-impl", "wps-sdk", "sign");
            initialized = true;
        }
        Result<Object> result = new Result<>();
        result.code = 0;
        result.msg = "initialized";
        if (resultCallback != null) {
            resultCallback.onCallback(result);
        }
    }
}
