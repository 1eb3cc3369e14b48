package diyi.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalrorix.commonlib.fragment.AbsWebViewFragment;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;
import com.valletix.jalrorix.web.BaseWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;
import java.nio.charset.StandardCharsets;

import cloudapi.CloudApi;
import cloudapi.FilesHandler;

/** Study timer (job 87): a book web page's timer command opens the timer screen at the page's time; it counts on and pauses. */
@RunWith(RobolectricTestRunner.class)
public class StudyTimerTest {
    private CloudApi cloud;

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void timerCommandOfABookPageOpensTheTimerAtItsTime() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        String url = cloud.handler(FilesHandler.class).put("timer.html", "<html><body>timer</body></html>".getBytes(StandardCharsets.UTF_8));
        AppHost host = new AppHost();
        FragmentActivity web = (FragmentActivity) host.start(BaseWebViewActivity.class, new Intent().putExtra("url", url));
        AbsWebViewFragment page = null;
        for (Fragment fragment : web.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AbsWebViewFragment) {
                page = (AbsWebViewFragment) fragment;
            }
        }
        // the page's script calls the bridge object as the WebView does, by reflection
        Object bridge = shadowOf(page.getWebView()).getJavascriptInterface(AbsWebViewFragment.BRIDGE_NAME);
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, "{\"command\":\"open_timer_page\",\"time\":125}");
        host.settle();

        assertTrue(String.valueOf(host.top()), host.top() instanceof TimerComponentActivity);
        TimerComponentActivity timer = (TimerComponentActivity) host.top();
        assertEquals("02:05", timer.getBinding().timetv.getText().toString());

        Finger.tap(timer.getBinding().imgGoon); // goes on counting from the page's time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("02:08", timer.getBinding().timetv.getText().toString());
        Finger.tap(timer.getBinding().imgPause);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("02:08", timer.getBinding().timetv.getText().toString());
    }
}
