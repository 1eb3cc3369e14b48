/*
 * Stateless string helpers grouped in one singleton: hex encoding, CJK detection, digit parsing,
 * phone masking, time formatting, URL query building, regex highlighting and a short identifier
 * built from CRC32 and MD5. Each method works alone except that controlBeanInt and fileExists
 * screen input through stringIsNotEmpty, and getUniqueTag combines the private crc32 with Md5Util.
 */
package com.brirafen.tools.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import java.util.zip.CRC32

/**
 * 字符串相关的工具类
 *
 */
object StringUtil {
    /**
     * 此方法将byte数组转换成字符串
     */
    @JvmStatic
    fun byteArrayToHexString(bytes: ByteArray): String {
        // Each byte becomes exactly two hex characters, so this capacity fits the result.
        val builder = StringBuilder(bytes.size * 2)
        for (aByte in bytes) {
            // Masking with 0xff maps negative bytes into 0..255, so -1 becomes 255 and prints as
            // "FF" instead of a sign-extended "ffffffff".
            val s = aByte.toInt() and 0xff
            // Values below 16 give one hex digit, so a leading zero keeps the width at two: 10
            // becomes "0a", then "0A" after uppercasing.
            if (s < 16) {
                builder.append('0')
            }
            builder.append(Integer.toHexString(s))
        }
        return builder.toString().uppercase(Locale.ROOT)
    }

    /**
     * 判断是否包含有中文字符
     * @param str
     */
    @JvmStatic
    fun containsChineseCharacters(str: String?): Boolean {
        if (null == str) return false

        str.toCharArray().forEach {
            if (isChineseCharacter(it)) return true
        }

        return false
    }

    /**
     * 判断字符是否是中文字符
     */
    private fun isChineseCharacter(c: Char) =
            when (Character.UnicodeBlock.of(c)) {
                // The matched blocks also include CJK punctuation, fullwidth forms and general
                // punctuation, so a string holding only "…" counts as containing Chinese.
                Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS,
                Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS,
                Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A,
                Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B,
                Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
                Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
                Character.UnicodeBlock.GENERAL_PUNCTUATION
                -> true
                else -> false
            }

    /**
     * 判断字符串是否有长度
     */
    @JvmStatic
    fun stringIsNotEmpty(s1: String?) = !TextUtils.isEmpty(s1)

    /**
     * 纯数字字符串转为整数，否则返回0
     * @param filePath
     */
    @JvmStatic
    fun controlBeanInt(filePath: String?): Int {
        if (stringIsNotEmpty(filePath)) {
            if (TextUtils.isDigitsOnly(filePath)) {
                // Only unsigned digit strings reach here; a value above Int.MAX_VALUE, such as
                // "3000000000", gives 0.
                return filePath?.toIntOrNull() ?: 0
            }
        }
        return 0
    }

    /**
     * 获取字符串的crc校验码
     */
    private fun crc32(url: String): Long {
        // Kotlin's toByteArray encodes as UTF-8, so the checksum covers the UTF-8 bytes.
        val outputBytes = url.toByteArray()
        val crc = CRC32()
        crc.reset()
        crc.update(outputBytes, 0, outputBytes.size)
        return crc.value
    }

    @JvmStatic
    fun fileExists(filePath: String?): Boolean {
        // Null and empty paths return here, so the !! below cannot throw.
        if (!stringIsNotEmpty(filePath)) return false

        val file = File(filePath!!)
        return file.exists()
    }

    /**
     * 手机号加密
     * @param phoneNo
     */
    @JvmStatic
    fun hidePhoneNo(phoneNo: String): String {
        val strLen = phoneNo.length
        val sb = StringBuffer()
        for (i in 0 until strLen) {
            // Keeps the first three and last four characters: "13812345678" becomes "138****5678".
            // Input of seven characters or fewer comes back unchanged.
            if (i >= 3 && i < strLen - 4) {
                sb.append("*")
            } else {
                sb.append(phoneNo[i])
            }
        }
        return sb.toString()
    }

