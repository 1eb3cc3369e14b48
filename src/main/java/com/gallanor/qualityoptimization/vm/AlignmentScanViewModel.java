/*
 * Drives the alignment scan flow: it listens on the LiveDataBus for device switches and
 * printer-status updates, stops the scan and starts job polling when the user continues, then
 * queries the alignment result and opens either the completed or the failed screen. A device
 * switch, status code 60, a polling abort, a result other than 1, or a failed query all lead to
 * navigateToFailedPage. The flags failedNavigated and alignmentCompleted keep those screens from
 * being opened repeatedly. The activity must be set through setActivity before continueAlignment,
 * the status handler or navigation run, since each of them dereferences it.
 */
package com.gallanor.qualityoptimization.vm;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.CommonActivity;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.iot.miot.PrinterStateAlertEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.comres.iot.result.AlignmentCompletionEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.activity.alignment.AlignmentCompletedActivity;
import com.gallanor.qualityoptimization.activity.alignment.AlignmentFailedActivity;
import com.gallanor.qualityoptimization.itf.CheckJobCallback;
import com.gallanor.qualityoptimization.utils.QoptUtils;

public class AlignmentScanViewModel extends BaseViewModel {
    private static final String TAG = "AlignmentScanViewModel";

    public CommonActivity activity;
    public LoadingDialog loadingDialog;
    //导航至失败页面不为空标志
    public boolean failedNavigated;
    //完成页面不为空标志
    public boolean alignmentCompleted;

    /**
     * Last calibration-failed dialog shown, kept so showDialogIfNeeded can tell whether one is
     * already on screen.
     */
    private DialogFragment dialog;

    public void observeDeviceEvents(FragmentActivity activity) {
        // Both observers take the given activity as lifecycle owner; status updates go through
        // observeStick with the flag true, while device switches use plain observe.
        LiveDataBus.INSTANCE.with("REFRESH_HOME_DEVICE").observe(activity, this::onDeviceSwitched);
        LiveDataBus.INSTANCE.with("EVENT_POLLING_MIOT_STATUS_NEW").observeStick(activity, this::onPrinterStatusUpdate, true);
    }

    /**
     * Any device change during alignment counts as a failed alignment.
     */
    private void onDeviceSwitched(MiDeviceEntity entity) {
        LogUtils.e(TAG, "device switch");
        navigateToFailedPage();
    }

    //状态码60时进入失败页面，校准错误码时先取消校准
    private void onPrinterStatusUpdate(PrinterStatusHTEntity printerStatusHTEntity) {
        if (printerStatusHTEntity != null) {
            LogUtils.w(TAG, printerStatusHTEntity);
            PrinterStatusEntity printerStatusEntity = printerStatusHTEntity.getPrinterStatusEntity();
            // A status entity with no state or status object would throw here, since neither is
            // null-checked.
            if (printerStatusEntity.getPrinterStateEntity().getStatusCode() == 60) {
                PrinterStateAlertEntity[] arrayErrors = printerStatusEntity.getErrorAlerts();
                // Only the first alert is tested, against an inclusive range: code 7005 sends
                // resumeJob(2, ...) and then opens the failure page, while 7023 or an empty array
                // goes straight to the failure page.
                if (arrayErrors != null && arrayErrors.length > 0 && arrayErrors[0].getCode() >= 7001 && arrayErrors[0].getCode() <= 7022) {
                    IotInterface.resumeJob(2,
                            new IotCallback<EmptyEntity>() {
                                @Override
                                public void onSuccess(EmptyEntity emptyEntity) {
                                    LogUtils.w(TAG, "cancelAlignment->onSuccess:" + emptyEntity.toString());
                                }

                                @Override
                                public void onFailure(int code, String message) {
                                    LogUtils.e(TAG, "cancelAlignment->onFailure:" + code + message);
                                }
                            });
                }
                // Navigation does not wait for the resumeJob callback, whose outcome is only
                // logged.
                navigateToFailedPage();
            }
        } else {
            LogUtils.e(TAG, "printerStatusHTEntity is null");
        }
    }

