/*
 * Wraps a CreateTradeTask that sends order, user, fee, pay type, charge type and a
 * supported-pay-type list. start first signals onStart, then builds the complete pay-type list
 * from ChannelManager. When there is no NFC channel this happens immediately; otherwise it happens
 * inside the callback of that channel's prepare call, which reports whether NFC is available. The
 * list is narrowed by filterSupportPayTypes, placed in a SortedParameter and started through the
 * TaskManager. Success and error results reach the caller's callback through handleSuccess and
 * handleError.
 */
package com.norlatix.ucashier.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.channel.CHANNEL;
import com.norlatix.channel.ChannelManager;
import com.norlatix.channel.IChannel;
import com.norlatix.channel.IPrepareChannel;
import com.norlatix.sdk.common.base.TaskManager;
import com.norlatix.sdk.common.data.SortedParameter;
import com.norlatix.sdk.task.BaseUCashierTaskAdapter;
import com.norlatix.sdk.task.UCashierRequestCallback;
import com.norlatix.ucashier.task.CreateTradeTask;

import java.util.Arrays;

public class PayTypeRequestTask extends BaseUCashierTaskAdapter<CreateTradeTask, Void, CreateTradeTask.CreateTradeResult> {
    /**
     * Bundle key that carries ignoreNoCard into the NFC channel's prepare call.
     */
    private static final String IGNORE_NORLATIX_NO_CARD = "ignoreNorlatixNoCard";

    private UCashierRequestCallback<CreateTradeTask.CreateTradeResult> callback;

    private String order;
    private String userId;
    /**
     * Caller's comma-separated list of pay types; an empty value disables filtering.
     */
    private String supportPayTypes;
    private long payFee;
    private int payType;
    private int chargeType;
    private boolean ignoreNoCard;

    public PayTypeRequestTask(Context context, String order, String userId, String supportPayTypes, boolean ignoreNorlatixNoCard,
                              boolean simulatePay, long payFee, int payType, int chargeType, TaskManager manager,
                              UCashierRequestCallback<CreateTradeTask.CreateTradeResult> callback) {
        // simulatePay is handed only to the wrapped CreateTradeTask and is not stored here.
        super(context, manager, new CreateTradeTask(context, simulatePay));
        this.order = order;
        this.userId = userId;
        this.supportPayTypes = supportPayTypes;
        this.ignoreNoCard = ignoreNorlatixNoCard;
        this.payFee = payFee;
        this.payType = payType;
        this.chargeType = chargeType;
        this.callback = callback;
    }

    /**
     * Only choose the support pay type both in {@link #supportPayTypes} and which passed by parameter
     */
    private String filterSupportPayTypes(String completePayTypes) {
        // An empty caller list means no narrowing. Matching is by whole comma-separated entry,
        // so a substring of a longer name does not match. The output follows the order of
        // supportPayTypes, and it is empty when nothing matches.
        if (TextUtils.isEmpty(supportPayTypes)) {
            return completePayTypes;
        }

        // choose the support pay type both in supportPayTypes and completePayTypes
        String[] payTypeArray = supportPayTypes.split(",");
        // Example: supportPayTypes "b,a,x" and completePayTypes "a,b,c" append "b," and "a,", skip
        // x, and after trimming return "b,a".
        StringBuilder result = new StringBuilder();
        for(String type : payTypeArray) {
            if (Arrays.asList(completePayTypes.split(",")).contains(type)) {
                result.append(type).append(",");
            }
        }
        // The guard keeps an empty result from deleting out of an empty builder; it strips the
        // trailing comma only.
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }

    /**
     * The filtered list passed in is what gets sent, not the supportPayTypes field.
     */
    private void startTask(boolean async, String supportPayTypes) {
        SortedParameter sp = new SortedParameter();
        sp.add("order", order);
        sp.add("userId", userId);
        sp.add("supportPayTypes", supportPayTypes);
        sp.add("payFee", payFee);
        sp.add("payType", payType);
        sp.add("chargeType", chargeType);

        // Parameters must be set on the task before the manager starts it under mTaskId.
        mTask.setParams(sp);
        mManager.startTask(mTaskId, async);
    }

    @Override
    protected void onPreConnection() {

    }

    @Override
    protected void handleSuccess(CreateTradeTask.CreateTradeResult result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    protected void handleError(String errorMsg, int errorCode, CreateTradeTask.CreateTradeResult result) {
        if (callback != null) {
            callback.onError(errorMsg, errorCode, result);
        }
    }

    /**
     * onStart fires before any channel work, so the caller sees the start even when the request
     * itself waits on prepare.
     */
    @Override
    public void start(final boolean async) {
        if (callback != null) {
            callback.onStart();
        }

        IChannel channel = ChannelManager.get().getChannel(CHANNEL.NORLATIX_NFC);
        // Without an NFC channel, the complete list is read synchronously and the task starts at
        // once.
        if (channel == null) {
            startTask(async, filterSupportPayTypes(ChannelManager.get().getSupportChannel()));
            return;
        }

        // The NFC channel must implement IPrepareChannel for this cast to succeed.
        IPrepareChannel preparedChannel = (IPrepareChannel)channel;
        Bundle params = new Bundle();
        params.putBoolean(IGNORE_NORLATIX_NO_CARD, ignoreNoCard);
        // The task starts only when prepare invokes the callback, so when the request is sent
        // depends on the channel.
        preparedChannel.prepare(mContext.getApplicationContext(), params, new IPrepareChannel.Callback() {
            @Override
            public void call(boolean withNfc) {
                // withNfc selects which variant of the supported-channel list is used before
                // filtering.
                String completePayTypes = ChannelManager.get().getSupportChannel(withNfc);
                startTask(async, filterSupportPayTypes(completePayTypes));
            }
        });
    }
}
