/*
 * Shows a device's firmware state and drives an over-the-air upgrade while polling its progress.
 * onCreate takes the current device from ModuleConfig and, for MIOT devices, queries firmware info
 * once. It maps the reply to one of three OtaState values, which applyFirmwareInfo renders.
 * Tapping the install button calls startOta; on success the state becomes STATE_UPDATING and
 * MSG_CHECK_FIRMWARE triggers queryFirmwareUpgradeInfo, whose result goes back through
 * applyFirmwareInfo, which queues the next check 3 seconds later while updating. state,
 * retryCount, lastFirmware and lastProgressTime are shared by these callbacks; polling ends when
 * the firmware reports the latest version or after three failed queries in a row.
 */
package com.gallanor.connectdevice.xiaomi.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.FwInfoEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.connectdevice.BaseActivity;
import com.gallanor.connectdevice.R;
import com.gallanor.connectdevice.xiaomi.entity.OtaState;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.gallanor.mires.widget.OtaProgressBar;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.device.firmware.MiotFirmware;

@Route(path = "/connect_device/activity/DeviceOtaActivity")
public class DeviceOtaActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DeviceOtaActivity";
    /**
     * Message code for one progress check; handleMessage turns it into a call to
     * queryFirmwareUpgradeInfo.
     */
    private static final int MSG_CHECK_FIRMWARE = 0x6a;

    /**
     * Built on the first failure and reshown afterwards, so repeated failures reuse one dialog
     * instead of stacking new ones.
     */
    private DialogFragment dialog;
    /**
     * Chooses the branch applyFirmwareInfo renders; it must be set before that method runs, since
     * the method switches on it.
     */
    private OtaState state;
    private LoadingDialog loadingDialog;

    private TextView versionTitleView;
    private TextView versionView;
    private TextView latestVersionButton;
    private TextView descriptionView;
    private OtaProgressBar progressBar;

    /**
     * 200 seconds: how long the reported progress may stay unchanged before the failure dialog is
     * shown.
     */
    private final long otaTimeoutMillis = 200 * 1000;
    /**
     * Baseline for stall detection: when progress last changed, and the firmware snapshot that
     * carried it; both start unset, so the first tracked update only records them.
     */
    private long lastProgressTime;
    private MiotFirmware lastFirmware;
    private MiDeviceEntity device;
    /**
     * Counts consecutive failed progress queries; reset by any successful query and by each new
     * upgrade start.
     */
    private int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_ota);
        loadingDialog = new LoadingDialog(this);
        device = ModuleConfig.getCurrentDevice();
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        View ivBack = findViewById(R.id.title_bar_return);
        ivBack.setOnClickListener(new DelayedClickListener(this));
        TextView tvTitle = findViewById(R.id.title_bar_title);
        tvTitle.setText(R.string.fw_v_title);
    }

    private void initView() {
        descriptionView = findViewById(R.id.tv_ota_description);
        versionView = findViewById(R.id.tv_fw_version);
        versionTitleView = findViewById(R.id.tv_version_title);
        latestVersionButton = findViewById(R.id.tv_latest_version);
        progressBar = findViewById(R.id.ota_progress_bar);
    }

    private void initData() {
        loadingDialog.show();
        // Only MIOT-type devices are queried here.
        if (device.getIotType() == MiDeviceEntity.IOT_TYPE_MIOT) {
            MiDeviceManager.getInstance().queryFirmwareInfo2(device.getAbstractDevice(), new DeviceManager.QueryFirmwareHandler() {
                @Override
                public void onSucceed(final MiotFirmware miotFirmware) {
                    LogUtils.w(TAG, "queryFirmwareInfo->miotFirmware:" + JsonUtil.toJson(miotFirmware));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            boolean isLatest = miotFirmware.isLatestVersion();
                            boolean isUpgrading = miotFirmware.isUpgrading();

                            // Latest takes priority over upgrading, so a firmware reporting both
                            // is shown as having no update; an upgrade already running when the
                            // screen opens resumes polling through STATE_UPDATING.
                            if (isLatest) {
                                state = OtaState.STATE_NO_UPDATE;
                            } else if (isUpgrading) {
                                state = OtaState.STATE_UPDATING;
                            } else {
                                state = OtaState.STATE_HAS_UPDATE;
                            }
                            applyFirmwareInfo(miotFirmware);
                        }
                    });

                }

                @Override
                public void onFailed(int code, String error) {
                    showToast(getString(R.string.toast_get_fireware_fail));
                    loadingDialog.dismiss();
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    private void applyFirmwareInfo(MiotFirmware miotFirmware) {
        miotFirmware.setIsLatest(false);

        switch (state) {
            case STATE_HAS_UPDATE:
                progressBar.setVisibility(View.GONE);
                latestVersionButton.setVisibility(View.VISIBLE);
                versionTitleView.setText(getString(R.string.fw_version_sub, miotFirmware.getLatestVersion()));
                latestVersionButton.setText(R.string.download_install_txt);
                latestVersionButton.setTextColor(getResources().getColor(R.color.blue_highlight));
                latestVersionButton.setBackgroundResource(R.drawable.ota_progressbar_bg);
                latestVersionButton.setOnClickListener(new DelayedClickListener(this));
                break;
            case STATE_UPDATING:
                progressBar.setVisibility(View.VISIBLE);
                versionTitleView.setText(getString(R.string.fw_version_sub, miotFirmware.getLatestVersion()));
                latestVersionButton.setVisibility(View.GONE);
                int progress = miotFirmware.getOtaProgress();
                progressBar.setProgress(progress);
                // The button is hidden while updating and its listener is removed, so it no longer
                // starts an upgrade.
                if (latestVersionButton.hasOnClickListeners()) {
                    latestVersionButton.setOnClickListener(null);
                }
                // Each render in this state queues the next check 3 seconds later, so polling
                // continues as long as queries succeed and the state stays STATE_UPDATING.
                mHandler.sendEmptyMessageDelayed(MSG_CHECK_FIRMWARE, 3 * 1000);
                // Feeds this snapshot to stall detection after the next check has already been
                // queued.
                trackOtaProgress(miotFirmware);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                versionTitleView.setText(R.string.current_version);
                latestVersionButton.setVisibility(View.VISIBLE);
                latestVersionButton.setText(R.string.app_version_latest);
                latestVersionButton.setTextColor(getResources().getColor(R.color.summary_text_color_black));
                latestVersionButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                if (latestVersionButton.hasOnClickListeners()) {
                    latestVersionButton.setOnClickListener(null);
                }
                //更新详情页里的固件升级提示
                FwInfoEntity fwInfoEntity = new FwInfoEntity();
                fwInfoEntity.setUpgrade(false);
                fwInfoEntity.setCurrentFwVersion(miotFirmware.getCurrentVersion());
                // The bus key depends on the model: ROSEMARY's model uses its own key, and any
                // other model uses the LAGER key; the entity carries upgrade false and the current
                // version.
                LiveDataBus.INSTANCE.with(device.getDeviceModel().equals(DeviceType.ROSEMARY.getModel())
                        ? "KEY_DEVICE_DETAIL_GET_ROSEMARY_FW_INFO" : "KEY_DEVICE_DETAIL_GET_LAGER_FW_INFO").postStickData(fwInfoEntity);
                break;
        }
        // Runs for every state; a current version of 1.2.3, for example, is shown as V1.2.3.
        versionView.setText("V" + miotFirmware.getCurrentVersion());
        descriptionView.setText(miotFirmware.getDescription());
    }


    private void queryFirmwareUpgradeInfo() {
        LogUtils.w(TAG, "queryFirmwareUpgradeInfo");
        MiDeviceManager.getInstance().queryFirmwareUpgradeInfo2(device.getAbstractDevice(), new DeviceManager.QueryFirmwareHandler() {
            @Override
            public void onSucceed(MiotFirmware miotFirmware) {
                LogUtils.w(TAG, "queryFirmwareUpgradeInfo->miotFirmware:" + JsonUtil.toJson(miotFirmware));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A successful query ends any failure streak.
                        retryCount = 0;
                        // Only the latest-version case changes state here; otherwise the state
                        // stays as it was, normally STATE_UPDATING, so applyFirmwareInfo queues
                        // another check.
                        if (miotFirmware.isLatestVersion()) {
                            state = OtaState.STATE_NO_UPDATE;
                        }
                        applyFirmwareInfo(miotFirmware);
                    }
                });
            }

            @Override
            public void onFailed(int code, String error) {
                LogUtils.e(TAG, "查询固件信息失败:" + code + error);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        retryCount++;
                        // Three failures in a row, for example fail, fail, fail taking retryCount
                        // to 1, 2 and 3, end polling with the failure dialog; fewer failures retry
                        // after 3 seconds.
                        if (retryCount >= 3) {
                            showUpdateFailedDialog();
                        } else {
                            mHandler.sendEmptyMessageDelayed(MSG_CHECK_FIRMWARE, 3 * 1000);
                        }
                    }
                });
            }
        });
    }

    private void startOta() {
        loadingDialog.show();
        MiDeviceManager.getInstance().startUpgradeFirmware2(device.getAbstractDevice(), new CompletionHandler() {
            @Override
            public void onSucceed() {
                // Setting STATE_UPDATING before the first check makes its result render as an
                // upgrade in progress, not as an available update.
                state = OtaState.STATE_UPDATING;
                // Sent with no delay, unlike the later 3-second checks.
                mHandler.sendEmptyMessage(MSG_CHECK_FIRMWARE);
                loadingDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String error) {
                LogUtils.e(TAG, "ota onFailed:" + code + error);
                loadingDialog.dismiss();
                showToast(getString(R.string.toast_update_fail));
            }
        });
    }

    private void showUpdateFailedDialog() {
        if (dialog == null) {
            dialog = new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.xh_app_dialog_text_ota_fail))
                    .setPositive(getString(R.string.xh_app_dialog_button_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setCancelable(false).setCanceledOnTouchOutside(false).show();
        } else {
            // Reshows the existing dialog's window only if the fragment still holds one.
            Dialog dialog = this.dialog.getDialog();
            if (dialog != null) {
                this.dialog.getDialog().show();
            }
        }
    }

    // Shows the failure dialog when the OTA progress has not changed for longer than the timeout.
    private synchronized void trackOtaProgress(MiotFirmware miotFirmware) {
        // The first call after an upgrade starts only records the baseline and returns.
        if (lastFirmware == null || lastProgressTime == 0) {
            lastProgressTime = System.currentTimeMillis();
            lastFirmware = miotFirmware;
            return;
        }

        // Stalls are measured from the last change in progress: progress stuck at 40 for 201
        // seconds exceeds 200,000 ms and shows the dialog on every later poll; any change, up or
        // down, resets the baseline.
        if (miotFirmware.getOtaProgress() == lastFirmware.getOtaProgress()) {
            long duration = System.currentTimeMillis() - lastProgressTime;
            if (duration > otaTimeoutMillis) {
                showUpdateFailedDialog();
            }
        } else {
            lastProgressTime = System.currentTimeMillis();
            lastFirmware = miotFirmware;
        }

    }


    @Override
    public void handleMessage(Message msg) {
        // Base handling runs first; only MSG_CHECK_FIRMWARE is acted on here.
        super.handleMessage(msg);

        int what = msg.what;
        if (what == MSG_CHECK_FIRMWARE) {
            queryFirmwareUpgradeInfo();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_latest_version) {
            // A fresh upgrade starts with no failure streak.
            retryCount = 0;
            startOta();
        }
    }
}
