/*
 * Runs the second half of a printhead clean, after the cleaning job has already been submitted,
 * and shows the result once it finishes. initCleanLocation takes the job location from the
 * launching intent and starts a loop driven by handler message 109. Each loop pass polls that
 * location through resetOobeState and schedules the next pass 3 s later. When the cleaning job
 * completes, a verification page job is sent, and cleanLocation switches to the new job. When that
 * job completes, fails or is canceled, cleanCompleted ends the loop and the result is uploaded.
 * The clean-again button submits a new cleaning job and restarts the same cycle.
 */
package com.mi.print.activity.set.quality;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.logging.core.Logger;

import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.mi.print.AppState;
import com.mi.print.BaseActivity;
import com.mi.print.MainActivity;
import com.mi.print.R;
import com.mi.print.Utils.dataupload.DataUploadHelper;
import com.mi.print.api.PrinterApi;
import com.mi.print.model.JobStatus;
import com.mi.print.status.PrinterState;

/**
 * @description: 清洁打印头页面
 */
public class CleanPrintHeadActivity extends BaseActivity implements View.OnClickListener {

    //    进度条Layout
    private RelativeLayout progressLayout;
    //    清洁按钮
    private TextView cleanAgainButton;
    //    完成按钮
    private TextView finishButton;
    //    结果图标
    private ImageView resultImage;
    //    结果状态
    private TextView statusText;
    //    结果条
    private TextView messageText;
    //    清洁打印头LOCATION
    private String cleanLocation;
    //    是否完成
    private boolean cleanCompleted;
    //    是否已发送清洁验证页
    private boolean locationFetched;
    //    验证页任务发送中
    private volatile boolean verificationPending;

    //    清洁打印头
    private String cleanJobXml = "<ipdyn:InternalPrintDyn xmlns:ipdyn=\"http://www.hp.com/schemas/imaging/con/ledm/internalprintdyn/2008/03/21\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" xmlns:fw=\"http://www.hp.com/schemas/imaging/con/firewall/2011/01/05\"><ipdyn:JobType>cleaningPageLevel2</ipdyn:JobType></ipdyn:InternalPrintDyn>";
    //    清洁验证页
    private String verificationJobXml = "<ipdyn:InternalPrintDyn xmlns:ipdyn=\"http://www.hp.com/schemas/imaging/con/ledm/internalprintdyn/2008/03/21\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" xmlns:fw=\"http://www.hp.com/schemas/imaging/con/firewall/2011/01/05\"><ipdyn:JobType>cleaningVerificationPage</ipdyn:JobType></ipdyn:InternalPrintDyn>";

