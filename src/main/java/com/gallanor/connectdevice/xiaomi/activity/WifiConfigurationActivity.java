/*
 * Runs Wi-Fi provisioning for one device and shows its progress as an animated bar. onCreate loads
 * the device, Wi-Fi entry and scan result through getters inherited from BaseWifiConfigActivity.
 * startConfiguration then arms a 90-second timeout and calls connectToCloudWithNoUI2 with an
 * IKuailianHandler. Step callbacks push the bar toward fixed targets (30 at start, then 60, 90 and
 * 99). A final response with code 0 animates to 100 and opens ConnectDeviceCompletedActivity,
 * while failures, a nonzero final code or the timeout open ConfigDeviceFailureActivity. onDestroy
 * cancels the timer and releases the device's no-UI configuration.
 */
package com.gallanor.connectdevice.xiaomi.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.connectdevice.R;
import com.gallanor.connectdevice.xiaomi.BaseWifiConfigActivity;
import com.gallanor.connectdevice.xiaomi.entity.WifiEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.gallanor.mires.widget.ConfigurationProgressView;
import com.lanvirel.api.IKuailianHandler;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.exception.MiotException;

import java.util.Timer;
import java.util.TimerTask;

public class WifiConfigurationActivity extends BaseWifiConfigActivity implements View.OnClickListener {

    /**
     * Milliseconds for the final sweep to 100 percent after success.
     */
    private static final int ANIMATION_DURATION = 1000;
    /**
     * Milliseconds to animate to 60 percent after step 0; steps 1 and 3 use STEP_SHORT_DURATION.
     */
    private static final int STEP_ZERO_DURATION = 20 * 1000;
    private static final int STEP_SHORT_DURATION = 5 * 1000;
    /**
     * Milliseconds for the opening climb to 30 percent started in initView.
     */
    private static final int INITIAL_PROGRESS_DURATION = 20 * 1000;

    private WifiEntity wifiEntity;
    private ScanResult scanResult;
    private AbstractDevice device;

    private MiDeviceManager deviceManager;

    private ConfigurationProgressView progressView;
    /**
     * Holds the animation that is running now; animateProgress cancels it before starting another,
     * so two animators never write to progressView at once.
     */
    private ValueAnimator progressAnimator;

    /**
     * Created by startTimeout; it is cancelled on success, on a MiotException while connecting,
     * and in onDestroy.
     */
    private Timer timeoutTimer;
    private TimerTask timeoutTask;

