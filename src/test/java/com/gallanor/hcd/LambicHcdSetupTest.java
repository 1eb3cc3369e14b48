package com.gallanor.hcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.circledialog.AbsCircleDialog;
import com.gallanor.device_detail_module.Fragment.LambicFragment;
import com.gallanor.device_detail_module.activity.DeviceDetailActivity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.mibase.manager.MiDeviceDbManager;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.connectdevice.AddPrinterEntry;
import com.gallanor.hcd.activity.AddPrinterActivity;
import com.gallanor.hcd.activity.ConnectWifiActivity;
import com.gallanor.hcd.entity.HcdConfigEntity;
import com.gallanor.hcd.activity.InputIPActivity;
import com.gallanor.hcd.activity.WlanDiscoverActivity;
import com.gallanor.hcd.activity.state.ConnectDeviceSuccessActivity;
import com.gallanor.hcd.activity.help.InstallHelpAvailableWifiActivity;
import com.gallanor.hcd.activity.help.InstallHelpPrinterActivity;
import com.gallanor.hcd.activity.state.WifiConfigurationSuccessActivity;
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
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import java.util.Map;

import cloudapi.CloudApi;
import cloudapi.DeviceBindHandler;
import printer.LedmPrinter;

/** Lambic (laser) set-up through HCD, from the add-printer entry, for a printer already on the network. */
@RunWith(RobolectricTestRunner.class)
public class LambicHcdSetupTest {
    private LedmPrinter printer;
    private CloudApi cloud;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        printer = new LedmPrinter("10.0.8.31").route();
        HostState.privacyAgreed();
        // the phone lets the app see Wi-Fi networks: location granted and on
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        cloud = HostState.signedInToCloud();
        host = new AppHost();
        AddPrinterEntry.chooseModel(host, "gallanor.printer.lambic");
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
    public void printerTypedByAddressIsBoundRenamedAndRemoved() {
        Finger.tap(host.top().findViewById(R.id.ll_add_existed_printer));
        host.settle();
        assertEquals(WlanDiscoverActivity.class, host.top().getClass());
        Finger.tap(host.top().findViewById(R.id.tv_install_help));
        host.settle();
        assertEquals(InstallHelpPrinterActivity.class, host.top().getClass());
        TextView help = host.top().findViewById(R.id.tv_help_txt_02);
        ClickableSpan[] links = ((Spanned) help.getText()).getSpans(0, help.getText().length(), ClickableSpan.class);
        links[0].onClick(help);
        host.settle();
        assertEquals(InputIPActivity.class, host.top().getClass());

        ((EditText) host.top().findViewById(R.id.et_printer_ip)).setText(printer.getAddress());
        Finger.tap(host.top().findViewById(R.id.tv_add_printer));
        // The app reads the printer's summary from its web service, binds it in the cloud and hands
        // the added device back to the entry that opened the flow.
        AppProcess.idleUntil(() -> cloud.handler(DeviceBindHandler.class).records.get(HostState.USER_ID) != null);
        host.settle();

        assertEquals("GET /sws/app/information/home/home.json", printer.getServed().get(0));
        // back on the Home tab, whose card shows the added printer
        Activity home = host.top();
        assertEquals(MainActivity.class, home.getClass());
        assertEquals(View.VISIBLE, home.findViewById(com.mi.print.R.id.printer_status_bar).getVisibility());
        MiDeviceEntity current = ModuleConfig.getCurrentDevice();
        assertEquals("gallanor.printer.lambic", current.getDeviceModel());
        assertEquals(printer.getAddress(), current.getGallanorDevice().getHostName());
        assertEquals(printer.getSerial(), current.getGallanorDevice().getSn());
        assertEquals(current.getDeviceName(), ((TextView) home.findViewById(com.mi.print.R.id.homepage_device_name)).getText().toString());
        Map<String, JsonObject> bound = cloud.handler(DeviceBindHandler.class).records.get(HostState.USER_ID);
        assertEquals(bound.toString(), 1, bound.size());
        assertTrue(printer.getMac().equalsIgnoreCase(bound.values().iterator().next().get("mac").getAsString()));

        // renamed on its device page, then removed there: the cloud no longer lists it
        Finger.tap(home.findViewById(com.mi.print.R.id.printer_status_bar));
        host.settleUntil(() -> host.top() instanceof DeviceDetailActivity && shown(LambicFragment.class) != null);
        View panel = shown(LambicFragment.class).getView();
        Finger.tap(scrolledTo(panel.findViewById(com.gallanor.device_detail_module.R.id.layout_device_name)));
        host.settle();
        ((EditText) input(shown(AbsCircleDialog.class).getView())).setText("Study printer");
        Finger.tap(shown(AbsCircleDialog.class).findView(android.R.id.button1));
        AppProcess.idleUntil(() -> "Study printer".equals(bound.values().iterator().next().get("name").getAsString()));
        host.settle(); // the rename dialog closes on the cloud's answer
        assertEquals("Study printer", bound.values().iterator().next().get("name").getAsString());
        Finger.tap(scrolledTo(panel.findViewById(com.gallanor.device_detail_module.R.id.layout_device_delete)));
        host.settle();
        Finger.tap(shown(AbsCircleDialog.class).findView(android.R.id.button2)); // its confirm
        AppProcess.idleUntil(bound::isEmpty);
        assertTrue(bound.isEmpty());
    }

