package com.gallanor.print_queue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;

import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.type.AppType;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.activity.DeviceDetailActivity;
import com.gallanor.print_queue.service.MiOTManageService;
import com.gallanor.print_queue.ui.PrintQueueActivity;
import com.mi.print.host.AppProcess;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;

/**
 * The print queue of the current device, opened from its device page: a job that failed to print on it is listed there, read by
 * the queue's polling service from the app's database. The main looper runs without moving the
 * clock on (the analytics SDK's retries would fire all at once).
 */
@RunWith(RobolectricTestRunner.class)
public class PrintQueueTest {

    @Test
    public void aFailedJobOfTheDeviceIsListedInItsQueue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProcess.start();
        MiUserInfoEntity user = new MiUserInfoEntity();
        user.setId("1001");
        AccountManager.saveUserInfo(user);
        ModuleConfig.setAppType(AppType.XiaoMi);
        ModuleConfig.setCurrentDevice(new MiDeviceEntity(CloudPrinters.bind("rosemary-1", DeviceType.ROSEMARY.getModel())));
        PrintJobMiPrintEntity job = new PrintJobMiPrintEntity();
        job.setDocument_name("report.pdf");
        RouterUtil.getDataBaseService().saveFailedJob(ModuleConfig.getDeviceId(), job, null);

        // the system binds the queue's polling service, which the device service has started (as at a start of the app)
        Intent bind = new Intent(app, MiOTManageService.class);
        ServiceController<MiOTManageService> service = Robolectric.buildService(MiOTManageService.class, bind).create();
        IBinder binder = service.get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), binder);
        ((MiOTManageService.MiOTManageServiceBinder) binder).init();
        // the device page, whose print-queue row the user taps
        ActivityController<DeviceDetailActivity> front = Robolectric.buildActivity(DeviceDetailActivity.class).setup();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the page started on its way
        }
        Finger.tap(front.get().findViewById(com.gallanor.device_detail_module.R.id.layout_queue));
        ActivityController<PrintQueueActivity> opened = Robolectric.buildActivity(PrintQueueActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        PrintQueueActivity queue = opened.get();

        ArrayList<View> shown = new ArrayList<>();
        AppProcess.idleUntil(() -> {
            shown.clear();
            queue.getWindow().getDecorView().findViewsWithText(shown, "report.pdf", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });
        assertFalse(shown.isEmpty());
        opened.pause().stop().destroy();
        front.pause().stop().destroy();
        service.destroy();
    }
}
