package com.gallanor.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.debug.activity.LagerDebugActivity;
import com.gallanor.debug.activity.test.TestCreateQRCodeActivity;
import com.mi.print.host.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug route opens the device debug screen, whose buttons open the tool screens. */
@RunWith(RobolectricTestRunner.class)
public class LagerDebugTest {
    @Test
    public void routeOpensDebugScreenAndItsQrTool() {
        Application app = RuntimeEnvironment.getApplication();
        AppProcess.start();
        ARouter.getInstance().build("/midebug/activity/LagerDebugActivity").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LagerDebugActivity.class.getName(), started.getComponent().getClassName());

        LagerDebugActivity screen = Robolectric.buildActivity(LagerDebugActivity.class, started).setup().get();
        screen.findViewById(R.id.btn_create_qrcode).performClick();
        assertEquals(TestCreateQRCodeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
