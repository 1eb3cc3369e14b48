/*
 * Checks that the route "/ginger/test/TestActivity" starts TestActivity, and that tapping the row
 * second from the end in its container starts AddPrinterActivity. Both start intents are read from
 * the shadow's record of started activities rather than from a real launch.
 */
package com.gallanor.ginger.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.awc.activity.AddPrinterActivity;
import com.gallanor.ginger.R;
import com.mi.print.host.AppProcess;
import com.mi.print.host.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Ginger test route opens the interface test screen, whose add-printer row opens the set-up flow. */
@RunWith(RobolectricTestRunner.class)
public class GingerTestScreenTest {
    @Test
    public void routeOpensTestScreenAndItsAddPrinterRow() {
        Application app = RuntimeEnvironment.getApplication();
        AppProcess.start();
        // With the application as context, the route only records the intent; TestActivity is
        // built from it on the next lines.
        ARouter.getInstance().build("/ginger/test/TestActivity").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class, started).setup();
        ViewGroup rows = screen.get().findViewById(R.id.container);
        shadowOf(Looper.getMainLooper()).idle(); // the rows laid out
        // The row is chosen by its position from the end, so it is the second-to-last child: with
        // 10 rows it is index 8. Adding or reordering rows changes which row this is.
        View row = rows.getChildAt(rows.getChildCount() - 2);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true); // the list scrolled to it
        Finger.tap(row);
        assertEquals(AddPrinterActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        // The screen is closed through pause, stop and destroy so its lifecycle ends within the
        // test.
        screen.pause().stop().destroy();
    }
}
