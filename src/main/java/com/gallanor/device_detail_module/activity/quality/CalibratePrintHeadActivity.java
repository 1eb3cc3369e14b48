/*
 * Runs a printer print-head calibration as a five-step state machine: prepare, printing, scan
 * request, success and failed. In the prepare step, the next button posts a fixed XML body to the
 * device's /Calibration/Session endpoint. The returned text is kept as location, and a handler
 * loop polls the job state with it every 3000 ms. Each poll result, and each printer status event
 * from the live data bus, can move currentStep and call refreshStepView, which maps the step to
 * layouts and button text. Step, location and flags are written in onSaveInstanceState and read
 * back in initViews, so a recreated screen resumes polling.
 */
package com.gallanor.device_detail_module.activity.quality;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.device_detail_module.R;
import com.gallanor.device_detail_module.activity.BaseActivity;
import com.gallanor.device_detail_module.activity.DeviceDetailActivity;
import com.gallanor.device_detail_module.entity.OptimizationToolEntity;
import com.gallanor.device_detail_module.utils.CalibratePrintHeadUtil;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.log.LogUtils;

import kotlin.jvm.functions.Function0;

/**
 * ARouter navigates to this screen by this path.
 */
@Route(path = "/Device_detail/CalibratePrintHeadActivity")
public class CalibratePrintHeadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each key pairs with one field that is written in onSaveInstanceState and read in initViews.
     * Renaming only one side would silently lose that field when the screen is recreated.
     */
    private static final String KEY_PRINTER_STATUS_ERROR_TIMES = "INSTANCE_STATE_PRINTER_STATUS_ERROR_TIMES";
    private static final String KEY_LOCATION = "INSTANCE_STATE_LOCATION";
    private static final String KEY_IS_REAL_FINISHED = "INSTANCE_STATE_IS_REAL_FINISHED";
    private static final String KEY_IN_START_PRINT = "INSTANCE_STATE_IN_START_PRINT";
    private static final String KEY_CALIBRATE_STATE_TYPE = "INSTANCE_STATE_CALIBRATE_STATE_TYPE";

    /**
     * These step values are switched on in refreshStepView, onClick and onBackPressed, and are
     * stored in the saved state as plain ints.
     */
    private static final int STEP_PREPARE = 1;
    private static final int STEP_PRINTING = 2;
    private static final int STEP_SCAN_REQUEST = 3;
    private static final int STEP_SUCCESS = 4;
    private static final int STEP_FAILED = 5;

    public static final String EXTRA_FROM_TYPE = "from_type";
    public static final String EXTRA_DEVICE_STATUS = "device_status";

    private static final String TAG = "CalibratePrintHeadActivity";


    /**
     * MSG_POLL_CALIBRATE_STATE drives the polling loop in handleMessage. Removing it from
     * mHandler, as onDestroy and enterFailedStep do, stops the loop.
     */
    private static final int MSG_POLL_CALIBRATE_STATE = 109;
    private static final int MSG_CALIBRATE_RETRY = 110;
    private static final int MSG_CALIBRATE_DONE = 111;

    private static final String VIDEO_URL = "https://media.example/video/caliberation.mp4";
    /**
     * Request body that sendCalibrateCommand posts to start a calibration session, asking for the
     * Printing state.
     */
    private static final String PRINTING_STATE_XML = "<cal:CalibrationState xmlns:cal=\"http://www.hp.com/schemas/imaging/con/cnx/markingagentcalibration/2009/04/08\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" xmlns:fw=\"http://www.hp.com/schemas/imaging/con/firewall/2011/01/05\">Printing</cal:CalibrationState>";

    /**
     * The first poll message is sent with no delay, and each handled poll schedules the next one
     * this many milliseconds later.
     */
    private static final int POLL_INTERVAL_MS = 3000;

    private static final String KEY_CURRENT_STEP = "INSTANCE_STATE_CURRENT_STEP";

    /**
     * Text returned by the calibration POST, passed to getCalibratePrintHeadState to identify the
     * session. It stays null until a command succeeds, so initData only starts polling when it was
     * restored from saved state.
     */
    private String location;

    /**
     * Set true only when a completed job reports CalibrationValid. It stops both
     * pollCalibrateStatus and the handleMessage loop, and is reset to false when a new command
     * succeeds.
     */
    private boolean realFinished;

    /**
     * Set once a poll reports Printing and cleared when a command is sent. It decides whether a
     * CalibrationRequired state counts as a failure in handleToolStatus.
     */
    private boolean inStartPrint;

    private FrameLayout titleBarReturn;

    private RelativeLayout calibratePrintLayout;

    private RelativeLayout statusResultLayout;
    private RelativeLayout confirmLayout;
    private ScrollView scannerHintLayout;

    private CheckBox confirmCheckBox;
    private TextView nextButton;
    private TextView hintTextTwo, hintTextOne;
    private TextView calibrateHintText;
    private TextView calibrateLinkText;

    private ImageView successIcon;
    private TextView calibrateStatusText;
    private TextView calibrateContentText;


    private JZVideoPlayerStandard videoPlayer;

    private LoadingDialog loadingDialog;

    private int currentStep = STEP_PREPARE;
    /**
     * Counts consecutive failed polls. It is reset on a successful poll and again when it reaches
     * 3, so three failures in a row enter the failed path and the count starts over.
     */
    private int printerStatusErrorTimes = 0;
    private int calibrateStateType = 0; // 0 没有 1 打印中 2 请求扫描 3 扫描中

    /**
     * Enables the next button only while the confirm checkbox is checked, and logs a tap event
     * each time the box is checked.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked){
                MobclickAgentUtils.logTapEvent(CalibratePrintHeadActivity.this, "GINGER_TAP_EVENT_PRINTER_CALIBRATION_CONFIRM_COMPLETE");
                nextButton.setEnabled(true);
            }else {
                nextButton.setEnabled(false);
            }
        }
    };

    //失败对话框只弹一次
    private boolean failedDialogShown = false;

    /**
     * Issues one state request. The result is applied inside runOnUiThread, and realFinished is
     * checked again there because an earlier poll may have completed in the meantime.
     */
    private void pollCalibrateStatus() {
        if (realFinished) {
            return;
        }
        CalibratePrintHeadUtil.getCalibratePrintHeadState(this, 0, location, new CalibratePrintHeadUtil.CalibratePrintHeadJobStateListener() {
            @Override
            public void onResult(boolean success, final OptimizationToolEntity entity, String errorMsg) {
                if (success){

                    LogUtils.e(TAG, "获取校准状态成功 --》" + entity.toString());
                    printerStatusErrorTimes = 0;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (realFinished) {
                                return;
                            }
                            // Processing and ProcessingError are resolved by the calibration state
                            // in handleToolStatus. Canceled fails, and Completed is judged by its
                            // calibration state. Any other job state changes nothing, and polling
                            // continues.
                            if ("Processing".equals(entity.getJobState()) || "ProcessingError".equals(entity.getJobState())){
                                handleToolStatus(entity);
                            }else if ("Canceled".equals(entity.getJobState())){
                                enterFailedStep();
                            }else if ("Completed".equals(entity.getJobState())){
                                // The dialog is only cancelled while the activity is alive,
                                // because the callback can arrive while the screen is finishing.
                                if (loadingDialog != null && loadingDialog.isShowing()
                                        && !isDestroyed() && !isFinishing()) {
                                    loadingDialog.cancel();
                                }
                                if ("CalibrationValid".equals(entity.getCalibrationState())){
                                    // realFinished is set before the view refresh, so the already
                                    // scheduled poll message returns without sending a request.
                                    realFinished = true;
                                    currentStep = STEP_SUCCESS;
                                    refreshStepView();
                                }else {
                                    enterFailedStep();
                                }
                            }
                        }
                    });
                }else {
                    // Worked example: three failed polls in a row raise the counter 1, 2, 3. The
                    // third calls enterFailedStep on the UI thread and sets the counter back to 0.
                    printerStatusErrorTimes++;

                    if (printerStatusErrorTimes >= 3) {
                        LogUtils.e(TAG, "获取校准状态失败 --》" + errorMsg);
                        printerStatusErrorTimes = 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                enterFailedStep();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The status entity is converted by the printer status service. Any shown status other than 4
     * leaves the step unchanged.
     */
    private void handlePrinterStatus(HpStatusEntity hpStatusEntity) {
        int showedStatus = RouterUtil.getPrinterStatusService().handleHpStatus(hpStatusEntity).getPrintShowedStatus();
        // 4 为打印机错误状态
        if (showedStatus == 4){
            enterFailedStep();
        }
    }

    /**
     * In prepare or printing, a failure only shows the one-time dialog and polling keeps running.
     * In later steps it switches to the failed view, stops polling and dismisses the loader. For
     * example, ScanError during the scan request shows the failed layout, while Canceled during
     * printing shows the dialog.
     */
    private void enterFailedStep(){
        if (currentStep == STEP_PREPARE || currentStep == STEP_PRINTING){
            showFailedDialog();
        }else {
            currentStep = STEP_FAILED;
            mHandler.removeMessages(MSG_POLL_CALIBRATE_STATE);
            LogUtils.d(TAG, "loadingDialog != null is " + (loadingDialog != null) +  " loadingDialog.isShowing() is "+ loadingDialog.isShowing());
            if (loadingDialog != null && loadingDialog.isShowing() && !isDestroyed() && !isFinishing()) {
                LogUtils.d(TAG, "loadingDialog.dismiss();");
                loadingDialog.dismiss();
            }
            refreshStepView();
        }
    }

    /**
     * Must run after setContentView because it looks up every view. It wires the listeners and the
     * video, restores saved fields, and finally syncs the layout to the step.
     */
    private void initViews(Bundle savedInstanceState) {
        View mTitleBar = findViewById(R.id.title_bar);

        setImmersionBar(mTitleBar);

        TextView mTitle = findViewById(R.id.title_bar_title);
        mTitle.setText(R.string.calibrate_title);
        titleBarReturn = findViewById(R.id.title_bar_return);
        titleBarReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        hintTextTwo = findViewById(R.id.tv_hint2);
        hintTextOne = findViewById(R.id.tv_hint1);
        calibratePrintLayout = findViewById(R.id.layout_calibrate_print);
        scannerHintLayout = findViewById(R.id.layout_scanner_hint);
        statusResultLayout = findViewById(R.id.layout_calibrate_status_result);
        confirmLayout = findViewById(R.id.layout_confirm);
        calibrateHintText = findViewById(R.id.tv_calibrate_hint);
        confirmCheckBox = findViewById(R.id.checkbox);
        confirmCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        nextButton = findViewById(R.id.text_next);
        nextButton.setOnClickListener(this);
        nextButton.setEnabled(true);
        calibrateLinkText = findViewById(R.id.tv_calibrate_link);
        calibrateLinkText.setOnClickListener(this);

        videoPlayer = findViewById(R.id.jz_videoplayer_4_3);
        // 4:3 比例
        videoPlayer.widthRatio = 4;
        videoPlayer.heightRatio = 3;
        videoPlayer.thumbImageView.setImageResource(R.mipmap.ginger_video_printer);
        videoPlayer.setUp(VIDEO_URL, 0, "");
        // The user-action hook is static and its listener captures this activity, so onDestroy
        // sets it back to null.
        JZVideoPlayer.setJzUserAction(new JZUserAction() {
            @Override
            public void onEvent(int type, Object o, int containerId, Object... objects) {
                // Event types 0 and 3 log the same video tap event, and every other type is
                // ignored.
                if (type == 0) {
                    MobclickAgentUtils.logTapEvent(CalibratePrintHeadActivity.this, "GINGER_TAP_EVENT_PRINTER_CALIBRATION_VIDEO");
                }else if (3 == type) {
                    MobclickAgentUtils.logTapEvent(CalibratePrintHeadActivity.this, "GINGER_TAP_EVENT_PRINTER_CALIBRATION_VIDEO");
                }
            }
        });

        successIcon = findViewById(R.id.iv_calibrate_success);

        calibrateStatusText = findViewById(R.id.tv_calibrate_status);
        calibrateContentText = findViewById(R.id.tv_calibrate_content);

        // Bundle.getInt and getBoolean return 0 or false for a missing key, so absent values fall
        // back to the prepare step and cleared flags.
        if (null != savedInstanceState){
            LogUtils.e(TAG, "页面重建，开始恢复数据");
            currentStep = savedInstanceState.getInt(KEY_CURRENT_STEP);
            printerStatusErrorTimes = savedInstanceState.getInt(KEY_PRINTER_STATUS_ERROR_TIMES);
            location = savedInstanceState.getString(KEY_LOCATION);
            realFinished = savedInstanceState.getBoolean(KEY_IS_REAL_FINISHED);
            inStartPrint = savedInstanceState.getBoolean(KEY_IN_START_PRINT);
            calibrateStateType = savedInstanceState.getInt(KEY_CALIBRATE_STATE_TYPE);
            // The scan-request case of refreshStepView does not touch the button's enabled state,
            // so here it is tied to the checkbox.
            if (calibrateStateType == 2 && currentStep == STEP_SCAN_REQUEST){
                if (confirmCheckBox.isChecked()){
                    nextButton.setEnabled(true);
                }else {
                    nextButton.setEnabled(false);
                }
            }
            LogUtils.e(TAG, "current_step = " + currentStep + " printerStatusErrorTimes = " + printerStatusErrorTimes + " location = " + location + " isRealFinished = " + realFinished + " isStartPrint = " + inStartPrint + " calibrateStateType = " + calibrateStateType);
        }

        // Applies the default or restored step to the layouts.
        refreshStepView();

    }

    private void sendCalibrateCommand() {
        //发送命令，转到第二步
        //打开对话框等待
        if (loadingDialog != null && !loadingDialog.isShowing() && !isDestroyed()&& !isFinishing()) {
            loadingDialog.show();
        }
        // Cleared so that a CalibrationRequired state reported before this run starts printing is
        // not treated as a failure.
        inStartPrint = false;
        // Without a current device there is no host to send to. Because the step is still prepare,
        // enterFailedStep shows the failure dialog.
        if (ModuleConfig.getCurrentDevice() == null || ModuleConfig.getCurrentDevice().getGallanorDevice() == null){
            if (loadingDialog != null && !isDestroyed()&& !isFinishing()) {
                loadingDialog.dismiss();
            }
            enterFailedStep();
            return;
        }
        GallanorDevice device = ModuleConfig.getCurrentDevice().getGallanorDevice();
        LogUtils.e(TAG, "ip :" +device.getHostName() );
        // The target URL is built from the device's host name.
        String calibrateUrl = "http://" + device.getHostName() + "/Calibration/Session";
        LogUtils.e(TAG, "calibrateUrl = " + calibrateUrl);
        CalibratePrintHeadUtil.postCalibratePrintHead(CalibratePrintHeadActivity.this,
                PRINTING_STATE_XML,
                calibrateUrl,
                new CalibratePrintHeadUtil.CalibratePrintHeadResultListener() {
                    @Override
                    public void onResult(boolean success, int code, String result, String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null && !isDestroyed()&& !isFinishing()) {
                                    loadingDialog.dismiss();
                                }
                                // location is assigned before the first poll message is sent, so
                                // pollCalibrateStatus already has the session when the looper
                                // delivers it.
                                if (success){
                                    LogUtils.e(TAG, "发送校准命令成功--》" + result);
                                    calibrateStateType = 1;
                                    currentStep = STEP_PRINTING;
                                    refreshStepView();
                                    location = result;
                                    realFinished = false;
                                    mHandler.sendEmptyMessage(MSG_POLL_CALIBRATE_STATE);
                                }else {
                                    LogUtils.e(TAG, "发送校准命令失败--》" + error);
                                    enterFailedStep();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Each case sets only the views it names, and untouched views keep their earlier state. For
     * example, the scan-request case leaves the button's enabled state as it was. The success and
     * failed cases hide the title-bar return, so leaving those steps goes through the next button.
     */
    private void refreshStepView(){
        switch (currentStep){
            case STEP_PREPARE:
                calibratePrintLayout.setVisibility(View.VISIBLE);
                calibrateHintText.setText(R.string.calibrate_printer_before_print_text);
                calibrateLinkText.setVisibility(View.VISIBLE);
                nextButton.setEnabled(true);
                nextButton.setText(R.string.printer_state_alignment_print);
                break;
            case STEP_PRINTING:
                calibratePrintLayout.setVisibility(View.VISIBLE);
                calibrateHintText.setText(R.string.set_align_one_txt);
                calibrateLinkText.setVisibility(View.INVISIBLE);
                nextButton.setEnabled(false);
                nextButton.setText(R.string.printing_title1);
                break;
            case STEP_SCAN_REQUEST:
                calibratePrintLayout.setVisibility(View.GONE);
                scannerHintLayout.setVisibility(View.VISIBLE);
                confirmLayout.setVisibility(View.VISIBLE);
                nextButton.setText(R.string.button_next);
                break;
            case STEP_SUCCESS:
                calibratePrintLayout.setVisibility(View.GONE);
                nextButton.setEnabled(true);
                scannerHintLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.INVISIBLE);
                nextButton.setText(R.string.button_back);
                statusResultLayout.setVisibility(View.VISIBLE);
                successIcon.setImageResource(R.mipmap.device_detail_module_calibrate_success_icon);
                calibrateStatusText.setText(R.string.alignment_complete_sub);
                calibrateContentText.setVisibility(View.INVISIBLE);
                titleBarReturn.setVisibility(View.INVISIBLE);
                break;
            case STEP_FAILED:
                calibratePrintLayout.setVisibility(View.GONE);
                nextButton.setEnabled(true);
                scannerHintLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.INVISIBLE);
                nextButton.setText(R.string.button_back);
                statusResultLayout.setVisibility(View.VISIBLE);
                successIcon.setImageResource(R.mipmap.device_detail_module_calibrate_failed_icon);
                calibrateStatusText.setText(R.string.calibrate_printer_failed_text);
                calibrateContentText.setVisibility(View.VISIBLE);
                titleBarReturn.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * The flag makes repeated failures during prepare or printing show the dialog once. The flag
     * is not saved, so a recreated screen can show it again. Confirming returns to
     * DeviceDetailActivity through ActivityStack.
     */
    private void showFailedDialog() {
        if(failedDialogShown){
            return;
        }
        failedDialogShown = true;
        DialogUtils.showGingerCalibrateFailedDialog(this, new Function0(){
            @Override
            public Object invoke() {
                ActivityStack.backToActivity(DeviceDetailActivity.class);
                return null;
            }
        });
    }

    /**
     * Example mapping: Printing moves to step 2 and sets the state type to 1, and ScanRequested
     * moves to step 3 with type 2. Scanning records type 3 without changing the view.
     * CalibrationRequired fails only after Printing was seen, ScanError and ParamsRequested always
     * fail, and any other state is ignored.
     */
    private void handleToolStatus(OptimizationToolEntity entity){
        if ("Printing".equals(entity.getCalibrationState())){
            inStartPrint = true;
            calibrateStateType = 1;

            currentStep = STEP_PRINTING;
            refreshStepView();

        }else if ("ScanRequested".equals(entity.getCalibrationState())){
            currentStep = STEP_SCAN_REQUEST;
            calibrateStateType = 2;
            refreshStepView();

        }else if ("Scanning".equals(entity.getCalibrationState())){
            calibrateStateType = 3;
        }else if("CalibrationRequired".equals(entity.getCalibrationState())){
            if (inStartPrint){
                enterFailedStep();
            }
        }else if("ScanError".equals(entity.getCalibrationState())){
            enterFailedStep();
        }else if("ParamsRequested".equals(entity.getCalibrationState())){
            enterFailedStep();
        }
    }

    private void initData() {
        // The sticky subscription is bound to this activity as lifecycle owner, and each printer
        // status event is passed to handlePrinterStatus.
        LiveDataBus.INSTANCE.with("EVENT_POLLING_LOCAL_STATUS").observeStick(this, (HpStatusEntity gallaNorLocalPrinerStatusPollingEntity) -> {
            handlePrinterStatus(gallaNorLocalPrinerStatusPollingEntity);
        }, true);

        // On a fresh start location is still null here, so this only resumes polling for a session
        // restored from saved state.
        if (!TextUtils.isEmpty(location)){
            mHandler.sendEmptyMessage(MSG_POLL_CALIBRATE_STATE);
        }


    }

    /**
     * Each poll message sends one request and schedules the next, forming a loop. The realFinished
     * check ends it without rescheduling.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == MSG_POLL_CALIBRATE_STATE) {

            if (realFinished) {
                return;
            }

            pollCalibrateStatus();

            mHandler.sendEmptyMessageDelayed(MSG_POLL_CALIBRATE_STATE, POLL_INTERVAL_MS);
        }

    }

    @Override
    public void onBackPressed() {
        // A video player that handles the back press, such as one leaving full screen, consumes
        // the event first.
        if (JZVideoPlayer.backPress()) {
            return;
        }

        LogUtils.e("onBackPressed current_step = " + currentStep);

        // Prepare closes at once, and printing and scan request ask for confirmation first. The
        // success and failed steps have no branch, so back does nothing there.
        if (currentStep == STEP_PREPARE){
            finish();
        }else if (currentStep == STEP_PRINTING || currentStep == STEP_SCAN_REQUEST){
            DialogUtils.exitAlignment(this, new Function0() {
                @Override
                public Object invoke() {
                    finish();
                    return null;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Behaviour follows the step: prepare sends the command, printing does nothing, and scan
        // request logs the tap and shows the loader. Success and failed return to
        // OptimizationToolSelectActivity.
        if (v.getId() == R.id.text_next){
            if (currentStep == STEP_PREPARE){ // 发送按钮
                sendCalibrateCommand();
            }else if (currentStep == STEP_PRINTING){ // 正在打印时
            }else if (currentStep == STEP_SCAN_REQUEST){ // 下一步
                MobclickAgentUtils.logTapEvent(CalibratePrintHeadActivity.this, "GINGER_TAP_EVENT_PRINTER_CALIBRATION_NEXT_STEP");
                if (loadingDialog != null && !loadingDialog.isShowing() && !isDestroyed()&& !isFinishing()) {
                    loadingDialog.show();
                }
            }else if (currentStep == STEP_SUCCESS || currentStep == STEP_FAILED){ // 返回首页
                MobclickAgentUtils.logTapEvent(CalibratePrintHeadActivity.this, "GINGER_TAP_EVENT_PRINTER_CALIBRATION_BACKHOME");
                ActivityStack.backToActivity(OptimizationToolSelectActivity.class);
            }
        }else if (v.getId() == R.id.tv_calibrate_link){
            ARouter.getInstance().build("/Device_detail/CalibrateIntroduceActivity").navigation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_detail_module_activity_calibrate_print_head);
        LogUtils.e(TAG, "onCreate savedInstanceState == null is " + (savedInstanceState == null));


        // The loader is created before initViews and initData, so later callbacks that check it
        // for null find it ready.
        loadingDialog = new LoadingDialog(CalibratePrintHeadActivity.this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCanceledOnTouchOutside(false);

        initViews(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Pending poll messages are removed so the handler does not keep requesting state after
        // the screen is gone.
        mHandler.removeMessages(MSG_POLL_CALIBRATE_STATE);
        JZVideoPlayer.setJzUserAction(null);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume starts, and releases playing videos while the
        // screen is hidden.
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CALIBRATION");
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CALIBRATION");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtils.e(TAG, "onSaveInstanceState outState = " + outState);
        // Each value is written under the key that initViews reads back when the screen is
        // recreated.
        outState.putInt(KEY_CURRENT_STEP, currentStep);
        outState.putInt(KEY_PRINTER_STATUS_ERROR_TIMES, printerStatusErrorTimes);
        outState.putString(KEY_LOCATION, location);
        outState.putBoolean(KEY_IS_REAL_FINISHED, realFinished);
        outState.putBoolean(KEY_IN_START_PRINT, inStartPrint);
        outState.putInt(KEY_CALIBRATE_STATE_TYPE, calibrateStateType);
        super.onSaveInstanceState(outState);
    }
}
