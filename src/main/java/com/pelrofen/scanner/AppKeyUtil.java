package com.pelrofen.scanner;

import android.text.TextUtils;

public class AppKeyUtil {

    /**
     * Reads the expiry date (yyyyMMdd) that the key carries in hex, before its last '-' or at
     * characters 20 to 24. Null when the date is implausible, "error" when it can't be read.
     */
    public static String getExpireDate(String key) {
        if (TextUtils.isEmpty(key)) {
            return "error";
        }
        try {
            int dashIndex = key.lastIndexOf('-');
            int date = Integer.parseInt(dashIndex > 0 ? key.substring(dashIndex - 6, dashIndex - 1)
                    : key.substring(20, 25), 16) + 20002000;
            return date >= 20150000 ? "" + date : null;
        } catch (NumberFormatException e) {
            return "error";
        }
    }
}
