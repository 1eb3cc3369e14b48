package com.gallanor.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.devicemanager.activity.DeviceListActivity;
import com.mi.print.host.AppProcess;
import com.mi.print.host.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The bound printers are listed; picking another one makes it the current printer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

    private static MiDeviceEntity printer(String mac) {
        GallanorDevice device = new GallanorDevice();
        device.setMac(mac);
        device.setModel("gallanor.printer.ginger");
        return new MiDeviceEntity(device);
    }

    @Test
    public void pickingAnotherPrinterMakesItCurrent() {
        AppProcess.start();
        ModuleConfig.setDeviceList(Arrays.asList(printer("AA"), printer("BB")));
        ModuleConfig.setCurrentDevice(ModuleConfig.getDeviceList().get(1));

        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = list.findViewById(R.id.rv_device_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        Finger.tap(rv.findViewHolderForAdapterPosition(0).itemView);

        assertEquals("AA", ModuleConfig.getCurrentDevice().getDeviceId());
        assertTrue(list.isFinishing());
    }
}
