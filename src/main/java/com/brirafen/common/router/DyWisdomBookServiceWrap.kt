/*
 * Passes each call, with its arguments unchanged, to the shared
 * DyWisdomBookServiceImp.dyWisdomBookServiceImp instance and hands back its result where there is
 * one.
 */
package com.brirafen.common.router

import android.app.Activity
import jalrorix.booksdk.DyWisdomBookServiceImp

object DyWisdomBookServiceWrap {
    fun addEnergyListenBook(mControlInfo: Any, energy: Int, scoreTotal: Int) {
        DyWisdomBookServiceImp.dyWisdomBookServiceImp.addEnergyListenBook(
            mControlInfo,
            energy,
            scoreTotal
        )
    }

    /**
     * The answer comes entirely from the SDK instance for the given activity.
     */
    fun isCubeCampVersion(mActivity: Activity): Boolean {
        return DyWisdomBookServiceImp.dyWisdomBookServiceImp.isCubeCampVersion(
            mActivity
        )
    }
}
