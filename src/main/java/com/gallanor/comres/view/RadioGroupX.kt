package com.gallanor.comres.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.GridLayout
import android.widget.RadioButton
import androidx.annotation.IdRes
import androidx.annotation.RequiresApi

/**
 * 基于GridLayout的RadioGroup，子RadioButton之间互斥选中，
 * 并在OnCheckedChangeListener回调中返回当前选中RadioButton的id
 */
class RadioGroupX @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr) {
    /**
     * Called when the checked radio button has changed. When the
     * selection is cleared, checkedId is {@code -1}.
     *
     * @param group     the group in which the checked radio button has changed
     * @param checkedId the unique identifier of the newly checked radio button
     */
    interface OnCheckedChangeListener {
        public fun onCheckedChanged(group: RadioGroupX?, @IdRes checkedId: Int)
    }

    // holds the checked id; the selection is empty by default
    var mCheckedId = View.NO_ID

    // tracks children radio buttons checked state
    private val mChildOnCheckedChangeListener: CompoundButton.OnCheckedChangeListener = CheckedStateTracker()

    // when true, mOnCheckedChangeListener discards events
    private var mProtectFromCheckedChange = false
    private var mOnCheckedChangeListener: OnCheckedChangeListener? = null

    private val mPassThroughListener = PassThroughHierarchyChangeListener()

    init {
        // The group keeps the hierarchy listener for itself so every added or removed child is
        // seen.
        super.setOnHierarchyChangeListener(mPassThroughListener)
    }

    /**
     * Sets the currently checked radio button in the group.
     *
     * @param id the unique id of the radio button to select in this group
     */
    fun check(@IdRes id: Int) {
        // don't even bother
        if (id != -1 && id == mCheckedId) {
            return
        }
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false)
        }
        if (id != -1) {
            // Checking the button also fires its tracker, which records the id and notifies before
            // this method does.
            setCheckedStateForView(id, true)
        }
        setCheckedId(id)
    }

    private fun setCheckedId(@IdRes id: Int) {
        mCheckedId = id
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener!!.onCheckedChanged(this, mCheckedId)
        }
    }



    /**
     * Ids that are not found, or that belong to a view other than a RadioButton, are ignored.
     */
    private fun setCheckedStateForView(viewId: Int, checked: Boolean) {
        val checkedView = findViewById<View?>(viewId)
        if (checkedView != null && checkedView is RadioButton) {
            checkedView.setChecked(checked)
        }
    }

    /**
     * {@inheritDoc}
     *
     * <p>Overridden to allow management of all child views.
     *
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // A button added already checked becomes the selection and the previous one is unchecked
        // under the guard. This runs before super.addView attaches the tracker, so after inflation
        // the last checked child wins.
        if (child is RadioButton) {
            val button = child as RadioButton?
            if (button!!.isChecked) {
                mProtectFromCheckedChange = true
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false)
                }
                mProtectFromCheckedChange = false
                setCheckedId(button.getId())
            }
        }
        super.addView(child, index, params)
    }

    /**
     * <p>Sets the listener to be called when the selected radio button has changed.</p>
     *
     * @param listener the callback to call on checked state change
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        mOnCheckedChangeListener = listener
    }

    private inner class CheckedStateTracker : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // prevents from infinite recursion
            if (mProtectFromCheckedChange) {
                return
            }
            // Unchecking the previous button re-enters this listener; the flag makes that nested
            // call return early.
            mProtectFromCheckedChange = true
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false)
            }
            mProtectFromCheckedChange = false
            val id: Int = buttonView.getId()
            setCheckedId(id)
        }
    }

    /**
     * <p>Registers the checked state tracker on child radio buttons and
     * forwards hierarchy change events to mOnHierarchyChangeListener.</p>
     */
    private inner class PassThroughHierarchyChangeListener :
        ViewGroup.OnHierarchyChangeListener {
        private var mOnHierarchyChangeListener: ViewGroup.OnHierarchyChangeListener? = null

        /**
         * {@inheritDoc}
         */
        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        override fun onChildViewAdded(parent: View, child: View) {
            // Only direct RadioButton children are wired; buttons nested inside other child
            // layouts are never tracked or made exclusive.
            if (parent == this@RadioGroupX && child is RadioButton) {
                var id = child.getId()
                // generates an id if it's missing
                if (id == NO_ID) {
                    id = View.generateViewId()
                    child.setId(id)
                }
                (child as RadioButton).setOnCheckedChangeListener(
                    mChildOnCheckedChangeListener
                )
            }
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener!!.onChildViewAdded(parent, child)
            }
        }

        /**
         * {@inheritDoc}
         */
        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent == this@RadioGroupX && child is RadioButton) {
                (child as RadioButton).setOnCheckedChangeListener(null)
            }
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener!!.onChildViewRemoved(parent, child)
            }
        }
    }
}
