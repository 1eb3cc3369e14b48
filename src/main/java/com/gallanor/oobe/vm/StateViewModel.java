/*
 * Holds the activity, loading dialog and retry state shared by setup view models, plus helpers
 * that wrap asynchronous device calls. attachActivity must run first, because it sets the activity
 * and builds the dialog, and changeFragment dereferences activity without a null check. Dialog and
 * page changes are posted to the UI thread, and delayed actions run on the main looper after three
 * seconds.
 */
package com.gallanor.oobe.vm;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.gallanor.common.CommonActivity;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.oobe.R;
import com.gallanor.oobe.activity.OobePaperActivity;
import com.gallanor.oobe.itf.OobeCallback;
import com.gallanor.oobe.utils.OobeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class StateViewModel extends BaseViewModel {

    protected static final String tag = "StateViewModel";

    public CommonActivity activity;
    public LoadingDialog loadingDialog;
    /**
     * Incremented on each poll by pollOobeProgress and reset to 0 whenever a round ends.
     */
    protected int retryCount = 0;
    /**
     * Polling retries continue while retryCount stays below this value.
     */
    protected int maxRetryCount = 3;
    /**
     * Stays true until a poll reports the cover state.
     */
    protected boolean coverClosed = true;

    /**
     * 检查是否完成了配置,如果已经完成了配置,直接跳转到OobePaperActivity<br>
     *
     * @param callback 在异步的场景,会把请求的状态返回
     */
    public void checkOobeComplete(Function1<Integer, Unit> callback) {
        // Shown before the request. When complete is true it is dismissed here; otherwise the
        // callback is responsible for dismissing it.
        showLoadingDialog();
        OobeUtils.checkOobeComplete(new OobeCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean complete) {
                LogUtils.w(tag, "checkOobeComplete->onSuccess:" + complete);
                // complete is unboxed here, so a null Boolean would throw NullPointerException.
                if (complete) {
                    dismissLoadingDialog();
                    // When setup is already done, the callback is skipped entirely.
                    activity.startActivity(new Intent(activity, OobePaperActivity.class));
                } else {
                    callback.invoke(0);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                LogUtils.w(tag, "checkOobeComplete->onFailure:" + errorCode + message);
                // -1 signals the failure; the error code and message are only logged.
                callback.invoke(-1);
            }
        });
    }


    /**
     * 附着Activity<br>
     *
     * @param activity OOBE Activity实例
     */
    public void attachActivity(CommonActivity activity) {
        this.activity = activity;
        // A new dialog is built on each attach, so it belongs to the most recently attached
        // activity.
        loadingDialog  = new LoadingDialog(this.activity);
        loadingDialog.setMessage(activity.getString(R.string.oobe_loading_msg_txt));
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 隐藏加载对话框<br>
     */
    public void dismissLoadingDialog() {
        // Does nothing without an attached activity, while the activity is finishing, or when the
        // dialog is not showing; the dismiss itself runs on the UI thread.
        if (activity != null && !activity.isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 显示加载对话框<br>
     */
    public void showLoadingDialog() {
        // Uses the same guards as dismissLoadingDialog, but skips the call when the dialog is
        // already showing.
        if (activity != null && !activity.isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.show();
                }
            });
        }
    }

    /**
     * 重试<br>
     */
    public void retryAfterDelay(Function0 action) {
        // 3秒后重试
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, whichever thread scheduled it.
                action.invoke();
            }
        }, 3000);
    }

    /**
     * 切换Fragment<br>
     *
     * @param index 索引位置
     */
    public void changeFragment(int index) {
        // Throws NullPointerException if attachActivity has not run, since unlike the dialog
        // helpers it does not check activity for null.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.changeFragment(index);
            }
        });
    }

    /**
     * 恢复设备<br>
     *
     * @param action 操作动作
     */
    public void resumeDevice(Function0 action) {
        // Both outcomes schedule the same action three seconds later, so callers continue whether
        // or not the reset succeeded; a failure is only logged.
        IotInterface.resetDevice(new IotCallback<EmptyEntity>() {
            @Override
            public void onFailure(int errorCode, String message) {
                LogUtils.w(tag, "resume->onFailure:" + errorCode + message);
                retryAfterDelay(action);
            }

            @Override
            public void onSuccess(EmptyEntity entity) {
                LogUtils.w(tag, "resume->onSuccess:");
                retryAfterDelay(action);
            }
        });
    }
}
