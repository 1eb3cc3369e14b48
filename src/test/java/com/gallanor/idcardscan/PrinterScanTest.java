package com.gallanor.idcardscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.FunctionType;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.comres.entity.arguments.ScanFinishArgumentsEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.functioncore.activity.FunctionActivity;
import com.gallanor.idcardscan.activity.IdCardScanActivity;
import com.gallanor.idcardscan.activity.ScanPreviewActivity;
import com.gallanor.scanres.ScanApp;
import com.gallanor.scanres.activity.ScanFinishActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import printer.EsclScanner;

/**
 * Document scan on the LAN printer's scanner from the Scanner tab: the page on the platen comes
 * back over eSCL, is previewed and saved as a document, then the finished screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterScanTest {

    @Test
    public void platenPageIsScannedAndSaved() throws Exception {
        ScanApp.start();
        // The main screen loads the devices' plugin configuration at its start.
        RouterUtil.getPluginService().initPluginService("mi_print", PackageInfoUtils.getVersionName());
        try (EsclScanner scanner = new EsclScanner(0).route()) {
            scanner.placeOnPlaten(ScanApp.cardPhoto(850, 1100, Color.WHITE));
            GallanorDevice device = new GallanorDevice();
            device.setModel(DeviceType.GINGER.getModel());
            device.setMac("GINGER");
            device.setHostName("192.168.1.40");
            ModuleConfig.setCurrentDevice(new MiDeviceEntity(device));

            // The printer's status as the LAN status poll of the print queue reports it: ready.
            LiveDataBus.INSTANCE.with("EVENT_POLLING_LOCAL_STATUS_NEW")
                    .postStickData(new PrinterStatusHTEntity(1, 0, "", "", (HpStatusEntity) null));

            // The hub is opened as Home's scanner tile opens it: the main screen's own status poll would
            // find no LEDM service at this address (CloudPrinterScanTest starts at Home).
            AppHost host = new AppHost();
            FunctionActivity hub = (FunctionActivity) host.start(FunctionActivity.class,
                    new Intent().putExtra(FunctionActivity.EXTRA_FUNCTION_TYPE, FunctionType.DEVICE_SCAN));
            Finger.tap(hub.findViewById(com.gallanor.functioncore.R.id.document_scan_layout));
            host.settle();

            assertTrue("top: " + host.top(), host.top() instanceof IdCardScanActivity);
            Finger.tap(host.top().findViewById(R.id.iv_start_scan));
            for (int i = 0; i < 10 && host.top() instanceof IdCardScanActivity; i++) {
                host.settle();
            }

            assertEquals(1, scanner.getJobs().size());
            assertTrue("top: " + host.top() + ", toast: " + ShadowToast.getTextOfLatestToast(),
                    host.top() instanceof ScanPreviewActivity);
            Finger.tap(host.top().findViewById(R.id.bt_save_file));
            host.settle();

            assertTrue("top: " + host.top() + ", toast: " + ShadowToast.getTextOfLatestToast(),
                    host.top() instanceof ScanFinishActivity);
            ScanFinishArgumentsEntity saved = host.top().getIntent().getParcelableExtra("arguments");
            assertTrue(new File(saved.getResultPath()).length() > 1000);
        }
    }
}