    @Test
    public void newPrinterOnItsSetupNetworkJoinsTheHomeWifi() throws Exception {
        printer.close(); // a new printer, at its set-up network's router address, hears two networks
        printer = new LedmPrinter("192.168.223.1").route();
        printer.hear(new LedmPrinter.Network("Neighbour", "WPA2", 90));
        printer.hear(new LedmPrinter.Network("Home", "WPA2", 70));
        printer.joinsAt("192.168.1.37"); // the home router's address for it
        toWifiPasswordScreen();

        // its Wi-Fi password screen, whose tip highlights the band the printer joins
        TextView tip = host.top().findViewById(R.id.tv_tips);
        ForegroundColorSpan[] band = ((Spanned) tip.getText()).getSpans(0, tip.length(), ForegroundColorSpan.class);
        assertEquals("2.4GHz", tip.getText().subSequence(((Spanned) tip.getText()).getSpanStart(band[0]), ((Spanned) tip.getText()).getSpanEnd(band[0])).toString());

        // the user picks the home Wi-Fi among those the printer hears, enters its password: the printer joins it
        host.settleUntil(() -> ((TextView) host.top().findViewById(R.id.tv_selected_wifi)).length() > 0);
        Finger.tap(host.top().findViewById(R.id.ll_selected_wifi));
        host.settle();
        RecyclerView heard = (RecyclerView) shown(AbsCircleDialog.class).findView(R.id.rv_wifi_list);
        heard.scrollToPosition(1); // swiped to the second network heard
        host.settle();
        Finger.tap(heard.findViewHolderForAdapterPosition(1).itemView);
        host.settle();
        Finger.tap(host.top().findViewById(R.id.et_password));
        ((EditText) host.top().findViewById(R.id.et_password)).setText("home-pass-24");
        Finger.tap(host.top().findViewById(R.id.tv_add_printer));
        host.settleUntil(() -> host.top() instanceof WifiConfigurationSuccessActivity);
        assertEquals(WifiConfigurationSuccessActivity.class, host.top().getClass());
        assertEquals("Home", printer.getProfileSsid());
        assertEquals("home-pass-24", printer.getProfilePassPhrase());

        // Next asks for the phone back on the home Wi-Fi: the user switches in the phone's Wi-Fi settings and comes back
        Finger.tap(host.top().findViewById(R.id.tv_state_button_bottom));
        host.settle();
        Finger.tap(host.top().findViewById(R.id.tv_change_wifi));
        host.settle();
        onWifi("Home", "192.168.1.20");
        assertEquals(Settings.ACTION_WIFI_SETTINGS, host.backFromOutside().getAction());
        assertEquals(ConnectDeviceSuccessActivity.class, host.top().getClass());
        Finger.tap(host.top().findViewById(R.id.tv_state_button_bottom));
        AppProcess.idleUntil(() -> cloud.handler(DeviceBindHandler.class).records.get(HostState.USER_ID) != null);
        host.settle();

        // the printer is bound and shown on the Home tab
        Map<String, JsonObject> bound = cloud.handler(DeviceBindHandler.class).records.get(HostState.USER_ID);
        assertEquals(bound.toString(), 1, bound.size());
        assertTrue(printer.getMac().equalsIgnoreCase(bound.values().iterator().next().get("mac").getAsString()));
        Activity home = host.top();
        assertEquals(MainActivity.class, home.getClass());
        MiDeviceEntity current = ModuleConfig.getCurrentDevice();
        assertEquals(printer.getSerial(), current.getGallanorDevice().getSn());
        assertEquals("192.168.1.37", current.getGallanorDevice().getHostName());
        assertEquals(current.getDeviceName(), ((TextView) home.findViewById(com.mi.print.R.id.homepage_device_name)).getText().toString());
    }

    @Test
    public void newPrinterHearingNoWifiLeadsToTheAvailableWifiHelp() throws Exception {
        printer.close(); // a new printer, at its set-up network's router address, hears no network
        printer = new LedmPrinter("192.168.223.1").route();
        toWifiPasswordScreen();
        Finger.tap(host.top().findViewById(R.id.ll_selected_wifi));
        host.settle();
        Finger.tap(shown(AbsCircleDialog.class).findView(R.id.tv_desc)); // the empty list's link
        host.settle();
        assertEquals(InstallHelpAvailableWifiActivity.class, host.top().getClass());
    }

    /** A new printer, reset, with the phone on its set-up network (whose router is the printer): its Wi-Fi password screen. */
    private void toWifiPasswordScreen() throws Exception {
        Finger.tap(host.top().findViewById(R.id.ll_add_new_printer));
        host.settle();
        Finger.tap(host.top().findViewById(R.id.cb_reset_confirm));
        HcdConfigEntity config = HcdController.getInstance().getConfig();
        onWifi(config.getPrefix() + "-B27F-" + config.getSuffix(), "192.168.223.20");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).addNetwork(ShadowNetwork.newInstance(7),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Finger.tap(host.top().findViewById(R.id.tv_next));
        host.settle();
        assertEquals(ConnectWifiActivity.class, host.top().getClass());
    }

    /** The phone is on this Wi-Fi network, at this address. */
    private static void onWifi(String ssid, String address) throws Exception {
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID(ssid);
        shadowOf(joined).setInetAddress(InetAddress.getByName(address));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(joined);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment shown : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(shown) && shown.isVisible()) {
                return type.cast(shown);
            }
        }
        return null;
    }

    /** The device page scrolled, as a finger swipes it, until the row is on screen. */
    private static View scrolledTo(View row) {
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        return row;
    }

    private static View input(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof EditText ? view : null;
    }
}
