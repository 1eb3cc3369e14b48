package com.gallanor.mibase.activity.scan_print;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.communication.entity.scancode.ScanCodeJobEntity;
import com.gallanor.communication.utils.http.PrintInterfaceUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.mibase.R;
import com.google.gson.JsonObject;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.mi.print.host.AppProcess;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cloudapi.CloudApi;
import cloudapi.PrintJobHandler;

/** Scan-code print: the printer whose code was scanned is shown with the member's cloud jobs that wait for it. */
@RunWith(RobolectricTestRunner.class)
public class ScanPrintActivityTest {
    private CloudApi cloud;
    private ActivityController<ScanPrintActivity> screen;

    @After
    public void stop() {
        if (screen != null) {
            screen.pause().stop().destroy(); // ends its printer status polling
        }
        cloud.stop();
    }

    @Test
    public void waitingCloudJobsAreListedForThePrinter() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        JsonObject params = new JsonObject();
        params.addProperty("document-name", "report.pdf");
        params.addProperty("file-size", 2048);
        boolean[] sent = {false};
        PrintInterfaceUtils.createJob("report.pdf", params, new HtCallback<ScanCodeJobEntity>() {
            @Override
            protected void onResult(ScanCodeJobEntity job) {
                sent[0] = true;
            }

            @Override
            protected void onFailure(int code, String message) {
            }
        });
        AppProcess.idleUntil(() -> sent[0]);
        assertEquals(1, cloud.handler(PrintJobHandler.class).jobsOf(HostState.USER_ID).size());

        AbstractDevice printer = new AbstractDevice();
        printer.setName("Office printer");
        screen = Robolectric.buildActivity(ScanPrintActivity.class,
                new Intent().putExtra(ScanPrintActivity.EXTRA_DEVICE, printer)).setup();
        RecyclerView jobs = screen.get().findViewById(R.id.rv_waiting_jobs);
        AppProcess.idleUntil(() -> jobs.getAdapter() != null && jobs.getAdapter().getItemCount() == 1);

        assertEquals("Office printer", ((TextView) screen.get().findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals(1, jobs.getAdapter().getItemCount());
    }
}
