/*
 * Shows the detail page for a ROSEMARY printer: four ink rows, print quality, firmware version,
 * device name, share and delete or unbind. onViewCreated binds the views and starts spinners on
 * the ink and firmware rows, then subscribes to three LiveDataBus events and, if the fragment is
 * visible, loads device data. Polled printer status fills the ink rows and the quality switch, and
 * a firmware-info event fills the firmware row. Every handler first checks that the current device
 * is a ROSEMARY. The ownership field, read in initData, decides which rows are editable and which
 * strings the delete dialog uses.
 */
package com.gallanor.device_detail_module.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.bumptech.glide.Glide;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.FwInfoEntity;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.entity.arguments.QoptEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.R;
import com.gallanor.device_detail_module.callback.DeviceDetailCommonCallback;
import com.gallanor.device_detail_module.entity.AccessoryEntity;
import com.gallanor.device_detail_module.entity.AccessoryType;
import com.gallanor.device_detail_module.utils.DeviceAccessoryStatusHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.lanvirel.common.device.Device;

import java.util.List;

/**
 * Click dispatch for every row goes through onClick. The layouts are wrapped in
 * DelayedClickListener, and a disabled row receives no taps, so the enabled flags set by the
 * update methods decide which actions can be reached.
 */
public class RosemaryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These clickable rows are enabled or disabled by the update methods below. Each one is bound
     * once in initView.
     */
    private RelativeLayout cyanLayout;
    private RelativeLayout magentaLayout;
    private RelativeLayout yellowLayout;
    private RelativeLayout blackLayout;
    private RelativeLayout qualityLayout;
    private RelativeLayout fwVersionLayout;
    private RelativeLayout deviceNameLayout;
    private RelativeLayout shareLayout;

    private TextView cyanText;
    private TextView magentaText;
    private TextView yellowText;
    private TextView blackText;
    private TextView deviceNameText;
    private TextView fwVersionText;
    private TextView deleteText;

    /**
     * Chevrons are shown only when the matching row is enabled, so the arrow always follows the
     * row's clickable state.
     */
    private ImageView cyanArrow;
    private ImageView magentaArrow;
    private ImageView yellowArrow;
    private ImageView blackArrow;
    private ImageView qualityArrow;
    private ImageView fwVersionArrow;
    private ImageView deviceNameArrow;

    /**
     * ownerIcon shows either the owner image or the shared image. The point views are markers
     * shown when a row needs attention: low ink to buy, or a firmware upgrade.
     */
    private ImageView ownerIcon;
    private ImageView cyanPoint;
    private ImageView magentaPoint;
    private ImageView yellowPoint;
    private ImageView blackPoint;
    private ImageView fwVersionPoint;

    /**
     * Spinners start in initView and are hidden once the matching data arrives. The ink spinners
     * are hidden by updateInkLevels and the firmware spinner by updateFwInfo.
     */
    private ImageView cyanLoading;
    private ImageView magentaLoading;
    private ImageView yellowLoading;
    private ImageView blackLoading;
    private ImageView fwVersionLoading;

    /**
     * Firmware info that arrives before initData runs is therefore drawn as for a non-owner, with
     * the row disabled.
     */
    private Device.Ownership ownership = Device.Ownership.OTHERS;
    private View rootView;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's XML layout params are not resolved against a container.
        // The annotation silences the lint warning about this.
        rootView = inflater.inflate(R.layout.device_detail_module_layout_rosemary, null);
        return rootView;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initData() {
        // initData is reached from onHiddenChanged(false), the REFRESH_HOME_DEVICE event and, for a
        // fragment the system restored already shown, onViewCreated. Until then, ownership keeps
        // its OTHERS default. If the device is null or not ROSEMARY, nothing here changes.
        if (ModuleConfig.getCurrentDevice() != null && ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.ROSEMARY.getModel())) {
            ownership = ModuleConfig.getCurrentDevice().getAbstractDevice().getOwnership();
            refreshAccessoryStatus();
            deleteText.setText(getString(ownership == Device.Ownership.MINE ? R.string.xh_app_dialog_title_md_unbind : R.string.xh_app_dialog_title_md_delete));
            Glide.with(requireActivity()).load(ownership == Device.Ownership.MINE ? getResources().getDrawable(R.mipmap.device_owner, null) : getResources().getDrawable(R.mipmap.device_share)).into(ownerIcon);
            deviceNameLayout.setEnabled(ownership == Device.Ownership.MINE);
            deviceNameArrow.setVisibility(ownership == Device.Ownership.MINE ? View.VISIBLE : View.GONE);
            shareLayout.setVisibility(ownership == Device.Ownership.MINE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Must run before subscribeLiveData and initData, because both write into the view fields
     * bound here.
     */
    private void initView() {
        // One rotation animation with a linear interpolator gives a constant-speed spin. All five
        // loading icons share it.
        Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_rotate360);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        // The dialog is configured so it cannot be dismissed by back or an outside tap.
        LoadingDialog loadingDialog = new LoadingDialog(requireActivity());
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        cyanLayout = rootView.findViewById(R.id.ink_cyan_layout);
        cyanLayout.setOnClickListener(new DelayedClickListener(this));
        magentaLayout = rootView.findViewById(R.id.ink_magenta_layout);
        magentaLayout.setOnClickListener(new DelayedClickListener(this));
        yellowLayout = rootView.findViewById(R.id.ink_yellow_layout);
        yellowLayout.setOnClickListener(new DelayedClickListener(this));
        blackLayout = rootView.findViewById(R.id.ink_black_layout);
        blackLayout.setOnClickListener(new DelayedClickListener(this));
        cyanText = rootView.findViewById(R.id.tv_ink_cyan);
        magentaText = rootView.findViewById(R.id.tv_ink_magenta);
        yellowText = rootView.findViewById(R.id.tv_ink_yellow);
        blackText = rootView.findViewById(R.id.tv_ink_black);
        cyanArrow = rootView.findViewById(R.id.iv_ink_cyan_arrow);
        magentaArrow = rootView.findViewById(R.id.iv_ink_magenta_arrow);
        yellowArrow = rootView.findViewById(R.id.iv_ink_yellow_arrow);
        blackArrow = rootView.findViewById(R.id.iv_ink_black_arrow);
        deviceNameText = rootView.findViewById(R.id.tv_device_name);

        qualityLayout = rootView.findViewById(R.id.layout_quality);
        // Print quality starts disabled and is only enabled by a polled status with a state code
        // below 60.
        qualityLayout.setEnabled(false);
        qualityLayout.setOnClickListener(new DelayedClickListener(this));
        fwVersionLayout = rootView.findViewById(R.id.layout_fw_version);
        fwVersionLayout.setOnClickListener(new DelayedClickListener(this));
        RelativeLayout deviceAboutLayout = rootView.findViewById(R.id.layout_device_about);
        deviceAboutLayout.setOnClickListener(new DelayedClickListener(this));
        fwVersionText = rootView.findViewById(R.id.tv_fw_version);
        RelativeLayout deleteLayout = rootView.findViewById(R.id.layout_device_delete);
        deleteLayout.setOnClickListener(new DelayedClickListener(this));
        deleteText = rootView.findViewById(R.id.tv_device_delete);
        shareLayout = rootView.findViewById(R.id.layout_device_share);
        shareLayout.setOnClickListener(new DelayedClickListener(this));
        deviceNameLayout = rootView.findViewById(R.id.layout_device_name);
        deviceNameLayout.setOnClickListener(new DelayedClickListener(this));

        qualityArrow = rootView.findViewById(R.id.iv_quality_arrow);
        ownerIcon = rootView.findViewById(R.id.iv_device_owner);
        cyanPoint = rootView.findViewById(R.id.iv_point_cyan);
        magentaPoint = rootView.findViewById(R.id.iv_point_magenta);
        yellowPoint = rootView.findViewById(R.id.iv_point_yellow);
        blackPoint = rootView.findViewById(R.id.iv_point_black);
        fwVersionPoint = rootView.findViewById(R.id.iv_point_fw_version);
        fwVersionArrow = rootView.findViewById(R.id.iv_fwversion_arrow);
        deviceNameArrow = rootView.findViewById(R.id.iv_device_name_arrow);

        fwVersionLoading = rootView.findViewById(R.id.iv_fwversion_loading);
        cyanLoading = rootView.findViewById(R.id.iv_ink_cyan_loading);
        magentaLoading = rootView.findViewById(R.id.iv_ink_magenta_loading);
        yellowLoading = rootView.findViewById(R.id.iv_ink_yellow_loading);
        blackLoading = rootView.findViewById(R.id.iv_ink_black_loading);

        // Spinners run from the moment the view exists until the first firmware event or status
        // poll replaces them.
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showWithAnimation(fwVersionLoading, animation);

        DeviceAccessoryStatusHelper.getInstance(getActivity()).showWithAnimation(cyanLoading, animation);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showWithAnimation(magentaLoading, animation);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showWithAnimation(yellowLoading, animation);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showWithAnimation(blackLoading, animation);
    }

    private void subscribeLiveData() {
        // Sticky observation delivers the last polled status right after subscribing, so the ink
        // rows fill without waiting for the next poll. This one follows the fragment's lifecycle;
        // the two below follow the view's.
        LiveDataBus.INSTANCE.with("EVENT_POLLING_MIOT_STATUS_NEW").observeStick(this, (entity) -> {
            onPrinterStatusPolled((PrinterStatusHTEntity) entity);
        }, true);
        // Only the arrival of a non-null device matters here. The payload itself is not read;
        // initData re-reads the current device from ModuleConfig.
        LiveDataBus.INSTANCE.with("REFRESH_HOME_DEVICE").observe(getViewLifecycleOwner(), entity -> onDeviceRefreshed((MiDeviceEntity) entity));
        LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_ROSEMARY_FW_INFO").observe(getViewLifecycleOwner(), entity -> updateFwInfo((FwInfoEntity) entity));
    }

    /**
     * Polls are dropped when the current device is null or another model, so this page never shows
     * another printer's inks.
     */
    private void onPrinterStatusPolled(PrinterStatusHTEntity entity) {
        if (ModuleConfig.getCurrentDevice() != null && ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.ROSEMARY.getModel())) {
            updateInkLevels(entity);
        }
    }

    /**
     * A null entity or a non-ROSEMARY current device leaves the page unchanged.
     */
    private void onDeviceRefreshed(MiDeviceEntity entity) {
        if (entity != null && ModuleConfig.getCurrentDevice() != null && ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.ROSEMARY.getModel())) {
            initData();
        }
    }

    /**
     * For an owner, an available upgrade replaces the version with the new-version string and
     * shows the point; otherwise the current version is shown. Example: isUpgrade false, version
     * "2.0.1" gives text "2.0.1", no point, row enabled, arrow visible. A version equal to the
     * unknown-ink string disables the row and hides the arrow. Non-owners always see the plain
     * version and a disabled row. In the owner branch, the entity and its current version must be
     * non-null, because equals is called on it.
     */
    private void updateFwInfo(FwInfoEntity entity) {
        if (ModuleConfig.getCurrentDevice() != null && ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.ROSEMARY.getModel())) {
            DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(fwVersionLoading);
            if (ownership == Device.Ownership.MINE) {
                fwVersionText.setText(entity.isUpgrade() ? getString(R.string.device_detail_new_fw_version) : entity.getCurrentFwVersion());
                fwVersionPoint.setVisibility(entity.isUpgrade() ? View.VISIBLE : View.GONE);
                fwVersionLayout.setEnabled(!entity.getCurrentFwVersion().equals(getString(R.string.device_detail_ink_unknow)));
                fwVersionArrow.setVisibility(entity.getCurrentFwVersion().equals(getString(R.string.device_detail_ink_unknow)) ? View.GONE : View.VISIBLE);
            } else {
                fwVersionText.setText(entity.getCurrentFwVersion());
                fwVersionPoint.setVisibility(View.GONE);
                fwVersionLayout.setEnabled(false);
                fwVersionArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when no device is selected, so the previous name stays.
     */
    private void updateDeviceName() {
        if (ModuleConfig.getCurrentDevice() != null) {
            deviceNameText.setText(ModuleConfig.getCurrentDevice().getDeviceName());
        }
    }

    /**
     * Starts the firmware fetch through the helper, then sets the name from the current device
     * straight away, without waiting for the fetch.
     */
    public void refreshAccessoryStatus() {
        DeviceAccessoryStatusHelper.getInstance(getActivity()).fetchFirmwareInfo(requireActivity());
        updateDeviceName();
    }

    /**
     * The entity must be non-null, because its nested status is read before anything else.
     * Example: status code 59 enables quality, while 60, or a missing status or state, disables
     * it. All four ink spinners are hidden even if the built list is empty. Each entry is matched
     * to its row by accessory type, and types outside the four inks are skipped. A row with no
     * entry keeps its earlier text. isJumpBuy drives that row's arrow, point and enabled state
     * together.
     */
    public void updateInkLevels(PrinterStatusHTEntity entity) {
        //打印质量功能开放
        if (entity.getPrinterStatusEntity() != null && entity.getPrinterStatusEntity().getPrinterStateEntity() != null
                && entity.getPrinterStatusEntity().getPrinterStateEntity().getStatusCode() < 60) {
            qualityArrow.setVisibility(View.VISIBLE);
            qualityLayout.setEnabled(true);
        } else {
            qualityArrow.setVisibility(View.GONE);
            qualityLayout.setEnabled(false);
        }

        List<AccessoryEntity> accessoryBeans = DeviceAccessoryStatusHelper.getInstance(getActivity()).buildRosemaryAccessories(entity);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(cyanLoading);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(magentaLoading);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(yellowLoading);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(blackLoading);
        for (AccessoryEntity entityBean : accessoryBeans) {
            if (entityBean.getAccessoryType() == AccessoryType.ROSEMARY_INK_CYAN) {
                cyanText.setText(entityBean.getSubTitle());
                cyanArrow.setVisibility(entityBean.isJumpBuy() ? View.VISIBLE : View.GONE);
                cyanLayout.setEnabled(entityBean.isJumpBuy());
                cyanPoint.setVisibility(entityBean.isJumpBuy() ? View.VISIBLE : View.GONE);
            } else if (entityBean.getAccessoryType() == AccessoryType.ROSEMARY_INK_BLACK) {
                blackText.setText(entityBean.getSubTitle());
                blackArrow.setVisibility(entityBean.isJumpBuy() ? View.VISIBLE : View.GONE);
                blackLayout.setEnabled(entityBean.isJumpBuy());
                blackPoint.setVisibility(entityBean.isJumpBuy() ? View.VISIBLE : View.GONE);
            } else if (entityBean.getAccessoryType() == AccessoryType.ROSEMARY_INK_YELLOW) {
                yellowText.setText(entityBean.getSubTitle());
                yellowArrow.setVisibility(entityBean.isJumpBuy() ? View.VISIBLE : View.GONE);
                yellowLayout.setEnabled(entityBean.isJumpBuy());
                yellowPoint.setVisibility(entityBean.isJumpBuy() ? View.VISIBLE : View.GONE);
            } else if (entityBean.getAccessoryType() == AccessoryType.ROSEMARY_INK_MAGENTA) {
                magentaText.setText(entityBean.getSubTitle());
                magentaArrow.setVisibility(entityBean.isJumpBuy() ? View.VISIBLE : View.GONE);
                magentaLayout.setEnabled(entityBean.isJumpBuy());
                magentaPoint.setVisibility(entityBean.isJumpBuy() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Reloads device data each time the fragment becomes visible again, picking up ownership or
     * name changes made while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    /**
     * The order matters. The sticky status subscription can deliver at once and writes into views,
     * so initView runs first. initData runs only when visible; a hidden fragment loads later
     * through onHiddenChanged.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        subscribeLiveData();
        if (!isHidden()) {
            initData();
        }
    }

    /**
     * All four ink rows open the same purchase page. Share passes the current device's abstract
     * device, so it relies on a selected device. The share row is only visible to owners.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ink_cyan_layout) {
            DeviceAccessoryStatusHelper.getInstance(requireActivity()).openAccessoryPurchaseUrl(requireActivity());
        } else if (v.getId() == R.id.ink_magenta_layout) {
            DeviceAccessoryStatusHelper.getInstance(requireActivity()).openAccessoryPurchaseUrl(requireActivity());
        } else if (v.getId() == R.id.ink_yellow_layout) {
            DeviceAccessoryStatusHelper.getInstance(requireActivity()).openAccessoryPurchaseUrl(requireActivity());
        } else if (v.getId() == R.id.ink_black_layout) {
            DeviceAccessoryStatusHelper.getInstance(requireActivity()).openAccessoryPurchaseUrl(requireActivity());
        } else if (v.getId() == R.id.layout_quality) {
            RouterUtil.getQoptService().openQopt(new QoptEntity(false));
        } else if (v.getId() == R.id.layout_fw_version) {
            ARouter.getInstance().build("/connect_device/activity/DeviceOtaActivity").navigation();
        } else if (v.getId() == R.id.layout_device_about) {
            ARouter.getInstance().build("/Device_detail/DeviceAboutActivity").navigation();
        } else if (v.getId() == R.id.layout_device_delete) {
            showDeleteDialog();
        } else if (v.getId() == R.id.layout_device_share) {
            ARouter.getInstance().build("/deviceshare/activity/ShareManagerActivity").withParcelable("intent_key_device", ModuleConfig.getCurrentDevice().getAbstractDevice()).navigation();
        } else if (v.getId() == R.id.layout_device_name) {
            showRenameDialog();
        }
    }

    /**
     * Owners get the unbind title and text, and everyone else gets the delete versions; both come
     * from the ownership last read in initData. Only a failure gives feedback here, as a toast.
     */
    private void showDeleteDialog() {
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showDeleteConfirmDialog(requireActivity(), getString(ownership == Device.Ownership.MINE ? R.string.xh_app_dialog_title_md_unbind : R.string.xh_app_dialog_title_md_delete), getString(ownership == Device.Ownership.MINE ? R.string.xh_app_dialog_text_md_unbind : R.string.xh_app_dialog_text_md_delete), new DeviceDetailCommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onFailed(int code, String message) {
                GallanorToast.toast(requireActivity().getString(R.string.xh_app_toast_operation_failed));
            }
        });
    }

    /**
     * On success, the label is set directly from the returned name rather than re-read from
     * ModuleConfig. On failure, the label is left as it was and a toast is shown.
     */
    private void showRenameDialog() {
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showRenameDialog(requireActivity(), new DeviceDetailCommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                GallanorToast.toast(requireActivity().getString(R.string.toast_save_success));
                deviceNameText.setText(s);
            }

            @Override
            public void onFailed(int code, String message) {
                GallanorToast.toast(requireActivity().getString(R.string.toast_save_fail));
            }
        });
    }
}
