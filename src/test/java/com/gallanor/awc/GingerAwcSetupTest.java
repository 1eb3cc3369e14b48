package com.gallanor.awc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.gallanor.awc.activity.AddPrinterActivity;
import com.gallanor.awc.activity.InputIPActivity;
import com.gallanor.awc.activity.WlanDiscoverActivity;
import com.gallanor.awc.activity.help.InstallHelpPrinterActivity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import cloudapi.CloudApi;
import cloudapi.DeviceBindHandler;
import printer.LedmPrinter;

/** Ginger set-up through the printer's web service (AWC), from the add-printer entry. */
@RunWith(RobolectricTestRunner.class)
public class GingerAwcSetupTest {
    private LedmPrinter printer;
    private CloudApi cloud;
    private AppHost host;
    private final AtomicReference<ConnectDeviceResultEntity> completed = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        printer = new LedmPrinter("10.0.8.23").route();
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        host = new AppHost();
        // as the main screen does at its start, and its add-printer entry before it opens the flow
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
        cloud.stop();
    }

    @Test
    public void printerTypedByAddressIsBoundWithItsMac() {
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
        // The app reads the printer's MAC address and serial number, binds it in the cloud and hands
        // the added device back to the entry that opened the flow.
        AppProcess.idleUntil(() -> completed.get() != null);

        assertEquals(Arrays.asList("GET /IoMgmt/Adapters", "GET /DevMgmt/ProductConfigDyn.xml"), printer.getServed());
        assertNotNull(completed.get());
        GallanorDevice added = new Gson().fromJson(completed.get().getLanDevice(), GallanorDevice.class);
        assertEquals("gallanor.printer.ginger", added.getModel());
        assertEquals(printer.getAddress(), added.getHostName());
        Map<String, JsonObject> bound = cloud.handler(DeviceBindHandler.class).records.get(HostState.USER_ID);
        assertEquals(1, bound.size());
        assertTrue(printer.getMac().equalsIgnoreCase(bound.values().iterator().next().get("mac").getAsString().replace(":", "")));
    }
}
