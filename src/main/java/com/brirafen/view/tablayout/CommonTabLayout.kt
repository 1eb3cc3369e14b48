/*
 * Builds a TabLayout whose tabs are custom views inflated from LayoutCommonTabLayoutTabBinding and
 * filled from CommonTabEntry objects. tabDataList is kept index-aligned with the tabs, and
 * removals, restyling and id lookups all rely on that alignment. Entries enter through
 * addTab/addTabEntry, then addCommonTab inflates, styles and sizes each tab view per the width
 * mode. Selection arrives either from the TabLayout's own listener or from a ViewPager2 linked
 * through withViewPage2. Both paths end in calculateCommonTabScale, which scales the selected text
 * or icon toward tabSelectTextSize / tabTextSize. passIndexSelectTab can animate the indicator
 * with a ValueAnimator and records its target in tempIndicatorToPosition; any selectTab call
 * cancels that animation.
 */
package com.brirafen.view.tablayout

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.animation.addListener
import androidx.core.view.ViewCompat
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.extension.show
import com.brirafen.tools.extension.visible
import com.brirafen.tools.image.ImageLoader
import com.brirafen.tools.utils.LOG
import com.google.android.material.tabs.TabLayout
import diyi.book.R
import diyi.book.databinding.LayoutCommonTabLayoutTabBinding
import kotlin.math.abs

/**
 * 类描述：可删除tab选项卡
 */
