/*
 * Converts between durations, timestamps and display strings. Second or millisecond counts are
 * split into days, hours, minutes and seconds by integer division and remainder. Timestamps are
 * formatted or parsed through a fresh SimpleDateFormat on each call, and month lengths follow the
 * Gregorian leap rule. A semester flag is derived from the current date. No state is shared
 * between calls, so the methods can be called in any order.
 */
package com.brirafen.tools.utils

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale

/**
 * DateUtil
 */
object DateUtil {
    private const val yearMonthDayFormatter = "yyyy年MM月dd日"
    private const val yearMonthDayShortFormatter = "yyyy年M月d日"
    private const val yearMonthDayWithWeekFormatter = "yyyy年MM月dd日 EEEE"
    private const val yearMonthFormatter = "yyyy年MM月"
    private const val yearMonthShortFormatter = "yyyy年M月"

    /**
     * Pads values below 10 to two digits, so 7 becomes "07" while 12 and 123 are unchanged.
     */
    private fun addZeroPrefix(time: Int): String {
        if (time < 10) {
            return "0$time"
        }
        return time.toString()
    }

    /**
     * 格式化天数及小时
     *
     * @param longDate 秒数
     * @return 返回一个String的时间格式：xx天xx小时
     */
    fun formatDateDH(longDate: Long): String {
        // Minutes and seconds are dropped; for example, 90000 seconds is 25 hours, which gives
        // 1天1小时.
        val totalHours = longDate / 3600L
        val days = totalHours / 24L
        val hours = totalHours % 24L
        return "$days" + "天" + hours + "小时"
    }

    /**
     * 格式化小时分钟秒
     *
     * @param longDate 秒数
     * @return 返回一个String的时间格式：xx小时xx分xx秒
     */
    fun formatDateHMS(longDate: Long): String {
        // Hours are not folded into days, so 90061 seconds gives 25小时1分1秒.
        val hours =longDate / 3600L // 小时
        val leftSeconds = longDate % 3600L // 小时余下的秒数：总秒数%3600；
        return "$hours" + "小时" + leftSeconds / 60L + "分" + leftSeconds % 60L + "秒"
    }

    /**
     * 格式化当前时间
     *
     * @return 返回一个yyyyMMddHHmmss的时间格式
     */
    @JvmStatic
    fun formatCurrentTime(): String {
        return formatCurrentTime("yyyyMMddHHmmss")
    }

    /**
     * 格式化当前时间
     * @param pattern
     * @return
     */
    @JvmStatic
    fun formatCurrentTime(pattern: String): String {
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class. Locale.US
        // keeps the output independent of the device locale, and the default time zone applies.
        return SimpleDateFormat(pattern, Locale.US).format(Date())
    }

    /**
     * 格式化当前时间 年月日
     *
     */
    @JvmStatic
    fun formatCurrentTimeYMD(): String {
        return formatCurrentTime("yyyyMMdd")
    }

