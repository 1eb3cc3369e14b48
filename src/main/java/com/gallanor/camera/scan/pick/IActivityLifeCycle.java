/*
 * Declares a start and stop pair of lifecycle callbacks.
 */
package com.gallanor.camera.scan.pick;

public interface IActivityLifeCycle {
    void onStart();
    void onStop();
}
