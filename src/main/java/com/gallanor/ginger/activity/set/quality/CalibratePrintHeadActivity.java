/*
 * Guides the user through calibrating the current printer's print head. When opened with from_type
 * 0, it reads an existing session location from the intent and starts polling at once. Otherwise
 * it first posts a calibration request and keeps the location that comes back. A handler message
 * re-polls the job state every 3000 ms until calibrationDone becomes true. Each poll result sets
 * calibrationStep (1 printing, 2 scan requested, 3 scanning, 4 failed, 5 succeeded),
 * refreshStepViews shows the matching layouts, outcomes are reported to DataUploadHelper under
 * code "22", and device error statuses or three failed polls in a row can also end the flow.
 */
package com.gallanor.ginger.activity.set.quality;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpAlertInfoEntity;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpPrinterStatus;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.GingerMainActivity;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.CalibratePrintHeadUtil;
import com.gallanor.ginger.Utils.dataupload.DataUploadHelper;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.entity.OptimizationToolEntity;
import com.gallanor.log.LogUtils;

import java.util.ArrayList;

public class CalibratePrintHeadActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG                   = "CalibratePrintHeadActivity";
    /**
     * The "what" code for the self-rescheduling poll loop; handleMessage sends it again after
     * every poll while calibrationDone is false.
     */
    private static final int    MSG_POLL_CALIBRATION  = 0x6D;
    private static final int    MSG_CALIBRATION_EXTRA = 0x6E;
    private static final int MSG_CALIBRATION_EXTRA_2 = 0x6F;
    private              FrameLayout backButton;
    /**
     * Written from the intent's device_status extra or from each device status update; this class
     * only stores it.
     */
    private String statusCode;
    /**
     * Counts consecutive failed job-state queries; it is reset to 0 by any successful query and
     * again once it reaches 3.
     */
    private int failCount = 0;

    public static final String EXTRA_FROM_TYPE     = "from_type";
    public static final String EXTRA_DEVICE_STATUS = "device_status";

    //是否已进入Printing状态，CalibrationRequired时据此判断校准失败
    private boolean isPrinting;

    /**
     * 0 before any state is known, then 1 printing, 2 scan requested, 3 scanning, 4 failed, 5
     * completed; refreshStepViews reads it, and onClick checks it for 4.
     */
    private int calibrationStep = 0;
    private TextView hint1Text;
    private TextView hint2Text;
    private TextView nextText;
    private TextView recalibrateText;
    private JZVideoPlayerStandard videoPlayer;
    private LoadingDialog loadingDialog;
    private static final String VIDEO_URL = "https://cdn.example/static/ginger/video/caliberation.mp4";

    /**
     * Location of the running session, taken from the intent or from a successful calibration
     * request; every poll passes it to getJobState.
     */
    private String calibrateLocation;

    /**
     * Set to true by steps 4 and 5 and by showCalibratingState; once true, the poll loop stops and
     * late poll results and device errors are ignored. Only a newly accepted calibration request
     * sets it back to false.
     */
    private boolean calibrationDone;

    /**
     * Request body posted to start a session; its element asks for the Printing calibration state.
     */
    private String calibrationXml="<cal:CalibrationState xmlns:cal=\"http://www.hp.com/schemas/imaging/con/cnx/markingagentcalibration/2009/04/08\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" xmlns:fw=\"http://www.hp.com/schemas/imaging/con/firewall/2011/01/05\">Printing</cal:CalibrationState>";

    /**
     * 0 means a session already exists and its location comes from the intent; any other value
     * starts a session here and disables going back.
     */
    private int fromType=0;

    private RelativeLayout printLayout;
    private RelativeLayout scannerHintLayout;
    private RelativeLayout statusResultLayout;
    private RelativeLayout confirmLayout;
    private CheckBox confirmCheckBox;
    private HpDeviceInfoEntity deviceInfo;
    private TextView subHintText;
    private TextView calibrateText;
    private TextView calibrateHintText;
    private ImageView successIcon;
    private TextView statusText;
    private TextView contentText;


    /**
     * Queries the job state at calibrateLocation. The result is handled inside runOnUiThread
     * because the callback may arrive off the UI thread, and calibrationDone is checked again
     * there because a failure or success may have been shown while the request was in flight.
     */
    private void pollCalibrationStatus() {
        if (calibrationDone) return;
        CalibratePrintHeadUtil.getJobState(this, 0, calibrateLocation, new CalibratePrintHeadUtil.CalibratePrintHeadJobStateListener() {
            @Override
            public void onJobStateResult(final boolean result, final OptimizationToolEntity entity, final String message) {
                if (result) {
                    LogUtils.log("获取校准状态成功 --》" + entity.toString());
                    failCount = 0;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(calibrationDone){
                                return;
                            }
                            // A ProcessingError job is not treated as failed here;
                            // applyCalibrationState judges it by its calibration state, like
                            // Processing.
                            if ("Processing".equals(entity.getJobState())||"ProcessingError".equals(entity.getJobState())) {
                                applyCalibrationState(entity);
                            } else if ("Canceled".equals(entity.getJobState())) {
                                showCalibrationFailed();
                                DataUploadHelper.getInstance().uploadCalibratePrintHeadInfo("22", 3, "Canceled");
                            } else if ("Completed".equals(entity.getJobState())) {
                                // Dismisses the loading dialog that onClick shows while the user
                                // waits at the scan step.
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.cancel();
                                }
                                // Only CalibrationValid counts as success; any other final state,
                                // including an empty one, goes to the failed screen.
                                if ("CalibrationValid".equals(entity.getCalibrationState())) {
                                    successIcon.setImageResource(R.mipmap.calibrate_success_icon);
                                    statusText.setText(R.string.alignment_complete_sub);
                                    statusText.setVisibility(View.VISIBLE);
                                    contentText.setVisibility(View.GONE);
                                    calibrationStep = 5;
                                    refreshStepViews();
                                    DataUploadHelper.getInstance().uploadCalibratePrintHeadInfo("22", 4, "CalibrationValid");
                                } else {
                                    showCalibrationFailed();
                                    String errorCodeStr="";
                                    // An empty or null state is uploaded as "-1", so the failure
                                    // report always carries a code; e.g. Completed with a null
                                    // state uploads ("22", 3, "-1").
                                    if(TextUtils.isEmpty(entity.getCalibrationState())){
                                        errorCodeStr="-1";
                                    }else{
                                        errorCodeStr=entity.getCalibrationState();
                                    }
                                    DataUploadHelper.getInstance().uploadCalibratePrintHeadInfo("22", 3, errorCodeStr);
                                }
                            }
                        }
                    });
                } else {
                    // Failures must come in a row: fail, fail, success, fail leaves the count at
                    // 1, while three straight failures (about 9 s at the 3000 ms rate) switch to
                    // showCalibratingState, which also stops polling.
                    failCount++;
                    if (failCount >= 3) {
                        LogUtils.log("获取校准状态失败 --》" + message);
                        failCount = 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showCalibratingState();
                            }
                        });
                    }
                }
            }
        });
    }

    private void handleIntent() {
        // Missing extra defaults to 0, the poll-only path.
        fromType = getIntent().getIntExtra(EXTRA_FROM_TYPE, 0);
        if (fromType == 0) {
            calibrateLocation = getIntent().getStringExtra("calibrate_location");
            // The first poll runs right away through the handler; later ones are delayed by
            // handleMessage.
            mHandler.sendEmptyMessage(MSG_POLL_CALIBRATION);
        } else {
            statusCode = getIntent().getStringExtra(EXTRA_DEVICE_STATUS);
            // The back arrow is hidden and onBackPressed ignores presses on this path, so the user
            // leaves only through the home button or the failure dialog.
            sendCalibrationCommand();
            backButton.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * The confirm checkbox controls the next button: checking it enables the button and logs a tap
     * event, and unchecking disables it.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTER_CALIBRATION_CONFIRM_COMPLETE");
                nextText.setEnabled(true);
            } else {
                nextText.setEnabled(false);
            }
        }
    };

    private void sendCalibrationCommand() {
        // Cleared for each new request, so CalibrationRequired counts as a failure only after this
        // session has reported Printing.
        isPrinting = false;

        GallanorDevice device = GingerConstant.currentDevice;
        LogUtils.log("ip :" + device.getHostName());
        // The URL is built from the device name, not from the host name logged on the line above.
        String headUrl = "http://" + device.getDeviceName() + "/Calibration/Session";
            CalibratePrintHeadUtil.calibratePrintHead(this, calibrationXml, headUrl, new CalibratePrintHeadUtil.CalibratePrintHeadResultListener() {
                @Override
                public void onCalibrateResult(final boolean result, int printType, final String location, final String error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result) {
                                LogUtils.log("发送校准命令成功--》" + location);
                                // A successful request shows step 1, hides the recalibrate link,
                                // stores the new location and clears calibrationDone before
                                // sending the poll message; without the reset, handleMessage would
                                // return at once and no poll would run.
                                calibrationStep = 1;
                                refreshStepViews();
                                recalibrateText.setVisibility(View.GONE);
                                calibrateLocation = location;
                                calibrationDone = false;
                                mHandler.sendEmptyMessage(MSG_POLL_CALIBRATION);
                            } else {
                                LogUtils.log("发送校准命令失败--》" + error);
                                // A failed request opens a dialog that cannot be dismissed; its
                                // positive button runs this method again and its negative button
                                // closes the activity.
                                new CircleDialog.Builder(CalibratePrintHeadActivity.this)
                                        .setTitle(getString(R.string.default_alert_title))
                                        .setText(getString(R.string.fail_restart_txt))
                                        .setPositive(getString(R.string.button_align), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sendCalibrationCommand();
                                            }
                                        })
                                        .setNegative(getString(R.string.button_ok), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                finish();
                                            }
                                        })
                                        .setCanceledOnTouchOutside(false)
                                        .setCancelable(false)
                                        .show();
                            }
                        }
                    });
                }
            });
    }

    /**
     * Dialog that cannot be dismissed and whose only button closes the activity.
     */
    private void showCleanFailDialog() {
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.default_alert_title))
                .setText(getString(R.string.toast_clean_fail))
                .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
    }

    /**
     * Shows the failure result (icon, hidden status text, visible content text) as step 4;
     * refreshStepViews then sets calibrationDone, which ends polling.
     */
    private void showCalibrationFailed() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        successIcon.setImageResource(R.mipmap.ic_bind_failure);
        statusText.setText(R.string.alignment_failed_sub);
        statusText.setVisibility(View.GONE);
        contentText.setVisibility(View.VISIBLE);
        calibrationStep = 4;
        refreshStepViews();
    }

    /**
     * Step 3 changes nothing, so while scanning the step-2 views stay up; step 0 or any other
     * value also changes nothing. Steps 4 and 5 differ only in whether the recalibrate link shows,
     * and both turn the next button into an enabled home button whatever the checkbox says.
     */
    private void refreshStepViews() {
        switch (calibrationStep) {
            case 1:
                printLayout.setVisibility(View.VISIBLE);
                scannerHintLayout.setVisibility(View.GONE);
                statusResultLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.GONE);
                nextText.setText(R.string.printing_title);
                break;
            case 2:
                printLayout.setVisibility(View.GONE);
                scannerHintLayout.setVisibility(View.VISIBLE);
                statusResultLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.VISIBLE);
                nextText.setText(R.string.button_next);
                break;
            case 3:
                break;
            case 4:
                calibrationDone = true;
                printLayout.setVisibility(View.GONE);
                scannerHintLayout.setVisibility(View.GONE);
                statusResultLayout.setVisibility(View.VISIBLE);
                confirmLayout.setVisibility(View.GONE);
                nextText.setText(R.string.button_home);
                nextText.setEnabled(true);
                recalibrateText.setVisibility(View.VISIBLE);
                hint2Text.setVisibility(View.GONE);
                hint1Text.setTextColor(getResources().getColor(R.color.common_text_color_black));
                break;
            case 5:
                calibrationDone=true;
                printLayout.setVisibility(View.GONE);
                scannerHintLayout.setVisibility(View.GONE);
                statusResultLayout.setVisibility(View.VISIBLE);
                confirmLayout.setVisibility(View.GONE);
                nextText.setText(R.string.button_home);
                nextText.setEnabled(true);
                recalibrateText.setVisibility(View.GONE);
                hint2Text.setVisibility(View.GONE);
                hint1Text.setTextColor(getResources().getColor(R.color.common_text_color_black));
                break;
        }
    }

    /**
     * Shown after three failed polls in a row; setting calibrationDone ends polling. Checking the
     * box fires checkedChangeListener if it was unchecked, which enables the next button; that
     * button now reads home.
     */
    private void showCalibratingState() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        calibrationDone = true;
        confirmCheckBox.setChecked(true);
        nextText.setText(getString(R.string.button_home));
        printLayout.setVisibility(View.VISIBLE);
        scannerHintLayout.setVisibility(View.GONE);
        confirmLayout.setVisibility(View.GONE);
        subHintText.setVisibility(View.VISIBLE);
        calibrateText.setText(getString(R.string.alignmenting_txt));
        calibrateHintText.setText(getString(R.string.alignment_end_txt));
    }

    /**
     * Maps a calibration state to a step or to failure; a state not listed here leaves the screen
     * and calibrationStep unchanged.
     */
    private void applyCalibrationState(OptimizationToolEntity entity) {
        if ("Printing".equals(entity.getCalibrationState())) {
            isPrinting = true;
            calibrationStep = 1;
            refreshStepViews();
        } else if ("ScanRequested".equals(entity.getCalibrationState())) {
            calibrationStep = 2;
            refreshStepViews();
        } else if ("Scanning".equals(entity.getCalibrationState())) {
            calibrationStep = 3;
            refreshStepViews();
        } else if ("CalibrationRequired".equals(entity.getCalibrationState())) {
            // Before Printing has been seen, CalibrationRequired is ignored; e.g. Processing with
            // CalibrationRequired at the first poll does nothing, but after a Printing poll it
            // shows step 4 and uploads failure code 3 with that state.
            if(isPrinting) {
                showCalibrationFailed();
                DataUploadHelper.getInstance().uploadCalibratePrintHeadInfo("22", 3, entity.getCalibrationState());
            }
        }else if ("ScanError".equals(entity.getCalibrationState())) {//校准错误
            showCalibrationFailed();
            DataUploadHelper.getInstance().uploadCalibratePrintHeadInfo("22", 3, entity.getCalibrationState());
        }else if ("ParamsRequested".equals(entity.getCalibrationState())) {//校准失败
            showCalibrationFailed();
            DataUploadHelper.getInstance().uploadCalibratePrintHeadInfo("22", 3, entity.getCalibrationState());
        }
    }

    /**
     * Must run before handleIntent, which uses backButton and starts work whose callbacks touch
     * these views.
     */
    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView titleTv = activity().findViewById(R.id.title_bar_title);
        titleTv.setText(R.string.calibrate_title);
        backButton = activity().findViewById(R.id.title_bar_return);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        hint2Text = findViewById(R.id.tv_hint2);
        hint1Text = findViewById(R.id.tv_hint1);
        printLayout = activity().findViewById(R.id.layout_calibrate_print);
        scannerHintLayout = activity().findViewById(R.id.layout_scanner_hint);
        statusResultLayout = activity().findViewById(R.id.layout_calibrate_status_result);
        confirmLayout = activity().findViewById(R.id.layout_confirm);
        subHintText = findViewById(R.id.tv_calibrate_sub_hint);
        calibrateText = findViewById(R.id.tv_calibrate_txt);
        calibrateHintText = findViewById(R.id.tv_calibrate_hint);
        confirmCheckBox = activity().findViewById(R.id.checkbox);
        confirmCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        recalibrateText = activity().findViewById(R.id.text_recalibration);
        recalibrateText.setOnClickListener(this);
        nextText = activity().findViewById(R.id.text_next);
        nextText.setOnClickListener(this);
        // Stays disabled until the checkbox is checked or step 4 or 5 enables it.
        nextText.setEnabled(false);
        videoPlayer = activity().findViewById(R.id.jz_videoplayer_4_3);
        videoPlayer.widthRatio = 4;
        videoPlayer.heightRatio = 3;
        videoPlayer.thumbImageView.setImageResource(R.mipmap.ginger_video_printer);
        videoPlayer.setUp(VIDEO_URL, 0, "");
        // The listener is registered through a static method of the player class, so onDestroy
        // clears it; only two of the event types are logged.
        JZVideoPlayer.setJzUserAction(new JZUserAction() {
            @Override
            public void onEvent(int type, Object url, int screen, Object... objects) {
                if (0 == type || 3 == type) {
                    MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTER_CALIBRATION_VIDEO");
                }
            }
        });
        successIcon = activity().findViewById(R.id.iv_calibrate_success);
        statusText = activity().findViewById(R.id.tv_calibrate_status);
        contentText = activity().findViewById(R.id.tv_calibrate_content);
    }

    /**
     * Stores the latest device info, which onClick uses to decide whether recalibration may start.
     * An error status, other than the two named level codes, forces the failed screen unless the
     * flow has already ended; the base class still handles every status afterwards.
     */
    @Override
    protected void handleDeviceStatus(HpDeviceInfoEntity entity, ArrayList<HpAlertInfoEntity> alerts) {
        deviceInfo = entity;
        statusCode = entity.getStatusLevelCode();
        if (entity.getStatusType() == HpPrinterStatus.GINGER_PRINTER_ERROR.getCode()
                && !entity.getStatusLevelCode().equals("trayEmptyOrOpen")
                && !entity.getStatusLevelCode().equals("closeDoorOrCover")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (calibrationDone) {
                        return;
                    }
                    showCalibrationFailed();
                }
            });
        }
        super.handleDeviceStatus(entity, alerts);
    }

    /**
     * Each poll message runs one query and schedules the next one 3000 ms later; the
     * calibrationDone check at the start is what breaks this chain.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_POLL_CALIBRATION:
                if(calibrationDone){
                    return;
                }
                pollCalibrationStatus();
                mHandler.sendEmptyMessageDelayed(MSG_POLL_CALIBRATION, 3000);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibrate_print_head);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        initView();
        handleIntent();
    }

    /**
     * Back presses are dropped unless fromType is 0.
     */
    @Override
    public void onBackPressed() {
        if(fromType==0) {
            super.onBackPressed();
        }
    }

    /**
     * Starts the base class's printer status polling, which is separate from the calibration job
     * polling; onPause turns it off with setPolling(false). Status entities go to
     * handlePrinterStates, and a null entity only logs the message.
     */
    @Override
    public void onResume() {
        startPolling(new StatusListener() {
            @Override
            public void onStatusResult(boolean result, HpStatusEntity entity, String message) {
                if (entity != null) {
                    handlePrinterStates(entity);
                } else {
                    LogUtils.e(message);
                }
            }

            @Override
            public void onResponseOneFail() {

            }
        });
        super.onResume();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CALIBRATION");
    }

    @Override
    public void onDestroy() {
        // Clears the static listener so the player class no longer holds the one registered by
        // this activity.
        JZVideoPlayer.setJzUserAction(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        setPolling(false);
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CALIBRATION");
    }

    /**
     * Recalibration resets the checkbox and next button, then starts a new request only when a
     * device status has arrived and its type is below the error code; before any status arrives
     * deviceInfo is null, so only the toast shows.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_recalibration) {
                MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTER_RECALIBRATION");
                confirmCheckBox.setChecked(false);
                nextText.setEnabled(false);
                if(deviceInfo!=null&&deviceInfo.getStatusType()< HpPrinterStatus.GINGER_PRINTER_ERROR.getCode()) {
                    sendCalibrationCommand();
                }else{
                    showToast(R.string.pen_test_txt);
                }
        } else if (id == R.id.text_next) {
              // What the next button does depends on its current text. With the next label, the
              // first tap reveals the second hint. Later taps refresh the views if the step is 4,
              // and otherwise show the loading dialog until a poll reports completion or failure.
              if(nextText.getText().toString().equals(getString(R.string.button_next))) {
                  MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTER_CALIBRATION_NEXT_STEP");
                  if (hint2Text.getVisibility() == View.GONE) {
                      hint2Text.setVisibility(View.VISIBLE);
                      hint1Text.setTextColor(getResources().getColor(R.color.common_text_color_black));
                  } else {
                      if (calibrationStep==4){
                          refreshStepViews();
                      } else {
                          if (loadingDialog != null && !loadingDialog.isShowing()) {
                              loadingDialog.show();
                          }
                      }
                  }
              }else if (nextText.getText().toString().equals(getString(R.string.button_home))){
                  // With the home label, the stack is unwound to the main activity and this
                  // activity is closed as well.
                  MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTER_CALIBRATION_BACKHOME");
                  ActivityStack.backTo(GingerMainActivity.class);
                  finish();
              }
        }
    }
}
