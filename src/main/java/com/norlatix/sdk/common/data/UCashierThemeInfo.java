/*
 * Holds the cashier skin colours: one ThemeInfo for day and one for night. Both are parsed from a
 * JSON object whose dayThemeInfo and nightThemeInfo members carry colour strings that
 * Color.parseColor accepts, such as "#RRGGBB". getInfo picks the set for the current mode. Either
 * set is null when its member is missing or any required colour fails to parse, so a caller must
 * check the result before reading colours. UCashierConfig stores the parsed result globally.
 */
package com.norlatix.sdk.common.data;

import android.graphics.Color;

import com.norlatix.sdk.common.utils.CommonLog;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 换肤信息
 */
public class UCashierThemeInfo implements Serializable {
    private static final String TAG = "UCashier_ThemeInfo"; // tag max length = 23

    private ThemeInfo mDay;
    private ThemeInfo mNight;

    /**
     * Null input gives null; otherwise an object is returned even when both sets failed and are
     * null.
     */
    public static UCashierThemeInfo parse(JSONObject obj) {
        UCashierThemeInfo info = new UCashierThemeInfo();
        if(obj == null) {
            return null;
        }

        // 日间模式参数
        info.mDay = ThemeInfo.parse(obj.optJSONObject("dayThemeInfo"));
        // 夜间模式参数
        info.mNight = ThemeInfo.parse(obj.optJSONObject("nightThemeInfo"));

        return info;
    }

    /**
     * 获取当前模式下的信息
     * @param isDark 是否为夜间模式
     * @return 对应模式下的参数
     */
    public ThemeInfo getInfo(boolean isDark) {
        return isDark ? mNight : mDay;
    }

    /**
     * 单一模式下的颜色参数
     */
    public static class ThemeInfo implements Serializable {
        /**
         * Value returned by getCheckedTermDetailTextColor when the optional detail colour was
         * absent or unparsable.
         */
        public static int INVALID_COLOR = -1;

        private int mOrderFeeColor;
        private int mRadioBtnBgColor;
        private int mBtnBgColor;
        private int mBtnTextColor;
        private int mTermSolidColorChecked; // 期数选择背景色 checked
        private int mTermStrokeColorChecked; // 期数选择边框色 checked
        private int mTermTextColorChecked; // 期数选择文字色 checked
        // 期数每期到账金额提示色(该字段为可选项, 解析失败时为 INVALID_COLOR)
        private int mTermDetailTextColorChecked = INVALID_COLOR;

        /**
         * Seven colours are required. A missing key (getString throws JSONException), a bad colour
         * string (parseColor throws IllegalArgumentException) or a null obj makes the outer catch
         * log and return null, so a half-filled set is never returned.
         */
        public static ThemeInfo parse(JSONObject obj) {
            try {
                ThemeInfo info = new ThemeInfo();
                // Each value is a packed ARGB int from Color.parseColor; for example, "#FF0000"
                // gives 0xFFFF0000.
                info.mOrderFeeColor = Color.parseColor(obj.getString("orderFeeColor"));
                info.mRadioBtnBgColor = Color.parseColor(obj.getString("radioBtnBgColor"));
                info.mBtnBgColor = Color.parseColor(obj.getString("btnBgColor"));
                info.mBtnTextColor = Color.parseColor(obj.getString("btnTxtColor"));
                // The JSON names differ from the field names: each instmnt* key feeds an mTerm*
                // field, with Frame mapping to stroke and Bg to solid.
                info.mTermStrokeColorChecked = Color.
                        parseColor(obj.getString("instmntSelectedFrameColor"));
                info.mTermSolidColorChecked = Color.
                        parseColor(obj.getString("instmntSelectedBgColor"));
                info.mTermTextColorChecked = Color.
                        parseColor(obj.getString("instmntSelectedTxtColor"));
                // The nested try lets the optional colour fail on its own. optString gives "" for
                // a missing key, parseColor rejects it, and the field keeps INVALID_COLOR while
                // the rest of the set is still returned.
                try {
                    info.mTermDetailTextColorChecked = Color.parseColor(obj.optString(
                            "instmntDetailSelectedTxtColor"));
                } catch (Exception e) {
                    // the detail text color is optional, so just ignore the error case
                    CommonLog.d(TAG, "parse instmntDetailSelectedTxtColor failed, ignore...");
                }
                return info;
            } catch (Exception e) {
                CommonLog.d(TAG, "parse colors failed", e);
                return null;
            }
        }

        public int getBtnBgColor() {
            return mBtnBgColor;
        }

        public int getBtnTxtColor() {
            return mBtnTextColor;
        }

        /**
         * May be INVALID_COLOR, so check the value before applying it.
         */
        public int getCheckedTermDetailTextColor() {
            return mTermDetailTextColorChecked;
        }

        public int getCheckedTermSolidColor() {
            return mTermSolidColorChecked;
        }

        public int getCheckedTermStrokeColor() {
            return mTermStrokeColorChecked;
        }

        public int getCheckedTermTextColor() {
            return mTermTextColorChecked;
        }

        public int getOrderFeeColor() {
            return mOrderFeeColor;
        }

        public int getRadioBtnBgColor() {
            return mRadioBtnBgColor;
        }
    }
}
