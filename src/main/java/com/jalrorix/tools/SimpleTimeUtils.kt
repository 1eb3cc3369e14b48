/*
 * Formats and parses time strings with SimpleDateFormat in Locale.US, making a new formatter on
 * each call. Each method catches any exception, prints its stack trace and returns a fallback: an
 * empty string, null or 0. parseTimeString goes through parseTimeDate, and videoDuration turns a
 * count of seconds into a minutes:seconds label.
 */
package com.jalrorix.tools

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SimpleTimeUtils {
    /**
     * 获取当前时间
     */
    fun currentTimeString(pattern: String? = "yyyy-MM-dd HH:mm:ss"): String {
        return try {
            SimpleDateFormat(pattern, Locale.US).format(Date())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 解析时间
     */
    fun parseTimeDate(pattern: String?, time: String?): Date? {
        try {
            // Null or empty time skips parsing and returns null.
            if (!TextUtils.isEmpty(time)) {
                return SimpleDateFormat(pattern, Locale.US).parse(time)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 解析时间
     */
    fun parseTimeLong(pattern: String?, time: String?): Long {
        try {
            if (!TextUtils.isEmpty(time)) {
                // A return of 0 covers empty input, a parse failure and the epoch alike.
                return SimpleDateFormat(pattern, Locale.US).parse(time).time
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 解析时间并转换样式
     */
    fun parseTimeString(
        time: String?,
        pattern: String = "yyyy-MM-dd HH:mm:ss",
        targetPattern: String = "MM月dd日"
    ): String {
        return try {
            // When parseTimeDate returns null, format throws, and the catch turns that into an
            // empty string.
            SimpleDateFormat(targetPattern, Locale.US).format(parseTimeDate(pattern, time))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取视频时长,分:秒
     */
    fun videoDuration(duration: Long): String {
        // Minutes are not capped at 60: 125 gives 02:05, and 3725 gives 62:05.
        val minute = duration / 60
        val minuteStr = if (minute < 10) "0$minute" else "$minute"
        val second = duration % 60
        val secondStr = if (second < 10) "0$second" else "$second"
        return "$minuteStr:$secondStr"
    }

}
