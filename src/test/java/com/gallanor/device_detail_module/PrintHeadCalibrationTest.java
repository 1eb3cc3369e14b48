package com.gallanor.device_detail_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.activity.quality.CalibratePrintHeadActivity;
import com.gallanor.device_detail_module.activity.quality.OptimizationToolSelectActivity;
import com.mi.print.host.AppProcess;
import com.mi.print.host.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import printer.LedmPrinter;

/**
 * The print-quality tools of a LAN printer: the head calibration prints an alignment page, asks
 * for it on the scanner and ends when the printer reports a valid calibration.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintHeadCalibrationTest {

    /** The page looks at the calibration job every 3 s: moves the clock on until the state shows. */
    private static void pollUntil(BooleanSupplier shown) {
        for (int i = 0; i < 10 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            for (int j = 0; j < 50 && !shown.getAsBoolean(); j++) {
                AppProcess.idleUntil(() -> true);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Test
    public void theHeadCalibrationPrintsScansAndSucceeds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProcess.start();
        try (LedmPrinter printer = new LedmPrinter("192.168.1.31").route()) {
            GallanorDevice device = new GallanorDevice();
            device.setModel(DeviceType.GINGER.getModel());
            device.setMac(printer.getMac());
            device.setHostName(printer.getAddress());
            ModuleConfig.setCurrentDevice(new MiDeviceEntity(device));
            // the ginger device screen's print-quality row
            ARouter.getInstance().build("/Device_detail/OptimizationToolSelectActivity").navigation();
            ActivityController<OptimizationToolSelectActivity> list = Robolectric.buildActivity(
                    OptimizationToolSelectActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            Finger.tap(list.get().findViewById(R.id.calibrate_print_head));
            ActivityController<CalibratePrintHeadActivity> screen = Robolectric.buildActivity(
                    CalibratePrintHeadActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            CalibratePrintHeadActivity calibration = screen.get();
            TextView next = calibration.findViewById(R.id.text_next);

            Finger.tap(next); // print the alignment page
            AppProcess.idleUntil(() -> calibration.getString(R.string.printing_title1).equals(next.getText().toString()));
            pollUntil(() -> calibration.getString(R.string.button_next).equals(next.getText().toString()));
            assertTrue(printer.getServed().contains("POST /Calibration/Session"));
            assertEquals(View.VISIBLE, calibration.findViewById(R.id.layout_scanner_hint).getVisibility());

            printer.layAlignmentPageOnGlass();
            Finger.tap(calibration.findViewById(R.id.checkbox));
            Finger.tap(next);
            TextView result = calibration.findViewById(R.id.tv_calibrate_status);
            pollUntil(() -> calibration.getString(R.string.alignment_complete_sub).equals(result.getText().toString()));

            assertEquals(calibration.getString(R.string.alignment_complete_sub), result.getText().toString());
            assertEquals(calibration.getString(R.string.button_back), next.getText().toString());
            screen.pause().stop().destroy();
            list.pause().stop().destroy();
        }
    }
}
