/*
 * Start and stop callbacks that a component implements to follow an activity's lifecycle.
 */
package com.gallanor.scanres.utils;

public interface IActivityLifeCycle {
    void onStart();
    void onStop();
}
