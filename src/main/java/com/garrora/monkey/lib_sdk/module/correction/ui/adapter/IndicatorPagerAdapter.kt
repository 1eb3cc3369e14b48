/*
 * Supplies a ViewPager with one centered TextView per string in mDataList. The TextView itself is
 * the page key, which is why isViewFromObject compares the view to the object directly and
 * getItemPosition reads its text back.
 */
package com.garrora.monkey.lib_sdk.module.correction.ui.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

class IndicatorPagerAdapter(var mDataList: List<String>?) : PagerAdapter() {

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun getCount(): Int {
        return mDataList?.size ?: 0
    }

    override fun getItemPosition(any: Any): Int { //按文本查找位置，找不到时返回 POSITION_NONE
        val text = (any as TextView).text.toString()
        // indexOf returns the first match, so duplicate labels all resolve to the first position;
        // a null list reports position 0.
        val position = if (mDataList == null) 0 else mDataList!!.indexOf(text)
        return if (position < 0) POSITION_NONE else position
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tv = TextView(container.context)
        tv.gravity = Gravity.CENTER
        tv.textSize = 15f
        tv.text = mDataList?.get(position)
        // The container gains the view here and destroyItem removes it, so each page view lives
        // only while the pager keeps it.
        container.addView(tv)
        return tv
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
