/*
 * Checks that the app's start-up joins ARouter's route tables once the privacy agreement is
 * stored. After that, the page service provider resolves through RouterUtil, and a path builds
 * into a started PhotoPickActivity.
 */
package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.photopick.activity.PhotoPickActivity;
import com.mi.print.host.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The route tables are joined at ARouter's init: the app's providers and screens resolve by it. */
@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {
    @Test
    public void providersAndScreensResolveAfterInit() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes the agreement flag synchronously, so it is stored before AppProcess.start
        // runs.
        app.getSharedPreferences("share_preferences_file", Context.MODE_PRIVATE).edit()
                .putBoolean("share_preferences_agree_ht_privacy", true).commit();
        AppProcess.start(); // the agreement was given: the start-up initializers init ARouter

        assertNotNull(RouterUtil.INSTANCE.getPageService());
        ARouter.getInstance().build("/photo_pick/PhotoPickActivity").navigation(app);
        // Robolectric only records the started activity. Its component shows which class the path
        // resolved to.
        assertEquals(PhotoPickActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
