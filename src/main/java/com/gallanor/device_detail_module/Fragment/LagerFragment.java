/*
 * Shows a Lager-model device's detail screen: OPC and toner life, firmware version and device
 * name, plus rename, share, delete, about and device-code actions. onCreateView inflates the
 * layout and onViewCreated binds the views, starts loading spinners and subscribes to bus events.
 * If the fragment is visible, onViewCreated also fills in the ownership-dependent parts. Incoming
 * events then fill in the rows as data arrives. The ownership field set by initData is shared
 * state, read later by updateFwInfo and showDeleteDialog. initData and the three bus handlers do
 * nothing unless the current device exists and has the Lager model.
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
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.entity.FwInfoEntity;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.R;
import com.gallanor.device_detail_module.callback.DeviceDetailCommonCallback;
import com.gallanor.device_detail_module.entity.LagerOpcStatusEntity;
import com.gallanor.device_detail_module.utils.DeviceAccessoryStatusHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.lanvirel.common.device.Device;

/**
 * Every clickable row is wrapped in a DelayedClickListener that forwards to this fragment, so all
 * taps reach onClick, which dispatches on the view id.
 */
public class LagerFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private RelativeLayout opcLifeLayout;
    private RelativeLayout tonerLifeLayout;
    private TextView deleteText;
    private TextView deviceNameText;
    private TextView fwVersionText;
    private ImageView opcLifePoint;
    private ImageView tonerLifePoint;
    private ImageView deviceNameArrow;
    private ImageView fwVersionPoint;
    private ImageView opcLifeArrow;
    private ImageView tonerLifeArrow;
    private ImageView opcLifeLoading;
    private ImageView tonerLifeLoading;
    private ImageView fwVersionLoading;
    private TextView opcLifeText;
    private TextView tonerLifeText;

    private RelativeLayout fwVersionLayout;
    private RelativeLayout deviceNameLayout;
    private RelativeLayout deviceShareLayout;

    private ImageView fwVersionArrow;
    private ImageView ownerIcon;

    /**
     * Starts as OTHERS, so until initData reads the real value, updateFwInfo and showDeleteDialog
     * take their non-owner branch.
     */
    private Device.Ownership ownership = Device.Ownership.OTHERS;

    /**
     * Needs rootView, so it can only run after onCreateView has inflated the layout.
     */
    private void initView() {
        opcLifeLayout = rootView.findViewById(R.id.opc_life_layout);
        opcLifeLayout.setOnClickListener(new DelayedClickListener(this));

        tonerLifeLayout = rootView.findViewById(R.id.toner_life_layout);
        tonerLifeLayout.setOnClickListener(new DelayedClickListener(this));

        deviceNameLayout = rootView.findViewById(R.id.layout_device_name);
        deviceNameLayout.setOnClickListener(new DelayedClickListener(this));

        fwVersionLayout = rootView.findViewById(R.id.layout_fw_version);
        fwVersionLayout.setOnClickListener(new DelayedClickListener(this));

        rootView.findViewById(R.id.layout_device_delete).setOnClickListener(new DelayedClickListener(this));

        rootView.findViewById(R.id.layout_device_about).setOnClickListener(new DelayedClickListener(this));

        fwVersionText = rootView.findViewById(R.id.tv_fw_version);

        deviceNameText = rootView.findViewById(R.id.tv_device_name);

        deviceShareLayout = rootView.findViewById(R.id.layout_device_share);
        deviceShareLayout.setOnClickListener(new DelayedClickListener(this));

        opcLifeArrow = rootView.findViewById(R.id.iv_opc_life_arrow);
        tonerLifeArrow = rootView.findViewById(R.id.iv_toner_life_arrow);

        tonerLifeText = rootView.findViewById(R.id.tv_toner_life);

        opcLifeText = rootView.findViewById(R.id.tv_opc_life);

        rootView.findViewById(R.id.layout_device_code).setOnClickListener(new DelayedClickListener(this));

        deleteText = rootView.findViewById(R.id.tv_device_delete);

        ownerIcon = rootView.findViewById(R.id.iv_device_owner);

        opcLifePoint = rootView.findViewById(R.id.iv_point_opc_life);
        tonerLifePoint = rootView.findViewById(R.id.iv_point_toner_life);
        fwVersionPoint = rootView.findViewById(R.id.iv_point_fw_version);
        deviceNameArrow = rootView.findViewById(R.id.iv_device_name_arrow);
        fwVersionArrow = rootView.findViewById(R.id.iv_fwversion_arrow);

        // One Animation instance drives all three spinners; each spinner keeps turning until its
        // data arrives in updateFwInfo or in the accessory-status callbacks.
        Animation rotateAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_rotate360);

        rotateAnimation.setInterpolator(new LinearInterpolator());
        fwVersionLoading = rootView.findViewById(R.id.iv_fwversion_loading);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showWithAnimation(fwVersionLoading, rotateAnimation);
        opcLifeLoading = rootView.findViewById(R.id.iv_opc_life_loading);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showWithAnimation(opcLifeLoading, rotateAnimation);
        tonerLifeLoading = rootView.findViewById(R.id.iv_toner_life_loading);
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showWithAnimation(tonerLifeLoading, rotateAnimation);
    }

    /**
     * Ownership, labels and rename access are refreshed here, when the fragment is shown, and in
     * onViewCreated for a fragment the system restored already shown, which gets no hidden change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initData() {

        // If there is no current device or it is not a Lager, the method returns and the views
        // keep whatever state they had.
        if (ModuleConfig.getCurrentDevice() == null || !ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAGER.getModel())) {
            return;
        }

        // Stored in a field because the firmware handler and the delete dialog branch on it later,
        // outside this method.
        ownership = ModuleConfig.getCurrentDevice().getAbstractDevice().getOwnership();
        // Besides setting the name label, this also asks the helper to fetch firmware info.
        updateDeviceName();

        deleteText.setText(getString(ownership == Device.Ownership.MINE ? R.string.xh_app_dialog_title_md_unbind
                : R.string.xh_app_dialog_title_md_delete));

        // Owners get the owner icon and everyone else gets the share icon.
        Glide.with(this).load(ownership == Device.Ownership.MINE ? getResources().getDrawable(R.mipmap.device_owner, null)
                : getResources().getDrawable(R.mipmap.device_share)).into(ownerIcon);

        // Only owners may rename or share: for anyone else the name row is disabled, its arrow is
        // hidden and the share row is removed from the layout.
        deviceNameLayout.setEnabled(ownership == Device.Ownership.MINE);

        deviceNameArrow.setVisibility(ownership == Device.Ownership.MINE ? View.VISIBLE : View.GONE);

        deviceShareLayout.setVisibility(ownership == Device.Ownership.MINE ? View.VISIBLE : View.GONE);
    }

    private void observeEvents() {
        // Polling status is tied to this fragment's lifecycle, while device refresh and firmware
        // info are tied to the lifecycle of this fragment's view.
        LiveDataBus.INSTANCE.<PrinterStatusHTEntity>with("EVENT_POLLING_MIOT_STATUS_NEW").observeStick(this, this::onPollingStatus, true);
        LiveDataBus.INSTANCE.<MiDeviceEntity>with("REFRESH_HOME_DEVICE").observe(getViewLifecycleOwner(), this::onDeviceRefresh);
        LiveDataBus.INSTANCE.<FwInfoEntity>with("KEY_DEVICE_DETAIL_GET_LAGER_FW_INFO").observe(getViewLifecycleOwner(), this::updateFwInfo);
    }

    /**
     * Each poll re-fetches the accessory status, which refreshes the OPC and toner rows.
     */
    private void onPollingStatus(PrinterStatusHTEntity printerStatusHTEntity) {
        if (ModuleConfig.getCurrentDevice() == null || !ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAGER.getModel())) {
            return;
        }
        updateAccessoryStatus(printerStatusHTEntity);
    }

    /**
     * A null event is ignored, and the entity's contents are never read; the name is reread from
     * ModuleConfig instead.
     */
    private void onDeviceRefresh(MiDeviceEntity miDeviceEntity) {
        if (miDeviceEntity == null) {
            return;
        }
        if (ModuleConfig.getCurrentDevice() == null || !ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAGER.getModel())) {
            return;
        }
        updateDeviceName();
    }

    /**
     * Hides the firmware spinner, then fills the row according to ownership. For an owner, an
     * available upgrade shows the new-version label and the point; otherwise the current version
     * is shown. An owner's row is clickable only when the version is not the unknown text. For
     * example, isUpgrade false with version "1.0.3" gives text "1.0.3", no point, a visible arrow
     * and an enabled row.
     */
    private void updateFwInfo(FwInfoEntity info) {
        if (ModuleConfig.getCurrentDevice() == null || !ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAGER.getModel())) {
            return;
        }
        DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(fwVersionLoading);
        if (ownership == Device.Ownership.MINE) {
            fwVersionText.setText(info.isUpgrade() ? getString(R.string.device_detail_new_fw_version) : info.getCurrentFwVersion());

            fwVersionPoint.setVisibility(info.isUpgrade() ? View.VISIBLE : View.GONE);

            // The check compares against the localized unknown string, so it depends on the helper
            // supplying that same resource text when the version cannot be read.
            fwVersionArrow.setVisibility(info.getCurrentFwVersion().equals(getString(R.string.device_detail_ink_unknow)) ? View.GONE : View.VISIBLE);

            fwVersionLayout.setEnabled(!info.getCurrentFwVersion().equals(getString(R.string.device_detail_ink_unknow)));
        } else {
            fwVersionText.setText(info.getCurrentFwVersion());

            fwVersionPoint.setVisibility(View.GONE);

            fwVersionLayout.setEnabled(false);

            fwVersionArrow.setVisibility(View.GONE);

            deviceNameArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both accessory rows open the same purchase page; updateAccessoryStatus enables each row
        // only when its jump-buy flag is true.
        if (v.getId() == R.id.opc_life_layout) {
            DeviceAccessoryStatusHelper.getInstance(requireActivity()).openAccessoryPurchaseUrl(requireActivity());
        }  else if (v.getId() == R.id.toner_life_layout) {
            DeviceAccessoryStatusHelper.getInstance(requireActivity()).openAccessoryPurchaseUrl(requireActivity());
        } else if (v.getId() == R.id.layout_device_name) {
            showDeviceNameDialog();
        } else if (v.getId() == R.id.layout_fw_version) {
            // Reachable only by owners whose firmware version is known, since updateFwInfo
            // disables the row in every other case.
            ARouter.getInstance().build("/connect_device/activity/DeviceOtaActivity").navigation();
        } else if (v.getId() == R.id.layout_device_delete) {
            showDeleteDialog();
        } else if (v.getId() == R.id.layout_device_about) {
            ARouter.getInstance().build("/Device_detail/DeviceAboutActivity").navigation();
        } else if (v.getId() == R.id.layout_device_share) {
            // The share row is visible only to owners; the device's abstract device is passed to
            // the next screen as a parcelable under "intent_key_device".
            ARouter.getInstance().build("/deviceshare/activity/ShareManagerActivity").withParcelable("intent_key_device", ModuleConfig.getCurrentDevice().getAbstractDevice()).navigation();
        } else if (v.getId() == R.id.layout_device_code) {
            // Unlike share and rename, this row is never disabled or hidden here, whatever the
            // ownership.
            ARouter.getInstance().build("/enterprise/manager/device/TeamDeviceCodeActivity").withParcelable("intent_key_team_mi_device", ModuleConfig.getCurrentDevice().getAbstractDevice()).navigation();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound before observers are registered, because the handlers write straight
        // into these views; for a hidden fragment initData waits for onHiddenChanged(false).
        initView();
        observeEvents();
        if (!isHidden()) {
            initData();
        }
    }

    @Override
    @SuppressLint("InflateParams")
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against the
        // container; the returned view is also kept in rootView for initView.
        rootView = inflater.inflate(R.layout.device_detail_module_layout_lager, null);
        return rootView;
    }

    /**
     * Called from initData and from each device-refresh event, so every refresh also triggers a
     * new firmware fetch, even when no current device is set.
     */
    public void updateDeviceName() {
        if (ModuleConfig.getCurrentDevice() != null) {
            deviceNameText.setText(ModuleConfig.getCurrentDevice().getDeviceName());
        }
        DeviceAccessoryStatusHelper.getInstance(getActivity()).fetchFirmwareInfo(requireActivity());
    }

    private void showDeviceNameDialog() {
        // The helper drives the rename dialog; on success only the label is updated locally with
        // the returned name, and on failure a save-failed toast is shown.
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showRenameDialog(requireActivity(), new DeviceDetailCommonCallback<String>() {

            @Override
            public void onSuccess(String model) {
                deviceNameText.setText(model);
            }

            @Override
            public void onFailed(int errorCode, String error) {
                GallanorToast.toast(requireActivity().getString(R.string.toast_save_fail));
            }
        });
    }

    /**
     * The helper turns the polled entity into a LagerOpcStatusEntity. On success both spinners are
     * hidden, and each row's arrow, point and enabled state follow its own jump-buy flag. For
     * example, opcJumpBuy true with tonerJumpBuy false makes the OPC row clickable with arrow and
     * point, while the toner row is disabled without either.
     */
    private void updateAccessoryStatus(PrinterStatusHTEntity periodicEntity) {
        DeviceAccessoryStatusHelper.getInstance(requireActivity()).fetchLagerOpcStatus(periodicEntity, new DeviceDetailCommonCallback<LagerOpcStatusEntity>() {
            @Override
            public void onSuccess(LagerOpcStatusEntity entity) {
                DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(opcLifeLoading);
                DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(tonerLifeLoading);

                opcLifeArrow.setVisibility(entity.isOpcJumpBuy() ? View.VISIBLE : View.GONE);

                tonerLifeArrow.setVisibility(entity.isTonerJumpBuy() ? View.VISIBLE : View.GONE);

                opcLifeLayout.setEnabled(entity.isOpcJumpBuy());

                tonerLifeLayout.setEnabled(entity.isTonerJumpBuy());

                tonerLifeText.setText(entity.getTonerStatus());

                opcLifeText.setText(entity.getOpcStatus());

                opcLifePoint.setVisibility(entity.isOpcJumpBuy() ? View.VISIBLE : View.GONE);
                tonerLifePoint.setVisibility(entity.isTonerJumpBuy() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(opcLifeLoading);
                DeviceAccessoryStatusHelper.getInstance(getActivity()).hideWithAnimation(tonerLifeLoading);
                opcLifeText.setText(getString(R.string.device_detail_ink_unknow));
                tonerLifeText.setText(getString(R.string.device_detail_ink_unknow));
            }
        });
    }

    /**
     * Owners see the unbind title and text, and others see the delete wording; a successful result
     * needs no action here, while a failure shows an operation-failed toast.
     */
    private void showDeleteDialog() {
        DeviceAccessoryStatusHelper.getInstance(getActivity()).showDeleteConfirmDialog(requireActivity(),
                getString(ownership == Device.Ownership.MINE ? R.string.xh_app_dialog_title_md_unbind
                        : R.string.xh_app_dialog_title_md_delete),
                getString(ownership == Device.Ownership.MINE ? R.string.xh_app_dialog_text_md_unbind
                        : R.string.xh_app_dialog_text_md_delete)
                ,new DeviceDetailCommonCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {}

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        GallanorToast.toast(requireActivity().getString(R.string.xh_app_toast_operation_failed));
                    }
                });
    }
}
