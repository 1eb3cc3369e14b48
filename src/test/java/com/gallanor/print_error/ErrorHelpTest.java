/*
 * Binds a Lager printer to the cloud with one alert code, waits for Home to show the error status,
 * then opens the device page and taps its error row through a shared helper. Each test then checks
 * what that tap shows: the help screen, and its video, for one code, and a dialog's title and text
 * for another. Every test closes all activities, settles and stops the cloud in a finally block,
 * so none of its screens or cloud state outlive it.
 */
package com.gallanor.print_error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gallanor.comres.type.DeviceType;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.print_error.ui.ErrorMiPrintActivity;
import com.gallanor.print_error.ui.ErrorVideoMiPrintActivity;
import com.mi.print.MainActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cloudapi.CloudApi;

/**
 * A cloud printer's jam (job 45): Home shows the error, and the device page opens its help and the help's video.
 * A drum nearly used up is told in a dialog over the device page.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorHelpTest {

    /** A Lager printer raises the alert; from Home the user opens the device page and taps its error row. */
    private static void openTheAlertFromTheDevicePage(AppHost host, String deviceId, int code) throws Exception {
        // The alert is added to the printer that bind returns, so it belongs to the device Home
        // will show.
        CloudPrinters.printer(CloudPrinters.bind(deviceId, DeviceType.LAGER.getModel())).addAlert(code);
        Activity main = host.start(MainActivity.class);
        TextView status = main.findViewById(com.mi.print.R.id.homepage_device_status);
        String error = main.getString(com.mi.print.R.string.homepage_status_error);
        // The status is checked again after the wait, so the test fails here if the wait ended
        // without the error text.
        host.settleUntil(() -> error.equals(status.getText().toString()));
        assertEquals(error, status.getText().toString());

        Finger.tap(main.findViewById(com.mi.print.R.id.printer_status_bar));
        host.settle();
        View handle = host.top().findViewById(com.gallanor.device_detail_module.R.id.device_handle_layout);
        // The error row is tapped only once it is visible on the device page.
        host.settleUntil(() -> handle.getVisibility() == View.VISIBLE);
        Finger.tap(handle);
        host.settle();
    }

    @Test
    public void aJamOpensItsHelpAndItsVideoFromTheDevicePage() throws Exception {
        HostState.privacyAgreed();
        CloudApi cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        try {
            openTheAlertFromTheDevicePage(host, "lager-45", 5402); // paper jammed at the front

            assertTrue(host.top() instanceof ErrorMiPrintActivity);
            TextView title = host.top().findViewById(R.id.error_title);
            assertEquals(host.top().getString(R.string.lager_error_title_5402), title.getText().toString());
            // The help's first button opens the error video screen.
            Finger.tap(host.top().findViewById(R.id.error_btn_1));
            host.settle();
            assertTrue(host.top() instanceof ErrorVideoMiPrintActivity);
        } finally {
            // Runs even after a failed assertion, so no activity or cloud is left for the next
            // test.
            ActivityStack.finishAllActivity();
            host.settle();
            cloud.stop();
        }
    }

    @Test
    public void aDrumNearlyUsedUpTellsItsOwnText() throws Exception {
        HostState.privacyAgreed();
        CloudApi cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        try {
            openTheAlertFromTheDevicePage(host, "lager-2403", 2403); // the drum is nearly used up

            // host.texts() gathers the shown texts, the dialog over the device page included;
            // printing the list in the message shows what appeared instead.
            List<String> texts = host.texts();
            assertTrue(texts.toString(), texts.contains(host.top().getString(R.string.lager_error_title_2403)));
            assertTrue(texts.toString(), texts.contains(host.top().getString(R.string.lager_error_content_2403)));
        } finally {
            ActivityStack.finishAllActivity();
            host.settle();
            cloud.stop();
        }
    }
}
