/*
 * Polls the POS order status and ends the page once the charge succeeds. onInit loads the pay info
 * from the arguments and renders it. Every resume triggers a silent query, and a non-success
 * answer schedules another query ten seconds later. A manual refresh shows progress and prompts
 * with the error and FAQ link. Pausing cancels the scheduled query and blocks new ones, and once
 * the order has expired only manual queries run.
 */
package com.norlatix.channel.pos;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.norlatix.sdk.common.base.IView;
import com.norlatix.sdk.common.base.Presenter;
import com.norlatix.sdk.common.base.TaskManager;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.task.UCashierRequestCallback;

public class PosPayPresenter extends Presenter<PosPayContract.View> implements
        PosPayContract.Presenter, AutoSave {
    private static final String TAG = "PosPayPresenter";

    private final TaskManager mTaskManger;
    // 页面信息
    @AutoSave.AutoSavable
    private PosPayInfo mPayInfo;
    // 状态
    @AutoSave.AutoSavable
    private boolean mExpired;
    /**
     * Set while paused so that no query starts in the background.
     */
    private boolean mIsPaused;
    /**
     * Guards against overlapping queries and is cleared in onComplete.
     */
    private boolean mIsQuerying;

    /**
     * Created on the constructing thread's looper, and used only for the delayed auto-query.
     */
    private Handler mHandler = new Handler();

    public PosPayPresenter(TaskManager taskManager) {
        super(PosPayContract.View.class);
        mTaskManger = taskManager;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        // 读取支付信息
        mPayInfo = (PosPayInfo)getArguments().getSerializable("payInfo");
        getView().update(mPayInfo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPaused = true;
        // Drops the pending auto-query so polling stops while paused.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume(IView iView) {
        super.onResume(iView);
        mIsPaused = false;
        // Each resume checks the status again without prompting.
        query(false);
    }

    @Override
    public void refresh() {
        CommonLog.d(TAG, "refresh");
        // If a query is already running, query does nothing here, and the progress is hidden when
        // the running query completes.
        getView().showProgress(true);
        query(true);
    }

    @Override
    public void setExpired() {
        CommonLog.d(TAG, "order expired");
        mExpired = true;
    }

    @Override
    public PosPayInfo getPosPayInfo() {
        return mPayInfo;
    }

    /**
     * 查单
     * @param needPrompt 是否需要在查询失败后给出提示
     */
    private void query(final boolean needPrompt) {
        CommonLog.d(TAG, "query expired : " + mExpired);
        // Runs only when not paused and not already querying, and when either the order is still
        // live or the user asked. An expired order with needPrompt false is skipped, while
        // needPrompt true still queries.
        if ((!mExpired || needPrompt) && !mIsPaused && !mIsQuerying) {
            mIsQuerying = true;
            new QueryTaskAdapter(getContext(), mTaskManger,
                    mPayInfo.mQueryUrl, new UCashierRequestCallback<QueryTask.Result>() {
                @Override
                public void onComplete() {
                    CommonLog.d(TAG, "query complete");
                    mIsQuerying = false;
                    getView().showProgress(false);
                }

                @Override
                public void onError(String descErr, int code, QueryTask.Result result) {
                    CommonLog.d(TAG, "query failed desc : " + descErr + " ; code : " + code);
                    if (needPrompt) {
                        // Automatic queries fail silently.
                        getView().showDialog(result.mErrorDesc, result.mFaqUrl);
                    }
                }

                @Override
                public void onSuccess(QueryTask.Result result) {
                    CommonLog.d(TAG, "query success");
                    if ("SUCCESS".equals(result.mChargeStatus)) {
                        CommonLog.d(TAG, "pay complete");
                        // 完成交易
                        Bundle bundle = new Bundle();
                        // Success reports code 0 with the charged fee under splitPaymentPaidFee.
                        bundle.putLong("splitPaymentPaidFee", result.mChargeFee);
                        getView().returnResult(0, "", bundle);
                    } else {
                        // 根据是否由手动查询控制是否提示信息
                        if (needPrompt && !TextUtils.isEmpty(result.mErrDesc)) {
                            getView().showDialog(result.mErrDesc, result.mFaqUrl);
                        }
                        // Any non-success status, manual or not, schedules the next query in 10
                        // seconds. queryAgain calls query(false), so polling stops once the order
                        // has expired.
                        startAutoQuery();
                    }
                }

                @Override
                public void onStart() {
                    CommonLog.d(TAG, "query start");
                }
            }).start();
        }
    }

    private void startAutoQuery() {
        CommonLog.d(TAG, "auto query");
        mHandler.postDelayed(this::queryAgain, 10000L);
    }

    private void queryAgain() {
        // 用户未点击刷新
        query(false);
    }

}
