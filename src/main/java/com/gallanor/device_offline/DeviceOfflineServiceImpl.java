/*
 * Picks an offline-help screen from the current device's model and opens it through an ARouter
 * route. The service is itself registered under a route so other modules can obtain it as a
 * DeviceOfflineService. init does nothing.
 */
package com.gallanor.device_offline;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.service.component.DeviceOfflineService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.log.LogUtils;

/**
 * Opens the offline help page that matches the current device model.
 */
@Route(path = "/device_offline/DeviceOfflineService")
public class DeviceOfflineServiceImpl implements DeviceOfflineService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void openDeviceOffline() {
        // Every branch repeats the null check on getCurrentDevice(). With no current device, every
        // test fails and the final branch runs.
        if (ModuleConfig.getCurrentDevice()!=null && ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAMBIC.getModel())) {
            ARouter.getInstance().build("/hpbase/activity/HpOfflineHelpActivity").navigation();
        }else if (ModuleConfig.getCurrentDevice()!=null && ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.GINGER.getModel())) {
            ARouter.getInstance().build("/device_offline/GingerDeviceOfflineActivity").navigation();
        }else if (ModuleConfig.getCurrentDevice()!=null && ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAGER.getModel())
                || ModuleConfig.getCurrentDevice()!=null && ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.ROSEMARY.getModel())) {
            LogUtils.e("printerStatusType==>");
            // LAGER and ROSEMARY share this screen. Because && binds tighter than ||, each model
            // test keeps its own null check.
            ARouter.getInstance().build("/device_offline/MiotDeviceOfflineActivity").navigation();
        }else {
            // Any other model, or no current device, shows a toast and opens no screen.
            GallanorToast.toast("暂不支持");
        }
    }
}
