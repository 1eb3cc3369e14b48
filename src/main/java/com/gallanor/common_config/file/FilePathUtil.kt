/*
 * Builds directory path strings by passing relative subpaths to AppFilePath, and makes timestamp
 * strings for file names. The per-user getters read ModuleConfig.uid as their default at each
 * call, and join the uid, the platform separator and a fixed subpath. A null or empty uid falls
 * back to the bare subpath. The other getters pass a fixed constant, except getUserPath, which
 * passes the uid alone.
 */
package com.gallanor.common_config.file

import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.foundation.file.AppFilePath
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object FilePathUtil {

    /**
     * Relative subpaths. The id card, id photo, old id card, photograph, printer and
     * scanned/printer ones are placed under a uid folder by the getters below.
     */
    const val IDCARD = "scanned/idcard"
    const val IDPHOTO = "printed/idphoto"
    const val OLDIDCARD = "print/idcard"
    const val PHOTOGRAPH = "scanned/phone"
    const val PRINTER = "printed"
    const val SCAN = "scanned"
    const val SCAN_PRINTER = "scanned/printer"
    const val APP = "app"
    const val AUDIO = "audio"
    const val BAPING = "baping"
    const val CACHE = "cache"
    const val LEARN = "tmp/learn"
    const val MARKETING = "marketing"
    const val PLUGIN = "PluginBundle"
    const val RN_UPDATE = "react/update"
    const val TEMP = "tmp"

    /**
     * Example: uid "42" with separator "/" passes "42/scanned/idcard" to the resolver, while uid
     * "" passes just "scanned/idcard".
     */
    fun getIdCardPath(uid: String? = ModuleConfig.uid): String {
        val path = if (uid.isNullOrEmpty()) {
            IDCARD
        } else {
            uid.plus(File.separator).plus(IDCARD)
        }
        return AppFilePath.getAppExternalFilePath(path)
    }

    fun getIdPhotoPath(uid: String? = ModuleConfig.uid): String {
        val path = if (uid.isNullOrEmpty()) {
            IDPHOTO
        } else {
            uid.plus(File.separator).plus(IDPHOTO)
        }
        return AppFilePath.getAppExternalFilePath(path)
    }

    fun getOldIdCardPath(uid: String? = ModuleConfig.uid): String {
        val path = if (uid.isNullOrEmpty()) {
            OLDIDCARD
        } else {
            uid.plus(File.separator).plus(OLDIDCARD)
        }
        return AppFilePath.getAppExternalFilePath(path)
    }

    fun getPhotographPath(uid: String? = ModuleConfig.uid): String {
        val path = if (uid.isNullOrEmpty()) {
            PHOTOGRAPH
        } else {
            uid.plus(File.separator).plus(PHOTOGRAPH)
        }
        return AppFilePath.getAppExternalFilePath(path)
    }

    fun getPrintPath(uid: String? = ModuleConfig.uid): String {
        val path = if (uid.isNullOrEmpty()) {
            PRINTER
        } else {
            uid.plus(File.separator).plus(PRINTER)
        }
        return AppFilePath.getAppExternalFilePath(path)
    }

    /**
     * Uses SCAN_PRINTER, so the subpath ends in scanned/printer rather than scanned.
     */
    fun getScanPath(uid: String? = ModuleConfig.uid): String {
        val path = if (uid.isNullOrEmpty()) {
            SCAN_PRINTER
        } else {
            uid.plus(File.separator).plus(SCAN_PRINTER)
        }
        return AppFilePath.getAppExternalFilePath(path)
    }

    fun getAppPath():String {
        return AppFilePath.getAppExternalFilePath(APP)
    }

    fun getAudioPath():String {
        return AppFilePath.getAppExternalFilePath(AUDIO)
    }

    /**
     * Resolves through getAppFilePath instead of getAppExternalFilePath, as getMktPath also does.
     */
    fun getBapPath():String {
        return AppFilePath.getAppFilePath(BAPING)
    }

    fun getCachePath():String {
        return AppFilePath.getAppExternalFilePath(CACHE)
    }

    fun getLearnPath():String {
        return AppFilePath.getAppExternalFilePath(LEARN)
    }

    fun getMktPath():String {
        return AppFilePath.getAppFilePath(MARKETING)
    }

    fun getPluginPath():String {
        return AppFilePath.getAppExternalFilePath(PLUGIN)
    }

    fun getRnUpdatePath():String {
        return AppFilePath.getAppExternalFilePath(RN_UPDATE)
    }

    fun getTempPath():String {
        return AppFilePath.getAppExternalFilePath(TEMP)
    }

    /**
     * The uid is passed unchecked as the whole subpath. This is the same resolver the per-user
     * getters call, so their subpaths start with this one.
     */
    fun getUserPath(uid: String): String {
        return AppFilePath.getAppExternalFilePath(uid)
    }

    fun getTimeName(): String {
        // A new SimpleDateFormat is built on each call, using the default time zone and locale. It
        // gives 14 digits, from year down to seconds, so two calls in the same second return the
        // same name.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
        return sdf.format(Date())
    }

    fun getMsecTimeName(): String {
        // Adds three millisecond digits, 17 in all, which makes clashes between close calls less
        // likely but does not rule them out.
        val sdf = SimpleDateFormat("yyyyMMddHHmmssSSS")
        return sdf.format(Date())
    }
}
