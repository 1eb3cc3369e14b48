/*
 * Reads a LAN printer's status through HpPrinterStatusUtils from a MockWebServer whose replies
 * come from LedmStatus. HPStatusHelper then maps each result to the value the Home card shows. The
 * read helper turns the callback into a blocking call by idling until either callback fires. The
 * test checks a ready status, then a processing status, and then what the helper returns once the
 * server is shut down.
 */
package com.gallanor.hpbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.hpbase.utils.HPStatusHelper;
import com.gallanor.hpbase.utils.HpPrinterStatusUtils;
import com.gallanor.network.base.Callback;
import com.mi.print.host.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;
import printer.LedmStatus;

/** The Home tab's card reads the LAN printer's status from its web service. */
@RunWith(RobolectricTestRunner.class)
public class HpStatusTest {
    private static final String MAC = "A4:5D:36:10:20:30";

    /**
     * Returns null when the read fails, because only onSuccess stores a value; the failure message
     * only ends the wait.
     */
    private static HpStatusEntity read(String host) {
        // AtomicReference gives the anonymous callback an effectively final holder it can set.
        AtomicReference<HpStatusEntity> status = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        HpPrinterStatusUtils.getPrinterStatus(host, MAC, new Callback<HpStatusEntity>() {
            @Override
            public void onSuccess(HpStatusEntity entity) {
                status.set(entity);
            }

            @Override
            public void onFailed(String errorMsg) {
                failure.set(errorMsg);
            }
        });
        AppProcess.idleUntil(() -> status.get() != null || failure.get() != null);
        return status.get();
    }

    @Test
    public void statusOfTheStandInPrinterReachesTheCard() throws Exception {
        AppProcess.start();
        LedmStatus printer = new LedmStatus();
        MockWebServer web = new MockWebServer();
        web.setDispatcher(printer);
        // Port 0 lets the server take a free loopback port, so the host string is built from the
        // port it actually got.
        web.start(InetAddress.getLoopbackAddress(), 0);
        String host = web.getHostName() + ":" + web.getPort();
        GallanorDevice device = new GallanorDevice();
        device.setModel("gallanor.printer.lambic");
        device.setMac(MAC);
        device.setHostName(host);
        // The current device gets the same model, MAC and host:port that are read below.
        ModuleConfig.setCurrentDevice(new MiDeviceEntity(device));

        HpStatusEntity ready = read(host);
        assertNotNull(ready);
        // The status's device id is the MAC that was passed to the read.
        assertEquals(MAC, ready.getDid());
        PrinterStatusHTEntity shown = HPStatusHelper.instance.getPrinterStatus(ready);
        // A ready printer shows status 1, and its text is the first printer state's status info.
        assertEquals(1, shown.getPrintShowedStatus());
        assertEquals(ready.getPrinterStates().get(0).getStatusInfo(), shown.getShowedText());

        printer.setStatus("processing");
        // After the served status changes to "processing", a fresh read maps to status 2.
        assertEquals(2, HPStatusHelper.instance.getPrinterStatus(read(host)).getPrintShowedStatus());

        // The printer stops answering: the first failures keep showing its last status.
        web.shutdown();
        // With the server down, the read fails, so none is null.
        HpStatusEntity none = read(host);
        PrinterStatusHTEntity last = HPStatusHelper.instance.getPrinterStatus(none);
        assertEquals(2, last.getPrintShowedStatus());
        // A second null input gives back the very same entity, not a new one.
        assertSame(last, HPStatusHelper.instance.getPrinterStatus(null));
    }
}
