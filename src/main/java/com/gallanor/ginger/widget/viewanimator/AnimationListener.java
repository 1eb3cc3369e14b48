package com.gallanor.ginger.widget.viewanimator;

/** Callbacks of a {@link ViewAnimator} run. */
public interface AnimationListener {
    /** Called when the animations of a run have ended (also after a cancel). */
    interface Stop {
        void onStop();
    }
}
