/*
 * Writes the env preference and checks how getBaseUrl and getBaseHost derive their values from it.
 */
package com.jalrorix.util.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.preference.PreferenceManager;

import com.brirafen.tools.app.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The book API host comes from the env setting, which may also name another server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HostManagerTest {

    private void setEnv(String value) {
        // commit writes synchronously, so the next HostManager call sees the new value;
        // ActivityUtil.application must already be set.
        PreferenceManager.getDefaultSharedPreferences(ActivityUtil.application).edit().putString("pref_env_type", value).commit();
    }

    @Test
    public void baseUrlFollowsTheEnvSetting() {
        ActivityUtil.application = RuntimeEnvironment.getApplication();
        // With no env value stored, the default base URL is returned.
        assertEquals("https://jalrorix.com", HostManager.getBaseUrl());

        setEnv("m-test.jalrorix.com");
        // A bare host gets an https scheme, and the host is returned as given.
        assertEquals("https://m-test.jalrorix.com", HostManager.getBaseUrl());
        assertEquals("m-test.jalrorix.com", HostManager.getBaseHost());

        setEnv("http://127.0.0.1:8080/");
        // A full URL keeps its own scheme and loses the trailing slash, and the host leaves out
        // the port.
        assertEquals("http://127.0.0.1:8080", HostManager.getBaseUrl());
        assertEquals("127.0.0.1", HostManager.getBaseHost());
    }
}
