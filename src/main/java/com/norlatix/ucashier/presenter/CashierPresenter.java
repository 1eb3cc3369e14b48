/*
 * Runs a checkout screen. On init it checks any requested pay types against the channels
 * ChannelManager reports, then creates the trade through PayTypeRequestTask. createOrderCallback
 * stores the order, applies its display settings to UCashierConfig and asks the view to show it.
 * When the user picks a pay type and submits, a PayRequestAdapter request is sent. payCallback
 * then looks up the channel by name, fills a Bundle and calls channel.pay with payAction, whose
 * onResult leads into onPayResult. Results also arrive through onResume, handleResult,
 * handleActivityResult and queryTradeResult, and a split payment re-creates the order through
 * resetPayType.
 */
package com.norlatix.ucashier.presenter;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.channel.CHANNEL;
import com.norlatix.channel.ChannelManager;
import com.norlatix.channel.Function;
import com.norlatix.channel.IChannel;
import com.norlatix.channel.IPayAction;
import com.norlatix.channel.IProcessableChannel;
import com.norlatix.channel.IQuery;
import com.norlatix.channel.PayResultCache;
import com.norlatix.sdk.DefaultAccountProvider;
import com.norlatix.sdk.INorlatixAccountProvider;
import com.norlatix.sdk.common.base.IView;
import com.norlatix.sdk.common.base.Presenter;
import com.norlatix.sdk.common.base.TaskManager;
import com.norlatix.sdk.common.data.Coder;
import com.norlatix.common.data.PermissionUtils;
import com.norlatix.sdk.common.data.UCashierConfig;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.common.utils.Utils;
import com.norlatix.sdk.task.UCashierRequestCallback;
import com.norlatix.sdk.task.common.GetKeyTask;
import com.norlatix.sdk.task.common.GetKeyTaskAdapter;
import com.norlatix.sdk.task.common.QueryPayRecordsTask;
import com.norlatix.sdk.task.common.QueryPayRecordsTaskAdapter;
import com.norlatix.ucashier.UCashier;
import com.norlatix.ucashier.adapter.PayRequestAdapter;
import com.norlatix.ucashier.adapter.PayTypeRequestTask;
import com.norlatix.ucashier.adapter.QueryTradeResultAdapter;
import com.norlatix.ucashier.data.BankInstallment;
import com.norlatix.ucashier.data.CardListData;
import com.norlatix.ucashier.data.CardPayItem;
import com.norlatix.ucashier.data.CashierOrder;
import com.norlatix.ucashier.data.Coupon;
import com.norlatix.ucashier.data.EbankInfo;
import com.norlatix.ucashier.data.InstallmentPayType;
import com.norlatix.ucashier.data.IntPair;
import com.norlatix.ucashier.data.PayType;
import com.norlatix.ucashier.data.UnionEbankPayType;
import com.norlatix.ucashier.task.CreateTradeTask;
import com.norlatix.ucashier.task.PayTradeTask;

import java.util.Arrays;
import java.util.List;

public class CashierPresenter extends Presenter<CashierContract.View2> implements CashierContract.Presenter2, AutoSave {
    private static final String TAG = "UCashier_Presenter";
    private static final String PAY_PACKAGE = "com.norlatix.ucashier.pay";
    @AutoSave.AutoSavable
    private CashierOrder order;
    @AutoSave.AutoSavable
    private PayType payMethod;
    @AutoSave.AutoSavable
    private String channelName;
    private IChannel channel;
    @AutoSave.AutoSavable
    private String tradeQueryUrl;
    @AutoSave.AutoSavable
    private String orderNo;
    @AutoSave.AutoSavable
    private long splitPaidFee;
    @AutoSave.AutoSavable
    private String supportPayTypes;
    private String userId;
    /**
     * True while an order re-creation started by resetPayType runs; createOrderCallback reads it
     * and then clears it on both success and error.
     */
    private boolean reselecting;
    /**
     * Set through setTaskId; bringTaskToFront only acts when it is above zero.
     */
    private int taskId;

