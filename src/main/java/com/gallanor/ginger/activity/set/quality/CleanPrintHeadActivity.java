/*
 * Drives a print head cleaning flow by polling the printer's job state for the job location passed
 * in the intent. The poll repeats through the handler every 3 seconds. When the cleaning job
 * completes, a verification page job is submitted, and its location replaces cleanLocation, so
 * polling follows the new job. When that job completes, the finished view is shown and polling
 * stops. A cancel, or a failure after the verification job was submitted, also stops polling. The
 * re-clean button submits a new cleaning job and restarts the loop. cleanLocation and the three
 * flags are shared between the poll loop and the network callbacks.
 */
package com.gallanor.ginger.activity.set.quality;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * description: 清洁打印头页面
 */
public class CleanPrintHeadActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code for the job-state poll loop; each handled message re-posts itself until
     * cleanCompleted is set.
     */
    private static final int MSG_POLL_STATUS = 109;

    private RelativeLayout cleaningLayout;
    private TextView cleaningTitleText;
    private TextView cleaningContentText;
    private TextView reCleaningButton;
    private TextView cleanFinishButton;
    private ImageView finishImage;

    // set once the verification page job has been submitted
    private boolean verificationPassed;
    // set while the verification page job submission is in progress
    private volatile boolean verificationPending;
    // stops the job state polling
    private boolean cleanCompleted;
    /**
     * Location of the job now being polled. It comes first from the "clean_location" extra and is
     * replaced by the verification job's location and by each re-clean job's location.
     */
    private String cleanLocation;

    /**
     * Request body posted to the printer's InternalPrintDyn endpoint to start a cleaning job;
     * verificationJobXml differs only in the job type, which asks for a verification page.
     */
    private String cleaningJobXml = "<ipdyn:InternalPrintDyn " +
            "xmlns:ipdyn=\"http://www.hp.com/schemas/imaging/con/ledm/internalprintdyn/2008/" +
            "03/21\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" " +
            "xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" " +
            "xmlns:fw=\"http://www.hp.com/schemas/imaging/con/firewall/2011/01/05\">" +
            "<ipdyn:JobType>cleaningPageLevel2</ipdyn:JobType></ipdyn:InternalPrintDyn>";
    private String verificationJobXml = "<ipdyn:InternalPrintDyn " +
            "xmlns:ipdyn=\"http://www.hp.com/schemas/imaging/con/ledm/internalprintdyn/2008/03/21\" " +
            "xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" " +
            "xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" " +
            "xmlns:fw=\"http://www.hp.com/schemas/imaging/con/firewall/2011/01/05\">" +
            "<ipdyn:JobType>cleaningVerificationPage</ipdyn:JobType></ipdyn:InternalPrintDyn>";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_print_head);

        initView();
        // Reads the job location and sends the first poll message immediately, so job polling
        // begins as soon as the views exist.
        loadCleanLocation();

    }

    @Override
    public void onResume() {
        // General printer status polling handled by the base class, separate from the job-state
        // loop below, which keeps running while paused because onPause does not remove its
        // messages.
        startPolling(new StatusListener() {
            @Override
            public void onStatusResult(boolean success, HpStatusEntity result, String response) {
                if (null != result) {
                    handlePrinterStates(result);
                } else {
                    LogUtils.log(response);
                }
            }

            @Override
            public void onResponseOneFail() {

            }
        });
        super.onResume();

        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CLEAN_HEAD");
    }

    @Override
    public void onPause() {
        super.onPause();
        setPolling(false);

        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CLEAN_HEAD");
    }

    private void initView() {
        View titleBarLayout = findViewById(R.id.title_bar);
        setImmersionBar(titleBarLayout);
        TextView titleText = activity().findViewById(R.id.title_bar_title);
        titleText.setText(R.string.button_cartridge_spit);
        View returnLayout = activity().findViewById(R.id.title_bar_return);
        returnLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        cleaningLayout = activity().findViewById(R.id.layout_cleaning);
        reCleaningButton = activity().findViewById(R.id.btn_re_cleaning);
        reCleaningButton.setOnClickListener(this);
        cleanFinishButton = activity().findViewById(R.id.btn_clean_finish);
        cleanFinishButton.setOnClickListener(this);
        finishImage = activity().findViewById(R.id.iv_finish);
        cleaningTitleText = activity().findViewById(R.id.tv_cleaning_title);
        cleaningContentText = activity().findViewById(R.id.tv_cleaning_content);

    }

    private void loadCleanLocation() {
        cleanLocation = getIntent().getStringExtra("clean_location");
        mHandler.sendEmptyMessage(MSG_POLL_STATUS);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_POLL_STATUS:
                // Ends the loop without re-posting; only the re-clean path sends a new first
                // message after this.
                if (cleanCompleted) {
                    return;
                }
                pollCleanStatus();
                // Polls repeat every 3000 ms, for example at 0, 3 and 6 seconds. pollCleanStatus
                // is asynchronous, so a late reply can arrive after the next request has gone out.
                mHandler.sendEmptyMessageDelayed(MSG_POLL_STATUS, 3000);
                break;
            default:
                break;
        }
    }

    private void pollCleanStatus() {
        if (cleanCompleted) {
            return;
        }
        // Captured so a reply for an older job is ignored. If cleanLocation is reassigned by the
        // verification or re-clean callbacks before the reply arrives, the reference comparison
        // below fails and the reply is dropped.
        final String polledLocation = cleanLocation;
        CalibratePrintHeadUtil.getJobState(this,
                1, cleanLocation,
                new CalibratePrintHeadUtil.CalibratePrintHeadJobStateListener() {
                    @Override
                    public void onJobStateResult(boolean success, OptimizationToolEntity entity,
                                                 String response) {
                        // Unsuccessful replies are ignored, and the next scheduled poll simply
                        // tries again.
                        if (success) {
                            CleanPrintHeadActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (polledLocation != cleanLocation) {
                                        return;
                                    }
                                    // Completed before verification means the cleaning job
                                    // finished, so the verification job is sent. The same location
                                    // keeps being polled until its location arrives, so this
                                    // branch can repeat, and sendVerificationJob's pending flag
                                    // stops duplicate submissions.
                                    if (entity.getJobState().equals("Completed")) {
                                        if (!verificationPassed) {
                                            sendVerificationJob();
                                        } else {
                                            // Set before the view update so that any poll already
                                            // queued returns early.
                                            cleanCompleted = true;
                                            cleaningLayout.setVisibility(View.GONE);
                                            finishImage.setVisibility(View.VISIBLE);
                                            reCleaningButton.setVisibility(View.VISIBLE);
                                            cleanFinishButton.setVisibility(View.VISIBLE);
                                            cleaningTitleText.setText(R.string.clean_finished_txt);
                                            cleaningContentText.setText(getString(R.string.set_clean_done_txt)
                                                    + getString(R.string.set_clean_again_txt));
                                            // Uploads the outcome with code 4 and the "Completed"
                                            // state; the cancel or failure branch uploads code 3
                                            // with the actual job state.
                                            DataUploadHelper
                                                    .getInstance()
                                                    .uploadCalibratePrintHeadInfo("4"
                                                            , 4
                                                            , "Completed");
                                        }
                                    } else if ((entity.getJobState().equals("Canceled")) || (entity.
                                            getJobState().equals("Failed") && verificationPassed)) {
                                        // Stops the polling loop after a cancel or failure.
                                        cleanCompleted = true;
                                        // A Failed state ends the flow only after the verification
                                        // job was submitted; before that, a failed cleaning job
                                        // matches neither branch and polling continues.
                                        onCleanAborted();
                                        DataUploadHelper
                                                .getInstance()
                                                .uploadCalibratePrintHeadInfo("4"
                                                        , 3
                                                        , entity.getJobState());
                                    }
                                }
                            });
                        }
                    }
                });
    }

    private void onCleanAborted() {

    }

    private void sendVerificationJob() {
        // Returns while a submission is still outstanding, so repeated Completed polls for the
        // cleaning job submit at most one verification job at a time.
        if (verificationPending) {
            return;
        }
        verificationPending = true;
        String url = "http://" + GingerConstant.currentDevice.getHostName()
                + "/DevMgmt/InternalPrintDyn.xml";
        CalibratePrintHeadUtil.calibratePrintHead(this, verificationJobXml, url, new CalibratePrintHeadUtil.CalibratePrintHeadResultListener() {
            @Override
            public void onCalibrateResult(boolean success, int httpCode, String location, String response) {
                if (success) {
                    // Switching the location makes later polls follow the verification job, and
                    // replies still in flight for the cleaning job are dropped by the
                    // polledLocation check.
                    cleanLocation = location;
                    verificationPassed = true;
                }
                // Cleared on both success and failure; after a failed submission, the next
                // Completed poll for the cleaning job tries again.
                verificationPending = false;
            }
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_re_cleaning) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTER_CLEAN_AGAIN");
            // Cleared so that when the new cleaning job completes, a fresh verification job is
            // sent before the finished view is shown again.
            verificationPassed = false;
            String url = "http://" + GingerConstant.currentDevice.getHostName()
                    + "/DevMgmt/InternalPrintDyn.xml";
            CalibratePrintHeadUtil.calibratePrintHead(this, cleaningJobXml, url,
                    new CalibratePrintHeadUtil.CalibratePrintHeadResultListener() {
                        @Override
                        public void onCalibrateResult(boolean success, int httpCode,
                                                      final String location, String response) {
                            CleanPrintHeadActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (success) {
                                        cleanLocation = location;
                                        // Reopens the loop that the finished or aborted state
                                        // closed, and shows the in-progress view again.
                                        cleanCompleted = false;
                                        cleaningLayout.setVisibility(View.VISIBLE);
                                        finishImage.setVisibility(View.GONE);
                                        reCleaningButton.setVisibility(View.GONE);
                                        cleanFinishButton.setVisibility(View.GONE);
                                        cleaningTitleText.setText(R.string.set_clean_sub);
                                        cleaningContentText.setGravity(Gravity.CENTER);
                                        cleaningContentText.setText(R.string.set_clean_txt);
                                        // Removing pending poll messages before sending a new one
                                        // keeps a single chain of polls running, not two chains
                                        // that each re-post.
                                        mHandler.removeMessages(MSG_POLL_STATUS);
                                        mHandler.sendEmptyMessage(MSG_POLL_STATUS);
                                    }
                                }
                            });
                        }
                    });
        } else if (id == R.id.btn_clean_finish) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTER_CLEAN_COMPLETE");
            // Closes the activities above the main screen and then this one, returning the user to
            // the main screen.
            ActivityStack.finishUntil(GingerMainActivity.class);
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
