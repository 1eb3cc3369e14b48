/*
 * Checks what the ginger report service posts to the cloud through DeviceEventHandler for printer
 * status, print job and scan job reports. Each test signs in to the cloud and routes a simulated
 * LedmPrinter. It makes that printer the current device as a GINGER model with the printer's MAC
 * and address, and gets the service from RouterUtil. The first report leads the service to read
 * the printer's product data, so every test waits until the printer has served ProductUsageDyn.xml
 * before going on. In the status and print job tests only one of the two identical reports reaches
 * the cloud. The sent helper decodes posted events into the objects whose numeric keys the tests
 * assert.
 */
package com.gallanor.gdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Rect;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.xiaomi.IGingerReportService;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.ScanJobReportInfo;
import com.gallanor.comres.entity.hp.HpAlertInfoEntity;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.type.DeviceType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hp.mobile.scan.sdk.model.Resolution;
import com.hp.mobile.scan.sdk.model.ScanTicket;
import com.mi.print.host.AppProcess;
import com.mi.print.host.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cloudapi.CloudApi;
import cloudapi.DeviceEventHandler;
import printer.LedmPrinter;

/**
 * Usage reporting of a LAN (ginger) printer: each new printer status that the status polling hands
 * to the report service reaches the cloud with the printer's firmware and its cartridges.
 */
@RunWith(RobolectricTestRunner.class)
public class GingerReportTest {

    /**
     * Builds a status with a single device-state entry carrying code and the text "state " + code.
     * It adds an alert with the marker colour only when alertColor is non-null, so status(1000,
     * null) has no alerts and status(6012, "CyanMagentaYellow") has one.
     */
    private static HpStatusEntity status(int code, String alertColor) {
        ArrayList<HpAlertInfoEntity> alerts = new ArrayList<>();
        if (alertColor != null) {
            HpAlertInfoEntity alert = new HpAlertInfoEntity();
            alert.setAlertDetailsMarkerColor(alertColor);
            alerts.add(alert);
        }
        ArrayList<HpDeviceInfoEntity> states = new ArrayList<>();
        states.add(new HpDeviceInfoEntity(1, "info", "state " + code, code));
        return new HpStatusEntity("did", alerts, states);
    }

