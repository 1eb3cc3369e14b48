/*
 * Lists the devices returned by the controller manager in a RecyclerView and opens a spec test
 * screen for the tapped one. onCreate sets the layout, builds the adapter around the list (empty
 * at first), then starts the asynchronous load. On success the returned list replaces the field on
 * the UI thread. Item clicks read from that same field, so positions match the rows shown.
 */
package com.gallanor.debug.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.debug.R;
import com.gallanor.debug.activity.test.RmySpecTestActivity;
import com.gallanor.debug.adapter.SpecDeviceListAdapter;
import com.gallanor.log.LogUtils;
import com.mi.iot.common.error.IotError;
import com.mi.iot.common.exception.IotException;
import com.mi.iot.common.handler.CommonHandler;
import com.mi.iot.common.instance.Device;
import com.lanvirel.api.MiotManager;

import java.util.ArrayList;
import java.util.List;

public class SpecDeviceListActivity extends BaseActivity {
    private SpecDeviceListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Shared by the adapter and the click handler. It is replaced, not refilled, when a load
     * succeeds.
     */
    private List<Device> devices = new ArrayList<>();

    private void loadDevices() {
        try {
            MiotManager.getControllerManager().getDeviceListV2Ext(new CommonHandler<List<Device>>() {
                @Override
                public void onSucceed(List<Device> devices) {
                    // The list and the adapter are changed only inside runOnUiThread, since the
                    // handler may run off the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SpecDeviceListActivity.this.devices.clear();
                            // After this assignment the field and the adapter both hold the
                            // returned list, which keeps click positions in line with the rows
                            // shown.
                            SpecDeviceListActivity.this.devices = devices;
                            adapter.setNewData(SpecDeviceListActivity.this.devices);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onFailed(IotError iotError) {

                }
            });
        } catch (IotException e) {
            e.printStackTrace();
            LogUtils.log(e.getMessage());
        }
    }

    private void initView() {
        adapter = new SpecDeviceListAdapter(R.layout.item_device, devices);

        recyclerView = findViewById(R.id.rv_devices);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes the current devices field, which after a load is the same list the
                // adapter shows.
                Device device = devices.get(position);

                Intent intent = new Intent(SpecDeviceListActivity.this, RmySpecTestActivity.class);
                // This putExtra overload needs Device to be Serializable or Parcelable.
                intent.putExtra("device", device);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spec_device_list);
        // initView has to come before loadDevices, because the success callback uses adapter.
        initView();
        loadDevices();
    }
}
