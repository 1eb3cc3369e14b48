/*
 * Shows the settings screen for the current device, but only while its model matches
 * DeviceType.GINGER. The settings are the device name, the two cartridge rows, firmware version,
 * Wi-Fi Direct password and quiet mode. Results arrive as LiveDataBus events that the private
 * update methods write into the views. Those methods also keep the latest firmware, cartridge and
 * Wi-Fi Direct entities and a printerReady flag, which the click and switch handlers later read.
 * initData asks DeviceAccessoryStatusHelper for the firmware and Wi-Fi Direct data. Each local
 * printer status event asks the helper for cartridge status through updateHpStatus. initView must
 * run before observeLiveData, because every handler writes to views that initView looks up.
 */
package com.gallanor.device_detail_module.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.FwInfoEntity;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.entity.PrinterStatusType;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.entity.hp.HpWifiDirectEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.R;
import com.gallanor.device_detail_module.activity.WifiDirectSetActivity;
import com.gallanor.device_detail_module.callback.DeviceDetailCommonCallback;
import com.gallanor.device_detail_module.entity.GingerCartridgeStatusEntity;
import com.gallanor.device_detail_module.entity.LambicWifiInfoEntity;
import com.gallanor.device_detail_module.utils.DeviceAccessoryStatusHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Objects;

