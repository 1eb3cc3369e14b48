package com.mi.print.host;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A finger's tap: the touch goes to the view's window at the middle of the view, as the system hands
 * it, and whatever view takes it there gets it. Fails, naming the view, when the view isn't shown, its screen is
 * finishing or gone (naming the screen), it has no size, lies outside its window, a dialog or pop-up of its screen
 * lies over it, or another view takes the touch at that place.
 */
@SuppressWarnings("unchecked")
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f, false);
    }

    /** A tap at x,y of the view (a page's spot, say): there a view inside it may take the touch too. */
    public static void tapAt(View view, float x, float y) {
        touch(view, x, y, true);
    }

    private static void touch(View view, float atX, float atY, boolean inside) {
        shadowOf(Looper.getMainLooper()).idle(); // a layout that is due runs first, as it would before a finger lands
        String name = name(view);
        if (!view.isShown()) {
            fail(name + " is not shown");
        }
        Activity screen = activity(view.getContext());
        if (screen != null && (screen.isFinishing() || screen.isDestroyed())) {
            fail(name + " is on " + screen.getClass().getSimpleName() + ", which is "
                    + (screen.isDestroyed() ? "gone" : "finishing"));
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            fail(name + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + atX;
        float y = at[1] + atY;
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            fail(name + " lies outside its window: the tap is at " + (int) x + "," + (int) y + " in "
                    + window.getWidth() + "x" + window.getHeight());
        }
        View cover = cover(window, view, x, y);
        if (cover != null) {
            fail(name + " is covered by a window over it" + texts(cover, new StringBuilder()));
        }
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        window.dispatchTouchEvent(press);
        press.recycle();
        View taker = taker(window);
        if (taker == null) {
            fail("nothing takes the touch at " + name);
        }
        if (!isSelfOrAncestor(taker, view) && !(inside && isSelfOrAncestor(view, taker))) {
            fail(name(taker) + " takes the touch meant for " + name);
        }
        MotionEvent lift = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(lift);
        lift.recycle();
        shadowOf(Looper.getMainLooper()).idle(); // the click runs from the view's message queue
    }

    /**
     * A window of the same screen (a dialog or pop-up) that lies over the view's window and takes a touch at x,y: one
     * shown and touchable that holds the place, or one that takes every touch (modal).
     */
    private static View cover(View window, View view, float x, float y) {
        List<View> views;
        List<WindowManager.LayoutParams> params;
        try {
            WindowManagerGlobal global = WindowManagerGlobal.getInstance();
            Field viewsField = WindowManagerGlobal.class.getDeclaredField("mViews");
            Field paramsField = WindowManagerGlobal.class.getDeclaredField("mParams");
            viewsField.setAccessible(true);
            paramsField.setAccessible(true);
            views = (List<View>) viewsField.get(global);
            params = (List<WindowManager.LayoutParams>) paramsField.get(global);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Activity screen = activity(view.getContext());
        int[] origin = new int[2];
        window.getLocationOnScreen(origin);
        int tapped = views.indexOf(window);
        for (int i = 0; tapped >= 0 && i < views.size(); i++) {
            View over = views.get(i);
            int flags = params.get(i).flags;
            // the screen's own window lies under its dialogs and pop-ups; these lie in the order they were added
            boolean above = params.get(tapped).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    ? params.get(i).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION : i > tapped;
            if (i == tapped || !above || screen == null || activity(over.getContext()) != screen || !over.isShown()
                    || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            }
            int[] at = new int[2];
            over.getLocationOnScreen(at);
            float overX = origin[0] + x - at[0];
            float overY = origin[1] + y - at[1];
            boolean holds = overX >= 0 && overY >= 0 && overX < over.getWidth() && overY < over.getHeight();
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            if (holds || modal) {
                return over;
            }
        }
        return null;
    }

    /** The texts that a window shows, to tell which it is. */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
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
