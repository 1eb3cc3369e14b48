/*
 * Runs Wi-Fi provisioning end to end for a new IoT printer. Setup fakes a phone with location,
 * Wi-Fi, Bluetooth and validated internet. The only scan result is one secured home network. The
 * phone is signed in to the cloud, and a device record is put in range of the IoT device manager.
 * The test goes from the Home tab's add card through the reset guide and the Wi-Fi history and
 * list. It enters a password, and names the printer on the completion screen. Back home, the
 * printer is current, named and shown as idle. Teardown closes every screen, gives up the device's
 * ownership and stops the cloud.
 */
package com.gallanor.connectdevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.connectdevice.xiaomi.activity.ChooseWifiActivity;
import com.gallanor.connectdevice.xiaomi.activity.ConnectDeviceCompletedActivity;
import com.gallanor.connectdevice.xiaomi.activity.DeviceResetActivity;
import com.gallanor.connectdevice.xiaomi.activity.WifiHistoryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.mi.print.MainActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Collections;

import cloudapi.CloudApi;

/** A new IoT printer (its own set-up access point in range) gets the home Wi-Fi, from the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class WifiProvisioningTest {
    /**
     * Shared by the helper and every step, so host.top() always means the screen the last action
     * left.
     */
    private final AppHost host = new AppHost();
    /**
     * The same instance is put in range in setup and released in teardown.
     */
    private final AbstractDevice printer = new AbstractDevice();
    /**
     * Set in setup and stopped last in teardown.
     */
    private CloudApi cloud;

    @Before
    public void phoneNearANewPrinter() throws Exception {
        HostState.privacyAgreed();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // A single home network: its BSSID, level and a frequency in the 2.4 GHz band describe it
        // to the Wi-Fi list.
        ScanResult home = new ScanResult();
        home.SSID = "Home-2G";
        home.BSSID = "a4:5d:36:00:00:01";
        home.frequency = 2437;
        home.level = -50;
        // The WPA2-PSK flag marks the network as secured; the test then expects a password dialog
        // for it.
        home.capabilities = "[WPA2-PSK-CCMP][ESS]";
        // A one-item scan list means the first row of the Wi-Fi list is this network.
        shadowOf(wifi).setScanResults(Collections.singletonList(home));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network gets a validated capability, so it counts as having working internet.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        cloud = HostState.signedInToCloud();
        // The record is built as JSON and turned into a Device by Gson, giving only the id and
        // model the test checks later.
        JsonObject record = new JsonObject();
        record.addProperty("deviceId", "lager-26");
        record.addProperty("deviceModel", "gallanor.printer.lager");
        printer.setDevice(new Gson().fromJson(record, Device.class));
        // Puts the printer in the manager's range, where the set-up scan finds it.
        MiotManager.getDeviceManager().inRange(printer);
    }

    @After
    public void tearDown() throws Exception {
        ActivityStack.finishAllActivity(); // the screens close (a set-up screen's discovery would go on)
        // Lets the finishing screens run their closing work before ownership is released.
        host.settle();
        // Releases the printer from the account; the empty handler ignores the outcome either way.
        MiotManager.getDeviceManager().disclaimOwnership(printer, new CompletionHandler() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
        // The cloud stops last, after the release call above has been made.
        cloud.stop();
    }

    @Test
    public void printerFoundGetsTheWifiAndIsShownOnTheHomeTab() throws Exception {
        // Choosing this model leads to the reset guide first.
        AddPrinterEntry.chooseModel(host, "gallanor.printer.lager");
        assertEquals(DeviceResetActivity.class, host.top().getClass());
        Finger.tap(host.top().findViewById(R.id.read_confirm));
        // Tick then next, as the guide keeps next disabled until its confirmation is ticked.
        Finger.tap(host.top().findViewById(R.id.next_btn));
        host.settle();

        // the scan found the one printer: on to the home Wi-Fi, none saved yet
        assertEquals(WifiHistoryActivity.class, host.top().getClass());
        // With no saved networks yet, this row leads on to the list of scanned networks.
        Finger.tap(host.top().findViewById(R.id.rlt_other_device));
        host.settle();
        assertEquals(ChooseWifiActivity.class, host.top().getClass());
        RecyclerView networks = host.top().findViewById(R.id.rv_wifi_list);
        // Row 0 is the one scanned network from setup.
        Finger.tap(networks.getChildAt(0));
        host.settle();
        // The password dialog is found by its tag, as it is a fragment and not a screen of its
        // own.
        DialogFragment password = (DialogFragment) ((FragmentActivity) host.top()).getSupportFragmentManager()
                .findFragmentByTag("WifiPasswordDialog");
        ((EditText) password.getView().findViewById(R.id.et_password)).setText("home-secret");
        // Confirming the password returns to the history screen, where the network can then be
        // used.
        Finger.tap(password.getView().findViewById(R.id.tv_ok));
        host.settle();
        assertEquals(WifiHistoryActivity.class, host.top().getClass());
        // Next sends the network to the printer and waits for it to join the account.
        Finger.tap(host.top().findViewById(R.id.tv_next));
        host.settle();

        // the printer took the network and joined the account; the name it gets, then home
        assertEquals(ConnectDeviceCompletedActivity.class, host.top().getClass());
        ((EditText) host.top().findViewById(R.id.cet_device_name)).setText("Study printer");
        // Completing the naming step returns to the Home tab.
        Finger.tap(host.top().findViewById(R.id.tv_complete));
        host.settle();
        Activity home = host.top();
        assertEquals(MainActivity.class, home.getClass());
        assertEquals(View.VISIBLE, home.findViewById(com.mi.print.R.id.printer_status_bar).getVisibility());
        // The device made current is the record put in range during setup.
        assertEquals("lager-26", ModuleConfig.getCurrentDevice().getDeviceId());
        assertEquals("Study printer", ((TextView) home.findViewById(com.mi.print.R.id.homepage_device_name)).getText().toString());
        // just joined the network: online, its state shown
        TextView status = home.findViewById(com.mi.print.R.id.homepage_device_status);
        String ready = home.getString(com.mi.print.R.string.homepage_status_idle);
        // The status can change after the screen appears, so the host runs until it reads idle.
        host.settleUntil(() -> ready.equals(status.getText().toString()));
        // If the wait ends without a match, this check fails and shows both texts.
        assertEquals(ready, status.getText().toString());
    }
}
