/*
 * Empty-state content: optional text and image URL, and an icon resource that defaults to 0.
 */
package com.brirafen.common.bean

data class EmptyData(var text: String? = null, var iconRes: Int = 0, var empty_img_url: String? = null)
