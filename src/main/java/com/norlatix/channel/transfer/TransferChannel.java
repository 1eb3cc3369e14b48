/*
 * Wire-transfer payment channel. pay reads the request Bundle, parses "payInfo" into bank account
 * details and drops the request if anything required is missing. It then asks the pay action to
 * start. The pay action's callback opens TransferPayFragment for a result from the fragment it
 * supplies. setPayAction and release do nothing, and no result cache key is offered.
 */
package com.norlatix.channel.transfer;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.channel.CHANNEL;
import com.norlatix.channel.IChannel;
import com.norlatix.channel.IPayAction;
import com.norlatix.channel.transfer.data.TransferBankAccountInfo;
import com.norlatix.sdk.common.base.StepFragment;
import com.norlatix.sdk.common.utils.CommonLog;

/**
 * 转账打款渠道
 */
public class TransferChannel implements IChannel {
    private static final String TAG = "UPaySdk_Transfer";



    /**
     * Only a StepFragment can start the transfer screen. Any other fragment is logged and nothing
     * opens.
     */
    private static void startPayFragment(Bundle args, int requestCode, Fragment fragment) {
        if (fragment instanceof StepFragment) {
            ((StepFragment) fragment).startFragmentForResult(TransferPayFragment.class, args,
                    requestCode, null);
        } else {
            CommonLog.d("UPaySdk_Transfer", "fragment invalid");
        }
    }

    @Override
    public CHANNEL getChannel() {
        return CHANNEL.WIRE_TRANSFER;
    }

    @Override
    public void setPayAction(IPayAction payAction) {

    }

    @Override
    public void pay(String fragmentId, IPayAction payAction, Bundle data) {
        CommonLog.d("UPaySdk_Transfer", "pay");
        // getInt yields 0 when "requestCode" is absent, which the check below rejects.
        int requestCode = data.getInt("requestCode");
        String faqUrl = data.getString("faqUrl");
        String payInfo = data.getString("payInfo");
        String tradeId = data.getString("tradeId");
        String fragmentTitle = data.getString("fragmentTitle");

        TransferBankAccountInfo transferBankAccountInfo = TransferBankAccountInfo
                .parse(payInfo);
        // The request is dropped silently if any of these holds: unparseable payInfo, an empty FAQ
        // URL or trade ID, or a request code of zero or less. fragmentTitle may be null.
        if (transferBankAccountInfo == null || TextUtils.isEmpty(faqUrl) || TextUtils
                .isEmpty(tradeId) || requestCode <= 0) {
            CommonLog.d("UPaySdk_Transfer", "invalid data");
            return; // 异常数据
        }

        Bundle args = new Bundle();
        args.putSerializable("transferData", transferBankAccountInfo);
        args.putString("faqUrl", faqUrl);
        args.putString("tradeId", tradeId);
        args.putString("fragmentTitle", fragmentTitle);
        // args and requestCode are captured by the lambda. The screen opens only when payAction
        // calls back with a fragment.
        payAction.start((fragment) -> {
            startPayFragment(args, requestCode, fragment);
        });
    }

    @Override
    public String getResultCacheKey(String fragmentId) {
        // Returns null: this channel has no cached result key.
        return null;
    }

    @Override
    public void release() {

    }
}
