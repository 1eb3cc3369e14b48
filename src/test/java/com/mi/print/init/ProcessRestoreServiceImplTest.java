/*
 * Checks that a screen restored from saved state in a fresh process sends the app back to the
 * splash screen, while the main screen restores itself without a redirect.
 */
package com.mi.print.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.gallanor.usercenter.activity.SettingActivity;
import com.mi.print.activity.SplashActivity;
import com.mi.print.host.AppProcess;
import com.mi.print.host.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After the system killed the process, a screen it recreates from saved state starts the app over from the splash. */
@RunWith(RobolectricTestRunner.class)
public class ProcessRestoreServiceImplTest {
    @Test
    public void aScreenRecreatedInANewProcessRestartsFromTheSplash() throws Exception {
        HostState.privacyAgreed();
        HostState.signedIn();
        AppProcess.start();
        Application app = RuntimeEnvironment.getApplication();

        // A non-null Bundle makes this a recreation from saved state rather than a fresh launch.
        Robolectric.buildActivity(SettingActivity.class).create(new Bundle());

        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Only the two task flags are compared; any other flags on the intent are masked out.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        // Starting the process again stands for a second kill before the main screen is recreated.
        AppProcess.start(); // killed again
        Robolectric.buildActivity(com.mi.print.MainActivity.class).create(new Bundle());
        assertNull(shadowOf(app).getNextStartedActivity()); // the main screen restores itself
    }
}
