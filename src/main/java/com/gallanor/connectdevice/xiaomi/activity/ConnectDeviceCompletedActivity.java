/*
 * Final step of connecting a device: the user names the newly connected device, and the result
 * goes to ConnectDeviceController. onCreate reads the connected device id and pre-fills a name
 * field from the plugin entry that matches the device model. Tapping complete fetches the remote
 * device list and picks the entry whose id matches. It renames that device when a name was typed,
 * then serialises it to JSON for handleCompleted. Back skips the earlier steps and returns to
 * DiscoverDeviceActivity.
 */
package com.gallanor.connectdevice.xiaomi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallanor.circledialog.util.EditInputFilter;
import com.gallanor.circledialog.view.ClearableEditText;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.util.AndroidBug5497Workaround;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.connectdevice.R;
import com.gallanor.connectdevice.xiaomi.BaseWifiConfigActivity;
import com.gallanor.connectdevice.xiaomi.ConnectDeviceController;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.util.List;

public class ConnectDeviceCompletedActivity extends BaseWifiConfigActivity implements View.OnClickListener {
    private ClearableEditText deviceNameInput;
    private TextView completeView;
    /**
     * Set only by fetchDeviceAndRename from the remote list; it is the object serialised and sent
     * to the controller.
     */
    private AbstractDevice device;
    /**
     * Id of the device just connected, read in onCreate; the remote list is searched for the entry
     * with this id.
     */
    private String deviceId;
    private LoadingDialog loadingDialog;

    public static Intent createIntent(Context context, AbstractDevice device, String deviceId) {
        Intent intent = new Intent(context, ConnectDeviceCompletedActivity.class);
        intent.putExtra("device", device);
        intent.putExtra("intent_device_id", deviceId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_connect_device_completed);
        AndroidBug5497Workaround.assistActivity(this, true);
        // The id must be known before any tap on complete, because the lookup compares against it.
        initDeviceId();
        initTitleBar();
        initView();
    }

    private void initDeviceId() {
        deviceId = getConnectDeviceId();
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView tvTitle = findViewById(R.id.title_bar_title);
        tvTitle.setText(getString(R.string.set_network_title));
        // The title-bar back arrow is hidden, so the user can leave only through the system back,
        // handled by onBackPressed.
        findViewById(R.id.title_bar_return).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        deviceNameInput = findViewById(R.id.cet_device_name);
        EditInputFilter editInputFilter = new EditInputFilter(new EditInputFilter.InputFilterListener() {
            @Override
            public void onFilter(boolean appearSpecialSymbol) {
                if (appearSpecialSymbol) {
                    showToast(R.string.error_character_txt);
                }
            }
        });
        // Caps the name at 40 characters; EditInputFilter reports special symbols through
        // onFilter, which shows a toast when one appears.
        deviceNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40), editInputFilter});
        // Looks up the plugin by the model of getDevice(), the device the base class provides, so
        // text and hint both start as that plugin's device name; clearing the field leaves the
        // hint visible.
        PluginItemModel pluginItemModel = RouterUtil.getPluginService().findPluginByModel(getDevice().getDeviceModel());
        deviceNameInput.setText(pluginItemModel.getDeviceName());
        deviceNameInput.setHint(pluginItemModel.getDeviceName());
        completeView = findViewById(R.id.tv_complete);
        completeView.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_complete) {
            fetchDeviceAndRename();
        }
    }

    @Override
    public void onBackPressed() {
        // Pops back to DiscoverDeviceActivity in ActivityStack instead of returning to the
        // previous screen.
        ActivityStack.backToBeforeActivity(DiscoverDeviceActivity.class);
    }

    private void fetchDeviceAndRename() {
        // A new non-cancelable loading dialog is created on each tap; every branch below dismisses
        // it before reporting.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        MiDeviceManager.getInstance().getRemoteAllDeviceList2(new DeviceManager.DeviceHandler() {
            @Override
            public void onSucceed(List<AbstractDevice> dev) {
                // The first device whose id equals deviceId is taken and the loop stops there.
                for (AbstractDevice abstractDevice : dev) {
                    if (abstractDevice.getDeviceId().equals(deviceId)) {
                        device = abstractDevice;
                        break;
                    }
                }

                if (device != null) {
                    String deviceName = deviceNameInput.getText().toString().trim();
                    // An empty or whitespace-only name skips the rename and reports the device
                    // under its current name; for example "  " trims to "" and goes straight to
                    // sendResultToController.
                    if (deviceName.isEmpty()) {
                        loadingDialog.dismiss();
                        sendResultToController();
                    } else {
                        MiDeviceManager.getInstance().renameDevice2(device, deviceName, new CompletionHandler() {
                            @Override
                            public void onSucceed() {
                                loadingDialog.dismiss();
                                // Updating the local copy keeps the JSON sent to the controller in
                                // step with the name the rename call accepted.
                                device.setName(deviceName);
                                sendResultToController();
                            }

                            @Override
                            public void onFailed(int code, String error) {
                                LogUtils.e("设备重命名失败");
                                loadingDialog.dismiss();
                                // On rename failure the screen stays open, so the user can edit
                                // the name and tap complete again.
                                showToast(getString(R.string.toast_device_rename_fail));
                            }
                        });
                    }
                } else {
                    LogUtils.e("获取设备失败");
                    loadingDialog.dismiss();
                    showToast(getString(R.string.toast_get_device_fail));
                }
            }

            @Override
            public void onFailed(int code, String error) {
                loadingDialog.dismiss();
                showToast(getString(R.string.toast_get_device_fail));
            }
        });
    }

    private void sendResultToController() {
        // Gson serialises the whole device into the result entity, passed with false as the first
        // argument.
        ConnectDeviceResultEntity resultEntity = new ConnectDeviceResultEntity(false, new Gson().toJson(device));
        ConnectDeviceController.getInstance().handleCompleted(this, resultEntity);
    }
}
