/*
 * Shows and edits settings for one printer passed in the launching intent: its name, firmware
 * version, toner state and Wi-Fi Direct password, plus two print options stored per MAC. onCreate
 * must read the device before initView and loadDeviceData, since both dereference it.
 * loadDeviceData starts three independent requests whose callbacks post to the UI thread to fill a
 * row and stop its spinner. A successful firmware read chains an upgrade check that can reveal a
 * red dot. Rename and delete branch on whether the device has a did: with none, only the local
 * database changes; otherwise HpDeviceManager does the work asynchronously.
 */
package com.gallanor.hpbase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigInput;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.util.EditInputFilter;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.utils.http.HpDeviceInterfaceUtils;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.device.PrinterSet;
import com.gallanor.comres.entity.hp.HpSuppliesEntity;
import com.gallanor.comres.entity.hp.HpUpgradeEntity;
import com.gallanor.comres.entity.hp.HpWifiDirectEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.hpbase.R;
import com.gallanor.hpbase.base.BaseActivity;
import com.gallanor.hpbase.utils.HpInterfaceUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.callback.CommonCallback;
import com.gallanor.mibase.constant.ConstantMiBase;
import com.gallanor.mibase.manager.HpDeviceManager;
import com.gallanor.mibase.manager.MiDeviceDbManager;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.mibase.web.WebViewActivity;
import com.gallanor.mires.entity.FwUpgradeEntity;
import com.gallanor.network.base.Callback;
import com.kyleduo.switchbutton.SwitchButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HpDeviceSetActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llDeviceName;
    private TextView tvDeviceName;
    private ImageView ivDeviceNameArrow;
    private LinearLayout llFwVersion;
    private TextView tvFwVersion;
    private ImageView ivFwVersion;
    private View redDot;
    private LinearLayout llOpcStatus;
    private TextView tvOpcStatus;
    private ImageView ivOpcStatus;
    private TextView tvDeleteDevice;
    /**
     * Replaced by applyDeviceName after a rename, so later clicks use the renamed device.
     */
    private GallanorDevice device;
    /**
     * Kept so applyDeviceName can dismiss it. Nothing else in this class dismisses it, so it stays
     * open on rename failure paths.
     */
    private DialogFragment renameDialog;
    /**
     * Loaded once per MAC in loadDeviceData; both switch handlers change this object and write all
     * of it back.
     */
    private PrinterSet printerSet;
    private SwitchButton switchReverse;
    private SwitchButton switchCollate;
    /**
     * Null until the firmware request succeeds; openDeviceWebPage leaves out the "current"
     * parameter while it is empty.
     */
    private String currentFwVersion;
    /**
     * Set only by the upgrade check; while it is null the "last" parameter is left out of the web
     * page URL.
     */
    private String newFwVersion;
    /**
     * Boxed and null until the upgrade check returns.
     */
    private Boolean canUpgrade;
    private LoadingDialog loadingDialog;
    private LinearLayout llWifiDirect;
    private TextView tvWifiDirect;
    private ImageView ivWifiDirect;
    private ImageView ivWifiDirectLoading;
    private ImageView ivFwVersionLoading;
    private ImageView ivOpcStatusLoading;
    /**
     * Placeholder text written to a row when its request fails.
     */
    private String defaultText = "--";
    /**
     * One Animation instance is attached to all three spinner views.
     */
    private Animation rotateAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hp_activity_device_set);
        // Must run first: initView and loadDeviceData both call methods on device.
        loadDeviceFromIntent();
        initTitleBar();
        initView();
        loadDeviceData();
        // Created after the requests start. It is only shown from the rename and delete dialog
        // buttons, which cannot be pressed before onCreate returns.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Dispatches on the view id. Ids with no matching branch fall through to the tracking call
        // only.
        int id = view.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.ll_device_name) {
            showRenameDialog();
        } else if (id == R.id.ll_fw_version) {
            openDeviceWebPage();
        } else if (id == R.id.ll_opc_status) {

        } else if (id == R.id.tv_delete_device) {
            showDeleteDialog();
        } else if (id == R.id.iv_wifi_direct) {
            Intent intent = new Intent(this, HpDirectPasswordHelpActivity.class);
            startActivity(intent);
        }
        // Runs for every click, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadDeviceFromIntent() {
        // Null if the extra is absent, so the launching intent must carry the device under this
        // key.
        device = getIntent().getParcelableExtra("intent_key_device");
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.printing_set_sub);
    }

    private void initView() {
        llDeviceName = findViewById(R.id.ll_device_name);
        tvDeviceName = findViewById(R.id.tv_device_name);
        ivDeviceNameArrow = findViewById(R.id.iv_device_name_arrow);
        llFwVersion = findViewById(R.id.ll_fw_version);
        tvFwVersion = findViewById(R.id.tv_fw_version);
        ivFwVersion = findViewById(R.id.iv_fw_version);
        redDot = findViewById(R.id.red_dot);
        llOpcStatus = findViewById(R.id.ll_opc_status);
        tvOpcStatus = findViewById(R.id.tv_opc_status);
        ivOpcStatus = findViewById(R.id.iv_opc_status);
        tvDeleteDevice = findViewById(R.id.tv_delete_device);
        switchReverse = findViewById(R.id.sb_reverse);
        switchCollate = findViewById(R.id.sb_collate);
        llWifiDirect = findViewById(R.id.ll_wifi_direct);
        tvWifiDirect = findViewById(R.id.tv_wifi_direct);
        ivWifiDirect = findViewById(R.id.iv_wifi_direct);

        // Each row gets its own DelayedClickListener wrapping this activity, so taps reach onClick
        // through that wrapper.
        llDeviceName.setOnClickListener(new DelayedClickListener(this));
        llFwVersion.setOnClickListener(new DelayedClickListener(this));
        llOpcStatus.setOnClickListener(new DelayedClickListener(this));
        tvDeleteDevice.setOnClickListener(new DelayedClickListener(this));
        ivWifiDirect.setOnClickListener(new DelayedClickListener(this));

        tvDeviceName.setText(device.getDeviceName());
        // The row stays disabled and its arrow hidden until the firmware request succeeds, so
        // openDeviceWebPage cannot run before currentFwVersion is set.
        llFwVersion.setEnabled(false);
        ivFwVersion.setVisibility(View.GONE);
        // The change listeners are attached here. loadDeviceData then sets the initial states with
        // setCheckedNoEvent, so loading does not trigger a database write.
        switchReverse.setOnCheckedChangeListener((button, isChecked) -> onReverseChanged(button, isChecked));
        switchCollate.setOnCheckedChangeListener((button, isChecked) -> onCollateChanged(button, isChecked));

        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate360);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        ivWifiDirectLoading = findViewById(R.id.iv_wifi_direct_loading);
        ivWifiDirectLoading.setAnimation(rotateAnimation);
        ivFwVersionLoading = findViewById(R.id.iv_fw_version_loading);
        ivFwVersionLoading.setAnimation(rotateAnimation);
        ivOpcStatusLoading = findViewById(R.id.iv_opc_status_loading);
        ivOpcStatusLoading.setAnimation(rotateAnimation);
    }

    private void loadDeviceData() {
        // Keyed by MAC. The next lines call methods on the result without a null check.
        printerSet = MiDeviceDbManager.queryPrinterSet(device.getMac());
        switchCollate.setCheckedNoEvent(printerSet.getCollate());
        switchReverse.setCheckedNoEvent(printerSet.getReverserOrder());
        //获取墨粉
        HpInterfaceUtils.getSupplies(device.getHostName(), new Callback<HpSuppliesEntity>() {
            @Override
            public void onSuccess(HpSuppliesEntity hpSuppliesEntity) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the black toner's remaining value is shown, mapped to a status text
                        // by getConsumableStatus.
                        tvOpcStatus.setText(getConsumableStatus(hpSuppliesEntity.getToner_black().getRemaining()));
                        hideLoadingView(ivOpcStatusLoading);
                    }
                });
            }

            @Override
            public void onFailed(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvOpcStatus.setText(defaultText);
                        hideLoadingView(ivOpcStatusLoading);
                    }
                });
            }
        });
        //获取固件版本
        HpInterfaceUtils.getFirmwareUpgradeInfo(device.getHostName(), new Callback<HpUpgradeEntity>() {
            @Override
            public void onSuccess(HpUpgradeEntity hpUpgradeEntity) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentFwVersion = hpUpgradeEntity.getFwVersion();
                        llFwVersion.setEnabled(true);
                        ivFwVersion.setVisibility(View.VISIBLE);
                        tvFwVersion.setText(currentFwVersion);
                        hideLoadingView(ivFwVersionLoading);
                        // The product id is the last dot-separated part of the model, so
                        // "hp.printer.laser103" gives "laser103". A model with no dot yields the
                        // whole string, because split returns a one-element array.
                        String[] modelPart = device.getModel().split("\\.");
                        String product_id = modelPart[modelPart.length - 1];
                        // Chained inside the success path because it needs the firmware version
                        // just read.
                        HpDeviceInterfaceUtils.getFwUpgrade(currentFwVersion, product_id, device.getMac(), new HtCallback<FwUpgradeEntity>() {
                            @Override
                            protected void onResult(FwUpgradeEntity entity) {
                                // These fields are written directly in the callback; only the view
                                // change is posted to the UI thread.
                                canUpgrade = entity.getUpgrade();
                                newFwVersion = entity.getNew_version();
                                // The red dot is only ever made visible here and never hidden
                                // again in this class.
                                if (canUpgrade) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            redDot.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }

                            // On failure, canUpgrade and newFwVersion keep their previous values
                            // and the dot stays hidden.
                            @Override
                            protected void onFailure(int code, String msg) {

                            }
                        });
                    }
                });


            }

            @Override
            public void onFailed(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvFwVersion.setText(defaultText);
                        hideLoadingView(ivFwVersionLoading);
                    }
                });
            }
        });
        //获取 wifi direct password
        HpInterfaceUtils.getWifiDirectInfo(device.getHostName(), new Callback<HpWifiDirectEntity>() {
            @Override
            public void onSuccess(HpWifiDirectEntity wifiDirect) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The password is made selectable so it can be copied; the failure path
                        // turns selection off for the placeholder.
                        tvWifiDirect.setText(wifiDirect.getPassword());
                        tvWifiDirect.setTextIsSelectable(true);
                        hideLoadingView(ivWifiDirectLoading);
                    }
                });
                return;
            }

            @Override
            public void onFailed(String s) {
                // Only the failure message is logged; the row then shows the placeholder.
                LogUtils.log("getWifiDirectPw: "+s);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvWifiDirect.setText(defaultText);
                        tvWifiDirect.setTextIsSelectable(false);
                        hideLoadingView(ivWifiDirectLoading);
                    }
                });
                return;
            }
        });
    }

    private void hideLoadingView(View view) {
        // Clears the view's animation before hiding it, so the spinner stops turning on that view.
        view.clearAnimation();
        view.setVisibility(View.GONE);

    }

    /**
     * A remaining value of 0 means replace, and 1 to 10 means low. Anything else, including
     * negatives and values above 10, counts as normal. For example, 7 gives the low text, 11 gives
     * normal, and -1 also gives normal.
     */
    private String getConsumableStatus(Integer remain) {
        if (remain == 0) {
            return getString(R.string.status_replace_txt);
        } else if (remain > 0 && remain <= 10) {
            return getString(R.string.status_low_margin);
        } else {
            return getString(R.string.status_normal_txt);
        }
    }

    private void openDeviceWebPage() {
        // Appends query pairs to the base URL; model is always added, and the two versions only
        // when non-empty. With a current version "1.2" and no new one known, this gives base +
        // "&model=<model>&current=1.2".
        StringBuilder builder = new StringBuilder(ConstantMiBase.FW_UPDATE_URL);
        builder.append("&");
        builder.append("model");
        builder.append("=");
        builder.append(device.getModel());
        if (!TextUtils.isEmpty(currentFwVersion)) {
            builder.append("&");
            builder.append("current");
            builder.append("=");
            builder.append(currentFwVersion);
        }
        if (!TextUtils.isEmpty(newFwVersion)) {
            builder.append("&");
            builder.append("last");
            builder.append("=");
            builder.append(newFwVersion);
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("intent_key_web_url", builder.toString());
        startActivity(intent);
    }

    /**
     * 显示删除设备提示框
     */
    private void showDeleteDialog() {
        // The cancel button gets a null listener. Confirm branches on did: without one, the device
        // is deleted from the local database and the screen returns home synchronously; with one,
        // removeDevice runs asynchronously.
        new CircleDialog.Builder(this).setTitle(getString(R.string.set_delete_sub)).setText(getString(R.string.printer_delete_txt))
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        loadingDialog.show();
                        if (TextUtils.isEmpty(device.getDid())) {
                            MiDeviceDbManager.deleteDevice(device.getMac());
                            // Navigates home before dismissing the loading dialog, all on the UI
                            // thread inside this click.
                            MiRouterManager.backToHome(HpDeviceSetActivity.this);
                            loadingDialog.dismiss();
                        } else {
                            HpDeviceManager.getInstance().removeDevice(device, new CommonCallback() {
                                @Override
                                public void onFailed(int code, String msg) {
                                    // On failure the user stays on this screen with a retry toast,
                                    // and the device is unchanged.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingDialog.dismiss();
                                            showToast("删除设备失败,请稍后重试");
                                        }
                                    });


                                }

                                @Override
                                public void onSucceed() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingDialog.dismiss();
                                            MiRouterManager.backToHome(HpDeviceSetActivity.this);
                                        }
                                    });

                                }
                            });
                        }
                        // Tracks the confirm click on both branches.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }).show();
    }

    @SensorsDataInstrumented
    private void onReverseChanged(CompoundButton button, boolean isChecked) {
        // Writes the whole PrinterSet back by MAC, so the collate value currently held is saved
        // again too.
        printerSet.setReverserOrder(isChecked);
        MiDeviceDbManager.updatePrinterSet(device.getMac(), printerSet);
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    @SensorsDataInstrumented
    private void onCollateChanged(CompoundButton button, boolean isChecked) {
        // Mirrors onReverseChanged: the whole PrinterSet is saved by MAC with the new collate
        // value.
        printerSet.setCollate(isChecked);
        MiDeviceDbManager.updatePrinterSet(device.getMac(), printerSet);
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    /**
     * 显示重命名设备对话框
     */
    private void showRenameDialog() {
        // Pre-fills the current name and caps input at 40 characters. The input filter shows an
        // error toast whenever it reports true for a typed character.
        renameDialog = new CircleDialog.Builder(this).setTitle(getString(R.string.set_print_sub)).setInputText(device.getDeviceName())
                .setInputHint(getString(R.string.enter_device_name)).setMaxInputLength(40).configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.inputFilter = new EditInputFilter(new EditInputFilter.InputFilterListener() {
                            @Override
                            public void onFilter(boolean result) {
                                if (result) {
                                    showToast(R.string.error_character_txt);
                                }
                            }
                        });
                    }
                }).setNegative(getString(R.string.button_cancel), null)
                .setPositiveInput(getString(R.string.confirm), new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        loadingDialog.show();
                        if (TextUtils.isEmpty(device.getDid())) {
                            // changedDevice is the same object as device, not a copy, so the new
                            // name is set on device itself. It is put back at 504 if the write
                            // fails.
                            GallanorDevice changedDevice = device;
                            String oldName = changedDevice.getDeviceName();
                            changedDevice.setDeviceName(text);
                            // The boolean returned by insertDevice decides whether the rename
                            // counts as done.
                            boolean isUpdate = MiDeviceDbManager.insertDevice(changedDevice);
                            if (isUpdate) {
                                applyDeviceName(changedDevice, text);
                            } else {
                                changedDevice.setDeviceName(oldName);
                                showToast(R.string.toast_device_rename_fail);
                            }
                            loadingDialog.dismiss();
                        } else {
                            // Sends the did and new name, and the device passed to onSuccess
                            // replaces the current one.
                            HpDeviceManager.getInstance().fetchDevice(device.getDid(), text, new Callback<GallanorDevice>() {
                                @Override
                                public void onSuccess(GallanorDevice newDevice) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            applyDeviceName(newDevice, text);
                                            loadingDialog.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onFailed(String s) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The old name stays on screen and the dialog stays
                                            // open, so the user can try again.
                                            showToast(R.string.toast_device_rename_fail);
                                            loadingDialog.dismiss();
                                        }
                                    });
                                }
                            });
                        }
                    }
                }, false).show();
    }

    /**
     * 更新设备名称
     */
    private void applyDeviceName(GallanorDevice newDevice, String text) {
        // Adopts the new device object and sets the entered name on it as well, so the stored
        // device carries that text whatever the source returned. The RESULT_OK intent returns this
        // device under the same key the activity was launched with, so the caller can refresh.
        device = newDevice;
        renameDialog.dismiss();
        tvDeviceName.setText(text);
        device.setDeviceName(text);
        Intent intent = new Intent();
        intent.putExtra("intent_key_device", device);
        setResult(Activity.RESULT_OK, intent);
    }
}
