/*
 * Reports CHANNEL.UNION_PAY_EBANK but pays exactly like UnionChannel: PAY_TYPE_UNION, a null SE
 * type, and startPay in UnionPayActivity.
 */
package com.norlatix.channel.union;

import com.norlatix.channel.CHANNEL;

public class UnionEbankChannel extends BaseUnionChannel{
    @Override
    public CHANNEL getChannel() {
        return CHANNEL.UNION_PAY_EBANK;
    }

    @Override
    public void doPay(final String orderInfo) {
        startUnionPayActivity(orderInfo, null, UnionPayActivity.PAY_TYPE_UNION);
    }
}
