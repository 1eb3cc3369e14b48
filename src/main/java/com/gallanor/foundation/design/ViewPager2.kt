/*
 * Helpers that connect ViewPager2 to fragment pages and to page-change events. The
 * FragmentStateAdapter factories and the initFragment, initChildFragment and bindFragments setters
 * build an anonymous FragmentStateAdapter. Its page count and pages come either from a fixed set
 * of fragments or from a position-to-fragment lambda. The host passed in, an activity or a
 * fragment, decides which fragment manager holds the pages. The listener helpers register a
 * ViewPager2.OnPageChangeCallback that forwards events to lambdas, and findFragment reads a page
 * back out of a fragment manager by tag.
 */
package com.gallanor.foundation.design

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

fun FragmentActivity.FragmentStateAdapter(vararg fragments: Fragment): FragmentStateAdapter {
    // The count is taken once from the vararg array, whose length cannot change, so getItemCount
    // always reports how many fragments were passed.
    val itemCount = fragments.size
    return object : androidx.viewpager2.adapter.FragmentStateAdapter(this) {
        override fun getItemCount(): Int {
            return itemCount
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}

fun Fragment.FragmentStateAdapter(vararg fragments: Fragment): FragmentStateAdapter {
    val itemCount = fragments.size
    return object :
        androidx.viewpager2.adapter.FragmentStateAdapter(this) {
        override fun getItemCount(): Int {
            return itemCount
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}


fun FragmentActivity.FragmentStateAdapter(
    itemCount: Int,
    block: (position: Int) -> Fragment
): FragmentStateAdapter {
    // The label points at the receiving activity rather than at the anonymous adapter being
    // declared.
    return object : androidx.viewpager2.adapter.FragmentStateAdapter(this@FragmentStateAdapter) {
        override fun getItemCount(): Int {
            return itemCount
        }

        override fun createFragment(position: Int): Fragment {
            // The lambda runs each time the adapter needs a page, so it can build a new fragment
            // per call; it must handle every position from 0 to itemCount - 1.
            return block.invoke(position)
        }
    }
}

fun Fragment.FragmentStateAdapter(
    itemCount: Int,
    block: (position: Int) -> Fragment
): FragmentStateAdapter {
    return object :
        androidx.viewpager2.adapter.FragmentStateAdapter(this@FragmentStateAdapter) {
        override fun getItemCount(): Int {
            return itemCount
        }

        override fun createFragment(position: Int): Fragment {
            return block.invoke(position)
        }
    }
}



fun ViewPager2.addOnSelectedListener(
    onPageSelected: (position: Int) -> Unit = {},
    onPageScrollStateChanged: (state: Int) -> Unit = {},
    onPageScrolled: (position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit = { _, _, _ -> },
) {
    // Each call registers a new callback and none is removed here, so after two calls every event
    // reaches both sets of lambdas.
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onPageSelected.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            onPageScrollStateChanged.invoke(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            onPageScrolled.invoke(position, positionOffset, positionOffsetPixels)
        }
    })
}

/***
 * Gets the Fragment object of ViewPager2.
 * 获取ViewPager的fragment
 */
fun <T : Fragment> ViewPager2.findFragment(fragmentManager: FragmentManager, position: Int): T? {
    // Pass the manager the adapter keeps its pages in: the activity's supportFragmentManager for
    // an activity-hosted adapter, or the fragment's childFragmentManager for a fragment-hosted
    // one; null comes back when no fragment has the tag.
    return fragmentManager.findFragmentByTag("f$position") as T?
}


/***
 * Sets an adapter over the given fragments, hosted by the activity.
 */
fun ViewPager2.initFragment(
    activity: FragmentActivity,
    fragments: List<Fragment>
): ViewPager2 {
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            // The list size is read on every call, so unlike the vararg factories the count
            // follows the list as it is whenever ViewPager2 asks.
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
    return this
}



/***
 * Sets an adapter over the given fragments, hosted by the fragment.
 */
fun ViewPager2.initFragment(
    fragment: Fragment,
    fragments: List<Fragment>
): ViewPager2 {
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
    return this
}


/***
 * Sets an adapter over the given child fragments, hosted by the fragment.
 */
fun ViewPager2.initChildFragment(
    fragment: Fragment,
    fragments: List<Fragment>
): ViewPager2 {
    // This is built exactly like initFragment with a Fragment host, so the pages live in that
    // fragment's child fragment manager.
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
    return this
}


fun ViewPager2.onPageSelected(block: (position: Int) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        override fun onPageSelected(position: Int) {
            block.invoke(position)
        }
    })
}

/** Shows [fragments] as the pages of this pager, in order. */
fun ViewPager2.bindFragments(activity: FragmentActivity, fragments: List<Fragment>) {
    // The spread copies the list into an array, so later changes to the list do not change the
    // pages.
    adapter = activity.FragmentStateAdapter(*fragments.toTypedArray())
}
