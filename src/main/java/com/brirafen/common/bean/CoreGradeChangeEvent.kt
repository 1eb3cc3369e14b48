/*
 * Event carrying a GradeBean; @JvmOverloads lets Java omit isSecondPage, which defaults to false.
 */
package com.brirafen.common.bean

import com.brirafen.tools.preferences.bean.GradeBean

class CoreGradeChangeEvent @JvmOverloads constructor(var item: GradeBean, var isSecondPage: Boolean = false) {
}
