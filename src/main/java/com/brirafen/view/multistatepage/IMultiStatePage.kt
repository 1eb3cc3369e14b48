/*
 * Every state-specific helper here forwards to the one abstract show method, passing its
 * MultiState class and nulls for any arguments that state does not use, so an implementer only has
 * to write show.
 */
package com.brirafen.view.multistatepage

import androidx.annotation.LayoutRes

/**
 * A view that can switch between the page states described by [MultiState].
 */
interface IMultiStatePage {

    /**
     * Only showSkeleton passes itemSize and only showError passes retry; the other helpers send
     * null for both.
     */
    fun <T : MultiState> show(
        clazz : Class<T>, @LayoutRes layoutId: Int? = null, itemSize:Int ?= null, retry: (() -> Unit)? = null, onComplete: ((MultiState) -> Unit)? = null
    )

    fun showLoading(@LayoutRes layoutId: Int?, onComplete: ((MultiState) -> Unit)?)
    {show(MultiState.Loading::class.java,layoutId,null,null,onComplete)}

    fun showSuccess(@LayoutRes layoutId: Int?, onComplete: ((MultiState) -> Unit)?)
    {show(MultiState.Success::class.java,layoutId,null,null,onComplete)}

    /**
     * Both layoutId and itemSize are required here, and no onComplete callback is forwarded.
     */
    fun showSkeleton(@LayoutRes layoutId: Int, itemSize:Int)
    {show(MultiState.Skeleton::class.java,layoutId,itemSize,null,null)}

    fun showEmpty(@LayoutRes layoutId: Int?, onComplete: ((MultiState) -> Unit)?)
    {show(MultiState.Empty::class.java,layoutId,null,null,onComplete)}

    /**
     * This is the only helper whose retry argument is required and non-null.
     */
    fun showError(@LayoutRes layoutId: Int?, onComplete: ((MultiState) -> Unit)?,retry: (() -> Unit)) 
    {show(MultiState.Error::class.java,layoutId,null,retry,onComplete)}

    fun showRefresh(@LayoutRes layoutId: Int?, onComplete: ((MultiState) -> Unit)?)
    {show(MultiState.Refresh::class.java,layoutId,null,null,onComplete)}
}