    //打印清洁验证页
    private void observeCalibrationEvent() {
        //    发送验证页任务，拿到新的Location
        String url = "http://" + AppState.deviceInfo.getIpAddress() + "/DevMgmt/InternalPrintDyn.xml";
        // Polls repeat every 3 s and can see the same Completed state again before this request
        // answers, so a request already in flight blocks a second verification job.
        if (verificationPending) {
            return;
        }
        // Cleared in the callback whether or not the send succeeded, so a failed send is retried
        // on the next poll that sees Completed.
        verificationPending = true;
        PrinterApi.sendJob(this, verificationJobXml, url, new PrinterApi.JobCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String location, String errorText) {
                if (success) {
                    // From here on, polls follow the verification page job instead of the cleaning
                    // job, and locationFetched marks that the second phase has begun.
                    cleanLocation = location;
                    locationFetched = true;
                }
                verificationPending = false;
            }
        });
    }

    /**
     * Runs one poll pass of the 109 loop: it asks for the status of the job at cleanLocation and
     * handles the answer on the UI thread. It does nothing once cleanCompleted is set.
     */
    private void resetOobeState() {
        if (cleanCompleted) {
            return;
        }
        // Remembers which job this poll asked about, so a late answer can be matched against the
        // job being tracked when it arrives.
        final String polledLocation = cleanLocation;
        PrinterApi.pollJobStatus(this, 1, cleanLocation, new PrinterApi.StatusCallback() {
            @Override
            public void onJobStatus(boolean success, JobStatus jobStatus, String errorText) {
                if (success) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // cleanLocation may have moved to the verification job or to a new
                            // clean-again job since the request went out; an answer for an older
                            // job is dropped.
                            if (polledLocation != cleanLocation) {
                                return;
                            }
                            DataUploadHelper helper;
                            String action = "Completed";
                            int state;
                            // Completed occurs twice: first for the cleaning job, which only
                            // triggers the verification page, then for the verification job, which
                            // ends the flow.
                            if (jobStatus.getState().equals("Completed")) {
                                if (!locationFetched) {
                                    observeCalibrationEvent();
                                    return;
                                }
                                // Stops the 109 loop and swaps the progress view for the result
                                // icon, the two buttons and the completion text.
                                cleanCompleted = true;
                                progressLayout.setVisibility(View.GONE);
                                resultImage.setVisibility(View.VISIBLE);
                                cleanAgainButton.setVisibility(View.VISIBLE);
                                finishButton.setVisibility(View.VISIBLE);
                                statusText.setText(R.string.oobe_tool_complete);
                                messageText.setText(getString(R.string.oobe_tool_complete_text_1) + getString(R.string.oobe_tool_complete_text_2));
                                helper = DataUploadHelper.getInstance();
                                // A completed flow is uploaded as state 4 with action Completed.
                                state = 4;
                            } else {
                                // Canceled and Failed both upload state 3, and only the action
                                // text differs. For example, Canceled skips the inner checks and
                                // uploads (3, "Canceled"), while Failed goes on to the
                                // locationFetched check.
                                action = "Canceled";
                                state = 3;
                                if (!jobStatus.getState().equals("Canceled")) {
                                    action = "Failed";
                                    if (!jobStatus.getState().equals("Failed")) {
                                        // Any other state, such as a job that is still processing,
                                        // returns without setting cleanCompleted, so the loop
                                        // keeps polling.
                                        return;
                                    } else {
                                        if (!locationFetched) {
                                            // A Failed state seen before the verification page was
                                            // sent is ignored, and polling continues; only a
                                            // failure after that point ends the flow.
                                            return;
                                        }
                                    }
                                }
                                // Setting cleanCompleted stops the 109 loop after a cancel or
                                // failure.
                                cleanCompleted = true;
                                onCleanAborted();
                                helper = DataUploadHelper.getInstance();
                            }
                            // The first argument is the same fixed "4" for every outcome; only
                            // state and action differ.
                            helper.uploadCalibratePrintHeadInfo("4", state, action);

                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the location passed in by the tool selection screen under clean_location, then starts
     * the poll loop right away instead of waiting 3 s.
     */
    private void initCleanLocation() {
        Intent intent = getIntent();
        cleanLocation = intent.getStringExtra("clean_location");
        handler.sendEmptyMessage(109);
    }

    private void initViews() {
        statusBarHelper.setupStatusBar(false, getActivity(), getActivity().findViewById(R.id.view_headline));
        ((TextView) getActivity().findViewById(R.id.tv_headline_title)).setText(R.string.oobe_continue_tool_clean);
        //  返回键
        getActivity().findViewById(R.id.iv_headline_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // All result widgets are looked up here, and the poll callback and clean-again handler
        // change their visibility later, so this must run before the loop starts.
        progressLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_progress);
        cleanAgainButton = (TextView) getActivity().findViewById(R.id.button_clean_again);
        cleanAgainButton.setOnClickListener(this);
        finishButton = (TextView) getActivity().findViewById(R.id.button_finish);
        finishButton.setOnClickListener(this);
        resultImage = (ImageView) getActivity().findViewById(R.id.image_result);
        statusText = (TextView) getActivity().findViewById(R.id.text_status);
        messageText = (TextView) getActivity().findViewById(R.id.text_message);
    }

    private void onCleanAborted() {

    }

    @Override
    public void onHandlerMessage(Message message) {
        super.onHandlerMessage(message);
        // Each 109 pass polls once and reposts itself. The chain ends only when a pass finds
        // cleanCompleted already set, which means one more pass runs after the flag is set.
        if (message.what == 109) {
            if (cleanCompleted) {
                return;
            }
            resetOobeState();
            // Fixed 3000 ms between polls.
            handler.sendEmptyMessageDelayed(109, 3000L);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Clean again resets locationFetched so the next Completed state is treated as the
            // cleaning job again, then submits a cleaning job whose type string differs from the
            // one sent by the selection screen.
            case R.id.button_clean_again: {
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_PRINTER_CLEAN_AGAIN");
                //   发送清洁打印头指令
                locationFetched = false;
                String url = "http://" + AppState.deviceInfo.getIpAddress() + "/DevMgmt/InternalPrintDyn.xml";
                PrinterApi.sendJob(this, cleanJobXml, url, new PrinterApi.JobCallback() {
                    @Override
                    public void onResult(boolean success, int statusCode, final String location, final String errorText) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (success) {
                                    cleanLocation = location;
                                    // Clearing cleanCompleted re-arms the loop that the previous
                                    // result had stopped, and the view goes back to its
                                    // in-progress state.
                                    cleanCompleted = false;
                                    progressLayout.setVisibility(View.VISIBLE);
                                    resultImage.setVisibility(View.GONE);
                                    cleanAgainButton.setVisibility(View.GONE);
                                    finishButton.setVisibility(View.GONE);
                                    statusText.setText(R.string.oobe_clean_processing);
                                    messageText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                    messageText.setText(R.string.oobe_plea_wait);
                                    // Removing any queued 109 before posting a new one keeps only
                                    // a single poll chain running.
                                    handler.removeMessages(109);
                                    handler.sendEmptyMessage(109);
                                }
                            }
                        });
                    }
                });
            }
            break;
            // Finish opens MainActivity and closes this screen.
            case R.id.button_finish: {
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_PRINTER_CLEAN_COMPLETE");
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_printhead);
        initViews();
        initCleanLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        setPolling(false);
        EventTracker.trackPageEnd("GINGER_PAGE_EVENT_CLEAN_HEAD");
    }

    @Override
    public void onResume() {
        // Non-null status objects go to handleDeviceStatusList and null ones log errorText; the
        // success flag itself is not checked here.
        setStatusListener(new StatusListener() {
            @Override
            public void onStatusFailed() {

            }

            @Override
            public void onStatusResult(boolean success, PrinterState status, String errorText) {
                if (status != null) {
                    handleDeviceStatusList(status);
                } else {
                    Logger.logError(errorText);
                }
            }
        });
        super.onResume();
        EventTracker.trackPageStart("GINGER_PAGE_EVENT_CLEAN_HEAD");
    }
}
