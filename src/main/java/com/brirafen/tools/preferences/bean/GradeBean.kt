/*
 * Parcelable grade selection; gradeParams joins grade and term, so the defaults give "3a".
 */
package com.brirafen.tools.preferences.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GradeBean(
    var grade: String = "3",//年级值
    var term: String = "a",//学期，上学期为a
    var gradeText: String = "三年级上",//年级文本
) : Parcelable {
    val gradeParams: String
        get() = grade + term
}
