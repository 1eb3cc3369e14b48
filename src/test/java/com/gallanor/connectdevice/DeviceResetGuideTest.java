package com.gallanor.connectdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.widget.CheckBox;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.connectdevice.xiaomi.activity.DeviceResetActivity;
import com.gallanor.connectdevice.xiaomi.activity.ManualDiscoverDeviceActivity;
import com.gallanor.hcd.activity.SelectWifiActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;
import com.mi.print.host.HostState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reset guides: how to reset a printer's network before it can be found, then on to finding it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceResetGuideTest {
    private final AppHost host = new AppHost();

    @Before
    public void phoneReadyToFindPrinters() {
        HostState.privacyAgreed();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppProcess.start();
    }

    @Test
    public void otherModelsReadTheResetGuideThenLookForThePrinter() {
        RouterUtil.getConnectDeviceService().openConnectDevice(new ConnectDeviceArgumentsEntity("gallanor.printer.lager"));
        host.settle();
        assertEquals(DeviceResetActivity.class, host.top().getClass());
        assertFalse(host.top().findViewById(R.id.next_btn).isEnabled()); // not before the guide is read

        ((CheckBox) host.top().findViewById(R.id.read_confirm)).setChecked(true);
        host.top().findViewById(R.id.next_btn).performClick();
        host.settle();
        assertEquals(ManualDiscoverDeviceActivity.class, host.top().getClass());
        assertEquals("gallanor.printer.lager", host.top().getIntent().getStringExtra("intent_key_share_device_model"));
    }

    @Test
    public void newLambicStartsWithTheResetGuideThenTheSetupNetwork() {
        RouterUtil.getConnectDeviceService().openConnectDevice(new ConnectDeviceArgumentsEntity("gallanor.printer.lambic"));
        host.settle();
        host.top().findViewById(com.gallanor.hcd.R.id.ll_add_new_printer).performClick(); // a new printer: reset it first
        host.settle();
        assertEquals(com.gallanor.hcd.activity.DeviceResetActivity.class, host.top().getClass());
        assertFalse(host.top().findViewById(com.gallanor.hcd.R.id.tv_next).isEnabled());

        ((CheckBox) host.top().findViewById(com.gallanor.hcd.R.id.cb_reset_confirm)).setChecked(true);
        host.top().findViewById(com.gallanor.hcd.R.id.tv_next).performClick();
        host.settle();
        assertEquals(SelectWifiActivity.class, host.top().getClass());
        host.top().findViewById(com.gallanor.hcd.R.id.tv_unfounded_setup).performClick(); // the network can't be found
        host.settle();
        assertEquals(com.gallanor.hcd.activity.DeviceResetActivity.class, host.top().getClass());
    }
}
