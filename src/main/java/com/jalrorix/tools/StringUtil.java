package com.jalrorix.tools;

import android.text.TextUtils;

/** Empty checks of texts (null counts as empty). */
public class StringUtil {
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }
}
