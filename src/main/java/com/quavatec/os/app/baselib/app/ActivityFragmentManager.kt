package com.quavatec.os.app.baselib.app

import androidx.fragment.app.Fragment

/** Keeps the fragments whose views are alive, in the order they were created. */
class ActivityFragmentManager private constructor() {

    private val fragments = mutableListOf<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragments.remove(fragment)
        fragments.add(fragment)
    }

    fun removeFragment(fragment: Fragment) {
        fragments.remove(fragment)
    }

    companion object {
        val instance: ActivityFragmentManager by lazy { ActivityFragmentManager() }
    }
}
