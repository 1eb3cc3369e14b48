/*
 * Shows the detail page for a device whose model matches the LAMBIC type: firmware version, Wi-Fi
 * Direct password, toner (OPC) status and device name, plus rows that rename, delete or open help
 * and web pages. initView finds the views, routes clicks to onClick and starts three loading
 * spinners. initData asks the shared DeviceAccessoryStatusHelper to fetch the password and
 * firmware info. The replies are handled by observers on LiveDataBus keys, which fill the rows and
 * stop their spinners. Each polling-status event triggers an OPC life fetch, whose reply is
 * handled on its own key.
 */
package com.gallanor.device_detail_module.Fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.FwInfoEntity;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.R;
import com.gallanor.device_detail_module.callback.DeviceDetailCommonCallback;
import com.gallanor.device_detail_module.entity.LagerOpcStatusEntity;
import com.gallanor.device_detail_module.entity.LambicWifiInfoEntity;
import com.gallanor.device_detail_module.utils.DeviceAccessoryStatusHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.log.LogUtils;

import java.util.Objects;

/**
 * Describe: Lambic Fragment.
 */
public class LambicFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private RelativeLayout inkCyanLayout;
    private RelativeLayout fwVersionLayout;
    private TextView inkCyanText;
    private TextView deviceNameText;
    private TextView wifiDirectText;
    private TextView fwVersionText;
    private ImageView inkCyanArrow;
    private ImageView cyanLifePoint;
    private ImageView fwVersionPoint;
    private ImageView fwVersionLoading;
    private ImageView inkCyanLoading;
    private ImageView wifiDirectLoading;
    private ImageView fwVersionArrow;
    private ImageView wifiDirectArrow;
    /**
     * Last firmware entity received from the bus. It is null until the first firmware event
     * arrives, and it is passed as is to buildFwUpdateUrl when the firmware row is tapped.
     */
    private FwInfoEntity fwInfo;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container; the SuppressLint above silences the lint warning about that.
        rootView = inflater.inflate(R.layout.device_detail_module_layout_lambic, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be looked up before any handler writes to them, so initView runs before the
        // observers are registered and before the first load.
        initView();
        observeBusEvents();
        // A fragment created hidden skips the first load; onHiddenChanged(false) performs it
        // later.
        if (!isHidden()) {
            initData();
        }
     }

    private void initView(){
        // One rotate animation with a linear interpolator is shared by all three loading spinners.
        Animation rotate = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_rotate360);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        LoadingDialog renameLoadingDialog = new LoadingDialog(Objects.requireNonNull(requireActivity()));
        renameLoadingDialog.setMessage(getString(R.string.toast_loading));
        renameLoadingDialog.setCancelable(false);
        renameLoadingDialog.setCanceledOnTouchOutside(false);
        inkCyanLayout = rootView.findViewById(R.id.ink_cyan_layout);
        // Clickable rows pass through DelayedClickListener, which wraps this fragment, so they all
        // end in onClick below.
        inkCyanLayout.setOnClickListener(new DelayedClickListener(this));
        rootView.findViewById(R.id.layout_device_name).setOnClickListener(new DelayedClickListener(this));
        fwVersionLayout = rootView.findViewById(R.id.layout_fw_version);
        fwVersionLayout.setOnClickListener(new DelayedClickListener(this));
        rootView.findViewById(R.id.layout_device_about).setOnClickListener(new DelayedClickListener(this));
        rootView.findViewById(R.id.layout_device_delete).setOnClickListener(new DelayedClickListener(this));
        inkCyanText = rootView.findViewById(R.id.tv_ink_cyan);
        deviceNameText = rootView.findViewById(R.id.tv_device_name);
        wifiDirectText = rootView.findViewById(R.id.tv_device_wifidirect);
        wifiDirectText.setOnClickListener(new DelayedClickListener(this));
        fwVersionText = rootView.findViewById(R.id.tv_fw_version);
        inkCyanArrow = rootView.findViewById(R.id.iv_ink_cyan_arrow);
        cyanLifePoint = rootView.findViewById(R.id.iv_point_cyan_life);
        fwVersionPoint = rootView.findViewById(R.id.iv_point_fw_version);
        fwVersionLoading = rootView.findViewById(R.id.iv_fwversion_loading);
        inkCyanLoading = rootView.findViewById(R.id.iv_ink_cyan_loading);
        wifiDirectLoading = rootView.findViewById(R.id.iv_wifidirect_loading);
        wifiDirectArrow = rootView.findViewById(R.id.iv_device_wifidirect_arrow);
        fwVersionArrow = rootView.findViewById(R.id.iv_fwversion_arrow);

        // Each spinner runs until its matching bus handler calls hideWithAnimation: firmware, OPC
        // life and Wi-Fi Direct respectively.
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showWithAnimation(fwVersionLoading, rotate);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showWithAnimation(inkCyanLoading, rotate);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showWithAnimation(wifiDirectLoading, rotate);
        rootView.findViewById(R.id.iv_question).setOnClickListener(new DelayedClickListener(this));
    }

    private void initData(){
        MiDeviceEntity device = ModuleConfig.getCurrentDevice();
        // Fetches are only issued when a current device exists and its model equals the LAMBIC
        // model string; otherwise the rows keep their spinners.
        if (null != device && device.getDeviceModel().equals(DeviceType.LAMBIC.getModel())) {
            DeviceAccessoryStatusHelper.getInstance(requireActivity()).fetchWifiDirectPassword();
            DeviceAccessoryStatusHelper.getInstance(requireActivity()).fetchFirmwareInfo(requireActivity());
            deviceNameText.setText(ModuleConfig.getCurrentDevice().getDeviceName());
        }
    }

    private void observeBusEvents(){
        // These observers use the fragment's view lifecycle owner, so they are removed when this
        // fragment's view is destroyed.
        LiveDataBus.INSTANCE.with("REFRESH_HOME_DEVICE").observe(getViewLifecycleOwner(), this::onDeviceRefresh);
        // The polling event is registered with observeStick and the extra true flag, unlike the
        // other keys, which use plain observe.
        LiveDataBus.INSTANCE.with("EVENT_POLLING_LOCAL_STATUS_NEW").observeStick(getViewLifecycleOwner(), this::onPollingStatus, true);
        LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_LAMBIC_FW_INFO").observe(getViewLifecycleOwner(), this:: onFwInfoReceived);
        LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_LAMBIC_WIFI_PASSWORD").observe(getViewLifecycleOwner(), this:: onWifiInfoReceived);
        LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_OPC_LIFE").observe(getViewLifecycleOwner(), this:: onOpcLifeReceived);
    }

    /**
     * The event payload is only checked for null; the model check is made against ModuleConfig's
     * current device, not against the payload.
     */
    private void onDeviceRefresh(MiDeviceEntity currentDevice) {
        if (null != currentDevice) {
            if (null != ModuleConfig.getCurrentDevice() && ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAMBIC.getModel())) {
                initData();
            }
        }
    }

    /**
     * Passes the HP status part of each polling snapshot to fetchOpcLife. The resulting status is
     * handled by onOpcLifeReceived.
     */
    private void onPollingStatus(PrinterStatusHTEntity pollingEntity) {
        if (null !=ModuleConfig.getCurrentDevice() && ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAMBIC.getModel())) {
            DeviceAccessoryStatusHelper.getInstance(requireActivity()).fetchOpcLife(pollingEntity.getHpStatusEntity());
        }
    }
    private void onFwInfoReceived(FwInfoEntity fwInfoEntity){
        if(null !=ModuleConfig.getCurrentDevice() && ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAMBIC.getModel())) {
            fwInfo=fwInfoEntity;
            LogUtils.e("fwInfoEntity==>" + fwInfoEntity);
            // If an upgrade is available the row shows the "new version" string and a red point;
            // otherwise it shows the current version, e.g. the reported version text with the
            // point gone.
            fwVersionText.setText(fwInfoEntity.isUpgrade() ? getString(R.string.device_detail_new_fw_version) : fwInfoEntity.getCurrentFwVersion());
            fwVersionPoint.setVisibility(fwInfoEntity.isUpgrade() ? View.VISIBLE : View.GONE);
            // When the current version equals the "unknown" string, the arrow is hidden and the
            // row is disabled, so a tap cannot build an update URL.
            fwVersionArrow.setVisibility(fwInfoEntity.getCurrentFwVersion().equals(getString(R.string.device_detail_ink_unknow)) ? View.GONE : View.VISIBLE);
            fwVersionLayout.setEnabled(!fwInfoEntity.getCurrentFwVersion().equals(getString(R.string.device_detail_ink_unknow)));
            DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(fwVersionLoading);
        }
        
    }
    /**
     * Like onFwInfoReceived, this ignores the event unless the current device is still a LAMBIC
     * model.
     */
    private void onWifiInfoReceived(LambicWifiInfoEntity lambicWifi){
        if(null !=ModuleConfig.getCurrentDevice() && ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAMBIC.getModel())) {
            // On failure the "unknown" string is shown in place of the password. A tap on this
            // text then copies nothing.
            wifiDirectText.setText(lambicWifi.isOnSuccess() ? lambicWifi.getHpWifiDirectEntity().getPassword() : getString(R.string.device_detail_ink_unknow));
            // The arrow is shown only when the password was fetched successfully.
            wifiDirectArrow.setVisibility(lambicWifi.isOnSuccess() ? View.VISIBLE : View.GONE);
            DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(wifiDirectLoading);
        }
    }
    /**
     * Unlike the two handlers above, this applies any event without checking the current device
     * model.
     */
    private void onOpcLifeReceived(LagerOpcStatusEntity lagerOpcStatusEntity){
        inkCyanText.setText(lagerOpcStatusEntity.getTonerStatus());
        // isTonerJumpBuy drives three things together: the arrow, the point and whether the row is
        // clickable. When it is false the row only shows the status text.
        inkCyanArrow.setVisibility(lagerOpcStatusEntity.isTonerJumpBuy() ? View.VISIBLE : View.GONE);
        inkCyanLayout.setEnabled(lagerOpcStatusEntity.isTonerJumpBuy());
        cyanLifePoint.setVisibility(lagerOpcStatusEntity.isTonerJumpBuy() ? View.VISIBLE : View.GONE);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(inkCyanLoading);
    }
    @Override
    public void onClick(View view) {
        // Dispatches by view id. An id with no matching branch is ignored.
        if (view.getId() == R.id.ink_cyan_layout) {
            DeviceAccessoryStatusHelper.getInstance(requireActivity()).openAccessoryPurchaseUrl(requireActivity());
        } else if (view.getId() == R.id.layout_device_name) {
            renameDevice();
        } else if (view.getId() == R.id.layout_fw_version) {
            // fwInfo can still be null here if the row is tapped before any firmware event; a null
            // or empty URL is caught by the isEmpty check below.
            String webUrl = DeviceAccessoryStatusHelper.getInstance(requireActivity()).buildFwUpdateUrl(fwInfo);
            if (!TextUtils.isEmpty(webUrl)) {
                // Opens the web view route with the built URL passed under the intent_key_web_url
                // extra.
                ARouter.getInstance().build("/mibase/activity/WebViewActivity").withString("intent_key_web_url", webUrl).navigation();
            }

        } else if (view.getId() == R.id.layout_device_about) {
            ARouter.getInstance().build("/Device_detail/DeviceAboutActivity").navigation();
        } else if (view.getId() == R.id.layout_device_delete) {
            deleteDevice();
        } else if (view.getId() == R.id.iv_question) {
            ARouter.getInstance().build("/hpbase/activity/HpDirectPasswordHelpActivity").navigation();
        }else if (view.getId() == R.id.tv_device_wifidirect) {
            // Copies the label text, unless it shows the "unknown" placeholder.
            if (getString(R.string.device_detail_ink_unknow).contentEquals(wifiDirectText.getText())) {
                return;
            }
            // Reached only when the label holds something other than the "unknown" placeholder,
            // normally the fetched password.
            ClipboardManager cmb = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cmb.setPrimaryClip(ClipData.newPlainText("text", wifiDirectText.getText()));
            // Confirms the copy to the user once the clip has been set.
            GallanorToast.toast(getString(R.string.device_detail_wifidirect_copy_toast));
        }
    }

    private void deleteDevice() {
        // Shows a confirmation dialog with the delete title and text. The success callback does
        // nothing in this fragment; a failure shows the generic "operation failed" toast.
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showDeleteConfirmDialog(requireActivity(), getString(R.string.xh_app_dialog_title_md_delete), getString(R.string.xh_app_dialog_text_md_delete), new DeviceDetailCommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                GallanorToast.toast(requireActivity().getString(R.string.xh_app_toast_operation_failed));
            }
        });

    }

    private void renameDevice() {
        // On success the name label is updated directly with the new name, without calling
        // initData again. On failure a "save failed" toast is shown.
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showRenameDialog(requireActivity(), new DeviceDetailCommonCallback<String>() {
            @Override
            public void onSuccess(String newName) {
                deviceNameText.setText(newName);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                GallanorToast.toast(requireActivity().getString(R.string.toast_save_fail));
            }
        });

    }

    /**
     * Reloads each time the fragment becomes visible again. initView is not rerun here, so the
     * loading animations started there are not restarted by this reload.
     */
    @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (!hidden){
                initData();
            }
        }
    
}
