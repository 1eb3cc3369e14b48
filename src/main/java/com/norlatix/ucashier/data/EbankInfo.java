/*
 * Describes one online bank entry parsed from JSON. UnionEbankPayType keeps only entries whose
 * English abbreviation matches a reported direct app. The checked flag starts from the server
 * value and can change later through setChecked; every other field is fixed after parse.
 */
package com.norlatix.ucashier.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EbankInfo implements Serializable {

    private String ebankName; // 银行名称
    private String ebankEnAbbr; // 银行英文缩写（工商银行：“ICBC”）
    private String payIconUrl; // 银行卡图标链接
    private String suffixIconUrl; // 银行卡右侧图标
    private String showMsg; // 文案信息
    private boolean checked; // 是否选中了此银行
    private boolean available; // 是否可用
    private boolean recommend; // 是否推荐
    private int priority; // 序号

    public static EbankInfo parse(JSONObject json) throws JSONException {
        if (null == json) {
            return null;
        }

        EbankInfo banklist = new EbankInfo();

        // Name, abbreviation, icon URL, the three flags and priority are required. One missing key
        // throws JSONException, which propagates through UnionEbankPayType.parse and fails the
        // whole order parse.
        banklist.ebankName = json.getString("ebankName");
        banklist.ebankEnAbbr = json.getString("ebankEnAbbr");
        banklist.payIconUrl = json.getString("payIconUrl");
        banklist.suffixIconUrl = json.optString("suffixIconUrl");
        banklist.showMsg = json.optString("showMsg");
        banklist.checked = json.getBoolean("checked");
        banklist.available = json.getBoolean("available");
        banklist.recommend = json.getBoolean("recommend");
        // priority is stored as given, and nothing in this class sorts by it.
        banklist.priority = json.getInt("priority");

        return banklist;
    }

    public String getEbankName() {
        return ebankName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getEbankEnAbbr() {
        return ebankEnAbbr;
    }

    public String getPayIconUrl() {
        return payIconUrl;
    }

    public int getPriority() {
        return priority;
    }

    public String getSuffixIconUrl() {
        return suffixIconUrl;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isRecommend() {
        return recommend;
    }

}
