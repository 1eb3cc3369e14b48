/*
 * Tab entry data class in which every field except tabName defaults to null.
 */
package com.brirafen.view.tablayout

data class TextTabEntry (
    override val id:String?=null,
    override val tabName:String?,
    override val tabIcon:String?=null,
    override val tabSelectIcon:String?=null,
    override val tabTipIcon:String?=null,
    override val tabTipText:String?=null): CommonTabEntry {

    /**
     * A non-empty tip text or a non-empty tip icon is enough.
     */
    override fun hanShowTips(): Boolean {
        return !tabTipText.isNullOrEmpty()||!tabTipIcon.isNullOrEmpty()
    }

    override fun hasShowTabIcon(): Boolean {
        // True when the name is null or empty, even if no icons are set, or when either icon is
        // non-empty.
        return tabName.isNullOrEmpty()||!tabIcon.isNullOrEmpty()||!tabSelectIcon.isNullOrEmpty()
    }
}
