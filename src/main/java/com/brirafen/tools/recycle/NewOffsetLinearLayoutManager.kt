/*
 * Estimates the vertical scroll offset for a linear list whose items differ in height. After each
 * layout, onLayoutCompleted stores the height of every attached child, keyed by adapter position.
 * computeVerticalScrollOffset then adds up the stored heights of all positions before the first
 * visible item. It also adds how far that item sits above the top.
 */
package com.brirafen.tools.recycle

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NewOffsetLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    private val heightMap: MutableMap<Int, Int> = mutableMapOf()

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }

        val firstPosition = findFirstVisibleItemPosition()
        val firstVisiableItemView = findViewByPosition(firstPosition)

        var itemTop = 0
        if (firstVisiableItemView != null) {
            itemTop = -firstVisiableItemView.y.toInt()
            if (firstPosition > 0) {
                for (i in 0 until firstPosition) {
                    // Positions never laid out count as zero, so heights 100 and 120 before
                    // position 2, with y at -30, give 250.
                    itemTop += heightMap[i] ?: 0
                }
            }
        }
        return itemTop
    }


    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val count = childCount
        if (count > 0) {
            for (i in 0 until count) {
                // Keys are the adapter positions of the laid-out children, updated after every layout.
                getChildAt(i)?.let { heightMap[getPosition(it)] = it.height }
            }
        }
    }
}
