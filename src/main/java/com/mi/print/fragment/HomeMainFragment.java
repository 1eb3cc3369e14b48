/*
 * Shows the user's printers in a swipe-to-refresh list and opens the screen that fits a tapped
 * entry's IoT type and model string. The list is fetched through DeviceListUtil in four cases:
 * when the view is created, when the fragment is shown again, on a pull-to-refresh, and from a
 * Timer. startAutoRefresh starts that Timer on resume and onFragmentPaused cancels it. Results are
 * applied on the UI thread to devices and the adapter, whose empty view holds an add-printer
 * button. The title bar offers a QR scan that needs the camera permission, and an option popup.
 */
package com.mi.print.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common_config.api.ConnectDeviceApi;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.listener.DelayedItemClickListener;
import com.gallanor.foundation.listener.OnPermissionListener;
import com.gallanor.ginger.GBaseFragment;
import com.gallanor.ginger.GingerMainActivity;
import com.gallanor.ginger.Utils.RnHandleUtil;
import com.gallanor.ginger.common.utils.log.MobclickAgentUtils;
import com.gallanor.mibase.activity.scan_print.ScanQrCodeActivity;
import com.gallanor.mibase.constant.ConstantMiBase;
import com.gallanor.mibase.entity.device.MiDeviceEntity;
import com.gallanor.mibase.utils.DeviceListUtil;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.mires.entity.sensors.SensorsConstant;
import com.gallanor.mires.entity.sensors.other.ButtonClick;
import com.gallanor.mires.event.SharePrintEntity;
import com.gallanor.mires.widget.netstate.NetworkState;
import com.gallanor.network.base.Callback;
import com.mi.print.R;
import com.mi.print.activity.LagerDeviceActivity;
import com.mi.print.activity.LambicDeviceActivity;
import com.mi.print.adapter.DeviceListAdapter;
import com.mi.print.widget.OptionPopup;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeMainFragment extends GBaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RelativeLayout emptyView;
    private FrameLayout moreContainer;
    private SwipeRefreshLayout refreshLayout;

    private OptionPopup optionPopup;
    private NetworkState networkState;
    private DeviceListAdapter deviceAdapter;

    /**
     * The list from the last successful fetch; each success replaces it whole and never merges it.
     */
    private List<MiDeviceEntity> devices = new ArrayList<>();
    private boolean loadingDevices = false;

    private Timer refreshTimer;
    private TimerTask refreshTask;
    /**
     * Period of the auto-refresh timer: with 30000 a fetch runs every 30 seconds, after a first
     * one 20 ms after scheduling.
     */
    private int refreshIntervalMs = 30000;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_main, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView creates refreshLayout before initRefreshListener attaches to it,
        // and the adapter exists before loadDevices can deliver results.
        initTitleBar(view);
        initView(view);
        initRefreshListener();
        initOptionPopup();
        loadDevices();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible starts a fetch; hiding the fragment does nothing here.
        if (!hidden) {
            loadDevices();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the callback of the NetworkState built in initTitleBar, so it relies on
        // onViewCreated having run.
        networkState.unregisterNetworkCallback();
    }

    @Override
    protected void onFragmentPaused() {
        super.onFragmentPaused();
        // Stops periodic fetching while paused. Both timer and task are cancelled, and
        // startAutoRefresh builds new instances on resume, because a cancelled Timer cannot be
        // scheduled again.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (refreshTask != null) {
            refreshTask.cancel();
        }
    }

    @Override
    protected void onFragmentResumed() {
        super.onFragmentResumed();
        startAutoRefresh();
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        deviceAdapter = new DeviceListAdapter(R.layout.item_device_list);
        deviceAdapter.setEmptyView(createEmptyView());
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_device_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.Z(new DelayedItemClickListener(new DelayedItemClickListener.onDelayItemClick() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgentUtils.onEvent(getHostContext(), "GINGER_TAP_EVENT_PRINT_LIST_CHOOSE");
                Intent intent;
                MiDeviceEntity device = deviceAdapter.getItem(position);
                // Taps are routed by IoT type first, then by model string: MIOT devices of model
                // gallanor.printer.rmy go through the plugin loader, other MIOT devices open
                // LagerDeviceActivity, and non-MIOT ginger and lambic models open their own
                // activities.
                int type = device.getIotType();
                if (type == ConstantMiBase.IOT_TYPE_MIOT) {
                    if (device.getDeviceModel().equals("gallanor.printer.rmy")) {
                        AbstractDevice abstractDevice = deviceAdapter.getItem(position).getAbstractDevice();
                        SharePrintEntity sharePrintEntity = new SharePrintEntity("", 0);
                        RnHandleUtil.getInstance(getHostContext()).loadPlugin(getHostContext(), abstractDevice, sharePrintEntity, new RnHandleUtil.LoadPluginCallback() {
                            @Override
                            public void onFailed() { }
                            @Override
                            public void onSuccess() {

                            }
                        });
                        // Returns before startActivity because this model is opened through
                        // RnHandleUtil and not through an intent; both plugin callbacks do
                        // nothing.
                        return;
                    }
                    // Every branch uses the same extra key with a different payload: the abstract
                    // device here, the device from getGallanorDevice for ginger, and the whole
                    // MiDeviceEntity for lambic.
                    intent = new Intent(getHostContext(), LagerDeviceActivity.class);
                    intent.putExtra("intent_key_device", deviceAdapter.getItem(position).getAbstractDevice());
                } else if (device.getDeviceModel().equals("gallanor.printer.ginger")) {
                    intent = new Intent(getHostContext(), GingerMainActivity.class);
                    intent.putExtra("intent_key_device", deviceAdapter.getItem(position).getGallanorDevice());
                } else if (device.getDeviceModel().equals("gallanor.printer.lambic")) {
                    intent = new Intent(getHostContext(), LambicDeviceActivity.class);
                    intent.putExtra("intent_key_device", deviceAdapter.getItem(position));
                } else {
                    // Any other non-MIOT model is ignored and no screen opens.
                    return;
                }
                startActivity(intent);
            }
        }));
    }

    private void initTitleBar(View view) {
        TextView titleBarTitle = view.findViewById(R.id.title_bar_title);
        titleBarTitle.setText(getString(R.string.mi_print_title));

        View scanQrCode = view.findViewById(R.id.title_bar_scan);
        // Both title-bar buttons send clicks to onClick, which tells them apart by view id.
        scanQrCode.setOnClickListener(this);

        moreContainer = view.findViewById(R.id.title_bar_more);
        moreContainer.setOnClickListener(this);

        networkState = new NetworkState(view.findViewById(R.id.title_bar));
    }

    private void initOptionPopup() {
        optionPopup = new OptionPopup(getHostContext());
        // 设置PopupWindow显示位置
        optionPopup.setPopupGravity(Gravity.RIGHT|Gravity.TOP);
        // 点击空白是否消失
        optionPopup.setOutSideDismiss(true);
        // 背景色
        optionPopup.setBackgroundColor(getResources().getColor(R.color.black_40_transparent));
    }

    private void initRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDevices();
            }
        });
    }

    private void startAutoRefresh() {
        // Cancels any earlier timer and task first, so repeated resumes cannot leave two timers
        // fetching side by side.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        if (refreshTask != null) {
            refreshTask.cancel();
        }

        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                loadDevices();
            }
        };

        // TimerTask.run executes on the Timer's background thread and not on the UI thread, so
        // loadDevices must post all view work back through runOnUiThread.
        refreshTimer.schedule(refreshTask, 20, refreshIntervalMs);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // rv_add_printer is the button inside the adapter's empty view, wired in createEmptyView,
        // and not part of the title bar.
        if (id == R.id.rv_add_printer) {
            startAddPrinter();
        } else if (id == R.id.title_bar_scan) {
            ButtonClick buttonClick = new ButtonClick(SensorsConstant.MAIN_ACTIVITY_URL, "扫一扫", SensorsConstant.SCAN_QRCODE_ACTIVITY_URL);
            // Tracks a ButtonClick event that names the main page as source and the scan page as
            // target before the permission check starts.
            DataCollectAgent.trackWithProperties("ButtonClick", new Gson().z(buttonClick));
            startScanQrCode();
        } else if (id == R.id.title_bar_more) {
            optionPopup.showPopupWindow();
        }
    }

    private View createEmptyView() {
        View emptyView = LayoutInflater.from(getHostContext()).inflate(R.layout.layout_main_empty, null);
        // The emptyView field holds the add-printer button and not the inflated root; its clicks
        // pass through DelayedClickListener to onClick.
        this.emptyView = emptyView.findViewById(R.id.rv_add_printer);
        this.emptyView.setOnClickListener(new DelayedClickListener(this));
        return emptyView;
    }

    private void startAddPrinter() {
        MobclickAgentUtils.onEvent(getHostContext(), "GINGER_TAP_EVENT_PRINT_LIST_ADD_PRINTER");
        DataCollectAgent.track("HTHomeSpace_AddPrinter");
        ConnectDeviceApi.startModuleActivity(new ConnectDeviceArgumentsEntity(), new ConnectDeviceApi.ConnectDeviceCallback() {
            @Override
            public void onResult(Activity activity, ConnectDeviceResultEntity entity) {
                // Once the connect flow reports a result, navigation continues from the activity
                // that flow passes back.
                MiRouterManager.navigateAfterConnect(activity);
            }
        });
    }

    private void startScanQrCode() {
        // Request code 1007 links the grant to this call, and onGranted checks it before opening
        // the scanner; a denial shows a missing-permission dialog.
        checkAndRequestPermission(Manifest.permission.CAMERA,
                getString(R.string.allow_camera_permission_txt), 1007,
                new OnPermissionListener() {
                    @Override
                    public void onDenied(int requestCode) {
                        showLackPermissionDialog(getString(R.string.no_camera_permission_txt));
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        if (requestCode == 1007) {
                            Intent intent = new Intent(getHostContext(), ScanQrCodeActivity.class);
                            getHostContext().startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Asks DeviceListUtil for the full device list and applies the result in its callback. It is
     * called from the UI thread and from the timer thread.
     */
    private synchronized void loadDevices() {
        DeviceListUtil.fetchDeviceList(new Callback<List<MiDeviceEntity>>() {
            @Override
            public void onSuccess(List<MiDeviceEntity> loaded) {
                // The adapter and refresh spinner must be updated on the main thread. A result
                // that arrives after the fragment is detached is dropped.
                Activity activity = getActivity();
                // If the fragment has no activity when the callback runs, there is nowhere to post
                // UI work, so the result is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is only cleared here. The shown code never sets it to
                        // refreshing, so it runs only after a user swipe.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        // devices is set before the adapter gets the list, so both refer to the
                        // latest fetch.
                        devices = loaded;
                        deviceAdapter.setList(devices);
                    }
                });
            }

            // On failure the current list stays, and a running swipe spinner is stopped.
            @Override
            public void onFailed(String errInfo) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
        });
    }
}
