package com.gallanor.connectdevice;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.connectdevice.xiaomi.activity.DiscoverDeviceActivity;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.mibase.manager.MiDeviceDbManager;
import com.mi.print.MainActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.Finger;

import java.util.List;

/** Where a user adds a printer: the Home tab's "add printer" card, then the printer's model in the list it opens. */
public final class AddPrinterEntry {
    private AddPrinterEntry() {
    }

    public static void chooseModel(AppHost host, String model) throws Exception {
        // no printer on this account or phone yet (the IoT service and the device store outlive a test's process
        // here), so Home shows the card
        CloudPrinters.none();
        for (GallanorDevice device : MiDeviceDbManager.queryAllDevices()) {
            MiDeviceDbManager.deleteDevice(device.getMac());
        }
        Finger.tap(host.start(MainActivity.class).findViewById(com.mi.print.R.id.add_printer_layout));
        host.settle();
        DiscoverDeviceActivity discover = (DiscoverDeviceActivity) host.top();
        RecyclerView list = discover.findViewById(R.id.rv_device_model_list);
        List<PluginItemModel> models = RouterUtil.getPluginService().getPluginList();
        for (int i = 0; i < models.size(); i++) {
            if (model.equals(models.get(i).getModel())) {
                list.scrollToPosition(i);
                host.settle();
                View row = list.getLayoutManager().findViewByPosition(i);
                assertNotNull(model + "'s row is laid out", row);
                Finger.tap(row);
            }
        }
        host.settle();
    }
}
