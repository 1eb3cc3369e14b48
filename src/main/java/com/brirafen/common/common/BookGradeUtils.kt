/*
 * Converts between grade keys (a digit plus "a" for the first term or "b" for the second, e.g.
 * "7a"), Chinese grade and term labels, and plain digit strings. Every method is an independent
 * pure lookup with no shared state. getkey turns a label into a key, and getGrade, getGradeInt and
 * getGradeIntString turn a key back into a grade. Unknown input falls back to a fixed default,
 * which differs by method: "", 1, "1" or "1a".
 */
package com.brirafen.common.common

import android.text.TextUtils

object BookGradeUtils {

    // Levels are zero-based: "0" is the first grade, "8" and above are the last junior year.
    fun getGrade2Level(key: String): String? {
        // Numbering here is one lower than in getGrade: "6" gives 初一, where getGrade gives 预初.
        // Input outside "0".."12" yields "", never null.
        return when (key) {
            "10", "11", "12" -> "初三"
            "9" ->  "初三"
            "8" -> "初三"
            "7" -> "初二"
            "6" -> "初一"
            "5" -> "预初"
            "4" -> "五年级"
            "3" -> "四年级"
            "2" -> "三年级"
            "1" -> "二年级"
            "0" -> "一年级"
            else -> ""
        }
    }

    fun getGrade(key: String): String {
        // Term keys and bare digits give the same label, e.g. "7a", "7b" and "7" all give 初一.
        // Grade 6 is labelled 预初, so "六年级上" → getkey "6a" → "预初".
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

    fun getTitle(key: String): String {
        // Drops the trailing 上/下 from a label. Unlike getGrade, unmatched input defaults to "一年级"
        // rather than "".
        return when (key) {
            "一年级上" -> "一年级"
            "一年级下" -> "一年级"
            "二年级上" -> "二年级"
            "二年级下" -> "二年级"
            "三年级上" -> "三年级"
            "三年级下" -> "三年级"
            "四年级上" -> "四年级"
            "四年级下" -> "四年级"
            "五年级上" -> "五年级"
            "五年级下" -> "五年级"
            "六年级上" -> "六年级"
            "六年级下" -> "六年级"
            "初一上" -> "初一"
            "初一下" -> "初一"
            "初二上" -> "初二"
            "初二下" -> "初二"
            "初三上" -> "初三"
            "初三下" -> "初三"
            "预初上" -> "预初"
            "预初下" -> "预初"
            else -> "一年级"

        }
    }


    fun getGradeInt(key: String): Int {
        // Only the term form is matched, so a bare "5" or any unknown key gives 1.
        return when (key) {
            "1a", "1b" -> 1
            "2a", "2b" -> 2
            "3a", "3b" -> 3
            "4a", "4b" -> 4
            "5a", "5b" -> 5
            "6a", "6b" -> 6
            "7a", "7b" -> 7
            "8a", "8b" -> 8
            "9a", "9b" -> 9
            else -> 1
        }
    }

    fun getGradeIntString(key: String): String {
        return when (key) {
            "1a", "1b" -> "1"
            "2a", "2b" -> "2"
            "3a", "3b" -> "3"
            "4a", "4b" -> "4"
            "5a", "5b" -> "5"
            "6a", "6b" -> "6"
            "7a", "7b" -> "7"
            "8a", "8b" -> "8"
            "9a", "9b" -> "9"
            else -> "1"

        }
    }

    fun getSemester(key: String): String? {
        // Any key containing a lowercase "a" gives 上学期; everything else, including "9b", "" and
        // bare digits, gives 下学期.
        return if (key.contains("a")) "上学期" else "下学期"
    }

    fun getTerm(key: String): String? {
        return if (key.contains("a")) "上" else "下"
    }
    fun getTitleTerm(key: String): String {
        // Works on labels rather than keys, e.g. "初一上" → 上学期.
        return if (key.contains("上")) "上学期" else "下学期"
    }
    fun getSemesterSimple(key: String): String? {
        // Matches only the full "上学期" produced by getSemester or getTitleTerm, so a label like
        // "初一上" gives 下.
        return if (key.contains("上学期")) "上" else "下"
    }

    fun getkey(key: String?): String {
        // Null or empty input gives "1a", as does an unknown label. 六年级 and 预初 both map to 6a/6b.
        return if (TextUtils.isEmpty(key)) "1a" else when (key) {
            "一年级上" -> "1a"
            "一年级下" -> "1b"
            "二年级上" -> "2a"
            "二年级下" -> "2b"
            "三年级上" -> "3a"
            "三年级下" -> "3b"
            "四年级上" -> "4a"
            "四年级下" -> "4b"
            "五年级上" -> "5a"
            "五年级下" -> "5b"
            "六年级上" -> "6a"
            "六年级下" -> "6b"
            "初一上" -> "7a"
            "初一下" -> "7b"
            "初二上" -> "8a"
            "初二下" -> "8b"
            "初三上" -> "9a"
            "初三下" -> "9b"
            "预初上" -> "6a"
            "预初下" -> "6b"
            else -> "1a"
        }
    }
}
