package com.gallanor.iotinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.iot.printer.JobInfo;
import com.gallanor.comres.iot.result.PrintJobResultEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.miotservice.callback.IotCreateJobCallback;
import com.gallanor.pdl.PclmPrintUtils;
import com.hp.jipp.model.JobState;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import printer.IppPrinter;

/**
 * A document printed on a LAN printer: IotInterface creates the IPP job, pdl renders the document
 * as PWG raster into it, and the printer keeps the job.
 */
@RunWith(RobolectricTestRunner.class)
public class IotInterfacePrintTest {

    @Test
    public void lambicJobIsRenderedAsPwgRasterAndKeptByThePrinter() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.mi.print.androidx-startup");
        try (IppPrinter printer = new IppPrinter()) {
            GallanorDevice device = new GallanorDevice();
            device.setModel(DeviceType.LAMBIC.getModel());
            device.setMac("lambic-1");
            ModuleConfig.setCurrentDevice(new MiDeviceEntity(device));
            PclmPrintUtils.setPrinterAddress(printer.getHost(), String.valueOf(printer.getPort()));

            Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.RED);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PrintJobMiPrintEntity job = new PrintJobMiPrintEntity();
            job.setLocalFilePath(file.getPath());
            job.setPage_ranges("1-1");
            job.setCopies(2);

            List<String> events = new ArrayList<>();
            IotInterface.createPrintJob(job, new IotCreateJobCallback<PrintJobResultEntity>() {
                @Override
                public void onCreateJobSuccess(PrintJobResultEntity result) {
                    events.add("created " + result.getJobid());
                }

                @Override
                public void onSuccess(PrintJobResultEntity result) {
                    events.add("sent " + result.getJobid());
                }

                @Override
                public void onFailure(int code, String message) {
                    events.add("failed " + code + " " + message);
                }
            });

            assertEquals(List.of("created 1", "sent 1"), events);
            IppPrinter.Job kept = printer.getJobs().get(0);
            assertEquals("image/pwg-raster", kept.documentFormat);
            assertEquals(JobState.completed, kept.state);
            String raster = new String(kept.document.toByteArray(), StandardCharsets.ISO_8859_1);
            assertTrue(raster.startsWith("RaS2PwgRaster"));

            List<JobInfo> infos = new ArrayList<>();
            IotInterface.getJobAttributes(1, new IotCallback<JobInfo>() {
                @Override
                public void onSuccess(JobInfo info) {
                    infos.add(info);
                }

                @Override
                public void onFailure(int code, String message) {
                }
            });
            assertTrue(infos.get(0).getJobStateIPP().startsWith("completed"));
            // Two copies of the one page went out as two raster pages.
            assertEquals(2, infos.get(0).getPrintingPageNo());
        }
    }
}
