package com.gallanor.device_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.device_service.service.DeviceManageService;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.print_queue.service.MiOTManageService;
import com.mi.print.host.AppProcess;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The device service that the main screen binds: it reads the account's printers, makes the first
 * one current and binds the polling service of its kind, whose status reports reach the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManageServiceTest {

    @Test
    public void theFirstPrinterBecomesCurrentAndItsStatusIsPolled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostState.signedInToCloud();
        CloudPrinters.bind("lager-7", "gallanor.printer.lager");
        ModuleConfig.setCurrentDevice(null);
        // the system hands out the cloud printers' polling service when it is bound
        Intent poll = new Intent(app, MiOTManageService.class);
        ServiceController<MiOTManageService> polling = Robolectric.buildService(MiOTManageService.class, poll).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(poll, poll.getComponent(), polling.get().onBind(poll));

        // as the main screen starts: the printers' plugin configuration, then the device service bound
        RouterUtil.getPluginService().initPluginService("mi_print", PackageInfoUtils.getVersionName());
        Intent intent = new Intent(app, DeviceManageService.class);
        ServiceController<DeviceManageService> service = Robolectric.buildService(DeviceManageService.class, intent).create();
        IBinder binder = service.get().onBind(intent);
        DeviceManageService.DeviceManageServiceBinder manager = (DeviceManageService.DeviceManageServiceBinder) binder;
        manager.init();
        AppProcess.idleUntil(() -> manager.getMiOTManageServiceBinder() != null
                && manager.getMiOTManageServiceBinder().getPrinterState() != null);

        try {
            // the account's printers as the cloud lists them, the first made current
            assertTrue(ModuleConfig.getDeviceList().stream().anyMatch(d -> "lager-7".equals(d.getDeviceId())));
            assertEquals(ModuleConfig.getDeviceList().get(0).getDeviceId(), ModuleConfig.getCurrentDevice().getDeviceId());
            PrinterStatusEntity status = manager.getMiOTManageServiceBinder().getPrinterState();
            assertNotNull(status);
            assertEquals(20, status.getPrinterStateEntity().getStatusCode()); // idle
        } finally {
            // signing out stops the polling (the app's own way)
            LiveDataBus.INSTANCE.with("EVENT_USER_LOGOUT").postData(true);
            AppProcess.idleUntil(() -> manager.getMiOTManageServiceBinder() == null);
            service.destroy();
            polling.destroy();
        }
    }
}
