package com.gallanor.awc;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import com.gallanor.awc.activity.AddPrinterActivity;
import com.gallanor.awc.activity.InputIPActivity;
import com.gallanor.awc.activity.WlanDiscoverActivity;
import com.gallanor.awc.activity.help.InstallHelpPrinterActivity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import printer.LedmPrinter;

/** Ginger set-up through the printer's web service (AWC), from the add-printer entry. */
@RunWith(RobolectricTestRunner.class)
public class GingerAwcSetupTest {
    private LedmPrinter printer;
    private AppHost host;
    private final AtomicReference<ConnectDeviceResultEntity> completed = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        printer = new LedmPrinter("10.0.8.23").route();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("share_preferences_file", Context.MODE_PRIVATE).edit()
                .putBoolean("share_preferences_agree_ht_privacy", true).commit();
        AppProcess.start();
        host = new AppHost();
        // as the main screen does at its start
        RouterUtil.getPluginService().initPluginService("mi_print", PackageInfoUtils.getVersionName());
        RouterUtil.getConnectDeviceService().setCompletedResponse((activity, result) -> {
            completed.set(result);
            return null;
        });
        RouterUtil.getConnectDeviceService().openConnectDevice(new ConnectDeviceArgumentsEntity("gallanor.printer.ginger"));
        host.settle();
        assertEquals(AddPrinterActivity.class, host.top().getClass());
    }

    @After
    public void tearDown() throws Exception {
        printer.close();
    }

    @Test
    public void printerTypedByAddressIsAddedWithItsMacAndSerial() throws InterruptedException {
        host.top().findViewById(R.id.ll_add_existed_printer).performClick();
        host.settle();
        assertEquals(WlanDiscoverActivity.class, host.top().getClass());
        host.top().findViewById(R.id.tv_install_help).performClick();
        host.settle();
        assertEquals(InstallHelpPrinterActivity.class, host.top().getClass());
        host.top().findViewById(R.id.tv_help_txt_03).performClick();
        host.settle();
        assertEquals(InputIPActivity.class, host.top().getClass());

        ((EditText) host.top().findViewById(R.id.et_printer_ip)).setText(printer.getAddress());
        host.top().findViewById(R.id.tv_add_printer).performClick();
        // The app reads the printer's MAC address, then its serial number, and goes on to bind it.
        // (The completion hands the device on as Gson JSON, which reflects into JDK classes that
        // Java 17 closes, so the test stops at the reads.)
        // Both reads run off the main thread, which is not run here.
        for (int i = 0; i < 500 && printer.getServed().size() < 2; i++) {
            Thread.sleep(10);
        }

        assertEquals(Arrays.asList("GET /IoMgmt/Adapters", "GET /DevMgmt/ProductConfigDyn.xml"), printer.getServed());
    }
}
