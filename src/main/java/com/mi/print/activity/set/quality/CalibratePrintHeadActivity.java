/*
 * Drives a print-head calibration run on screen. It can first post a command that starts
 * calibration on the printer, then polls the calibration job about every three seconds and
 * switches the page between the printing, scanning and result views. The from_type intent extra
 * decides whether the command is sent first (non-zero) or an existing job at calibrate_location is
 * only polled (zero). Polling runs through handler message 109, which reschedules itself until
 * calibrationFinished is set by a result, a failure or three failed polls in a row. Device-status
 * callbacks can also end the run as a failure, and the last status decides whether recalibration
 * is allowed.
 */
package com.mi.print.activity.set.quality;

import android.content.Intent;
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

import lib.debug.log.Logger;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.entity.AlertInfoEntity;
import com.gallanor.common.android.entity.DeviceInfo;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.mi.print.AppState;
import com.mi.print.BaseActivity;
import com.mi.print.MainActivity;
import com.mi.print.R;
import com.mi.print.Utils.dataupload.DataUploadHelper;
import com.mi.print.network.CalibrationApi;
import com.mi.print.device.PrinterState;
import com.mi.print.model.CalibrationStatus;
import com.mi.print.model.PrintErrorInfo;

import java.util.ArrayList;

/**
 * Acts as the click listener for both the action button and the recalibrate button.
 */
