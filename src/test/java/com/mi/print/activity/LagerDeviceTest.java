/*
 * Two Robolectric checks of the cloud printer's device home, each started with a printer in the
 * intent under the "intent_key_device" extra. The first builds the screen directly after a fresh
 * process start and reads its title, function row and status text. The second signs in to the test
 * cloud, binds a printer there, taps the QR entry and builds the started scan screen by hand from
 * the recorded intent. That test tears down both screens and the cloud itself, since it uses no
 * AppHost.
 */
package com.mi.print.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gallanor.mibase.activity.scan_print.ScanQRPrintActivity;
import com.google.gson.Gson;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.mi.print.R;
import com.mi.print.host.AppProcess;
import com.mi.print.host.Finger;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cloudapi.CloudApi;

/**
 * The old device home of a cloud printer shows an offline printer as such and turns its functions off;
 * its QR button opens scan-to-print.
 */
@RunWith(RobolectricTestRunner.class)
public class LagerDeviceTest {
    @Test
    public void anOfflinePrinterIsShownOfflineWithItsFunctionsOff() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs the manifest's initializers and resets the app's screen stack, event channels and
        // route cache, as at a new process start.
        AppProcess.start();
        AbstractDevice printer = new AbstractDevice();
        // A bare device parsed from JSON, with no cloud session or binding behind it; the title
        // assertion below expects its name "Hall".
        printer.setDevice(new Gson().fromJson("{\"deviceId\":\"lager-7\",\"deviceModel\":\"gallanor.printer.lager\",\"name\":\"Hall\"}", Device.class));
        // as share-to-print's route /mi_home/activity/LagerDeviceActivity hands it on (the mi_home table waits for the start chain)
        Intent started = new Intent(app, LagerDeviceActivity.class).putExtra("intent_key_device", printer);

        LagerDeviceActivity screen = Robolectric.buildActivity(LagerDeviceActivity.class, started).setup().get();
        // Drains work the screen posted during setup so the views hold their final state before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hall", ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());
        // The document-print row is expected disabled while the printer shows offline.
        assertFalse(screen.findViewById(R.id.ll_doc_print).isEnabled());
        assertEquals(screen.getString(R.string.offline_title),
                ((TextView) screen.findViewById(R.id.tv_prop_description)).getText().toString());
    }

    @Test
    public void theQrButtonOpensScanToPrint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the test cloud with a signed-in session; it is stopped as the test's last step.
        CloudApi cloud = HostState.signedInToCloud();
        AbstractDevice printer = CloudPrinters.bind("lager-9", "gallanor.printer.lager");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA); // granted at an earlier use
        ActivityController<LagerDeviceActivity> home = Robolectric.buildActivity(LagerDeviceActivity.class,
                new Intent(app, LagerDeviceActivity.class).putExtra("intent_key_device", printer)).setup();
        // Lets the home screen finish its posted setup work before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        Finger.tap(home.get().findViewById(R.id.ll_scan_qrcode_print));
        // Without an AppHost nothing runs the requested start: Robolectric only records the
        // intent, which is taken here once.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanQRPrintActivity.class.getName(), started.getComponent().getClassName());
        // The scan screen is built from that same intent, so it receives whatever extras the home
        // screen put in.
        ActivityController<ScanQRPrintActivity> scan = Robolectric.buildActivity(ScanQRPrintActivity.class, started).setup();
        assertEquals(app.getString(com.gallanor.mibase.R.string.scan_qr_title),
                ((TextView) scan.get().findViewById(com.gallanor.mibase.R.id.title_bar_title)).getText().toString());
        // Teardown runs newest screen first, then the cloud the screens were talking to.
        scan.pause().stop().destroy();
        home.pause().stop().destroy();
        cloud.stop();
    }
}
