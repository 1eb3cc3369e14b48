/*
 * Plain UnionPay channel: doPay opens UnionPayActivity with PAY_TYPE_UNION and no SE type, so the
 * activity calls startPay.
 */
package com.norlatix.channel.union;

import com.norlatix.channel.CHANNEL;

public class UnionChannel extends BaseUnionChannel {

    @Override
    public CHANNEL getChannel() {
        return CHANNEL.UNION_PAY;
    }

    @Override
    public void doPay(final String orderInfo) {
        startUnionPayActivity(orderInfo, null, UnionPayActivity.PAY_TYPE_UNION);
    }

}
