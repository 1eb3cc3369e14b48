/*
 * Keeps the cashier UI's process-wide settings in static fields behind getters and setters: skin
 * colours, countdown visibility, expiry tip and help link, light, dark or auto mode, and which
 * digit font file to use. The class is never instantiated, so any caller reads the values last set
 * anywhere in the process. release puts them back to a starting state. setDigitFont turns the font
 * list built by UCashierFontInfo.parseArray into one of two bundled font file names.
 */
package com.norlatix.sdk.common.data;

import android.text.TextUtils;

import com.norlatix.sdk.common.utils.CommonLog;

import java.util.List;

/**
 * 收银台全局配置
 */
public final class UCashierConfig {
    private static final String TAG = UCashierConfig.class.getSimpleName();

    /**
     * 数字字体文件名, 按字体版本区分
     */
    private static final String DIGIT_FONT_V1 = "mitype_semi_bold.otf";
    /**
     * DIGIT_FONT_V2 is the starting choice and the value release restores.
     */
    private static final String DIGIT_FONT_V2 = "mitype_semi_bold2.otf";
    /**
     * A font entry must carry this name for setDigitFont to act on it; version "1.0" selects V1
     * and "2.0" selects V2.
     */
    private static final String DIGIT_FONT_NAME = "mitype_semi_bold";
    private static final String FONT_VERSION_CODE_1 = "1.0";
    private static final String FONT_VERSION_CODE_2 = "2.0";

    private static UCashierThemeInfo sThemeInfo;  // 换肤信息
    private static boolean sCountdownVisible = true; // 是否显示倒计时
    private static String sTimeoutTip = ""; // 订单过期提示语
    private static String sTimeoutFaqUrl; // 订单过期问题跳转链接
    private static UI_MODE sUiMode = UI_MODE.AUTO; // UI模式
    /**
     * Declared volatile, so a font chosen on one thread is visible to readers on other threads.
     */
    private static volatile String sDigitFontName = DIGIT_FONT_V2; // 数字字体文件名

    public enum UI_MODE {
        LIGHT, // light
        DARK, // dark
        AUTO // auto
    }

    private UCashierConfig() {
    }

    public static String getDigitFontName() {
        return sDigitFontName;
    }

    public static UCashierThemeInfo getThemeInfo() {
        return sThemeInfo;
    }

    public static String getTimeoutFaqUrl() {
        return sTimeoutFaqUrl;
    }

    public static String getTimeoutTip() {
        return sTimeoutTip;
    }

    public static UI_MODE getUiMode() {
        return sUiMode;
    }

    public static boolean isCountdownVisible() {
        return sCountdownVisible;
    }

    /**
     * Restores countdown visibility, AUTO mode and the V2 font, and sets theme, tip and link to
     * null.
     */
    public static void release() {
        CommonLog.d(TAG, "release called");
        sThemeInfo = null;
        sTimeoutTip = null;
        sTimeoutFaqUrl = null;
        sCountdownVisible = true;
        sUiMode = UI_MODE.AUTO;
        sDigitFontName = DIGIT_FONT_V2;
    }

    public static void setCountdownVisible(boolean visible) {
        sCountdownVisible = visible;
    }

    /**
     * Takes the first entry named mitype_semi_bold whose version is "1.0" or "2.0", then stops;
     * entries with other names or versions are skipped. For example, [(mitype_semi_bold, "3.0"),
     * (mitype_semi_bold, "1.0")] selects V1. A null or empty list, or no match, leaves the current
     * font unchanged.
     */
    public static void setDigitFont(List<UCashierFontInfo> fontsInfo) {
        if(fontsInfo == null || fontsInfo.isEmpty()) {
            return;
        }

        for(UCashierFontInfo info : fontsInfo) {
            // TextUtils.equals compares with null allowed, so an entry with a null name or version
            // simply fails to match.
            if(TextUtils.equals(DIGIT_FONT_NAME, info.getFontName())) {
                if(TextUtils.equals(FONT_VERSION_CODE_1, info.getFontVersion())) {
                    sDigitFontName = DIGIT_FONT_V1;
                    return;
                } else if(TextUtils.equals(FONT_VERSION_CODE_2, info.getFontVersion())) {
                    sDigitFontName = DIGIT_FONT_V2;
                    return;
                }
            }
        }
    }

    public static void setThemeInfo(UCashierThemeInfo themeInfo) {
        sThemeInfo = themeInfo;
    }

    public static void setTimeoutFaqUrl(String timeoutFaqUrl) {
        sTimeoutFaqUrl = timeoutFaqUrl;
    }

    public static void setTimeoutTip(String timeoutTip) {
        sTimeoutTip = timeoutTip;
    }

    /**
     * Every change is logged; the value is stored as given, including null.
     */
    public static void setUiMode(UI_MODE uiMode) {
        CommonLog.d(TAG, "setUiMode : " + uiMode);
        sUiMode = uiMode;
    }
}
