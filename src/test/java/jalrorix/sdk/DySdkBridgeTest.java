package jalrorix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.mibase.web.MiJavascriptInterface;
import com.google.gson.JsonParser;
import com.jalrorix.util.Utils;
import com.mi.print.host.AppHost;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudapi.BookHandler;
import cloudapi.CloudApi;
import diyi.book.views.DyComponentClickReadActivity;

/**
 * The study pages' book calls (the page bridge's navigateToDaKaYing) reach the book SDK that the
 * app started: it signs in to the book server, fetches the book's engine info, downloads the
 * encrypted book file, decrypts and caches it and shows it in the reader; the study guide and the
 * medal page and the learning report open the server's pages in the book web screen; an update
 * shows the server's new book in the open reader.
 */
@RunWith(RobolectricTestRunner.class)
public class DySdkBridgeTest {
    /**
     * Shared by setup, the tests that replace or add server data through its BookHandler, and the
     * After method that stops it.
     */
    private CloudApi cloud;
    private AppHost host;
    /**
     * The bridge answers on this WebView, so its last evaluated JavaScript holds the
     * navigateToDaKaYingCallback of the latest call.
     */
    private WebView page;
    private MiJavascriptInterface bridge;

    @Before
    public void studyPage() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        HostState.bookCloud(cloud);
        // Pages 101, 102 and 103, in that order: the tests count three pages and expect id 103 at
        // index 2.
        cloud.handler(BookHandler.class).books.put("b-1", JsonParser.parseString("{\"retcode\":\"SUCC\",\"data\":{"
                + "\"book_id\":\"b-1\",\"book_name\":\"English 3A\",\"content_id\":7,"
                + "\"pages\":[{\"id\":101,\"version\":0},{\"id\":102,\"version\":0},{\"id\":103,\"version\":0}]}}").getAsJsonObject());
        Utils.recordClick(); // the last click of an earlier test (a static) lies ahead of this test's clock
        host = new AppHost();
        // The reader and web screens open on top of this activity, so host.top() is the screen the
        // last call showed.
        FragmentActivity study = (FragmentActivity) host.start(FragmentActivity.class);
        page = new WebView(study);
        bridge = new MiJavascriptInterface(study, page, null);
    }

    @After
    public void stop() {
        cloud.stop();
    }

    private void call(String url, String params) {
        // params goes in as raw JSON text, not quoted, so it must be a JSON object:
        // call("diyi/open/book", "{\"bookId\":\"b-1\"}") sends
        // {"url":"diyi/open/book","params":{"bookId":"b-1"}}.
        bridge.navigateToDaKaYing("{\"url\":\"" + url + "\",\"params\":" + params + "}");
        host.settle();
    }

    @Test
    public void openBookShowsTheServedBookInTheReader() {
        call("diyi/open/book", "{\"bookId\":\"b-1\"}");

        Activity top = host.top();
        assertTrue(String.valueOf(top), top instanceof DyComponentClickReadActivity);
        DyComponentClickReadActivity reader = (DyComponentClickReadActivity) top;
        assertEquals(3, reader.book.dybookPages.size());
        assertEquals("English 3A", reader.book.data.book_name);
        // Only the prefix is checked: code 0 marks success and the rest of the callback's JSON is
        // free to vary.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript(),
                shadowOf(page).getLastEvaluatedJavascript().startsWith("javascript:navigateToDaKaYingCallback('{\"code\":0"));
    }

    @Test
    public void turningThePageMovesTheReaderToTheNextPage() {
        call("diyi/open/book", "{\"bookId\":\"b-1\"}");
        DyComponentClickReadActivity reader = (DyComponentClickReadActivity) host.top();

        // Index 2 is the third page, so the controller should report position 2 and the page id
        // 103.
        reader.viewPager2.setCurrentItem(2); // where a swipe ends
        host.settle();

        assertEquals(2, reader.mController.getCurrentPosition());
        assertEquals(103, reader.getCurrentPage().id);
    }

    @Test
    public void updatingTheBookShowsTheServersNewPagesInTheOpenReader() {
        call("diyi/open/book", "{\"bookId\":\"b-1\"}");
        DyComponentClickReadActivity reader = (DyComponentClickReadActivity) host.top();
        // The new edition differs from the first (content_id 8, a fourth page 104), so the server
        // publishes it at a new jsonurl and the update has a new book file to fetch.
        cloud.handler(BookHandler.class).books.put("b-1", JsonParser.parseString("{\"retcode\":\"SUCC\",\"data\":{"
                + "\"book_id\":\"b-1\",\"book_name\":\"English 3A\",\"content_id\":8,"
                + "\"pages\":[{\"id\":101,\"version\":0},{\"id\":102,\"version\":0},{\"id\":103,\"version\":0},{\"id\":104,\"version\":0}]}}").getAsJsonObject());

        call("diyi/update/book", "{\"bookId\":\"b-1\"}");

        // The update keeps the same reader on top instead of opening a second one, and that reader
        // now holds four pages.
        assertEquals(reader, host.top());
        assertEquals(4, reader.book.dybookPages.size());
        assertTrue(shadowOf(page).getLastEvaluatedJavascript(),
                shadowOf(page).getLastEvaluatedJavascript().startsWith("javascript:navigateToDaKaYingCallback('{\"code\":0"));
    }

    @Test
    public void studyGuideMedalPageAndLearningReportOpenTheServersPages() {
        // The guide url is built from the book of the order, so order-9 leads to /sdk/guide/b-1.
        cloud.handler(BookHandler.class).guideOrders.put("order-9", "b-1");
        call("diyi/open/study/guide", "{\"orderId\":\"order-9\"}");
        assertEquals(cloud.url() + "/sdk/guide/b-1", host.top().getIntent().getStringExtra("url"));

        call("diyi/open/medal/page", "{\"bookId\":\"b-1\"}");
        assertEquals(cloud.url() + "/sdk/map/b-1?page_type=1", host.top().getIntent().getStringExtra("url"));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript(),
                shadowOf(page).getLastEvaluatedJavascript().startsWith("javascript:navigateToDaKaYingCallback('{\"code\":0"));

        call("diyi/open/learn/report", "{\"bookId\":\"b-1\"}");
        assertEquals(cloud.url() + "/sdk/map/b-1?page_type=2", host.top().getIntent().getStringExtra("url"));

        // b-2 is not among the server's books, so the map url request fails and the callback
        // carries code -5 instead of 0.
        call("diyi/open/medal/page", "{\"bookId\":\"b-2\"}");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript(),
                shadowOf(page).getLastEvaluatedJavascript().startsWith("javascript:navigateToDaKaYingCallback('{\"code\":-5"));
    }
}
