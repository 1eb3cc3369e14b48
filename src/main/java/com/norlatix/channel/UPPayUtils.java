/*
 * Checks whether a channel, given by sender name and seType, matches the single fixed pair of
 * constants below. It also decides whether an error returned for that channel still leaves the
 * channel counted as available. availableOnError combines the pair check with the
 * error-description and error-code checks.
 */
package com.norlatix.channel;

import android.text.TextUtils;

/**
 * some constrants for our Norlatix in UCashier
 */

public class UPPayUtils {
    public static final String UPPAY_SETYPE = "25";
    public static final String UPPAY_SENAME = "Mi Pay";
    public static final String ERROR_CODE_NO_NORLATIX_CARD = "02";

    // 经营号过滤，对应正常错误码
    public static final String ERROR_DESC_UNLOGIN = "[ 304 ]";// 未登录
    public static final String ERROR_DESC_SEARCH_PHONE_CLOSE = "[ 305 ]";// Find Phone未开启
    public static final String ERROR_DESC_NFC_CLOSE = "[ 307 ]";// NFC未开启
    public static final String ERROR_DESC_SETTINGS_NORLATIX_DEFAULT = "[ 308 ]";// Mi Pay不是默认卡

    /**
     * 判断是否需要忽略错误描述的经营号类型
     */
    public static boolean isIgnoreErrorDesc(String errDesc) {
        // The comparison is exact with TextUtils.equals, so spacing and brackets must match: "[
        // 307 ]" is ignored but "[307]" is not. A null description returns false.
        if (TextUtils.equals(ERROR_DESC_UNLOGIN, errDesc)
                || TextUtils.equals(ERROR_DESC_SEARCH_PHONE_CLOSE, errDesc)
                || TextUtils.equals(ERROR_DESC_NFC_CLOSE, errDesc)
                || TextUtils.equals(ERROR_DESC_SETTINGS_NORLATIX_DEFAULT, errDesc)) {
            return true;
        }
        return false;
    }

    /**
     * provide bank that Mi Pay available
     */
    public static boolean available(String senderName, String seType) {
        return TextUtils.equals(senderName, UPPAY_SENAME)
                && TextUtils.equals(seType, UPPAY_SETYPE);
    }

    /**
     * if available, return true, else return false
     */
    public static boolean availableOnError(String senderName, String seType, String errCode, String errDesc) {
        if (!available(senderName, seType)) {
            return false;
        }

        // Example: a matching sender and type with code "02" and any description gives true. With
        // code "01" and description "[ 999 ]" it gives false.
        return isIgnoreErrorDesc(errDesc) || isNoCardError(errCode);
    }

    public static boolean isNoCardError(String errCode) {
        return TextUtils.equals(errCode, ERROR_CODE_NO_NORLATIX_CARD);
    }
}
