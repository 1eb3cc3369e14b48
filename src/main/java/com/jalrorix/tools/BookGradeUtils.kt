/*
 * Converts school grade labels between three forms: Chinese names with a 上/下 suffix (e.g. 初一下),
 * short keys made of a digit 1–9 plus "a" for 上 or "b" for 下 (e.g. "7b"), and grade numbers.
 * getkey and getGradeItem turn a name into a key, and getGrade, getTerm and getGradeTerm turn a
 * key back into display text. getGradeKey and getGradeItem wrap a key in a SysConfig.GradeItem
 * whose page is "schoolbook" and whose path is "/v/menu/" plus the key. Most lookups fall back to
 * grade 1 or an empty string on unknown input rather than throwing.
 */
package com.jalrorix.tools

import android.content.Context
import android.text.TextUtils
import com.jalrorix.commonlib.model.SysConfig

object BookGradeUtils {

    /**
     * Maps a full name with its 上/下 suffix to a key; a name without the suffix, such as 初一, is
     * unknown and becomes "1a".
     */
    fun getkey(key: String?): String {
        // The explicit null test lets the compiler treat key as non-null inside when; a null or
        // empty key skips to the "1a" return below.
        if (!TextUtils.isEmpty(key) && key != null) {
            return when (key) {
                "\u521d\u4e00\u4e0b" //初一下"
                -> "7b"
                "\u521d\u4e00\u4e0a" //初一上"
                -> "7a"
                "\u521d\u4e8c\u4e0b" //初二下"
                -> "8b"
                "\u521d\u4e8c\u4e0a" //初二上"
                -> "8a"
                "\u521d\u4e09\u4e0b" //初三下"
                -> "9b"
                "\u521d\u4e09\u4e0a" //初三上"
                -> "9a"
                "\u4e00\u5e74\u7ea7\u4e0a" //一年级上"
                -> "1a"
                "\u4e00\u5e74\u7ea7\u4e0b" //一年级下"
                -> "1b"
                "\u4e8c\u5e74\u7ea7\u4e0b" //二年级下"
                -> "2b"
                "\u4e8c\u5e74\u7ea7\u4e0a" //二年级上"
                -> "2a"
                "\u4e09\u5e74\u7ea7\u4e0b" //三年级下"
                -> "3b"
                "\u4e09\u5e74\u7ea7\u4e0a" //三年级上"
                -> "3a"
                "\u56db\u5e74\u7ea7\u4e0b" //四年级下"
                -> "4b"
                "\u56db\u5e74\u7ea7\u4e0a" //四年级上"
                -> "4a"
                "\u4e94\u5e74\u7ea7\u4e0b" //五年级下"
                -> "5b"
                "\u4e94\u5e74\u7ea7\u4e0a" //五年级上"
                -> "5a"
                "\u9884\u521d\u4e0a" //预初上"
                -> "6a"
                "\u9884\u521d\u4e0b" //预初下"
                -> "6b"
                "\u516d\u5e74\u7ea7\u4e0a" //六年级上"
                -> "6a"
                "\u516d\u5e74\u7ea7\u4e0b" //六年级下"
                -> "6b"
                else -> "1a"
            }
        }
        // Reached only for null or empty input; unknown non-empty names return "1a" from the else
        // branch instead.
        return "1a"
    }


    /**
     * Drops the term letter, so "8a" and "8b" both give 8; any other string, including a bare
     * digit like "8", gives 1.
     */
    fun getGradeInt(key: String): Int {
        return when (key) {
            "2b" -> 2
            "2a" -> 2
            "1b" -> 1
            "1a" -> 1
            "3b" -> 3
            "3a" -> 3
            "4b" -> 4
            "4a" -> 4
            "5b" -> 5
            "5a" -> 5
            "6b" -> 6
            "6a" -> 6
            "7b" -> 7
            "7a" -> 7
            "8b" -> 8
            "8a" -> 8
            "9b" -> 9
            "9a" -> 9
            else -> 1

        }
    }

