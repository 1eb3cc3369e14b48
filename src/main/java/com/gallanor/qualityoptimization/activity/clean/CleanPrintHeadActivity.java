/*
 * Drives the print head cleaning screen. The bottom button asks the printer for a job through
 * IotInterface. A positive job id from the response goes to QoptUtils.startJobPolling, whose
 * callbacks either open CleanPrintHeadCompletedActivity or ask PrinterStateViewModel to show a
 * dialog. The view model is created and subscribed to device events in initData, and every failure
 * path goes through it. The printCompleted flag is shared by the polling callback and onResume, so
 * the completion page opens once per completion and again on any later resume. Leaving is routed
 * through a confirmation dialog.
 */
package com.gallanor.qualityoptimization.activity.clean;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.comres.iot.result.ScanJobResultEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.base.AbstractDescriptionActivity;
import com.gallanor.qualityoptimization.itf.CheckJobCallback;
import com.gallanor.qualityoptimization.utils.QoptUtils;
import com.gallanor.qualityoptimization.vm.PrinterStateViewModel;

public class CleanPrintHeadActivity extends AbstractDescriptionActivity {
    private static final String logTag = "CleanPrintHeadActivity";

    private TextView subtitleView;
    private ImageView iconView;

    /**
     * Set only by the polling completion callback and never cleared, so once it is true every
     * later onResume reopens the completion page.
     */
    private boolean printCompleted = false;

    private PrinterStateViewModel viewModel;
    /**
     * Holds the id from the last successful request; it is written on the UI thread before polling
     * starts for it.
     */
    private int jobId;

    @Override
    public void handleTitleBar(TextView textView, FrameLayout frameLayout) {
        textView.setText(getString(R.string.clean_print_head_title));
        // Routes the title bar return through onBackPressed, so it shows the same exit
        // confirmation as the system back key.
        frameLayout.setOnClickListener(new DelayedClickListener(this::onReturnClicked));
    }

    @Override
    public void bindSubtitle(TextView textView) {
        // Stored so startCleaning can change the subtitle once the job starts; startCleaning
        // relies on bindSubtitle and handleIcon having stored their views before the button is
        // tapped.
        subtitleView = textView;
        subtitleView.setText(getString(R.string.calibrate_printer_before_print_text));
    }

    @Override
    public void handleLinkText(TextView textView) {

    }

    @Override
    public void handleContent(TextView textView) {

    }

    @Override
    public void handleIcon(ImageView imageView) {
        iconView = imageView;
        iconView.setImageResource(R.mipmap.qopt_rmy_load_paper);
    }

    @Override
    public void handleTopBtn(TextView textView) {

    }

    @Override
    public void handleBottomBtn(TextView textView) {
        textView.setText(getString(R.string.button_start_clean));
        textView.setOnClickListener(new DelayedClickListener(view-> startCleaning(textView, view)));
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be set before the start button is used, since every failure path in startCleaning
        // calls into viewModel.
        viewModel = new ViewModelProvider(this).get(PrinterStateViewModel.class);
        viewModel.observeDeviceEvents(this);
    }

    @Override
    public void onBackPressed() {
        // The negative button, labelled confirm, performs the real back navigation through
        // confirmExit; the positive button, labelled cancel, has no listener, so the activity
        // stays open.
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.xh_app_dialog_text_md_rosemary_clean_printhead_exit))
                .setNegative(getString(R.string.button_confirm), this::confirmExit)
                .setPositive(getString(R.string.button_cancel), null)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen after the job finished shows the completion page again
        if (printCompleted) {
            startActivity(new Intent(CleanPrintHeadActivity.this, CleanPrintHeadCompletedActivity.class));
        }
    }

    private void startCleaning(TextView textView, View view) {
        textView.setText(getString(R.string.cleaning_print_head_txt));
        // Disabled before the request is sent so a second tap cannot start another job while this
        // one is pending.
        textView.setEnabled(false);
        iconView.setImageResource(R.mipmap.qopt_rmy_normal);
        subtitleView.setText(getString(R.string.clean_print_head_printing_sub));

        // Starts the print head cleaning job on the printer
        IotInterface.getScanJobStatus(14, new IotCallback<ScanJobResultEntity>() {
            @Override
            public void onFailure(int code, String message) {
                // Code and message are joined with no separator; for example, code 500 and message
                // busy log as 500busy.
                LogUtils.d(logTag, code + message);
                viewModel.showDialogIfNeeded(CleanPrintHeadActivity.this);
            }

            @Override
            public void onSuccess(ScanJobResultEntity scanJobResultEntity) {
                // The result is handled on the UI thread because it writes jobId, starts polling
                // bound to this activity and may start an activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d(logTag, scanJobResultEntity.toString());
                        CleanPrintHeadActivity.this.jobId = scanJobResultEntity.getJobid();
                        // Only a positive id is polled; a response with jobid 0 or below skips
                        // polling and goes straight to the view model's dialog.
                        if (jobId > 0) {
                            QoptUtils.startJobPolling(CleanPrintHeadActivity.this, jobId, new CheckJobCallback() {
                                @Override
                                public void onCompleted() {
                                    // Prevents repeated completion callbacks from opening the
                                    // completion page twice; after the first, onResume handles
                                    // reopening it.
                                    if (!printCompleted) {
                                        printCompleted = true;
                                        startActivity(new Intent(CleanPrintHeadActivity.this, CleanPrintHeadCompletedActivity.class));
                                    }
                                }

                                @Override
                                public void onTimeout() {
                                    viewModel.showDialogIfNeeded(CleanPrintHeadActivity.this);
                                }

                                @Override
                                public void onSemiAutoScanRequired() {

                                }

                                @Override
                                public void onAbort() {
                                    viewModel.showDialogIfNeeded(CleanPrintHeadActivity.this);
                                }
                            });
                        }
                        else {
                            viewModel.showDialogIfNeeded(CleanPrintHeadActivity.this);
                        }
                    }
                });
            }
        });
    }

    private void onReturnClicked(View view) {
        onBackPressed();
    }

    private void confirmExit(View view) {
        // Calls the superclass handler directly, because this class's own onBackPressed would show
        // the dialog again.
        super.onBackPressed();
    }
}
