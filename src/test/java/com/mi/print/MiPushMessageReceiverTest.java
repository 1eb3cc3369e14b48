/*
 * Starts the app host on MainActivity with privacy agreed and a signed-in cloud, then sends the
 * notification-click broadcast carrying a MiPushMessage whose JSON content names an action. For
 * start_activity with a class name, that activity opens with each params entry as a string extra.
 * For start_scheme with a web url, MainActivity stays on top. Teardown stops the server and
 * deletes the signed-in people, so the next test starts signed out.
 */
package com.mi.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gallanor.usercenter.activity.SoftwareVersionActivity;
import com.lanvirel.api.MiotManager;
import com.mi.print.host.AppHost;
import com.mi.print.host.HostState;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloudapi.CloudApi;

/** A tapped push notification opens the screen that it names over the running main screen. */
@RunWith(RobolectricTestRunner.class)
public class MiPushMessageReceiverTest {
    /**
     * Set by each test through signedInToCloud and stopped after it.
     */
    private CloudApi cloud;

    @After
    public void stop() throws Exception {
        cloud.stop();
        MiotManager.getPeopleManager().deletePeople();
    }

    @Test
    public void aTappedNotificationOpensTheScreenItNames() throws Exception {
        HostState.privacyAgreed();
        // Both states are set before MainActivity starts.
        cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        assertTrue(host.start(MainActivity.class) instanceof MainActivity);

        MiPushMessage message = new MiPushMessage();
        // params is a list of key and value pairs; here from=push becomes a string extra on the
        // opened screen.
        message.setContent("{\"action\":\"start_activity\",\"class_name\":\"" + SoftwareVersionActivity.class.getName()
                + "\",\"params\":[{\"key\":\"from\",\"value\":\"push\"}]}");
        // setPackage limits the broadcast to receivers in this app's own package.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MiPushMessageReceiver.NOTIFICATION_CLICK_ACTION)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("message", message));
        // Settling lets the receiver and any activity start it triggers finish before top is read.
        host.settle();

        Activity opened = host.top();
        assertTrue(opened instanceof SoftwareVersionActivity);
        assertEquals("push", opened.getIntent().getStringExtra("from"));
    }

    @Test
    public void aTappedNotificationOfAWebLinkLeavesTheMainScreenRunning() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        assertTrue(host.start(MainActivity.class) instanceof MainActivity);

        MiPushMessage message = new MiPushMessage();
        // A start_scheme message with only a url param.
        message.setContent("{\"action\":\"start_scheme\",\"params\":[{\"key\":\"url\",\"value\":\"https://www.example.com/news\"}]}");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MiPushMessageReceiver.NOTIFICATION_CLICK_ACTION)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("message", message));
        host.settle();

        // No app screen replaces MainActivity for a web link.
        assertTrue(host.top() instanceof MainActivity);
    }
}