    /**
     * 格式化当前日期
     *
     * @return 返回一个yyyyMMddHHmmssSSS的日期格式
     */
    fun formatCurrentDate(): String {
        val time = Date()
        val sdf = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA)
        return sdf.format(time)
    }

    /**
     * 格式 年月日时分秒
     *
     * @param time 需要格式化的时间String
     * @return long
     * @Title parseTimeString
     */
    fun parseTimeString(time: String?): Long {
        return parseTimeString("yyyyMMddHHmmss", time)
    }

    /**
     * 格式 自定义年月日时分秒
     *
     * @param time 需要格式化的时间String
     * @return long
     * @Title parseTimeString
     */
    fun parseTimeString(pattern: String?, time: String?): Long {
        // A null or empty time, an unparsable string or an invalid pattern all return 0, which
        // cannot be told apart from the epoch itself.
        try {
            if (!TextUtils.isEmpty(time)) {
                return SimpleDateFormat(pattern, Locale.US).parse(time).time
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 获取指定年月的天数
     *
     * @param year  年
     * @param month 月
     * @return 天数
     */
    @JvmStatic
    fun monthDayCount(year: Int, month: Int): Int {
        // The month is 1-based here, unlike Calendar.MONTH. For February, 1900 gives 28 because it
        // is divisible by 100 but not by 400, while 2000 gives 29. Months outside 1 to 12 give 0.
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            2 -> if (year % 400 == 0 || year % 4 == 0 && year % 100 != 0) {
                29
            } else {
                28
            }
            else -> 0
        }
    }

    fun msFormatToString(ms: Long): String {
        val formatBuilder = StringBuilder()
        val mFormatter = Formatter(formatBuilder, Locale.getDefault())
        // Under an hour the result is m:ss; otherwise it is h:mm:ss with hours uncapped. For
        // example, 65000 ms gives "1:05" and 3661000 ms gives "1:01:01".
        val totalSeconds = ms / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        formatBuilder.setLength(0)
        return if (totalSeconds < 3600) {
            mFormatter.format("%1\$d:%2\$02d", minutes, seconds).toString()
        } else {
            mFormatter.format("%1\$d:%2\$02d:%3\$02d", hours, minutes, seconds).toString()
        }
    }

    fun msFormatToStringSecond(sceond: Long): String {
        val formatBuilder = StringBuilder()
        val mFormatter = Formatter(formatBuilder, Locale.getDefault())
        // Uses the same layout as msFormatToString, but the input is already in seconds, so 65
        // gives "1:05".
        val totalSeconds = sceond
        val seconds = sceond % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        formatBuilder.setLength(0)
        return if (totalSeconds < 3600) {
            mFormatter.format("%1\$d:%2\$02d", minutes, seconds).toString()
        } else {
            mFormatter.format("%1\$d:%2\$02d:%3\$02d", hours, minutes, seconds).toString()
        }
    }

    /**
     * 格式化为时:分:秒
     *
     * @param timeMillis 毫秒值
     * @return
     */
    fun getFormatTimeHMS(timeMillis: Long): String {
        val hour: Int
        val hourLeft: Int
        val minute: Int
        val second: Int
        val otherTimemillis = timeMillis / 1000
        // Hours are not wrapped at 24, so 90061000 ms becomes "25:01:01", and 100 hours or more
        // prints three digits.
        hour = (otherTimemillis / 3600).toInt()
        hourLeft = (otherTimemillis % 3600).toInt()
        minute = hourLeft / 60
        second = hourLeft % 60
        return addZeroPrefix(hour) + ":" + addZeroPrefix(minute) + ":" + addZeroPrefix(second)
    }

    /**
     * 三天及以上显示天数，否则显示时分秒
     *
     * @param timeMillis 毫秒值
     * @return
     */
    fun getFormatTimeHMS(timeMillis: Long, preTips: String): String {
        val day: Int
        val str: String
        val format: String
        val otherTimemillis = timeMillis / 1000
        // Three days is 259200 seconds. For example, 260000000 ms is 260000 s, which is day 3, so
        // preTips followed by "3天" is returned. Below three days, preTips is dropped and the
        // zero-padded hours:minutes:seconds form is used.
        day = (otherTimemillis / 86400).toInt()
        return if (day >= 3) {
            str = "%d天"
            format = String.format(preTips + str, day)
            format
        } else {
            getFormatTimeHMS(timeMillis)
        }
    }

    //判断学期
    val isNextSemester: Boolean
        get() {
            try {
                // Both bounds take the current year and default time zone from
                // Calendar.getInstance, then fix the month, day 10 and midnight. Only times
                // strictly between day 10 of Calendar.JANUARY and day 10 of Calendar.JULY count,
                // and an exception falls through to false.
                val now = Calendar.getInstance()
                val time = now.time
                val startCalendar = Calendar.getInstance()
                startCalendar[Calendar.MONTH] = Calendar.JANUARY
                startCalendar[Calendar.DAY_OF_MONTH] = 10
                startCalendar[Calendar.HOUR_OF_DAY] = 0
                startCalendar[Calendar.MINUTE] = 0
                startCalendar[Calendar.SECOND] = 0
                startCalendar[Calendar.MILLISECOND] = 0
                val startTimeValue = startCalendar.time
                val endCalendar = Calendar.getInstance()
                endCalendar[Calendar.MONTH] = Calendar.JULY
                endCalendar[Calendar.DAY_OF_MONTH] = 10
                endCalendar[Calendar.HOUR_OF_DAY] = 0
                endCalendar[Calendar.MINUTE] = 0
                endCalendar[Calendar.SECOND] = 0
                endCalendar[Calendar.MILLISECOND] = 0
                val endTimeValue = endCalendar.time
                if (endTimeValue.after(time) && time.after(startTimeValue)) {
                    LOG.d("${"isNextSemester:\u6839\u636E\u65F6\u95F4\u5224\u65AD\u5B66\u671F:"}\u4E0B\u5B66\u671F")
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LOG.d("${"isNextSemester:\u6839\u636E\u65F6\u95F4\u5224\u65AD\u5B66\u671F:"}\u4E0A\u5B66\u671F")
            return false
        }
}
