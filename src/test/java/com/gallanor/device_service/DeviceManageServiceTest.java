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
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_service.service.DeviceManageService;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.print_queue.service.LambicForegroundService;
import com.gallanor.print_queue.service.LocalDeviceService;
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

import java.util.ArrayList;
import java.util.List;

import printer.IppPrinter;
import printer.LedmPrinter;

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

    @Test
    public void aQueuedJobIsSentToTheLanPrinterWhoseStatusIsPolled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostState.signedInToCloud();
        ModuleConfig.setCurrentDevice(null);
        try (IppPrinter ipp = new IppPrinter(); LedmPrinter printer = new LedmPrinter("192.168.1.45").serveIpp(ipp).route()) {
            HostState.lanPrinterAdded(printer, DeviceType.LAMBIC);
            // the system hands out the LAN printers' polling service when it is bound
            Intent poll = new Intent(app, LocalDeviceService.class);
            ServiceController<LocalDeviceService> polling = Robolectric.buildService(LocalDeviceService.class, poll).create();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(poll, poll.getComponent(), polling.get().onBind(poll));

            RouterUtil.getPluginService().initPluginService("mi_print", PackageInfoUtils.getVersionName());
            Intent intent = new Intent(app, DeviceManageService.class);
            ServiceController<DeviceManageService> service = Robolectric.buildService(DeviceManageService.class, intent).create();
            DeviceManageService.DeviceManageServiceBinder manager = (DeviceManageService.DeviceManageServiceBinder) service.get().onBind(intent);
            manager.init();
            AppProcess.idleUntil(() -> manager.getLocalDeviceServiceBinder() != null);
            try {
                assertEquals(printer.getMac(), ModuleConfig.getCurrentDevice().getGallanorDevice().getMac());
                HostState.photoJobQueued(); // a print preview queued a photo for it
                // it goes out once the printer's status reads ready (polled every 3 s)
                for (int i = 0; i < 10 && ipp.getJobs().isEmpty(); i++) { // longer on a slower machine
                    AppProcess.idleUntil(() -> !ipp.getJobs().isEmpty()); // the queue is looked at every 4 s
                }

                assertEquals(1, ipp.getJobs().size());
                // the printing notification's service was started while the job went out
                List<String> started = new ArrayList<>();
                AppProcess.idleUntil(() -> {
                    for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                        started.add(next.getComponent().getClassName());
                    }
                    return started.contains(LambicForegroundService.class.getName());
                });
                assertTrue(started.contains(LambicForegroundService.class.getName()));
                // and stopped once the document went out, before the printer goes away with the test
                boolean[] stopped = {false};
                for (int i = 0; i < 10 && !stopped[0]; i++) {
                    AppProcess.idleUntil(() -> stopped[0] = shadowOf(app).getNextStoppedService() != null);
                }
            } finally {
                LiveDataBus.INSTANCE.with("EVENT_USER_LOGOUT").postData(true);
                AppProcess.idleUntil(() -> manager.getLocalDeviceServiceBinder() == null);
                service.destroy();
                polling.destroy();
            }
        }
    }
}
