/*
 * Each method adds a StatePageContainer as the last child of the layout, so it draws above the
 * page's content and fills the parent. The caller then switches states through the returned
 * container.
 */
package com.brirafen.view.multistatepage

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout

/** Puts a [StatePageContainer] over a page's root layout. */
object MultiStatePage {

    fun bindFrameState(view: FrameLayout): StatePageContainer {
        val container = StatePageContainer(view.context)
        view.addView(container, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return container
    }

    fun bindConstrainState(view: ConstraintLayout): StatePageContainer {
        val container = StatePageContainer(view.context)
        // A width and height of 0 mean "match constraints", so with all four edges tied to the
        // parent, the container fills it.
        val lp = ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        view.addView(container, lp)
        return container
    }
}
