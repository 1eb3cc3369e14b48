/*
 * Robolectric tests that drive the app from the launcher, through Home's printer bar, to the
 * device page of one printer, then tap its rows and check the screen that opens or the state the
 * fake printer ends in. Each test first sets up its printers: cloud ones through CloudPrinters, or
 * LAN ones as a LedmPrinter recorded with HostState. Then devicePage or a model helper opens the
 * page, tap or scrolledTo reach a row, and host.settleUntil or AppProcess.idleUntil wait for the
 * outcome. The device store is emptied both in signedIn and in close, and the cloud fake is
 * stopped after each test.
 */
package com.gallanor.device_detail_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.circledialog.AbsCircleDialog;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.Fragment.LagerFragment;
import com.gallanor.connectdevice.xiaomi.activity.DeviceOtaActivity;
import com.gallanor.device_detail_module.activity.DeviceAboutActivity;
import com.gallanor.device_detail_module.activity.DeviceDetailActivity;
import com.gallanor.device_detail_module.activity.WifiDirectPassWordActivity;
import com.gallanor.device_detail_module.activity.WifiDirectSetActivity;
import com.gallanor.device_detail_module.activity.WifiDirectSuccessActivity;
import com.gallanor.device_detail_module.entity.AlertEntity;
import com.gallanor.device_detail_module.entity.PrinterSetPageStatusEntity;
import com.gallanor.hpbase.activity.HpDirectPasswordHelpActivity;
import com.lanvirel.api.MiotManager;
import com.gallanor.deviceshare.activity.ShareManagerActivity;
import com.gallanor.devicemanager.adapter.DeviceListAdapter;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.mibase.web.WebViewActivity;
import com.mi.print.MainActivity;
import com.mi.print.activity.SplashActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.AppProcess;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import cloudapi.CloudApi;
import cloudapi.DeviceFirmwareHandler;
import cloudapi.UserCenterHandler;
import printer.LedmPrinter;

