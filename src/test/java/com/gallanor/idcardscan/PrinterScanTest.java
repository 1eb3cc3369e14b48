package com.gallanor.idcardscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.comres.entity.arguments.ScanFinishArgumentsEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.idcardscan.activity.IdCardScanActivity;
import com.gallanor.idcardscan.activity.ScanPreviewActivity;
import com.gallanor.scanres.ScanApp;
import com.gallanor.scanres.activity.ScanFinishActivity;
import com.mi.print.MainActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cloudapi.CloudApi;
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
        HostState.privacyAgreed();
        CloudApi cloud = HostState.signedInToCloud();
        // The main screen loads the devices' plugin configuration at its start.
        RouterUtil.getPluginService().initPluginService("mi_print", PackageInfoUtils.getVersionName());
        try (EsclScanner scanner = new EsclScanner(8080); AutoCloseable stop = cloud::stop;
                AutoCloseable forget = () -> MiDeviceDbManager.INSTANCE.delete("GINGER")) {
            scanner.placeOnPlaten(ScanApp.cardPhoto(850, 1100, Color.WHITE));
            GallanorDevice device = new GallanorDevice();
            device.setModel(DeviceType.GINGER.getModel());
            device.setMac("GINGER");
            device.setHostName("127.0.0.1");
            // added on this phone and chosen: the main screen reads the phone's printers at its start
            ScanApp.waitFor(() -> ModuleConfig.getUid() != null);
            MiDeviceDbManager.INSTANCE.saveOrUpdate(device);
            ModuleConfig.setCurrentDevice(new MiDeviceEntity(device));

            // The printer's status as the LAN status poll of the print queue reports it: ready.
            LiveDataBus.INSTANCE.with("EVENT_POLLING_LOCAL_STATUS_NEW")
                    .postStickData(new PrinterStatusHTEntity(1, 0, "", "", (HpStatusEntity) null));

            AppHost host = new AppHost();
            // the Home tab's scanner tile, then the hub's document scan
            Finger.tap(host.start(MainActivity.class).findViewById(com.mi.print.R.id.function_scan));
            host.settle();
            Finger.tap(host.top().findViewById(com.gallanor.functioncore.R.id.document_scan_layout));
            host.settle();

            assertTrue("top: " + host.top(), host.top() instanceof IdCardScanActivity);
            Finger.tap(host.top().findViewById(R.id.iv_start_scan));
            for (int i = 0; i < 10 && host.top() instanceof IdCardScanActivity; i++) {
                host.settle();
            }

            assertEquals("top: " + host.top() + " " + host.texts(), 1, scanner.getJobs().size());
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
