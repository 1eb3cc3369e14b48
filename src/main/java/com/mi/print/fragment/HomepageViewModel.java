/*
 * Reads the current device from ModuleConfig, keeps it in currentDevice and posts it, null when
 * none is set, on the "REFRESH_HOME_DEVICE" bus channel that the home fragment observes.
 */
package com.mi.print.fragment;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.foundation.other.bus.LiveDataBus;

public class HomepageViewModel extends BaseViewModel {

    public MiDeviceEntity currentDevice;

    public void refreshDevice() {
        currentDevice = ModuleConfig.getCurrentDevice();
        postCurrentDevice();
    }

    private void postCurrentDevice() {
        LiveDataBus.INSTANCE.with("REFRESH_HOME_DEVICE").postData(currentDevice);
    }


}
