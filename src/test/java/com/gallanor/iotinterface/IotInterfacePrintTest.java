/*
 * Prints files through IotInterface.createPrintJob against a local IPP printer that is created
 * before each test and closed after it, and checks per device type what the printer receives. The
 * shared print helper sets the current device, writes the content into the app cache and records
 * each callback as a string in events. LAMBIC reports creation and then sending, and receives PWG
 * raster. GINGER reports only the send and receives one JPEG job. ROSEMARY is routed to the cloud,
 * so the local printer gets nothing.
 */
package com.gallanor.iotinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.startup.InitializationProvider;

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
import com.hp.jipp.model.Types;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import printer.IppPrinter;

/**
 * A photo printed on a LAN printer through IotInterface: the IPP job reaches the printer, which
 * keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class IotInterfacePrintTest {
    private IppPrinter printer;
    /**
     * Callback log in arrival order: "created id", "sent id" or "failed code message"; several
     * tests compare it as a whole list, so both order and count matter.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void startAppAndPrinter() throws Exception {
        // Runs the androidx startup provider so the app's registered initializers have run before
        // IotInterface is used.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.mi.print.androidx-startup");
        printer = new IppPrinter();
        // Points the app's LAN printing at the local printer, with the port passed as a string;
        // this must happen before any print call.
        PclmPrintUtils.setPrinterAddress(printer.getHost(), String.valueOf(printer.getPort()));
    }

    @After
    public void stopPrinter() {
        printer.close();
    }

    /**
     * Builds a 60 by 40 solid red PNG in memory and prints it as photo.png.
     */
    private void print(DeviceType type, int copies) throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        print(type, copies, "photo.png", png.toByteArray());
    }

    /**
     * Defaults the page range to "1-1", the first page only, which covers the one-page photo.
     */
    private void print(DeviceType type, int copies, String name, byte[] content) throws Exception {
        print(type, copies, name, content, "1-1");
    }

    /**
     * Only the model and the MAC are set on the device, and the MAC reuses the enum name, e.g.
     * "LAMBIC". The file is written into the cache dir on each call, so a later call with the same
     * name replaces its content.
     */
    private void print(DeviceType type, int copies, String name, byte[] content, String pageRanges) throws Exception {
        GallanorDevice device = new GallanorDevice();
        device.setModel(type.getModel());
        device.setMac(type.name());
        ModuleConfig.setCurrentDevice(new MiDeviceEntity(device));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        PrintJobMiPrintEntity job = new PrintJobMiPrintEntity();
        job.setLocalFilePath(file.getPath());
        job.setPage_ranges(pageRanges);
        job.setCopies(copies);
        // The tests read events straight after this returns, and only the ROSEMARY test idles the
        // looper, so for the LAN types the callbacks must already have run by then.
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
    }

    @Test
    public void lambicJobIsRenderedAsPwgRasterAndKeptByThePrinter() throws Exception {
        print(DeviceType.LAMBIC, 2);

        // Job id 1 is expected in both callbacks because each test starts with a new printer.
        assertEquals(List.of("created 1", "sent 1"), events);
        IppPrinter.Job kept = printer.getJobs().get(0);
        assertEquals("image/pwg-raster", kept.documentFormat);
        assertEquals(JobState.completed, kept.state);
        String raster = new String(kept.document.toByteArray(), StandardCharsets.ISO_8859_1);
        // The kept document must open with the PWG raster header, read as Latin-1 so each byte
        // maps to one character.
        assertTrue(raster.startsWith("RaS2PwgRaster"));

        List<JobInfo> infos = new ArrayList<>();
        // The callback is read right after the call, with no looper idle in between; an onFailure
        // would leave infos empty and fail the get(0) below.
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

    @Test
    public void lambicPdfWithAnEmptyPageRangePrintsEveryPage() throws Exception {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        try (PDDocument letter = new PDDocument()) {
            for (int page = 0; page < 3; page++) {
                letter.addPage(new PDPage());
            }
            letter.save(pdf);
        }
        // An empty page-range string is passed; with three pages and one copy the job must report
        // 3 printed pages.
        print(DeviceType.LAMBIC, 1, "letter.pdf", pdf.toByteArray(), "");

        assertEquals(List.of("created 1", "sent 1"), events);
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
        assertEquals(3, infos.get(0).getPrintingPageNo());
    }

    @Test
    public void lambicPdfThatCannotBeReadIsReportedFailed() throws Exception {
        // A PDF cut short (e.g. by an interrupted download): its pages cannot be rendered.
        print(DeviceType.LAMBIC, 1, "letter.pdf", "%PDF-1.4\n1 0 obj\n<<".getBytes(StandardCharsets.ISO_8859_1));

        // The job was created, but its document never went out whole: the print failed.
        assertEquals("created 1", events.get(0));
        assertEquals(2, events.size());
        // The event text is the assertion message, so an unexpected "sent" shows up in the failure
        // report.
        assertTrue(events.get(1), events.get(1).startsWith("failed"));
    }

    @Test
    public void gingerPhotoGoesOutAsOneJpegPrintJob() throws Exception {
        print(DeviceType.GINGER, 2);

        // One step: no separate job creation is reported.
        assertEquals(List.of("sent 1"), events);
        IppPrinter.Job kept = printer.getJobs().get(0);
        assertEquals("image/jpeg", kept.documentFormat);
        assertEquals(JobState.completed, kept.state);
        // Here copies travel as the IPP copies attribute on the one job, whereas for LAMBIC two
        // copies became two raster pages.
        assertEquals(Integer.valueOf(2), kept.attributes.getValue(Types.copies));
        byte[] jpeg = kept.document.toByteArray();
        // The first two bytes must be the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void rosemaryJobGoesToTheCloudNotToTheLanPrinter() throws Exception {
        print(DeviceType.ROSEMARY, 1);
        // Runs pending main-looper work so the failure callback has been delivered before events
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();

        // The job goes to the IoT SDK (not opened here, so it refuses), and the LAN printer hears nothing.
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("failed -1"));
        assertTrue(printer.getJobs().isEmpty());
    }
}
