/*
 * Static helpers for the quality module. One polls a print job's attributes every 3 seconds and
 * reports outcomes to a CheckJobCallback. Others show exit and calibration-failure dialogs that
 * act on the activity stack. Polling state lives in static fields shared by every caller, so
 * starting a new poll stops the previous loop. A lifecycle observer added to the caller's activity
 * removes the pending poll when that activity is destroyed.
 */
package com.gallanor.qualityoptimization.utils;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.comres.iot.printer.JobInfo;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.activity.QualityHomeActivity;
import com.gallanor.qualityoptimization.activity.alignment.AutoAlignmentPrintReportActivity;
import com.gallanor.qualityoptimization.activity.clean.CleanPrintHeadActivity;
import com.gallanor.qualityoptimization.itf.CheckJobCallback;

import kotlin.jvm.functions.Function0;

public class QoptUtils {
    /**
     * The handler, the current runnable and the failure start time are shared by all polling
     * calls, and the latest startJobPolling call replaces them.
     */
    private static Handler handler;
    private static Runnable pollingRunnable;
    /**
     * Zero means no failure streak is open; otherwise it holds the time of the first failure since
     * the last success.
     */
    private static long jobStartTime;
    private static final String TAG = "QoptUtils";
    /**
     * One observer instance is shared by every activity it is added to, and on destroy it removes
     * whichever runnable is current at that moment.
     */
    private static DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onDestroy(owner);
            if(getHandler() != null && getPollingRunnable() != null){
                LogUtils.w(TAG,"removeCallbacks");
                getHandler().removeCallbacks(getPollingRunnable());
            }
        }
    };

    public static void startJobPolling(FragmentActivity context, int jobId, CheckJobCallback callback) {
        context.getLifecycle().addObserver(lifecycleObserver);
        setJobStartTime(0);
        // Removes the previous runnable from the old handler before both fields are replaced, so
        // the old loop is not run again from that queue.
        if (getHandler() != null && getPollingRunnable() != null) {
            getHandler().removeCallbacks(getPollingRunnable());
        }
        // Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one, such as the main thread.
        handler = new Handler();
        pollingRunnable = new Runnable() {
            @Override
            public void run() {
                // The next poll is queued before the request is sent, so a removal in the
                // callback stops the loop even when the result arrives at once. Runs repeat every
                // 3000 ms whatever the outcome.
                getHandler().postDelayed(this, 3000);
                IotInterface.getJobAttributes(jobId, new IotCallback<JobInfo>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.e(TAG,"getJobInfo->onFailure:"+code+msg);
                        // The timeout works like this: the first failure at time t records t.
                        // Failures up to t+30 s do nothing, because the gap must exceed 30000 ms.
                        // A failure at t+33 s reports onTimeout and stops the loop. Any success in
                        // between resets the value to zero.
                        if (getJobStartTime() == 0) {
                            setJobStartTime(System.currentTimeMillis());
                        } else if (System.currentTimeMillis() - getJobStartTime() > 30 * 1000) {
                            callback.onTimeout();
                            getHandler().removeCallbacks(getPollingRunnable());
                        }
                    }

                    @Override
                    public void onSuccess(JobInfo jobInfo) {
                        LogUtils.w(TAG,"getJobInfo->onSuccess:"+jobInfo);
                        setJobStartTime(0);
                        // Sub-state 5001 stops polling and reports onSemiAutoScanRequired. The end
                        // check below still runs on the same response, so that response can also
                        // report completion or abort.
                        if (jobInfo.getJobSubState() == 5001) {
                            LogUtils.w(TAG, "onSemiAutoScanRequired");
                            callback.onSemiAutoScanRequired();
                            getHandler().removeCallbacks(getPollingRunnable());
                        }
                        if (jobInfo.isJobEnd()) {
                            // Once the job has ended, state 9 is reported as onCompleted and any
                            // other state as onAbort.
                            if (jobInfo.getJobState() == 9) {
                                LogUtils.w(TAG, "onCompleted");
                                callback.onCompleted();
                            } else {
                                LogUtils.w(TAG, "onAbort");
                                callback.onAbort();
                            }
                            getHandler().removeCallbacks(getPollingRunnable());
                        }
                    }
                });
            }
        };
        // The first poll runs on the handler's next turn, with no initial delay.
        handler.post(pollingRunnable);
    }

    static Handler getHandler() {
        return handler;
    }

    static Runnable getPollingRunnable() {
        return pollingRunnable;
    }

    static long getJobStartTime() {
        return jobStartTime;
    }

    static void setJobStartTime(long startJobStartTime) {
        jobStartTime = startJobStartTime;
    }

    /**
     * Confirm is wired as the negative button and cancel as the positive one. Only confirm acts,
     * calling ActivityStack.backToBeforeActivity with AutoAlignmentPrintReportActivity, and cancel
     * has no listener.
     */
    public static DialogFragment showExitDialog(FragmentActivity context) {
        return new CircleDialog.Builder(context)
                .setTitle(context.getString(R.string.xh_app_dialog_title_default))
                .setText(context.getString(R.string.xh_app_dialog_text_aligment_exit))
                .setNegative(context.getString(R.string.button_confirm), v -> {
                    onConfirmClicked();
                })
                .setPositive(context.getString(R.string.button_cancel), null).show();
    }

    private static void onConfirmClicked() {
        ActivityStack.backToBeforeActivity(AutoAlignmentPrintReportActivity.class);
    }

    public static DialogFragment showCalibrateFailedDialog(FragmentActivity context) {
        return DialogUtils.showRmyCalibrateFailedDialog(context, new Function0() {
            @Override
            public Object invoke() {
                // The checks run in order: QualityHomeActivity if it is on the stack, else
                // AutoAlignmentPrintReportActivity, else CleanPrintHeadActivity. If none of them
                // is present, nothing happens.
                if (ActivityStack.isInsideActivity(QualityHomeActivity.class)) {
                    ActivityStack.backToBeforeActivity(QualityHomeActivity.class);
                } else if (ActivityStack.isInsideActivity(AutoAlignmentPrintReportActivity.class)) {
                    ActivityStack.backToBeforeActivity(AutoAlignmentPrintReportActivity.class);
                } else if (ActivityStack.isInsideActivity(CleanPrintHeadActivity.class)) {
                    ActivityStack.backToBeforeActivity(CleanPrintHeadActivity.class);
                }
                return null;
            }
        });
    }

    public static String getDeviceId() {
        return ModuleConfig.getDeviceId();
    }
}
