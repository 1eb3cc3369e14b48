/*
 * show replaces the current state. It lets the old state finish its view, clears the children and
 * builds the new state from its class by reflection. It then passes the skeleton size or the error
 * retry, and either hides the container for success or creates and adds the state's view.
 * onComplete receives the new state in both branches.
 */
package com.brirafen.view.multistatepage

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Lies over a page's content and shows one [MultiState] at a time; the success state hides it so
 * the content shows through.
 */
class StatePageContainer(context: Context) : FrameLayout(context), IMultiStatePage {

    private var currentState: MultiState? = null

    override fun <T : MultiState> show(
        clazz: Class<T>, layoutId: Int?, itemSize: Int?, retry: (() -> Unit)?, onComplete: ((MultiState) -> Unit)?
    ) {
        // onFinished runs only when the old state had created a view.
        currentState?.let { old -> old.multiStateView?.let { old.onFinished(it) } }
        removeAllViews()
        val state = createState(clazz, layoutId)
        if (state is MultiState.Skeleton && itemSize != null) state.itemSize = itemSize
        if (state is MultiState.Error) state.retry = retry
        currentState = state
        if (state is MultiState.Success) {
            // Success creates no view; hiding the container lets the page show through.
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val view = state.getOrCreateMultiStateView(context, this)
            addView(view)
            state.onMultiStateViewCreated(view)
        }
        onComplete?.invoke(state)
    }

    private fun createState(clazz: Class<out MultiState>, layoutId: Int?): MultiState {
        // A constructor taking one primitive int is used for a custom layoutId. Otherwise the
        // no-argument constructor is used, and newInstance throws when it does not exist.
        val withLayout = clazz.constructors.firstOrNull {
            it.parameterTypes.contentEquals(arrayOf(Int::class.javaPrimitiveType))
        }
        return if (layoutId != null && withLayout != null) {
            withLayout.newInstance(layoutId) as MultiState
        } else {
            clazz.getDeclaredConstructor().newInstance()
        }
    }
}
