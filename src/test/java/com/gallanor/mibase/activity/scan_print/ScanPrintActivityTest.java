/*
 * Drives scan-code printing end to end under Robolectric. A cloud printer is bound and two
 * documents are uploaded as waiting jobs. The test then opens the Home tab's menu and feeds the
 * scan screen a built camera frame that carries the printer's device code. On the scan-print
 * screen it checks the job rows, ticks both, starts printing and compares the printed bytes and
 * cloud statuses with the uploads. sendToCloud needs the signed-in cloud, and stop() finishes
 * every activity before the cloud is stopped.
 */
package com.gallanor.mibase.activity.scan_print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common.qrcode.QrCodeUtils;
import com.gallanor.communication.entity.scancode.ScanCodeJobEntity;
import com.gallanor.communication.utils.http.PrintInterfaceUtils;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.view.HtQrCodeVIew;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.mibase.R;
import com.gallanor.print_queue.ui.PrintQueueActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvirel.api.SpecPrinter;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.mi.print.MainActivity;
import com.mi.print.fragment.DeviceHomePageFragment;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.AppProcess;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cloudapi.CloudApi;
import cloudapi.FilesHandler;
import cloudapi.PrintJobHandler;
import razerdp.basepopup.BasePopupWindow;

/**
 * Scan-code print (job 32), from the Home tab's menu: the code that a bound printer shows, scanned,
 * opens its screen with the member's cloud jobs that wait, each row showing its name, and the ticked ones are printed on it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanPrintActivityTest {
    /**
     * Set by the test from HostState.signedInToCloud(); stop() calls its stop() after the
     * activities are finished.
     */
    private CloudApi cloud;
    /**
     * Starts and settles the app's activities for this test instance; host.top() reads the
     * activity currently in front.
     */
    private final AppHost host = new AppHost();

    @After
    public void stop() {
        ActivityStack.finishAllActivity(); // the scan-print screen's status polling ends with it
        // Runs the work that finishing the activities queued before the cloud behind them is
        // stopped.
        host.settle();
        cloud.stop();
    }

    /** A document put in the cloud for scan-code print, as the upload screen sends it. */
    private void sendToCloud(String name, byte[] document) {
        // Builds the job entity the create-job call sends: the files handler stores the bytes
        // under the name and returns the URL put in the job.
        PrintJobMiPrintEntity job = new PrintJobMiPrintEntity();
        job.setJob_url(cloud.handler(FilesHandler.class).put(name, document));
        job.setDocument_name(name);
        job.setFile_size(document.length);
        // A one-element array, because the anonymous callback can only capture an effectively
        // final local; onResult flips it.
        boolean[] sent = {false};
        // The entity is serialised by Gson and parsed back, which turns its fields into the
        // JsonObject body that createJob takes.
        PrintInterfaceUtils.createJob(job.getJob_url(), new Gson().fromJson(new Gson().toJson(job), JsonObject.class),
                new HtCallback<ScanCodeJobEntity>() {
                    @Override
                    protected void onResult(ScanCodeJobEntity result) {
                        sent[0] = true;
                    }

                    // A failure leaves sent[0] false, so the wait below never sees its condition
                    // met.
                    @Override
                    protected void onFailure(int code, String message) {
                    }
                });
        // Holds the caller until the cloud has answered, so the next upload and the scan see this
        // job already stored.
        AppProcess.idleUntil(() -> sent[0]);
    }

    /** The camera of the scan screen sees this QR code. */
    private static void show(Activity scan, String content) throws Exception {
        // The code covers a 240 by 240 square, which fits inside the 320 by 240 preview frame
        // built below.
        BitMatrix code = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
        // Sized as an NV21 preview frame: a 320 by 240 luma plane of 76800 bytes plus half as much
        // chroma, 115200 bytes in all.
        byte[] frame = new byte[320 * 240 * 3 / 2];
        // 128 is neutral chroma; only the luma bytes are overwritten below, so the chroma plane
        // keeps this value.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                // The left 240 columns carry the code, with a set module dark (0) and an empty one
                // light (255); for example x = 250 is past the code and is always 255.
                frame[y * 320 + x] = x < 240 && code.get(x, y) ? 0 : (byte) 255;
            }
        }
        // The preview size is set on the camera to match the frame, since onPreviewFrame receives
        // the camera along with the bytes.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(320, 240);
        camera.setParameters(parameters);
        ((HtQrCodeVIew) scan.findViewById(R.id.hqrv_qrcode)).onPreviewFrame(frame, camera);
    }

    /** The Home tab's menu, shown by its more button. */
    private static View homeMenu(Activity main) throws ReflectiveOperationException {
        // Tapping the more button shows the options popup, whose content is reached through the
        // fragment below.
        Finger.tap(main.findViewById(com.mi.print.R.id.more_layout));
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeviceHomePageFragment) {
                // The popup is read from the Home fragment's private optionPopup field by
                // reflection, and its content view holds the menu items.
                java.lang.reflect.Field popup = DeviceHomePageFragment.class.getDeclaredField("optionPopup");
                popup.setAccessible(true);
                return ((BasePopupWindow) popup.get(fragment)).getContentView();
            }
        }
        // Reached when no attached fragment is a DeviceHomePageFragment.
        throw new AssertionError("no Home tab");
    }

    @Test
    public void aScannedPrinterCodePrintsTheTickedCloudJobs() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        // Camera permission is granted ahead so the scan screen can open the camera without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AbstractDevice device = CloudPrinters.bind("lager-32", "gallanor.printer.lager");
        SpecPrinter printer = CloudPrinters.printer(device);
        // The two documents differ, so the byte comparisons after printing tell which job came out
        // in which order.
        byte[] report = "%PDF-1.4 report".getBytes();
        sendToCloud("report.pdf", report);
        byte[] notes = "%PDF-1.4 notes".getBytes();
        sendToCloud("notes.pdf", notes);

        // From the main screen, the menu's scan item opens the scan screen, which becomes
        // host.top().
        Finger.tap(homeMenu(host.start(MainActivity.class)).findViewById(com.mi.print.R.id.tv_qr_code_sacn));
        host.settle();
        // The QR content is built from the bound device's model and the printer's serial, the same
        // pair the scan-print screen opens with.
        show(host.top(), QrCodeUtils.INSTANCE.getDeviceCodeContent(device.getDeviceModel(), printer.getSerial()));
        // Waits for the scan-print screen to be in front and for its waiting-jobs list to have an
        // adapter, which it gets once the jobs are loaded.
        host.settleUntil(() -> host.top() instanceof ScanPrintActivity
                && ((RecyclerView) host.top().findViewById(R.id.rv_waiting_jobs)).getAdapter() != null);

        RecyclerView jobs = host.top().findViewById(R.id.rv_waiting_jobs);
        // Both uploads must be listed, so the loop below reads exactly positions 0 and 1.
        assertEquals(2, jobs.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View row = jobs.findViewHolderForAdapterPosition(i).itemView;
            TextView name = row.findViewById(R.id.tv_item_title);
            Rect seen = new Rect();
            // each job's name lies on screen whole
            assertTrue(name.getGlobalVisibleRect(seen) && seen.height() == name.getHeight() && name.getHeight() > 0);
            names.add(name.getText().toString());
            // Ticks this row so that both jobs are chosen when printing starts.
            Finger.tap(row.findViewById(R.id.device_checkbox));
        }
        // Rows keep the upload order: report first, then notes.
        assertEquals(Arrays.asList("report.pdf", "notes.pdf"), names);
        Finger.tap(host.top().findViewById(R.id.bt_start_print));
        // The cloud's job records for the signed-in user, in the order they were created.
        List<JsonObject> waiting = cloud.handler(PrintJobHandler.class).jobsOf(HostState.USER_ID);
        // Waits until the second cloud job has status 1, the printer holds two jobs and its second
        // job has state 9; the checks below then compare bytes and statuses in order.
        host.settleUntil(() -> waiting.get(1).get("status").getAsInt() == 1
                && printer.getJobs().size() == 2 && printer.getJobs().get(1).state == 9);

        assertArrayEquals(report, printer.getJobs().get(0).data);
        assertArrayEquals(notes, printer.getJobs().get(1).data);
        assertEquals(1, waiting.get(0).get("status").getAsInt());
        assertEquals(1, waiting.get(1).get("status").getAsInt());

        // all sent, the print queue opens; back from it, no loading dialog lies over the screen
        host.settleUntil(() -> host.top() instanceof PrintQueueActivity);
        host.top().onBackPressed(); // the phone's back key
        host.settle();
        // The message names the activity in front if the check fails.
        assertTrue("top: " + host.top(), host.top() instanceof ScanPrintActivity);
        // Leaves the scan-print screen through its title bar's return button.
        Finger.tap(host.top().findViewById(R.id.title_bar_return));
    }
}