    /**
     * Reads the password from wifiEntity, builds the callback handler and starts the no-UI
     * connection; a null scanResult only logs and returns.
     */
    private void connectDevice(AbstractDevice device, WifiEntity wifiEntity, ScanResult scanResult) {
        if (deviceManager == null) {
            deviceManager = MiDeviceManager.getInstance();
        }
        if (scanResult == null) {
            LogUtils.e("connectDevice: scanResult is null");
            return;
        }
        LogUtils.w("connectDevice: start = " + scanResult.SSID);
        String password = wifiEntity.getPassword();
        // Callbacks come through a binder stub, as the RemoteException in their signatures shows,
        // so every UI change is posted with runOnUiThread.
        IKuailianHandler.Stub deviceHandler = new IKuailianHandler.Stub() {
            @Override
            public void onFailed(final int code , final String msg) throws RemoteException {
                LogUtils.w("onFailed: msg = " + msg + " , code = " + code);
                // 连接失败
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openFailurePage();
                    }
                });
            }

            @Override
            public void onLastResponse(final int code , final String message) throws RemoteException {
                LogUtils.w("onLastResponse: msg = " + message + " , code = " + code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 counts as success; the timer is cancelled first so the
                        // timeout cannot open the failure page during the closing animation.
                        if (code == 0) {
                            // 最后一步，连接完成
                            timeoutTimer.cancel();
                            // The completed page opens only when the animation to 100 ends, so the
                            // bar fills before the screen changes.
                            animateProgress(ANIMATION_DURATION, 100, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    startActivity(ConnectDeviceCompletedActivity.createIntent(context, getDevice(), message));
                                    finish();
                                }
                            });


                        } else {
                            // 连接失败
                            openFailurePage();
                        }
                    }
                });
            }

            @Override
            public void onStepSuccess(final int step) throws RemoteException {
                LogUtils.w("onStepSuccess: step = " + step);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: if step 0 arrives while the bar shows 30, it animates from 30
                        // to 60 over 20 s; step 1 then moves from wherever the bar is to 90 in 5
                        // s. Any other step number, such as 2, leaves the bar as it is.
                        switch (step) {
                            case 1:
                                // 将进度条推到90%
                                animateProgress(STEP_SHORT_DURATION, 90, null);
                                break;
                            case 3:
                                // 将进度条推到99%
                                animateProgress(STEP_SHORT_DURATION, 99, null);
                                break;
                            case 0:
                                // 将进度条推到60%
                                animateProgress(STEP_ZERO_DURATION, 60, null);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };

        try {
            // A no-UI session still open for this device is released before the new connection
            // starts.
            if (MiotManager.getDeviceConnector().isConfigWithNoUIOngoing(device)) {
                MiotManager.getDeviceConnector().releaseConfigWithNoUI(device);
            }
            deviceManager.connectToCloudWithNoUI2(device, scanResult, password, deviceHandler);
        } catch (MiotException e) {
            e.printStackTrace();
            LogUtils.d("connectDevice: e.msg = " + e.getMessage());
            timeoutTimer.cancel();
            openFailurePage();
        }
    }


    /**
     * Puts the three inputs under the keys device, wifi_entity and scan_result; startConfiguration
     * closes the screen if any of them is missing.
     */
    public static Intent createIntent(Context context, AbstractDevice device, WifiEntity wifiEntity, ScanResult scanResult) {
        Intent inIntent = new Intent(context, WifiConfigurationActivity.class);
        inIntent.putExtra("device", device);
        inIntent.putExtra("wifi_entity", wifiEntity);
        inIntent.putExtra("scan_result", scanResult);
        return inIntent;
    }

    /**
     * Hands the same device, Wi-Fi entry and scan result to the failure page and closes this
     * screen, so onDestroy then releases the session.
     */
    private void openFailurePage() {
        startActivity(ConfigDeviceFailureActivity.createIntent(context, getDevice(), getWifiEntity(), getScanResult()));
        finish();
    }

    private void loadArguments() {
        wifiEntity = getWifiEntity();
        device = getDevice();
        scanResult = getScanResult();
    }

    /**
     * Shown in place of a normal back. Confirming returns to DiscoverDeviceActivity through
     * ActivityStack, and cancelling only closes the dialog while provisioning continues.
     */
    private void showStopDialog() {
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setTitle(getString(R.string.stop_add_device))
                .setText(getString(R.string.stop_add_device_description))
                .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStack.backToActivity(DiscoverDeviceActivity.class);
                    }
                })
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .show();
    }

    /**
     * A missing input closes the screen before startTimeout runs, so no timer is left behind and
     * no connection is attempted.
     */
    private void startConfiguration() {
        if (device == null) {
            LogUtils.e("startConfiguration: mDevice is null");
            finish();
            return;
        }
        if (wifiEntity == null) {
            LogUtils.e("startConfiguration: mWifi is null");
            finish();
            return;
        }
        if (scanResult == null) {
            LogUtils.e("startConfiguration: mScanResult is null");
            finish();
            return;
        }
        startTimeout();
        connectDevice(device, wifiEntity, scanResult);
    }

    /**
     * Starts from the bar's current value rather than the previous target. Example: if an
     * animation toward 60 is cancelled at 45, a call with target 90 runs from 45 to 90. The
     * optional listener is notified when the animation ends.
     */
    private void animateProgress(int duration, final int target, AnimatorListenerAdapter listener) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(progressView.getProgress(), target);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                progressView.setProgress(value);
            }
        });
        if (listener != null) {
            progressAnimator.addListener(listener);
        }
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.setDuration(duration);
        progressAnimator.start();
    }

    private void startTimeout() {
        timeoutTimer = new Timer();
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                openFailurePage();
            }
        };
        // Opens the failure page 90 s after provisioning starts unless it is cancelled first.
        timeoutTimer.schedule(timeoutTask, 90 * 1000);
    }

    private void initTitleBar() {
        View titleBar = findViewById(R.id.title_bar);
        setImmersionBar(titleBar);
        TextView view = findViewById(R.id.title_bar_title);
        view.setText(R.string.set_network_title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    private void initView() {
        progressView = (ConfigurationProgressView) findViewById(R.id.progress_view);
        // The 20 s climb to 30 percent starts before the connection is requested, and later steps
        // continue from wherever it has reached.
        animateProgress(INITIAL_PROGRESS_DURATION, 30, null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_configuration);
        initTitleBar();
        loadArguments();
        initView();
        // Comes after initView because the connection callbacks animate progressView, which must
        // already be looked up.
        startConfiguration();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (device != null) {
            try {
                MiotManager.getDeviceConnector().releaseConfigWithNoUI(device);
                LogUtils.w("onDestroy: connector release");
            } catch (MiotException e) {
                e.printStackTrace();
                LogUtils.e("onDestroy: ", e);
            }

        }
    }

    @Override
    public void onBackPressed() {
        showStopDialog();
    }
}
