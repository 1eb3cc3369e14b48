/*
 * Tag text paired with integer ids for its background and its text color.
 */
package com.brirafen.common.bean

data class SearchResultItemTagInfo(val tag: String, val backgroundId: Int, val textColorId: Int)
