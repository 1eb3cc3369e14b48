/*
 * Checks that the connect-device service routes the add-printer request by model. With no model,
 * the request goes to the discovery screen, which is left to come up and then read off the top.
 * Each model named afterwards only has the intent it starts inspected. Robolectric's queue of
 * started activities is taken one entry per request, so each assertion sees the intent from the
 * call just before it.
 */
package com.gallanor.connectdevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.connectdevice.xiaomi.activity.DeviceResetActivity;
import com.gallanor.connectdevice.xiaomi.activity.DiscoverDeviceActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The add-printer entry (home card, pop-up, dialogs) picks the set-up flow by the printer model. */
@RunWith(RobolectricTestRunner.class)
public class AddPrinterDispatchTest {

    @Test
    public void eachModelOpensItsSetupFlow() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the agreement is stored before the app process starts.
        app.getSharedPreferences("share_preferences_file", Context.MODE_PRIVATE).edit()
                .putBoolean("share_preferences_agree_ht_privacy", true).commit();
        AppProcess.start();
        AppHost host = new AppHost();

        // Empty arguments carry no model, so the discovery screen is expected.
        RouterUtil.getConnectDeviceService().openConnectDevice(new ConnectDeviceArgumentsEntity());
        host.settle();
        assertEquals(DiscoverDeviceActivity.class, host.top().getClass());

        // For this model the reset guide is started, and the model is passed on as an extra.
        RouterUtil.getConnectDeviceService().openConnectDevice(new ConnectDeviceArgumentsEntity("gallanor.printer.lager"));
        Intent reset = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceResetActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("gallanor.printer.lager", reset.getStringExtra("intent_key_share_device_model"));

        RouterUtil.getConnectDeviceService().openConnectDevice(new ConnectDeviceArgumentsEntity("gallanor.printer.ginger"));
        // Two classes share this simple name, so the full class name tells which set-up flow was
        // chosen.
        assertEquals(com.gallanor.awc.activity.AddPrinterActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        RouterUtil.getConnectDeviceService().openConnectDevice(new ConnectDeviceArgumentsEntity("gallanor.printer.lambic"));
        // This model's flow is a separate add-printer activity, told apart from the one above by
        // its package.
        assertEquals(com.gallanor.hcd.activity.AddPrinterActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
