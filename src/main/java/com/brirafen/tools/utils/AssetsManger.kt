/*
 * Reads a text asset from the application's AssetManager into one String.
 */
package com.brirafen.tools.utils

import com.brirafen.tools.app.ActivityUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * assets文件管理
 */
object AssetsManger {
    /**
     * 打开assets下的文件
     *
     * @param assetsNamePath
     * 文件名称
     * @return 输出数据
     */
    @JvmStatic
    fun loadAssetsJson2String(assetsNamePath: String): String {
        val context = ActivityUtil.application
        val builder = StringBuilder()
        try {
            val assetManager = context.assets
            val bf =
                BufferedReader(InputStreamReader(assetManager.open(assetsNamePath)))
            bf.use {
                while (true) {
                    // readLine strips line terminators, so lines are joined with no separator; for
                    // example, "a" and "b" become "ab".
                    val line = bf.readLine() ?: break
                    builder.append(line)
                }
            }
        } catch (e: IOException) {
            // On an IOException the result is whatever was read before it, and it is empty if the
            // asset could not be opened.
            e.printStackTrace()
        }
        return builder.toString()
    }
}
