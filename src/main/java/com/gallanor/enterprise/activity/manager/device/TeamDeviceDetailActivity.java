/*
 * Shows a team printer passed in through the intent and lets its user inspect and manage it. While
 * the screen is resumed, a Handler loop asks for the printer status every few seconds and turns
 * each answer into the paper, toner, drum and device-state rows. Firmware info is fetched on each
 * resume to show the version and an update dot. Row clicks are routed through one onClick: rename
 * (owners only), share, firmware update, device code, an error or warning popup from the last
 * polled status, and unbind, which returns to the home screen on success.
 */
package com.gallanor.enterprise.activity.manager.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigInput;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.util.EditInputFilter;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.util.PrinterStatusUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.iot.miot.PrinterStateAlertEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.connectdevice.xiaomi.activity.DeviceOtaActivity;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.device.firmware.MiotFirmware;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamDeviceDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView deviceNameText;
    private TextView tonerStatusText;
    private TextView paperStatusText;
    private TextView deviceStatusText;
    private TextView firmwareVersionText;
    private TextView opcStatusText;

    private ImageView tonerStatusIcon;
    private ImageView paperStatusIcon;
    private ImageView deviceStatusIcon;
    private ImageView opcStatusIcon;

    private LinearLayout deviceCodeLayout;
    private TextView unbindText;
    private LinearLayout opcStatusLayout;
    private LinearLayout tonerStatusLayout;
    private LinearLayout paperStatusLayout;
    private LinearLayout deviceStatusLayout;
    private LinearLayout firmwareLayout;
    private LinearLayout deviceNameLayout;
    private ImageView deviceNameArrow;
    /**
     * Kept so the rename success callback can close the same dialog that started the request.
     */
    private DialogFragment nameDialog;
    /**
     * Set once in onCreate from the intent and read by every other method, so it must be loaded
     * before any view or network call uses it.
     */
    private AbstractDevice device;
    /**
     * Created fresh on each unbind and dismissed in both unbind callbacks.
     */
    private LoadingDialog loadingDialog;

    /**
     * Visible only when the firmware query reports that the current version is not the latest.
     */
    private View redDot;
    private TextView shareDeviceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_team_device_detail);

        // initView reads the device's ownership and name, so the device has to be loaded first.
        loadDevice();

        initTitleBar();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing this flag and removing the queued refresh message stops the polling, so a
        // quick resume starts a single new loop.
        isResumed = false;
        refreshHandler.removeMessages(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from the firmware update screen refreshes the
        // version text and red dot.
        initData();

        isResumed = true;
        // Sends the first poll at once; handleMessage then schedules each later one.
        refreshHandler.sendEmptyMessage(0);
    }

    private void loadDevice() {
        // No null check follows; initView dereferences this value, so callers must always supply
        // this extra.
        device = getIntent().getParcelableExtra("intent_key_team_mi_device");
    }

    /**
     * Delay between the end of one poll tick and the next, in milliseconds.
     */
    private long refreshIntervalMs = 3000;

    /**
     * Set in onResume and cleared in onPause; handleMessage checks it so a message that is already
     * queued cannot restart the loop after pausing.
     */
    private boolean isResumed;
    /**
     * Each message triggers one status query and queues the next, so at most one loop runs, driven
     * by message 0.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (!isResumed) {
                return;
            }

            refreshPrinterStatus();
            // Rescheduling happens right after the query is sent, not when it answers, so a slow
            // reply does not delay the timer.
            refreshHandler.sendEmptyMessageDelayed(0, refreshIntervalMs);
        }
    };

    /**
     * Last status that arrived successfully; it stays null until the first answer, and onClick
     * uses it for the device-status row.
     */
    private PrinterStatusEntity printerStatus;

    /**
     * Queries the printer status asynchronously and applies the result on the UI thread; a failure
     * changes nothing and the next tick tries again.
     */
    private void refreshPrinterStatus() {
        IotInterface.queryPrinterStatus(new IotCallback<PrinterStatusEntity>() {
            @Override
            public void onSuccess(PrinterStatusEntity statusEntity) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deviceStatusText.setText(PrinterStatusUtil.getStatusText(statusEntity));

                        // The error icon shows only when the state code is 60 and at least one
                        // error alert is present; onClick uses the same test to choose the error
                        // screen.
                        boolean errorStatus = false;
                        //各种错误判断
                        if (statusEntity.getPrinterStateEntity().getStatusCode() == 60 && statusEntity.getErrorAlerts().length > 0) {
                            errorStatus = true;
                        }
                        deviceStatusIcon.setVisibility(errorStatus ? View.VISIBLE : View.GONE);

                        // 纸张
                        updatePaperStatus(statusEntity);

                        // 耗材
                        updateTonerAndOpcStatus(statusEntity);

                        // Stored after the rows are updated, so a tap on the device-status row
                        // always matches what was last drawn.
                        printerStatus = statusEntity;
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * Alert 2401 puts the drum-not-installed title on both rows and skips the command; otherwise
     * the remaining life of both parts is requested.
     */
    private void updateTonerAndOpcStatus(PrinterStatusEntity statusEntity) {
        if (PrinterStatusUtil.containSpecifiedError(statusEntity, 2401)) {
            tonerStatusText.setText(R.string.error_opc_not_installed_title);
            opcStatusText.setText(R.string.error_opc_not_installed_title);
        } else {
            // Both ids go in one command, and the reply's result is read as a map keyed by these
            // same strings.
            List<String> ids = new ArrayList<>();
            ids.add("opc-life");
            ids.add("toner-life");
            IotInterface.sendCommand(ids, new IotCallback<HtResponseEntity>() {
                @Override
                public void onSuccess(HtResponseEntity responseEntity) {
                    LogUtils.w(responseEntity.toString());
                    Object result = responseEntity.getResult();
                    // The result is cast to a Map and each value to Integer, so the reply must
                    // carry integers under both keys.
                    Integer opcLife = (Integer) ((Map) result).get("opc-life");
                    opcStatusText.setText(formatLifeValue(opcLife));

                    Integer tonerLife = (Integer) ((Map) result).get("toner-life");
                    tonerStatusText.setText(formatLifeValue(tonerLife));
                }

                @Override
                public void onFailure(int code, String message) {
                    LogUtils.d(message);
                }
            });
        }
    }

    /**
     * Maps a remaining-life value to a label: 0 gives replace, 1 to 10 gives low, and anything
     * else, such as 11, 80 or a negative number, gives normal. For example, 7 falls in the second
     * branch and shows low margin.
     */
    private String formatLifeValue(Integer lifeValue) {
        if (lifeValue == 0) {
            return getString(R.string.status_replace_txt);
        } else if (lifeValue > 0 && lifeValue <= 10) {
            return getString(R.string.status_low_margin);
        } else {
            return getString(R.string.status_normal_txt);
        }
    }

    /**
     * Out of paper is shown when alert 5401 is present or any info alert has code 5001; a null or
     * empty info list, or one without 5001, shows paper loaded.
     */
    private void updatePaperStatus(PrinterStatusEntity printerStatusEntity) {
        PrinterStateAlertEntity[] alerts = printerStatusEntity.getInfoAlerts();
        if (PrinterStatusUtil.containSpecifiedError(printerStatusEntity, 5401)) {
            paperStatusText.setText(R.string.OOP_title);
        } else if (alerts != null && alerts.length != 0) {
            boolean isOOP = false;
            // The loop stops at the first 5001 because one match is enough.
            for (PrinterStateAlertEntity alertEntity : alerts) {
                if (alertEntity.getCode() == 5001) {
                    isOOP = true;
                    break;
                }
            }
            if (isOOP) {
                paperStatusText.setText(R.string.OOP_title);
            } else {
                paperStatusText.setText(R.string.paper_loaded_title);
            }
        } else {
            paperStatusText.setText(R.string.paper_loaded_title);
        }
    }

    /**
     * Only 2403, 2405 and 2410 have text; any other code falls to the default case and the dialog
     * still opens with empty text and an empty button label.
     */
    private void showWarningDialog(int warningCode) {
        String warnInfo = "";
        String strPositive = "";
        switch (warningCode) {
            case 2403:
                warnInfo = getString(R.string.opc_compatible);
                strPositive = getString(R.string.xh_app_dialog_button_ok);
                break;
            case 2405:
                warnInfo = getString(R.string.opc_life_end_txt);
                strPositive = getString(R.string.xh_app_dialog_button_ok);
                break;
            case 2410:
                warnInfo = getString(R.string.toner_life_end_txt);
                strPositive = getString(R.string.xh_app_dialog_button_ok);
                break;
            default:
                break;
        }
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(warnInfo)
                .setPositive(strPositive, null)
                .show();
    }

    /**
     * Fetches the device's firmware info; the callback may arrive off the UI thread, hence
     * runOnUiThread.
     */
    private void initData() {
        MiDeviceManager.getInstance().queryFirmwareInfo2(device, new DeviceManager.QueryFirmwareHandler() {
            @Override
            public void onSucceed(MiotFirmware firmware) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        firmwareVersionText.setText("V" + firmware.getCurrentVersion());
                        boolean isLatest = firmware.isLatestVersion();
                        // The dot marks an available update and hides when the device already runs
                        // the latest version.
                        redDot.setVisibility(isLatest ? View.GONE : View.VISIBLE);
                    }
                });
            }

            // On failure the version row keeps whatever it showed before.
            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * Shows a loading dialog, asks for the device's ownership to be dropped, and on success clears
     * the stack back to the home activity.
     */
    private void unbindDevice() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        MiDeviceManager.getInstance().disclaimOwnership2(device, new CompletionHandler() {
            @Override
            public void onSucceed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        showToast(R.string.toast_device_unbind_success);
                        // 返回首页
                        ARouter.getInstance().build("/mi_home/activity/MainActivity")
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigation(TeamDeviceDetailActivity.this);
                    }
                });
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("Miot unbind failed:" + message);
                loadingDialog.dismiss();
                showToast(R.string.toast_device_unbind_fail);
            }
        });
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        // Title-bar taps go through the same onClick as the rows, where title_bar_return calls
        // onBackPressed.
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.printing_set_sub);
    }

    /**
     * Binds the views and sets placeholder texts, which the first poll replaces. Only an owner
     * (MINE) gets the share action and an active, arrowed name row.
     */
    private void initView() {
        deviceNameText = findViewById(R.id.tv_device_name);
        tonerStatusText = findViewById(R.id.tv_toner_status);
        paperStatusText = findViewById(R.id.tv_paper_status);
        deviceStatusText = findViewById(R.id.tv_device_status);
        firmwareVersionText = findViewById(R.id.tv_fw_version);
        opcStatusText = findViewById(R.id.tv_opc_status);

        tonerStatusIcon = findViewById(R.id.iv_toner_status);
        paperStatusIcon = findViewById(R.id.iv_paper_status);
        deviceStatusIcon = findViewById(R.id.iv_device_status);
        opcStatusIcon = findViewById(R.id.iv_opc_status);

        deviceCodeLayout = findViewById(R.id.ll_device_code);
        unbindText = findViewById(R.id.tv_unbind);
        redDot = findViewById(R.id.red_dot);

        shareDeviceText = findViewById(R.id.tv_share_device);
        Device.Ownership ownership = device.getOwnership();
        if (ownership.equals(Device.Ownership.MINE)) {
            shareDeviceText.setVisibility(View.VISIBLE);
        } else {
            shareDeviceText.setVisibility(View.GONE);
        }

        deviceNameLayout = findViewById(R.id.ll_device_name);
        // Disabling the row blocks its clicks, so only owners can open the rename dialog.
        deviceNameLayout.setEnabled(device.getOwnership().equals(Device.Ownership.MINE));
        deviceNameArrow = findViewById(R.id.iv_device_name_arrow);
        if (device.getOwnership().equals(Device.Ownership.MINE)) {
            deviceNameArrow.setVisibility(View.VISIBLE);
        } else {
            deviceNameArrow.setVisibility(View.GONE);
        }

        opcStatusLayout = findViewById(R.id.ll_opc_status);
        tonerStatusLayout = findViewById(R.id.ll_toner_status);
        paperStatusLayout = findViewById(R.id.ll_paper_status);
        deviceStatusLayout = findViewById(R.id.ll_device_status);
        firmwareLayout = findViewById(R.id.ll_fw_version);


        deviceNameText.setText(device.getName());
        // Placeholders until the first status poll and life query return.
        tonerStatusText.setText(R.string.oobe_toner_uninstall);
        paperStatusText.setText(R.string.oobe_paper_uninstall);
        opcStatusText.setText(R.string.enterprise_get_state_doing);


        // Each row is wrapped in a DelayedClickListener that passes clicks to onClick.
        deviceNameLayout.setOnClickListener(new DelayedClickListener(this));
        tonerStatusLayout.setOnClickListener(new DelayedClickListener(this));
        paperStatusLayout.setOnClickListener(new DelayedClickListener(this));
        deviceStatusLayout.setOnClickListener(new DelayedClickListener(this));
        firmwareLayout.setOnClickListener(new DelayedClickListener(this));
        deviceCodeLayout.setOnClickListener(new DelayedClickListener(this));
        unbindText.setOnClickListener(new DelayedClickListener(this));

        shareDeviceText.setOnClickListener(new DelayedClickListener(this));
    }

    /**
     * Picks the action by view id; the device and code screens get the device under the same extra
     * key this activity reads.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.ll_device_code) {
            Intent intent = new Intent(this, TeamDeviceCodeActivity.class);
            intent.putExtra("intent_key_team_mi_device", device);
            startActivity(intent);
        } else if (id == R.id.ll_device_name) {
            // Rename dialog with a 40-character counter that starts from the current name; the
            // filter shows a toast when an illegal character is typed.
            nameDialog = new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.set_print_sub))
                    .setInputText(device.getName())
                    .setInputHint(getString(R.string.enter_device_name))
                    .setInputCounter(40)
                    .configInput(new ConfigInput() {
                        @Override
                        public void onConfig(InputParams params) {
                            params.inputFilter = new EditInputFilter(new EditInputFilter.InputFilterListener() {
                                @Override
                                public void onFilter(boolean isIllegalChar) {
                                    if (isIllegalChar) {
                                        Toast.makeText(TeamDeviceDetailActivity.this, R.string.error_character_txt, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    })
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositiveInput(getString(R.string.button_confirm), new OnInputClickListener() {
                        @Override
                        public void onClick(String text, View v) {
                            String newName = text;
                            // The new name is sent as typed, with no trimming or empty check here.
                            MiDeviceManager.getInstance().renameDevice2(device, newName, new CompletionHandler() {
                                @Override
                                public void onSucceed() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog is closed here only after the rename
                                            // succeeds; a failure has no handler and leaves the
                                            // screen as it was.
                                            nameDialog.dismiss();
                                            deviceNameText.setText(newName);
                                            device.setName(newName);
                                            Intent intent = new Intent();
                                            intent.putExtra("intent_key_device", device);
                                            // Returns the renamed device under intent_key_device
                                            // so the caller can show the new name after this
                                            // screen closes.
                                            setResult(RESULT_OK, intent);
                                        }
                                    });
                                }

                                @Override
                                public void onFailed(int code, String message) {
                                }
                            });
                        }
                    }, false)
                    .show();
        } else if (id == R.id.ll_toner_status || id == R.id.ll_paper_status) {
            // Toner and paper rows have no action.
        } else if (id == R.id.ll_device_status) {
            // Before the first successful poll there is nothing to show, so the tap does nothing.
            if (printerStatus == null) {
                return;
            }
            // In an error state the first error alert opens the error screen, along with the job
            // type.
            if (printerStatus.getPrinterStateEntity().getStatusCode() == 60 && printerStatus.getErrorAlerts().length > 0) {
                MiRouterManager.navigateToErrorAlert(printerStatus.getErrorAlerts()[0], printerStatus.getJobType());
            } else {
                if (printerStatus.getWarningAlerts().length > 0) {
                    // Warnings are checked in list order and the first one matching 2403, 2405 or
                    // 2410 wins; for warnings [2410, 2403] the 2410 dialog shows.
                    for (PrinterStateAlertEntity warn : printerStatus.getWarningAlerts()) {
                        if (warn.getCode() == 2403) {
                            showWarningDialog(2403);
                            return;
                        }
                        if (warn.getCode() == 2405) {
                            showWarningDialog(2405);
                            return;
                        }
                        if (warn.getCode() == 2410) {
                            showWarningDialog(2410);
                            return;
                        }
                    }
                } else {
                    return;
                }
            }
        } else if (id == R.id.ll_fw_version) {
            // The firmware update screen gets the same device, and onResume re-queries the version
            // when the user comes back.
            Intent intent = new Intent(this, DeviceOtaActivity.class);
            intent.putExtra("intent_key_team_mi_device", device);
            startActivity(intent);
        } else if (id == R.id.tv_unbind) {
            // Unbind runs only after the user confirms in this dialog.
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_md_unbind))
                    .setText(getString(R.string.xh_app_dialog_text_md_unbind))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unbindDevice();
                        }
                    })
                    .show();
        } else if (id == R.id.tv_share_device) {
            // The share screen gets the device under intent_key_device, not the key this activity
            // reads.
            ARouter.getInstance().build("/deviceshare/activity/ShareManagerActivity").withParcelable("intent_key_device", device).navigation();
        }
    }
}
