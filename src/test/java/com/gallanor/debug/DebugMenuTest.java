package com.gallanor.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.debug.activity.DebugActivity;
import com.gallanor.debug.activity.debug.DebugDevActivity;
import com.mi.print.host.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings' debug route opens the debug menu, whose DevDebug row opens the developer tools. */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {
    @Test
    public void routeOpensDebugMenuAndItsDevTools() {
        Application app = RuntimeEnvironment.getApplication();
        AppProcess.start();
        ARouter.getInstance().build("/midebug/activity/DebugActivity").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), started.getComponent().getClassName());

        DebugActivity menu = Robolectric.buildActivity(DebugActivity.class, started).setup().get();
        ((ViewGroup) menu.findViewById(R.id.container)).getChildAt(4).performClick();
        assertEquals(DebugDevActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
