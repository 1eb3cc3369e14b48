package com.gallanor.device_offline;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_offline.activity.GingerOfflineActivity;
import com.gallanor.device_offline.activity.MiotDeviceOfflineActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offline help that suits the current printer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceOfflineTest {

    private AppHost openOfflineHelp(String model) {
        AppProcess.start();
        GallanorDevice device = new GallanorDevice();
        device.setModel(model);
        device.setMac(model);
        ModuleConfig.setCurrentDevice(new MiDeviceEntity(device));
        AppHost host = new AppHost();
        host.start(FragmentActivity.class);
        RouterUtil.getDeviceOfflineService().openDeviceOffline();
        host.settle();
        return host;
    }

    @Test
    public void eachPrinterFamilyGetsItsOwnOfflineHelp() {
        assertTrue(openOfflineHelp(DeviceType.ROSEMARY.getModel()).top() instanceof MiotDeviceOfflineActivity);
        assertTrue(openOfflineHelp(DeviceType.GINGER.getModel()).top() instanceof GingerOfflineActivity);
    }
}
