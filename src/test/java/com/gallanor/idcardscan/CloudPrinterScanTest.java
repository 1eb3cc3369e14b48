package com.gallanor.idcardscan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.FunctionType;
import com.gallanor.comres.type.AppType;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.functioncore.activity.FunctionActivity;
import com.gallanor.idcardscan.activity.IdCardScanActivity;
import com.gallanor.idcardscan.activity.ScanPreviewActivity;
import com.gallanor.scanres.ScanApp;
import com.lanvirel.api.SpecPrinter;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.mi.print.host.AppHost;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Document scan on a cloud printer from the Scanner tab (job 66 through the IoT SDK): the printer
 * scans the platen, uploads the page to the storage the app asked for, and the app previews it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudPrinterScanTest {

    @Test
    public void thePlatenPageComesBackThroughTheCloud() throws Exception {
        HostState.signedInToCloud();
        RouterUtil.getPluginService().initPluginService("mi_print", PackageInfoUtils.getVersionName());
        AbstractDevice device = CloudPrinters.bind("lager-21", DeviceType.LAGER.getModel());
        SpecPrinter printer = CloudPrinters.printer(device);
        byte[] page = ScanApp.cardPhoto(850, 1100, Color.WHITE);
        printer.placeOnPlaten(page);
        ModuleConfig.setAppType(AppType.XiaoMi);
        ModuleConfig.setCurrentDevice(new MiDeviceEntity(device));

        AppHost host = new AppHost();
        FunctionActivity hub = (FunctionActivity) host.start(FunctionActivity.class,
                new Intent().putExtra(FunctionActivity.EXTRA_FUNCTION_TYPE, FunctionType.DEVICE_SCAN));
        hub.findViewById(com.gallanor.functioncore.R.id.document_scan_layout).performClick();
        host.settle();
        assertTrue("top: " + host.top(), host.top() instanceof IdCardScanActivity);
        host.top().findViewById(R.id.iv_start_scan).performClick();
        for (int i = 0; i < 10 && host.top() instanceof IdCardScanActivity; i++) {
            host.settle();
        }

        assertTrue("top: " + host.top() + ", toast: " + ShadowToast.getTextOfLatestToast(),
                host.top() instanceof ScanPreviewActivity);
        SpecPrinter.Job job = printer.getJobs().get(0);
        assertEquals(9, job.state);
        assertArrayEquals(page, job.data);
    }
}
