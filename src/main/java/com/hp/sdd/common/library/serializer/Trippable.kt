package com.hp.sdd.common.library.serializer

/**
 * A queued request that is told, through [trip], when it is dropped without running.
 */
interface Trippable : Runnable {
    fun trip()
}
