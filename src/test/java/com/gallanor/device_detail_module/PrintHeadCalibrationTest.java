/*
 * Robolectric test that walks a LAN ink printer, added on this phone, through print-head
 * calibration, starting from the launcher. The test opens the device page, taps the print-quality
 * row and then the calibration tool, after which calibrate runs the two steps: print the alignment
 * page, then scan it. pollUntil moves the main looper's clock on and idles the app between checks,
 * since the page only looks at the calibration job now and then. The device record, the screens,
 * the fake printer and the cloud fake are all removed in finally blocks or by try-with-resources.
 */
package com.gallanor.device_detail_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.activity.quality.CalibratePrintHeadActivity;
import com.gallanor.device_detail_module.activity.quality.OptimizationToolSelectActivity;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.gallanor.foundation.app.ActivityStack;
import com.mi.print.MainActivity;
import com.mi.print.activity.SplashActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cloudapi.CloudApi;
import printer.LedmPrinter;

/**
 * The print-quality tools of a LAN printer, from the launcher and Home's printer bar: the head calibration prints an alignment page, asks
 * for it on the scanner and ends when the printer reports a valid calibration.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintHeadCalibrationTest {

    /** The page looks at the calibration job every 3 s: moves the clock on until the state shows. */
    private static void pollUntil(BooleanSupplier shown) {
        // At most 10 rounds, so the clock moves at most 30 s; it stops early once the condition
        // holds.
        for (int i = 0; i < 10 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // After each clock step, up to 50 passes let the app's work finish; each sleeps 10 ms
            // of real time, so one round waits at most about half a second.
            for (int j = 0; j < 50 && !shown.getAsBoolean(); j++) {
                // The condition passed is already true, so this call waits on nothing of its own;
                // the loop around it does the checking.
                AppProcess.idleUntil(() -> true);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the interruption is not lost.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Test
    public void theHeadCalibrationPrintsScansAndSucceeds() throws Exception {
        HostState.privacyAgreed();
        CloudApi cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        // Resources close in reverse order, so the cloud is stopped before the printer is closed.
        try (LedmPrinter printer = new LedmPrinter("192.168.1.31").route(); AutoCloseable stop = cloud::stop) {
            GallanorDevice device = new GallanorDevice(); // an ink printer that the user added on this phone
            device.setModel(DeviceType.GINGER.getModel());
            device.setPid(DeviceType.GINGER.getPid());
            device.setMac(printer.getMac());
            device.setHostName(printer.getAddress());
            // The record ties the Ginger model to the fake printer's MAC and address, so the
            // device page finds this printer.
            MiDeviceDbManager.saveOrUpdate(device);
            try {
                // Home's printer bar, the device page's print-quality row, then the head alignment
                host.start(SplashActivity.class); // the launcher, which opens the main screen
                host.settleUntil(() -> host.top() instanceof MainActivity);
                Finger.tap(host.top().findViewById(com.mi.print.R.id.printer_status_bar));
                host.settle();
                View quality = null;
                // Only a visible fragment whose view holds the quality row counts; if several did,
                // the last one found would win.
                for (Fragment panel : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
                    if (panel.isVisible() && panel.getView().findViewById(R.id.layout_quality) != null) {
                        quality = panel.getView().findViewById(R.id.layout_quality); // the shown model's panel
                    }
                }
                // The row is scrolled into view because a tap on a row below the fold would not
                // register.
                quality.requestRectangleOnScreen(new Rect(0, 0, quality.getWidth(), quality.getHeight()), true); // the page scrolled to it
                Finger.tap(quality);
                host.settle();
                // The message shows which screen is on top when the wrong one opened.
                assertTrue("top: " + host.top(), host.top() instanceof OptimizationToolSelectActivity);
                Finger.tap(host.top().findViewById(R.id.calibrate_print_head));
                host.settle();
                CalibratePrintHeadActivity calibration = (CalibratePrintHeadActivity) host.top();
                calibrate(printer, calibration);
            } finally {
                // Runs before the try-with-resources closes the printer, so the record is gone
                // even when calibration fails.
                MiDeviceDbManager.delete(device.getMac());
                ActivityStack.finishAllActivity();
                host.settle();
            }
        }
    }

    private static void calibrate(LedmPrinter printer, CalibratePrintHeadActivity calibration) {
        TextView next = calibration.findViewById(R.id.text_next);

        Finger.tap(next); // print the alignment page
        // The button's label turns to the printing title while the page prints, then back to
        // "next" once the job is done, which pollUntil waits for.
        AppProcess.idleUntil(() -> calibration.getString(R.string.printing_title1).equals(next.getText().toString()));
        pollUntil(() -> calibration.getString(R.string.button_next).equals(next.getText().toString()));
        // The printer records each request it serves; a calibration session must have been posted.
        assertTrue(printer.getServed().contains("POST /Calibration/Session"));
        assertEquals(View.VISIBLE, calibration.findViewById(R.id.layout_scanner_hint).getVisibility());

        // The page is put on the scanner glass before the confirm box is ticked and next is
        // tapped, so the scan finds it.
        printer.layAlignmentPageOnGlass();
        Finger.tap(calibration.findViewById(R.id.checkbox));
        Finger.tap(next);
        TextView result = calibration.findViewById(R.id.tv_calibrate_status);
        // Polls until the status shows the completed text, that is, until the printer reports a
        // valid calibration.
        pollUntil(() -> calibration.getString(R.string.alignment_complete_sub).equals(result.getText().toString()));

        assertEquals(calibration.getString(R.string.alignment_complete_sub), result.getText().toString());
        // Once calibration is done, the same button reads back instead of next.
        assertEquals(calibration.getString(R.string.button_back), next.getText().toString());
    }
}
