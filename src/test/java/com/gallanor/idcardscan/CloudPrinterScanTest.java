package com.gallanor.idcardscan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common_config.account.ModuleConfigDevices;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.comres.entity.FunctionType;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.functioncore.PrintApp;
import com.gallanor.functioncore.activity.FunctionActivity;
import com.gallanor.idcardscan.activity.IdCardScanActivity;
import com.gallanor.idcardscan.activity.ScanPreviewActivity;
import com.gallanor.scanres.ScanApp;
import com.lanvirel.api.SpecPrinter;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Scans on a cloud printer from the Home tab's Scanner tile (job 66 through the IoT SDK), with the
 * scan settings that ship with the app: the printer scans the platen, uploads each page to the
 * storage the app asked for, and the app previews it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudPrinterScanTest {

    /** The Scanner tab of the app started on a fresh install, with this cloud printer as the current one. */
    private static FunctionActivity scannerTab(SpecPrinter[] printer, String model, byte[] platen) throws Exception {
        PrintApp.INSTANCE.start();
        AbstractDevice device = CloudPrinters.bind(model + "-21", model);
        printer[0] = CloudPrinters.printer(device);
        printer[0].placeOnPlaten(platen);
        ModuleConfigDevices.setCurrent(new MiDeviceEntity(device));
        return PrintApp.INSTANCE.hub(FunctionType.DEVICE_SCAN);
    }

    private static void startScan(IdCardScanActivity scan) {
        PrintApp.INSTANCE.waitFor(() -> scan.findViewById(R.id.iv_start_scan) != null);
        Finger.tap(scan.findViewById(R.id.iv_start_scan));
    }

    @Test
    public void thePlatenPageComesBackThroughTheCloud() throws Exception {
        SpecPrinter[] printer = new SpecPrinter[1];
        byte[] page = ScanApp.cardPhoto(850, 1100, Color.WHITE);
        FunctionActivity hub = scannerTab(printer, DeviceType.LAGER.getModel(), page);
        Finger.tap(hub.findViewById(com.gallanor.functioncore.R.id.document_scan_layout));
        startScan(PrintApp.INSTANCE.next(IdCardScanActivity.class));

        PrintApp.INSTANCE.rendered(PrintApp.INSTANCE.next(ScanPreviewActivity.class));
        SpecPrinter.Job job = printer[0].getJobs().get(0);
        assertEquals(9, job.state);
        assertArrayEquals(page, job.data);
    }

    @Test
    public void bothSidesOfAnIdCardAreScannedIntoOnePreview() throws Exception {
        SpecPrinter[] printer = new SpecPrinter[1];
        FunctionActivity hub = scannerTab(printer, DeviceType.ROSEMARY.getModel(), ScanApp.cardPhoto(850, 1100, Color.WHITE));
        RecyclerView cards = hub.findViewById(com.gallanor.functioncore.R.id.card_type_list);
        PrintApp.INSTANCE.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 4);
        Finger.tap(cards.findViewHolderForAdapterPosition(0).itemView); // the ID card
        IdCardScanActivity scan = PrintApp.INSTANCE.next(IdCardScanActivity.class);
        startScan(scan); // the front
        PrintApp.INSTANCE.waitFor(() -> printer[0].getJobs().size() == 1 && printer[0].getJobs().get(0).state == 9
                && IdCardScanController.getInstance().getStep() == 2);
        // the user turns the card over: the start button drops a second press within half a second
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        startScan(scan); // the back

        assertNotNull(PrintApp.INSTANCE.next(ScanPreviewActivity.class));
        assertEquals(2, printer[0].getJobs().size());
    }
}
