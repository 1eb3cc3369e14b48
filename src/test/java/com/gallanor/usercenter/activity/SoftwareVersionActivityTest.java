package com.gallanor.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.usercenter.R;
import com.mi.print.host.AppProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloudapi.AppHandler;
import cloudapi.CloudApi;

/** Software version: a newer release is offered on the version row, and the release history lists every release, newest first. */
@RunWith(RobolectricTestRunner.class)
public class SoftwareVersionActivityTest {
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

    @Test
    public void aNewerReleaseIsOfferedAndTheHistoryListsReleases() {
        cloud.handler(AppHandler.class).publish("mi_print", "android", "4.1.713", false, "This one", new byte[]{1});
        cloud.handler(AppHandler.class).publish("mi_print", "android", "4.2.0", false, "Faster printing", new byte[]{2});
        SoftwareVersionActivity screen = Robolectric.setupActivity(SoftwareVersionActivity.class);
        AppProcess.idleUntil(() -> screen.findViewById(R.id.ll_user_app_version).isEnabled());
        assertEquals(screen.getString(R.string.xh_app_dialog_title_hp_software_upgrade),
                ((TextView) screen.findViewById(R.id.tv_app_version)).getText().toString());

        screen.findViewById(R.id.ll_app_function).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(VersionIntroduceActivity.class.getName(), opened.getComponent().getClassName());
        VersionIntroduceActivity history = Robolectric.buildActivity(VersionIntroduceActivity.class, opened).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        AppProcess.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString().equals("4.2.0"));
    }
}
