/*
 * Shows the settings menu for one printer device (scan, printer settings, optimization tool,
 * rename, share, delete) and gates several entries on the printer's reported status. onCreate
 * binds the views, reads the device from the "intent_key_device" extra and starts status polling.
 * The polling callback and handleDeviceStatus set the offline flag, the status message and
 * connectedToPrinter, and the click handlers read those fields to choose between opening a screen
 * and showing a message. Rename and delete go to the local device database when the device has an
 * empty did, and to HpDeviceManager otherwise. A successful rename is returned to the caller
 * through setResult under the same extra key.
 */
package com.gallanor.ginger.activity.set;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigInput;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.circledialog.util.EditInputFilter;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.api.DocApi;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpAlertInfoEntity;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpPrinterStatus;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.gallanor.ginger.activity.set.quality.OptimizationToolSelectActivity;
import com.gallanor.ginger.activity.user.FeedBackActivity;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.print.PdfPreviewActivity;
import com.gallanor.ginger.print.PrintPreviewActivity;
import com.gallanor.mibase.callback.CommonCallback;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mibase.manager.HpDeviceManager;
import com.gallanor.mibase.manager.MiDeviceDbManager;
import com.gallanor.mibase.utils.Common;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.network.base.Callback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import com.gallanor.foundation.utils.NetWorkUtils;

public class MoreSetActivity extends BaseActivity implements View.OnClickListener {
    private TextView deviceNameView;
    private TextView titleView;
    private RelativeLayout deviceSettingLayout;
    private RelativeLayout toolLayout;
    private RelativeLayout deviceNameLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout scannedLayout;
    private TextView deleteDeviceView;
    /**
     * Request code matched in onRequestPermissionsResult to pick out the storage-permission result
     * from other permission requests.
     */
    private static final int storagePermissionRequestCode = 0b01100101;
    /**
     * Created in onCreate and shown while a rename or delete runs; each success and failure branch
     * of those flows dismisses it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Kept so applyDeviceName can close the rename dialog once a rename has gone through.
     */
    private DialogFragment renameDialog;

    /**
     * Set from the launching intent in initView, then replaced by the renamed device in
     * applyDeviceName and sent back as the activity result.
     */
    private GallanorDevice currentDevice;
    /**
     * Message toasted by the scan entry while offline: the first printer state's status level code
     * or the listener message from a failed poll, or the status info from handleDeviceStatus.
     */
    private String statusMessage;
    private boolean offline = false;

    @SuppressLint("WrongViewCast")
    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        titleView = findViewById(R.id.title_bar_title);
        titleView.setText(R.string.set_home_title);

        deviceNameView = findViewById(R.id.device_name);

        // The activity expects the intent to carry a device under "intent_key_device", since its
        // name is read straight away; an empty name shows the default title string instead.
        currentDevice = getIntent().getParcelableExtra("intent_key_device");
        deviceNameView.setText(TextUtils.isEmpty(currentDevice.getDeviceName()) ? getString(R.string.home_Ginger_title) : currentDevice.getDeviceName());

