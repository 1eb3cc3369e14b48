package com.gallanor.device_detail_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.Fragment.GingerFragment;
import com.gallanor.device_detail_module.Fragment.LagerFragment;
import com.gallanor.network.base.Callback;
import com.gallanor.connectdevice.xiaomi.activity.DeviceOtaActivity;
import com.gallanor.device_detail_module.activity.DeviceAboutActivity;
import com.gallanor.device_detail_module.activity.DeviceDetailActivity;
import com.gallanor.device_detail_module.activity.WifiDirectPassWordActivity;
import com.gallanor.device_detail_module.activity.WifiDirectSetActivity;
import com.gallanor.device_detail_module.activity.WifiDirectSuccessActivity;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.hpbase.activity.HpDirectPasswordHelpActivity;
import com.gallanor.miotservice.MiotOpenTask;
import com.google.gson.Gson;
import com.lanvirel.api.MiotManager;
import com.gallanor.deviceshare.activity.ShareManagerActivity;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.mibase.web.WebViewActivity;
import com.mi.print.MainActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.AppProcess;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cloudapi.CloudApi;
import cloudapi.UserCenterHandler;
import printer.LedmPrinter;

/** The device screen shows the current printer in its model's fragment. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** A screen as the system creates it from the intent that opened it. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, screen);
        return screen.get();
    }

    /** The screens close, as when the user leaves them (their observers of the app's events go). */
    @After
    public void close() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    /** The device screen scrolled, as a finger swipes it, until the view is on screen. */
    private static View scrolledTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static Fragment shown(DeviceDetailActivity detail) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void aLagerPrinterIsShownInTheLagerFragment() throws Exception {
        HostState.signedIn();
        AppProcess.start();
        new MiotOpenTask(RuntimeEnvironment.getApplication()).execute(); // as the app's start does
        AppProcess.idleUntil(MiotManager.getInstance()::isBound);
        AbstractDevice printer = new AbstractDevice();
        printer.setDevice(new Gson().fromJson("{\"deviceId\":\"lager-1\",\"deviceModel\":\"gallanor.printer.lager\",\"name\":\"Front desk\"}", Device.class));
        MiDeviceEntity current = new MiDeviceEntity(printer);
        ModuleConfig.setDeviceList(Collections.singletonList(current));
        ModuleConfig.setCurrentDevice(current);
        // the status polling's last report, as the IoT polling service posts it
        LiveDataBus.INSTANCE.with("EVENT_POLLING_MIOT_STATUS_NEW").postStickData(
                new PrinterStatusHTEntity(1, 0, "idle", "Ready", new PrinterStatusEntity(1, 0, "::", 0)));

        DeviceDetailActivity detail = open(DeviceDetailActivity.class, null);
        AppProcess.idleUntil(() -> shown(detail) != null);

        Fragment shown = shown(detail);
        assertTrue(shown instanceof LagerFragment);
        assertEquals("Front desk", ((TextView) shown.getView().findViewById(R.id.tv_device_name)).getText().toString());
    }

    /** A bound cloud printer with this firmware, current, its device screen shown; returns its row's page as opened. */
    private Intent openFromLagerRow(String deviceId, String firmware, int row) throws Exception {
        HostState.signedIn();
        AppProcess.start();
        AbstractDevice printer = CloudPrinters.bind(deviceId, "gallanor.printer.lager");
        printer.getDevice().getExtra().put("fw_version", firmware);
        MiDeviceEntity current = new MiDeviceEntity(printer);
        ModuleConfig.setDeviceList(Collections.singletonList(current));
        ModuleConfig.setCurrentDevice(current);
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, null);
        AppProcess.idleUntil(() -> shown(detail) != null);
        Finger.tap(scrolledTo(shown(detail).getView().findViewById(row)));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theShareRowOpensTheSharingOfThisPrinter() throws Exception {
        Intent share = openFromLagerRow("lager-share", "1.0.4", R.id.layout_device_share);

        assertEquals(ShareManagerActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("lager-share", ((AbstractDevice) share.getParcelableExtra("intent_key_device")).getDeviceId());
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theAboutPageShowsWhatThePrinterReports() throws Exception {
        DeviceAboutActivity about = open(DeviceAboutActivity.class, openFromLagerRow("lager-about", "1.0.4", R.id.layout_device_about));
        String serial = MiotManager.getControllerManager().getPrinter("lager-about").getSerial();
        AppProcess.idleUntil(() -> serial.equals(text(about, R.id.tv_device_sn)));

        assertEquals(serial, text(about, R.id.tv_device_sn));
        assertEquals("1.0.4", text(about, R.id.tv_device_fw_version));
        assertEquals("JGDYJ01HT", text(about, R.id.tv_device_sku));
        assertEquals(about.getString(R.string.device_detail_lager_name), text(about, R.id.tv_device_name));
    }

    @Test
    public void aPublishedFirmwareIsInstalledFromTheFirmwarePage() throws Exception {
        MiotManager.getDeviceManager().publishFirmware("gallanor.printer.lager", "2.0.0", "Faster first page");
        try {
            DeviceOtaActivity ota = open(DeviceOtaActivity.class, openFromLagerRow("lager-ota", "1.0.4", R.id.layout_fw_version));
            AppProcess.idleUntil(() -> "V1.0.4".equals(text(ota, R.id.tv_fw_version)));
            assertEquals(ota.getString(R.string.download_install_txt), text(ota, R.id.tv_latest_version));
            assertEquals("Faster first page", text(ota, R.id.tv_ota_description));

            Finger.tap(ota.findViewById(R.id.tv_latest_version));
            for (int i = 0; i < 4 && !"V2.0.0".equals(text(ota, R.id.tv_fw_version)); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the page looks again every 3 s
            }
            assertEquals("V2.0.0", text(ota, R.id.tv_fw_version));
            assertEquals(ota.getString(R.string.app_version_latest), text(ota, R.id.tv_latest_version));
        } finally {
            MiotManager.getDeviceManager().publishFirmware("gallanor.printer.lager", null, null);
        }
    }

    /** A LAN printer of this model current, the polling's last report of it posted, its device screen shown: its panel. */
    private View panelOf(LedmPrinter printer, DeviceType model) {
        GallanorDevice device = new GallanorDevice();
        device.setModel(model.getModel());
        device.setMac(printer.getMac());
        device.setHostName(printer.getAddress());
        MiDeviceEntity current = new MiDeviceEntity(device);
        ModuleConfig.setDeviceList(Collections.singletonList(current));
        ModuleConfig.setCurrentDevice(current);
        AtomicReference<HpStatusEntity> read = new AtomicReference<>();
        RouterUtil.getMiHomeService().getLambicDeviceStatus(new Callback<HpStatusEntity>() {
            @Override
            public void onSuccess(HpStatusEntity status) {
                read.set(status);
            }

            @Override
            public void onFailed(String error) {
            }
        });
        AppProcess.idleUntil(() -> read.get() != null);
        LiveDataBus.INSTANCE.with("EVENT_POLLING_LOCAL_STATUS_NEW").postStickData(
                RouterUtil.getPrinterStatusService().handleHpStatus(read.get()));
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, null);
        AppProcess.idleUntil(() -> shown(detail) != null);
        return shown(detail).getView();
    }

    private View gingerPanelOf(LedmPrinter printer) {
        View panel = panelOf(printer, DeviceType.GINGER);
        assertTrue(panel.findViewById(R.id.tv_quiet_model) != null); // the Ginger fragment's panel
        return panel;
    }

    @Test
    public void theGingerSettingsReachTheLanPrinter() throws Exception {
        AppProcess.start();
        try (LedmPrinter printer = new LedmPrinter("192.168.1.41").route()) {
            View panel = gingerPanelOf(printer);
            // a printer not set up since its Wi-Fi was reset gets small paper as 4x6 and IPv4 alone
            AppProcess.idleUntil(() -> !printer.isIpv6Enabled() && "na_index-4x6_4x6in".equals(printer.getSmallMediaSize()));
            Finger.tap(scrolledTo(panel.findViewById(R.id.tv_quiet_model)));
            AppProcess.idleUntil(printer::isQuietMode);

            assertTrue(printer.isQuietMode());
            assertEquals("na_index-4x6_4x6in", printer.getSmallMediaSize());
            assertFalse(printer.isIpv6Enabled());
        }
    }

    @Test
    public void aLowCartridgeOpensTheShopPage() throws Exception {
        CloudApi cloud = HostState.signedInToCloud();
        cloud.handler(UserCenterHandler.class).buyLinks.put("ginger/ca_ink", "https://shop.example/ginger-ink");
        try (LedmPrinter printer = new LedmPrinter("192.168.1.43").route()) {
            printer.setInk(5, 60);
            View row = gingerPanelOf(printer).findViewById(R.id.cartridge_black_layout);
            AppProcess.idleUntil(row::isEnabled); // the cartridges were read: black is low
            Finger.tap(scrolledTo(row));
            AppProcess.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("https://shop.example/ginger-ink", page.getStringExtra("intent_key_web_url"));
        }
    }

    @Test
    public void theLambicPanelShowsItsLowTonerWhichOpensTheShopPage() throws Exception {
        HostState.privacyAgreed();
        CloudApi cloud = HostState.signedInToCloud();
        cloud.handler(UserCenterHandler.class).buyLinks.put("lambic/supplies", "https://shop.example/lambic-toner");
        AppHost host = new AppHost();
        CloudPrinters.none();
        try (LedmPrinter printer = new LedmPrinter("192.168.1.46").route()) {
            printer.setInk(8, 0); // its toner nearly used up
            GallanorDevice added = new GallanorDevice(); // a laser printer that the user added on this phone
            added.setModel(DeviceType.LAMBIC.getModel());
            added.setPid(DeviceType.LAMBIC.getPid());
            added.setMac(printer.getMac());
            added.setHostName(printer.getAddress());
            added.setPort(631);
            MiDeviceDbManager.saveOrUpdate(added);
            try {
                Finger.tap(host.start(MainActivity.class).findViewById(com.mi.print.R.id.printer_status_bar));
                host.settle();
                View panel = shown((DeviceDetailActivity) host.top()).getView();
                TextView toner = panel.findViewById(R.id.tv_ink_cyan);
                String low = panel.getContext().getString(R.string.device_detail_ink_low);
                host.settleUntil(() -> low.equals(toner.getText().toString())); // the toner was read
                assertEquals(low, toner.getText().toString());

                Finger.tap(scrolledTo(panel.findViewById(R.id.ink_cyan_layout)));
                host.settleUntil(() -> host.top() instanceof WebViewActivity);
                assertEquals("https://shop.example/lambic-toner", host.top().getIntent().getStringExtra("intent_key_web_url"));
            } finally {
                MiDeviceDbManager.delete(added.getMac());
                ActivityStack.finishAllActivity();
                host.settle();
            }
        } finally {
            cloud.stop();
        }
    }

    @Test
    public void theLambicPanelShowsTheWifiDirectPasswordAndItsHelp() throws Exception {
        AppProcess.start();
        try (LedmPrinter printer = new LedmPrinter("192.168.1.44").route()) {
            View panel = panelOf(printer, DeviceType.LAMBIC);
            TextView password = panel.findViewById(R.id.tv_device_wifidirect);
            AppProcess.idleUntil(() -> "12345678".equals(password.getText().toString()));
            assertEquals("12345678", password.getText().toString());
            Finger.tap(scrolledTo(panel.findViewById(R.id.iv_question)));

            HpDirectPasswordHelpActivity help = open(HpDirectPasswordHelpActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(help.getString(com.gallanor.hpbase.R.string.direct_help_title),
                    text(help, com.gallanor.hpbase.R.id.title_bar_title));
        }
    }

    @Test
    public void theWifiDirectPasswordIsChangedOnThePrinter() throws Exception {
        AppProcess.start();
        try (LedmPrinter printer = new LedmPrinter("192.168.1.42").route()) {
            View panel = gingerPanelOf(printer);
            View row = panel.findViewById(R.id.layout_wifi_direct);
            AppProcess.idleUntil(row::isEnabled); // the printer's Wi-Fi Direct password was read
            assertEquals(String.format(panel.getContext().getString(R.string.password_sub), "12345678"),
                    ((TextView) panel.findViewById(R.id.tv_wifi_direct)).getText().toString());
            Finger.tap(scrolledTo(row));
            WifiDirectSetActivity settings = open(WifiDirectSetActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            Finger.tap(settings.findViewById(R.id.tv_change_pw));
            WifiDirectPassWordActivity change = open(WifiDirectPassWordActivity.class, shadowOf(settings).getNextStartedActivity());
            ((TextView) change.findViewById(R.id.et_password)).setText("k9p2m7q4");
            ((TextView) change.findViewById(R.id.et_repeat_password)).setText("k9p2m7q4");
            Finger.tap(change.findViewById(R.id.tv_change_pw));
            AppProcess.idleUntil(() -> shadowOf(change).peekNextStartedActivity() != null);

            assertEquals("k9p2m7q4", printer.getDirectPassPhrase());
            assertEquals(WifiDirectSuccessActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
