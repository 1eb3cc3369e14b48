/*
 * Drives the print-report step of head alignment for both the manual and the automatic flow.
 * initData, which the parent runs before any view hook, picks the title, button text, printing
 * subtitle and job callback from getPrintType(). Pressing the bottom button switches the screen
 * into its printing state and asks the IoT interface for a scan job; with a positive job id it
 * starts polling that job. The polling callback either moves to the next screen or asks the view
 * model to show a dialog, and the jumpPending flag makes polling results launch the next screen
 * only once.
 */
package com.gallanor.qualityoptimization.base;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.comres.iot.result.ScanJobResultEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.activity.alignment.AlignmentIntroductionActivity;
import com.gallanor.qualityoptimization.activity.alignment.AutoAlignmentScanActivity;
import com.gallanor.qualityoptimization.activity.alignment.manual.Alignment1Activity;
import com.gallanor.qualityoptimization.itf.CheckJobCallback;
import com.gallanor.qualityoptimization.utils.QoptUtils;
import com.gallanor.qualityoptimization.vm.PrinterStateViewModel;

/**
 * 自动/手动：打印校准报告页通用文案页
 */
public abstract class AbstractAlignmentPrintReportActivity extends AbstractDescriptionActivity {

    private static final String TAG = "AbstractAlignmentPrintReportActivity";

    private String titleText;
    private String bottomBtnText;
    private String printingSubtitle; // 正在打印时的副标题
    /**
     * Kept from bindSubtitle so onPrintClicked can swap in the printing subtitle; icon and
     * linkText are kept for the same reason.
     */
    private TextView subtitleText;
    /**
     * Next screen for the manual flow only; the auto flow builds its intent through
     * AutoAlignmentScanActivity.createIntent with the job id.
     */
    private Class<?> targetActivity;
    private CheckJobCallback jobCallback;
    /**
     * Set on the first callback that moves on, so repeated polling callbacks never launch twice.
     */
    private boolean jumpPending = false;

    /**
     * Overwritten from getPrintType() in initData and passed as the job type to getScanJobResult.
     */
    private int alignmentType = 2;
    /**
     * Set from the scan job result; the auto callback forwards it to the scan screen.
     */
    private int jobId;
    private ImageView icon;
    private TextView linkText;

    protected PrinterStateViewModel viewModel;

    // 1：手动打印报告；其他：自动打印报告
    public abstract int getPrintType();

