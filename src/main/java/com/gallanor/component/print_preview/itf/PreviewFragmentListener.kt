/*
 * Callbacks for size changes, scrolling, load completion and deletion by position.
 */
package com.gallanor.component.print_preview.itf

/**
 * Description: 预览Fragment监听接口
 */
interface PreviewFragmentListener {
    fun onSizeChanged(size: Int)
    fun onScrolled(position: Int)
    fun loadCompleted()
    fun onDeleted(position: Int)
}
