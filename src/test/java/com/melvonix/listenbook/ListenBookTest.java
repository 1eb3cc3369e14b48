package com.melvonix.listenbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.mibase.web.MiJavascriptInterface;
import com.google.gson.JsonParser;
import com.jalrorix.util.Utils;
import com.melvonix.listenbook.floatView.ListenBookFloatViewController;
import com.mi.print.host.AppHost;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cloudapi.BookHandler;
import cloudapi.CloudApi;
import diyi.book.R;
import diyi.book.views.DyComponentClickReadActivity;

/**
 * Listening to a book: on a page of a section with audio the reader shows the listen button; a tap
 * binds the listen service, which plays the section's audio, and the float player shows over the
 * reader.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenBookTest {
    private CloudApi cloud;
    private AppHost host;
    private DyComponentClickReadActivity reader;
    private String audio;

    @Before
    public void openBook() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        HostState.bookCloud(cloud);
        audio = cloud.url() + "/files/unit1.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(audio)),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        cloud.handler(BookHandler.class).books.put("b-1", JsonParser.parseString("{\"retcode\":\"SUCC\",\"data\":{"
                + "\"book_id\":\"b-1\",\"book_name\":\"English 3A\",\"content_id\":7,"
                + "\"pages\":[{\"id\":101,\"version\":0},{\"id\":102,\"version\":0}],"
                + "\"sections\":[{\"id\":1,\"title\":\"Hello\",\"level1\":\"Unit 1\",\"page_id\":101,\"duration\":600,"
                + "\"mp3_url\":\"" + audio + "\"}]}}").getAsJsonObject());
        Utils.recordClick();
        host = new AppHost();
        FragmentActivity study = (FragmentActivity) host.start(FragmentActivity.class);
        new MiJavascriptInterface(study, new WebView(study), null)
                .navigateToDaKaYing("{\"url\":\"diyi/open/book\",\"params\":{\"bookId\":\"b-1\"}}");
        host.settle();
        reader = (DyComponentClickReadActivity) host.top();
    }

    @After
    public void stop() {
        ListenBookController.INSTANCE.release(true);
        cloud.stop();
    }

    @Test
    public void theListenButtonPlaysTheSectionsAudio() {
        reader.findViewById(R.id.playCover).performClick();
        host.settle();

        assertTrue(ListenBookController.INSTANCE.isPlaying());
        assertEquals(audio, ListenBookController.INSTANCE.getCurrentPlayListenBookInfoList().getUrl());
        assertNotNull(ListenBookFloatViewController.getInstance().getFloatView());
    }
}