class CommonTabLayout(context: Context, attributeSet: AttributeSet) :
    TabLayout(context, attributeSet) {

    /**
     * Width modes are read from c_tab_width_mode, and any other value makes getCommonTabItemWidth
     * throw. Bold modes are read from c_tab_text_bold, and unknown values are treated as not bold.
     */
    companion object {
        /** 长度模式为普通填充*/
        private const val WIDTH_MODE_NORMAL = 0

        /** 长度模式为固定宽度*/
        private const val WIDTH_MODE_WIDTH_FIXED = 1

        /** 长度模式为文字宽度加固定间距，选中时按放大比例计算*/
        private const val WIDTH_MODE_PADDING_FIXED = 2

        /** 长度模式为平均填充*/
        private const val WIDTH_MODE_AVERAGE = 3

        /** 字体加粗设置为不加粗*/
        private const val TEXT_BOLD_NONE = 0

        /** 字体只在选择后加粗*/
        private const val TEXT_BOLD_SELECT = 1

        /** 全部都加粗 */
        private const val TEXT_ALL_BOTH = 2
    }

    /**
     * 长度模式
     */
    private val tabWidthMode: Int

    /**
     * 固定宽度，实际宽度再加左右间距
     */
    private val tabFixedWidth: Int

    /**
     * 文字距两边固定间距大小
     */
    private val tabPaddingHorizontal: Int

    /**
     * 默认文字大小
     */
    private val tabTextSize: Float

    /**
     * 选择后文字大小
     */
    private val tabSelectTextSize: Float

    /**
     *  icon宽
     */
    private val tabIconWidth: Int

    /**
     *  icon高
     */
    private val tabIconHeight: Int

    /**
     * 默认文字颜色
     */
    private val tabTextColor: Int

    /**
     * 选择后文字颜色
     */
    private val tabSelectTextColor: Int

    /**
     * tab文字 加粗属性
     */
    private val tabTextBoldWay: Int

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the attributes
     * are all set here before textScaleGoal is computed from them below.
     */
    init {
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.CommonTabLayout)
        tabWidthMode = ta.getInt(R.styleable.CommonTabLayout_c_tab_width_mode, WIDTH_MODE_NORMAL)
        tabFixedWidth =
            ta.getDimensionPixelSize(R.styleable.CommonTabLayout_c_tab_fixed_width, 0)
        // The default horizontal padding is 10dp converted to pixels and truncated to Int. It is
        // added on both sides of every tab width.
        tabPaddingHorizontal = ta.getDimensionPixelSize(
            R.styleable.CommonTabLayout_c_tab_padding_horizontal,
            DensityUtils.dp2px(context, 10f).toInt()
        )
        // The default text size is 16 converted through dp2px, and it stays in pixels.
        // updateTabStyles later applies it with COMPLEX_UNIT_PX.
        tabTextSize = ta.getDimension(
            R.styleable.CommonTabLayout_c_tab_text_size,
            DensityUtils.dp2px(context, 16f)
        )
        // If no select size is given it equals tabTextSize, so textScaleGoal becomes 1 and
        // updateGoalViewScale skips all scaling.
        tabSelectTextSize =
            ta.getDimension(R.styleable.CommonTabLayout_c_tab_select_text_size, tabTextSize)
        tabIconWidth = ta.getDimensionPixelSize(
            R.styleable.CommonTabLayout_c_tab_icon_width,
            DensityUtils.sp2px(context, 40f).toInt()
        )
        tabIconHeight = ta.getDimensionPixelSize(
            R.styleable.CommonTabLayout_c_tab_icon_height,
            DensityUtils.sp2px(context, 40f).toInt()
        )
        tabTextColor = ta.getColor(
            R.styleable.CommonTabLayout_c_tab_text_color,
            Color.parseColor("#788295")
        )
        tabSelectTextColor =
            ta.getColor(
                R.styleable.CommonTabLayout_c_tab_select_text_color,
                Color.parseColor("#1F2B42")
            )
        tabTextBoldWay = ta.getInt(R.styleable.CommonTabLayout_c_tab_text_bold, TEXT_BOLD_NONE)
        // The TypedArray is recycled only after every attribute has been read.
        ta.recycle()
    }

    /**
     * 目标字体所需的等比放大值
     */
    private val textScaleGoal: Float = tabSelectTextSize / tabTextSize

    /**
     * 自定义Tab选择监听器
     */
    private var commonTabSelectListener: CommonTabSelectListener? = null

    /**
     * The external listener is called after the internal selection handling in tabSelectedListener
     * has run.
     */
    fun setCommonTabSelectListener(commonTabSelectListener: CommonTabSelectListener?) {
        this.commonTabSelectListener = commonTabSelectListener
    }

    /**
     * 绑定的ViewPager2
     */
    private var vp2: ViewPager2? = null

    /**
     * 监听
     */
    private val vpAdapterPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // vpState holds the latest ViewPager2 scroll state and preState the one before it. Both
        // are updated only in onPageScrollStateChanged and cleared by resetVp2State.
        private var vpState = 0
        private var preState = 0

        override fun onPageScrollStateChanged(state: Int) {
            preState = vpState
            vpState = state
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // The literals 1 and 0 match ViewPager2.SCROLL_STATE_DRAGGING and SCROLL_STATE_IDLE.
            // The selected text updates unless the pager is settling without a prior drag. The
            // indicator updates unless settling came straight from idle, as with a programmatic
            // page jump.
            val tabSelect = vpState != ViewPager2.SCROLL_STATE_SETTLING || preState == 1
            val tabScroll = vpState != ViewPager2.SCROLL_STATE_SETTLING || preState != 0
            setScrollPosition(position, positionOffset, tabSelect, tabScroll)
            // Example with goal 1.25 and offset 0.4: the current tab scales to 1.25 − 0.25×0.4 =
            // 1.15 and the next tab to 1 + 0.25×0.4 = 1.1. At offset 0 all tabs are also restyled.
            calculateCommonTabScale(position, position + 1, positionOffset)
        }

        // During a smooth scroll, onPageScrolled reaching offset 0 finalizes the scales. A jump
        // without animation leaves the pager idle here, so this call finalizes instead; passing -1
        // as the second position skips it.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            //到该页面需要该tab对应位置变成目标状态的时候，因为已经没有移动的中间状态了，
            // 所以viewpager此时的状态为SCROLL_STATE_IDLE
            if (vp2 != null && vp2!!.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                calculateCommonTabScale(position, -1)
            }
        }

        // Called when a pager is bound, so scroll states left from an earlier pager do not skew
        // the flags in onPageScrolled.
        fun resetVp2State() {
            vpState = ViewPager2.SCROLL_STATE_IDLE
            preState = ViewPager2.SCROLL_STATE_IDLE
        }
    }

    /**
     * tabUnSelectPos keeps the last unselected tab. TabLayout dispatches onTabUnselected before
     * onTabSelected, so onTabSelected sees the previously selected position here.
     */
    private val tabSelectedListener = object : OnTabSelectedListener {
        private var tabUnSelectPos = -1

        override fun onTabSelected(tab: Tab?) {
            if (vp2 != null) {
                val currentItem = vp2?.currentItem
                // When the pager disagrees with the tab, it is moved, and only neighbouring moves
                // are smooth: 2→3 animates while 2→5 jumps. The page callback then drives the
                // scales. Otherwise the scales are finalized directly.
                if (currentItem != selectedTabPosition) {
                    vp2?.setCurrentItem(
                        selectedTabPosition,
                        abs(selectedTabPosition - tabUnSelectPos) == 1
                    )
                } else {
                    calculateCommonTabScale(tab?.position ?: -1, tabUnSelectPos)
                }
            } else {
                calculateCommonTabScale(tab?.position ?: -1, tabUnSelectPos)
            }
            // The external listener always runs last, after the pager move or the scale update.
            commonTabSelectListener?.onTabSelected(tab)
        }

        override fun onTabUnselected(tab: Tab?) {
            tabUnSelectPos = tab?.position ?: -1
            commonTabSelectListener?.onTabUnselected(tab)
        }

        override fun onTabReselected(tab: Tab) {
            commonTabSelectListener?.onTabReselected(tab)
        }
    }

    /** 存储的tab位置信息 */
    private val tabDataList: MutableList<CommonTabEntry> = mutableListOf()

    /**
     * 获取tab数据列表
     */
    fun getTabDataList(): List<CommonTabEntry> {
        // Returns the backing list itself, so the result reflects later additions and removals.
        return tabDataList
    }

    /**
     * This block runs after tabSelectedListener is initialized, which it registers. Average mode
     * uses fixed fill, and every other mode scrolls from the start. Clipping is turned off so
     * scaled text and tip tags can draw past their tab bounds.
     */
    init {
        tabRippleColor = null
        if (tabWidthMode == WIDTH_MODE_AVERAGE) {
            tabMode = MODE_FIXED
            tabGravity = GRAVITY_FILL
        } else {
            tabMode = MODE_SCROLLABLE
            tabGravity = GRAVITY_START
        }
        clipChildren = false
        clipToPadding = false
        isHorizontalFadingEdgeEnabled = true
        setFadingEdgeLength(context.resources.getDimensionPixelSize(R.dimen.dp_60))
        // The TabLayout's first child is its tab strip. The layout's horizontal padding moves onto
        // the strip, reduced by tabPaddingHorizontal because each tab already pads itself.
        // Example: paddingStart 16 with padding 10 gives 6, while paddingStart 8 stays 8 because 8
        // − 10 is not positive.
        val tabStrip = getChildAt(0) as ViewGroup
        tabStrip.clipChildren = false
        tabStrip.clipToPadding = false
        val paddingS = if (paddingStart - tabPaddingHorizontal > 0) {
            paddingStart - tabPaddingHorizontal
        } else {
            paddingStart
        }
        val paddingE = if (paddingEnd - tabPaddingHorizontal > 0) {
            paddingEnd - tabPaddingHorizontal
        } else {
            paddingEnd
        }
        tabStrip.setPadding(
            paddingS, paddingTop,
            paddingE, paddingBottom
        )
        // The outer padding is cleared so it applies only once, inside the scrolling strip.
        setPadding(0, 0, 0, 0)
        addOnTabSelectedListener(tabSelectedListener)
    }

    /**
     * 不显示左侧渐变边缘
     */
    override fun getLeftFadingEdgeStrength(): Float {
        // Returning 0 means only the right edge fades.
        return 0f
    }

    /**
     * 添加Tab
     */
    fun addTab(tabName: String, position: Int = -1, select: Boolean = false) {
        // Wraps the bare name in a TextTabEntry, so that tab carries no icon or tip.
        addCommonTab(TextTabEntry(tabName = tabName), position, select)
    }

    /**
     * A null or empty list removes every tab and returns. Otherwise the names are appended to the
     * existing tabs, and only the entry at selectPos is added as selected.
     */
    fun addTab(list: MutableList<String>?, position: Int = -1, selectPos: Int = 0) {
        if (list.isNullOrEmpty()) {
            removeAllTabs()
            return
        }
        list.forEachIndexed { index, tabName ->
            addTab(tabName, position, selectPos == index)
        }
    }

    /**
     * 添加Tab
     */
    fun addTabEntry(tab: CommonTabEntry?, position: Int = -1, select: Boolean = false) {
        // A null entry is ignored by addCommonTab.
        addCommonTab(tab, position, select)
    }

    fun addTabEntry(
        list: List<CommonTabEntry>?, position: Int = -1, selectPos: Int = 0
    ) {
        if (list.isNullOrEmpty()) {
            removeAllTabs()
            return
        }
        list.forEachIndexed { index, tabName ->
            addTabEntry(tabName, position, selectPos == index)
        }
    }

    /**
     * The entry is inserted into tabDataList at the same position as the tab, which keeps the
     * index alignment. A position larger than the list size throws from MutableList.add.
     */
    private fun addCommonTab(tabEntry: CommonTabEntry?, position: Int = -1, select: Boolean) {
        if (tabEntry == null) {
            return
        }
        if (position != -1) {
            tabDataList.add(position, tabEntry)
        } else {
            tabDataList.add(tabEntry)
        }
        val layoutCommonTabLayoutTabBinding =
            LayoutCommonTabLayoutTabBinding.inflate(LayoutInflater.from(context))
        // The tag stores the entry id, and the tab view's own padding is zeroed so the tab width
        // comes only from getCommonTabItemWidth.
        val newTab = newTab()
        newTab.tag = tabEntry.id
        ViewCompat.setPaddingRelative(newTab.view, 0, 0, 0, 0)
        // Styling runs before the view becomes the customView, so the width measurement below sees
        // the final text and visibility.
        updateTabStyles(layoutCommonTabLayoutTabBinding, tabEntry, select)
        layoutCommonTabLayoutTabBinding.root.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        newTab.customView = layoutCommonTabLayoutTabBinding.root
        // Adding with select true makes this tab selected and fires tabSelectedListener.
        if (position == -1) {
            addTab(newTab, select)
        } else {
            addTab(newTab, position, select)
        }
        // The tab view's layout params are read only after addTab, which places the view in the
        // strip and gives it params to resize.
        val newTabLayoutParams: ViewGroup.LayoutParams = newTab.view.layoutParams
        newTab.view.clipChildren = false
        newTab.view.clipToPadding = false
        newTabLayoutParams.width =
            getCommonTabItemWidth(layoutCommonTabLayoutTabBinding.tvTabName, select)
        newTab.view.layoutParams = newTabLayoutParams
    }

    /**
     * 根据配置获取模式和自适应
     */
    private fun getCommonTabItemWidth(textView: TextView?, selected: Boolean): Int {
        // With no TextView the width falls back to the two paddings only.
        if (textView == null) {
            return tabPaddingHorizontal * 2;
        }
        // NORMAL and PADDING_FIXED share this branch, and only a selected tab in PADDING_FIXED
        // widens by textScaleGoal. Example: an icon of 40 with goal 1.25 and padding 10 gives
        // 40×1.25 + 20 = 70 when selected and 60 otherwise.
        when (tabWidthMode) {
            WIDTH_MODE_PADDING_FIXED,
            WIDTH_MODE_NORMAL -> {
                val text = textView.text
                if (text.isNullOrEmpty()) {
                    //没有设置文字
                    return if (selected && tabWidthMode == WIDTH_MODE_PADDING_FIXED) {
                        ((tabIconWidth * textScaleGoal) + (tabPaddingHorizontal * 2)).toInt()
                    } else {
                        tabIconWidth + (tabPaddingHorizontal * 2)
                    }
                } else {
                    //设置文字
                    textView.measure(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The TextView keeps tabTextSize and is enlarged only through scaleX, so its
                    // measured width is unscaled and is multiplied here. Example: 80 wide, goal
                    // 1.25, padding 10 gives 120 when selected and 100 otherwise.
                    val textWidth = if (selected && tabWidthMode == WIDTH_MODE_PADDING_FIXED) {
                        (textView.measuredWidth * textScaleGoal) + (tabPaddingHorizontal * 2)
                    } else {
                        textView.measuredWidth + (tabPaddingHorizontal * 2)
                    }
                    return textWidth.toInt()
                }
            }
            // The result is the fixed width plus both paddings. A missing or zero
            // c_tab_fixed_width throws IllegalStateException from addCommonTab.
            WIDTH_MODE_WIDTH_FIXED -> {
                if (tabFixedWidth > 0) {
                    //计算公式为 设置的宽+左右间距
                    return tabFixedWidth + (tabPaddingHorizontal * 2)
                }
                throw IllegalStateException("WIDTH_MODE_WIDTH_FIXED -> 需要配合c_tab_fixed_width属性一起使用")
            }
            // MATCH_PARENT lets the fixed, fill-gravity mode set in init share the width evenly.
            WIDTH_MODE_AVERAGE -> {
                return ViewGroup.LayoutParams.MATCH_PARENT
            }
            else -> {
                throw IllegalStateException("未适配的tabWidthMode")
            }
        }
    }

    /**
     * 设置数据监听
     */
    fun withViewPage2(viewPager2: ViewPager2) {
        // The callback is removed from the old pager and from the new one, and the tab listener is
        // removed before being re-added, so repeated calls never register twice. The indicator is
        // then placed on the pager's current page with offset 0.
        this.vp2?.unregisterOnPageChangeCallback(vpAdapterPageChangeCallback)
        this.vp2 = viewPager2
        removeOnTabSelectedListener(tabSelectedListener)
        viewPager2.unregisterOnPageChangeCallback(vpAdapterPageChangeCallback)
        vpAdapterPageChangeCallback.resetVp2State()
        addOnTabSelectedListener(tabSelectedListener)
        viewPager2.registerOnPageChangeCallback(vpAdapterPageChangeCallback)
        setScrollPosition(viewPager2.currentItem, 0f, true)
    }

    /**
     * 根据偏移量在目标缩放值和1之间插值，分别更新两个位置的缩放
     */
    private fun calculateCommonTabScale(
        position: Int, position2: Int, positionOffset: Float = 0f
    ) {
        // Each position is range-checked, so -1 or a missing next tab is skipped. Scale values are
        // clamped later by amendTextViewScaleValue.
        if (position < tabCount && position >= 0) {
            updateGoalViewScale(position, textScaleGoal - (textScaleGoal - 1) * positionOffset)
        }
        if (position2 >= 0 && position2 < tabCount) {
            updateGoalViewScale(position2, 1 + (textScaleGoal - 1) * positionOffset)
        }
        // An offset of exactly 0 means a settled state. Every tab is then restyled, and its scale
        // is set to the goal or to 1.
        if (positionOffset == 0f) {
            if (tabCount > 0) {
                for (index in 0 until tabCount) {
                    val checkSelect = index == position
                    val tabI = getTabAt(index)
                    tabClickSelect(tabI, checkSelect)
                    updateGoalViewScale(index, if (checkSelect) textScaleGoal else 1f)
                }
            }
            // 确保选中的tab与position一致
            if (selectedTabPosition != position) {
                val positionTab = getTabAt(position)
                selectTab(positionTab)
            }
        }
    }

    /**
     * 目标的适配
     */
    private fun updateGoalViewScale(positionI: Int, amendTextViewScaleF: Float) {
        // A goal of 1 means the two sizes match, so there is nothing to scale.
        if (textScaleGoal == 1f) {
            return
        }
        val amendTextViewScale = amendTextViewScaleF
        val tab = getTabAt(positionI)
        val customView = tab?.customView ?: return
        // bind wraps the existing custom view without inflating a new one.
        val layoutCommonTabLayoutTabBinding = LayoutCommonTabLayoutTabBinding.bind(customView)
        val selectedGoalView = amendTextViewScaleValue(amendTextViewScale)
        // Text is scaled when it is visible, otherwise the icon. A tab showing neither is left
        // alone.
        val goalView: View = if (layoutCommonTabLayoutTabBinding.tvTabName.isVisible) {
            layoutCommonTabLayoutTabBinding.tvTabName
        } else if (layoutCommonTabLayoutTabBinding.ivTabIcon.isVisible) {
            layoutCommonTabLayoutTabBinding.ivTabIcon
        } else {
            return
        }
        goalView.apply {
            scaleX = selectedGoalView
            scaleY = selectedGoalView
        }
        // The tip tag follows the corner of the scaled view, shifting by tagViewTrans×(s − 1)
        // right and the same amount up. Example: width 100, goal 1.2 gives (120 − 1 − 100)/2×1.2 =
        // 11.4, so at s = 1.2 translationX is 2.28, and at s = 1 both shifts are 0.
        val tipsView = layoutCommonTabLayoutTabBinding.clTag
        if (hasTipsViewShow(tipsView)) {
            val tagViewTransX =
                ((goalView.width * textScaleGoal - 1f - goalView.width) / 2 * textScaleGoal)
            val tagViewTransY =
                ((goalView.height * textScaleGoal - 1f - goalView.height) / 2 * textScaleGoal)
            layoutCommonTabLayoutTabBinding.clTag.apply {
                translationX = (tagViewTransX * selectedGoalView) - tagViewTransX
                translationY = tagViewTransY - (tagViewTransY * selectedGoalView)
            }
        }
    }

    /**
     * For a goal above 1 this clamps interpolated values into [1, goal]. Example: 1.3 with goal
     * 1.25 becomes 1.25, and 0.9 becomes 1.
     */
    private fun amendTextViewScaleValue(amendTextViewScale: Float): Float {
        return if (amendTextViewScale > textScaleGoal) {
            //过程值的总值可能会大于总的缩放，
            textScaleGoal
        } else if (amendTextViewScale < 1f) {
            1f
        } else {
            amendTextViewScale
        }
    }

    /**
     * Holds the animation started by selectTabAndScrollIndicator, or null when none is running.
     */
    private var indicatorValueAnimator: ValueAnimator? = null

    /**
     * Also clears the target index, so getSelectedTabId falls back to selectedTabPosition.
     */
    private fun cancelIndicatorValueAnimator() {
        tempIndicatorToPosition = -1
        indicatorValueAnimator?.cancel()
        indicatorValueAnimator = null
    }

    /**
     * 删除全部的Tab
     */
    override fun removeAllTabs() {
        // The data list is cleared together with the tabs to keep the two aligned.
        super.removeAllTabs()
        tabDataList.clear()
    }

    /**
     * Every selection, whether a click or a call, stops a running indicator animation first. That
     * animation's cancel listener may itself select its own target before this call selects the
     * given tab.
     */
    override fun selectTab(tab: Tab?, updateIndicator: Boolean) {
        cancelIndicatorValueAnimator()
        super.selectTab(tab, updateIndicator)
    }

    /**
     * 删除位置移除
     */
    fun removeTabOfIndex(index: Int) {
        // The entry and the tab are removed at the same index. An out-of-range index makes
        // getTabAt return null, and nothing changes.
        val tabAt = getTabAt(index)
        if (tabAt != null) {
            tabDataList.removeAt(index)
            removeTab(tabAt)
        }
    }

    /**
     * 根据id移除
     */
    fun removeTabOfId(tabId: String?) {
        // Only the first match is removed. Returning at once avoids iterating further over a list
        // that was just modified.
        for ((index, tab) in tabDataList.withIndex()) {
            if (tab.id == tabId) {
                removeTabOfIndex(index)
                return
            }
        }
    }

    /**
     * 根据tab名称移除
     */
    fun removeTabOfTabName(name: String) {
        // Same as removal by id, but matched on tabName; only the first equal name is removed.
        for ((index, tab) in tabDataList.withIndex()) {
            if (tab.tabName == name) {
                removeTabOfIndex(index)
                return
            }
        }
    }

    /**
     * isSelected lets state-based resources react. Bolding uses the fake-bold paint flag with
     * FILL_AND_STROKE, as chosen by switchBoldState.
     */
    private fun setCommonTabSelectStyle(textView: TextView?, select: Boolean) {
        textView?.isSelected = select
        textView?.paint?.style = Paint.Style.FILL_AND_STROKE;
        textView?.paint?.isFakeBoldText = switchBoldState(select)
        textView?.setTextColor(if (select) tabSelectTextColor else tabTextColor)
    }

    /**
     * The target index of a running animated selection, or -1 otherwise.
     */
    private var tempIndicatorToPosition = -1

    /**
     * 滚动指示符
     */
    fun passIdSelectTab(tabId: String?, scrollIndicator: Boolean = false, end: (() -> Unit)? = null): Int {
        // Returns the looked-up index even when it is -1, in which case passIndexSelectTab does
        // nothing.
        val index = getIndexOfTheTabId(tabId)
        passIndexSelectTab(index,scrollIndicator,end)
        return index
    }

    /**
     * 滚动指示符
     */
    fun passIndexSelectTab(index: Int, scrollIndicator: Boolean, end: (() -> Unit)? = null) {
        LOG.i("passIndexSelectTab    index=$index,  scrollIndicator = $scrollIndicator")
        // Indices outside 0 until tabCount are ignored, and the end callback is not run.
        if (index in 0..<tabCount) {
            if (scrollIndicator) {
                selectTabAndScrollIndicator(index, end)
            } else {
                selectTab(getTabAt(index))
            }
        }
    }

    /**
     * Forward moves run 1→100 anchored at the current tab, so the indicator slides 1%–99% of the
     * way toward the next tab and then jumps to the target at 100. Backward moves run 99→0
     * anchored at the target. Example: from 3 to 2 the indicator slides from near tab 3 down to
     * tab 2.
     */
    private fun selectTabAndScrollIndicator(position: Int, end: (() -> Unit)? = null) {
        cancelIndicatorValueAnimator()
        tempIndicatorToPosition = position
        val currentTabPosition = selectedTabPosition
        var currentTaPositionTemp: Int=currentTabPosition
        val forward = position > currentTabPosition
        val valueAnimator: ValueAnimator = if (forward) {
            ValueAnimator.ofInt(1, 100)
        } else {
            ValueAnimator.ofInt(99, 0)
        }
        indicatorValueAnimator = valueAnimator
        indicatorValueAnimator?.addUpdateListener { animation: ValueAnimator ->
            val animatedValue = (animation.animatedValue as Int)
            currentTaPositionTemp = if (forward) {
                if (animatedValue == 100) position else currentTabPosition
            } else {
                position
            }
            val movePercent = if (forward) {
                if (animatedValue == 100) 0f else (animatedValue / 100f)
            } else {
                (animatedValue / 100f)
            }

            // setScrollPosition moves the indicator and the selected text state, but not
            // selectedTabPosition.
            setScrollPosition(currentTaPositionTemp, movePercent, true)

            // At the final frame the real selection has not happened yet, so the animation is
            // cancelled. Its cancel listener then performs selectTab on the target.
            if (movePercent == 0f && selectedTabPosition != position) {
                animation.cancel()
            }
        }
        // On cancel, the field is cleared before selectTab so the override's cancel call finds
        // nothing to cancel again. The end listener clears state and runs the caller's callback.
        indicatorValueAnimator?.addListener(
            onAnimationEnd = {
                cancelIndicatorValueAnimator()
                end?.invoke()
            },
            onAnimationCancel = {
                indicatorValueAnimator = null
                //如果取消这里就直接选择目标位置
                val positionTab = getTabAt(position)
                selectTab(positionTab)
            })
        // The whole indicator slide lasts 200 ms.
        indicatorValueAnimator?.duration = 200
        indicatorValueAnimator?.start()
    }

    /**
     * 获取当前选择的id
     */
    fun getSelectedTabId(): String? {
        // While an animation runs, the target's id is reported. An index outside the list, such as
        // -1 with no tab selected, throws, is caught and yields null.
        try {
            return if (tempIndicatorToPosition != -1) {
                tabDataList[tempIndicatorToPosition].id
            } else {
                tabDataList[selectedTabPosition].id
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * 获取指定位置的Index
     * @param id String?
     * @return Int
     */
    fun getIndexOfTheTabId(id: String?): Int {
        // A linear scan that returns the first matching index, or -1. A null id matches entries
        // whose id is null.
        tabDataList.forEachIndexed { index, tab ->
            if (tab.id == id) {
                return index
            }
        }
        return -1
    }


    /**
     * 菜单
     */
    private fun tabClickSelect(tab: Tab?, selected: Boolean, needScale: Boolean = false) {
        // The position check keeps the tabDataList lookup in bounds. The view is restyled from its
        // entry, and a scale is applied only when needScale is true.
        val customView = tab?.customView
        if (tab != null && customView != null && tab.position < tabDataList.size) {
            val layoutCommonTabLayoutTabBinding = LayoutCommonTabLayoutTabBinding.bind(customView)
            val tabEntry = tabDataList[tab.position]
            updateTabStyles(
                layoutCommonTabLayoutTabBinding, tabEntry, selected
            )
            if (needScale) {
                updateGoalViewScale(tab.position, if (selected) textScaleGoal else 1f)
            }
        }
        // In PADDING_FIXED with bolding on and differing sizes, the tab width is recomputed for
        // the new selected state.
        if (tabWidthMode == WIDTH_MODE_PADDING_FIXED && tabTextBoldWay != TEXT_BOLD_NONE) {
            if (tabTextSize != tabSelectTextSize) {
                val tabLayout = tab?.view
                val tabTabLayoutParams = tabLayout?.layoutParams
                tabTabLayoutParams?.width = getCommonTabItemWidth(getTabTextView(tab), selected)
                tabLayout?.layoutParams = tabTabLayoutParams
            }
        }
    }

    /**
     * NONE and unknown values give false, SELECT bolds only the selected tab, and ALL bolds every
     * tab.
     */
    private fun switchBoldState(selectedItem: Boolean): Boolean {
        return when (tabTextBoldWay) {
            TEXT_BOLD_SELECT -> selectedItem
            TEXT_ALL_BOTH -> true
            else -> false
        }
    }

    /**
     * 获取
     */
    private fun getTabTextView(tab: Tab?): TextView? {
        // Looks up the name view by id inside the tab's custom view, returning null when the tab
        // or its view is missing.
        val customView = tab?.customView
        if (customView == null) {
            return null
        } else {
            return customView.findViewById(R.id.tv_tab_name)
        }
    }

    /**
     * 获取
     */
    private fun getTabImageView(tab: Tab?): ImageView? {
        val customView = tab?.customView
        if (customView == null) {
            return null
        } else {
            return customView.findViewById(R.id.iv_tab_icon)
        }
    }

    /**
     * 获取大小
     */
    private fun getTabTextSize(selected: Boolean): Float {
        return if (selected) tabSelectTextSize else tabTextSize
    }

    /**
     * 标签是否显示
     */
    private fun hasTipsViewShow(viewGroup: ViewGroup): Boolean {
        // Checks only the direct children and returns true at the first visible one.
        viewGroup.forEach {
            if (it.visibility == View.VISIBLE) {
                return true
            }
        }
        return false
    }

    /**
     * 更新Tab
     */
    private fun updateTabStyles(
        layoutCommonTabLayoutTabBinding: LayoutCommonTabLayoutTabBinding,
        tabEntry: CommonTabEntry,
        selected: Boolean
    ) {
        //文字
        if (layoutCommonTabLayoutTabBinding.tvTabName.show(!tabEntry.hasShowTabIcon())) {
            // Text is filled only for entries not showing an icon. The size stays at tabTextSize
            // because enlargement is done by scaling.
            layoutCommonTabLayoutTabBinding.tvTabName.text = tabEntry.tabName
            layoutCommonTabLayoutTabBinding.tvTabName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, tabTextSize
            )
            setCommonTabSelectStyle(layoutCommonTabLayoutTabBinding.tvTabName, selected)
        }
        //图标
        if (layoutCommonTabLayoutTabBinding.ivTabIcon.show(tabEntry.hasShowTabIcon())) {
            // The select icon is used for the selected state when it exists; otherwise both states
            // load tabIcon.
            if (tabEntry.tabSelectIcon != null) {
                ImageLoader.load(
                    layoutCommonTabLayoutTabBinding.ivTabIcon,
                    if (selected) tabEntry.tabSelectIcon else tabEntry.tabIcon
                )
            } else {
                ImageLoader.load(layoutCommonTabLayoutTabBinding.ivTabIcon, tabEntry.tabIcon)
            }
            val iconLayoutParams = layoutCommonTabLayoutTabBinding.ivTabIcon.layoutParams
            // A zero dimension leaves the layout's own icon size unchanged.
            if (tabIconWidth != 0) {
                iconLayoutParams.width = tabIconWidth
            }
            if (tabIconHeight != 0) {
                iconLayoutParams.height = tabIconHeight
            }
        }
        // The tip is placed after visibility is settled because it anchors to whichever content
        // view is shown.
        setTagViewLocation(layoutCommonTabLayoutTabBinding, tabEntry)
    }

    /**
     * 设置标签
     */
    private fun setTagViewLocation(
        layoutCommonTabLayoutTabBinding: LayoutCommonTabLayoutTabBinding,
        tabEntry: CommonTabEntry
    ) {
        // An icon tip takes priority over a text tip. With neither, the constraints are not
        // touched.
        if (!tabEntry.tabTipIcon.isNullOrEmpty()) {
            layoutCommonTabLayoutTabBinding.ivTag.visible()
            ImageLoader.load(
                layoutCommonTabLayoutTabBinding.ivTag,
                tabEntry.tabTipIcon
            )
        } else if (!tabEntry.tabTipText.isNullOrEmpty()) {
            layoutCommonTabLayoutTabBinding.tvTag.visible()
            layoutCommonTabLayoutTabBinding.tvTag.text = tabEntry.tabTipText
        } else {
            return
        }
        // The current constraints are cloned and the tag's left, right and bottom links are
        // cleared. Linking both of its sides to the anchor's right edge centres it on that edge.
        // Linking its bottom to the anchor's top places it above the top-right corner, and its top
        // link is kept.
        val tipsViewId = layoutCommonTabLayoutTabBinding.clTag.id
        val constraintSet = ConstraintSet()
        constraintSet.clone(layoutCommonTabLayoutTabBinding.clTab)
        constraintSet.clear(tipsViewId, ConstraintSet.LEFT)
        constraintSet.clear(tipsViewId, ConstraintSet.RIGHT)
        constraintSet.clear(tipsViewId, ConstraintSet.BOTTOM)
        val hasViewId: Int = if (layoutCommonTabLayoutTabBinding.tvTabName.isVisible) {
            layoutCommonTabLayoutTabBinding.tvTabName.id
        } else if (layoutCommonTabLayoutTabBinding.ivTabIcon.isVisible) {
            layoutCommonTabLayoutTabBinding.ivTabIcon.id
        } else {
            return
        }
        constraintSet.connect(tipsViewId, ConstraintSet.LEFT, hasViewId, ConstraintSet.RIGHT)
        constraintSet.connect(tipsViewId, ConstraintSet.RIGHT, hasViewId, ConstraintSet.RIGHT)
        constraintSet.connect(tipsViewId, ConstraintSet.BOTTOM, hasViewId, ConstraintSet.TOP)
        constraintSet.applyTo(layoutCommonTabLayoutTabBinding.clTab)
    }
}