    private final UCashierRequestCallback<CreateTradeTask.CreateTradeResult> createOrderCallback
            = new UCashierRequestCallback<CreateTradeTask.CreateTradeResult>() {
        @Override
        public void onSuccess(CreateTradeTask.CreateTradeResult result) {
            order = result.tradeInfo;
            //设置皮肤、倒计时等字段
            UCashierConfig.setThemeInfo(order.getThemeInfo());
            UCashierConfig.setTimeoutTip(order.getTimeoutTip());
            UCashierConfig.setTimeoutFaqUrl(order.getTimeoutFaqUrl());
            UCashierConfig.setCountdownVisible(order.isShowCountDown());
            UCashierConfig.setDigitFont(order.getFonts());

            // A trade with zero pay types cannot be paid, so it ends as error code 1 instead of
            // showing the cashier.
            int typeCount = order.getPayTypeCount();
            CommonLog.d(TAG, "create order success, typeCount = " + typeCount);
            if (typeCount == 0) {
                // no available pay types, do error handle
                returnResult(1, "no valid pay method", null);

                // Progress slot 0 tracks order creation, slot 1 the pay request and slot 2 the pay
                // record query.
                getView().handleProgress(0, false);
            } else {
                // init payment view, and shop view
                getView().handleProgress(0, false);
                // The second argument is true for the first creation and false for a re-creation
                // after resetPayType.
                getView().showCashierInfo(order, !reselecting);
                reselecting = false;
            }
        }

        @Override
        public void onError(String errMsg, int errCode, CreateTradeTask.CreateTradeResult data) {
            getView().handleProgress(0, false);
            Utils.showToast(getContext(), errMsg);
            CommonLog.d(TAG, "create order failed, code: " + errCode + ", msg: " + errMsg);
            //订单已支付
            if (data.isTradeExist) {
                CommonLog.d(TAG, "order already paid");
                returnResult(0, "success", "");
            } else if (!reselecting) {
                returnResult(1, errMsg, "");
            }
            // Cleared here as well as on success so a later creation counts as a first one unless
            // resetPayType sets the flag again.
            reselecting = false;
        }

        @Override
        public void onStart() {
            CommonLog.d(TAG, "create trade start");
            getView().handleProgress(0, true);
        }

        @Override
        public void onComplete() {
        }
    };

    private final UCashierRequestCallback<PayTradeTask.PayResult> payCallback
            = new UCashierRequestCallback<PayTradeTask.PayResult>() {
        @Override
        public void onSuccess(PayTradeTask.PayResult result) {
            channelName = result.payName;
            // channelName is stored even when no channel matches, and in that case the method
            // returns before any pay call is made.
            channel = ChannelManager.get().getChannel(result.payName);
            if (channel == null) {
                CommonLog.d(TAG, "trade create success but channel is null for name: " + payMethod.payName);
                return;
            }
            Bundle bundle = new Bundle();
            // The caller's "extra" arguments are copied in first; if reading them throws, the
            // error is logged and the bundle goes on without them.
            try {
                Bundle extra = getArguments().getBundle("extra");
                if (extra != null) {
                    bundle.putAll(extra);
                }
            } catch (Exception e) {
                CommonLog.d(TAG, "argument get extra failed", e);
            }
            tradeQueryUrl = result.tradeQueryUrl;
            bundle.putString("tradeQueryUrl", result.tradeQueryUrl);
            bundle.putString("fragmentTitle", payMethod.payTitle);
            // Wire transfer and offline POS get request codes 1004 and 1005, which come back
            // through handleResult; other channels get only the query URL and title.
            if (TextUtils.equals(channelName, CHANNEL.WIRE_TRANSFER.name())) {
                bundle.putString("faqUrl", result.faqUrl);
                bundle.putString("payInfo", result.payInfo);
                bundle.putString("tradeId", order.getTradeId());
                bundle.putInt("requestCode", 1004);
            } else if (TextUtils.equals(channelName, CHANNEL.POS_OFFLINE_PAY.name())) {
                bundle.putInt("requestCode", 1005);
                bundle.putString("productName", result.productName);
                bundle.putString("chargeQueryUrl", result.chargeQueryUrl);
                bundle.putString("faqUrl", result.faqUrl);
                bundle.putString("guideContent", result.guideContent);
                bundle.putString("operatingInstruction", result.operatingInstruction);
                bundle.putLong("createTime", result.successTime);
                bundle.putLong("remainingTime", result.remainingTime);
                bundle.putLong("payFee", result.payFee);
            }
            // Passing payAction lets the channel report its outcome through onResult and open its
            // own fragment through start.
            channel.pay(result.payInfo, payAction, bundle);
            CommonLog.d(TAG, "do pay success, start open " + channel.getClass().getSimpleName());
        }

        @Override
        public void onError(String errMsg, int errCode, PayTradeTask.PayResult data) {
            CommonLog.d(TAG,
                    "create pay failed, code : " + errCode + "; desc : " + errMsg + " ; order already paid : " + data.isTradeExist);
            if (data.isTradeExist) {
                getView().showError(0, "success", "");
            } else {
                // The server's own error description wins when it is non-empty; otherwise the
                // request's errMsg is shown.
                String desc = !TextUtils.isEmpty(data.mErrorDesc) ? data.mErrorDesc : errMsg;
                getView().showPayError(desc, data.faqUrl, data.isOfflinePayError);
            }
        }

        @Override
        public void onStart() {
            CommonLog.d(TAG, "create pay start");
            getView().handleProgress(1, true);
        }

        @Override
        public void onComplete() {
            getView().handleProgress(1, false);
        }
    };

