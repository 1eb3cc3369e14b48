/*
 * Turns the signed-in user's stored study-time records into today's total in milliseconds.
 */
package com.jalrorix.tools;

import android.content.Context;

import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class StudyTimeUtil {

    private StudyTimeUtil() {
    }

    /** Today's stored study time of the signed-in user, in milliseconds. */
    public static long getStudySeconds(Context context) {
        // Records are kept per user: the preference key joins the user id with the study type.
        LinkedHashMap<String, String> records = PreferenceUtil.getStudyTime(context, Utils.getUserId() + StudyTimeManager.TYPE_STUDY);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        Object seconds = records == null ? null : records.get(today);
        // The stored value is seconds and may be fractional, so "12.5" becomes 12500; a missing
        // map or day gives 0.
        return seconds == null ? 0 : (long) (Double.parseDouble(String.valueOf(seconds)) * 1000);
    }
}
