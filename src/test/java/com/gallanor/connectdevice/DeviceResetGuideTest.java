/*
 * Walks the reset guides shown before a printer can be found. Setup grants location and turns on
 * location, Wi-Fi and Bluetooth, then signs in to the cloud. The cloud handle is kept so it can be
 * stopped after each test. Each test enters through the shared add-printer helper with a model
 * name. It then checks that the guide's next button stays disabled until its confirmation is
 * ticked, and follows on to the screen the guide leads to.
 */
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

import com.gallanor.connectdevice.xiaomi.activity.DeviceResetActivity;
import com.gallanor.connectdevice.xiaomi.activity.ManualDiscoverDeviceActivity;
import com.gallanor.hcd.activity.SelectWifiActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloudapi.CloudApi;

/** The reset guides: how to reset a printer's network before it can be found, then on to finding it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceResetGuideTest {
    /**
     * One host serves both the helper and the assertions, so host.top() is the screen the helper
     * left.
     */
    private final AppHost host = new AppHost();
    /**
     * Set in setup and stopped in teardown, which needs setup to have got this far.
     */
    private CloudApi cloud;

    @Before
    public void phoneReadyToFindPrinters() throws Exception {
        HostState.privacyAgreed();
        Application app = RuntimeEnvironment.getApplication();
        // Location permission and an enabled location service are both granted, so the discovery
        // screens do not stop on a system prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        cloud = HostState.signedInToCloud();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the signed-in cloud for each test.
        cloud.stop();
    }

    @Test
    public void otherModelsReadTheResetGuideThenLookForThePrinter() throws Exception {
        AddPrinterEntry.chooseModel(host, "gallanor.printer.lager");
        assertEquals(DeviceResetActivity.class, host.top().getClass());
        assertFalse(host.top().findViewById(R.id.next_btn).isEnabled()); // not before the guide is read

        // Ticking the confirmation is what enables the next button checked just above.
        Finger.tap(host.top().findViewById(R.id.read_confirm));
        Finger.tap(host.top().findViewById(R.id.next_btn));
        host.settle();
        assertEquals(ManualDiscoverDeviceActivity.class, host.top().getClass());
        // The model chosen at the start travels on to the manual search as an intent extra.
        assertEquals("gallanor.printer.lager", host.top().getIntent().getStringExtra("intent_key_share_device_model"));
    }

    @Test
    public void newLambicStartsWithTheResetGuideThenTheSetupNetwork() throws Exception {
        AddPrinterEntry.chooseModel(host, "gallanor.printer.lambic");
        Finger.tap(host.top().findViewById(com.gallanor.hcd.R.id.ll_add_new_printer)); // a new printer: reset it first
        host.settle();
        assertEquals(com.gallanor.hcd.activity.DeviceResetActivity.class, host.top().getClass());
        // The reset screen of this flow also starts with its next button disabled.
        assertFalse(host.top().findViewById(com.gallanor.hcd.R.id.tv_next).isEnabled());

        // Here too the tick comes before next, or the tap on next would do nothing.
        Finger.tap(host.top().findViewById(com.gallanor.hcd.R.id.cb_reset_confirm));
        Finger.tap(host.top().findViewById(com.gallanor.hcd.R.id.tv_next));
        host.settle();
        assertEquals(SelectWifiActivity.class, host.top().getClass());
        Finger.tap(host.top().findViewById(com.gallanor.hcd.R.id.tv_unfounded_setup)); // the network can't be found
        host.settle();
        // From the network list, the can't-find action goes back to the reset screen, not on to
        // another step.
        assertEquals(com.gallanor.hcd.activity.DeviceResetActivity.class, host.top().getClass());
    }
}
