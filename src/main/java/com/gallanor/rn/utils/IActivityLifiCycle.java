/*
 * Declares start and stop callbacks that an implementer receives for activity lifecycle.
 */
package com.gallanor.rn.utils;

public interface IActivityLifiCycle {
    void onStart();
    void onStop();
}
