package com.gallanor.device_detail_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.device_detail_module.Fragment.LagerFragment;
import com.gallanor.device_detail_module.activity.DeviceDetailActivity;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.miotservice.MiotOpenTask;
import com.google.gson.Gson;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.mi.print.host.AppProcess;
import com.mi.print.host.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The device screen shows the current printer in its model's fragment. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {

    private static Fragment shown(DeviceDetailActivity detail) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void aLagerPrinterIsShownInTheLagerFragment() throws Exception {
        HostState.signedIn();
        AppProcess.start();
        new MiotOpenTask(RuntimeEnvironment.getApplication()).execute(); // as the app's start does
        AppProcess.idleUntil(MiotManager.getInstance()::isBound);
        AbstractDevice printer = new AbstractDevice();
        printer.setDevice(new Gson().fromJson("{\"deviceId\":\"lager-1\",\"deviceModel\":\"gallanor.printer.lager\",\"name\":\"Front desk\"}", Device.class));
        MiDeviceEntity current = new MiDeviceEntity(printer);
        ModuleConfig.setDeviceList(Collections.singletonList(current));
        ModuleConfig.setCurrentDevice(current);
        // the status polling's last report, as the IoT polling service posts it
        LiveDataBus.INSTANCE.with("EVENT_POLLING_MIOT_STATUS_NEW").postStickData(
                new PrinterStatusHTEntity(1, 0, "idle", "Ready", new PrinterStatusEntity(1, 0, "::", 0)));

        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class).setup().get();
        AppProcess.idleUntil(() -> shown(detail) != null);

        Fragment shown = shown(detail);
        assertTrue(shown instanceof LagerFragment);
        assertEquals("Front desk", ((TextView) shown.getView().findViewById(R.id.tv_device_name)).getText().toString());
    }
}
