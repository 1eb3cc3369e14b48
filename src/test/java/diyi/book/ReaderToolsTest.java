package diyi.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.mibase.web.MiJavascriptInterface;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrorix.util.Utils;
import com.mi.print.host.AppHost;
import com.mi.print.host.HostState;

import cloudapi.BookHandler;
import cloudapi.BookReaderHandler;
import cloudapi.CloudApi;
import diyi.book.views.DyComponentClickReadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reader's tools on an open book (opened from the study page's bridge call as a user does):
 * a page's note opens its video note screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderToolsTest {
    private CloudApi cloud;
    private AppHost host;
    private DyComponentClickReadActivity reader;

    @Before
    public void openBook() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        HostState.bookCloud(cloud);
        cloud.handler(BookHandler.class).books.put("b-1", JsonParser.parseString("{\"retcode\":\"SUCC\",\"data\":{"
                + "\"book_id\":\"b-1\",\"book_name\":\"English 3A\",\"content_id\":7,\"pages\":[{\"id\":101,\"version\":0,"
                + "\"note_info\":[{\"note_id\":7,\"note_left\":0.1,\"note_top\":0.1,\"note_right\":0.3,\"note_bottom\":0.2}],"
                + "\"analysis_info\":[{\"analysis_id\":9}]},{\"id\":102,\"version\":0}]}}").getAsJsonObject());
        Utils.recordClick();
        host = new AppHost();
        FragmentActivity study = (FragmentActivity) host.start(FragmentActivity.class);
        new MiJavascriptInterface(study, new WebView(study), null)
                .navigateToDaKaYing("{\"url\":\"diyi/open/book\",\"params\":{\"bookId\":\"b-1\"}}");
        host.settle();
        reader = (DyComponentClickReadActivity) host.top();
        Thread.sleep(1000); // the reader takes no note or analysis tap in its first second
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void aTappedNoteOpensItsVideoNote() {
        JsonObject note = new JsonObject();
        note.addProperty("url", cloud.url() + "/notes/7.html");
        note.addProperty("mp4_url", cloud.url() + "/notes/7.mp4");
        note.addProperty("has_text", true);
        cloud.handler(BookReaderHandler.class).notes.put("7", note);

        reader.mController.onTrackClicked(reader.getCurrentPage().note_info.get(0));
        host.settle();

        Activity top = host.top();
        assertTrue(String.valueOf(top), top instanceof ControlNotesActivity);
        assertEquals(cloud.url() + "/notes/7.html", top.getIntent().getStringExtra("url"));
        assertEquals(cloud.url() + "/notes/7.mp4", top.getIntent().getStringExtra("videoUrl"));
    }
}
