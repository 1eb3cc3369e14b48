/*
 * Holds one mutable grade configuration entry as four nullable strings, all null until set, and
 * renders them as text.
 */
package com.brirafen.common.bean

class SysConfigGradeItem {
    var itemname: String? = null
    var path: String? = null
    var key: String? = null
    var page: String? = null

    override fun toString(): String {
        // Unset fields print as the word null inside quotes, for example itemname='null'.
        return "GradeItem{" +
                "itemname='" + itemname + '\'' +
                ", path='" + path + '\'' +
                ", key='" + key + '\'' +
                ", page='" + page + '\'' +
                '}'
    }
}
