/*
 * Declares two no-argument callbacks, onStart and onStop, for an implementer to react to.
 */
package com.gallanor.ginger.common.activity.idcard;

public interface IActivityLifiCycle {
    void onStart();
    void onStop();
}
