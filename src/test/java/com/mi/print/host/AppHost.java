package com.mi.print.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of running the app under Robolectric, as the system does it: it starts the
 * activities that the app asks for, finishes the ones that finish, hands results back, and runs
 * the main looper until nothing changes any more.
 */
public class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();

    public Activity start(Class<? extends Activity> activity) {
        return start(activity, new Intent());
    }

    /** Starts the activity with the intent's extras. */
    public Activity start(Class<? extends Activity> activity, Intent intent) {
        System.setProperty("robolectric.bindRealServices", "true"); // the manifest's services are created and bound
        launch(intent.setClass(app, activity), -1);
        settle();
        return top();
    }

    /** Closes the screens still open, as when the user leaves the app (their observers of the app's events go). */
    public void close() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> screen = stack.pop();
            Lifecycle.State state = screen.get() instanceof LifecycleOwner
                    ? ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState() : Lifecycle.State.RESUMED;
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                screen.pause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                screen.stop();
            }
            if (state != Lifecycle.State.DESTROYED) {
                screen.destroy();
            }
        }
        requestCodes.clear();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper, with time passing, until no activity starts or finishes for a while. */
    public void settle() {
        long quiet = 0;
        for (long elapsed = 0; elapsed < 60_000 && quiet < 5_000; elapsed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5); // background threads get their turn
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            quiet = step() ? 0 : quiet + 100;
            holdAnalyticsConfig();
            AppProcess.checkNoCrash();
        }
    }

    /** Settles until what is awaited holds: background work (a recording, a save) may take longer on a slower machine. */
    public void settleUntil(BooleanSupplier awaited) {
        for (int i = 0; i < 20 && !awaited.getAsBoolean(); i++) {
            settle();
        }
    }

    /**
     * The analytics SDK's servers can't be reached from here: its config thread retries each failure
     * twice over, every three seconds of the looper clock that settle() moves on, until the JVM runs
     * out of file descriptors. The host holds that thread's looper, as a device without that server would idle.
     */
    public static void holdAnalyticsConfig() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "efs-base".equals(thread.getName()) && !HELD.contains(thread)) {
                Looper looper = ((HandlerThread) thread).getLooper();
                if (looper != null) {
                    shadowOf(looper).pause();
                    HELD.add(thread);
                }
            }
        }
    }

    private static final java.util.Set<Thread> HELD = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** Starts what was asked for and removes what finished; true when the stack changed. */
    private boolean step() {
        boolean changed = false;
        Deque<Intent> asked = new ArrayDeque<>();
        Deque<Integer> codes = new ArrayDeque<>();
        Intent next;
        while ((next = nextStarted()) != null) { // Robolectric hands them newest first
            asked.push(next);
            codes.push(pendingRequest);
        }
        while (!asked.isEmpty()) { // started in the order the app asked, the last on top
            launch(asked.pop(), codes.pop());
            changed = true;
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            int requestCode = requestCodes.pop();
            ShadowActivity finished = shadowOf(done.get());
            done.pause().stop().destroy();
            if (!stack.isEmpty()) {
                if (requestCode >= 0) {
                    shadowOf(stack.peek().get()).receiveResult(done.getIntent(), finished.getResultCode(),
                            delivered(finished.getResultIntent()));
                }
                stack.peek().restart().resume();
            }
            changed = true;
        }
        return changed;
    }

    /** A result reaches its caller as the system hands it over: through a parcel, so the caller gets its own copy of the extras. */
    private Intent delivered(Intent result) {
        if (result == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            result.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(app.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    private int pendingRequest = -1;
    private Intent outside;

    /**
     * The user leaves for the other app's screen (such as the system's settings) that the top screen
     * opened for a result, and comes back with back: the screen gets a cancelled result. Returns what it
     * had opened; fails when it opened none.
     */
    public Intent backFromOutside() {
        if (outside == null) {
            throw new AssertionError(top().getClass().getSimpleName() + " opened no other app's screen for a result");
        }
        Intent left = outside;
        outside = null;
        stack.peek().pause().stop();
        shadowOf(stack.peek().get()).receiveResult(left, Activity.RESULT_CANCELED, null);
        stack.peek().restart().resume();
        settle();
        return left;
    }

    /** The user leaves the app, as with Home: the top screen pauses, stops and saves its state. */
    public void leave() {
        stack.peek().pause().stop().saveInstanceState(new Bundle());
    }

    /** The user comes back to the app that they left: the top screen starts again. */
    public void comeBack() {
        stack.peek().restart().resume();
        settle();
    }

    /** The next activity that the app asked for; each start is logged once as plain and once with its request code. */
    private Intent nextStarted() {
        pendingRequest = -1;
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent != null && !stack.isEmpty()) {
            ShadowActivity.IntentForResult forResult = shadowOf(stack.peek().get()).getNextStartedActivityForResult();
            if (forResult != null) {
                pendingRequest = forResult.requestCode;
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) { // an implicit intent: another app's screen, which the host doesn't run
            if (requestCode >= 0) {
                outside = intent;
            }
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return;
        }
        if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
            stack.peek().pause().stop();
        }
        boolean first = stack.isEmpty();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.push(controller);
        if (first) {
            shadowOf(controller.get()).getNextStartedActivityForResult(); // its log entry as a plain start
        }
        requestCodes.push(requestCode);
        controller.setup();
    }

    /** The texts that the top screen shows, its dialog's after them. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        if (top() != null) {
            collect(top().getWindow().getDecorView(), out);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the top screen, with its dialog over it, into a PNG file. */
    public void screenshot(String path) throws IOException {
        View root = top().getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
