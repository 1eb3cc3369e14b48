/*
 * Formats a millisecond timestamp, or a "yyyy-MM-dd HH:mm:ss" string, as a Chinese label relative
 * to the current date. The labels are "今天" for today, "昨天" for yesterday, a month-day date for the
 * current year, and a full date for other years. The string overloads parse through
 * DateUtils.stringToLong, so text that cannot be parsed is formatted as the current time, which
 * gives "今天".
 */
package com.garrora.monkey.lib_sdk.module.correction.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * 根据时间戳格式化时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatStringData(long data) {
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        cal.setTimeInMillis(data);
        int yearDiff = now.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
        String time;
        // A timestamp from an earlier year always gets the full date. As a result, the last day of
        // December, viewed on the first of January, is not labelled "昨天".
        if (yearDiff > 0) {
            time = new SimpleDateFormat("yyyy年 MM月dd日").format(new Date(data));
            return time;
        } else if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
            int dayDiff = now.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR);
            if (dayDiff == 1) {
                time = "昨天 " + new SimpleDateFormat("HH:mm").format(new Date(data));
            } else if (now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
                time = "今天 " + new SimpleDateFormat("HH:mm").format(new Date(data));
            } else {
                // Other days in the current year, including future ones, use month and day only.
                time = new SimpleDateFormat("MM月dd日").format(new Date(data));
            }
        } else {
            // Only timestamps from a later year reach this branch.
            time = new SimpleDateFormat("yyyy年 MM月dd日").format(new Date(data));
        }
        return time;
    }

    public static String formatStringData(String data) {
        return formatStringData(data, true, true);
    }

    /**
     * 根据时间字符串 格式化时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatStringData(String data, boolean isFullMonthName, boolean isShowDays) {
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        // Parse failures become the current time, which leads to the "今天" label.
        long dataa = DateUtils.stringToLong(data, "yyyy-MM-dd HH:mm:ss");
        cal.setTimeInMillis(dataa);
        int yearDiff = now.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
        String time;
        // When isShowDays is false, the unpadded patterns are used. For example, the fifth of
        // March gives "3月5日" instead of "03月05日".
        String fullYearDate = isShowDays?"yyyy年 MM月dd日":"yyyy年 M月d日";
        String monthDayDate = isShowDays?"MM月dd日":"M月d日";

        if (yearDiff > 0) {
            time = new SimpleDateFormat(fullYearDate).format(new Date(dataa));
            return time;
        } else if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
            int dayDiff = now.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR);
            // isFullMonthName only decides whether yesterday gets the "昨天" label. When it is
            // false, yesterday falls through to the month-day date.
            if (dayDiff == 1 && isFullMonthName) {
                time = "昨天";
            } else if (now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
                time = "今天";
            } else {
                if (!isShowDays) {
                    monthDayDate = "M月d日";
                }else {
                    monthDayDate =  "MM月dd日";
                }
                time = new SimpleDateFormat(monthDayDate).format(new Date(dataa));
            }
        } else {
            time = new SimpleDateFormat(fullYearDate).format(new Date(dataa));
        }
        return time;
    }
}
