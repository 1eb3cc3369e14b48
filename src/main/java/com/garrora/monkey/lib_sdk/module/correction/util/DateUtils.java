/*
 * Static helpers that convert between epoch seconds, epoch milliseconds, Date objects and
 * formatted strings, and build Chinese labels for relative times and durations. Most methods are
 * independent, and a few are layered: stringToLong(String) delegates to stringToLong(String,
 * String), which uses stringToDate and dateToLong, and longToString wraps dateToString. The only
 * state that lasts between calls is the last-shown timestamp that showNotice keeps in the PSP
 * store under NOTICE_DIALOG. Every call creates its own SimpleDateFormat, so no formatter is
 * shared between threads.
 */
package com.garrora.monkey.lib_sdk.module.correction.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.format.Time;

import com.garrora.monkey.lib_sdk.common.retrofit.request.PSP;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class DateUtils {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String DEFAULT_DATA = "yyyy-MM-dd";
    private static final String DEFAULT_TIME = "HH:mm";

    private static final String HISTORY_GROW_PLAN = "history_grow_plan";
    private static final String FIRST_QUERY_TIME = "FirstQueryTime";
    private static final String HOTFIX_QUERY_COUNT = "hotfixQueryCount";
    private static final String NOTICE_DIALOG = "NOTICE_DIALOG";


    /**
     * 时间转换
     */
    public static String convertTimeToFormat2(long second) {
        // The input is in epoch seconds, so the current time is reduced to seconds before the
        // difference is taken. For example, 90 s gives "1分钟前", 7200 s gives "2小时前" and 3 days
        // gives "3天前".
        long nowTime = System.currentTimeMillis();
        long nowSecond = nowTime / 1000;
        long secondDiff = nowSecond - second;
        if (secondDiff < 60 && secondDiff >= 0) {
            return "刚刚";
        } else if (secondDiff >= 60 && secondDiff < 3600) {
            return (secondDiff / 60) + "分钟前";
        } else if (secondDiff >= 3600 && secondDiff < 24 * 3600) {
            return (secondDiff / 3600) + "小时前";
        } else if (secondDiff >= 24 * 3600 && secondDiff < 24 * 3600 * 7) {
            long dayDiffer = secondDiff / 3600 / 24;
            return (dayDiffer) + "天前";
        } else if (secondDiff >= 24 * 3600 * 7) {
            // At seven days or more, the result is an absolute yyyy-MM-dd date instead of a
            // relative label.
            return formatDate(second);
        } else {
            // Only a negative difference, meaning a timestamp in the future, reaches this branch,
            // and it is shown as "刚刚".
            return "刚刚";
        }
    }

    public static String formatDate(long second) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DEFAULT_DATA);
        // The seconds are scaled to milliseconds because SimpleDateFormat formats millisecond
        // values.
        return simpleDateFormat.format(second * 1000);
    }

    /**
     * 10位转13位
     */
    public static long formatTimestampLength(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return 0L;
        }
        long result = 0L;
        try {
            // Any string shorter than 13 characters is treated as seconds and multiplied by 1000,
            // so "12345" gives 12345000. Strings of 13 or more characters are parsed unchanged. If
            // parsing fails, the method logs the error and returns 0.
            result = timestamp.length() < 13 ? Long.parseLong(timestamp) * 1000 : Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String generateSimpleTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Hours and minutes are not zero-padded, and only seconds are. For example, 3725000 ms
        // gives "1:02:05", and 65000 ms gives "1:05".
        return totalSeconds >= 3600 ? String.format("%01d:%01d:%02d", hours, minutes, seconds) :
                String.format("%01d:%02d", minutes, seconds);
    }

    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // This is the same split as generateSimpleTime, with every field padded to two digits. For
        // example, 3725000 ms gives "01:02:05", and 65000 ms gives "01:05".
        return totalSeconds >= 3600 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) :
                String.format("%02d:%02d", minutes, seconds);
    }

    public static String getCreatDate(long creatTime) {
        // The year is left out when the millisecond timestamp falls in the current calendar year.
        SimpleDateFormat dt = new SimpleDateFormat(inAYear(creatTime)
                ? "MM月dd日" : "yyyy年MM月dd日");
        return dt.format(creatTime);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getModifyTime(){
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return formatter.format(new Date(currentTime));
    }
    /**
     * This compares calendar years, not a 365-day window, so a time in late December counts as a
     * different year on the first of January.
     */
    public static boolean inAYear(long creatTime) {
        Time time = new Time();
        time.set(creatTime);
        int year = time.year;
        time.set(System.currentTimeMillis());
        return year == time.year;
    }

    /**
     * Compare two dates if is same day.
     *
     * @param curTime:current
     * @param lastTime:last
     * @return compared result
     */
    public static boolean isInSameDay(long curTime, long lastTime) {

        boolean result = false;

        // The result is true only when lastTime is later than curTime by no more than 24 hours and
        // both fall on the same DAY_OF_YEAR. Equal times return false.
        if (lastTime > curTime) {
            long difference = lastTime - curTime;

            if (difference <= 24 * 60 * 60 * 1000) {
                Calendar cal1 = Calendar.getInstance();
                cal1.setTimeInMillis(curTime);
                int day1 = cal1.get(Calendar.DAY_OF_YEAR);

                Calendar cal2 = Calendar.getInstance();
                cal2.setTimeInMillis(lastTime);
                int day2 = cal2.get(Calendar.DAY_OF_YEAR);

                if (day1 == day2) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * The default is true, so any lastTime that is not after curTime counts as the same day. Only
     * DAY_OF_YEAR is compared, and the year is not checked.
     */
    public static boolean isSameDay(long curTime, long lastTime) {
        boolean result = true;

        if (lastTime > curTime) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTimeInMillis(curTime);
            int day1 = cal1.get(Calendar.DAY_OF_YEAR);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTimeInMillis(lastTime);
            int day2 = cal2.get(Calendar.DAY_OF_YEAR);

            if (day1 != day2) {
                result = false;
            }
        }

        return result;
    }

    /**
     * The result is false only when lastTime is later and its day-of-year exceeds curTime's by at
     * most num. For example, days 10 and 12 with num 3 give 2 ≤ 3, so the result is false. Every
     * other case returns true.
     */
    public static boolean isOverDayNum(long curTime, long lastTime, int num) {
        boolean result = true;

        if (lastTime > curTime) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTimeInMillis(curTime);
            int day1 = cal1.get(Calendar.DAY_OF_YEAR);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTimeInMillis(lastTime);
            int day2 = cal2.get(Calendar.DAY_OF_YEAR);
            if (day2 - day1 <= num) {
                result = false;
            }
        }

        return result;
    }

    public static String secondToTime(long second) {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("用时：");
        long hours = second / 3600;
        second = second - hours * 3600;
        long mimute = second / 60;
        second = second - mimute * 60;
        long sceond = second % 60;
        // The hours part is shown only when it is non-zero. For example, 3725 s gives "用时：1时2分5秒",
        // and 125 s gives "用时：2分5秒".
        if (0 != hours) {
            stringBuilder.append(hours + "时");
            stringBuilder.append(mimute + "分");
            stringBuilder.append(sceond + "秒");
        } else {
            stringBuilder.append(mimute + "分");
            stringBuilder.append(sceond + "秒");
        }
        return stringBuilder.toString();
    }

    /**
     * The store holds epoch seconds, and a stored 0 means nothing has been saved yet. The method
     * returns true at most once per 86400 s and stamps the store again each time it does.
     */
    public static boolean showNotice() {
        long saveTimeInSecond = PSP.getInstance().getLong(NOTICE_DIALOG, 0);
        long nowTimeInSecond = System.currentTimeMillis() / 1000;

        if (saveTimeInSecond == 0) {
            PSP.getInstance().put(NOTICE_DIALOG, nowTimeInSecond);

            return true;

        } else {
            if ((nowTimeInSecond - saveTimeInSecond) > (24 * 60 * 60)) {
                PSP.getInstance().put(NOTICE_DIALOG, nowTimeInSecond);
                return true;
            }
        }
        return false;
    }


    public static long strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // The ParsePosition overload returns null instead of throwing, and that null is turned
        // into 0. This overload also accepts trailing text after a valid "yyyy-MM-dd HH:mm:ss"
        // prefix.
        Date strtodate = formatter.parse(strDate, pos);
        if (strtodate == null)
            return 0;
        return strtodate.getTime();
    }

    /**
     * Unlike strToDate, this method throws ParseException when the text cannot be parsed with the
     * given pattern.
     */
    public static Date stringToDate(String dateStr, String formatStr) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.parse(dateStr);
    }


    /**
     * 将字符串转为时间戳
     */
    public static long stringToLong(String date) {
        return stringToLong(date, DEFAULT_FORMAT);
    }

    /**
     * 毫秒时长转字符串
     */
    public static String timeFormat(long time) {
        // The milliseconds are reduced to seconds first. From that point on, minute holds the
        // seconds part and hour holds the minutes part. For example, 3725000 gives "1:02:05", and
        // 65000 gives "01:05".
        time = time / 1000;
        long minute = time % 60;
        long hour = (time / 60) % 60;
        long hours = time / (60 * 60);
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(hour), Long.valueOf(minute)}).toString();
        } else {
            return formatter.format("%02d:%02d", new Object[]{Long.valueOf(hour), Long.valueOf(minute)}).toString();
        }
    }

    public static String transFormHourMinutes(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // %2d pads with a leading space, and seconds are dropped. For example, 3725000 ms gives "
        // 1时02分", and 125000 ms gives " 2分".
        return totalSeconds >= 3600 ? String.format("%2d时%02d分", hours, minutes) :
                String.format("%2d分", minutes);
    }

    public static String transformTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Each field is space-padded to width 2, and the larger units are left out when they are
        // zero. For example, 3725000 ms gives " 1时 2分 5秒", 65000 gives " 1分 5秒", and 5000 gives "
        // 5秒".
        return totalSeconds >= 3600 ? String.format("%2d时%2d分%2d秒", hours, minutes, seconds) :
                totalSeconds >= 60 ? String.format("%2d分%2d秒", minutes, seconds) :
                        String.format("%2d秒", seconds);
    }

    /**
     * 将字符串转为时间戳
     */
    public static long stringToLong(String strTime, String formatType) {
        Date date = null;
        try {
            date = stringToDate(strTime, formatType);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When parsing fails, the result falls back to the current time instead of 0. Callers
        // therefore cannot tell bad input apart from "now".
        if (date == null) {
            date = new Date();
        }
        return dateToLong(date);
    }

    /**
     * 将Date转为时间戳
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 将Date类型转为指定格式的字符串
     */
    public static String dateToString(Date date, String formatType) {
        return new SimpleDateFormat(formatType).format(date);
    }

    /**
     * 获取两个日期的差值
     */
    public static int days(long startTime, long endTime) {
        // Integer division truncates, so 36 hours gives 1. An endTime earlier than startTime gives
        // a negative count.
        long days = (endTime - startTime) / (1000 * 60 * 60 * 24);
        return (int) days;
    }

    public static String longToString(long timeStamp, String formatType) {

        return dateToString(new Date(timeStamp), formatType);
    }


}
