package com.mi.print.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.mi.print.R;
import com.mi.print.host.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old device home of a cloud printer shows an offline printer as such and turns its functions off. */
@RunWith(RobolectricTestRunner.class)
public class LagerDeviceTest {
    @Test
    public void anOfflinePrinterIsShownOfflineWithItsFunctionsOff() {
        Application app = RuntimeEnvironment.getApplication();
        AppProcess.start();
        AbstractDevice printer = new AbstractDevice();
        printer.setDevice(new Gson().fromJson("{\"deviceId\":\"lager-7\",\"deviceModel\":\"gallanor.printer.lager\",\"name\":\"Hall\"}", Device.class));
        // as share-to-print's route /mi_home/activity/LagerDeviceActivity hands it on (the mi_home table waits for the start chain)
        Intent started = new Intent(app, LagerDeviceActivity.class).putExtra("intent_key_device", printer);

        LagerDeviceActivity screen = Robolectric.buildActivity(LagerDeviceActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hall", ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());
        assertFalse(screen.findViewById(R.id.ll_doc_print).isEnabled());
        assertEquals(screen.getString(R.string.offline_title),
                ((TextView) screen.findViewById(R.id.tv_prop_description)).getText().toString());
    }
}
