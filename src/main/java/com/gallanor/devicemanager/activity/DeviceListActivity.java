/*
 * Screen listing the known devices, where tapping a row makes it the current device and the add
 * button starts the connect-device flow. onCreate builds the title bar and views, starts observing
 * the device list, then binds DeviceManageService. Pull-to-refresh only asks the bound service for
 * all devices. New lists arrive on the bus key REFRESH_HOME_DEVICE_LIST and go through
 * updateDeviceList, which is also the only place that stops the refresh spinner. A changed
 * selection is written to ModuleConfig and posted on REFRESH_HOME_DEVICE before the screen closes.
 */
package com.gallanor.devicemanager.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.ConnectDeviceService;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.comres.type.AppType;
import com.gallanor.device_service.service.DeviceManageService;
import com.gallanor.devicemanager.R;
import com.gallanor.devicemanager.adapter.DeviceListAdapter;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.listener.DelayedItemClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.log.LogUtils;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;

@Route(path = "/device_manager/DeviceListActivity")
public class DeviceListActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = DeviceListActivity.class.getSimpleName();

    private DeviceListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Stays null until onServiceConnected runs; refreshDeviceList checks it, so a pull before
     * binding completes sends no request.
     */
    private DeviceManageService.DeviceManageServiceBinder serviceBinder;
    private ServiceConnection serviceConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dm_activity_device_list);

        initTitleBar();
        initView();
        // Must follow initView, because the first updateDeviceList call dereferences
        // swipeRefreshLayout and adapter.
        initData();
        bindDeviceService();
    }

    private void bindDeviceService() {
        Intent intent = new Intent(this, DeviceManageService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LogUtils.w(TAG, "onServiceConnected name = " + name);
                serviceBinder = (DeviceManageService.DeviceManageServiceBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtils.w(TAG, "onServiceDisconnected name = " + name);
            }
        };
        // BIND_AUTO_CREATE creates the service if needed; the connection kept in serviceConnection
        // is released in onDestroy.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void initTitleBar() {
        LinearLayout titleBar = findViewById(R.id.title_bar);
        setImmersionBar(titleBar);
        TextView titleBarTitle = findViewById(R.id.title_bar_title);
        titleBarTitle.setText(R.string.device_list_title);
        // The listener wraps this activity, so taps on the return button reach onClick, which
        // finishes the screen.
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
    }

    private void initView() {
        findViewById(R.id.btn_add_printer).setOnClickListener(this);
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(this::refreshDeviceList);

        adapter = new DeviceListAdapter(R.layout.item_device_list);
        // The adapter uses this value to mark the current row; this class reads it only here and
        // never updates it.
        adapter.setCurrentDevice(ModuleConfig.getCurrentDevice());
        RecyclerView rvDeviceList = findViewById(R.id.rv_device_list);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        rvDeviceList.setAdapter(adapter);
        adapter.setOnItemClickListener(new DelayedItemClickListener(this::onDeviceItemClick));

        // Looked up again only to give the title bar the grey background after initTitleBar has
        // configured it.
        LinearLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
    }

    /**
     * Completion callback handed to ConnectDeviceService; it logs the result and forwards it to
     * the MiHome service, returning null where the Kotlin function type expects Unit.
     */
    private static Unit onConnectCompleted(Activity resultContext, ConnectDeviceResultEntity resultEntity) {
        LogUtils.e("result==>" + resultEntity.toString());
        RouterUtil.getMiHomeService().connectDeviceCompleted(resultContext,resultEntity);
        return null;
    }

    /**
     * Back-to-home callback; it ignores the context argument and leaves the navigation to the
     * MiHome service.
     */
    private static  Unit backToHome(Context context){
        RouterUtil.getMiHomeService().back2Home();
        return null;
    }

    private void initData() {
        observeDeviceList();
    }

    /**
     * Fills the list once from ModuleConfig, then subscribes to the bus key so each list posted
     * there replaces it; the payload is cast to List<MiDeviceEntity> without a check.
     */
    private void observeDeviceList() {
        // 第一次打开页面
        updateDeviceList(ModuleConfig.getDeviceList());

        // 监听设备列表的变动
        LiveDataBus.INSTANCE.with("REFRESH_HOME_DEVICE_LIST").observeStick(this, entities -> updateDeviceList((List<MiDeviceEntity>) entities), true);
    }

    /**
     * Turns the swipe spinner off before swapping data, so a refresh ends only when a new list is
     * delivered here.
     */
    private void updateDeviceList(List<MiDeviceEntity> deviceList) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        adapter.setList(deviceList);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_add_printer) {
            addPrinter();
        } else if (i == R.id.title_bar_return) {
            finish();
        }
    }

    /**
     * Logs two tap events and registers both callbacks before opening, so the connect flow can
     * report back. It then picks the entry point by app type: JiYin calls open(), and any other
     * type calls openConnectDevice with a new default arguments entity.
     */
    private void addPrinter() {
        MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_PRINT_LIST_ADD_PRINTER");
        DataCollectAgent.onEvent("HTHomeSpace_AddPrinter");

        ConnectDeviceService connectDeviceService = RouterUtil.getConnectDeviceService();
        connectDeviceService.setCompletedResponse(DeviceListActivity::onConnectCompleted);
        connectDeviceService.setBackHomeResponse(DeviceListActivity::backToHome);
        if (ModuleConfig.getAppType() == AppType.JiYin) {
            connectDeviceService.open();
        } else {
            ConnectDeviceArgumentsEntity entity = new ConnectDeviceArgumentsEntity();
            connectDeviceService.openConnectDevice(entity);
        }
    }

    /**
     * Compares device IDs with Objects.equals, so two null IDs count as equal. Example: if the
     * current ID is A, tapping B sets B as current and posts it, while tapping A posts nothing.
     * Either way the screen finishes.
     */
    private void onDeviceItemClick(BaseQuickAdapter adapter, View view, int position) {
        MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_PRINT_LIST_CHOOSE");

        MiDeviceEntity item = this.adapter.getItem(position);
        MiDeviceEntity currentDevice = ModuleConfig.getCurrentDevice();
        if (!Objects.equals(currentDevice.getDeviceId(), item.getDeviceId())) {
            ModuleConfig.setCurrentDevice(item);
            LiveDataBus.INSTANCE.with("REFRESH_HOME_DEVICE").postStickData(item);
        }
        finish();
    }

    private void refreshDeviceList() {
        if (serviceBinder != null) {
            serviceBinder.getAllDeviceList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made by bindDeviceService during onCreate.
        unbindService(serviceConnection);
    }
}
