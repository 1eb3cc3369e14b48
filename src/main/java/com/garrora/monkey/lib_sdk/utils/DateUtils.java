/*
 * Static helpers that convert between epoch seconds, epoch milliseconds, strings and Date objects,
 * format durations for display and compare calendar days. Units differ by method:
 * convertTimeToFormat2, formatDate and secondToTime take seconds, while most of the others take
 * milliseconds. Day comparisons read Calendar day-of-year and year fields in the default time
 * zone. Several methods chain into one another: stringToLong calls stringToDate and then
 * dateToLong, and longToString calls dateToString. showNotice is the only method that keeps state,
 * which it persists through PSP.
 */
package com.garrora.monkey.lib_sdk.utils;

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

    private static final String DEFAULT_TIME = "HH:mm";
    /**
     * 默认时间格式
     */
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String DEFAULT_DATA = "yyyy-MM-dd";

    /**
     * Takes time as epoch seconds, matching the division of the current time by 1000. Example: a
     * time 150 seconds ago gives durTime 150 and "2分钟前", and 90000 seconds ago gives "1天前". A week
     * or more falls back to a yyyy-MM-dd date, and a future time (negative durTime) reaches the
     * last branch and shows "刚刚".
     */
    public static String convertTimeToFormat2(long time) {
        long curTime = System.currentTimeMillis() / 1000;
        long durTime = curTime - time;
        if (durTime < 60 && durTime >= 0) {
            return "刚刚";
        } else if (durTime >= 60 && durTime < 3600) {
            return durTime / 60 + "分钟前";
        } else if (durTime >= 3600 && durTime < 3600 * 24) {
            return durTime / 3600 + "小时前";
        } else if (durTime >= 3600 * 24 && durTime < 3600 * 24 * 7) {
            return durTime / 3600 / 24 + "天前";
        } else if (durTime >= 3600 * 24 * 7) {
            return formatDate(time);
        } else {
            return "刚刚";
        }
    }

    /**
     * Expects seconds and multiplies by 1000 because SimpleDateFormat formats a millisecond value;
     * the date is formatted in the default time zone.
     */
    public static String formatDate(long timeSeconds) {
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_DATA);
        return format.format(timeSeconds * 1000);
    }

    /**
     * 格式化
     *
     * @param timestamp
     * @return 当毫秒级时间戳返回毫秒级时间戳
     * 当秒级时间戳返回毫秒级时间戳
     */
    public static long formatTimestampLength(String timestamp) {
        long time = 0;
        if (TextUtils.isEmpty(timestamp)) {
            return time;
        }
        try {
            // The digit count decides the unit: a 10-digit value is taken as seconds and
            // multiplied by 1000, while 13 or more digits are taken as milliseconds. A string that
            // is not a number leaves time at 0, the same result as an empty string.
            if (timestamp.length() < 13) {
                //若是秒级时间戳转化为毫秒级时间戳
                time = Long.parseLong(timestamp) * 1000;
            } else {
                //若是毫秒级时间戳转化为毫秒级时间戳
                time = Long.parseLong(timestamp);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Takes milliseconds and drops any remainder below a second. Example: 3725000 ms is 3725 s,
     * giving 1:02:05; 65000 ms gives 1:05, since hours appear only from one hour up.
     */
    public static String generateSimpleTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return totalSeconds >= 3600 ? String.format("%01d:%01d:%02d", hours, minutes, seconds) : String
                .format("%01d:%02d", minutes, seconds);
    }

    /**
     * Uses the same split as generateSimpleTime but pads every part to two digits: 3725000 ms
     * gives 01:02:05 and 65000 ms gives 01:05.
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return totalSeconds >= 3600 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String
                .format("%02d:%02d", minutes, seconds);
    }

    /**
     * Takes epoch milliseconds; a date in the current calendar year leaves out the year, and any
     * other date includes it.
     */
    public static String getCreatDate(long date) {
        SimpleDateFormat format = null;
        if (inAYear(date)) {
            format = new SimpleDateFormat("MM月dd日");
        } else {
            format = new SimpleDateFormat("yyyy年MM月dd日");
        }

        return format.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getModifyTime() {
        long correntTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date crrtDate = new Date(correntTime);
        return sdf.format(crrtDate);
    }

    /**
     * Compares calendar years only, not a 365-day window: a date from last December and one in the
     * current January count as different years even though they are weeks apart.
     */
    public static boolean inAYear(long date) {
        Time t = new Time();
        t.set(date);
        int befrom = t.year;
        t.set(System.currentTimeMillis());
        int nowYear = t.year;
        return befrom == nowYear;
    }

    /**
     * Returns false when date2 is not strictly later, so equal timestamps do not count as the same
     * day here, unlike isSameDay. Because the gap is then under 24 hours, equal day-of-year
     * numbers can only mean the same calendar day, which is why the year is not compared.
     */
    public static boolean isInSameDay(long date1, long date2) {
        if (date2 <= date1) {
            return false;
        }
        if (date2 - date1 > 1000 * 60 * 60 * 24) {
            return false;
        }
        Calendar cl1 = Calendar.getInstance();
        cl1.setTimeInMillis(date1);
        int date1Day = cl1.get(Calendar.DAY_OF_YEAR);

        Calendar cl2 = Calendar.getInstance();
        cl2.setTimeInMillis(date2);
        int date2Day = cl2.get(Calendar.DAY_OF_YEAR);


        return date1Day == date2Day;
    }

    /**
     * @param before 较前一天的毫秒数
     * @param after  较后一天的毫秒数
     * @param num    大于的天数,对N+1日期的数据就返回True
     * @return
     */
    public static boolean isOverDayNum(long before, long after, int num) {
        // An after value that is not later than before counts as over the limit.
        if (after <= before) {
            return true;
        }
        Calendar cl1 = Calendar.getInstance();
        cl1.setTimeInMillis(before);
        int before_day = cl1.get(Calendar.DAY_OF_YEAR);

        Calendar cl2 = Calendar.getInstance();
        cl2.setTimeInMillis(after);
        int after_day = cl2.get(Calendar.DAY_OF_YEAR);


        // Counts calendar days, not 24-hour spans: the day-of-year difference is corrected by
        // adding the length of each year crossed. Example: before on day 364 of a 365-day year and
        // after on day 2 of the next year give 2 - 364 = -362, plus 365 = 3, so with num 2 the
        // result is true.
        int _days = after_day - before_day;
        while (cl1.get(Calendar.YEAR) < cl2.get(Calendar.YEAR)) {
            _days += cl1.getActualMaximum(Calendar.DAY_OF_YEAR);
            cl1.add(Calendar.YEAR, 1);
        }

        return _days <= num ? false : true;

    }

    /**
     * Unlike isInSameDay, a date2 that is not later than date1 returns true, and both day-of-year
     * and year must match.
     */
    public static boolean isSameDay(long date1, long date2) {
        if (date2 <= date1) {
            return true;
        }
        Calendar cl1 = Calendar.getInstance();
        cl1.setTimeInMillis(date1);
        int date1Day = cl1.get(Calendar.DAY_OF_YEAR);

        Calendar cl2 = Calendar.getInstance();
        cl2.setTimeInMillis(date2);
        int date2Day = cl2.get(Calendar.DAY_OF_YEAR);
        return date1Day == date2Day && cl1.get(Calendar.YEAR) == cl2.get(Calendar.YEAR);
    }


    /**
     * Takes seconds and always shows minutes and seconds, adding hours only when they are
     * non-zero: 3725 gives "用时：1时2分5秒" and 125 gives "用时：2分5秒".
     */
    public static String secondToTime(long second) {
        StringBuilder sb = new StringBuilder();
        sb.append("用时：");
        long hours = second / 3600;
        second = second - hours * 3600;
        long minutes = second / 60;
        second = second - minutes * 60;
        second = second % 60;
        if (hours != 0) {
            sb.append(hours + "时");
            sb.append(minutes + "分");
            sb.append(second + "秒");
        } else {
            sb.append(minutes + "分");
            sb.append(second + "秒");
        }
        return sb.toString();
    }

    private static final String NOTICE_DIALOG = "NOTICE_DIALOG";

    /**
     * Stores epoch seconds in PSP under NOTICE_DIALOG. The first call finds 0, saves the current
     * time and returns true. Later calls return true and save the new time only when more than
     * 86400 seconds have passed since the saved value, so the notice can show at most once in any
     * 24-hour span.
     */
    public static boolean showNotice() {
        long noticeTime = PSP.getInstance().getLong(NOTICE_DIALOG, 0);
        long currentTime = System.currentTimeMillis() / 1000;
        //现在时间比最后一次更新的时间久一天，返回true
        if (noticeTime == 0) {
            PSP.getInstance().put(NOTICE_DIALOG, currentTime);
            return true;
        }
        if (currentTime - noticeTime > 24 * 60 * 60) {
            PSP.getInstance().put(NOTICE_DIALOG, currentTime);
            return true;
        }

        return false;
    }

    public static long strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // Parsing with a ParsePosition returns null instead of throwing on bad input, and that
        // null becomes 0.
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        if (strtodate == null) {
            return 0;
        }
        return strtodate.getTime();
    }

    /**
     * 将字符串转为日期
     *
     * @param user_time
     * @return
     */
    public static Date stringToDate(String user_time, String format) throws ParseException {
        // Parse errors reach the caller as a ParseException; stringToLong catches them.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(user_time);
    }

    /**
     * 将字符串转为时间戳
     *
     * @param user_time
     * @return
     */
    public static long stringToLong(String user_time) {
        return stringToLong(user_time, DEFAULT_FORMAT);
    }

    /**
     * Takes milliseconds; hours are not padded and appear only when positive: 3725000 gives
     * 1:02:05 and 65000 gives 01:05.
     */
    public static String timeFormat(long outTime) {
        long time = outTime / 1000;
        long second = time % 60;
        long minute = (time / 60) % 60;
        long hourValue = time / 3600;

        StringBuilder builder = new StringBuilder();
        Formatter format = new Formatter(builder, Locale.getDefault());
        String formatValue = null;

        if (hourValue > 0) {
            format.format("%d:%02d:%02d", hourValue, minute, second);
        } else {
            format.format("%02d:%02d", minute, second);
        }
        formatValue = format.toString();
        return formatValue;
    }

    /**
     * 转换为小时分钟
     *
     * @param ms 接收的是毫秒数
     * @return
     */
    public static String transFormHourMinutes(long ms) {

        // The %2d pattern pads with a space, not a zero, and seconds are never shown: 3725000 ms
        // gives " 1时02分" and 65000 ms gives " 1分".
        int totalSeconds = (int) (ms / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return totalSeconds >= 3600 ? String.format("%2d时%02d分", hours, minutes) : String.format("%2d分", minutes);
    }

    /**
     * 转换为  *时*分*秒
     *
     * @param ms
     * @return
     */
    public static String transformTime(long ms) {
        // Picks one of three patterns by size, with each part space-padded: 3725000 ms gives " 1时
        // 2分 5秒", 65000 ms gives " 1分 5秒" and 5000 ms gives " 5秒".
        int totalSeconds = (int) (ms / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return totalSeconds >= 3600 ? String.format("%2d时%2d分%2d秒", hours, minutes, seconds) : totalSeconds >= 60 ? String.format("%2d分%2d秒", minutes, seconds) : String
                .format("%2d秒", seconds);
    }

    /**
     * 时间字符串转化为毫秒时间戳，解析失败时返回当前时间
     *
     * @param user_time
     * @param format    user_time对应format
     * @return
     */
    public static long stringToLong(String user_time, String format) {
        Date date = null;
        try {
            date = stringToDate(user_time, format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This branch runs both when parsing threw and when it returned null, so any failure
        // yields the current time in milliseconds.
        if (date == null) {
            //现在的时间
            date = new Date();
        }
        return dateToLong(date);
    }

    /**
     * 时间转换为毫秒时间戳
     *
     * @param date
     * @return
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }


    /**
     * 毫秒时间戳转换为字符串
     *
     * @param user_time
     * @param format    目标格式
     * @return
     */
    public static String longToString(long user_time, String format) {
        // Wraps the milliseconds in a Date and formats it in the default time zone through
        // dateToString.
        Date date = new Date(user_time);
        return dateToString(date, format);
    }

    /**
     * 时间转换为字符串
     *
     * @param date
     * @param format (例如"yyyy-MM-dd HH:mm:ss")
     * @return
     */
    public static String dateToString(Date date, String format) {
        // Creating a new formatter on each call means no SimpleDateFormat instance is shared
        // between threads.
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * @param before 较前一天的毫秒数
     * @param after  较后一天的毫秒数
     * @return
     */
    public static int days(long before, long after) {
        // Integer division truncates toward zero: 36 hours gives 1, and an after earlier than
        // before gives a negative count, such as -1 for -36 hours.
        long disMillis = after - before;
        long oneDayMillis = 24 * 60 * 60 * 1000;
        return (int) (disMillis / oneDayMillis);
    }

    /**
     * @return 20170403151120
     */
    public static String getFullDate2() {

        // Formats the current moment in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new Date());
    }

    /**
     * @return 2017-04-03 15:11:20.299
     */
    public static String getFullDateNormal() {
        // Formats the current moment like getFullDate2 but with separators and milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return format.format(new Date());
    }

    private static long lastQueryTime;
    private static final String FIRST_QUERY_TIME = "FirstQueryTime";
    private static final String HOTFIX_QUERY_COUNT = "hotfixQueryCount";
    private static final String HISTORY_GROW_PLAN = "history_grow_plan";
}