    /** The data of the posted events of this kind, in order. */
    private static List<JsonObject> sent(DeviceEventHandler cloud, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject event : cloud.events) {
            JsonElement data = event.get("data");
            // An event's data comes either as a JSON object or as a string holding one, and both
            // forms are read into the same map.
            JsonObject map = data.isJsonObject() ? data.getAsJsonObject() : JsonParser.parseString(data.getAsString()).getAsJsonObject();
            // Only events whose key equals kind are kept, so a kind that was never posted gives an
            // empty list.
            if (kind.equals(map.get("key").getAsString())) {
                // The first element of the value array is itself a JSON string, parsed again into
                // the object that the tests read keys from.
                out.add(JsonParser.parseString(map.getAsJsonArray("value").get(0).getAsString()).getAsJsonObject());
            }
        }
        return out;
    }

    @Test
    public void newPrinterStatusesAreReportedWithTheCartridges() throws Exception {
        CloudApi api = HostState.signedInToCloud();
        DeviceEventHandler cloud = api.handler(DeviceEventHandler.class);
        // Try-with-resources closes the simulated printer when the test ends, even after a failed
        // assertion.
        try (LedmPrinter printer = new LedmPrinter("192.168.1.23").route()) {
            GallanorDevice device = new GallanorDevice();
            // Model, MAC and host name all come from the simulated printer; its served-request log
            // later shows the service talking to it.
            device.setModel(DeviceType.GINGER.getModel());
            device.setMac(printer.getMac());
            device.setHostName(printer.getAddress());
            ModuleConfig.setCurrentDevice(new MiDeviceEntity(device));
            IGingerReportService report = RouterUtil.getGingerReportService();

            // The first status makes the service read the printer's product configuration (then its usage counters).
            report.printerStatusChangeReport(status(1000, null));
            // Waiting for the usage counters means the product configuration, read before them, is
            // already in hand when the second status arrives.
            AppProcess.idleUntil(() -> printer.getServed().contains("GET /DevMgmt/ProductUsageDyn.xml"));
            report.printerStatusChangeReport(status(1000, null));
            // Both kinds must have exactly one event before the assertions run; a second
            // device_info would mean the first status was posted too.
            AppProcess.idleUntil(() -> sent(cloud, "device_info").size() == 1 && sent(cloud, "consumable_info").size() == 1);

            // On failure the message lists the printer's served requests and every posted event.
            assertEquals(printer.getServed() + " " + cloud.events, 1, sent(cloud, "device_info").size());
            JsonObject info = sent(cloud, "device_info").get(0);
            assertEquals("GINGER_1.0", info.get("10501").getAsString());
            // The code of the reported status, 1000, comes back as a string under this key.
            assertEquals("1000", info.get("10200").getAsString());
            assertEquals("GINGER", info.get("10003").getAsString());
            JsonObject cartridges = sent(cloud, "consumable_info").get(0);
            assertEquals("80", cartridges.get("50041").getAsString());
            // The value under this key is the printer's serial with "-K" appended.
            assertEquals(printer.getSerial() + "-K", cartridges.get("50021").getAsString());
            // Events carry the signed-in user's ID.
            assertEquals(HostState.USER_ID, cloud.events.get(0).get("user").getAsString());

            // The colour cartridge runs dry: a new status with its alert, and the changed cartridges.
            printer.setInk(80, 0);
            // A status with a new code and a single alert, so the service posts a second
            // device_info and a second consumable_info.
            report.printerStatusChangeReport(status(6012, "CyanMagentaYellow"));
            AppProcess.idleUntil(() -> sent(cloud, "device_info").size() == 2 && sent(cloud, "consumable_info").size() == 2);
            JsonObject alert = sent(cloud, "device_info").get(1);
            // The new status code 6012 appears under this key.
            assertEquals("6012", alert.get("10832").getAsString());
            assertEquals("-1", alert.get("10831").getAsString());
            assertEquals("0", sent(cloud, "consumable_info").get(1).get("50042").getAsString());
        }
    }

    /** The job state that the cloud gets for a print job in this IPP state, as the print queue's polling hands it over. */
    private static int reportedState(String ippState) throws Exception {
        // Each call repeats the status test's setup, with its own cloud handle, printer and
        // current device.
        CloudApi api = HostState.signedInToCloud();
        DeviceEventHandler cloud = api.handler(DeviceEventHandler.class);
        try (LedmPrinter printer = new LedmPrinter("192.168.1.23").route()) {
            GallanorDevice device = new GallanorDevice();
            device.setModel(DeviceType.GINGER.getModel());
            device.setMac(printer.getMac());
            device.setHostName(printer.getAddress());
            ModuleConfig.setCurrentDevice(new MiDeviceEntity(device));
            IGingerReportService report = RouterUtil.getGingerReportService();
            // The same job object is reported twice, once to start the product read and once to be
            // posted.
            PrintJobMiPrintEntity job = new PrintJobMiPrintEntity();
            job.setDocument_name("notes.pdf");
            job.setPage_ranges("1-2");

            // The first report makes the service read the printer's product configuration.
            report.printJobReport(job, 7, 0L, ippState, "none", 0);
            AppProcess.idleUntil(() -> printer.getServed().contains("GET /DevMgmt/ProductUsageDyn.xml"));
            report.printJobReport(job, 7, 0L, ippState, "none", 0);
            // Only the second report is expected to post a print_job_info event.
            AppProcess.idleUntil(() -> sent(cloud, "print_job_info").size() == 1);
            assertEquals(cloud.events.toString(), 1, sent(cloud, "print_job_info").size());
            // Returns the integer under this key of the single print_job_info event; the two tests
            // expect 7 for "pending-held" and 5 for "canceled".
            return sent(cloud, "print_job_info").get(0).get("30040").getAsInt();
        }
    }

    @Test
    public void aHeldPrintJobIsReportedAsHeld() throws Exception {
        assertEquals(7, reportedState("pending-held"));
    }

    @Test
    public void aCanceledPrintJobIsReportedAsCanceled() throws Exception {
        assertEquals(5, reportedState("canceled"));
    }

    @Test
    public void theReportsOfAScanJobCarryOneJobId() throws Exception {
        CloudApi api = HostState.signedInToCloud();
        DeviceEventHandler cloud = api.handler(DeviceEventHandler.class);
        try (LedmPrinter printer = new LedmPrinter("192.168.1.23").route()) {
            GallanorDevice device = new GallanorDevice();
            device.setModel(DeviceType.GINGER.getModel());
            device.setMac(printer.getMac());
            device.setHostName(printer.getAddress());
            ModuleConfig.setCurrentDevice(new MiDeviceEntity(device));
            IGingerReportService report = RouterUtil.getGingerReportService();
            // the ticket and the page reports as the scan screen hands them over
            ScanTicket ticket = new ScanTicket("Custom", 0, null);
            ticket.set("color", 2);
            ticket.set("resolution", new Resolution(300, 300));
            ticket.set("areas", Collections.singletonList(new Rect(0, 0, 2480, 3508)));
            ScanJobReportInfo page = new ScanJobReportInfo();
            page.setJobStatus("Completed");
            page.setJobType(70);

            // An earlier job was saved; the first report makes the service read the printer's product configuration.
            report.scanJobReport(ticket, page);
            AppProcess.idleUntil(() -> printer.getServed().contains("GET /DevMgmt/ProductUsageDyn.xml"));
            // The reset comes between the earlier job and the counted one.
            report.resetScanData();
            // Recording how many scan_job_info events already exist lets the later waits count
            // only the new job's pages.
            int before = sent(cloud, "scan_job_info").size();

            // A job of two pages, then its save.
            report.scanJobReport(ticket, page);
            // The first page's event is awaited before the second page is reported.
            AppProcess.idleUntil(() -> sent(cloud, "scan_job_info").size() == before + 1);
            report.scanJobReport(ticket, page);
            // The save report gives the page count 2 and the same job type, 70, as the pages.
            report.scanJobSaveReport(2, 70, "PDF", "Complete");
            // Waits for both page events and the single summary event before comparing them.
            AppProcess.idleUntil(() -> sent(cloud, "scan_job_info").size() == before + 2 && sent(cloud, "scan_job_summary_info").size() == 1);

            List<JsonObject> pages = sent(cloud, "scan_job_info");
            assertEquals(printer.getServed() + " " + cloud.events, before + 2, pages.size());
            // The value under this key from the first page is the one both the second page and the
            // summary must match.
            String job = pages.get(before).get("32001").getAsString();
            assertEquals(job, pages.get(before + 1).get("32001").getAsString());
            assertEquals(job, sent(cloud, "scan_job_summary_info").get(0).get("32001").getAsString());
        }
    }
}
