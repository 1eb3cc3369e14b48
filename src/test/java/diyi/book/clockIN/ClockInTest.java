/*
 * Drives a clock-in from a web book page to the server. It signs into a test cloud and serves an
 * HTML page from the cloud's file handler. It opens that page in BaseWebViewActivity and calls the
 * page fragment's JavaScript bridge with an open_clock_in command. It then fills in and sends the
 * clock-in screen and checks what the book handler recorded. The test sets the cloud field and the
 * @After step stops it.
 */
package diyi.book.clockIN;

import com.mi.print.host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.jalrorix.commonlib.fragment.AbsWebViewFragment;
import com.mi.print.host.AppHost;
import com.mi.print.host.HostState;
import com.valletix.jalrorix.web.BaseWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import cloudapi.BookHandler;
import cloudapi.CloudApi;
import cloudapi.FilesHandler;
import diyi.book.R;
import jalrorix.sdk.DySdkManager;

/** Clock-in (job 86): a book page's clock-in command opens the clock-in screen; a text clock-in goes to the book server. */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {
    /**
     * The test's cloud, assigned inside the test and stopped after it.
     */
    private CloudApi cloud;

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void textClockInOfABookPageReachesTheServer() throws Exception {
        // Privacy, cloud sign-in and the SDK's user id are all set before the page opens, because
        // the clock-in sent later must carry that user id.
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        HostState.bookCloud(cloud);
        DySdkManager.getInstance().updateUserId(HostState.USER_ID); // the SDK's token for the signed-in user
        String url = cloud.handler(FilesHandler.class).put("unit1.html", "<html><body>unit 1</body></html>".getBytes(StandardCharsets.UTF_8));
        AppHost host = new AppHost();
        FragmentActivity web = (FragmentActivity) host.start(BaseWebViewActivity.class, new Intent().putExtra("url", url));
        // Scans the fragments for the web-view fragment; if several match, the last one is used.
        AbsWebViewFragment page = null;
        for (Fragment fragment : web.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AbsWebViewFragment) {
                page = (AbsWebViewFragment) fragment;
            }
        }
        // The bridge is the object registered under BRIDGE_NAME on the shadow web view.
        // postMessage is found and invoked by reflection with a JSON command string, as page
        // JavaScript would call it. setAccessible lets the call through even when the bridge's
        // class is not public.
        Object bridge = shadowOf(page.getWebView()).getJavascriptInterface(AbsWebViewFragment.BRIDGE_NAME);
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, "{\"command\":\"open_clock_in\",\"kind\":0,\"bookid\":\"b-1\",\"page_id\":101,"
                + "\"interaction_node_id\":7,\"section_id\":3,\"section_name\":\"Unit 1\",\"section_sub_name\":\"Lesson 1\"}");
        // settle runs the command's work and the started activity before the top activity is
        // checked. If the check fails, its message names what is on top.
        host.settle();
        assertTrue(String.valueOf(host.top()), host.top() instanceof ClockINActivity);

        ((EditText) host.top().findViewById(R.id.contentEdt)).setText("I read it twice");
        Finger.tap(host.top().findViewById(R.id.sendTv));
        host.settle();

        // Exactly one clock-in must reach the server, carrying the typed text, the book id from
        // the command and the signed-in user.
        assertEquals(1, cloud.handler(BookHandler.class).clockIns.size());
        JsonObject clockIn = cloud.handler(BookHandler.class).clockIns.get(0);
        assertEquals("I read it twice", clockIn.get("content").getAsString());
        assertEquals("b-1", clockIn.get("bookid").getAsString());
        assertEquals(HostState.USER_ID, clockIn.get("user").getAsString());
    }
}
