/*
 * Defines page states (loading, refresh, success, empty, error, blank, skeleton), each of which
 * builds a view for a container and then gets hooks when created and when finished. A caller first
 * calls getOrCreateMultiStateView and then passes that view to onMultiStateViewCreated; onFinished
 * does nothing in every state here. Most states record their view in stateView, which
 * multiStateView exposes read-only. The inflated states stretch their view from the parent's top
 * edge to the bottom of the screen.
 */
package com.brirafen.view.multistatepage

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.LayoutRes

import com.brirafen.tools.image.load
import com.brirafen.tools.utils.getScreenHeight

import diyi.book.R

/**多状态Page*/
sealed class MultiState {

    /**多状态View*/
    protected var stateView: View? = null

    /**
     * Stays null until getOrCreateMultiStateView has run. Blank never assigns stateView, so it
     * stays null for that state.
     */
    val multiStateView: View?
        get() = stateView

    internal abstract fun getOrCreateMultiStateView(context: Context, container: ViewGroup): View

    /**多状态View已创建*/
    internal abstract fun onMultiStateViewCreated(view: View)

    /**多状态View执行完成时调用*/
    internal abstract fun onFinished(view: View)

    protected fun onCreateMultiStateView(
        context: Context,
        @LayoutRes layoutId: Int,
        container: ViewGroup
    ): View {
        // Passing attachToRoot false still applies the container's layout params, but leaves
        // adding the view to the caller.
        return LayoutInflater.from(context)
            .inflate(layoutId, container, false)
            .also { stateView = it }
    }

    /**把View的高度设为父布局在窗口中的位置到屏幕底部的距离*/
    protected fun setContentVisibleHeight(view: View) {
        // Posted so the parent has been laid out before its position in the window is read.
        view.post {
            val location = intArrayOf(-1, -1)
            (view.parent as? ViewGroup)?.getLocationInWindow(location)
            // The array starts at -1, and only a positive top offset resizes the view, so a parent
            // at y=0 or one not yet placed leaves the height unchanged. For example, a screen
            // height of 2000 and a parent top of 300 give a height of 1700.
            if (0 < location.last()) {
                view.layoutParams = view.layoutParams.apply {
                    height = view.context.getScreenHeight() - location.last()
                }
            }
        }
    }

    /**加载状态*/
    class Loading(@LayoutRes val layoutId: Int = R.layout.layout_state_loading) :
        MultiState() {

        override fun getOrCreateMultiStateView(context: Context, container: ViewGroup): View {
            return onCreateMultiStateView(context, layoutId, container)
        }

        override fun onMultiStateViewCreated(view: View) {
            setContentVisibleHeight(view)
        }

        override fun onFinished(view: View) {}
    }

    class Refresh(@LayoutRes val layoutId: Int = R.layout.layout_state_refresh) :
        MultiState() {
        override fun getOrCreateMultiStateView(context: Context, container: ViewGroup): View {
            return onCreateMultiStateView(context, layoutId, container)
        }

        override fun onMultiStateViewCreated(view: View) {
            // The refresh layout is expected to contain an ImageView with id image_loading for the
            // animation drawable.
            view.findViewById<ImageView>(R.id.image_loading).load(R.drawable.loading_anim)
            setContentVisibleHeight(view)
        }

        override fun onFinished(view: View) {

        }
    }

    /**成功状态，显示页面内容*/
    class Success : MultiState() {
        override fun getOrCreateMultiStateView(context: Context, container: ViewGroup): View {
            // An empty plain View, so this state adds nothing visible of its own.
            return View(context).also { stateView = it }
        }

        override fun onMultiStateViewCreated(view: View) {}

        override fun onFinished(view: View) {}
    }

    /**空状态*/
    class Empty(@LayoutRes val layoutId: Int = R.layout.layout_state_empty) :
        MultiState() {

        override fun getOrCreateMultiStateView(context: Context, container: ViewGroup): View {
            return onCreateMultiStateView(context, layoutId, container)
        }

        override fun onMultiStateViewCreated(view: View) {
            setContentVisibleHeight(view)
        }

        override fun onFinished(view: View) {}
    }

    /**错误状态*/
    class Error(@LayoutRes val layoutId: Int = R.layout.layout_state_server_error) :
        MultiState() {
        /**
         * Read at click time, so it can be set or replaced after the view exists. While it is
         * null, the button does nothing.
         */
        var retry: (() -> Unit)? = null

        override fun getOrCreateMultiStateView(context: Context, container: ViewGroup): View {
            return onCreateMultiStateView(context, layoutId, container)
        }

        override fun onMultiStateViewCreated(view: View) {
            // The error layout is expected to contain a Button with id btn_refresh.
            view.findViewById<Button>(R.id.btn_refresh).setOnClickListener {
                retry?.invoke()
            }
            setContentVisibleHeight(view)
        }

        override fun onFinished(view: View) {}
    }

    /**空白状态*/
    class Blank : MultiState() {
        override fun getOrCreateMultiStateView(context: Context, container: ViewGroup): View {
            // A fresh empty View that is not stored, so multiStateView stays null for Blank.
            return View(context)
        }

        override fun onMultiStateViewCreated(view: View) {

        }

        override fun onFinished(view: View) {}
    }

    class Skeleton(@LayoutRes val layoutId: Int) : MultiState() {

        /**
         * Number of layoutId copies stacked vertically. It is read only when the view is built, so
         * set it before getOrCreateMultiStateView. Zero or a negative value yields just the grey
         * frame.
         */
        var itemSize = 1

        override fun getOrCreateMultiStateView(context: Context, container: ViewGroup): View {
            val frameLayout = FrameLayout(context)
            frameLayout.setBackgroundColor(Color.parseColor("#F7F7F7"))
            if (itemSize > 0){
                val content = LinearLayout(context)
                content.orientation = LinearLayout.VERTICAL
                for (index in 0 until itemSize){
                    // With content as root, each inflated copy is attached directly to the
                    // vertical LinearLayout.
                    LayoutInflater.from(context).inflate(layoutId,content)
                }
                frameLayout.addView(content)
            }
            // Unlike the inflated states, the skeleton view is not stretched to the screen bottom,
            // because onMultiStateViewCreated is empty.
            stateView = frameLayout
            return frameLayout
        }

        override fun onMultiStateViewCreated(view: View) {
        }

        override fun onFinished(view: View) {

        }

    }
}
