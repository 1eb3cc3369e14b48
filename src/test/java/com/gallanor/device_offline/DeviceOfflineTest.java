package com.gallanor.device_offline;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.activity.DeviceDetailActivity;
import com.gallanor.device_offline.activity.GingerOfflineActivity;
import com.gallanor.device_offline.activity.MiotDeviceOfflineActivity;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.gallanor.foundation.app.ActivityStack;
import com.google.gson.Gson;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.mi.print.MainActivity;
import com.mi.print.activity.SplashActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudapi.CloudApi;

/** The offline help that suits the printer, from the device page's "handle it" bar of an offline printer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceOfflineTest {

    /** Home's printer bar, then the device page's bar that the offline printer shows: the screen it opens. */
    private static Activity offlineHelp() {
        AppHost host = new AppHost();
        host.start(SplashActivity.class);
        host.settleUntil(() -> host.top() instanceof MainActivity);
        Finger.tap(host.top().findViewById(com.mi.print.R.id.printer_status_bar));
        for (int i = 0; i < 5 && !handleShown(host); i++) { // a LAN printer is found offline after its third unanswered poll
            host.settleUntil(() -> handleShown(host));
        }
        Finger.tap(host.top().findViewById(R.id.device_handle_layout));
        host.settle();
        Activity help = host.top();
        ActivityStack.finishAllActivity();
        host.settle();
        return help;
    }

    private static boolean handleShown(AppHost host) {
        return host.top() instanceof DeviceDetailActivity
                && host.top().findViewById(R.id.device_handle_layout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aCloudPrinterGetsTheIotOfflineHelp() throws Exception {
        HostState.privacyAgreed();
        CloudApi cloud = HostState.signedInToCloud();
        try {
            CloudPrinters.none();
            AbstractDevice lager = new AbstractDevice(); // the account's cloud printer, switched off
            lager.setDevice(new Gson().fromJson("{\"deviceId\":\"lager-off\",\"deviceModel\":\"" + DeviceType.LAGER.getModel()
                    + "\",\"name\":\"Office\",\"online\":false,\"extra\":{\"fw_version\":\"1.0.4\"}}", Device.class));
            MiotManager.getDeviceManager().takeOwnership(lager, new CompletionHandler() {
                @Override
                public void onSucceed() {
                }

                @Override
                public void onFailed(int code, String message) {
                }
            });
            assertTrue(offlineHelp() instanceof MiotDeviceOfflineActivity);
        } finally {
            cloud.stop();
        }
    }

    @Test
    public void anInkPrinterOnThisPhoneGetsItsOwnOfflineHelp() throws Exception {
        HostState.privacyAgreed();
        CloudApi cloud = HostState.signedInToCloud();
        CloudPrinters.none();
        GallanorDevice ginger = new GallanorDevice(); // an ink printer added on this phone, not on this phone's network now
        ginger.setModel(DeviceType.GINGER.getModel());
        ginger.setPid(DeviceType.GINGER.getPid());
        ginger.setMac("GINGER-OFF");
        ginger.setHostName("printer-off.invalid");
        ginger.setSsid("Home"); // the network it was set up on, which this phone isn't on
        MiDeviceDbManager.saveOrUpdate(ginger);
        try {
            assertTrue(offlineHelp() instanceof GingerOfflineActivity);
        } finally {
            MiDeviceDbManager.delete(ginger.getMac());
            cloud.stop();
        }
    }
}
