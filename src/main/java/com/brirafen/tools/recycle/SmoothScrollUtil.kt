/*
 * Smoothly scrolls a RecyclerView so that a given adapter position ends up offset pixels below the
 * list top. When the target is off screen, it first calls smoothScrollToPosition and stores the
 * target. The scroll listener calls smoothMoveToPosition again once scrolling turns idle. By then
 * the target is visible, so the second call finishes with smoothScrollBy.
 */
package com.brirafen.tools.recycle

import androidx.recyclerview.widget.RecyclerView

class SmoothScrollUtil(private val mRecyclerView: RecyclerView) {
    private var mToPosition = 0
    private var mToOffset = 0
    private var mShouldScroll = false

    init {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false
                    smoothMoveToPosition(mToPosition, mToOffset)
                }
            }
        })
    }

    /**
     * 平滑滚动到指定的位置
     *
     * @param position
     */
    fun smoothMoveToPosition(position: Int, offset: Int) {
        // 第一个可见项的位置
        val firstPosition =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        // 最后一个可见项的位置
        val lastPosition = mRecyclerView.getChildLayoutPosition(
            mRecyclerView.getChildAt(mRecyclerView.childCount - 1)
        )
        if (position < firstPosition) {
            // 目标位置在可见项之前
            mRecyclerView.smoothScrollToPosition(position)
            // A zero offset queues no second pass for a target above the visible range.
            if (offset != 0) {
                mToPosition = position
                mToOffset = offset
                mShouldScroll = true
            }
        } else if (position <= lastPosition) {
            // 目标位置已经显示在屏幕中
            val index = position - firstPosition
            if (index >= 0 && index < mRecyclerView.childCount) {
                // position 位置可能被移除了
                val top = mRecyclerView.getChildAt(index).top
                // A child top of 40 with an offset of 10 scrolls the list 50 px further down.
                mRecyclerView.smoothScrollBy(0, top + offset)
            }
        } else {
            // 目标位置在可见项之后
            mRecyclerView.smoothScrollToPosition(position)
            mToPosition = position
            mToOffset = offset
            mShouldScroll = true
        }
    }
}
