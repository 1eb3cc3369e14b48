/*
 * Checks the app's update offer and release history against a fake cloud that publishes two
 * releases. Before each test the user agrees to privacy and signs in. After each test the host is
 * closed, the cloud is stopped and the people record is deleted. The test first dismisses the
 * update dialog that the main screen shows. It then uses open to walk through Me, Settings and
 * Version, waits for the version row to become enabled, and checks that row's text. Finally it
 * checks the history list's item count and its first title.
 */
package com.gallanor.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.usercenter.R;
import com.lanvirel.api.MiotManager;
import com.mi.print.MainActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cloudapi.AppHandler;
import cloudapi.CloudApi;

/** Software version (Me, Settings, Version): a newer release is offered on the version row, and the release history lists every release, newest first. */
@RunWith(RobolectricTestRunner.class)
public class SoftwareVersionActivityTest {
    /**
     * JUnit creates a new test-class instance for each test method, so each test gets its own
     * AppHost.
     */
    private final AppHost host = new AppHost();
    private CloudApi cloud;

    @Before
    public void start() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
    }

    @After
    public void stop() throws Exception {
        host.close();
        cloud.stop();
        MiotManager.getPeopleManager().deletePeople();
    }

    /** Scrolls the view of the top screen into sight, as the user does, taps it and returns the screen on top then. */
    private Activity open(int id) {
        // The view is looked up on whatever screen is on top when open is called, so each call
        // acts on the screen the previous one left.
        View view = host.top().findViewById(id);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Finger.tap(view);
        host.settle();
        return host.top();
    }

    @Test
    public void aNewerReleaseIsOfferedAndTheHistoryListsReleases() {
        // Two releases are published, 4.1.713 and the newer 4.2.0 that the app is expected to
        // offer.
        cloud.handler(AppHandler.class).publish("mi_print", "android", "4.1.713", false, "This one", new byte[]{1});
        cloud.handler(AppHandler.class).publish("mi_print", "android", "4.2.0", false, "Faster printing", new byte[]{2});
        host.start(MainActivity.class);
        String offer = host.top().getString(R.string.xh_app_dialog_title_hp_software_upgrade);
        host.settleUntil(() -> host.texts().contains(offer)); // the main screen offers the newer release
        // button2 is the dialog's negative button.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2)); // not yet
        host.settle();
        open(com.mi.print.R.id.rb_main_user_center);
        open(R.id.ll_user_setting);
        Activity screen = open(R.id.ll_user_app_version);
        assertTrue(screen instanceof SoftwareVersionActivity);
        // The row is waited on until it is enabled, which the test takes as the version check
        // having finished.
        AppProcess.idleUntil(() -> screen.findViewById(R.id.ll_user_app_version).isEnabled());
        assertEquals(screen.getString(R.string.xh_app_dialog_title_hp_software_upgrade),
                ((TextView) screen.findViewById(R.id.tv_app_version)).getText().toString());

        Activity history = open(R.id.ll_app_function);
        assertTrue(history instanceof VersionIntroduceActivity);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // Once both releases are listed, settling lets the RecyclerView lay out its children
        // before getChildAt(0) is read; a first row of 4.2.0 shows newest-first order.
        AppProcess.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        host.settle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString().equals("4.2.0"));
    }
}
