/*
 * Describes the data a tab shows: an id, a name, normal and selected icons, and a corner tip given
 * as an icon or as text.
 */
package com.brirafen.view.tablayout

interface CommonTabEntry {

    /**
     * 主键ID
     */
    val id: String?

    val tabName:String?
    /**
     * 图标MAIN_ICON
     */
    val tabIcon:String?
    /**
     * 选中后
     */
    val tabSelectIcon:String?

    /**
     * 右上角的小提示，
     * 图标MAIN_ICON
     */
    val tabTipIcon:String?
    /**
     * 右上角类似小圆圈提示
     */
    val tabTipText:String?

    fun hanShowTips():Boolean
    fun hasShowTabIcon():Boolean
}
