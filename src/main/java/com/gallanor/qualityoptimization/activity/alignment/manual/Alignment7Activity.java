/*
 * Final manual-alignment step, for sample type 6. Instead of opening another step, it submits the
 * collected selectedValues with IotInterface.getScanJobResults and then chooses between the
 * print-head cleaning screen and the completed screen. A sticky printer-status event keeps
 * isPrinterSleeping current, and a sleeping printer blocks the submission with an informational
 * dialog. The request shows a loading dialog, and both callbacks dismiss it on the UI thread
 * before they navigate or report failure.
 */
package com.gallanor.qualityoptimization.activity.alignment.manual;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.iot.result.ScanJobResultEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.activity.alignment.AlignmentCompletedActivity;
import com.gallanor.qualityoptimization.activity.alignment.AutoAlignmentPrintReportActivity;
import com.gallanor.qualityoptimization.activity.clean.CleanPrintHeadActivity;
import com.gallanor.qualityoptimization.base.AbstractAlignmentActivity;

public class Alignment7Activity extends AbstractAlignmentActivity {
    private static final String TAG = "Alignment7Activity";
    private LoadingDialog loadingDialog;
    /**
     * Written only by updatePrinterStatus and read when the user submits; it stays false until the
     * first status event arrives.
     */
    private boolean isPrinterSleeping;

    @Override
    public int getSampleType() {
        return 6;
    }

    @Override
    public void finishWithResult(Intent intent) {
        // When the printer is asleep, nothing is sent, and the user stays on this step after
        // closing the dialog.
        if (isPrinterSleeping) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.printer_is_sleep_sub))
                    .setText(getString(R.string.printer_is_sleep_txt))
                    .setPositive(getString(R.string.xh_app_dialog_button_ok), null)
                    .show();
        } else {
            // The dialog is created lazily once and then reused for later attempts; blocking
            // outside taps keeps it on screen while the request runs.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
            // Sends the whole selectedValues array; the returned entity is not read, only whether
            // the call succeeds.
            IotInterface.getScanJobResults(selectedValues, new IotCallback<ScanJobResultEntity>() {
                @Override
                public void onSuccess(ScanJobResultEntity scanJobResultEntity) {
                    // The callback may arrive off the main thread, so the dialog and navigation
                    // work is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            navigateAfterScan();
                        }
                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    // On failure the user stays on this step and can submit again, which reuses
                    // the same loading dialog.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            new CircleDialog.Builder(Alignment7Activity.this)
                                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                                    .setText(Alignment7Activity.this.getString(R.string.toast_handle_failed_))
                                    .setPositive(getString(R.string.xh_app_dialog_button_ok), null)
                                    .show();
                        }
                    });
                }
            });
        }
    }

    private void navigateAfterScan() {
        // Indices 5 and 6 match the sample types of Alignment6Activity and this class. Example:
        // values 2 and 1 sum to 3, which goes to cleaning, while 1 and 1 sum to 2, which shows the
        // completed screen.
        if (selectedValues[5] + selectedValues[6] > 2) {
            // Passes AutoAlignmentPrintReportActivity to ActivityStack.backToBeforeActivity before
            // starting the cleaning screen.
            ActivityStack.backToBeforeActivity(AutoAlignmentPrintReportActivity.class);
            startActivity(new Intent(this, CleanPrintHeadActivity.class));
        } else {
            // Type 1 makes the completed screen show the manual-alignment title.
            startActivity(AlignmentCompletedActivity.createIntent(this, 1));
        }
    }

    @Override
    public void loadRightSampleImage(ImageView view) {
        view.setImageResource(R.mipmap.qopt_ex_correct_07);
    }

    @Override
    public void loadErrorSampleImage(ImageView view) {
        view.setImageResource(R.mipmap.qopt_ex_wrong_07);
    }

    @Override
    public void setSubtitle(TextView subtitle) {
        subtitle.setText(getString(R.string.alignment_bwclog_sub));
    }

    @Override
    protected void initData() {
        super.initData();
        // Observes with this activity as the lifecycle owner, so updates stop when it is
        // destroyed; being sticky, the last status posted is delivered as well.
        LiveDataBus.INSTANCE.with("EVENT_POLLING_MIOT_STATUS_NEW").observeStick(this, (PrinterStatusHTEntity printerStatusHTEntity) -> {
            updatePrinterStatus(printerStatusHTEntity);
        }, true);
    }

    private void updatePrinterStatus(PrinterStatusHTEntity printerStatusHTEntity) {
        // Only the outer entity is null-checked; the nested getters are assumed to return non-null
        // objects.
        if (printerStatusHTEntity != null) {
            // status code 30: the printer is asleep
            isPrinterSleeping = printerStatusHTEntity.getPrinterStatusEntity().getPrinterStateEntity().getStatusCode() == 30;
        } else {
            LogUtils.e(TAG, "printerStatusHTEntity is null");
            // A missing status counts as awake, so submission is not blocked.
            isPrinterSleeping = false;
        }
    }

    @Override
    protected int getMode() {
        return 2;
    }
}
