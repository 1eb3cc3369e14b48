/*
 * Shows a list of devices in a RecyclerView. When the list is empty, an underlined help link is
 * shown instead, and it opens the discovery help screen. Tapping a device opens
 * WifiHistoryActivity for that device and finishes the host activity. Owning code supplies devices
 * through setDevices. The adapter is built only in onViewCreated, so setDevices must be called
 * after the view exists, or adapter is still null.
 */
package com.gallanor.connectdevice.xiaomi.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.connectdevice.BaseFragment;
import com.gallanor.connectdevice.R;
import com.gallanor.connectdevice.xiaomi.activity.DiscoverDeviceHelpActivity;
import com.gallanor.connectdevice.xiaomi.activity.WifiHistoryActivity;
import com.gallanor.connectdevice.xiaomi.adapter.AllDeviceListAdapter;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Desc: 功能描述 全部设备打印机列表
 */
public class AllDeviceFragment extends BaseFragment  implements View.OnClickListener{

    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private TextView helperText;
    private AllDeviceListAdapter adapter;
    /**
     * Starts empty and is handed to the adapter. The click handler indexes this field, so it must
     * always hold the same list the adapter shows.
     */
    private List<AbstractDevice> devices;

    public AllDeviceFragment() {

        this.devices = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_device, null);
    }

    private void initEmptyView() {
        emptyView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_discover_device_empty, null);
        helperText = emptyView.findViewById(R.id.tv_discover_helper);
        // setFlags replaces all paint flags with underline only, which is why anti-aliasing is
        // switched back on in the next line.
        helperText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helperText.getPaint().setAntiAlias(true);
        // Clicks are routed through DelayedClickListener to this fragment's onClick.
        helperText.setOnClickListener(new DelayedClickListener(this));
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_all_device);
        adapter = new AllDeviceListAdapter(R.layout.item_all_device, devices);
        initEmptyView();
        // The adapter shows this view whenever its data is empty.
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter. It matches this list because setDevices
                // keeps both pointing at the same list.
                AbstractDevice device = devices.get(position);
                startActivity(WifiHistoryActivity.newIntent(getActivity(), device));
                // Finishing the host activity means the user does not return to this list from the
                // Wi-Fi history screen.
                requireActivity().finish();
            }
        });
    }

    public void setDevices(List<AbstractDevice> devices) {
        // The field is replaced before the adapter is updated, so later clicks index the new list
        // rather than the old one.
        this.devices = devices;
        adapter.setNewData(devices);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        // Only the help text registers this listener, so this is the only id handled.
        if (v.getId() == R.id.tv_discover_helper){
            startActivity(DiscoverDeviceHelpActivity.createIntent(getActivity()));
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
}
