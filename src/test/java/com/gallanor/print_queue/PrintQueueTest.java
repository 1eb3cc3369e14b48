/*
 * Drives the print queue screen end to end under Robolectric through an AppHost that starts the
 * launcher activity and settles the main looper. Each test reaches the queue the same way: it taps
 * the main screen's printer status bar, then the device page's queue row. Before that, each test
 * agrees to privacy and signs in to a fake cloud, then either binds a cloud printer or clears
 * cloud printers and registers a LAN printer served by local fakes. Waits through settleUntil let
 * background loads land before the asserts run. Each finally block finishes every activity,
 * settles and stops the cloud fake, and the LAN tests also delete every saved device.
 */
package com.gallanor.print_queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.print_error.ui.ErrorMiPrintActivity;
import com.gallanor.print_queue.ui.PrintQueueActivity;
import com.hp.jipp.model.JobState;
import com.mi.print.MainActivity;
import com.mi.print.activity.SplashActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import cloudapi.CloudApi;
import printer.IppPrinter;
import printer.LedmPrinter;

/**
 * The print queue of a cloud printer (job 60), opened from its device page as a user reaches it from the launcher: a
 * job that failed to print on it is listed there, read by the queue's polling service from the app's database; the
 * printer's jam shows in the queue's status row, whose tap opens the jam's help (job 45). A LAN printer's queue, opened
 * once its job printed, shows no current job; while open, it shows an error that its printer reports with no alert details.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintQueueTest {

    @Test
    public void aFailedJobIsListedAndTheStatusRowOpensTheErrorHelp() throws Exception {
        HostState.privacyAgreed();
        CloudApi cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        try {
            // The alert is set on the fake printer before the app starts, so it is already present
            // when the queue later asks for the printer's status.
            CloudPrinters.printer(CloudPrinters.bind("lager-60", DeviceType.LAGER.getModel())).addAlert(5402); // paper jammed at the front
            host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            // The splash screen moves on to MainActivity asynchronously, so the test waits until
            // it is on top instead of asserting after a single settle.
            host.settleUntil(() -> host.top() instanceof MainActivity);
            Activity main = host.top();
            PrintJobMiPrintEntity job = new PrintJobMiPrintEntity();
            job.setDocument_name("report.pdf");
            // Saving under ModuleConfig's device id ties the job to the printer the app treats as
            // current, which is the one the queue below reads.
            RouterUtil.getDataBaseService().saveFailedJob(ModuleConfig.getDeviceId(), job, null); // as a failed upload saves it

            // The status bar leads to the device page, whose queue row then opens the queue.
            Finger.tap(main.findViewById(com.mi.print.R.id.printer_status_bar));
            host.settle();
            Finger.tap(host.top().findViewById(com.gallanor.device_detail_module.R.id.layout_queue));
            host.settle();
            assertTrue(host.top() instanceof PrintQueueActivity);
            Activity queue = host.top();
            ArrayList<View> shown = new ArrayList<>();
            TextView status = queue.findViewById(R.id.tv_printer_status);
            // The job list and the status row are filled by background polling, so each pass
            // collects the matches again; clearing first keeps views found in an earlier pass from
            // counting, and the wait ends only when both the job name and a non-empty status are
            // present.
            host.settleUntil(() -> {
                shown.clear();
                queue.getWindow().getDecorView().findViewsWithText(shown, "report.pdf", View.FIND_VIEWS_WITH_TEXT);
                return !shown.isEmpty() && status.getText().length() > 0;
            });
            assertFalse(shown.isEmpty());

            // The expected title is read from the error module's resource for this alert, so the
            // check follows the localized text rather than a fixed string.
            Finger.tap(queue.findViewById(R.id.layout_printer_state));
            host.settle();
            assertTrue(host.top() instanceof ErrorMiPrintActivity);
            TextView title = host.top().findViewById(com.gallanor.print_error.R.id.error_title);
            assertEquals(host.top().getString(com.gallanor.print_error.R.string.lager_error_title_5402), title.getText().toString());
        } finally {
            // Activities are finished and the looper settled before the cloud fake stops, so no
            // screen is left running into the next test.
            ActivityStack.finishAllActivity();
            host.settle();
            cloud.stop();
        }
    }

    @Test
    public void theLanQueueReopenedAfterItsJobPrintedShowsNoCurrentJob() throws Exception {
        HostState.privacyAgreed();
        CloudApi cloud = HostState.signedInToCloud();
        // With no cloud printer bound, the LAN printer added below is the only device the app can
        // show.
        CloudPrinters.none();
        AppHost host = new AppHost();
        // Both fakes are try-with-resources, closed in reverse order (the LEDM printer, then the
        // IPP one) when the block ends, even after a failed assertion.
        try (IppPrinter ipp = new IppPrinter(); LedmPrinter printer = new LedmPrinter("192.168.1.48").serveIpp(ipp).route()) {
            HostState.lanPrinterAdded(printer, DeviceType.LAMBIC);
            host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            host.settleUntil(() -> host.top() instanceof MainActivity);
            Activity main = host.top();
            HostState.photoJobQueued();
            // The wait requires exactly one job on the IPP fake and that job completed, so the
            // queue opened afterwards has nothing still in progress.
            host.settleUntil(() -> ipp.getJobs().size() == 1 && ipp.getJobs().get(0).state == JobState.completed);
            assertEquals(JobState.completed, ipp.getJobs().get(0).state);

            Finger.tap(main.findViewById(com.mi.print.R.id.printer_status_bar));
            host.settle();
            Finger.tap(host.top().findViewById(com.gallanor.device_detail_module.R.id.layout_queue));
            host.settle();
            assertTrue(host.top() instanceof PrintQueueActivity);
            // isShown is false when the view or any of its ancestors is not visible, so this holds
            // whether the current-job layout or its container is hidden.
            assertFalse(host.top().findViewById(R.id.layout_current_job).isShown());
        } finally {
            ActivityStack.finishAllActivity();
            host.settle();
            // Every device in the database is deleted by MAC, which removes the LAN printer
            // lanPrinterAdded registered.
            for (GallanorDevice added : MiDeviceDbManager.find()) {
                MiDeviceDbManager.delete(added.getMac());
            }
            cloud.stop();
        }
    }

    @Test
    public void theLanQueueShowsAnErrorThatThePrinterReportsWithoutAlertDetails() throws Exception {
        HostState.privacyAgreed();
        CloudApi cloud = HostState.signedInToCloud();
        CloudPrinters.none();
        AppHost host = new AppHost();
        // Only the LEDM fake is needed here, since no job is printed.
        try (LedmPrinter printer = new LedmPrinter("192.168.1.49").route()) {
            HostState.lanPrinterAdded(printer, DeviceType.LAMBIC);
            host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            host.settleUntil(() -> host.top() instanceof MainActivity);

            Finger.tap(host.top().findViewById(com.mi.print.R.id.printer_status_bar));
            host.settle();
            Finger.tap(host.top().findViewById(com.gallanor.device_detail_module.R.id.layout_queue));
            host.settle();
            assertTrue(host.top() instanceof PrintQueueActivity);
            Activity queue = host.top();
            TextView status = queue.findViewById(R.id.tv_printer_status);
            printer.status.setStatus("printerError"); // while the queue is open; its alert table empty
            // The expected text is the generic system error title from the queue's own resources,
            // the one the test expects when no alert entry supplies a more specific message.
            String error = queue.getString(R.string.system_error_title);
            host.settleUntil(() -> error.equals(status.getText().toString()));
            assertEquals(error, status.getText().toString());
            // The alert icon must show along with the error text.
            assertTrue(queue.findViewById(R.id.iv_alert_icon).isShown());
        } finally {
            ActivityStack.finishAllActivity();
            host.settle();
            for (GallanorDevice added : MiDeviceDbManager.find()) {
                MiDeviceDbManager.delete(added.getMac());
            }
            cloud.stop();
        }
    }
}