public class GingerFragment extends BaseFragment  implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private View rootView;
    private TextView deviceNameText;
    private TextView blackCartridgeText;
    private TextView cmyCartridgeText;
    private TextView fwVersionText;
    private TextView wifiDirectText;
    private SwitchButton quietModeSwitch;
    private RelativeLayout blackCartridgeLayout;
    private RelativeLayout cmyCartridgeLayout;
    private RelativeLayout fwVersionLayout;
    private RelativeLayout wifiDirectLayout;
    private ImageView fwVersionPoint;
    private ImageView blackCartridgePoint;
    private ImageView cmyCartridgePoint;
    private ImageView blackCartridgeArrow;
    private ImageView cmyCartridgeArrow;
    private ImageView wifiDirectPoint;
    private ImageView wifiDirectArrow;
    private ImageView fwVersionLoading;
    private ImageView blackCartridgeLoading;
    private ImageView cmyCartridgeLoading;
    private ImageView fwVersionArrow;
    private LoadingDialog loadingDialog;
    /**
     * Starts false and becomes true on the first GINGER status that is neither CONNECTING nor
     * OFFLINE. Nothing shown sets it back to false. Quiet-mode changes are sent only while it is
     * true.
     */
    private boolean printerReady = false;

    /**
     * Latest entity from the ink-life event; null until the first one arrives, and until then
     * clicks on both cartridge rows are ignored.
     */
    private GingerCartridgeStatusEntity cartridgeStatus;

    /**
     * Replaced only by successful Wi-Fi results, so a later failure keeps the earlier entity. It
     * is passed to WifiDirectSetActivity when the row is clicked.
     */
    private HpWifiDirectEntity wifiDirectEntity;
    /**
     * Last firmware info received; handed to buildFwUpdateUrl when the firmware row is clicked.
     */
    private FwInfoEntity fwInfo;

    /**
     * Does nothing unless a current device exists and its model equals the GINGER model. It then
     * sets the name label at once and starts the firmware and Wi-Fi Direct fetches, whose results
     * come back through the bus handlers.
     */
    private void initData(){
        MiDeviceEntity deviceEntity = ModuleConfig.getCurrentDevice();
        if (deviceEntity != null && deviceEntity.getDeviceModel().equals(DeviceType.GINGER.getModel())) {
            deviceNameText.setText(deviceEntity.getDeviceName());
            DeviceAccessoryStatusHelper.getInstance(getActivity()).fetchFirmwareInfo(requireActivity());
            DeviceAccessoryStatusHelper.getInstance(requireActivity()).fetchWifiDirectPassword();
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, hence the suppressed lint warning; the fragment framework
        // attaches the returned view.
        rootView = inflater.inflate(R.layout.device_detail_module_layout_ginger, null);
        return rootView;
    }

    /**
     * Reads from rootView, so it can only run after onCreateView. One rotation animation with a
     * linear interpolator is shared by the three loading icons, so they spin at a constant speed.
     * Each icon keeps spinning until its matching update method hides it.
     */
    private void initView(){
        loadingDialog = new LoadingDialog(requireActivity());
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_rotate360);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        blackCartridgeLayout = rootView.findViewById(R.id.cartridge_black_layout);
        blackCartridgeLayout.setOnClickListener(new DelayedClickListener(this));
        cmyCartridgeLayout = rootView.findViewById(R.id.cartridge_cmy_layout);
        cmyCartridgeLayout.setOnClickListener(new DelayedClickListener(this));
        RelativeLayout deviceNameLayout = rootView.findViewById(R.id.layout_device_name);
        deviceNameLayout.setOnClickListener(new DelayedClickListener(this));
        wifiDirectLayout = rootView.findViewById(R.id.layout_wifi_direct);
        // Disabled until a successful Wi-Fi result enables it, so before then a click cannot open
        // WifiDirectSetActivity with a null entity.
        wifiDirectLayout.setEnabled(false);
        wifiDirectLayout.setOnClickListener(new DelayedClickListener(this));
        fwVersionLayout = rootView.findViewById(R.id.layout_fw_version);
        fwVersionLayout.setOnClickListener(new DelayedClickListener(this));
        RelativeLayout qualityLayout = rootView.findViewById(R.id.layout_quality);
        qualityLayout.setOnClickListener(new DelayedClickListener(this));
        RelativeLayout deviceAboutLayout = rootView.findViewById(R.id.layout_device_about);
        deviceAboutLayout.setOnClickListener(new DelayedClickListener(this));
        blackCartridgeText = rootView.findViewById(R.id.tv_cartridge_black);
        cmyCartridgeText = rootView.findViewById(R.id.tv_cartridge_cmy);
        deviceNameText = rootView.findViewById(R.id.tv_device_name);
        fwVersionText = rootView.findViewById(R.id.tv_fw_version);
        wifiDirectText = rootView.findViewById(R.id.tv_wifi_direct);
        quietModeSwitch = rootView.findViewById(R.id.tv_quiet_model);
        quietModeSwitch.setOnCheckedChangeListener(this);
        RelativeLayout deleteDeviceLayout = rootView.findViewById(R.id.layout_device_delete);
        deleteDeviceLayout.setOnClickListener(new DelayedClickListener(this));

        blackCartridgeArrow = rootView.findViewById(R.id.iv_cartridge_black_arrow);
        cmyCartridgeArrow = rootView.findViewById(R.id.iv_cartridge_cmy_arrow);
        blackCartridgePoint = rootView.findViewById(R.id.iv_point_cartridge_black);
        cmyCartridgePoint = rootView.findViewById(R.id.iv_point_cartridge_cmy);
        fwVersionPoint = rootView.findViewById(R.id.iv_point_fw_version);
        fwVersionLoading = rootView.findViewById(R.id.iv_fw_version_loading);
        blackCartridgeLoading = rootView.findViewById(R.id.iv_cartridge_black_loading);
        cmyCartridgeLoading = rootView.findViewById(R.id.iv_cartridge_cmy_loading);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showWithAnimation(fwVersionLoading, animation);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showWithAnimation(blackCartridgeLoading, animation);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showWithAnimation(cmyCartridgeLoading, animation);
        wifiDirectArrow = rootView.findViewById(R.id.iv_wifi_direct_arrow);
        fwVersionArrow = rootView.findViewById(R.id.iv_fw_version_arrow);
        wifiDirectPoint = rootView.findViewById(R.id.iv_point_wifi_direct);
    }

    /**
     * The value comes from getInkLevel for the black row and getPageCount for the CMY row. Level 1
     * opens a fixed help page in WebViewActivity, and levels 2 and 3 open the accessory purchase
     * page. Level 0 or any other value does nothing.
     */
    private void handleCartridgeClick(int inkLevel){
        switch (inkLevel){
            case 1:
                ARouter.getInstance().build("/mibase/activity/WebViewActivity").withString("intent_key_web_url", "https://help.example/frontend/h5/help/20240717/index.html").navigation();
                break;
            case 2:
            case 3:
                DeviceAccessoryStatusHelper.getInstance(requireActivity()).openAccessoryPurchaseUrl(requireActivity());
                break;
        }
    }

    // 1 = normal, 2 = warning, 3 = error; anything else hides the point
    private void setPointIcon(ImageView pointIcon, int level){
        switch (level){
            case 1:
                pointIcon.setVisibility(View.VISIBLE);
                pointIcon.setImageResource(R.drawable.bg_device_online_point);
                break;
            case 2:
                pointIcon.setVisibility(View.VISIBLE);
                pointIcon.setImageResource(R.drawable.bg_yellow_point_8);
                break;
            case 3:
                pointIcon.setVisibility(View.VISIBLE);
                pointIcon.setImageResource(R.drawable.bg_device_error_point);
                break;
            default:
                pointIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each observer is bound to getViewLifecycleOwner, so it is removed with the view and
     * registered again on the next onViewCreated. Observers therefore do not pile up when the view
     * is recreated.
     */
    private void observeLiveData() {
        LiveDataBus bus = LiveDataBus.INSTANCE;
        // These observers are tied to the lifecycle of the fragment's view.
        bus.with("REFRESH_HOME_DEVICE").observe(getViewLifecycleOwner(), (MiDeviceEntity entity) -> {onHomeDeviceRefresh(entity);});
        bus.with("EVENT_POLLING_LOCAL_STATUS_NEW").observeStick(getViewLifecycleOwner(), (PrinterStatusHTEntity entity) -> {onLocalStatusUpdate(entity);},true);
        bus.with("KEY_DEVICE_DETAIL_GET_GINGER_FW_INFO").observe(getViewLifecycleOwner(), (FwInfoEntity entity) -> {updateFwInfo(entity);});
        bus.with("KEY_DEVICE_DETAIL_GET_LAMBIC_WIFI_PASSWORD").observe(getViewLifecycleOwner(), (LambicWifiInfoEntity entity) -> {updateWifiInfo(entity);});
        bus.with("KEY_DEVICE_DETAIL_GINGER_GET_INK_LIFE").observe(getViewLifecycleOwner(), (GingerCartridgeStatusEntity entity) -> {updateCartridgeStatus(entity);});
    }

    /**
     * Checks the current device's model, not the model of the entity in the event; a non-null
     * entity is enough to trigger a refetch.
     */
    private void onHomeDeviceRefresh(MiDeviceEntity miDeviceEntity){
        if (miDeviceEntity != null) {
            if (ModuleConfig.getCurrentDevice() != null &&
                    ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.GINGER.getModel())) {
                initData();
            }
        }
    }

    private void onLocalStatusUpdate(PrinterStatusHTEntity statusHTEntity){
        if (ModuleConfig.getCurrentDevice() != null &&
                ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.GINGER.getModel())) {
            // requireNonNull throws a NullPointerException here if the router returns no printer
            // status service.
            PrinterStatusType printerType = Objects.requireNonNull(RouterUtil.getPrinterStatusService()).currentPrintStatusType(MiDeviceEntity.IOT_TYPE_LOCAL, statusHTEntity);
            // Once the printer has been reachable, quiet mode changes are allowed
            if (printerType != PrinterStatusType.CONNECTING &&
                    printerType != PrinterStatusType.OFFLINE) {
                printerReady = true;
            }
            // Runs for every GINGER status, whatever its state, so each poll triggers a new
            // cartridge-status fetch.
            updateHpStatus(statusHTEntity.getHpStatusEntity());
        }
    }

    /**
     * With isUpgrade false the label shows the current version and the point is hidden. With
     * isUpgrade true the label shows the new-version string and the point is shown.
     */
    private void updateFwInfo(FwInfoEntity infoEntity){
        if (ModuleConfig.getCurrentDevice() != null &&
                ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.GINGER.getModel())) {
            fwInfo = infoEntity;
            fwVersionText.setText(!infoEntity.isUpgrade() ? infoEntity.getCurrentFwVersion() : getString(R.string.device_detail_new_fw_version));
            fwVersionPoint.setVisibility(!infoEntity.isUpgrade() ? View.GONE : View.VISIBLE);
            // setCheckedNoEvent syncs the switch to the device without calling onCheckedChanged,
            // so no quiet-mode request is sent back.
            quietModeSwitch.setCheckedNoEvent(infoEntity.isQuietPrintMode());
            // A version equal to the "unknown" string resource hides the arrow and disables the
            // row, so no firmware URL can be requested for it.
            fwVersionArrow.setVisibility(infoEntity.getCurrentFwVersion().equals(getString(R.string.device_detail_ink_unknow)) ? View.GONE : View.VISIBLE);
            fwVersionLayout.setEnabled(!infoEntity.getCurrentFwVersion().equals(getString(R.string.device_detail_ink_unknow)));
            DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(fwVersionLoading);
        }
    }

    /**
     * On failure the label shows the "unknown" string, the row is disabled and the arrow is
     * hidden. On success the label shows the password formatted into password_sub, and the row
     * becomes clickable.
     */
    private void updateWifiInfo(LambicWifiInfoEntity wifiInfoEntity){
        if (ModuleConfig.getCurrentDevice() != null &&
                ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.GINGER.getModel())) {
            if (wifiInfoEntity.isOnSuccess()){
                wifiDirectEntity = wifiInfoEntity.getHpWifiDirectEntity();
            }
            // The point shows only on success with the password equal to the literal "12345678".
            // For example, a successful "12345678" shows it, while any other password or a failure
            // hides it.
            wifiDirectPoint.setVisibility(!wifiInfoEntity.isOnSuccess() || !wifiInfoEntity.getHpWifiDirectEntity().getPassword().equals("12345678") ? View.GONE : View.VISIBLE);
            wifiDirectText.setText(wifiInfoEntity.isOnSuccess() ? String.format(getString(R.string.password_sub), wifiInfoEntity.getHpWifiDirectEntity().getPassword()) : getString(R.string.device_detail_ink_unknow));
            wifiDirectLayout.setEnabled(wifiInfoEntity.isOnSuccess() );
            wifiDirectArrow.setVisibility(!wifiInfoEntity.isOnSuccess() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The black row takes its text from the cartridge model and its state from getInkLevel. The
     * CMY row takes the serial and getPageCount. A value of 0 disables the row, hides its arrow
     * and hides its point through the default branch of setPointIcon. For example, inkLevel 2
     * enables the black row and shows its arrow and the yellow point, and a click then opens the
     * purchase page.
     */
    private void updateCartridgeStatus(GingerCartridgeStatusEntity cartridgeStatusEntity){
        if (ModuleConfig.getCurrentDevice() != null &&
                ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.GINGER.getModel())) {
            cartridgeStatus = cartridgeStatusEntity;
            blackCartridgeText.setText(cartridgeStatusEntity.getCartridgeModel());
            cmyCartridgeText.setText(cartridgeStatusEntity.getCartridgeSerial());
            blackCartridgeLayout.setEnabled(cartridgeStatusEntity.getInkLevel() != 0);
            cmyCartridgeLayout.setEnabled(cartridgeStatusEntity.getPageCount() != 0);
            blackCartridgeArrow.setVisibility(cartridgeStatusEntity.getInkLevel() == 0 ? View.GONE : View.VISIBLE);
            cmyCartridgeArrow.setVisibility(cartridgeStatusEntity.getPageCount() == 0 ? View.GONE : View.VISIBLE);
            setPointIcon(blackCartridgePoint, cartridgeStatusEntity.getInkLevel());
            setPointIcon(cmyCartridgePoint, cartridgeStatusEntity.getPageCount());
            DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(blackCartridgeLoading);
            DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(cmyCartridgeLoading);
        }
    }


    /**
     * Called only on user toggles, because every programmatic change here uses setCheckedNoEvent.
     * When printerReady is false, the switch is reverted at once and a failure toast is shown.
     * Otherwise a blocking dialog is shown and the request is sent with the current device's host
     * name.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtils.e("bbbbb=>" + isChecked);
        if (printerReady) {
            loadingDialog.show();
            // requireNonNull throws if no current device is set; the dialog has already been shown
            // at that point.
            RouterUtil.getPrinterStatusService().chageQuietPrintMode(isChecked, Objects.requireNonNull(ModuleConfig.getCurrentDevice()).getGallanorDevice().getHostName(), new Callback<String>() {
                @Override
                public void onFailed(String s) {
                    LogUtils.e("chageQuietPrintMode onFailed==>" + s);
                    Activity activity = getActivity();
                    // If the fragment is no longer attached, the result is dropped and the UI is
                    // left unchanged.
                    if (activity == null) {
                        return;
                    }
                    // The callback is not assumed to run on the main thread, so UI changes are
                    // posted through runOnUiThread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.cancel();
                            // Reverts to the state before the toggle without firing this listener
                            // again, which would otherwise send another request.
                            quietModeSwitch.setCheckedNoEvent(!isChecked);
                            GallanorToast.toast(activity.getString(R.string.xh_app_toast_operation_failed));
                        }
                    });
                }

                @Override
                public void onSuccess(String s) {
                    LogUtils.e("chageQuietPrintMode onSuccess==>" + s);
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.cancel();
                        }
                    });
                }
            });
        }else{
            quietModeSwitch.setCheckedNoEvent(!isChecked);
            GallanorToast.toast(requireActivity().getString(R.string.xh_app_toast_operation_failed));
        }
    }

    /**
     * Every row reaches this through a DelayedClickListener wrapping this fragment, and is
     * dispatched by view id. The cartridge rows need cartridgeStatus, and the firmware row
     * navigates only when the helper returns a non-empty URL.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cartridge_black_layout){
            if (cartridgeStatus != null) {
                handleCartridgeClick(cartridgeStatus.getInkLevel());
            }
        }else if(v.getId() == R.id.cartridge_cmy_layout){
            if (cartridgeStatus != null) {
                handleCartridgeClick(cartridgeStatus.getPageCount());
            }
        }else if (v.getId() == R.id.layout_device_name) {
            editDeviceName();
        } else if (v.getId() == R.id.layout_wifi_direct) {
            startActivity(WifiDirectSetActivity.newIntent(requireActivity(), wifiDirectEntity));
        } else if (v.getId() == R.id.layout_quality){
            ARouter.getInstance().build("/Device_detail/OptimizationToolSelectActivity").navigation();
        } else if (v.getId() == R.id.layout_fw_version) {
            String fwUrl = DeviceAccessoryStatusHelper.getInstance(requireActivity()).buildFwUpdateUrl(fwInfo);
            if (!TextUtils.isEmpty(fwUrl)){
                ARouter.getInstance().build("/mibase/activity/WebViewActivity").withString("intent_key_web_url", fwUrl).navigation();
            }
        } else if (v.getId() == R.id.layout_device_delete) {
            deleteDevice();
        } else if (v.getId() == R.id.layout_device_about) {
            ARouter.getInstance().build("/Device_detail/DeviceAboutActivity").navigation();
        }
    }

    private void deleteDevice(){
        // A confirmed deletion needs no further action in this fragment. Only a failure shows a
        // toast, and it calls requireActivity, which throws if the fragment is detached by then.
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showDeleteConfirmDialog(requireActivity(), getString(R.string.xh_app_dialog_title_md_delete), getString(R.string.xh_app_dialog_text_md_delete), new DeviceDetailCommonCallback<Boolean>(){
            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                GallanorToast.toast(requireActivity().getString(R.string.xh_app_toast_operation_failed));
            }
        });
    }

    private void editDeviceName(){
        // On success the label shows the name returned by the dialog; on failure a save-failed
        // toast is shown.
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showRenameDialog(requireActivity(), new DeviceDetailCommonCallback<String>() {
            @Override
            public void onSuccess(String name) {
                deviceNameText.setText(name);
            }

            @Override
            public void onFailed(int errorNo, String errorMsg) {
                GallanorToast.toast(requireActivity().getString(R.string.toast_save_fail));
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bus handlers write to the views found in initView, so initView must run before
        // observing. Data is fetched here only for a fragment the system restored already shown;
        // otherwise it is fetched when the fragment is shown or REFRESH_HOME_DEVICE fires.
        initView();
        observeLiveData();
        if (!isHidden()) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every time the fragment is shown again its data is fetched again, which covers fragments
        // created hidden in onViewCreated.
        if(!hidden){
            initData();
        }
    }

    /**
     * Called for each GINGER local status. requireActivity throws IllegalStateException if the
     * fragment is not attached when it runs.
     */
    public void updateHpStatus(HpStatusEntity hpStatusEntity){
        DeviceAccessoryStatusHelper.getInstance(requireActivity()).fetchGingerCartridgeStatus(hpStatusEntity);
    }
}
