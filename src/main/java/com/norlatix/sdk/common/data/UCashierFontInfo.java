/*
 * Describes one named, versioned font and builds lists of them from a JSON array string, which
 * UCashierConfig.setDigitFont consumes. parse keeps an entry only when both fontName and
 * fontVersion are non-empty, and parseArray collects the kept entries in array order.
 */
package com.norlatix.sdk.common.data;

import android.text.TextUtils;

import com.norlatix.sdk.common.utils.CommonLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收银台设置的指定显示字体
 */
public final class UCashierFontInfo implements Serializable {
    private static final String TAG = UCashierFontInfo.class.getSimpleName();

    private static final String KEY_FONT_NAME = "fontName";
    private static final String KEY_FONT_VERSION = "fontVersion";

    private String mFontName;
    private String mFontVersion;

    public UCashierFontInfo(String fontName, String fontVersion) {
        mFontName = fontName;
        mFontVersion = fontVersion;
    }

    /**
     * optString yields "" for a missing key, so an object lacking either key, or holding an empty
     * value, gives null rather than a partial entry.
     */
    public static UCashierFontInfo parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        String fontName = obj.optString(KEY_FONT_NAME);
        String fontVersion = obj.optString(KEY_FONT_VERSION);
        if (!TextUtils.isEmpty(fontName) && !TextUtils.isEmpty(fontVersion)) {
            return new UCashierFontInfo(fontName, fontVersion);
        }
        return null;
    }

    /**
     * Never returns null; null or blank input gives an empty list. A JSON syntax error or a
     * non-object element is logged and ends the loop, and whatever was collected before it is
     * returned. For example, [{"fontName":"a","fontVersion":"1"}, 5] yields one entry.
     */
    public static List<UCashierFontInfo> parseArray(String fontsInfo) {
        List<UCashierFontInfo> fontsInfoList = new ArrayList<>();
        try {
            if(!TextUtils.isEmpty(fontsInfo)) {
                JSONArray arr = new JSONArray(fontsInfo);
                if (arr.length() > 0) {
                    UCashierFontInfo fontInfo;
                    for (int i = 0; i < arr.length(); ++i) {
                        fontInfo = parse(arr.getJSONObject(i));
                        // Objects that parse rejects are dropped without stopping the loop.
                        if (fontInfo != null) {
                            fontsInfoList.add(fontInfo);
                        }
                    }
                }
            }
        } catch (Exception e) {
            CommonLog.d(TAG, "parse fontsInfo failed", e);
        }
        return fontsInfoList;
    }

    public String getFontName() {
        return mFontName;
    }

    public String getFontVersion() {
        return mFontVersion;
    }
}
