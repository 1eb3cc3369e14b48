/*
 * Carries a SysConfigGradeItem and a second-page flag that defaults to false. Five constructors
 * accept the item either ready-made or as JSON text or a JsonObject, which GsonUtil converts; the
 * flag stays false unless a two-argument constructor sets it.
 */
package com.brirafen.common.event

import com.brirafen.common.bean.SysConfigGradeItem
import com.brirafen.tools.utils.GsonUtil
import com.google.gson.JsonObject

class SysConfigGradeChangeEvent {

    /**
     * Every constructor assigns it, so it needs no initializer.
     */
    var item: SysConfigGradeItem

    var isSecondPage: Boolean = false

    constructor(item: SysConfigGradeItem) {
        this.item = item
    }

    constructor(item: String) {
        this.item = GsonUtil.changeGsonToBean(item, SysConfigGradeItem::class.java)
    }

    constructor(item: SysConfigGradeItem, isSecondPage: Boolean) {
        this.item = item
        this.isSecondPage = isSecondPage
    }

    constructor(item: JsonObject, isSecondPage: Boolean) {
        this.item = GsonUtil.changeGsonToBean(item, SysConfigGradeItem::class.java)
        this.isSecondPage = isSecondPage
    }

    constructor(item: String, isSecondPage: Boolean) {
        this.item = GsonUtil.changeGsonToBean(item, SysConfigGradeItem::class.java)
        this.isSecondPage = isSecondPage
    }

}
