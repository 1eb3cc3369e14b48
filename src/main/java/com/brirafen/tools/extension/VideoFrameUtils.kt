/*
 * Extracts the first frame of a local video into a JPEG in the app cache and reports its path and
 * aspect ratio, and reads a file's extension from its name.
 */
package com.brirafen.tools.extension

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.brirafen.tools.app.ActivityUtil
import com.brirafen.tools.utils.Logger
import com.brirafen.tools.utils.StringUtil
import com.google.gson.JsonObject
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Every failure path returns the same empty JsonObject, so callers must check for the img_url key.
 */
fun File.getFirstFrame(): JsonObject{
    val file = this
    val mediaMetadataRetriever = MediaMetadataRetriever()
    val context = ActivityUtil.application
    val jsonObject = JsonObject()

    // The finally block below does not cover this early return, so the retriever is released here
    // by hand.
    if (!file.exists()) {
        mediaMetadataRetriever.release()
        context.showShotToast("文件不存在")
        Logger.d(file.absolutePath + " getFirstFrame 文件不存在！")
        return jsonObject
    }

    var bitmap: Bitmap? = null
    try {
        // 设置数据源（本地视频）
        mediaMetadataRetriever.setDataSource(file.path)
        bitmap = mediaMetadataRetriever.getFrameAtTime(0L) // 获取第一帧图像的Bitmap对象

        if(bitmap == null) {
            Logger.d(file.absolutePath + " getFirstFrame 获取视频缩略图失败")
            return jsonObject
        }

        // 将Bitmap转换为图片文件并存储到本地
        val folder = GregorianCalendar() // 或者指定一个日期
        // Names are to the second, so two frames saved in the same second overwrite one file.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        val formattedDate = simpleDateFormat.format(folder.getTime())


        val cacheDir = context.cacheDir.absolutePath
        val framePictureDirString = "$cacheDir/framePicture/"
        val framePictureDir: File = File(framePictureDirString)
        if (!framePictureDir.exists()) { //判断文件夹是否存在,如果不存在就创建文件夹
            framePictureDir.mkdirs()
        }
        val imageFile = File(framePictureDir, "$formattedDate.jpg") // 设置图片文件的路径和名称
        val outputStream: OutputStream = FileOutputStream(imageFile) // 打开输出流

        // 压缩图片（可以根据需要进行压缩）
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

        // 宽高比，保留三位小数
        val width: Float = bitmap.width * 1000 / bitmap.height / 1000.0f

        outputStream.flush() // 刷新输出流
        outputStream.close() // 关闭输出流

        jsonObject.addProperty("img_url", imageFile.absolutePath)
        jsonObject.addProperty("wh_ratio", width)

    } catch (e: Exception) {
        Logger.d(file.absolutePath + " getFirstFrame 保存图片失败！${e.message}")
        e.printStackTrace()
    } finally {
        // Runs on success and failure; the bitmap is recycled only after compress has written it.
        bitmap?.recycle()
        mediaMetadataRetriever.release() // 释放资源
    }

    return jsonObject
}

/**
 * 获取文件扩展名
 */
fun File.getFileExtension(): String {
    val file = this
    return if (StringUtil.stringIsNotEmpty(file.name)) {
        val index = file.name.lastIndexOf(".")
        // The result keeps the dot: "clip.mp4" gives ".mp4", and a name without a dot gives an
        // empty string.
        if (index < 0) "" else file.name.substring(index)
    } else ""
}
