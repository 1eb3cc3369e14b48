/*
 * Fills a read-only device details screen from ModuleConfig's current device, branching once in
 * initData on its IoT type. The MIoT branch reads everything at once except the LAGER serial row,
 * which waits on an IotInterface callback. The other branch reads GallanorDevice and may request
 * the product config for the serial. It also leaves the firmware row spinning until a FwInfoEntity
 * arrives on the Ginger or Lambic LiveDataBus key. Asynchronous results come back through
 * runOnUiThread, and each row hides its own rotating spinner once its value is set.
 */
package com.gallanor.device_detail_module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.FwInfoEntity;
import com.gallanor.comres.entity.hp.HpProductConfigEntity;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.R;
import com.gallanor.device_detail_module.callback.DeviceDetailCommonCallback;
import com.gallanor.device_detail_module.utils.DeviceAccessoryStatusHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.network.base.Callback;

import java.util.Objects;

/**
 * Shows name, SKU, serial, MAC and firmware version of ModuleConfig's current device. MIoT devices
 * take these from the device entity and IotInterface. Other devices take them from GallanorDevice, a
 * product-config request and the firmware-info bus events.
 */
@Route(path = "/Device_detail/DeviceAboutActivity")
public class DeviceAboutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Value views filled by initData or by the callbacks it starts; they are bound in initView,
     * which onCreate runs before initData.
     */
    private TextView deviceName;
    private TextView deviceSku;
    private TextView deviceSn;
    private TextView deviceMac;
    private TextView fwVersion;
    private ImageView deviceIcon;
    /**
     * Rotating spinners started in initView; each is hidden with hideWithAnimation once its row
     * gets a value or the unknown text.
     */
    private ImageView fwVersionLoading;
    private ImageView snLoading;
    /**
     * Row containers whose visibility depends on the model: the serial row is gone for MIoT models
     * other than LAGER, and the SKU row is gone for ROSEMARY and GINGER.
     */
    private RelativeLayout snLayout;
    private RelativeLayout skuLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_detail_module_activity_device_about);
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Views must be bound before initData, because initData and the callbacks it registers
        // write straight into these fields.
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView titleName = findViewById(R.id.title_bar_title);
        titleName.setText(R.string.device_detail_about_title);
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
    }

    private void initView() {
        // One Animation with a linear interpolator drives both spinners, so they turn at a
        // constant speed without easing.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate360);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        deviceName = findViewById(R.id.tv_device_name);
        deviceSku = findViewById(R.id.tv_device_sku);
        deviceSn = findViewById(R.id.tv_device_sn);
        deviceMac = findViewById(R.id.tv_device_mac);
        fwVersion = findViewById(R.id.tv_device_fw_version);
        deviceIcon = findViewById(R.id.iv_device);
        fwVersionLoading = findViewById(R.id.iv_fw_version_loading);
        DeviceAccessoryStatusHelper.getInstance(this).showWithAnimation(fwVersionLoading, animation);
        snLoading = findViewById(R.id.iv_device_sn_loading);
        DeviceAccessoryStatusHelper.getInstance(this).showWithAnimation(snLoading, animation);
        snLayout = findViewById(R.id.layout_device_sn);
        skuLayout = findViewById(R.id.layout_device_sku);
    }

    /**
     * Shared end point of both firmware bus handlers: hides the firmware spinner and shows the
     * entity's current firmware version.
     */
    private void showFwInfo(FwInfoEntity fwInfoEntity) {
        DeviceAccessoryStatusHelper.getInstance(this).hideWithAnimation(fwVersionLoading);
        fwVersion.setText(fwInfoEntity.getCurrentFwVersion());
    }

    /**
     * Ignores a Ginger event unless the current device is a GINGER, so a value posted for another
     * model never lands on this screen; a null current device is ignored too.
     */
    private void onGingerFwInfo(FwInfoEntity fwInfoEntity) {
        if (ModuleConfig.getCurrentDevice() != null && ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.GINGER.getModel())) {
            showFwInfo(fwInfoEntity);
        }
    }

    /**
     * Same guard as onGingerFwInfo, but for LAMBIC devices.
     */
    private void onLambicFwInfo(FwInfoEntity fwInfoEntity) {
        if (ModuleConfig.getCurrentDevice() != null && ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAMBIC.getModel())) {
            showFwInfo(fwInfoEntity);
        }
    }

    /**
     * Precondition: ModuleConfig must hold a current device, because its model is read below
     * without a null check. The observers are tied to this activity's lifecycle and are registered
     * before any request below, including fetchFirmwareInfo at the end of the non-MIoT branch.
     */
    private void initData() {
        LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_GINGER_FW_INFO").observe(this,
                entity -> onGingerFwInfo((FwInfoEntity) entity));
        LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_LAMBIC_FW_INFO").observe(this,
                entity -> onLambicFwInfo((FwInfoEntity) entity));
        MiDeviceEntity deviceEntity = ModuleConfig.getCurrentDevice();
        // The icon is loaded only when the plugin service knows this model; otherwise the image
        // view keeps whatever it already shows.
        PluginItemModel model = Objects.requireNonNull(RouterUtil.getPluginService()).findPluginByModel(deviceEntity.getDeviceModel());
        if (model != null)
            Glide.with(this).load(model.getIcon()).into(deviceIcon);
        if (deviceEntity.getIotType() == MiDeviceEntity.IOT_TYPE_MIOT) {
            // Any MIoT model other than ROSEMARY gets the LAGER name; likewise, further down, any
            // non-MIoT model other than LAMBIC gets the Ginger name.
            deviceName.setText(deviceEntity.getDeviceModel().equals(DeviceType.ROSEMARY.getModel()) ? getText(R.string.device_detail_rosemary_name) : getText(R.string.device_detail_lager_name));
            if (deviceEntity.getDeviceModel().equals(DeviceType.ROSEMARY.getModel())) {
                skuLayout.setVisibility(View.GONE);
            } else {
                skuLayout.setVisibility(View.VISIBLE);
                // Models other than LAGER keep whatever text the SKU view already has.
                if (deviceEntity.getDeviceModel().equals(DeviceType.LAGER.getModel())) {
                    deviceSku.setText("JGDYJ01HT");
                }
            }
            if (deviceEntity.getDeviceModel().equals(DeviceType.LAGER.getModel())) {
                // For LAGER, the string that loadInkInfo delivers is written into the serial row,
                // and a failure shows the unknown text instead. Both paths go through
                // runOnUiThread because views may only be changed on the UI thread.
                loadInkInfo(new DeviceDetailCommonCallback<String>() {
                    private void showInkValue(String value) {
                        DeviceAccessoryStatusHelper.getInstance(DeviceAboutActivity.this).hideWithAnimation(snLoading);
                        deviceSn.setText(value);
                    }

                    @Override
                    public void onSuccess(String data) {
                        runOnUiThread(() -> showInkValue(data));
                    }

                    private void showUnknownInk() {
                        DeviceAccessoryStatusHelper.getInstance(DeviceAboutActivity.this).hideWithAnimation(snLoading);
                        deviceSn.setText(getString(R.string.device_detail_ink_unknow));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        runOnUiThread(() -> showUnknownInk());
                    }
                });
            } else {
                // Other MIoT models have no serial row, so its spinner is hidden at once instead
                // of waiting for a result.
                snLayout.setVisibility(View.GONE);
                DeviceAccessoryStatusHelper.getInstance(DeviceAboutActivity.this).hideWithAnimation(snLoading);
            }
            // The MIoT firmware value is read directly below, so its spinner is hidden now rather
            // than by the bus events.
            DeviceAccessoryStatusHelper.getInstance(this).hideWithAnimation(fwVersionLoading);
            if (deviceEntity.getAbstractDevice() != null) {
                deviceMac.setText(deviceEntity.getAbstractDevice().getAddress());
            }
            // A missing abstract device, inner device or extra map at any link gives the unknown
            // text; otherwise the extra map's fw_version entry is shown.
            if (deviceEntity.getAbstractDevice() == null || deviceEntity.getAbstractDevice().getDevice() == null || deviceEntity.getAbstractDevice().getDevice().getExtra() == null) {
                fwVersion.setText(getString(R.string.device_detail_ink_unknow));
            } else {
                String fwVersionEntity = deviceEntity.getAbstractDevice().getDevice().getExtra().get("fw_version");
                fwVersion.setText(fwVersionEntity);
            }

        } else {
            deviceName.setText(deviceEntity.getDeviceModel().equals(DeviceType.LAMBIC.getModel()) ? getText(R.string.device_detail_lambic_name) : getText(R.string.device_detail_ginger_name));
            if (deviceEntity.getDeviceModel().equals(DeviceType.GINGER.getModel())) {
                skuLayout.setVisibility(View.GONE);
            } else {
                skuLayout.setVisibility(View.VISIBLE);
                if (deviceEntity.getDeviceModel().equals(DeviceType.LAMBIC.getModel())) {
                    deviceSku.setText("JGDYJ02HT");
                }
            }
            // A serial already held by GallanorDevice is shown directly. Only an empty or null one
            // triggers a product-config request to the printer's host name.
            if (!TextUtils.isEmpty(deviceEntity.getGallanorDevice().getSn())) {
                DeviceAccessoryStatusHelper.getInstance(DeviceAboutActivity.this).hideWithAnimation(snLoading);
                deviceSn.setText(deviceEntity.getGallanorDevice().getSn());
            } else {
                // Both callbacks hide the serial spinner, so the row always ends with either the
                // serial from the product config or the unknown text.
                RouterUtil.getPrinterStatusService().getProductConfig(deviceEntity.getGallanorDevice().getHostName(), new Callback<HpProductConfigEntity>() {
                    @Override
                    public void onSuccess(HpProductConfigEntity hpProductConfigEntity) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DeviceAccessoryStatusHelper.getInstance(DeviceAboutActivity.this).hideWithAnimation(snLoading);
                                deviceSn.setText(hpProductConfigEntity.getSerialNum());
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DeviceAccessoryStatusHelper.getInstance(DeviceAboutActivity.this).hideWithAnimation(snLoading);
                                deviceSn.setText(getString(R.string.device_detail_ink_unknow));
                            }
                        });
                    }
                });
            }
            // The MAC comes straight from GallanorDevice. fetchFirmwareInfo is started last, after
            // the bus observers registered at the top of this method are in place.
            deviceMac.setText(deviceEntity.getGallanorDevice().getMac());
            DeviceAccessoryStatusHelper.getInstance(DeviceAboutActivity.this).fetchFirmwareInfo(this);
        }


    }

    /**
     * Forwards the result, or the error code and message, of IotInterface.getFirmwareVersion to
     * the given callback. With no current device nothing is requested and the callback is never
     * invoked.
     */
    private void loadInkInfo(DeviceDetailCommonCallback<String> callback) {
        if (ModuleConfig.getCurrentDevice() != null) {
            IotInterface.getFirmwareVersion(new IotCallback<String>() {
                @Override
                public void onSuccess(String sn) {
                    callback.onSuccess(sn);
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    callback.onFailed(errCode, msg);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            finish();
        }
    }
}
