/*
 * Wraps one trade_status string, which noticeVerify in PayInterfaceUtils receives as its response
 * data.
 */
package com.gallanor.pay.entity;

import androidx.annotation.Keep;

@Keep
public class TradeStatus {
    private String trade_status;

    public String getTrade_status() {
        return this.trade_status;
    }

    public void setTrade_status(String trade_status) {
        this.trade_status = trade_status;
    }
}
