/*
 * Runs head cleaning against a fake cloud printer: it binds a ROSEMARY printer, completes that
 * printer's out-of-box setup through a spec call, and waits for it. It then goes from the main
 * screen's status bar to the device page, into the quality home and the clean-print-head screen,
 * and starts cleaning. Once the completed screen is on top, it checks the job the fake printer
 * recorded, namely its maintenance-type argument and its final state, against fixed integers. The
 * finally block finishes all activities, settles and stops the cloud fake.
 */
package com.gallanor.qualityoptimization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.activity.DeviceDetailActivity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.qualityoptimization.activity.QualityHomeActivity;
import com.gallanor.qualityoptimization.activity.clean.CleanPrintHeadActivity;
import com.gallanor.qualityoptimization.activity.clean.CleanPrintHeadCompletedActivity;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.miotservice.api.MethodSpecApi;
import com.gallanor.miotservice.callback.IotCallback;
import com.lanvirel.api.SpecPrinter;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.mi.print.MainActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;
import com.mi.print.host.Finger;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudapi.CloudApi;

/** The quality wizard (job 42), from a cloud printer's device page: its head cleaning runs on the printer to the end. */
@RunWith(RobolectricTestRunner.class)
public class QoptTest {

    @Test
    public void headCleaningFromTheDevicePageFinishesOnThePrinter() throws Exception {
        HostState.privacyAgreed();
        CloudApi cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        try {
            AbstractDevice device = CloudPrinters.bind("rmy-42", DeviceType.ROSEMARY.getModel());
            SpecPrinter printer = CloudPrinters.printer(device);
            // Both callbacks are left empty because completion is observed by polling
            // isOobeComplete below rather than through the callback.
            MethodSpecApi.resumePrinter(device.getDeviceId(), new IotCallback<EmptyEntity>() { // its out-of-box set-up, done when it was new
                @Override
                public void onSuccess(EmptyEntity done) {
                }

                @Override
                public void onFailure(int code, String error) {
                }
            });
            // The app is started only after the printer reports its setup done.
            AppProcess.idleUntil(printer::isOobeComplete);
            Finger.tap(host.start(MainActivity.class).findViewById(com.mi.print.R.id.printer_status_bar));
            host.settle();
            assertTrue(host.top() instanceof DeviceDetailActivity);
            View quality = host.top().findViewById(com.gallanor.device_detail_module.R.id.layout_quality);
            // Passing true scrolls at once, without animation, so the row is on screen before it
            // is tapped.
            quality.requestRectangleOnScreen(new Rect(0, 0, quality.getWidth(), quality.getHeight()), true); // the page scrolled to it
            Finger.tap(quality);
            host.settle();
            assertTrue(host.top() instanceof QualityHomeActivity);
            // The bottom button has the same id on the quality home and on the cleaning screen;
            // the screen on top decides what a tap does.
            Finger.tap(host.top().findViewById(R.id.des_btn_bottom));
            host.settle();
            assertTrue(host.top() instanceof CleanPrintHeadActivity);

            Finger.tap(host.top().findViewById(R.id.des_btn_bottom)); // start cleaning
            host.settleUntil(() -> host.top() instanceof CleanPrintHeadCompletedActivity);

            assertTrue(host.top() instanceof CleanPrintHeadCompletedActivity);
            // The first recorded job is the cleaning, since nothing else runs on this printer in
            // the test.
            SpecPrinter.Job cleaning = printer.getJobs().get(0);
            // The argument comes back as an Object, so it is cast to Number and read with
            // intValue, which keeps the check independent of whether it was stored as an Integer,
            // Long or Double.
            assertEquals(14, ((Number) cleaning.args.get("maintenance-type")).intValue());
            assertEquals(9, cleaning.state);
        } finally {
            ActivityStack.finishAllActivity();
            host.settle();
            cloud.stop();
        }
    }
}
