/*
 * Shows the devices the current account owns, each with a short summary of who it is shared with,
 * and opens the share manager for a tapped device. Each time the fragment gains focus it fetches
 * the owned devices for the plugin service's model list, then sends a shared-user query for every
 * device without waiting for the others. Answers are collected in deviceMap under its lock. Once
 * every entry has a non-null summary, onAllLoaded is posted once to the UI thread, which copies
 * the entries into the adapter's list and clears the map.
 */
package com.gallanor.deviceshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common.CommonLazyFragment;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.device_service.utils.DeviceListUtil;
import com.gallanor.deviceshare.R;
import com.gallanor.deviceshare.activity.ShareManagerActivity;
import com.gallanor.deviceshare.adapter.ShareDeviceListAdapter;
import com.gallanor.deviceshare.entity.ShareAbstractDevice;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.gallanor.network.base.Callback;
import com.lanvirel.api.CommonHandler;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.share.SharedUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceListFragment extends CommonLazyFragment implements ShareDeviceListAdapter.OnItemClickListener, View.OnClickListener {

    private static final String TAG="DeviceListFragment";

    private RecyclerView deviceListView;
    private ShareDeviceListAdapter adapter;
    /**
     * Backing list for the adapter rows; onAllLoaded refills this same list on the UI thread, and
     * onItemClick looks up rows in it by position.
     */
    private List<ShareAbstractDevice> shareDevices = new ArrayList<>();
    private RelativeLayout emptyView, footerView;
    /**
     * Created in initViews; while it is showing, onFocus treats a load as still running and does
     * not start another.
     */
    private LoadingDialog loadingDialog;

    /** 用于将设备和对应的分享用户绑定，保持设备和用户对应关系 */
    private Map<AbstractDevice, ShareAbstractDevice> deviceMap = new LinkedHashMap<>();

    /** 本次加载是否已提交 onAllLoaded，访问时持有 deviceMap 锁 */
    private boolean allLoadedPosted = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_share, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initData();
    }

    private void initData() {
    }

    private void initViews(View view) {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        deviceListView = view.findViewById(R.id.share_device_list);
        deviceListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given shareDevices; onAllLoaded refills that same list object and then
        // calls notifyDataSetChanged.
        adapter = new ShareDeviceListAdapter(R.layout.share_device_list_item, shareDevices);
        deviceListView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        initEmptyView();
        adapter.setEmptyView(emptyView);
        initFooterView();
        adapter.setFooterView(footerView);
    }

    /** 初始化Adapter 的Footer View */
    private void initFooterView() {
        footerView = (RelativeLayout) LayoutInflater.from(requireActivity()).inflate(R.layout.device_share_layout_list_foot, null);
    }

    /** 初始化列表为空时，显示的view */
    private void initEmptyView() {
        emptyView = (RelativeLayout) LayoutInflater.from(requireActivity()).inflate(R.layout.layout_share_list_empty_view, null);
        TextView tvDesc = emptyView.findViewById(R.id.tv_empty_desc);
        tvDesc.setText(R.string.no_device_sub);
    }


    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rows follow deviceMap's insertion order, which is the order in which the owner device
        // list was returned.
        ShareAbstractDevice device = shareDevices.get(position);
        startActivity(ShareManagerActivity.createIntent(getActivity(), device.getAbstractDevice()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the loading dialog so it is not left on screen once this view is gone.
        dismissLoading();
    }

    @Override
    protected void onFocus() {
        super.onFocus();
        // A showing dialog means an earlier load has not finished; starting another would clear
        // deviceMap while that load's callbacks are still arriving.
        if (loadingDialog!=null && loadingDialog.isShowing()){
            return;
        }
        //加载列表
        loadDeviceList();
    }


    @Override
    public void onClick(View v) {
    }

    /** 加载设备列表 */
    private void loadDeviceList() {
        showLoading();
        // Each callback drops its result when the fragment is no longer added or is detached,
        // because the next steps use getActivity, which is null when the fragment has no host.
        DeviceListUtil.getMiotDevicesByOwner(RouterUtil.getPluginService().getModelList(), new Callback<List<AbstractDevice>>() {
            @Override
            public void onFailed(String s) {
                if (isAdded() && !isDetached()){
                    onLoadFailure();
                }else {
                    LogUtils.e(TAG,"getDeviceList: onFailed: fragment is removed! The result does not respond");
                }
            }

            @Override
            public void onSuccess(List<AbstractDevice> deviceList) {
                if (isAdded() && !isDetached()){
                    queryDeviceList(deviceList);
                }else {
                    LogUtils.e(TAG,"getDeviceList: onSucceed: fragment is removed! The result does not respond");
                }
            }
        });
    }


    /** 根据设备列表加载分享列表，循环遍历列表中所有设备，查询设备的共享用户 */
    private void queryDeviceList(List<AbstractDevice> devices) {

        LogUtils.d(TAG,"queryDeviceList: size = " + devices.size());

        // Resets under the same lock the share callbacks use: it drops entries from an earlier
        // round and re-arms the one-shot onAllLoaded flag.
        synchronized (deviceMap) {
            deviceMap.clear();
            allLoadedPosted = false;
        }

        // With no devices there are no share queries to wait for, so the else branch updates the
        // UI at once with an empty list.
        if (devices.size() > 0) {
            for (AbstractDevice device : devices) {
                //初始化中间实体类
                ShareAbstractDevice device1 = new ShareAbstractDevice();
                device1.setAbstractDevice(device);

                // Each entry starts with a null summary, so isAllSharedUsersLoaded counts it as
                // pending until its query answers.
                deviceMap.put(device, device1);

                // One query per device; each answer fills in only its own entry while holding the
                // deviceMap lock.
                MiDeviceManager.getInstance().querySharedUsers2(device, new CommonHandler<List<SharedUser>>() {
                    @Override
                    public void onSucceed(List<SharedUser> sharedUsers) {
                        if (isAdded() && !isDetached()) {
                            String user_summary = "";
                            String first_user = "";
                            // Only the first user is named. For users [A, B] the summary is
                            // device_share_txt formatted with A's name. An empty list leaves the
                            // summary empty, which still counts as loaded.
                            if (sharedUsers.size() > 0) {
                                first_user = sharedUsers.get(0).getUserName();
                                user_summary = getString(R.string.device_share_txt, first_user);
                            }

                            synchronized (deviceMap) {
                                // The key can be gone when a newer round has cleared the map or
                                // onAllLoaded has already moved the entries out; such answers
                                // change nothing.
                                if (deviceMap.containsKey(device)) {
                                    //绑定分享用户信息
                                    deviceMap.get(device).setSharedUsers(user_summary);
                                }

                                // The first answer that finds every entry filled posts
                                // onAllLoaded; later answers see allLoadedPosted set and skip it.
                                if (!allLoadedPosted && isAllSharedUsersLoaded()) {
                                    allLoadedPosted = true;
                                    onAllLoaded();
                                }
                            }
                        }else {
                            LogUtils.e(TAG,"queryDeviceList: onSucceed: fragment is removed! The result does not respond");
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isAdded() && !isDetached()) {
                            synchronized (deviceMap) {
                                // A failed query stores an empty summary, so the device is still
                                // listed and no longer holds back completion.
                                if (deviceMap.containsKey(device)) {
                                    //绑定分享用户信息
                                    deviceMap.get(device).setSharedUsers("");
                                }

                                if (!allLoadedPosted && isAllSharedUsersLoaded()) {
                                    allLoadedPosted = true;
                                    onAllLoaded();
                                }
                            }
                        }else {
                            LogUtils.e(TAG,"queryDeviceList: onFailed: fragment is removed! The result does not respond");
                        }
                    }
                });
            }
        } else {
            //直接显示缺省布局
            onAllLoaded();
        }
    }

    /** 检查所有的共享用户是否加载完成 */
    private boolean isAllSharedUsersLoaded(){
        // null marks an unanswered query and an empty string an answered one; an empty map counts
        // as fully loaded. Callers hold the deviceMap lock.
        if (deviceMap.size()>0){
            for (ShareAbstractDevice device : deviceMap.values()) {
                if (device.getSharedUsers()==null){
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setMessage(getString(R.string.toast_loading));
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    private void onLoadFailure() {
        // Runs on the UI thread because the network callback may arrive on another thread; the
        // caller reaches this only while the fragment is added.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e(TAG,"onLoadFailure: ");
                dismissLoading();
                showToast(R.string.network_error);
            }
        });
    }

    private void onAllLoaded(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG,"onAllLoaded: size = " + deviceMap.size());
                // Clearing first makes the new round replace the old rows; with an empty map the
                // adapter is notified with no rows.
                shareDevices.clear();
                //隐藏loading
                dismissLoading();
                if (deviceMap.size() > 0) {
                    shareDevices.addAll(deviceMap.values());
                    // Clearing after the copy means answers that arrive later find no key in
                    // deviceMap and change nothing.
                    deviceMap.clear();
                }

                adapter.notifyDataSetChanged();
            }
        });
    }
}
