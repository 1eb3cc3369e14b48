/*
 * Reads a bundled asset into a string and builds a user token from a numeric user id.
 */
package com.quavatec.os.app.baselib.utils

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object UtkUtils {

    fun getJson(context: Context): String {
        //将json数据变成字符串
        val stringBuilder = StringBuilder()
        // On IOException the stack trace is printed and whatever was read so far is returned,
        // possibly empty; readLine drops line breaks, so lines are joined without them.
        try {
            //获取assets资源管理器
            val assetManager = context.assets
            //通过管理器打开文件并读取
            BufferedReader(
                InputStreamReader(
                    assetManager.open("test.json")
                )
            ).use { bf ->
                var line = bf.readLine()
                while (line != null) {
                    stringBuilder.append(line)
                    line = bf.readLine()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    //utk生成规则 ： 用户id *7+12345689 异或 0x1343cb4
    @JvmStatic
    fun getUtk(userid: Long): String {
        // Ids 0 and -1 get the key with no value.
        if (userid == 0L || userid == -1L) {
            return "utk="
        }
        // Infix xor binds looser than * and +, so userid * 7 + 12345689 is computed first and then
        // xored; large ids wrap on Long overflow.
        return "utk=" + (userid * 7 + 12345689 xor 0x1343cb4)
    }

    @JvmStatic
    fun getUtkPost(userid: Long): String {
        if (userid == 0L || userid == -1L) {
            return ""
        }
        // Same value as getUtk without the prefix.
        return (userid * 7 + 12345689 xor 0x1343cb4).toString()
    }

}