/** The device page, from Home's printer bar: the current printer in its model's panel, and the rows of that panel. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {
    /**
     * JUnit makes a new test instance for each test, so every test drives its own host; cloud is
     * set in signedIn and stopped in close.
     */
    private final AppHost host = new AppHost();
    private CloudApi cloud;

    /**
     * Runs before each test and leaves a signed-in account with no cloud printers and an empty
     * device store, so the printers a test adds are the only ones the page can show.
     */
    @Before
    public void signedIn() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        CloudPrinters.none();
        for (GallanorDevice earlier : MiDeviceDbManager.find()) { // the device store outlives a test's process here
            MiDeviceDbManager.delete(earlier.getMac());
        }
    }

    /** The user leaves the app; the printers added on this phone go with the test. */
    @After
    public void close() {
        // Screens are finished and the host settled before the store is cleared, so no screen is
        // still running while its printer record is deleted.
        ActivityStack.finishAllActivity();
        host.settle();
        for (GallanorDevice added : MiDeviceDbManager.find()) {
            MiDeviceDbManager.delete(added.getMac());
        }
        // Stopped last, after the screens that might still call the cloud are gone.
        cloud.stop();
    }

    /** The device page scrolled, as a finger swipes it, until the view is on screen. */
    private static View scrolledTo(View view) {
        // The rectangle is in the view's own coordinates and covers all of it, and immediate is
        // true so no scroll animation is needed; idling the main looper then lets the scroll and
        // layout apply before the tap lands.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * Returns the first visible fragment of the device page, or null while none is visible yet;
     * devicePage waits until this is non-null before reading its view.
     */
    private static Fragment shown(Activity detail) {
        for (Fragment fragment : ((DeviceDetailActivity) detail).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Same search as shown but only for a visible AbsCircleDialog; null means no dialog, which
     * lets tests wait both for a dialog to appear and for it to go away.
     */
    private static AbsCircleDialog dialog(Activity screen) {
        for (Fragment fragment : ((DeviceDetailActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AbsCircleDialog && fragment.isVisible()) {
                return (AbsCircleDialog) fragment;
            }
        }
        return null;
    }

    /** The launcher, then Home's printer bar: the device page's panel of the printer shown. */
    private View devicePage() {
        // The launcher is started and the host settled until the main screen is on top, because
        // the printer bar only exists there.
        host.start(SplashActivity.class);
        host.settleUntil(() -> host.top() instanceof MainActivity);
        Finger.tap(host.top().findViewById(com.mi.print.R.id.printer_status_bar));
        // Waiting for the activity alone is not enough: its panel fragment becomes visible later,
        // and reading it earlier would give null.
        host.settleUntil(() -> host.top() instanceof DeviceDetailActivity && shown(host.top()) != null);
        return shown(host.top()).getView();
    }

    /** A cloud printer of the Lager model with this firmware, alone on the account: its device page's panel. */
    private View lagerPage(String deviceId, String firmware) throws Exception {
        // The firmware is put into the bound device's extra map under "fw_version"; the about and
        // OTA tests read that same value back, for example "1.0.4" shown as "V1.0.4".
        CloudPrinters.bind(deviceId, "gallanor.printer.lager").getDevice().getExtra().put("fw_version", firmware);
        return devicePage();
    }

    /** A LAN printer of this model that the user added on this phone: its device page's panel. */
    private View lanPage(LedmPrinter printer, DeviceType model) {
        HostState.lanPrinterAdded(printer, model);
        return devicePage();
    }

    /** Taps a row of the page, scrolled to it, and returns the screen on top once the app settles. */
    private Activity tap(View row) {
        // Scrolls first because a row below the fold would not take the tap, then settles so the
        // screen the tap opens is on top when it is returned.
        Finger.tap(scrolledTo(row));
        host.settle();
        return host.top();
    }

    @Test
    public void theShareRowOpensTheSharingOfThisPrinter() throws Exception {
        View panel = lagerPage("lager-share", "1.0.4");
        // The Lager model must get its own fragment, so this check shows the panel was chosen by
        // the printer's model.
        assertTrue(shown(host.top()) instanceof LagerFragment);
        assertEquals("Office", ((TextView) panel.findViewById(R.id.tv_device_name)).getText().toString());

        Activity share = tap(panel.findViewById(R.id.layout_device_share));
        assertTrue(share instanceof ShareManagerActivity);
        // The share screen gets the printer as a parcelable under "intent_key_device"; its id must
        // match the bound one.
        assertEquals("lager-share", ((AbstractDevice) share.getIntent().getParcelableExtra("intent_key_device")).getDeviceId());
    }

    private static String text(android.app.Activity screen, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theAboutPageShowsWhatThePrinterReports() throws Exception {
        DeviceAboutActivity about = (DeviceAboutActivity) tap(lagerPage("lager-about", "1.0.4").findViewById(R.id.layout_device_about));
        // The serial comes from the controller manager; the about page fills it in after it opens,
        // so the test waits for it before asserting.
        String serial = MiotManager.getControllerManager().getPrinter("lager-about").getSerial();
        AppProcess.idleUntil(() -> serial.equals(text(about, R.id.tv_device_sn)));

        assertEquals(serial, text(about, R.id.tv_device_sn));
        assertEquals("1.0.4", text(about, R.id.tv_device_fw_version));
        assertEquals("JGDYJ01HT", text(about, R.id.tv_device_sku));
        assertEquals(about.getString(R.string.device_detail_lager_name), text(about, R.id.tv_device_name));
    }

    @Test
    public void aPublishedFirmwareOfferedOnTheDevicePageIsInstalled() throws Exception {
        MiotManager.getDeviceManager().publishFirmware("gallanor.printer.lager", "2.0.0", "Faster first page");
        try {
            lagerPage("lager-ota", "1.0.4");
            // The offer arrives after the page opens, so the test waits for the dialog; button1 is
            // its positive button, which leads to the OTA screen.
            host.settleUntil(() -> dialog(host.top()) != null); // the page offers the new firmware
            Finger.tap(dialog(host.top()).findView(android.R.id.button1));
            host.settle();
            DeviceOtaActivity ota = (DeviceOtaActivity) host.top();
            // The OTA screen shows the current firmware with a "V" before it; waiting for "V1.0.4"
            // means it has read the printer.
            AppProcess.idleUntil(() -> "V1.0.4".equals(text(ota, R.id.tv_fw_version)));
            assertEquals(ota.getString(R.string.download_install_txt), text(ota, R.id.tv_latest_version));
            assertEquals("Faster first page", text(ota, R.id.tv_ota_description));

            // Tapping the latest-version label starts the install; the loop then moves the main
            // looper's clock on 3 s at a time, at most 4 times (12 s), until the version reads
            // "V2.0.0".
            Finger.tap(ota.findViewById(R.id.tv_latest_version));
            for (int i = 0; i < 4 && !"V2.0.0".equals(text(ota, R.id.tv_fw_version)); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the page looks again every 3 s
            }
            assertEquals("V2.0.0", text(ota, R.id.tv_fw_version));
            assertEquals(ota.getString(R.string.app_version_latest), text(ota, R.id.tv_latest_version));
        } finally {
            // Unpublishing in finally keeps the offer from reaching later tests even when an
            // assertion fails.
            MiotManager.getDeviceManager().publishFirmware("gallanor.printer.lager", null, null);
        }
    }

    private View gingerPage(LedmPrinter printer) {
        View panel = lanPage(printer, DeviceType.GINGER);
        // The quiet-mode row is used as a marker that the Ginger panel, not another model's, was
        // chosen.
        assertTrue(panel.findViewById(R.id.tv_quiet_model) != null); // the Ginger fragment's panel
        return panel;
    }

    @Test
    public void theGingerSettingsReachTheLanPrinter() throws Exception {
        // Try-with-resources closes the fake printer when the test ends, pass or fail.
        try (LedmPrinter printer = new LedmPrinter("192.168.1.41").route()) {
            View panel = gingerPage(printer);
            // a printer not set up since its Wi-Fi was reset gets small paper as 4x6 and IPv4 alone
            AppProcess.idleUntil(() -> !printer.isIpv6Enabled() && "na_index-4x6_4x6in".equals(printer.getSmallMediaSize()));
            tap(panel.findViewById(R.id.tv_quiet_model));
            // Waits until the printer itself reports quiet mode; the two assertions after it check
            // that the tap changed nothing else.
            AppProcess.idleUntil(printer::isQuietMode);

            assertTrue(printer.isQuietMode());
            assertEquals("na_index-4x6_4x6in", printer.getSmallMediaSize());
            assertFalse(printer.isIpv6Enabled());
        }
    }

    @Test
    public void aLowCartridgeOpensTheShopPage() throws Exception {
        cloud.handler(UserCenterHandler.class).buyLinks.put("ginger/ca_ink", "https://shop.example/ginger-ink");
        try (LedmPrinter printer = new LedmPrinter("192.168.1.43").route()) {
            printer.setInk(5, 60);
            View row = gingerPage(printer).findViewById(R.id.cartridge_black_layout);
            // The row is enabled only once the cartridges have been read, so waiting on isEnabled
            // avoids tapping a row that ignores the tap.
            host.settleUntil(row::isEnabled); // the cartridges were read: black is low
            Finger.tap(scrolledTo(row));
            host.settleUntil(() -> host.top() instanceof WebViewActivity);

            assertEquals("https://shop.example/ginger-ink", host.top().getIntent().getStringExtra("intent_key_web_url"));
        }
    }

    @Test
    public void theLambicPanelShowsItsLowTonerWhichOpensTheShopPage() throws Exception {
        // The shop link is keyed by model and supply, and the test expects exactly this URL in the
        // web page's intent.
        cloud.handler(UserCenterHandler.class).buyLinks.put("lambic/supplies", "https://shop.example/lambic-toner");
        try (LedmPrinter printer = new LedmPrinter("192.168.1.46").route()) {
            printer.setInk(8, 0); // its toner nearly used up
            View panel = lanPage(printer, DeviceType.LAMBIC);
            TextView toner = panel.findViewById(R.id.tv_ink_cyan);
            String low = panel.getContext().getString(R.string.device_detail_ink_low);
            // The toner label changes to the low text only after the toner has been read, so the
            // test waits for that text.
            host.settleUntil(() -> low.equals(toner.getText().toString())); // the toner was read
            assertEquals(low, toner.getText().toString());

            Finger.tap(scrolledTo(panel.findViewById(R.id.ink_cyan_layout)));
            host.settleUntil(() -> host.top() instanceof WebViewActivity);
            assertEquals("https://shop.example/lambic-toner", host.top().getIntent().getStringExtra("intent_key_web_url"));
        }
    }

    @Test
    public void theLambicPanelShowsTheWifiDirectPasswordAndItsHelp() throws Exception {
        try (LedmPrinter printer = new LedmPrinter("192.168.1.44").route()) {
            printer.setFirmware("20240301");
            View panel = lanPage(printer, DeviceType.LAMBIC);
            TextView password = panel.findViewById(R.id.tv_device_wifidirect);
            // Waits until the password read from the printer is shown.
            host.settleUntil(() -> "12345678".equals(password.getText().toString()));
            assertEquals("12345678", password.getText().toString());
            // the firmware it runs, none newer published
            TextView firmware = panel.findViewById(R.id.tv_fw_version);
            host.settleUntil(() -> "20240301".equals(firmware.getText().toString()));
            assertEquals("20240301", firmware.getText().toString());
            // With no newer firmware published, the firmware row is still enabled.
            assertTrue(panel.findViewById(R.id.layout_fw_version).isEnabled());

            // The question icon beside the password opens the password help screen, whose title
            // bar is checked.
            Activity help = tap(panel.findViewById(R.id.iv_question));
            assertTrue(help instanceof HpDirectPasswordHelpActivity);
            assertEquals(help.getString(com.gallanor.hpbase.R.string.direct_help_title),
                    text(help, com.gallanor.hpbase.R.id.title_bar_title));
        }
    }

    @Test
    public void theLambicFirmwareRowOffersAPublishedFirmware() throws Exception {
        // Published through the cloud's firmware handler; the Lager test publishes through
        // MiotManager instead.
        cloud.handler(DeviceFirmwareHandler.class).publish("lambic", "20240615", "Faster first page");
        try (LedmPrinter printer = new LedmPrinter("192.168.1.47").route()) {
            printer.setFirmware("20240301");
            View panel = lanPage(printer, DeviceType.LAMBIC);
            String offer = panel.getContext().getString(R.string.device_detail_new_fw_version);
            TextView firmware = panel.findViewById(R.id.tv_fw_version);
            host.settleUntil(() -> offer.equals(firmware.getText().toString()));
            assertEquals(offer, firmware.getText().toString());

            host.settleUntil(() -> dialog(host.top()) != null); // the page offers it too
            Finger.tap(dialog(host.top()).findView(android.R.id.button1));
            host.settleUntil(() -> host.top() instanceof WebViewActivity);
            Activity update = host.top();
            assertTrue(update instanceof WebViewActivity);
            String url = update.getIntent().getStringExtra("intent_key_web_url");
            // The URL is the failure message, so a failing run prints it; it must name both the
            // running firmware and the new one.
            assertTrue(url, url.contains("&current=20240301") && url.contains("=20240615"));
        }
    }

    @Test
    public void aFirmwareOfferPutOffComesAgainForTheOtherPrinter() throws Exception {
        cloud.handler(DeviceFirmwareHandler.class).publish("lambic", "20240615", "Faster first page");
        // Both printers are closed by try-with-resources, but only the first is routed here; other
        // gets route() just before its row is tapped.
        try (LedmPrinter printer = new LedmPrinter("192.168.1.48").route(); LedmPrinter other = new LedmPrinter("192.168.1.49")) {
            printer.setFirmware("20240301");
            other.setFirmware("20240301");
            HostState.lanPrinterAdded(printer, DeviceType.LAMBIC); // the first one added is shown
            HostState.lanPrinterAdded(other, DeviceType.LAMBIC);
            devicePage();
            host.settleUntil(() -> dialog(host.top()) != null); // the page offers the new firmware
            // button2 puts the offer off; waiting for the dialog to go makes sure it was dismissed
            // before the list is opened.
            Finger.tap(dialog(host.top()).findView(android.R.id.button2)); // later
            host.settleUntil(() -> dialog(host.top()) == null);

            // The device_swich row opens the screen with the list of this phone's printers.
            Activity list = tap(host.top().findViewById(R.id.device_swich));
            RecyclerView rv = list.findViewById(com.gallanor.devicemanager.R.id.rv_device_list);
            // The list order is not fixed by the test, so the position is found: if item 0's
            // device id is other's MAC the position is 0, else 1.
            int position = other.getMac().equals(((DeviceListAdapter) rv.getAdapter()).getItem(0).getDeviceId()) ? 0 : 1;
            other.route();
            tap(rv.findViewHolderForAdapterPosition(position).itemView);
            host.settleUntil(() -> dialog(host.top()) != null); // the other printer's page offers it too

            // Putting the offer off on one printer must not hide it on another printer of the same
            // model.
            assertTrue(dialog(host.top()).findView(android.R.id.button1).isShown());
        }
    }

    @Test
    public void theWifiDirectPasswordIsChangedOnThePrinter() throws Exception {
        try (LedmPrinter printer = new LedmPrinter("192.168.1.42").route()) {
            View panel = gingerPage(printer);
            View row = panel.findViewById(R.id.layout_wifi_direct);
            host.settleUntil(row::isEnabled); // the printer's Wi-Fi Direct password was read
            // The row's text is the password_sub format with the password read from the printer
            // filled in.
            assertEquals(String.format(panel.getContext().getString(R.string.password_sub), "12345678"),
                    ((TextView) panel.findViewById(R.id.tv_wifi_direct)).getText().toString());
            Activity settings = tap(row);
            assertTrue(settings instanceof WifiDirectSetActivity);
            Activity change = tap(settings.findViewById(R.id.tv_change_pw));
            assertTrue(change instanceof WifiDirectPassWordActivity);
            ((TextView) change.findViewById(R.id.et_password)).setText("k9p2m7q4");
            ((TextView) change.findViewById(R.id.et_repeat_password)).setText("k9p2m7q4");
            // The change screen reuses the tv_change_pw id for its own submit button.
            Finger.tap(change.findViewById(R.id.tv_change_pw));
            host.settleUntil(() -> host.top() instanceof WifiDirectSuccessActivity);

            // Checked on the printer itself, so the new passphrase must have been written to it,
            // not only shown.
            assertEquals("k9p2m7q4", printer.getDirectPassPhrase());
            assertTrue(host.top() instanceof WifiDirectSuccessActivity);
        }
    }

    @Test
    public void anEarlierBlockingAlertKeepsTheStatusBlocking() {
        AlertEntity door = new AlertEntity(); // the printer's door is open, then a level-0 note follows
        door.setProductStatus("closeDoorOrCover");
        // The door alert is blocking at level 3, while the note's level is left unset.
        door.setStatusLevel(3);
        AlertEntity note = new AlertEntity();
        note.setProductStatus("inkLow");
        PrinterSetPageStatusEntity status = new PrinterSetPageStatusEntity();
        // The alerts are evaluated in list order, door first; the checks below show that a later
        // non-blocking note neither clears the blocking state nor replaces the primary message.
        status.evaluateAlerts(Arrays.asList(door, note));
        assertTrue(status.isDoorOrCoverOpen());
        assertTrue(status.hasBlockingAlert());
        assertEquals("closeDoorOrCover", status.getPrimaryMessage());
    }
}
