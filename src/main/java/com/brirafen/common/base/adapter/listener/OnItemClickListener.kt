package com.brirafen.common.base.adapter.listener

/**
 * Click callback. data is nullable, so implementations must handle a null item.
 */
fun interface OnItemClickListener<T> {
    /**
     * 成员点击事件
     * @param data 数据
     * @param position 索引
     */
    fun onItemClick(data: T?, position: Int)

}
