/*
 * Holds one payment record, built either from a JSON object by parse or as a fixed sample by
 * create, and exposes it through read-only getters. The creation time is stamped locally at build
 * time rather than read from the input.
 */
package com.norlatix.sdk.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class PayRecord implements Serializable {

    private String mPayName;
    private String mPayTitle;
    private String mPayIconUrl;
    private long mPayAmount;
    private int mPayTime;
    private String mPayDesc;
    private int mCreateTime;

    public static PayRecord parse(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        // If any of the six keys is missing or has the wrong type, JSONObject throws and the catch
        // turns that into a null return, so callers get either a complete record or null.
        try {
            PayRecord pr = new PayRecord();
            pr.mPayName = jo.getString("payName");
            pr.mPayTitle = jo.getString("payTitle");
            pr.mPayIconUrl = jo.getString("payIconUrl");
            pr.mPayAmount = jo.getLong("payAmount");
            pr.mPayTime = jo.getInt("payTime");
            pr.mPayDesc = jo.getString("payDesc");
            // Current time in whole seconds, narrowed to int; this value is never taken from the
            // JSON.
            pr.mCreateTime = (int) (System.currentTimeMillis() / 1000);
            return pr;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 构造一条用于测试的示例记录。
     */
    public static PayRecord create() {
        // No icon URL is set here, so getPayIconUrl returns null for this sample.
        PayRecord pr = new PayRecord();
        pr.mPayName = "中国建设银行北京西二旗支行";
        pr.mPayTitle = "SampleUser";
        pr.mPayAmount = 199999;
        pr.mPayTime = (int) (System.currentTimeMillis() / 1000);
        pr.mPayDesc = "测试测试";
        pr.mCreateTime = (int) (System.currentTimeMillis() / 1000);
        return pr;
    }

    public long getPayAmount() {
        return mPayAmount;
    }

    public String getPayDesc() {
        return mPayDesc;
    }

    public String getPayIconUrl() {
        return mPayIconUrl;
    }

    public String getPayName() {
        return mPayName;
    }

    public int getPayTime() {
        return mPayTime;
    }

    public String getPayTitle() {
        return mPayTitle;
    }

}