    /**
     * Bridge handed to each channel; getExtra falls back to a DefaultAccountProvider when UCashier
     * has no account provider set.
     */
    private final IPayAction payAction = new IPayAction() {
        @Override
        public INorlatixAccountProvider getExtra() {
            INorlatixAccountProvider provider = UCashier.get().getAccountProvider();
            if (provider == null) {
                provider = new DefaultAccountProvider(getContext());
            }
            return provider;
        }

        @Override
        public void onResult(int code, String msg, String data) {
            CommonLog.d(TAG, "action result code : " + code + "; msg : " + msg);
            // The cashier's task is moved to the front, when allowed, before the result is
            // handled.
            bringTaskToFront();
            CashierPresenter.this.onPayResult(code, msg, data);
        }

        @Override
        public void start(Function<Fragment> fragment) {
            CommonLog.d(TAG, "action start");
            getView().start(fragment);
        }
    };

    private final TaskManager taskManager;

    public CashierPresenter(TaskManager taskManager) {
        super(CashierContract.View2.class);
        this.taskManager = taskManager;
    }

    /**
     * openOrder is false for the first creation and true for a re-creation; the other values
     * describe the previous pay type and split-paid fee.
     */
    private void startCreateOrder(String orderNo, String userId, boolean openOrder, long splitPaidFee, int marketType, int reChargeType) {
        new PayTypeRequestTask(getContext(), orderNo, userId, supportPayTypes, true, openOrder,
            splitPaidFee, marketType, reChargeType, taskManager, createOrderCallback).start();
    }

