/*
 * Starts the HCD flow through a service found by ARouter and forwards the flow's result to the
 * caller's callback. The service gets its completion handler first, and only then is asked to open
 * the flow with the arguments.
 */
package com.gallanor.common_config.api;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.service.xiaomi.HcdService;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;

import kotlin.Unit;

/**
 * Entry to the HCD printer-setup flow: opens it through the HCD service and hands its result to
 * the callback.
 */
public class HcdApi {

    public interface ConnectDeviceCallback {
        void onResult(Activity activity, ConnectDeviceResultEntity entity);
    }

    public static void startModuleActivity(ConnectDeviceArgumentsEntity entity, ConnectDeviceCallback callback) {
        HcdService service = ARouter.getInstance().navigation(HcdService.class);
        // Without a service nothing opens, and the callback is never called.
        if (service == null) {
            return;
        }
        service.setCompletedResponse((activity, result) -> {
            callback.onResult(activity, result);
            return Unit.INSTANCE;
        });
        service.openHcd(entity);
    }
}
