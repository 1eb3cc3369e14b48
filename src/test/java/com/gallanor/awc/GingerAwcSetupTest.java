package com.gallanor.awc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.nsd.NsdManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallanor.awc.activity.AddPrinterActivity;
import com.gallanor.awc.activity.ConnectWifiActivity;
import com.gallanor.awc.activity.DeviceResetActivity;
import com.gallanor.awc.activity.EwsAuthCheckActivity;
import com.gallanor.awc.activity.InputIPActivity;
import com.gallanor.awc.activity.SelectWifiActivity;
import com.gallanor.awc.activity.WlanDiscoverActivity;
import com.gallanor.awc.activity.help.InstallHelpPrinterActivity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.ginger.activity.net.WlanDiscoverManager;
import com.gallanor.mibase.manager.MiDeviceDbManager;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.connectdevice.AddPrinterEntry;
import com.google.gson.JsonObject;
import com.mi.print.MainActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cloudapi.CloudApi;
import cloudapi.DeviceBindHandler;
import printer.LedmPrinter;

/** Ginger set-up through the printer's web service (AWC), from the add-printer entry. */
@RunWith(RobolectricTestRunner.class)
public class GingerAwcSetupTest {
    private LedmPrinter printer;
    private CloudApi cloud;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        printer = new LedmPrinter("10.0.8.23").route();
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        host = new AppHost();
        AddPrinterEntry.chooseModel(host, "gallanor.printer.ginger");
        assertEquals(AddPrinterActivity.class, host.top().getClass());
    }

    @After
    public void tearDown() throws Exception {
        ActivityStack.finishAllActivity(); // the screens close (a set-up screen's discovery would go on)
        host.settle();
        // the app's device store outlives this test's process here: the added printer leaves it
        for (GallanorDevice device : MiDeviceDbManager.queryAllDevices()) {
            MiDeviceDbManager.deleteDevice(device.getMac());
        }
        printer.close();
        cloud.stop();
    }

    @Test
    public void printerTypedByAddressIsBoundWithItsMac() {
        Finger.tap(host.top().findViewById(R.id.ll_add_existed_printer));
        host.settle();
        assertEquals(WlanDiscoverActivity.class, host.top().getClass());
        Finger.tap(host.top().findViewById(R.id.tv_install_help));
        host.settle();
        assertEquals(InstallHelpPrinterActivity.class, host.top().getClass());
        Finger.tap(host.top().findViewById(R.id.tv_help_txt_03));
        host.settle();
        assertEquals(InputIPActivity.class, host.top().getClass());

        ((EditText) host.top().findViewById(R.id.et_printer_ip)).setText(printer.getAddress());
        Finger.tap(host.top().findViewById(R.id.tv_add_printer));
        // The app reads the printer's MAC address and serial number, binds it in the cloud and hands
        // the added device back to the entry that opened the flow.
        AppProcess.idleUntil(() -> cloud.handler(DeviceBindHandler.class).records.get(HostState.USER_ID) != null);
        host.settle();

        assertEquals(Arrays.asList("GET /IoMgmt/Adapters", "GET /DevMgmt/ProductConfigDyn.xml"), printer.getServed().subList(0, 2));
        // back on the Home tab, whose card shows the added printer
        Activity home = host.top();
        assertEquals(MainActivity.class, home.getClass());
        assertEquals(View.VISIBLE, home.findViewById(com.mi.print.R.id.printer_status_bar).getVisibility());
        MiDeviceEntity current = ModuleConfig.getCurrentDevice();
        assertEquals("gallanor.printer.ginger", current.getDeviceModel());
        assertEquals(printer.getAddress(), current.getGallanorDevice().getHostName());
        assertEquals(current.getDeviceName(), ((TextView) home.findViewById(com.mi.print.R.id.homepage_device_name)).getText().toString());
        Map<String, JsonObject> bound = cloud.handler(DeviceBindHandler.class).records.get(HostState.USER_ID);
        assertEquals(bound.toString(), 1, bound.size());
        assertTrue(printer.getMac().equalsIgnoreCase(bound.values().iterator().next().get("mac").getAsString().replace(":", "")));
    }

    @Test
    public void addressScreenLeftShowsNoToastWhenThePhoneChangesNetwork() throws Exception {
        Finger.tap(host.top().findViewById(R.id.ll_add_existed_printer));
        host.settle();
        Finger.tap(host.top().findViewById(R.id.tv_install_help));
        host.settle();
        Finger.tap(host.top().findViewById(R.id.tv_help_txt_03));
        host.settle();
        assertEquals(InputIPActivity.class, host.top().getClass());
        Finger.tap(host.top().findViewById(R.id.title_bar_return)); // the user leaves the address screen
        host.settle();
        int shown = ShadowToast.shownToastCount();
        onNetwork("10.0.8.20", NetworkInfo.State.CONNECTING); // the phone joins another network, which the closed screen doesn't hear
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void discoveryScreenLeftSearchesNoLonger() throws Exception {
        Finger.tap(host.top().findViewById(R.id.ll_add_existed_printer));
        host.settle();
        assertEquals(WlanDiscoverActivity.class, host.top().getClass());
        Finger.tap(host.top().findViewById(R.id.title_bar_return)); // the user leaves the printer search
        host.settle();
        onNetwork("10.0.8.20", NetworkInfo.State.CONNECTED); // the phone joins another network, which the closed screen doesn't hear
        NsdManager nsd = (NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE);
        List<NsdManager.DiscoveryListener> searching = ((ShadowNsdManager) Shadow.extract(nsd)).getDiscoveryListeners("_ipp._tcp.");
        assertTrue("searching: " + searching, searching == null || searching.isEmpty());
    }

    @Test
    public void newPrinterAskingForItsPasswordLeadsToTheEwsCheck() throws Exception {
        toEwsCheck();
        assertEquals(Arrays.asList("GET /AuthChk"), printer.getServed()); // probed once, so one check screen

        // the check screen links the printer's settings page and the customer service
        assertEquals(EwsAuthCheckActivity.class, host.top().getClass());
        assertEquals("192.168.223.1", linked(R.id.tv_ews_code_set_title));
        assertTrue(linked(R.id.tv_ews_set_second).startsWith("contact"));
    }

    @Test
    public void ewsCheckLeftAndRejoinedLeavesNoDialogOver() throws Exception {
        toEwsCheck();
        // the phone drops to another network (connecting, then connected) and comes back to the printer's
        onNetwork("10.0.8.20", NetworkInfo.State.CONNECTING);
        onNetwork("10.0.8.20", NetworkInfo.State.CONNECTED);
        onNetwork("192.168.223.20", NetworkInfo.State.CONNECTED);
        Finger.tap(host.top().findViewById(R.id.ews_set_complete)); // no disconnect dialog lies over the screen
    }

    @Test
    public void ewsCheckTurnedOffThePrintersNetworkGoesOnWhenRejoined() throws Exception {
        toEwsCheck();
        onNetwork("10.0.8.20", NetworkInfo.State.CONNECTED); // the phone drops to another network
        host.top().recreate(); // the user turns the phone, so the screen starts over there
        host.settle();
        onNetwork("192.168.223.20", NetworkInfo.State.CONNECTED); // and rejoins the printer's, which the closed screen doesn't hear
        Finger.tap(host.top().findViewById(R.id.ews_set_complete));
    }

    @Test
    public void wifiStepTurnedOffThePrintersNetworkLeavesNoLoadingDialog() throws Exception {
        printer.close(); // a new printer without a password: its set-up network leads to the Wi-Fi step
        printer = new LedmPrinter("192.168.223.1").route();
        printer.hear(new LedmPrinter.Network("Home", "wpa2PSK", 70));
        joinSetupNetwork();
        host.settleUntil(() -> host.top() instanceof ConnectWifiActivity);
        onNetwork("10.0.8.20", NetworkInfo.State.CONNECTED); // the phone drops to another network
        host.top().recreate(); // the user turns the phone, so the screen starts over there
        host.settle();
        onNetwork("192.168.223.20", NetworkInfo.State.CONNECTED); // and rejoins the printer's
        Finger.tap(host.top().findViewById(R.id.et_password)); // no loading dialog lies over the screen
    }

    @Test
    public void printerHearingNoNetworkOffersARetry() throws Exception {
        printer.close(); // a new printer without a password, which hears no network around it
        printer = new LedmPrinter("192.168.223.1").route();
        joinSetupNetwork();
        host.settleUntil(() -> host.top() instanceof ConnectWifiActivity);
        assertEquals(host.top().getString(R.string.button_retry),
                ((TextView) host.top().findViewById(R.id.tv_add_printer)).getText().toString());
    }

    /** A new printer at its set-up network's router address, its web service behind a password, up to its check screen. */
    private void toEwsCheck() throws Exception {
        printer.close();
        printer = new LedmPrinter("192.168.223.1").route();
        printer.setAdminPassword("admin-pass");
        joinSetupNetwork();
        host.settleUntil(() -> host.top() instanceof EwsAuthCheckActivity);
    }

    /** From the add-printer entry to the printer's set-up network. */
    private void joinSetupNetwork() throws Exception {
        Finger.tap(host.top().findViewById(R.id.ll_add_new_printer));
        host.settle();
        for (int step = 0; step < 3; step++) { // the three out-of-box steps, then the reset guide
            Finger.tap(host.top().findViewById(R.id.tv_button));
            host.settle();
        }
        assertEquals(DeviceResetActivity.class, host.top().getClass());
        Finger.tap(host.top().findViewById(R.id.cb_reset_confirm));
        Finger.tap(host.top().findViewById(R.id.tv_next));
        host.settle();
        // still on another network: the Wi-Fi step waits for the user to change it in the settings
        assertEquals(SelectWifiActivity.class, host.top().getClass());
        TextView change = host.top().findViewById(R.id.tv_change_wifi);
        assertEquals(host.top().getString(R.string.go_wifi_settings), change.getText().toString());
        Application app = RuntimeEnvironment.getApplication(); // the user allows location when asked
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        Finger.tap(change);
        host.settle();
        // there the phone joins the printer's set-up network (named after the printer, cut to an SSID's 32 bytes)
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID(WlanDiscoverManager.PRINTER_NAME_KEYWORD.replaceFirst(" ", "-Setup-"));
        shadowOf(joined).setInetAddress(InetAddress.getByName("192.168.223.20"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(joined);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).addNetwork(ShadowNetwork.newInstance(7),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, host.backFromOutside().getAction());
    }

    /** The phone's Wi-Fi, at this address, reaches this state, which the system announces. */
    private void onNetwork(String address, NetworkInfo.State state) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(address));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state)));
        host.settle();
    }

    private String linked(int id) {
        Spanned text = (Spanned) ((TextView) host.top().findViewById(id)).getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        return text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
    }
}
