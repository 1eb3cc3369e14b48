/*
 * Runs the web fragment inside a FragmentActivity whose @JSCommand methods handle the page's
 * bridge messages. The first test puts a page on the local CloudApi server and loads it. It then
 * posts a message through the JavaScript interface the fragment registered, and checks both the
 * handler's inputs and the script sent back. The second test calls handleAction directly to check
 * the fallbacks: an unmatched command goes to the menu listener, while a throwing handler or
 * unparsable text goes to onError. @Before and @After start and stop the server around each test.
 */
package com.jalrorix.commonlib.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.jalrorix.commonlib.jsbridge.JSCommand;
import com.jalrorix.commonlib.jsbridge.JSMessage;
import com.mi.print.host.AppProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloudapi.CloudApi;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The web screen's fragment loads a page that the cloud stand-in serves, and a bridge call of
 * the page reaches the activity's {@link JSCommand} handler, whose answer goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class AbsWebViewFragmentTest {
    /**
     * share takes the calling fragment and the message as JSON, while broken takes no arguments,
     * so dispatch here meets both shapes.
     */
    public static class Host extends FragmentActivity {
        AbsFragment from;
        String title;

        /**
         * callback names the page function that receives the returned value; the first test
         * expects both of them in the evaluated script.
         */
        @JSCommand(command = "share", callback = "share_result")
        public String share(AbsFragment fragment, @JSMessage JsonObject message) {
            from = fragment;
            title = message.get("title").getAsString();
            return "shared";
        }

        @JSCommand(command = "broken")
        public void broken() {
            // The second test expects onError to carry exactly this message.
            throw new IllegalStateException("broken handler");
        }
    }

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
    public void loadsPageAndRunsBridgeCommand() throws Exception {
        String url = cloud.url() + "/files/lesson.html";
        // The PUT places the page at that URL on the server before the fragment loads it; closing
        // the response releases the connection.
        new OkHttpClient().newCall(new Request.Builder().url(url)
                .put(RequestBody.create("<html><body>lesson</body></html>", MediaType.get("text/html"))).build()).execute().close();

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AbsWebViewFragment fragment = new AbsWebViewFragment();
        fragment.setUrl(url);
        // commitNow runs the transaction at once, so the fragment's views and its WebView exist on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView webView = fragment.getWebView();
        // The shadow records the last URL passed to the WebView, which is what is compared here.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // Fetched under BRIDGE_NAME and called the way the page's script would call it.
        AbsWebViewFragment.Bridge bridge = (AbsWebViewFragment.Bridge) shadowOf(webView).getJavascriptInterface(AbsWebViewFragment.BRIDGE_NAME);
        bridge.postMessage("{\"command\":\"share\",\"title\":\"Lesson 1\"}");
        // Idling lets any dispatch posted to the main thread finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(fragment, host.from);
        assertEquals("Lesson 1", host.title);
        String reply = shadowOf(webView).getLastEvaluatedJavascript();
        // The reply must name the share_result callback and carry the handler's return value;
        // passing the reply as the message shows the script on failure.
        assertTrue(reply, reply.contains("share_result") && reply.contains("shared"));
    }

    @Test
    public void unknownCommandGoesToMenuAndFailingHandlerToOnError() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AbsWebViewFragment fragment = new AbsWebViewFragment();
        // No URL is set here; only command dispatch is exercised.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        java.util.List<String> menus = new java.util.ArrayList<>();
        java.util.List<Exception> errors = new java.util.ArrayList<>();
        fragment.menuListener = new FragmentMenuListener() {
            public boolean onMenuClick(String menuId) {
                // add returns true, and that becomes onMenuClick's result.
                return menus.add(menuId);
            }

            public void onBack() {
            }

            public void onError(Exception e) {
                errors.add(e);
            }
        };
        // Host has no share_menu handler, so this command reaches onMenuClick.
        fragment.handleAction("{\"command\":\"share_menu\"}");
        fragment.handleAction("{\"command\":\"broken\"}");
        // Unparsable text also ends in onError rather than throwing out of handleAction.
        fragment.handleAction("not json");
        assertEquals(java.util.Collections.singletonList("share_menu"), menus);
        // Two errors: the throwing handler's first, then the bad JSON's.
        assertEquals(2, errors.size());
        assertEquals("broken handler", errors.get(0).getMessage());
    }
}
