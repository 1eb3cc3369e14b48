/*
 * Opens the device-connection screens that match a printer model and relays their result to one
 * callback supplied by the caller. startModuleActivity stores the callback in a static field
 * before it navigates, and moduleResult later reads that same field. Only one callback is held, so
 * a new start replaces the earlier one.
 */
package com.gallanor.common_config.api;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;

public class ConnectDeviceApi {

    /**
     * Set by startModuleActivity; moduleResult relies on it having been set first.
     */
    private static ConnectDeviceCallback sModuleCallback;

    public static void moduleResult(Activity activity, ConnectDeviceResultEntity entity) {
        sModuleCallback.onResult(activity, entity);
    }

    public interface ConnectDeviceCallback {
        void onResult(Activity activity, ConnectDeviceResultEntity entity);
    }

    public static void startModuleActivity(ConnectDeviceArgumentsEntity entity, ConnectDeviceCallback callback) {
        // Stored before navigation so it is in place when the opened screen reports back.
        ConnectDeviceApi.sModuleCallback = callback;

        String model = entity.getModel();
        Postcard postcard;
        // A null or empty model opens device discovery and passes the whole argument entity along.
        if(TextUtils.isEmpty(model)) {
            postcard = ARouter.getInstance().build("/connect_device/DiscoverDeviceActivity")
                    .withParcelable("intent_key_connect_device_arguments", entity);
        } else if(model.equals("gallanor.printer.ginger")) {
            postcard = ARouter.getInstance().build("/ginger/AddPrinterActivity");

        } else if(model.equals("gallanor.printer.lambic")) {
            // This model is handled by HcdApi, which gets a new entity carrying only the model.
            // Its result goes through moduleResult, so the stored callback still receives it.
            HcdApi.startModuleActivity(new ConnectDeviceArgumentsEntity(model), new HcdApi.ConnectDeviceCallback() {
                @Override
                public void onResult(Activity activity, ConnectDeviceResultEntity entity) {
                    moduleResult(activity, entity);
                }
            });
            // Returns here because this path builds no postcard.
            return;
        } else {
            // Any other non-empty model opens the reset screen, which gets only the model string.
            postcard = ARouter.getInstance().build("/connect_device/DeviceResetActivity")
                    .withString("intent_key_share_device_model", model);
        }
        postcard.navigation();
    }
}
