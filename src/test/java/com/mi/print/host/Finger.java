package com.mi.print.host;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * A finger's tap: the touch goes to the view's window at the middle of the view, as the system hands
 * it, and whatever view takes it there gets it. Fails, naming the view, when the view isn't shown, has
 * no size, lies outside its window, or another view takes the touch at that place.
 */
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle(); // a layout that is due runs first, as it would before a finger lands
        String name = name(view);
        if (!view.isShown()) {
            fail(name + " is not shown");
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            fail(name + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            fail(name + " lies outside its window: its middle is at " + (int) x + "," + (int) y + " in "
                    + window.getWidth() + "x" + window.getHeight());
        }
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        window.dispatchTouchEvent(press);
        press.recycle();
        View taker = taker(window);
        if (taker == null) {
            fail("nothing takes the touch at " + name);
        }
        if (!isSelfOrAncestor(taker, view)) {
            fail(name(taker) + " takes the touch meant for " + name);
        }
        MotionEvent lift = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(lift);
        lift.recycle();
        shadowOf(Looper.getMainLooper()).idle(); // the click runs from the view's message queue
    }

    /** The view that took the last press: the end of the chain of touch targets from the window's root. */
    private static View taker(View window) {
        View at = window;
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            while (at instanceof ViewGroup) {
                Object target = first.get(at);
                if (target == null) {
                    break;
                }
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                at = (View) child.get(target);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return at == window ? null : at;
    }

    private static boolean isSelfOrAncestor(View candidate, View view) {
        Object at = view;
        while (at instanceof View && at != candidate) {
            at = ((View) at).getParent();
        }
        return at == candidate;
    }

    private static String name(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " " + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException noName) {
                id = " #" + Integer.toHexString(view.getId());
            }
        }
        return view.getClass().getSimpleName() + id;
    }
}
