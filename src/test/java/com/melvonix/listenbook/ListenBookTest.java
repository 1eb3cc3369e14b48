/*
 * Opens a one-section book in the reader through OpenBook and checks listening. Tapping the listen
 * button starts playback through the shared ListenBookController and shows the float player, whose
 * tap opens DyListenBookDetailActivity. Before each test the section audio is registered with
 * ShadowMediaPlayer and the book is opened. Afterwards the controller singleton and the book are
 * released, so playback state does not carry over to the next test. book.host.settle follows every
 * tap so the work it starts finishes before the assertions.
 */
package com.melvonix.listenbook;

import com.mi.print.host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.melvonix.listenbook.floatView.ListenBookFloatViewController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;

import cloudapi.CloudApi;

import diyi.book.OpenBook;
import diyi.book.R;
import diyi.book.views.DyComponentClickReadActivity;

/**
 * Listening to a book: on a page of a section with audio the reader shows the listen button; a tap
 * binds the listen service, which plays the section's audio, and the float player shows over the
 * reader; its tap opens the listen screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenBookTest {
    /**
     * Gives access to the book's server (cloud) and to the host used to settle and to find the top
     * activity.
     */
    private OpenBook book;
    private DyComponentClickReadActivity reader;
    /**
     * URL of the section audio on the book's server; playback is compared against it.
     */
    private String audio;

    @Before
    public void openBook() throws Exception {
        book = new OpenBook();
        audio = book.cloud.url() + "/files/unit1.mp3";
        // ShadowMediaPlayer needs info for a data source before it can play it: a 600000 ms
        // duration, matching the section's 600 s, and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(audio)),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // Two pages and one section placed on page 101, the first page, with the audio URL as its
        // mp3_url.
        reader = book.open("b-1", "{\"book_id\":\"b-1\",\"book_name\":\"English 3A\",\"content_id\":7,"
                + "\"pages\":[{\"id\":101,\"version\":0},{\"id\":102,\"version\":0}],"
                + "\"sections\":[{\"id\":1,\"title\":\"Hello\",\"level1\":\"Unit 1\",\"page_id\":101,\"duration\":600,"
                + "\"mp3_url\":\"" + audio + "\"}]}");
    }

    @After
    public void stop() {
        // The controller is a singleton, so it is released here to keep this test's playback from
        // reaching the next one.
        ListenBookController.INSTANCE.release(true);
        book.stop();
    }

    @Test
    public void theListenButtonPlaysTheSectionsAudio() {
        Finger.tap(reader.findViewById(R.id.playCover));
        book.host.settle();

        assertTrue(ListenBookController.INSTANCE.isPlaying());
        // The current play item's URL is the section's mp3_url.
        assertEquals(audio, ListenBookController.INSTANCE.getCurrentPlayListenBookInfoList().getUrl());
        assertNotNull(ListenBookFloatViewController.getInstance().getFloatView());
    }

    @Test
    public void theFloatPlayersTapOpensTheListenScreenWhosePlayButtonPauses() {
        Finger.tap(reader.findViewById(R.id.playCover));
        book.host.settle();
        Finger.tap(ListenBookFloatViewController.getInstance().getFloatView().findViewById(R.id.vClick));
        book.host.settle();

        Activity listen = book.host.top();
        // The activity's string is the failure message, so a failure shows what opened instead.
        assertTrue(String.valueOf(listen), listen instanceof DyListenBookDetailActivity);
        // The title is the book name and the subtitle the section title, both from the book JSON
        // opened above.
        assertEquals("English 3A", ((TextView) listen.findViewById(R.id.title)).getText().toString());
        assertEquals("Hello", ((TextView) listen.findViewById(R.id.subtitle)).getText().toString());
        // Tapping play while audio is playing pauses it.
        Finger.tap(listen.findViewById(R.id.playIcon));
        book.host.settle();
        assertFalse(ListenBookController.INSTANCE.isPlaying());
    }

    @Test
    public void theListenScreenShowsThePaperBookThatTheDetailOffers() {
        // Routed before any tap, so the listen screen's detail request gets this reply with
        // paper_book_data.
        book.cloud.route("GET", "/reading/listen_detail", call -> new CloudApi.Raw(200,
                ("{\"retcode\":\"SUCC\",\"data\":{\"chapters_info\":{},"
                        + "\"paper_book_data\":{\"name\":\"English 3A (print)\"}}}").getBytes(StandardCharsets.UTF_8),
                "application/json"));
        Finger.tap(reader.findViewById(R.id.playCover));
        book.host.settle();
        Finger.tap(ListenBookFloatViewController.getInstance().getFloatView().findViewById(R.id.vClick));
        book.host.settle();

        Activity listen = book.host.top();
        assertEquals("the paper book block's visibility", View.VISIBLE, listen.findViewById(R.id.paperParent).getVisibility());
        assertEquals("English 3A (print)", ((TextView) listen.findViewById(R.id.paperTitle)).getText().toString());
    }
}