    public void showDialogIfNeeded(FragmentActivity activity) {
        // A new dialog is created only when none is held, its Dialog is not yet built, or it is no
        // longer showing, so repeated triggers do not stack dialogs.
        if (dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing()) {
            dialog = QoptUtils.showCalibrateFailedDialog(activity);
        }
    }

    //continue_alignment
    public void continueAlignment(int scanType) {
        // The loading dialog is reused across calls; setActivity clears it when the activity
        // changes, so it is rebuilt for the current one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        IotInterface.stopScan(new IotCallback<EmptyEntity>() {
            @Override
            public void onSuccess(EmptyEntity emptyEntity) {
                // Both stopScan callbacks switch to the UI thread before touching the dialog,
                // fragments or activities.
                activity.runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    LogUtils.w(TAG, "continueAlignment->onSuccess:" + emptyEntity.toString());
                    // After the scan stops, the view moves to fragment index 1 and polling starts
                    // with the caller's scanType.
                    activity.changeFragment(1);
                    QoptUtils.startJobPolling(activity, scanType, new CheckJobCallback() {
                        @Override
                        public void onSemiAutoScanRequired() {
                        }

                        @Override
                        public void onCompleted() {
                            // A completion that arrives after the failure page was opened is
                            // ignored, so no result query follows it.
                            if (!failedNavigated) {
                                queryAlignmentCompletion();
                            }
                        }

                        @Override
                        public void onTimeout() {
                            // The timeout dialog goes on whatever activity is on top of the stack,
                            // which the cast assumes is a FragmentActivity.
                            showDialogIfNeeded((FragmentActivity) ActivityStack.getCurrentActivity());
                        }

                        @Override
                        public void onAbort() {
                            navigateToFailedPage();
                        }
                    });
                });
            }

            @Override
            public void onFailure(int i, String msg) {
                activity.runOnUiThread(() -> {
                    LogUtils.e(TAG, "continueAlignment->onFailure:" + i + msg);
                    loadingDialog.dismiss();
                    showFailureDialog();
                });
            }
        });
    }

    private void showFailureDialog() {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.toast_handle_failed_))
                .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), null)
                .show();
    }

    //查询校准完成情况
    private void queryAlignmentCompletion() {
        IotInterface.getAlignmentResult(new IotCallback<AlignmentCompletionEntity>() {
            @Override
            public void onSuccess(AlignmentCompletionEntity alignmentCompletionEntity) {
                LogUtils.e(TAG, "getAlignmentCompletion->onSuccess:" + alignmentCompletionEntity);
                // Only the value 1 counts as complete; for example, 0 opens the failure page
                // instead.
                if (alignmentCompletionEntity.getSaaligncompletion() == 1) {
                    // Guards against starting the completed screen twice if the query reports
                    // success more than once.
                    if (!alignmentCompleted) {
                        alignmentCompleted = true;
                        Intent intent = new Intent(activity, AlignmentCompletedActivity.class);
                        activity.startActivity(intent);
                    }
                } else {
                    navigateToFailedPage();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.e(TAG, "getAlignmentCompletion->onFailure:" + code + message);
                // A failed query is handled the same as an incomplete alignment.
                navigateToFailedPage();
            }
        });
    }

    public void navigateToFailedPage() {
        // The flag is read and set inside the posted UI-thread task, so posts from device
        // switches, status updates, aborts and result queries run one after another and only the
        // first opens the failed screen.
        activity.runOnUiThread(() -> {
            if (!failedNavigated) {
                failedNavigated = true;
                Intent intent = new Intent(activity, AlignmentFailedActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    public void setActivity(CommonActivity activity) {
        // Clearing the loading dialog only when the activity actually changes keeps an existing
        // dialog for the same activity.
        if (this.activity != activity) {
            loadingDialog = null;
        }
        this.activity = activity;
    }
}
