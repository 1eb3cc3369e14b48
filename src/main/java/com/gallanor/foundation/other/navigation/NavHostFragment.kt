package com.gallanor.foundation.other.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * The navigation host of the app's nav-graph screens (layouts name it as their host fragment).
 */
open class NavHostFragment : androidx.navigation.fragment.NavHostFragment() {
    companion object {
        /** The NavController of the host that [fragment] sits in. */
        fun findNavController(fragment: Fragment): NavController =
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
    }
}
