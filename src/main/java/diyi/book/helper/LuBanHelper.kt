/*
 * Photo file helpers: uploading an image to OSS under a generated name, rotating a bitmap in
 * quarter turns, writing a bitmap as JPEG, and compressing images with Luban into PhotoConfig's
 * zip directory. ossSendImage reports back through OssSendListener on the main thread.
 * zipAlreadyImage calls its callback once, after every file has finished, while zipImg blocks and
 * returns the compressed path.
 */
package diyi.book.helper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.text.TextUtils

import com.brirafen.tools.app.ActivityUtil
import com.brirafen.tools.utils.Logger

import core.oss.refactor.OssUploadRefactorUtil

import diyi.book.clockIN.PhotoConfig
import diyi.book.listener.OssSendListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID

import jalrorix.commonlib.model.OssModuleUploadRefactorBaseModel

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import top.zibin.luban.OnRenameListener

object LuBanHelper {
    /**
     * Reads only the image header, so no pixels are allocated. png and jpeg are mapped to short
     * extensions. Any other type keeps only the part after the slash; null when decoding fails
     * is returned as it is.
     */
    private fun guessMimeType(filePath: String?): String? {
        var type: String? = null
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            type = options.outMimeType
            if ("image/png" == type) {
                type = "png"
            } else if ("image/jpeg" == type) {
                type = "jpeg"
            } else if (type != null) {
                // For example, image/webp becomes webp.
                type = type.substringAfterLast('/')
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return type
    }

    @SuppressLint("CheckResult")
    fun ossSendImage(
        path: String,
        context: Context,
        listener: OssSendListener,
        question: String? = null,
        isClockIn: Boolean = false
    ) {
        var format = guessMimeType(path)
        // A type that could not be read falls back to jpeg, so the generated name always has an
        // extension.
        if (TextUtils.isEmpty(format)) {
            format = "jpeg"
        }
        // The name is a random UUID plus the extension, with the question between them when one is
        // given, as in <uuid>_<question>.png.
        val fileName = if (question == null) String.format(
            FILE_NAME_FORMART,
            UUID.randomUUID(), format
        ) else String.format(FILE_NAME_FORMART2, UUID.randomUUID(), question, format)
        val simpleDateFormat =
            SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
        val date = simpleDateFormat.format(Date())
        // Clock-in uploads go under a per-day folder, OBJ_KEY_IMAGE_CLOCK/year/month/day/Android;
        // all other uploads use OBJ_KEY.
        val objKey = "$OBJ_KEY_IMAGE_CLOCK/$date/Android"
        // The upload runs on the io scheduler, and both callbacks run on the main thread.
        OssUploadRefactorUtil.uploadFileToOss(
            ActivityUtil.requireApplication(),
            path,
            OssModuleUploadRefactorBaseModel(),
            if (isClockIn) objKey else OBJ_KEY,
            fileName
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({ reBean ->
            listener.ossSendSuccess(reBean)
            Logger.e("==upload==success=netUrl==" + reBean.netUrl)
        }) { throwable ->
            if (throwable.message != "1001") {
                // An error whose message is exactly 1001 skips this branch, so the listener gets
                // no callback at all for that upload.
                listener.ossSendError()
                Logger.e("zipAlreadyImage---->$throwable")
                Logger.e("错题上传异常：" + throwable.message)
            }
        }
    }


    /**
     * 将图片按照某个角度进行旋转
     *
     * @param rotate 旋转次数，每次旋转90度
     * @return 旋转后的图片
     */
    fun rotateImage(mBitmap: Bitmap?, rotate: Int): Bitmap? {
        var bm = mBitmap
        // rotate counts quarter turns, so 1 gives 90 degrees and 3 gives 270. A rotate of 0 or a
        // null bitmap returns the input unchanged; otherwise a new bitmap is created.
        if (rotate != 0 && bm != null) {
            val m = Matrix()
            m.postRotate((rotate * 90).toFloat()) //旋转角度
            bm = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, m, false)
        }

        return bm
    }

    /**
     * 将bitmap存进指定位置
     * 需要压缩请自改
     */
    fun saveBitmapIntoLocation(srcBitmap: Bitmap, mPath: String) {
        var fOut: FileOutputStream? = null
        try {
            fOut = FileOutputStream(File(mPath))
            // The bitmap is written as JPEG at quality 100, overwriting any file at mPath.
            // Failures are printed, not thrown.
            srcBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
            fOut.flush()
            fOut.close()
        } catch (e: Exception) {
            e.printStackTrace()

        } finally {
            // Closing again here releases the stream when compress or flush threw; a second close
            // on a FileOutputStream has no effect.
            try {
                if (fOut != null)
                    fOut!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    /**
     * 压缩本地已存在的数据
     *
     * @param url      本地已存在地址列表
     * @param listener 压缩结束回调
     */
    fun zipAlreadyImage(
        context: Context, url: MutableList<String>,
        listener: () ->Unit
    ) {
        val mZipList: MutableList<String> =
            ArrayList()
        var urlSize = url.size
        // An empty list completes at once, because the counter below reaches zero only through
        // per-file callbacks.
        if (urlSize == 0) {
            listener()
            return
        }
        // Compressed copies go to PhotoConfig's zip directory and keep the source file name,
        // through FileNameRenameListener.
        Luban.with(context)
            .load(url)
            .ignoreBy(1)
            .setTargetDir(PhotoConfig.getPhotoZipPath(context)!!.absolutePath)
            .setRenameListener(FileNameRenameListener())
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(index: Int, file: File?) {
                    // urlSize counts the files still pending. Success and error both decrement it,
                    // so the callback runs once, after the last file finishes; for three paths,
                    // that is after the third callback.
                    urlSize--
                    mZipList.add(file!!.absolutePath)
                    if (urlSize == 0) {
                        listener()
                    }
                }

                override fun onError(index: Int, e: Throwable?) {
                    urlSize--
                    if (urlSize == 0) {
                        "压缩失败$e"
                        listener()
                    }
                }
            }).launch()
    }

    @Throws(IOException::class)
    fun zipImg(
        context: Context,
        fileName: String
    ): String {
        // get() compresses synchronously on the calling thread. With fileName p1, it reads <photo
        // dir>/p1.jpeg, writes <zip dir>/p1.jpeg and returns that path. Both PhotoConfig
        // directories must be non-null.
        return Luban.with(context)
            .load(PhotoConfig.getPhotoPath(context)!!.absolutePath + "/" + fileName + ".jpeg")
            .setTargetDir(PhotoConfig.getPhotoZipPath(context)!!.absolutePath)
            .setRenameListener(OnRenameListener { fileName + ".jpeg" })
            .get().get(0)!!.absolutePath
    }


    val OBJ_KEY = "wrong_exercise/eraser"

    /**
     * 打卡上传图片地址
     */
    val OBJ_KEY_IMAGE_CLOCK = "sdk/imgs/dy_clockin"

    val FILE_NAME_FORMART = "%s.%s"

    val FILE_NAME_FORMART2 = "%s_%s.%s"

    private class FileNameRenameListener : OnRenameListener {
        /**
         * Keeps only the last path segment, so /a/b/c.jpg becomes c.jpg; filePath must not be
         * null.
         */
        override fun rename(filePath: String?): String {
            val arr_s =
                filePath!!.split("/".toRegex()).toTypedArray()
            return arr_s[arr_s.size - 1]
        }
    }

    /**
     * One map is shared by every caller of this object, and putValue replaces any earlier value
     * under the same key.
     */
    val mMap =
        HashMap<String, String>()

    fun putValue(key: String, value: String) {
        mMap[key] = value
    }
}
