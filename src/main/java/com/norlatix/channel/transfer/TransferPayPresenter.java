/*
 * Drives the bank transfer waiting page: it fills the view from the fragment arguments, then polls
 * the trade's pay records until the paid fee reaches the total fee. A query needs a public key id
 * and key; when either is empty, fetchKey loads them and calls query again with the same
 * needPrompt flag. A successful query that is not yet fully paid updates the view and posts
 * another query through mHandler 10 seconds later. onPause removes pending posts and blocks
 * queries until onResume queries again. mIsQuerying keeps at most one request in flight, and after
 * setExpired only a refresh, which passes needPrompt true, still queries.
 */
package com.norlatix.channel.transfer;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.norlatix.channel.transfer.data.TransferBankAccountInfo;
import com.norlatix.sdk.common.base.IView;
import com.norlatix.sdk.common.base.Presenter;
import com.norlatix.sdk.common.base.TaskManager;
import com.norlatix.sdk.common.data.Coder;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.task.UCashierRequestCallback;
import com.norlatix.sdk.task.common.GetKeyTask;
import com.norlatix.sdk.task.common.GetKeyTaskAdapter;
import com.norlatix.sdk.task.common.QueryPayRecordsTask;
import com.norlatix.sdk.task.common.QueryPayRecordsTaskAdapter;

public class TransferPayPresenter extends Presenter<TransferPayContract.View>
        implements TransferPayContract.Presenter, AutoSave {

    private static final String TAG = TransferPayPresenter.class.getSimpleName();

    /**
     * True until the first query result arrives; only a failure of that first query ends the page
     * with result 2, and later failures leave the page as it is.
     */
    @AutoSave.AutoSavable
    private boolean mIsFirstQuery;
    @AutoSave.AutoSavable
    private String mTradeId;
    /**
     * Set by setExpired; from then on query returns at once unless needPrompt is true, so timer
     * ticks and resume stop querying but refresh still works.
     */
    @AutoSave.AutoSavable
    private boolean mExpired;
    @AutoSave.AutoSavable
    private String mPubKeyId;
    @AutoSave.AutoSavable
    private String mPubKey;

    private boolean mIsPaused;
    /**
     * True from sending a pay records request until its onComplete, so a timer tick, resume or
     * refresh in between is dropped instead of sending a second request.
     */
    private boolean mIsQuerying;
    private Handler mHandler;
    private final TaskManager mTaskManger;

    public TransferPayPresenter(TaskManager taskManager) {
        super(TransferPayContract.View.class);
        mIsFirstQuery = true;
        mHandler = new Handler();
        mTaskManger = taskManager;
    }

    private void fetchKey(final boolean needPrompt) {
        CommonLog.d(TAG, "fetch key");
        new GetKeyTaskAdapter(getContext(), mTaskManger, new UCashierRequestCallback<GetKeyTask.Result>() {
            @Override
            public void onStart() {
                CommonLog.d(TAG, "fetch key start");
            }

            @Override
            public void onComplete() {
                CommonLog.d(TAG, "fetch key complete");
            }

            @Override
            public void onError(String errorDesc, int errorCode, GetKeyTask.Result extra) {
                CommonLog.d(TAG, "fetch key failed desc : " + errorDesc + " ; code : " + errorCode);
                getView().returnResult(2, errorDesc, null);
            }

            @Override
            public void onSuccess(GetKeyTask.Result extra) {
                CommonLog.d(TAG, "fetch key success");
                mPubKeyId = extra.mKeyId;
                mPubKey = extra.mPubKey;
                query(needPrompt);
            }
        }).start();
    }

    private void query(final boolean needPrompt) {
        CommonLog.d(TAG, "query expired : " + mExpired);
        if (mExpired && !needPrompt) {
            return;
        }

        if (mIsPaused || mIsQuerying) {
            return;
        }

        // Without both key parts nothing can be encrypted, so the key is fetched first and query
        // runs again from fetchKey's success callback.
        if (TextUtils.isEmpty(mPubKeyId) || TextUtils.isEmpty(mPubKey)) {
            fetchKey(needPrompt);
            return;
        }

        mIsQuerying = true;
        String query = "UPAY_ORDER";
        // Each query makes a new random AES key, appends it to the fixed query text and
        // RSA-encrypts the whole string with the public key; the key id and the plain AES key go
        // to the task alongside it.
        String aesKey = Coder.generateAESRandom();

        String encryptQuery = Coder.encryptRSA(mPubKey, query + aesKey);

        new QueryPayRecordsTaskAdapter(getContext(), mTaskManger, mTradeId, "1", mPubKeyId, encryptQuery, aesKey,
                new UCashierRequestCallback<QueryPayRecordsTask.Result>() {
                    @Override
                    public void onStart() {
                        CommonLog.d(TAG, "query start");
                    }

                    @Override
                    public void onComplete() {
                        CommonLog.d(TAG, "query complete");
                        mIsQuerying = false;
                        getView().showProgress(false);
                    }

                    @Override
                    public void onError(String errorDesc, int errorCode, QueryPayRecordsTask.Result extra) {
                        CommonLog.d(TAG, "query failed desc : " + errorDesc + " ; code : " + errorCode);
                        // Only a failing first query ends the page; no new query is scheduled
                        // after an error, so polling stops until resume or refresh.
                        if (mIsFirstQuery) {
                            getView().returnResult(2, errorDesc, null);
                        }
                        mIsFirstQuery = false;
                    }

                    @Override
                    public void onSuccess(QueryPayRecordsTask.Result extra) {
                        CommonLog.d(TAG, "query success");
                        mIsFirstQuery = false;
                        // Paid at or above total counts as done: 500 paid of 500 returns result 0,
                        // while 300 of 500 updates the status and queries again in 10 seconds.
                        if (extra.mPaidFee >= extra.mTotalFee) {
                            CommonLog.d(TAG, "pay complete");
                            getView().returnResult(0, "", null);
                        } else {
                            getView().updateStatus(extra, needPrompt);
                            startAutoQuery();
                        }
                    }
                }
        ).start();
    }

    private void startAutoQuery() {
        CommonLog.d(TAG, "auto query");
        mHandler.postDelayed(TransferPayPresenter.this::scheduledQuery, 10 * 1000);
    }

    @Override
    protected void onInit(Bundle args) {
        super.onInit(args);
        Bundle data = getArguments();
        mTradeId = data.getString("tradeId");
        String faqUrl = data.getString("faqUrl");
        TransferBankAccountInfo transferData = (TransferBankAccountInfo) data.
                getSerializable("transferData");
        getView().updateBankAccount(transferData, faqUrl);
        getView().updatePageTitle(data.getString("fragmentTitle"));
        getView().showProgress(true);

        query(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPaused = true;
        // A null token removes every pending post, so a waiting automatic query is dropped;
        // onResume starts again with a fresh query.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume(IView view) {
        super.onResume(view);
        mIsPaused = false;
        query(false);
    }

    @Override
    public void refresh() {
        CommonLog.d(TAG, "refresh");
        getView().showProgress(true);
        // needPrompt true lets this query through even after expiry and is passed on to
        // updateStatus.
        query(true);
    }

    @Override
    public void setExpired() {
        CommonLog.d(TAG, "order expired");
        mExpired = true;
    }

    private void scheduledQuery() {
        query(false);
    }
}
