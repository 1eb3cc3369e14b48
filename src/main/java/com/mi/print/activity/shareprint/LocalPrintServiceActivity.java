/*
 * Lists devices for a shared document and forwards the tapped device to sharePrintToDevice with
 * the size check on. onCreate reads the document from the intent and shows a loading dialog. It
 * then builds the title bar and list and loads devices with checkSingleDevice false, so a first
 * result of exactly one device is sent at once. Pull-to-refresh reloads with true, which only
 * updates the list. Both load callbacks move to the UI thread to dismiss the dialog and stop the
 * refresh spinner.
 */
package com.mi.print.activity.shareprint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.mibase.entity.device.MiDeviceEntity;
import com.gallanor.mibase.utils.DeviceListUtil;
import com.gallanor.network.base.Callback;
import com.mi.print.R;
import com.gallanor.devicemanager.adapter.DeviceListAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mi_home/activity/LocalPrintServiceActivity")
public class LocalPrintServiceActivity extends BasePrintServiceActivity implements View.OnClickListener {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mDeviceListView;
    private DeviceListAdapter mAdapter;

    /**
     * Each successful load replaces this list with the returned one.
     */
    private List<MiDeviceEntity> devices = new ArrayList<>();

    private void loadDeviceList(boolean checkSingleDevice) {
        DeviceListUtil.getAllDeviceList(new Callback<List<MiDeviceEntity>>() {
            @Override
            public void onSuccess(final List<MiDeviceEntity> result) {
                LocalPrintServiceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is shown only by onCreate, so later refresh loads find it
                        // already gone.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        devices = result;
                        mAdapter.setList(devices);

                        // 自动发送到指定设备
                        if (!checkSingleDevice && devices.size() == 1) {
                            // For example, a first load returning one device picks it and sends
                            // with the size check, while a refresh returning one device only shows
                            // it.
                            device = devices.get(0);
                            sharePrintToDevice(true);
                        }
                    }
                });
            }

            @Override
            public void onFailed(String error) {
                // On failure the list keeps its previous contents; only the loading indicators are
                // cleared.
                LocalPrintServiceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
        });
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        // This key carries the DocModuleResultEntity, which the base class reads for the path and
        // job type.
        docModuleResult = intent.getParcelableExtra("intent_key_file_path");
    }

    private void initTitleBar() {
        View titleBar = findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.common_bg_white));
        setImmersionBar(titleBar);

        TextView tvTitleBarTitle = findViewById(R.id.title_bar_title);
        tvTitleBarTitle.setText(R.string.select_device_title);
        // The return button goes through DelayedClickListener into this activity's onClick.
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
    }

    private void initView() {
        mDeviceListView = findViewById(R.id.rv_device_list);
        mDeviceListView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new DeviceListAdapter(R.layout.item_device_list);
        // This must run before setEmptyView below so that emptyView is not null.
        initEmptyView();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list set by the last
                // successful load.
                device = (MiDeviceEntity) mAdapter.getData().get(position);
                sharePrintToDevice(true);
            }
        });
        mAdapter.setEmptyView(emptyView);
        mDeviceListView.setAdapter(mAdapter);

        mRefreshLayout = findViewById(R.id.swipeRefresh);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // true turns off the single-device auto-send on refresh.
                loadDeviceList(true);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_print_service);
        // The dialog is created and initView runs before loadDeviceList, because the load
        // callbacks use the dialog, the refresh layout and the adapter.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        loadIntentData();
        initTitleBar();
        initView();
        loadDeviceList(false);
    }
}