    /**
     * Same table as getGradeInt, returned as text, so "9a" gives "9" and unknown keys give "1".
     */
    fun getGradeIntString(key: String): String {
        return when (key) {
            "2b" -> 2
            "2a" -> 2
            "1b" -> 1
            "1a" -> 1
            "3b" -> 3
            "3a" -> 3
            "4b" -> 4
            "4a" -> 4
            "5b" -> 5
            "5a" -> 5
            "6b" -> 6
            "6a" -> 6
            "7b" -> 7
            "7a" -> 7
            "8b" -> 8
            "8a" -> 8
            "9b" -> 9
            "9a" -> 9
            else -> 1

        }.toString()
    }


    /**
     * Strips the 上/下 suffix from a full name, e.g. 初二上 gives 初二; unrecognised names fall back to
     * the grade-one title.
     */
    fun getTitle(key: String): String {
        return when (key) {
            "\u521d\u4e00\u4e0b" //初一下"
            -> "\u521d\u4e00" //初一
            "\u521d\u4e00\u4e0a" //初一上"
            -> "\u521d\u4e00" //初一
            "\u521d\u4e8c\u4e0b" //初二下"
            -> "\u521d\u4e8c" //初二
            "\u521d\u4e8c\u4e0a" //初二上"
            -> "\u521d\u4e8c" //初二
            "\u521d\u4e09\u4e0b" //初三下"
            -> "\u521d\u4e09" //初三
            "\u521d\u4e09\u4e0a" //初三上"
            -> "\u521d\u4e09" //初三
            "\u4e00\u5e74\u7ea7\u4e0a" //一年级上"
            -> "\u4e00\u5e74\u7ea7" //一年级
            "\u4e00\u5e74\u7ea7\u4e0b" //一年级下"
            -> "\u4e00\u5e74\u7ea7" //一年级
            "\u4e8c\u5e74\u7ea7\u4e0b" //二年级下"
            -> "\u4e8c\u5e74\u7ea7" //二年级
            "\u4e8c\u5e74\u7ea7\u4e0a" //二年级上"
            -> "\u4e8c\u5e74\u7ea7" //二年级
            "\u4e09\u5e74\u7ea7\u4e0b" //三年级下"
            -> "\u4e09\u5e74\u7ea7" //三年级
            "\u4e09\u5e74\u7ea7\u4e0a" //三年级上"
            -> "\u4e09\u5e74\u7ea7" //三年级
            "\u56db\u5e74\u7ea7\u4e0b" //四年级下"
            -> "\u56db\u5e74\u7ea7" //四年级
            "\u56db\u5e74\u7ea7\u4e0a" //四年级上"
            -> "\u56db\u5e74\u7ea7" //四年级
            "\u4e94\u5e74\u7ea7\u4e0b" //五年级下"
            -> "\u4e94\u5e74\u7ea7" //五年级
            "\u4e94\u5e74\u7ea7\u4e0a" //五年级上"
            -> "\u4e94\u5e74\u7ea7" //五年级
            "\u9884\u521d\u4e0a" //预初上"
            -> "\u9884\u521d" //预初
            "\u9884\u521d\u4e0b" //预初下"
            -> "\u9884\u521d" //预初
            "\u516d\u5e74\u7ea7\u4e0b" //六年级下"
            -> "\u516d\u5e74\u7ea7" //六年级
            "\u516d\u5e74\u7ea7\u4e0a" //六年级上"
            -> "\u516d\u5e74\u7ea7" //六年级
            else -> "\u4e00\u5e74\u7ea7" //一年级
        }
    }

    /**
     * Accepts a key or a bare digit; 6 maps to 预初, so a name like 六年级上 that getkey turns into "6a"
     * comes back here as 预初 rather than 六年级.
     */
    fun getGrade(key: String): String {
        return when (key) {
            "1a", "1b" -> "一年级"
            "2a", "2b" -> "二年级"
            "3a", "3b" -> "三年级"
            "4a", "4b" -> "四年级"
            "5a", "5b" -> "五年级"
            "6a", "6b" -> "预初"
            "7a", "7b" -> "初一"
            "8a", "8b" -> "初二"
            "9a", "9b" -> "初三"
            "1" -> "一年级"
            "2" -> "二年级"
            "3" -> "三年级"
            "4" -> "四年级"
            "5" -> "五年级"
            "6" -> "预初"
            "7" -> "初一"
            "8" -> "初二"
            "9" -> "初三"
            else -> ""
        }
    }

