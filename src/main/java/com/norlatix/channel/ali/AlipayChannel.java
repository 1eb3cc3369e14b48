/*
 * Reports itself as the ALIPAY channel and inherits all else from BaseAlipayChannel.
 */
package com.norlatix.channel.ali;

import com.norlatix.channel.CHANNEL;

public class AlipayChannel extends BaseAlipayChannel {
    @Override
    public CHANNEL getChannel() {
        return CHANNEL.ALIPAY;
    }
}
