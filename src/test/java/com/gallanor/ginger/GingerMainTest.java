/*
 * Opens GingerMainActivity through ARouter with a simulated printer and checks its status text. A
 * separate test checks how PrinterSetPageStatusEntity folds a list of alerts into one page status.
 * Before navigating, the route test agrees to privacy, signs in and starts the app process. It
 * then reads the started intent off the application shadow and builds the activity from it.
 * Opening the route sets the static GingerConstant.currentDevice, so it is cleared after each
 * test.
 */
package com.gallanor.ginger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.ginger.bean.AlertEntity;
import com.gallanor.ginger.bean.PrinterSetPageStatusEntity;
import com.mi.print.host.AppProcess;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import printer.LedmPrinter;

/** The Ginger home route, opened with a printer as share-to-print opens it, shows that printer's status. */
@RunWith(RobolectricTestRunner.class)
public class GingerMainTest {
    @After
    public void forgetPrinter() {
        // Otherwise the static device would carry over into the next test.
        GingerConstant.currentDevice = null;
    }

    /** The Ginger printer as share-to-print hands it to the home route. */
    public static GallanorDevice gingerAt(LedmPrinter printer) {
        // The model is GINGER, and the MAC and host name come from the simulated printer, so the
        // screen queries that printer.
        GallanorDevice device = new GallanorDevice();
        device.setModel(DeviceType.GINGER.getModel());
        device.setMac(printer.getMac());
        device.setHostName(printer.getAddress());
        return device;
    }

    @Test
    public void routeWithPrinterShowsItsStatus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostState.privacyAgreed();
        HostState.signedIn();
        AppProcess.start();
        try (LedmPrinter printer = new LedmPrinter("192.168.1.23").route()) {
            GallanorDevice device = gingerAt(printer);
            // Navigating from the application context under Robolectric only records the start, so
            // the intent is then taken off the application shadow.
            ARouter.getInstance().build("/ginger/GingerMainActivity")
                    .withParcelable("intent_key_device", device).navigation(app);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(GingerMainActivity.class.getName(), started.getComponent().getClassName());

            // setup() runs create, start and resume, after which the screen begins reading the
            // printer's status.
            ActivityController<GingerMainActivity> home = Robolectric.buildActivity(GingerMainActivity.class, started).setup();
            TextView status = home.get().findViewById(R.id.tv_prop_description);
            String idle = app.getString(R.string.printer_status_idle);
            // The status text arrives asynchronously, so the test idles until it reads as idle.
            AppProcess.idleUntil(() -> idle.contentEquals(status.getText()));
            assertEquals(printer.getServed().toString(), idle, status.getText().toString());
            // The device passed in the intent is the one now stored as current.
            assertEquals(device, GingerConstant.currentDevice);
            // The activity is torn down inside the try, before the printer is closed.
            home.pause().stop().destroy();
        }
    }

    @Test
    public void anEarlierErrorAlertKeepsThePageInError() {
        // The door alert carries status level 3; the note's level is left unset.
        AlertEntity door = new AlertEntity(); // the printer's door is open, then a level-0 note follows
        door.setProductStatus("closeDoorOrCover");
        door.setStatusLevel(3);
        AlertEntity note = new AlertEntity();
        note.setProductStatus("inkLow");
        PrinterSetPageStatusEntity status = new PrinterSetPageStatusEntity();
        // Although the note comes later, the parsed status keeps the door alert's error, door-open
        // flag and product status.
        status.parseAlerts(Arrays.asList(door, note));
        assertTrue(status.isDoorOpen());
        assertTrue(status.isError());
        assertEquals("closeDoorOrCover", status.getProductStatus());
    }
}
