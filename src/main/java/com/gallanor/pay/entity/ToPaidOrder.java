/*
 * Holds a list of trade numbers under the field name trade_no, kept by @Keep so name-based mapping
 * still finds it.
 */
package com.gallanor.pay.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ToPaidOrder {
    private List<String> trade_no;

    public List<String> getTrade_no() {
        return this.trade_no;
    }

    public void setTrade_no(List<String> trade_no) {
        this.trade_no = trade_no;
    }
}