    /**
     * Returns true only when every entry of the requested list appears in ChannelManager's comma
     * list, compared as-is without trimming; for example "A,B" against "A,C" fails at "B".
     */
    private boolean checkSupportChannels(String supportPayTypes) {
        if (TextUtils.isEmpty(supportPayTypes)) {
            return true;
        }

        String allChannels = ChannelManager.get().getSupportChannel();
        String[] payTypeArray = supportPayTypes.split(",");
        List<String> supportPayArray = Arrays.asList(allChannels.split(","));
        for (String payType : payTypeArray) {
            if (!supportPayArray.contains(payType)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Code 2 is dropped here; onPayResult maps a channel code 1 to 2 for non-split payments, so
     * those results never reach showError.
     */
    private void returnResult(int code, String msg, String data) {
        CommonLog.d(TAG, "return result, code: " + code + ", msg: " + msg);
        // code 2 is not reported to the view
        if (code != 2) {
            getView().showError(code, msg, data);
        }
    }

    /**
     * A fresh AES key is made and "UPAY_ORDER" plus that key is RSA-encrypted with the fetched
     * public key; keyId, the combined value and the AES key all go with the request.
     */
    private void queryRecordsWithKey(String keyId, String key) {
        CommonLog.d(TAG, "do query pay records");
        String aesKey = Coder.generateAESRandom();
        String combineKey = Coder.encryptRSA(key, "UPAY_ORDER" + aesKey);
        new QueryPayRecordsTaskAdapter(getContext(), taskManager, order.getTradeId(), "0", keyId, combineKey, aesKey,
                new UCashierRequestCallback<QueryPayRecordsTask.Result>() {
                    @Override
                    public void onSuccess(QueryPayRecordsTask.Result result) {
                        CommonLog.d(TAG, "query success");
                        // With no records the view is simply told loading is done; otherwise
                        // product name, total fee and records are handed to restoreState.
                        if (result.mRecords == null || result.mRecords.isEmpty()) {
                            getView().onLoaded();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("productName", result.mProductName);
                            bundle.putLong("totalFee", result.mTotalFee);
                            bundle.putSerializable("payRecords", result.mRecords);

                            getView().restoreState(bundle);
                        }
                    }

                    @Override
                    public void onError(String errMsg, int errCode, QueryPayRecordsTask.Result data) {
                        CommonLog.d(TAG, "query failed desc : " + errMsg + " ; code : " + errCode);
                        getView().onLoaded();
                    }

                    @Override
                    public void onComplete() {
                        CommonLog.d(TAG, "query complete");
                        // Slot 2 is cleared here for both outcomes; the key-fetch error path
                        // clears it itself because this query never starts then.
                        getView().handleProgress(2, false);
                    }

                    @Override
                    public void onStart() {
                        CommonLog.d(TAG, "query start");
                    }
                }
        ).start();
    }

    @SuppressLint("MissingPermission")
    private void bringTaskToFront() {
        CommonLog.d(TAG, "moveTaskToFront");
        try {
            // move myself to front
            if (PermissionUtils.hasPermissions(getContext(), "android.permission.REORDER_TASKS") && taskId > 0) {
                ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.moveTaskToFront(taskId, 1);
                CommonLog.d(TAG, "move to front success");
            } else {
                CommonLog.d(TAG, "no permission to move front ");
            }
        } catch (Exception e) {
            CommonLog.d(TAG, "move task to front failed", e);
        }
    }

    @Override
    public void submit(IntPair payInfo) {
        CommonLog.d(TAG, "doPay...  " + payMethod);
        if (payMethod == null) {
            return;
        }
        // The coupon or discount is not subtracted here, unlike getRemainingFee; for example
        // payable 1000 and paid 300 send 700.
        long remainingFee = order.getPayableFee() - order.getPaidFee();
        String walletId = null;
        String couponId = null;
        int installNum = 0;
        int xiaomiInstallNum = 0;
        int bankInstallNum = 0;
        String bankCode = "";
        String cardId = "";
        if (payMethod.isNorlatix()) {
            if (payInfo != null) {
                CommonLog.d(TAG, "Wallet type outer : " + payInfo.first + " ; inner : " + payInfo.second);
            }
            // For this type payInfo is only logged; the bind id and coupon come from the card
            // selected in the CardListData itself.
            CardPayItem walletInfo = ((CardListData) payMethod).getSelectedCard();
            if (walletInfo != null) {
                walletId = walletInfo.getBindId();
                Coupon coupon = walletInfo.getSelectedCoupon();
                if (coupon != null) {
                    couponId = coupon.getCouponId();
                }
            }
        } else if (payMethod instanceof InstallmentPayType) {
            InstallmentPayType installmentPayType = (InstallmentPayType) payMethod;
            if (payMethod.isCreditCardInstallment()) {
                // An n1 below zero means no bank was chosen, and an n2 below zero no term. The method
                // returns without sending a request.
                if (payInfo == null || payInfo.first < 0 || payInfo.second < 0) {
                    CommonLog.d(TAG, "credit card installment, need select installment-num");
                    return;
                }
                // payInfo.first indexes the bank and payInfo.second the term in that bank's list;
                // for example (1, 0) takes the second bank's first term, and an index past the
                // list end throws.
                BankInstallment bankInstallment = (BankInstallment) installmentPayType.getInstallmentList().get(payInfo.first);
                bankCode = bankInstallment.getPayBank();
                bankInstallNum = (Integer) bankInstallment.getTermNumList().get(payInfo.second);
                CommonLog.d(TAG, "credit card installment type outer : " + payInfo.first + " ; inner : " + payInfo.second);
            } else {
                if (payInfo == null) {
                    CommonLog.d(TAG, "huabei/xiaomi installment, need select installment-num");
                    return;
                }
                CommonLog.d(TAG, payMethod.payName + " outer : " + payInfo.first + " ; inner : " + payInfo.second);
                // Only payInfo.first is used here, as the term index; payInfo.second is just
                // logged.
                int selectedNum = (Integer) installmentPayType.getInstallmentInfo().getTermNumList().get(payInfo.first);
                // The term goes to installNum or xiaomiInstallNum depending on which predicate is
                // true; if neither is, the choice is not sent.
                if (payMethod.isAlipayInstallment()) {
                    installNum = selectedNum;
                } else if (payMethod.isXiaomiInstallment()) {
                    xiaomiInstallNum = selectedNum;
                }
            }
        } else if (payMethod instanceof UnionEbankPayType) {
            // use the first selected card
            for (EbankInfo card : ((UnionEbankPayType) payMethod).getEbankList()) {
                if (card.isChecked()) {
                    // If no ebank is checked, cardId stays the empty string.
                    cardId = card.getEbankEnAbbr();
                    break;
                }
            }
        }

        // The response goes to payCallback, which starts the channel.
        new PayRequestAdapter(
                getContext(),
                taskManager,
                userId,
                payMethod.payType,
                order.getTradeId(),
                order.getDeviceId(),
                walletId,
                couponId,
                payMethod.chargeType,
                installNum,
                xiaomiInstallNum,
                bankInstallNum,
                bankCode,
                cardId,
                remainingFee,
                payCallback).start();
    }

    @Override
    public long getRemainingFee() {
        if (order != null && payMethod != null) {
            long remainingFee = order.getPayableFee() - order.getPaidFee();
            long discountFee;
            if (payMethod.isNorlatix()) {
                CardPayItem walletInfo = ((CardListData) payMethod).getSelectedCard();
                if (walletInfo != null) {
                    Coupon coupon = walletInfo.getSelectedCoupon();
                    if (coupon != null) {
                        discountFee = coupon.getCouponAmount();
                    } else {
                        discountFee = 0L;
                    }
                } else {
                    discountFee = 0L;
                }
            } else {
                discountFee = payMethod.getDiscountAmount();
            }
            if (discountFee > 0L) {
                remainingFee -= discountFee;
            }
            return remainingFee >= 0L ? remainingFee : 0L;
        }
        return -1L;
    }

    @Override
    public CashierOrder getOrder() {
        return order;
    }

    /**
     * Single entry for results from channels, cached results and trade queries.
     */
    public void onPayResult(int code, String msg, String data) {
        CommonLog.d(TAG, "onResult result code : " + code + "; msg : " + msg);
        // the order was partly paid before when the two fee differences do not match
        boolean splitPay = order.getTotalFee() - order.getSplitPaidFee() != order.getPayableFee() - order.getPaidFee();
        CommonLog.d(TAG, "current pay is split pay : " + splitPay);
        if (splitPay) {
            // In a split payment only success acts, by reloading the order for the next part;
            // other codes are not reported.
            if (code == 0) {
                resetPayType(0L);
            }
        } else if (code == 1) {
            returnResult(2, msg, data);
        } else {
            returnResult(code, msg, data);
        }
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Bundle data) {
        super.handleResult(requestCode, resultCode, data);
        CommonLog.d(TAG, "req : " + requestCode + " ; res : " + resultCode);
        if (requestCode == 1004) {
            if (resultCode == 0) {
                getView().showError(0, "success", "");
            } else if (data != null && data.getLong("splitPaymentPaidFee") > order.getSplitPaidFee()) {
                resetPayType(0L);
            }
        } else if (requestCode == 1005) {
            if (resultCode == 0 && data != null) {
                // Compares against what was still due; for example total 1000 with split-paid 200
                // needs 800, so 800 ends as success and 500 reloads the order.
                if (data.getLong("splitPaymentPaidFee") >= order.getTotalFee() - order.getSplitPaidFee()) {
                    getView().showError(0, "success", "");
                } else {
                    resetPayType(0L);
                }
            }
        } else if (requestCode == 1006) {
            getView().onLoaded();
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        CommonLog.d(TAG, "init UCashier, " + this + (savedInstanceState == null));
        orderNo = getArguments().getString("order");
        userId = getArguments().getString("userId");
        Bundle extra = getArguments().getBundle("extra");
        if (extra != null) {
            supportPayTypes = extra.getString("supportPayTypes");
            // check whether channel support
            if (!checkSupportChannels(supportPayTypes)) {
                String msg = "custom channels invalid : " + supportPayTypes;
                CommonLog.d(TAG, msg);
                getView().showError(1, msg, "");
                return;
            }
        }
        if (savedInstanceState == null) {
            createOrder(orderNo, userId);
        } else {
            // On restore the channel object is rebuilt from channelName and given payAction again
            // so its results still reach this presenter.
            if (!TextUtils.isEmpty(channelName)) {
                channel = ChannelManager.get().getChannel(channelName);
                if (channel != null) {
                    channel.setPayAction(payAction);
                }
            }
            if (order == null) {
                getView().handleProgress(0, false);
                createOrder(orderNo, userId);
            } else {
                // Re-applies, from the restored order, the same UCashierConfig settings that
                // createOrderCallback applies.
                UCashierConfig.setThemeInfo(order.getThemeInfo());
                UCashierConfig.setTimeoutTip(order.getTimeoutTip());
                UCashierConfig.setTimeoutFaqUrl(order.getTimeoutFaqUrl());
                UCashierConfig.setCountdownVisible(order.isShowCountDown());
                UCashierConfig.setDigitFont(order.getFonts());
                getView().showCashierInfo(order, true);
            }
        }
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        CommonLog.d(TAG, "release");
        if (channel != null) {
            channel.release();
        }
    }

    @Override
    protected void onResume(IView view) {
        super.onResume(view);
        if (channel != null) {
            String resultCacheKey = channel.getResultCacheKey(order.getTradeId());
            if (!TextUtils.isEmpty(resultCacheKey) && PayResultCache.getCacheResult(resultCacheKey) != null) {
                Bundle cacheResult = PayResultCache.getCacheResult(resultCacheKey);
                CommonLog.d(TAG, "handle cache result");
                onPayResult(cacheResult.getInt("errcode"), cacheResult.getString("errDesc"), cacheResult.getString("result"));
                PayResultCache.removeCacheResult(resultCacheKey);
            } else if (channel instanceof IQuery) {
                queryTradeResult(tradeQueryUrl);
            } else {
                CommonLog.d(TAG,
                        "cacheKey is empty: " + TextUtils.isEmpty(resultCacheKey) + ", maybe wx not installed");
            }
        }
    }

    @Override
    public void selectPayType(PayType payType) {
        this.payMethod = payType;
        getView().updatePayFee(order.getPayableFee(), getRemainingFee());
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        CommonLog.d(TAG, "handle activity result req : " + requestCode + "; res : " + resultCode);
        if (channel != null) {
            if (channel instanceof IProcessableChannel) {
                ((IProcessableChannel) channel).handleActivityResult(requestCode, resultCode, data);
            }
        } else {
            CommonLog.d(TAG, "pay result is unknown\uff1aPayModel is null");
            returnResult(3, "pay result is unknown\uff1aPayModel is null", null);
        }
    }

    @Override
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void resetPayType(long splitPaidFee) {
        PayType lastPayType = payMethod;
        int marketType = lastPayType == null ? 0 : lastPayType.payType;
        int reChargeType = lastPayType != null ? lastPayType.chargeType : 0;
        payMethod = null;
        channelName = null;
        channel = null;
        reselecting = true;
        this.splitPaidFee = splitPaidFee;
        startCreateOrder(orderNo, userId, true, splitPaidFee, marketType, reChargeType);
    }

    @Override
    public void queryPayRecords() {
        CommonLog.d(TAG, "query pay records");
        getView().handleProgress(2, true);
        new GetKeyTaskAdapter(getContext(), taskManager, new UCashierRequestCallback<GetKeyTask.Result>() {
            @Override
            public void onSuccess(GetKeyTask.Result result) {
                CommonLog.d(TAG, "fetch key success");
                queryRecordsWithKey(result.mKeyId, result.mPubKey);
            }

            @Override
            public void onError(String errMsg, int errCode, GetKeyTask.Result data) {
                CommonLog.d(TAG, "fetch key failed desc : " + errMsg + " ; code : " + errCode);
                getView().handleProgress(2, false);
                getView().onLoaded();
            }

            @Override
            public void onComplete() {
                CommonLog.d(TAG, "fetch key complete");
            }

            @Override
            public void onStart() {
                CommonLog.d(TAG, "fetch key start");
            }
        }).start();
    }

    /**
     * First creation: openOrder false with no split-paid fee and no previous pay type.
     */
    private void createOrder(String orderNo, String userId) {
        startCreateOrder(orderNo, userId, false, 0L, 0, 0);
    }

    private void queryTradeResult(String queryUrl) {
        // The query result goes into onPayResult just like a result from a channel.
        new QueryTradeResultAdapter(getContext(), taskManager).queryTradeResult(queryUrl, new QueryTradeResultAdapter.QueryResultCallback() {
            @Override
            public void onResult(int code, String msg, String result) {
                CommonLog.d(TAG,
                        "query result complete, code: " + code + ", message: " + msg + ", result: " + result);
                CashierPresenter.this.onPayResult(code, msg, result);
            }
        });
    }
}