    @JvmStatic
    fun timeFormat(timeMillis: Long, pattern: String?): String {
        // The millis are rendered in the device's default time zone; Locale.CHINA only fixes
        // localized names such as months.
        val dateFormat = SimpleDateFormat(pattern, Locale.CHINA)
        return dateFormat.format(Date(timeMillis))
    }

    /**
     * 手机号格式化
     */
    fun getPhoneWithSymbol(phone: String?): String {
        val sb = StringBuilder()
        // Null input or input of six characters or fewer gives "". Indices 3 to 6 are always
        // masked, so "1234567" becomes "123****".
        if (!phone.isNullOrEmpty() && phone.length > 6) {
            val length = phone.length - 1
            for (index in 0..length) {
                if (index in 3..6) {
                    sb.append("*")
                } else {
                    sb.append(phone[index])
                }
            }
        }
        return sb.toString()
    }

    /**
     * 获取唯一标识码
     */
    fun getUniqueTag(url: String): String {
        if (url.isBlank()) return ""
        val md5: String = Md5Util.md5(url)
        // The CRC is non-negative and at most ten decimal digits; only its first seven are kept.
        var crc = crc32(url).toString()
        // Takes the second half of the digest string, for example its last 16 characters when it
        // is 32 long.
        val split = md5.substring(md5.length / 2, md5.length)
        if (crc.length > 7) {
            crc = crc.substring(0, 7)
        }
        return "$crc-$split"
    }

    /**
     * 匹配模糊搜索
     */
    fun matcherSearchText(color: Int, text: String?, keyword: String?): SpannableString {
        var ss = SpannableString(text)
        try {
            // The keyword is compiled as a regular expression, so "(" or "*" changes what matches.
            // A null or invalid pattern lands in the catch below.
            val pattern = Pattern.compile(keyword)
            val matcher = pattern.matcher(ss)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                ss.setSpan(
                        ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            // Rebuilt from the text so any spans set before the failure are dropped.
            ss = SpannableString(text)
            Logger.e("dev 匹配异常 不做变色处理")
        }
        return ss
    }

    /**
     * 接口参数拼接
     * @param url 接口地址
     * @param params 接口参数
     * @return 拼接好的接口地址
     */
    fun requestAddParams(url: String?, params: Map<String, String>): String? {
        if (url.isNullOrEmpty()) return null
        val urlBuilder = StringBuilder(url)
        // With {x=1, y=2}, "a.com" becomes "a.com?x=1&y=2" and "a.com?k=v" becomes
        // "a.com?k=v&x=1&y=2". Keys and values are not URL-encoded, and empty params still add
        // "?".
        if (!url.contains("?")) {
            urlBuilder.append("?")
        }
        params.forEach {
            if (urlBuilder.last() != '&' && urlBuilder.last() != '?') {
                urlBuilder.append("&")
            }
            urlBuilder.append(it.key + "=" + it.value)
        }
        return urlBuilder.toString()
    }

    /**
     * 将字符串解析为LocalDate，为null或解析失败时返回null
     *
     * @param dateTimeFormatter
     */
    fun String?.toLocalDate(dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE) =
            if (this == null) null else try {
                // Declared inside the object, so callers need StringUtil in scope. The default
                // formatter expects yyyy-MM-dd text, and any parse failure is logged and turned
                // into null.
                LocalDate.parse(this, dateTimeFormatter)
            } catch (e: Exception) {
                LOG.e("toLocalDate exception", e)
                null
            }

    /**
     * java使用String.format格式化时，直接使用format可能会导致格式化时跟随系统语言，
     * 这时就有可能出现格式化数字时，'3.12'之类的小数点可能被替代为','
     */
    @JvmStatic
    fun format(pattern: String?, vararg args: Any?): String? {
        // A null pattern throws NullPointerException here.
        return String.format(Locale.US, pattern!!, *args)
    }
}
