/*
 * Runs the welcome page print. initData builds one fixed PrintJobMiPrintEntity describing a
 * single-page document fetched from a URL, and the bottom button submits it through
 * IotInterface.createPrintJob. A positive job id in the result starts QoptUtils.startJobPolling.
 * Its completion callback opens WelcomeCompleteActivity, while timeouts, aborts and failures go to
 * PrinterStateViewModel, which observes device events from initData onward. The printCompleted
 * flag is shared between the polling callback and onResume, so the completion page opens once per
 * completion and again on later resumes. Back and the title bar return both lead to
 * QoptUtils.showExitDialog.
 */
package com.gallanor.qualityoptimization.activity.welcome;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.iot.result.PrintJobResultEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCreateJobCallback;
import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.base.AbstractDescriptionActivity;
import com.gallanor.qualityoptimization.itf.CheckJobCallback;
import com.gallanor.qualityoptimization.utils.QoptUtils;
import com.gallanor.qualityoptimization.vm.PrinterStateViewModel;

public class WelcomeActivity extends AbstractDescriptionActivity {
    private static final String logTag = "OobeWelcomeActivity";
    private TextView subtitleView;
    private TextView contentView;
    private ImageView iconView;

    /**
     * Set only when polling reports completion and never reset, so every later onResume reopens
     * WelcomeCompleteActivity.
     */
    private boolean printCompleted = false;

    private PrinterStateViewModel viewModel;
    private int jobId;
    /**
     * Built once in initData and reused for every tap of the start button, so it carries the user
     * account read when the activity initialised.
     */
    private PrintJobMiPrintEntity printJob;

    @Override
    public void handleTitleBar(TextView textView, FrameLayout frameLayout) {
        textView.setText(getString(R.string.print_welcome_page_txt));
        // Routes through onBackPressed so the title bar return shows the exit dialog too.
        frameLayout.setOnClickListener(new DelayedClickListener(this::onReturnClicked));
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling entirely; whether the activity closes is left to the
        // dialog from QoptUtils.
        QoptUtils.showExitDialog(this);
    }

    @Override
    public void bindSubtitle(TextView textView) {
        subtitleView = textView;
        subtitleView.setText(getString(R.string.welcome_page_sub));
    }

    @Override
    public void handleLinkText(TextView textView) {

    }

    @Override
    public void handleContent(TextView textView) {
        // Stored so startPrinting can clear the content text once printing begins.
        contentView = textView;
        contentView.setText(getString(R.string.welcome_page_txt));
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
        textView.setText(getString(R.string.print_welcome_page_txt));
        textView.setOnClickListener(new DelayedClickListener(view-> startPrinting(textView, view)));
    }

    @Override
    protected void initData() {
        super.initData();
        viewModel = new ViewModelProvider(this).get(PrinterStateViewModel.class);
        viewModel.observeDeviceEvents(this);

        // Every field set below is a constant except the user account, which is read from
        // ModuleConfig.getUid() at this point.
        printJob = new PrintJobMiPrintEntity();

        printJob.setJob_url("https://cdn.example/static/printer/images/welcome_page.jpg");
        printJob.setDocument_format(9);
        printJob.setDocument_name("welcome");
        printJob.setHash_value("aee27c907b38cf983e0c24d9cdb8149b0c350936");
        printJob.setUser_account(ModuleConfig.getUid());
        // A range of 1-1 limits the job to the first page only.
        printJob.setPage_ranges("1-1");
        printJob.setFile_size(1509796);
        printJob.setLinkage_type(1);
        printJob.setJob_type(0);
        printJob.setOrientation(0);
        printJob.setScale(0);
        printJob.setRotation(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen after the job finished shows the completion page again
        if (printCompleted) {
            startActivity(new Intent(WelcomeActivity.this, WelcomeCompleteActivity.class));
        }
    }

    private void startPrinting(TextView textView, View view) {
        textView.setText(getString(R.string.printing_title1));
        // Disabled before submission so repeated taps cannot create duplicate print jobs while the
        // request is pending.
        textView.setEnabled(false);
        iconView.setImageResource(R.mipmap.qopt_rmy_normal);
        subtitleView.setText(getString(R.string.welcome_page_printing_sub));
        // The content text is emptied so that only the printing subtitle describes the current
        // state.
        contentView.setText("");

        IotInterface.createPrintJob(printJob, new IotCreateJobCallback<PrintJobResultEntity>() {
            @Override
            public void onFailure(int code, String message) {
                // Logged at error level with code and message joined; for example, code 500 and
                // message busy produce printJob->onFailure:500busy.
                LogUtils.e(logTag, "printJob->onFailure:" + code + message);
                viewModel.showDialogIfNeeded(WelcomeActivity.this);
            }

            @Override
            public void onSuccess(PrintJobResultEntity printJobResultEntity) {
                // Handled on the UI thread because it writes jobId, starts polling bound to this
                // activity and may launch the next screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.w(logTag, "printJob->onSuccess:" + printJobResultEntity.toString());
                        WelcomeActivity.this.jobId = printJobResultEntity.getJobid();
                        // A job id of 0 or below is treated as a failed submission: no polling
                        // starts and the view model decides on a dialog.
                        if (jobId > 0) {
                            QoptUtils.startJobPolling(WelcomeActivity.this, jobId, new CheckJobCallback() {
                                @Override
                                public void onCompleted() {
                                    // Prevents repeated completion callbacks from stacking several
                                    // completion pages; later reopening is handled by onResume.
                                    if (!printCompleted) {
                                        printCompleted = true;
                                        startActivity(new Intent(WelcomeActivity.this, WelcomeCompleteActivity.class));
                                    }
                                }

                                @Override
                                public void onTimeout() {
                                    viewModel.showDialogIfNeeded(WelcomeActivity.this);
                                }

                                @Override
                                public void onSemiAutoScanRequired() {

                                }

                                @Override
                                public void onAbort() {
                                    viewModel.showDialogIfNeeded(WelcomeActivity.this);
                                }
                            });
                        }
                        else {
                            viewModel.showDialogIfNeeded(WelcomeActivity.this);
                        }
                    }
                });
            }
        });
    }

    private void onReturnClicked(View view) {
        onBackPressed();
    }
}
