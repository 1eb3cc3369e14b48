package com.gallanor.communication.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallanor.communication.entity.user.UpgradeBean;
import com.gallanor.htnetwork.callback.HtCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import com.mi.print.host.AppProcess;

import cloudapi.AppHandler;
import cloudapi.CloudApi;

/** The app's signed HTTP client reaches the cloud API that the base URL setting names. */
@RunWith(RobolectricTestRunner.class)
public class UserInterfaceUtilsTest {
    private CloudApi cloud;

    @Before
    public void start() {
        AppProcess.start();
        cloud = CloudApi.start();
    }

    @After
    public void stop() {
        cloud.stop();
    }

    private UpgradeBean check(String version) throws InterruptedException {
        AtomicReference<UpgradeBean> answer = new AtomicReference<>();
        UserInterfaceUtils.checkAppUpgrade(version, "mi_print", "android", new HtCallback<UpgradeBean>() {
            @Override
            protected void onResult(UpgradeBean result) {
                answer.set(result);
            }
        });
        for (int i = 0; i < 300 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
    }

    @Test
    public void upgradeCheckOffersOnlyANewerPublishedRelease() throws Exception {
        cloud.handler(AppHandler.class).publish("mi_print", "android", "4.2.0", true, "new", new byte[]{1, 2, 3});

        UpgradeBean older = check("4.1.713");
        assertTrue(older.isUpgrade());
        assertTrue(older.isMust());
        assertEquals("4.2.0", older.getNew_version());
        assertEquals(cloud.url() + "/files/mi_print-4.2.0.apk", older.getUrl());
        assertEquals(3, (int) older.getSize());

        assertFalse(check("4.2.0").isUpgrade());
    }
}
