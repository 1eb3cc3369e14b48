/*
 * Checks that caching a map URL both stores it for getMapUrl and starts the book web activity with
 * that URL as its url extra.
 */
package com.jalrorix.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brirafen.tools.app.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The medal page and learning report the server names open in the book web screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapUrlCacheTest {

    @Test
    public void mapPageOpensInTheBookWebScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Set so the tested code can start the activity through the static application, whose
        // shadow then records the start.
        ActivityUtil.application = app;
        String url = "http://127.0.0.1:8080/dy/medal?bookid=42";

        MapUrlCache.cacheMapUrl(url);

        assertEquals(url, MapUrlCache.getMapUrl());
        Intent started = shadowOf(app).getNextStartedActivity();
        // The component is compared by class name string, so the test needs no reference to that
        // activity class.
        assertEquals("com.valletix.jalrorix.web.BaseWebViewActivity", started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));
    }
}
