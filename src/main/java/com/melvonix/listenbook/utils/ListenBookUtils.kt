package com.melvonix.listenbook.utils

import java.text.SimpleDateFormat
import java.util.Date

object ListenBookUtils {

    /**
     * 定时关闭（时间格式  分 ： 秒） 如  00:29
     */
    fun timedCloseFormat(timeLeft:Long): String {
        // Uses the default time zone and drops hours, so 3,660,000 ms shows 01:00.
        val formatter2 = SimpleDateFormat("mm:ss")  //日期格式
        val date2 = Date()
        date2.time = timeLeft
        return formatter2.format(date2)
    }
}