        scannedLayout = findViewById(R.id.more_set_scanned_layout);
        // Unlike the other rows, the scan row is given a DelayedClickListener built from this
        // activity and 2000 rather than the activity itself.
        scannedLayout.setOnClickListener(new DelayedClickListener(this,2000));
        deviceSettingLayout = findViewById(R.id.more_set_device_set);
        deviceSettingLayout.setOnClickListener(this);
        toolLayout = findViewById(R.id.more_set_tool);
        toolLayout.setOnClickListener(this);
        deviceNameLayout = findViewById(R.id.more_set_device_name);
        deviceNameLayout.setOnClickListener(this);
        shareLayout = findViewById(R.id.more_set_share);
        shareLayout.setOnClickListener(this);
        deleteDeviceView = findViewById(R.id.more_set_delete_device);
        deleteDeviceView.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on the clicked view's id, and most branches log a tap event before acting;
        // the auto-track call at the end runs for every id, including unmatched ones.
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.more_set_scanned_layout) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SETTING_SCANNED");
            // The offline flag is set by failed polling or by handleDeviceStatus and is cleared
            // when a later poll succeeds, so scanning is blocked only while the printer reports
            // offline.
            if (offline) {
                showToast(statusMessage);
            } else {
                // When the scan module returns a file, file type 1 opens PrintPreviewActivity and
                // any other type opens PdfPreviewActivity. jobType is 1 for paths under the user
                // root directory and 3 otherwise. For example, a type-1 file under the user root
                // opens PrintPreviewActivity with jobType 1.
                DocApi.startDocumentScannedActivity(new DocApi.DocModuleCallback() {
                    @Override
                    public void onResult(Activity activity, DocModuleResultEntity docModuleResultEntity) {
                        String filePath = docModuleResultEntity.getFilePath();
                        Intent intent;
                        if (FileUtils.getFileType(filePath) == 1) {
                            intent = new Intent(activity, PrintPreviewActivity.class);
                        }else
                        {
                            intent = new Intent(activity, PdfPreviewActivity.class);
                        }

                        intent.putExtra("isSave", true);
                        // startsWith requires the scan result to carry a non-null file path.
                        if(filePath.startsWith(ExternalPathManager.getInstance().getUserRootDir())){
                            intent.putExtra("jobType",1);
                        }else
                        {
                            intent.putExtra("jobType",3);
                        }

                        intent.putExtra("imagePath",docModuleResultEntity.getFilePath());
                        intent.putExtra("intent_key_is_education", false);
                        activity.startActivity(intent);
                    }
                });
            }
        } else if (id == R.id.more_set_device_set) {
            // 打印机设置
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SETTING_PRINTER_SETTING");
            // Printer settings is gated on network connectivity plus connectedToPrinter, not on
            // the offline flag used by the scan and tool entries.
            if (checkPrinterOnline()) {
                Intent printSetIntent = new Intent(this, PrinterSetActivity.class);
                startActivity(printSetIntent);
            }
        } else if (id == R.id.more_set_tool) {
            // 打印优化工具
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SETTING_QUALITY_TOOL");
            // The optimization tool checks only the offline flag; while offline it shows a
            // one-button notice instead of opening the tool.
            if (!offline) {
                Intent qualityToolIntent = new Intent(this, OptimizationToolSelectActivity.class);
                startActivity(qualityToolIntent);
            } else {
                new CircleDialog.Builder(this)
                        .setText(getString(R.string.offline_tips_txt))
                        .configText(new ConfigText() {
                            @Override
                            public void onConfig(TextParams params) {
                                // Same text height and padding as the notice built in
                                // checkPrinterOnline.
                                params.height = 210;
                                params.padding = new int[]{108, 75, 108, 75};
                            }
                        })
                        .setPositive(getString(R.string.button_ok), null)
                        .show();
            }
        } else if (id == R.id.more_set_device_name) {
            // 设备重命名
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SETTING_DEVICE_NAME");
            showRenameDialog();
        } else if (id == R.id.more_set_share) {
            // Share opens nothing and only shows a toast.
            showToast(R.string.toast_purchase_postpone);
        } else if (id == R.id.more_set_delete_device) {
            // 删除设备
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SETTING_DELETE_DEVICE");
            // Deleting needs two confirmations: this alert's delete button opens showDeleteDialog,
            // whose confirm button does the actual removal.
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.default_alert_title))
                    .setText(getString(R.string.remove_device_txt))
                    .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SETTING_DELETE_ALERT_CANCEL");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .setPositive(getString(R.string.button_delete), new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SETTING_DELETE_ALERT_DELETE");
                            showDeleteDialog();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.activity_more_set);
        initView();
        queryPrinterStatus();
        // The loading dialog is created after polling starts; the polling callback does not touch
        // it, and the rename and delete flows that use it only run from later clicks.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page session that onResume starts under the same page name.
        MobclickAgent.onPageEnd("GINGER_PAGE_EVENT_SETTING");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request code with a non-empty result is handled; Android delivers empty
        // arrays when the permission interaction is interrupted.
        if (requestCode == storagePermissionRequestCode && grantResults.length != 0) {
            boolean hasPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!hasPermission) {
                // On denial, the missing-permission dialog appears only when the system would no
                // longer show a rationale, as after the user has chosen not to be asked again; a
                // plain denial does nothing.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    showLackPermissionDialog(getString(R.string.no_storage_permission_txt));
                }
            } else {
                // Once storage access is granted, the feedback screen opens.
                openFeedback();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GINGER_PAGE_EVENT_SETTING");
    }

    /**
     * 弹出删除设备提示框
     */
    private void showDeleteDialog() {
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.set_delete_sub))
                .setText(getString(R.string.printer_delete_txt))
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        loadingDialog.show();
                        // A device with an empty did is removed from the local database by its MAC
                        // and the app returns home at once. Otherwise HpDeviceManager removes it,
                        // and both callbacks post their dialog and navigation work through
                        // runOnUiThread so it runs on the main thread whichever thread calls back.
                        if (TextUtils.isEmpty(currentDevice.getDid())) {
                            MiDeviceDbManager.deleteDevice(currentDevice.getMac());
                            MiRouterManager.backToHome(MoreSetActivity.this);
                            loadingDialog.dismiss();
                        } else {
                            HpDeviceManager.getInstance().removeDevice(currentDevice, new CommonCallback() {
                                @Override
                                public void onFailed(int code, String message) {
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
                                            MiRouterManager.backToHome(MoreSetActivity.this);
                                        }
                                    });
                                }
                            });
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).show();
    }

    private void openFeedback() {
        Intent feedbackIntent = new Intent(this, FeedBackActivity.class);
        startActivity(feedbackIntent);
    }

    /**
     * 查詢打印機狀態
     */
    private void queryPrinterStatus() {
        // Uses BaseActivity's polling. Each result reaches this listener, which applies it on the
        // UI thread so the fields read by the click handlers are written from the main thread.
        startPolling(
                new BaseActivity.StatusListener() {
                    @Override
                    public void onStatusResult(boolean isResultSuccess, HpStatusEntity hpStatusEntity, String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A successful poll marks the printer connected and online and
                                // passes the entity to handlePrinterStates. A failed poll marks it
                                // offline and keeps a message for the scan entry to toast.
                                if (isResultSuccess) {
                                    connectedToPrinter = true;
                                    offline = false;
                                    handlePrinterStates(hpStatusEntity);
                                } else {
                                    if (hpStatusEntity != null) {
                                        // When the failed result still carries an entity, the
                                        // status level code of its first printer state becomes the
                                        // message; otherwise the listener's message is used.
                                        statusMessage = hpStatusEntity.getPrinterStates().get(0).getStatusLevelCode();
                                    } else {
                                        statusMessage = message;
                                    }
                                    offline = true;
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponseOneFail() {

                    }
                }
        );
    }

    /**
     * 检查打印机是否在线
     */
    private boolean checkPrinterOnline() {
        // Returns false, after showing a notice, when the phone has no network or no poll has
        // marked the printer connected. Callers open the target screen only on true.
        boolean isOnline = true;
        if (!NetWorkUtils.isNetworkConnected(this) || !connectedToPrinter) {
            new CircleDialog.Builder(this)
                    .setText(getString(R.string.set_error_txt))
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 210;
                            params.padding = new int[]{108, 75, 108, 75};
                        }
                    })
                    .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SETTING_OFFLINE_ALERT_KNOWN");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .show();
            isOnline = false;
        }
        return isOnline;
    }

    @Override
    protected void handleDeviceStatus(HpDeviceInfoEntity hpDeviceInfoEntity, ArrayList<HpAlertInfoEntity> arrayList) {
        // Only an offline status type sets the flag here; other types leave it unchanged, and a
        // later successful poll clears it.
        if (hpDeviceInfoEntity != null && hpDeviceInfoEntity.getStatusType() == HpPrinterStatus.GINGER_PRINTER_OFFLINE.getCode()) {
            offline = true;
            statusMessage = hpDeviceInfoEntity.getStatusInfo();
        }
    }

    private void showRenameDialog() {
        // The dialog is kept in renameDialog so applyDeviceName can dismiss it. The input starts
        // with the current name and has a counter of 40. Its filter toasts an error when it
        // reports invalid characters.
        renameDialog = new CircleDialog.Builder(this)
                .setTitle(getString(R.string.set_print_sub))
                .setInputHeight(150)
                .setInputText(currentDevice.getDeviceName())
                .setInputCounter(40)
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.inputFilter = new EditInputFilter(filterInvalid -> {
                            if (filterInvalid) {
                                showToast(R.string.error_character_txt);
                            }
                        });
                    }
                })
                .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SETTING_RENAME_ALERT_CANCEL");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setPositiveInput(getString(R.string.button_confirm), new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SETTING_RENAME_ALERT_CONFIRM");
                        loadingDialog.show();
                        // Only the exact empty string is rejected with a toast; text made of
                        // spaces, such as "  ", is not equal to "" and goes on to the rename.
                        if (!text.equals("")) {
                            if (TextUtils.isEmpty(currentDevice.getDid())) {
                                // gallanorDevice is the same object as currentDevice, so the new
                                // name is set on the current device before insertDevice runs; only
                                // a true return from insertDevice applies it to the screen and the
                                // result.
                                GallanorDevice gallanorDevice = currentDevice;
                                gallanorDevice.setDeviceName(text);
                                if (MiDeviceDbManager.insertDevice(gallanorDevice)) {
                                    applyDeviceName(gallanorDevice, text);
                                } else {
                                    showToast(R.string.toast_device_rename_fail);
                                }
                                loadingDialog.dismiss();
                            } else
                                HpDeviceManager.getInstance().renameDevice(currentDevice.getDid(), text, new Callback<GallanorDevice>() {
                                    @Override
                                    public void onSuccess(final GallanorDevice device) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                applyDeviceName(device, text);
                                                loadingDialog.dismiss();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailed(String failType) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadingDialog.dismiss();
                                                showToast(R.string.toast_device_rename_fail);
                                            }
                                        });
                                    }
                                });
                        } else {
                            loadingDialog.dismiss();
                            showToast(getString(R.string.toast_name));
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .show();
    }

    /**
     * Shared by the local and remote rename paths. It swaps in the device, closes the dialog,
     * updates the label and sets the typed name on the device, so the returned object carries that
     * name even if the supplied device did not.
     */
    private void applyDeviceName(GallanorDevice device, String name) {
        currentDevice = device;
        renameDialog.dismiss();
        deviceNameView.setText(name);
        currentDevice.setDeviceName(name);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("intent_key_device", currentDevice);
        // The result reuses the extra key the activity was launched with, so the caller reads back
        // the updated device; Android delivers it only when this activity finishes.
        setResult(RESULT_OK, resultIntent);
    }


}
