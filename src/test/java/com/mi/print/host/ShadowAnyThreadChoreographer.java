package com.mi.print.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Looper;
import android.view.Choreographer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedChoreographer;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * A device lets a background thread clear a view's animation (a network callback dismissing a
 * loading dialog does so); Robolectric's view stops its animation through the calling thread's
 * Choreographer, which a thread without a looper has not. There the host gives the main thread's
 * Choreographer, whose frame clock runs the animation.
 */
@Implements(Choreographer.class)
public class ShadowAnyThreadChoreographer extends ShadowPausedChoreographer {
    @Implementation
    protected static Choreographer getInstance() {
        return Looper.myLooper() == null ? Choreographer.getMainThreadInstance() : reflector(ChoreographerReflector.class).getInstance();
    }

    @ForType(Choreographer.class)
    interface ChoreographerReflector {
        @Static
        @Direct
        Choreographer getInstance();
    }
}