    @Override
    protected void initData() {
        super.initData();

        alignmentType = getPrintType();
        // Print type 1 selects the manual flow; any other value, such as 2, selects the automatic
        // flow.
        if (alignmentType == 1) {        // 手动对齐
            titleText = getString(R.string.manual_alignment_print_head_title);
            bottomBtnText = getString(R.string.print_manual_alignment_report_txt);
            targetActivity = Alignment1Activity.class;
            jobCallback = createManualCheckJobCallback();
            printingSubtitle = getString(R.string.manual_alignment_printing_sub);

        } else {
            titleText = getString(R.string.auto_calibrate_print_head_title);
            bottomBtnText = getString(R.string.printer_state_alignment_print);
            targetActivity = AutoAlignmentScanActivity.class;
            jobCallback = createAutoCheckJobCallback();
            printingSubtitle = getString(R.string.set_align_one_txt);
        }
        // The view model is ready before initView wires the print button, whose callbacks all rely
        // on it.
        viewModel = new ViewModelProvider(this).get(PrinterStateViewModel.class);
        viewModel.observeDeviceEvents(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void bindSubtitle(TextView subtitle) {
        // 设置副标题文案
        subtitleText = subtitle;
        // Initial text before printing; onPrintClicked replaces it through subtitleText.
        subtitle.setText(getString(R.string.calibrate_printer_before_print_text));
    }

    /**
     * The content view and the top button are left as the layout defines them.
     */
    @Override
    public void handleContent(TextView content) {

    }

    @Override
    public void handleTopBtn(TextView topBtn) {

    }

    @Override
    public void handleTitleBar(TextView titleBarTitle, FrameLayout titleBarReturn) {
        titleBarTitle.setText(titleText);
        // Routes through onBackPressed, so the title bar back arrow also shows the exit dialog.
        titleBarReturn.setOnClickListener(new DelayedClickListener(this::onBackClicked));
    }

    @Override
    public void handleBottomBtn(TextView bottomButton) {
        bottomButton.setText(bottomBtnText);
        bottomButton.setOnClickListener(new DelayedClickListener(view -> onPrintClicked(bottomButton, view)));
    }

    @Override
    public void handleIcon(ImageView icon) {
        this.icon = icon;
        icon.setImageResource(R.mipmap.qopt_rmy_load_paper);
    }

    @Override
    public void handleLinkText(TextView alignmentIntroTv) {
        this.linkText = alignmentIntroTv;
        alignmentIntroTv.setVisibility(View.VISIBLE);
        alignmentIntroTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
        alignmentIntroTv.getPaint().setAntiAlias(true);// 抗锯齿
        alignmentIntroTv.setText(getString(R.string.calibrate_print_head_introduction_txt));
        alignmentIntroTv.setOnClickListener(new DelayedClickListener(this::onIntroClicked));
    }

    @Override
    public void onBackPressed() {
        QoptUtils.showExitDialog(this);
    }

    /**
     * Auto flow: only a semi-auto scan request moves on, to the scan screen with the current job
     * id; timeout, abort and completion all end in the view model's dialog check.
     */
    private CheckJobCallback createAutoCheckJobCallback() {
        return new CheckJobCallback() {
            @Override
            public void onTimeout() {
                viewModel.showDialogIfNeeded(AbstractAlignmentPrintReportActivity.this);
            }

            @Override
            public void onAbort() {
                viewModel.showDialogIfNeeded(AbstractAlignmentPrintReportActivity.this);
            }

            @Override
            public void onCompleted() {
                viewModel.showDialogIfNeeded(AbstractAlignmentPrintReportActivity.this);
            }

            @Override
            public void onSemiAutoScanRequired() {
                if (!jumpPending) {
                    jumpPending = true;
                    // 即将跳转
                    Intent intent = AutoAlignmentScanActivity
                            .createIntent(AbstractAlignmentPrintReportActivity.this, jobId);
                    startActivity(intent);
                }
            }
        };
    }

    /**
     * Manual flow: completion opens targetActivity, timeout and abort go to the dialog check, and
     * semi-auto scan requests are ignored.
     */
    private CheckJobCallback createManualCheckJobCallback() {
        return new CheckJobCallback() {
            @Override
            public void onTimeout() {
                viewModel.showDialogIfNeeded(AbstractAlignmentPrintReportActivity.this);
            }

            @Override
            public void onAbort() {
                viewModel.showDialogIfNeeded(AbstractAlignmentPrintReportActivity.this);
            }

            @Override
            public void onCompleted() {
                if (!jumpPending) {
                    jumpPending = true;
                    // 即将跳转
                    Intent intent = new Intent(AbstractAlignmentPrintReportActivity.this, targetActivity);
                    startActivity(intent);
                }
            }

            @Override
            public void onSemiAutoScanRequired() {
                // ignore
            }
        };
    }

    private void onPrintClicked(TextView button, View view) {
        button.setText(getString(R.string.printing_title1));
        // Disabling the button stops a second tap from requesting another scan job while this one
        // runs.
        button.setEnabled(false);
        icon.setImageResource(R.mipmap.qopt_rmy_normal);
        linkText.setVisibility(View.GONE);
        subtitleText.setText(printingSubtitle);

        // The result arrives through a callback; onSuccess moves to the UI thread before it
        // touches views or starts polling.
        IotInterface.getScanJobResult(alignmentType, new IotCallback<ScanJobResultEntity>() {
            @Override
            public void onSuccess(ScanJobResultEntity scanJobResultEntity) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d(TAG, scanJobResultEntity.toString());
                        jobId = scanJobResultEntity.getJobid();
                        // A job id of zero or below means no job was created, so polling is
                        // skipped and the dialog check runs instead.
                        if (jobId > 0) {
                            // 轮询
                            QoptUtils.startJobPolling(
                                    AbstractAlignmentPrintReportActivity.this,
                                    jobId,
                                    jobCallback);
                        } else {
                            viewModel.showDialogIfNeeded(AbstractAlignmentPrintReportActivity.this);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int error, String desc) {
                LogUtils.d(TAG, error + desc);
                viewModel.showDialogIfNeeded(AbstractAlignmentPrintReportActivity.this);
            }
        });
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onIntroClicked(View view) {
        Intent intent = new Intent(this, AlignmentIntroductionActivity.class);
        startActivity(intent);
    }
}
