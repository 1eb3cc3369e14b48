package com.hp.sdd.library.charon

/**
 * Contravariant T lets a callback written for a broader device type be used where a narrower one
 * is expected.
 */
interface DeviceNotifyCallback<in T : DeviceAtlas> {
    /**
     * Notify caller that information has changed.  e.g. the status or current bin, etc.
     *
     * @param device DeviceAtlas instance that has information for caller.
     */
    fun notify(device: T)
}