public class CalibratePrintHeadActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 当前校准状态
     */
    private int currentState = 0; // 默认值：0-初始化状态，1-正在打印校准页，2-等待扫描，3-正在扫描，4-校准失败，5-校准成功

    /**
     * Counts consecutive failed status polls; it is reset by any successful poll and again when it
     * reaches three and the connection-error view is shown.
     */
    private int pollFailCount = 0;
    /**
     * Cleared before each calibration command, so a later CalibrationRequired status counts as a
     * failure only after this run has reached Printing.
     */
    private boolean printing; // 是否已收到打印中状态
    /**
     * Set once the run reaches a result (state 4 or 5) or a connection error. While it is true,
     * the poll loop stops rescheduling and late poll or device-status callbacks are ignored. Only
     * an accepted calibration command sets it back to false.
     */
    private boolean calibrationFinished;
    /**
     * Location of the calibration job being polled: taken from the calibrate_location extra, or
     * the value returned when the command is accepted.
     */
    private String calibrateLocation;
    /**
     * Request body posted to the device's /Calibration/Session address, asking for the calibration
     * state Printing.
     */
    private String calibrationStateXml = "<cal:CalibrationState xmlns:cal=\"http://www.hp.com/schemas/imaging/con/cnx/markingagentcalibration/2009/04/08\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" xmlns:fw=\"http://www.hp.com/schemas/imaging/con/firewall/2011/01/05\">Printing</cal:CalibrationState>"; // 发送命令的xml
    /**
     * Shown when the user confirms the scan step; every result and failure path cancels it if it
     * is still showing.
     */
    private LoadingDialog2 loadingDialog;
    /**
     * Latest printer status from handleDeviceStatus. It is null until the first report, and
     * recalibration is refused while it is null or its error code is 5 or more.
     */
    private PrintErrorInfo printerStatus;
    /**
     * Also controls back navigation: the back key is honored only when this is zero.
     */
    private int fromType = 0; // 0-已有校准任务，只查询状态；其他-先发送校准命令

    private TextView tipTextView;
    private TextView titleTextView;
    private RelativeLayout printingLayout;
    private RelativeLayout scanningLayout;
    private RelativeLayout resultLayout;
    private RelativeLayout retryLayout;
    private FrameLayout backLayout;

    private TextView stepTextView;
    private TextView hintTextView;
    private TextView detailTextView;

    private CheckBox confirmCheckBox;
    private TextView recalibrateButton;
    private TextView actionButton;

    private JZVideoPlayerStandard videoPlayer;
    private ImageView statusImageView;
    private TextView statusTextView;
    private TextView failedTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base);
        // Created once and reused for the whole page; a touch outside does not dismiss it, so it
        // stays until a result or failure path cancels it.
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.setMessage(getString(R.string.search_device_loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        initViews();
        // Must run after initViews, because the command path hides backLayout and later callbacks
        // update the views found there.
        resetOobeState();
    }

    @Override
    public void onResume() {
        // Device-status results go to handleDeviceStatusList; a null status only logs the message,
        // and a failed status request is ignored here.
        setStatusListener(new StatusListener() {
            @Override
            public void onStatusResult(boolean isSuccess, PrinterState status, String errorMsg) {
                if (status != null) {
                    handleDeviceStatusList(status);
                } else {
                    Logger.error(errorMsg);
                }
            }

            @Override
            public void onStatusFailed() {

            }
        });
        super.onResume();
        EventTracker.onPageStart("GINGER_PAGE_EVENT_CALIBRATION");
    }

    @Override
    public void onDestroy() {
        // Clears the static user-action listener set in initViews, since that anonymous listener
        // holds a reference to this activity.
        JZVideoPlayer.setJzUserAction(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        setPolling(false);
        EventTracker.onPageEnd("GINGER_PAGE_EVENT_CALIBRATION");
    }

    private void initViews() {
        statusBarHelper.setup(false, getActivity(), getActivity().findViewById(R.id.layout_status_bar));
        TextView pageTitleTextView = getActivity()
                .findViewById(R.id.title_textview);
        pageTitleTextView.setText(R.string.calibrate_print_head_title);
        backLayout = getActivity().findViewById(R.id.back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tipTextView = findViewById(R.id.tip_textview);
        titleTextView = findViewById(R.id.title_textview_calibrate);
        printingLayout = getActivity().findViewById(R.id.layout_content_printing);
        scanningLayout = getActivity().findViewById(R.id.layout_content_scanning);
        resultLayout = getActivity().findViewById(R.id.layout_content_result);
        retryLayout = getActivity().findViewById(R.id.layout_option);
        stepTextView = findViewById(R.id.step_textview);
        hintTextView = findViewById(R.id.hint_textView);
        detailTextView = findViewById(R.id.detail_textView);
        confirmCheckBox = getActivity().findViewById(com.umeng.umcrash.R.id.checkbox);
        confirmCheckBox.setOnCheckedChangeListener(confirmCheckListener);

        recalibrateButton = getActivity().findViewById(R.id.recalibrate_textview);
        recalibrateButton.setOnClickListener(this);
        actionButton = getActivity().findViewById(R.id.action_textview);
        actionButton.setOnClickListener(this);
        // Stays disabled until the confirmation check box is ticked; see confirmCheckListener.
        actionButton.setEnabled(false);
        videoPlayer = getActivity().findViewById(R.id.videoplayer);
        videoPlayer.m = 4;
        videoPlayer.n = 3;
        videoPlayer.d0.setImageResource(R.drawable.v_loading_bg);
        videoPlayer.setUp("https://media.example/video/calibration.mp4", 0, "");
        // Static listener shared by the video player; only user-action types 0 and 3 are recorded
        // as a calibration-video tap.
        JZVideoPlayer.setJzUserAction(new JZUserAction() {
            @Override
            public void onEvent(int type, Object url, int screen, Object... objects) {
                if (type == 0
                        || 3 == type) {
                    EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_PRINTER_CALIBRATION_VIDEO");
                }
            }
        });
        statusImageView = getActivity().findViewById(R.id.iv_success);
        statusTextView = getActivity().findViewById(R.id.tv_success);
        failedTextView = getActivity().findViewById(R.id.tv_fail);
    }

    @Override
    public void onBackPressed() {
        // When this page started the run itself (fromType non-zero), the back key does nothing, in
        // line with the hidden back layout, so the user leaves only through the buttons.
        if (fromType == 0) {
            super.onBackPressed();
        }
    }

    /**
     * 根据启动来源开始校准流程
     */
    private void resetOobeState() {
        fromType = getIntent().getIntExtra("from_type", 0);
        if (fromType == 0) {
            // 已有校准任务，直接轮询校准状态
            calibrateLocation = getIntent().getStringExtra("calibrate_location");
            // Starts the poll loop at once; onHandlerMessage keeps it going.
            handler.sendEmptyMessage(109);
        } else {
            getIntent().getStringExtra("device_status");
            // The back button is hidden while the page drives a new run; the command result
            // decides the next view.
            sendCalibrationCommand();
            backLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 观察校准消息
     */
    private void observeCalibrationEvent() {
        // Skips the request once the run has ended, so a message already queued does not start
        // another poll.
        if (calibrationFinished) {
            return;
        }
        CalibrationApi.getCalibrationStatus(this, 0, calibrateLocation, new CalibrationApi.StatusCallback() {
            @Override
            public void onResult(boolean isSuccess, final CalibrationStatus status, String errorMsg) {
                if (isSuccess) {
                    Logger.debug("获取校准状态成功 --》" + status.toString());
                    // A success resets the failure streak, so only three failures in a row lead to
                    // the connection error.
                    pollFailCount = 0;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the run may have ended between sending the
                            // request and handling its answer.
                            if (calibrationFinished) {
                                return;
                            }
                            // Job states are routed as follows: Processing and ProcessingError go
                            // to the per-step handler, Canceled is a failure, and Completed is
                            // judged by the calibration status. Any other job state changes
                            // nothing, and polling continues.
                            if ("Processing".equals(status.getJobState()) || "ProcessingError".equals(status.getJobState())) {
                                handleCalibrationStatus(status);
                            } else if ("Canceled".equals(status.getJobState())) {
                                showCalibrationFailure();
                                // Failures are uploaded with code 3 and a reason text; success is
                                // uploaded with code 4.
                                DataUploadHelper.getInstance().uploadCalibratePrintHeadInfo("22",
                                        3,
                                        "Canceled");
                            } else if ("Completed".equals(status.getJobState())) {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.cancel();
                                }
                                // Only CalibrationValid counts as success; any other completed
                                // status, including null, goes to the failure view.
                                if ("CalibrationValid".equals(status.getStatus())) {
                                    statusImageView.setImageResource(R.drawable.icon_calibration_success);
                                    statusTextView.setText(R.string.calibrate_print_head_success);
                                    statusTextView.setVisibility(View.VISIBLE);
                                    failedTextView.setVisibility(View.GONE);
                                    currentState = 5;
                                    refreshStateViews();
                                    DataUploadHelper.getInstance().uploadCalibratePrintHeadInfo("22",
                                            4,
                                            "CalibrationValid");
                                } else {
                                    showCalibrationFailure();
                                    DataUploadHelper.getInstance().uploadCalibratePrintHeadInfo("22",
                                            3,
                                            TextUtils.isEmpty(status.getStatus()) ? "-1" : status.getStatus());
                                }
                            }
                        }
                    });
                } else {
                    pollFailCount++;
                    // Example: fail, fail, fail shows the error on the third call and restarts the
                    // count; fail, success, fail never reaches three.
                    if (pollFailCount >= 3) {
                        Logger.debug("获取校准状态失败 --》" + errorMsg);
                        pollFailCount = 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showConnectionError();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 展示连接异常提示
     */
    private void showConnectionError() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // Ends polling but leaves currentState unchanged, so the screen shows the try-later
        // message rather than the result layout.
        calibrationFinished = true;
        // Checking the box fires confirmCheckListener, which enables the action button, now
        // labelled to return home.
        confirmCheckBox.setChecked(true);
        actionButton.setText(getString(R.string.printer_info_back_home));
        printingLayout.setVisibility(View.VISIBLE);
        scanningLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        stepTextView.setVisibility(View.VISIBLE);
        hintTextView.setText(getString(R.string.calibrate_print_result_try_later));
        detailTextView.setText(getString(R.string.calibrate_print_head_hint_2));
    }

    /**
     * 发送校准命令
     */
    private void sendCalibrationCommand() {
        printing = false;
        // Needs AppState.deviceInfo to hold the connected printer; its IP builds the session URL.
        DeviceInfo deviceInfo = AppState.deviceInfo;
        Logger.debug("ip :" + deviceInfo.getIp());
        String url = "http://" + deviceInfo.getIp() + "/Calibration/Session";
        CalibrationApi.postCalibrationCommand(this, calibrationStateXml, url,
                new CalibrationApi.CommandCallback() {
                    @Override
                    public void onCommandResult(boolean isSuccess, int errorCode, final String errorMsg, String errorReason) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isSuccess) {
                                    Logger.debug("发送校准命令成功--》" + errorMsg);
                                    // On acceptance, the callback's message string is the job
                                    // location used for polling. The page moves to the printing
                                    // view, hides recalibration, clears calibrationFinished and
                                    // then restarts the poll loop, which would otherwise stop at
                                    // once.
                                    currentState = 1;
                                    refreshStateViews();
                                    recalibrateButton.setVisibility(View.GONE);
                                    calibrateLocation = errorMsg;
                                    calibrationFinished = false;
                                    handler.sendEmptyMessage(109);
                                } else {
                                    Logger.debug("发送校准命令失败--》" + errorReason);
                                    // On rejection, a dialog that cannot be dismissed offers
                                    // retry, which calls this method again, or cancel, which
                                    // closes the page.
                                    CircleDialog.Builder builder = new CircleDialog.Builder(
                                            CalibratePrintHeadActivity.this);
                                    builder.setTitle(
                                            getString(R.string.dlg_error_title));
                                    builder.setText(
                                            getString(R.string.not_support_feature));
                                    builder.setPositive(
                                            getString(R.string.error_dlg_button_try_again),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    sendCalibrationCommand();
                                                }
                                            });
                                    builder.setNegative(
                                            getString(R.string.alert_dlg_button_cancel),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    finish();
                                                }
                                            });
                                    builder.setCancelable(false);
                                    builder.setCanceledOnTouchOutside(false);
                                    builder.show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 处理校准数据流程
     */
    private void handleCalibrationStatus(CalibrationStatus status) {
        // Maps the status of a job still in progress to a step: Printing to 1, ScanRequested to 2,
        // Scanning to 3. Only these three reach refreshStateViews; every other status returns
        // early.
        if ("Printing".equals(status.getStatus())) {
            printing = true;
            currentState = 1;
        } else if ("ScanRequested".equals(status.getStatus())) {
            currentState = 2;
        } else if ("Scanning".equals(status.getStatus())) {
            currentState = 3;
        } else if ("CalibrationRequired".equals(status.getStatus())) {
            // 已打印过校准页后又要求校准，视为校准失败
            if (printing) {
                showCalibrationFailure();
                DataUploadHelper.getInstance().uploadCalibratePrintHeadInfo("22",
                        3,
                        status.getStatus());
            }
            return;
        } else if ("ScanError".equals(status.getStatus())
                || "ParamsRequested".equals(status.getStatus())) {
            showCalibrationFailure();
            DataUploadHelper.getInstance().uploadCalibratePrintHeadInfo("22",
                    3,
                    status.getStatus());
            return;
        } else {
            // Unknown statuses leave the screen as it is, and polling continues.
            return;
        }
        refreshStateViews();
    }

    /**
     * 校准失败
     */
    private void showCalibrationFailure() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // Sets up the result view for failure before state 4 is rendered; refreshStateViews then
        // marks the run finished and shows the recalibrate button.
        statusImageView.setImageResource(R.drawable.icon_calibration_failed);
        statusTextView.setText(R.string.calibrate_print_failed);
        statusTextView.setVisibility(View.GONE);
        failedTextView.setVisibility(View.VISIBLE);
        currentState = 4;
        refreshStateViews();
    }

    /**
     * 刷新每一步状态的view
     */
    private void refreshStateViews() {
        // Renders currentState. States 0 and 3 change nothing, and states 4 and 5 set
        // calibrationFinished, which stops the poll loop at its next message.
        if (currentState == 1) {
            printingLayout.setVisibility(View.VISIBLE);
            scanningLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
            actionButton.setText(R.string.calibrate_print_down_arrow);
        } else if (currentState == 2) {
            printingLayout.setVisibility(View.GONE);
            scanningLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.popup_confirm);
        } else if (currentState == 3) {
            // 扫描中保持当前界面
        } else if (currentState == 4) {
            calibrationFinished = true;
            printingLayout.setVisibility(View.GONE);
            scanningLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            // Only a failure offers recalibration; success hides it.
            recalibrateButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.printer_info_back_home);
            actionButton.setEnabled(true);
            tipTextView.setVisibility(View.GONE);
            titleTextView.setTextColor(getResources().getColor(R.color.cm));
        } else if (currentState == 5) {
            calibrationFinished = true;
            printingLayout.setVisibility(View.GONE);
            scanningLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            recalibrateButton.setVisibility(View.GONE);

            actionButton.setText(R.string.printer_info_back_home);
            actionButton.setEnabled(true);
            tipTextView.setVisibility(View.GONE);
            titleTextView.setTextColor(getResources().getColor(R.color.cm));
        }
    }

    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        // Poll loop: each message 109 asks for the job status and schedules the next message 3000
        // ms later, so a status is requested about every three seconds until calibrationFinished
        // is set.
        if (msg.what == 109) {
            if (calibrationFinished) {
                return;
            }
            observeCalibrationEvent();
            handler.sendEmptyMessageDelayed(109, 3000L);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_textview:
                // The action is chosen by comparing the button's displayed text with string
                // resources, so the texts set in refreshStateViews and showConnectionError decide
                // what a tap does. In state 1 the text matches neither, and a tap does nothing.
                String actionText = actionButton.getText().toString();
                if (actionText.equals(getString(R.string.popup_confirm))) {
                    EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_PRINTER_CALIBRATION_NEXT_STEP");
                    // In the scan step, the first confirm only reveals the tip and recolors the
                    // title; a later confirm shows the loading dialog, which stays until a poll
                    // result cancels it.
                    if (tipTextView.getVisibility() == View.GONE) {
                        tipTextView.setVisibility(View.VISIBLE);
                        titleTextView.setTextColor(getResources().getColor(R.color.on));
                    } else if (currentState == 4) {
                        refreshStateViews();
                    } else if (loadingDialog != null
                            && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                } else if (actionText.equals(getString(R.string.printer_info_back_home))) {
                    EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_PRINTER_CALIBRATION_BACKHOME");
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
            case R.id.recalibrate_textview:
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_PRINTER_RECALIBRATION");
                // Unchecking disables the action button until the user confirms again. The command
                // is sent only if the last printer status exists and has an error code below 5;
                // otherwise a hint is shown.
                confirmCheckBox.setChecked(false);
                actionButton.setEnabled(false);
                if (printerStatus == null || printerStatus.getErrorCode() >= 5) {
                    showHintById(R.string.wite_toast_80);
                    return;
                }
                sendCalibrationCommand();
                break;
        }
    }

    @Override
    protected void handleDeviceStatus(final PrintErrorInfo status, ArrayList<AlertInfoEntity> alertInfoEntityArray) {
        // Stores the status for the recalibration check, then treats error code 5 as a calibration
        // failure unless its name is trayEmptyOrOpen or closeDoorOrCover. The failure is posted to
        // the UI thread and skipped if the run has already ended.
        printerStatus = status;
        printerStatus.getErrorName();
        if (status.getErrorCode() == 5
                && !status.getErrorName().equals("trayEmptyOrOpen")
                && !status.getErrorName().equals("closeDoorOrCover")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (calibrationFinished) {
                        return;
                    }
                    showCalibrationFailure();
                }
            });
        }
        // The base class still processes every status after this check.
        super.handleDeviceStatus(status, alertInfoEntityArray);
    }

    /**
     * Ties the action button to the confirmation box: checked enables it, unchecked disables it,
     * and checking also records a confirm event.
     */
    CheckBox.OnCheckedChangeListener confirmCheckListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_PRINTER_CALIBRATION_CONFIRM_COMPLETE");
                actionButton.setEnabled(true);
            } else {
                actionButton.setEnabled(false);
            }
        }
    };
}
