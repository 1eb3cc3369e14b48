/*
 * Holds the fields of a payment order as plain strings, each with a getter and setter that read or
 * write it with no checks or conversion. @Keep stops code shrinking from removing or renaming the
 * class and its members, so mapping that finds fields or accessors by name keeps working.
 */
package com.gallanor.pay.entity;

import androidx.annotation.Keep;

@Keep
public class OrderBean {
    /**
     * Timestamps are strings too, so no format is enforced and nothing checks that createTime
     * comes before expireTime.
     */
    private String createTime;

    private String currency;

    private String expireTime;

    private String extraInfo;

    private String inputCharset;

    private String notifyUrl;

    private String orderDesc;

    private String outOrderId;

    private String partnerId;

    private String payMethod;

    private String payType;

    private String productName;

    private String service;

    /**
     * Stored and returned unchanged; nothing in this class computes it or checks it against the
     * other fields.
     */
    private String sign;

    /**
     * Held as text, so whatever amount format the caller sets is kept as is; no arithmetic or
     * range check happens here.
     */
    private String totalFee;

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getExpireTime() {
        return this.expireTime;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public String getInputCharset() {
        return this.inputCharset;
    }

    public String getNotifyUrl() {
        return this.notifyUrl;
    }

    public String getOrderDesc() {
        return this.orderDesc;
    }

    public String getOutOrderId() {
        return this.outOrderId;
    }

    public String getPartnerId() {
        return this.partnerId;
    }

    public String getPayMethod() {
        return this.payMethod;
    }

    public String getPayType() {
        return this.payType;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getService() {
        return this.service;
    }

    public String getSign() {
        return this.sign;
    }

    public String getTotalFee() {
        return this.totalFee;
    }

    /**
     * Setters accept null or empty strings, and each getter returns null until its setter has run.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setInputCharset(String inputCharset) {
        this.inputCharset = inputCharset;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }
}
