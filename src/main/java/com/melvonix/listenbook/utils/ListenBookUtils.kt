package com.melvonix.listenbook.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object ListenBookUtils {

    /**
     * 定时关闭（时间格式  分 ： 秒） 如  00:29
     */
    fun timedCloseFormat(timeLeft:Long): String {
        // Formats in UTC and shows total minutes, so 3,660,000 ms shows 61:00.
        val formatter2 = SimpleDateFormat("mm:ss")  //日期格式
        formatter2.timeZone = TimeZone.getTimeZone("UTC")
        val date2 = Date()
        date2.time = timeLeft
        return "%02d".format(timeLeft / 60000) + formatter2.format(date2).substring(2)
    }
}
