/*
 * Entry screen for sharing a device: it reads the device passed in the launching intent and opens
 * either the share management screen or the share-by-account screen with it. A recycler view is
 * wired to a list of shared users through DeviceShareAdapter. Clicks on the back arrow and on the
 * two rows are dispatched by view id in onClick.
 */
package com.gallanor.deviceshare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.deviceshare.BaseActivity;
import com.gallanor.deviceshare.R;
import com.gallanor.deviceshare.adapter.DeviceShareAdapter;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.share.SharedUser;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter path by which other modules open this screen without referencing the class.
 */
@Route(path = "/deviceshare/activity/DeviceShareActivity")
public class DeviceShareActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout shareManagerView, miAccountView;

    private RecyclerView recyclerView;
    private DeviceShareAdapter adapter;
    private List<SharedUser> sharedUsers;
    private LoadingDialog loadingDialog;
    private AbstractDevice device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_device_share);
        // Created before initView because the adapter is built around this same list instance; any
        // later change to the list needs an adapter notify before it shows.
        sharedUsers = new ArrayList<>();

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        initView();
        initData();
    }

    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
        TextView textView = findViewById(R.id.title_bar_title);
        textView.setText("设备共享");

        shareManagerView = findViewById(R.id.ll_share_manager);
        shareManagerView.setOnClickListener(new DelayedClickListener(this));
        miAccountView = findViewById(R.id.ll_mi_account);
        miAccountView.setOnClickListener(new DelayedClickListener(this));
        recyclerView = findViewById(R.id.recent_contacts_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceShareAdapter(this, R.layout.layout_shared_item, sharedUsers);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            finish();
        } else if (v.getId() == R.id.ll_share_manager) {
            Intent sharedManagerIntent = new Intent(this, ShareManagerActivity.class);
            // ShareManagerActivity gets the device under the literal key this screen reads it
            // from, not under KEY_DEVICE.
            sharedManagerIntent.putExtra("intent_key_mi_device", device);
            startActivity(sharedManagerIntent);
        } else if (v.getId() == R.id.ll_mi_account) {
            Intent sharedMiIntent = new Intent(this, ShareByMiAccountActivity.class);
            // ShareByMiAccountActivity reads the device with KEY_DEVICE, so the key here must
            // match.
            sharedMiIntent.putExtra(KEY_DEVICE, device);
            startActivity(sharedMiIntent);
        }
    }

    private void initData() {
        // Runs after initView. If the extra is missing, device is null and onClick forwards that
        // null as it is.
        device = getIntent().getParcelableExtra("intent_key_mi_device");

    }
}
