/*
 * Extends TabLayout's selection listener, declaring the unselect and reselect callbacks with a
 * nullable Tab.
 */
package com.brirafen.view.tablayout

import com.google.android.material.tabs.TabLayout

interface TabSelectionListener : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab?)

    override fun onTabReselected(tab: TabLayout.Tab?)
}
