package com.gallanor.camera.scan.utils;

/**
 * Hooks that a host activity calls on its own start and stop.
 */
public interface IActivityLifeCycle {

    /**
     * At the start of Activity, notify the subclasses to perform preparation.
     */
    public void onStart();

    /**
     * Before Activity is destroyed, notify the subclasses to perform recycling.
     */
    public void onStop();

}
