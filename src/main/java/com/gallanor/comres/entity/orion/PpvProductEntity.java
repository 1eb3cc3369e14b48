/*
 * Describes one purchasable pay-per-use product as Gson parses it from JSON, with separate Android
 * and Apple prices and button texts. Gson writes the fields directly, so String fields may stay
 * null after parsing. The getters and setters both turn null into an empty string, while numeric
 * fields pass through with 0 as the default for missing keys.
 */
package com.gallanor.comres.entity.orion;

import com.google.gson.annotations.SerializedName;

/**
 * 商品信息
 */
public class PpvProductEntity {

    /**
     * 购物充能次数
     */
    @SerializedName("amount")
    private int amount;

    /**
     * 安卓购买按钮文字
     */
    @SerializedName("android_buy_btn_text")
    private String androidBuyBtnText;

    /**
     * 安卓价格
     */
    @SerializedName("android_price")
    private double androidPrice;

    /**
     * 苹果价格
     */
    @SerializedName("apple_price")
    private double applePrice;

    /**
     * 苹果产品ID
     */
    @SerializedName("apple_product_id")
    private String appleProductId;

    /**
     * 创建时间
     */
    @SerializedName("create_time")
    private int createTime;

    /**
     * 商品ID
     */
    @SerializedName("id")
    private String id;

    /**
     * ios购买按钮文字
     */
    @SerializedName("ios_buy_btn_text")
    private String iosBuyBtnText;

    /**
     * 商品名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 产品码
     */
    @SerializedName("product_code")
    private String productCode;

    /**
     * 备注
     */
    @SerializedName("remark")
    private String remark;

    /**
     * 更新时间
     */
    @SerializedName("update_time")
    private int updateTime;

    /**
     * Number of uses the product adds; 0 if the amount key is missing.
     */
    public int getAmount() {
        return amount;
    }

    /**
     * Returns "" rather than null so callers can use the text without a null check, for example
     * when android_buy_btn_text is absent from the JSON.
     */
    public String getAndroidBuyBtnText() {
        return androidBuyBtnText == null ? "" : androidBuyBtnText;
    }

    /**
     * Prices are kept as double exactly as parsed; no rounding or currency handling happens here.
     */
    public double getAndroidPrice() {
        return androidPrice;
    }

    public double getApplePrice() {
        return applePrice;
    }

    public String getAppleProductId() {
        return appleProductId == null ? "" : appleProductId;
    }

    /**
     * createTime and updateTime are plain ints copied from the JSON without conversion.
     */
    public int getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getIosBuyBtnText() {
        return iosBuyBtnText == null ? "" : iosBuyBtnText;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getProductCode() {
        return productCode == null ? "" : productCode;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Setters store "" for null, so a field set through them is never null. Fields filled by Gson
     * skip this step, which is why the getters repeat the check.
     */
    public void setAndroidBuyBtnText(String androidBuyBtnText) {
        this.androidBuyBtnText = androidBuyBtnText == null ? "" : androidBuyBtnText;
    }

    public void setAndroidPrice(double androidPrice) {
        this.androidPrice = androidPrice;
    }

    public void setApplePrice(double applePrice) {
        this.applePrice = applePrice;
    }

    public void setAppleProductId(String appleProductId) {
        this.appleProductId = appleProductId == null ? "" : appleProductId;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public void setIosBuyBtnText(String iosBuyBtnText) {
        this.iosBuyBtnText = iosBuyBtnText == null ? "" : iosBuyBtnText;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode == null ? "" : productCode;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? "" : remark;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Reads the raw fields instead of the getters, so a string Gson left null prints as null
        // here even though its getter returns an empty string.
        return "PpvProductEntity{" +
                "amount=" + amount +
                ", androidBuyBtnText='" + androidBuyBtnText + '\'' +
                ", androidPrice=" + androidPrice +
                ", applePrice=" + applePrice +
                ", appleProductId='" + appleProductId + '\'' +
                ", createTime=" + createTime +
                ", id='" + id + '\'' +
                ", iosBuyBtnText='" + iosBuyBtnText + '\'' +
                ", name='" + name + '\'' +
                ", productCode='" + productCode + '\'' +
                ", remark='" + remark + '\'' +
                ", updateTime=" + updateTime +
                '}';
    }
}
