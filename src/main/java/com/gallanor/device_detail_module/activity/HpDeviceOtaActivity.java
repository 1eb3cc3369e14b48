/*
 * Shows whether a firmware upgrade is available for a GINGER or LAMBIC current device. For those
 * models initData shows a blocking loading dialog and starts fetchFirmwareInfo. A FwInfoEntity
 * arriving on either bus key dismisses the dialog and writes either the entity's description or
 * the latest-version text. Any other device, or none, gets the unknown text at once and no dialog.
 */
package com.gallanor.device_detail_module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.FwInfoEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.R;
import com.gallanor.device_detail_module.utils.DeviceAccessoryStatusHelper;
import com.gallanor.foundation.other.bus.LiveDataBus;

@Route(path = "/Device_detail/HpDeviceOtaActivity")
public class HpDeviceOtaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Single output view; its text comes from initData for unsupported devices or from
     * onFwInfoChanged.
     */
    private TextView upgradeContent;

    /**
     * Created uncancellable in initView, so it stays up until a bus event dismisses it.
     */
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_detail_module_activity_hp_device_ota);
        // initView must run first, because initData uses the dialog and the text view that
        // initView sets up.
        initView();
        initData();
        observeFwInfo();
    }

    private void initData() {
        MiDeviceEntity deviceEntity = ModuleConfig.getCurrentDevice();
        if (deviceEntity != null && (deviceEntity.getDeviceModel().equals(DeviceType.GINGER.getModel()) ||
                deviceEntity.getDeviceModel().equals(DeviceType.LAMBIC.getModel()))) {
            loadingDialog.show();
            DeviceAccessoryStatusHelper.getInstance(this).fetchFirmwareInfo(this);
        } else {
            upgradeContent.setText(getString(R.string.device_detail_ink_unknow));
        }
    }

    private void initView() {
        loadingDialog = new LoadingDialog(HpDeviceOtaActivity.this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        setImmersionBar(findViewById(R.id.device_detail_module_include));
        TextView titleName = findViewById(R.id.title_bar_title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        titleName.setText(getString(R.string.fw_v_title));

        upgradeContent = findViewById(R.id.fw_upgrade_content);
    }

    private void observeFwInfo() {
        LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_GINGER_FW_INFO").observe(this,
                entity -> onFwInfoChanged((FwInfoEntity) entity));
        LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_LAMBIC_FW_INFO").observe(this,
                entity -> onFwInfoChanged((FwInfoEntity) entity));
    }

    /**
     * Both keys share this handler, which checks only that the current device is GINGER or LAMBIC,
     * not which key fired. An isUpgrade of true shows the description, and false shows the
     * latest-version string.
     */
    private void onFwInfoChanged(FwInfoEntity fwInfoEntity) {
        if (ModuleConfig.getCurrentDevice() != null &&
                (ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.GINGER.getModel())
                        || ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAMBIC.getModel()))) {
            loadingDialog.dismiss();
            upgradeContent.setText(fwInfoEntity.isUpgrade() ? fwInfoEntity.getDescription() : getString(R.string.app_version_latest));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        }
    }
}