    /**
     * Uses a zero-based level, one lower than the key digit: "6" gives 初一, and "8" through "12"
     * all give 初三.
     */
    fun getGrade2Level(key: String): String? {
        return when (key) {
            "0" -> "一年级"
            "1" -> "二年级"
            "2" -> "三年级"
            "3" -> "四年级"
            "4" -> "五年级"
            "5" -> "预初"
            "6" -> "初一"
            "7" -> "初二"
            "8", "9", "10", "11", "12" -> "初三"
            else -> ""
        }
    }

    /**
     * Any key without "a", including an empty string or an unknown value, reads as 下.
     */
    fun getTerm(key: String): String {
        return if (key.contains("a")) {
            "上"
        } else {
            "下"
        }
    }

    /**
     * Same "a" test as getTerm, returning the full semester word instead of one character.
     */
    fun getSemester(key: String): String? {
        return if (key.contains("a")) {
            "上学期"
        } else {
            "下学期"
        }
    }

    /**
     * Works on display text, not keys: anything lacking 上学期 reads as 下.
     */
    fun getSemesterSimple(key: String): String? {
        return if (key.contains("上学期")) {
            "上"
        } else {
            "下"
        }
    }

    /**
     * Inverse of getSemesterSimple for a bare 上/下 or a full name, e.g. 初一上 gives 上学期.
     */
    fun getTitleTerm(key: String): String {
        return if (key.contains("上")) {
            "上学期"
        } else {
            "下学期"
        }
    }

    /**
     * Builds the display name from getGrade and getTerm, e.g. "7b" gives 初一下 and "6a" gives 预初上.
     */
    fun getGradeKey(key: String?): SysConfig.GradeItem {
        val gradeItem = SysConfig.GradeItem()
        // Skipped for a null key, so itemname keeps whatever default GradeItem gives it.
        key?.let {
            gradeItem.itemname = BookGradeUtils.getGrade(key) + BookGradeUtils.getTerm(key)
        }
        gradeItem.key = key
        gradeItem.page = "schoolbook"
        gradeItem.path = "/v/menu/$key"
        return gradeItem
    }

    /**
     * Unlike getGradeKey, keeps the caller's name as itemname and derives the key from it.
     */
    fun getGradeItem(context: Context, name: String?): SysConfig.GradeItem {
        if (TextUtils.isEmpty(name)) {
            // Null or empty names defer to ActivityTracker instead of building an item here.
            return ActivityTracker.getGradeItem(context)
        }
        val gradeKey = SysConfig.GradeItem()
        gradeKey.itemname = name
        // An unrecognised name still gets key "1a", so itemname and key can disagree.
        gradeKey.key = getkey(name)
        gradeKey.page = "schoolbook"
        gradeKey.path = "/v/menu/" + gradeKey.key
        return gradeKey
    }

    /**
     * Returns the grade digit followed by 上/下, e.g. "7b" gives 7下.
     */
    fun getGradeTerm(key: String?): String {
        // A null key makes this 下, but null matches no branch below and still yields "".
        val term = if (key?.contains("a") == true) "上" else "下"
        when (key) {
            "2b" -> return "2$term"
            "2a" -> return "2$term"
            "1b" -> return "1$term"
            "1a" -> return "1$term"
            "3b" -> return "3$term"
            "3a" -> return "3$term"
            "4b" -> return "4$term"
            "4a" -> return "4$term"
            "5b" -> return "5$term"
            "5a" -> return "5$term"
            "6b" -> return "6$term"
            "6a" -> return "6$term"
            "7b" -> return "7$term"
            "7a" -> return "7$term"
            "8b" -> return "8$term"
            "8a" -> return "8$term"
            "9b" -> return "9$term"
            "9a" -> return "9$term"
        }
        // Any key outside the 18 listed, including bare digits, ends here.
        return ""
    }
}
