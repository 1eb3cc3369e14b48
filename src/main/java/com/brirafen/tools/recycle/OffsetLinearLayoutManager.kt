/*
 * Tracks the vertical scroll offset for a linear list whose item heights differ, logging through
 * Logger when debug is set. When it is told that a child attached, it adds a one-shot global
 * layout listener that stores that position's height. Detaching a child removes its pending
 * listener. computeVerticalScrollOffset adds up the stored heights before the first visible item
 * and subtracts that item's top. It returns 0 for an empty list or on any exception.
 */
package com.brirafen.tools.recycle

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener
import com.brirafen.tools.utils.Logger

class OffsetLinearLayoutManager @JvmOverloads constructor(
    context: Context?,
    private val debug: Boolean = true
) : LinearLayoutManager(context), OnChildAttachStateChangeListener {

    private val heightMap: MutableMap<Int, Int> = HashMap()
    private val listeners: MutableMap<Int, OnGlobalLayoutListener> = HashMap()

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }
        try {
            val firstPosition = findFirstVisibleItemPosition()
            val firstVisiableItemView = findViewByPosition(firstPosition)
            var itemTop = 0
            if (debug) Logger.d("firstVisiablePosition = $firstPosition")
            if (firstPosition > 0) {
                for (i in 0 until firstPosition) {
                    itemTop += heightMap[i] ?: 0
                    if (debug) Logger.d("+ item[" + i + "] height: " + heightMap[i])
                }
            }
            // A top of -30 after stored heights 100 and 120 gives 250.
            itemTop -= firstVisiableItemView?.top ?: 0
            return itemTop
        } catch (e: Exception) {
            if (debug) e.printStackTrace()
        }
        return 0
    }

    override fun onChildViewAttachedToWindow(view: View) {
        val position = getPosition(view)
        // A height is stored once per position and is not refreshed later.
        if (heightMap.containsKey(position)) {
            return
        }
        val listener = OnGlobalLayoutListener {
            // The listener removes itself first, so it fires only once.
            view.viewTreeObserver.removeOnGlobalLayoutListener(listeners.remove(position))
            heightMap[position] = view.height
            if (debug) Logger.d("-----$position----height=${view.height}")
        }
        listeners[position] = listener
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        view.viewTreeObserver
            .removeOnGlobalLayoutListener(listeners.remove(getPosition(view)))
    }

    override fun onLayoutChildren(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ) {
        try {
            // Exceptions thrown during layout are printed and not rethrown.
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
    }


    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // Children default to full width and their own content height.
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }
}
