/*
 * Starts an offline POS payment by packing the caller's bundle into a PosPayInfo and opening
 * PosPayFragment once the pay action provides a host fragment. The fragment's outcome travels back
 * as the fragment result under the caller's request code. For that reason this channel keeps no
 * pay action and has nothing to release.
 */
package com.norlatix.channel.pos;

import android.app.Fragment;
import android.os.Bundle;

import com.norlatix.channel.CHANNEL;
import com.norlatix.channel.IChannel;
import com.norlatix.channel.IPayAction;
import com.norlatix.sdk.common.base.StepFragment;
import com.norlatix.sdk.common.utils.CommonLog;

public class PosChannel implements IChannel{
    private static final String TAG = "UPaySdk_Pos";

    private static void startPosPayFragment(final Bundle args,
                                            final int requestCode,
                             final Fragment fragment) {
        // Only a StepFragment can start the page for a result. Any other fragment is logged and no
        // page opens.
        if (fragment instanceof StepFragment) {
            ((StepFragment)fragment).startFragmentForResult(PosPayFragment.class,
                    args, requestCode, null);
        } else {
            CommonLog.d(TAG, "fragment invalid");
        }
    }

    @Override
    public void pay(String payPageUrl, IPayAction action, Bundle bundle) {
        // The bundle must not be null. Absent string keys read as null and absent numeric keys
        // read as 0, including the request code.
        CommonLog.d(TAG, "pay");
        // 回传结果时使用的code
        int requestCode = bundle.getInt("requestCode");
        String pageTitle = bundle.getString("fragmentTitle");
        String productName = bundle.getString("productName");
        String queryUrl = bundle.getString("chargeQueryUrl");
        String faqUrl = bundle.getString("faqUrl");
        String guideContent = bundle.getString("guideContent");
        String instruction = bundle.getString("operatingInstruction");
        long createTime = bundle.getLong("createTime");
        long remainingTime = bundle.getLong("remainingTime");
        long payFee = bundle.getLong("payFee");

        // payPageUrl fills the qrCode slot, so the page draws that URL as its QR code.
        final PosPayInfo payInfo = new PosPayInfo(pageTitle,
                productName, guideContent, instruction, payPageUrl,
                queryUrl, faqUrl, createTime, remainingTime, payFee);

        final Bundle args = new Bundle();
        args.putSerializable("payInfo", payInfo);

        action.start((Fragment fragment) -> startPosPayFragment(args, requestCode, fragment));
    }

    @Override
    public CHANNEL getChannel() {
        return CHANNEL.POS_OFFLINE_PAY;
    }

    @Override
    public String getResultCacheKey(String result) {
        // POS results offer no cache key.
        return null;
    }

    @Override
    public void release() {}

    @Override
    public void setPayAction(IPayAction action) {}
}
