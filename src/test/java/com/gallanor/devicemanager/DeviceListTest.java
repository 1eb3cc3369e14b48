/*
 * Drives the app by simulated taps from the launcher's printer status bar to the device detail
 * screen, then through its switch to the device list, with a cloud session from HostState. Each
 * test first empties the cloud's printer list and the persistent device store, then seeds one or
 * two printers. Its finally block deletes those printers, finishes every activity, settles and
 * stops the cloud, so the next test starts from the same state. The first test checks that tapping
 * the non-current row changes ModuleConfig's current device and returns to the detail screen. The
 * second snapshots the application's bound service connections before the list opens and checks
 * they are unchanged after the user leaves it.
 */
package com.gallanor.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ServiceConnection;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.activity.DeviceDetailActivity;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.gallanor.devicemanager.activity.DeviceListActivity;
import com.gallanor.devicemanager.adapter.DeviceListAdapter;
import com.gallanor.foundation.app.ActivityStack;
import com.mi.print.MainActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cloudapi.CloudApi;

/** The printers on this phone are listed from the device page's switch; picking another one makes it the current printer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

    /**
     * Builds an unsaved device keyed by mac with the GINGER model and pid, so two calls with
     * different macs give two separate store entries.
     */
    private static GallanorDevice printer(String mac) {
        GallanorDevice device = new GallanorDevice(); // a printer that the user added on this phone
        device.setMac(mac);
        device.setModel(DeviceType.GINGER.getModel());
        device.setPid(DeviceType.GINGER.getPid());
        return device;
    }

    @Test
    public void pickingAnotherPrinterMakesItCurrent() throws Exception {
        HostState.privacyAgreed();
        CloudApi cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        // no other printer on the account or phone (the IoT service and the device store outlive a test's process here)
        CloudPrinters.none();
        // The store keeps entries between tests, so every earlier device is deleted by mac first;
        // otherwise the list could hold more than the two rows asserted below.
        for (GallanorDevice earlier : MiDeviceDbManager.find()) {
            MiDeviceDbManager.delete(earlier.getMac());
        }
        MiDeviceDbManager.saveOrUpdate(printer("AA"));
        MiDeviceDbManager.saveOrUpdate(printer("BB"));
        try {
            Finger.tap(host.start(MainActivity.class).findViewById(com.mi.print.R.id.printer_status_bar));
            // Lets started activities and posted work run before the top screen is checked.
            host.settle();
            assertTrue("top: " + host.top(), host.top() instanceof DeviceDetailActivity);
            Finger.tap(host.top().findViewById(com.gallanor.device_detail_module.R.id.device_swich));
            host.settle();
            assertTrue("top: " + host.top(), host.top() instanceof DeviceListActivity);
            RecyclerView rv = host.top().findViewById(R.id.rv_device_list);
            DeviceListAdapter printers = (DeviceListAdapter) rv.getAdapter();
            assertEquals(2, printers.getItemCount());
            // The current device may sit in either row: if row 0 holds it, other is 1, otherwise
            // 0, so the tap lands on the printer that is not current.
            String current = ModuleConfig.getCurrentDevice().getDeviceId();
            int other = current.equals(printers.getItem(0).getDeviceId()) ? 1 : 0;
            Finger.tap(rv.findViewHolderForAdapterPosition(other).itemView);
            host.settle();

            // The picked entity is read by the same position that was tapped, and its id is
            // compared with the id that was current before the tap and the id that is current
            // after it.
            MiDeviceEntity picked = printers.getItem(other);
            assertNotEquals(current, picked.getDeviceId());
            assertEquals(picked.getDeviceId(), ModuleConfig.getCurrentDevice().getDeviceId());
            assertTrue("top: " + host.top(), host.top() instanceof DeviceDetailActivity);
        } finally {
            // Cleanup also runs when an assertion fails, so leftover printers and open screens do
            // not reach the next test.
            MiDeviceDbManager.delete("AA");
            MiDeviceDbManager.delete("BB");
            ActivityStack.finishAllActivity();
            host.settle();
            cloud.stop();
        }
    }

    @Test
    public void theListLeftHoldsNoConnectionToTheDeviceService() throws Exception {
        HostState.privacyAgreed();
        CloudApi cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        CloudPrinters.none();
        for (GallanorDevice earlier : MiDeviceDbManager.find()) {
            MiDeviceDbManager.delete(earlier.getMac());
        }
        MiDeviceDbManager.saveOrUpdate(printer("AA"));
        try {
            Finger.tap(host.start(MainActivity.class).findViewById(com.mi.print.R.id.printer_status_bar));
            host.settle();
            // Copied into a new list so the snapshot keeps the connections bound at this moment,
            // before the device list opens.
            List<ServiceConnection> bound = new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections());
            Finger.tap(host.top().findViewById(com.gallanor.device_detail_module.R.id.device_swich));
            host.settle();
            assertTrue("top: " + host.top(), host.top() instanceof DeviceListActivity);
            Finger.tap(host.top().findViewById(R.id.title_bar_return)); // the user leaves the list
            host.settle();
            assertTrue("top: " + host.top(), host.top() instanceof DeviceDetailActivity);
            // Equal lists mean that opening and then leaving the list neither left a new binding
            // behind nor dropped one made earlier.
            assertEquals(bound, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections());
        } finally {
            MiDeviceDbManager.delete("AA");
            ActivityStack.finishAllActivity();
            host.settle();
            cloud.stop();
        }
    }
}
