/*
 * Opens a three-page book with one audio track on page 101 and two sections, then checks the
 * reader's tap-to-play and its catalogue. Each test starts from the reader that openBook creates.
 * The third test leaves through the back button and opens a second book, to list a section that
 * has no level1 label.
 */
package diyi.book.views;

import com.mi.print.host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import diyi.book.OpenBook;
import diyi.book.R;
import diyi.book.bean.PagesDTO;

/**
 * The reader of an open book (opened from the study page's bridge call): a track tapped at the page's top
 * reads its audio, and the menu's catalogue lists the book's sections and jumps to the one chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderMenusTest {
    private OpenBook book;
    private DyComponentClickReadActivity reader;

    @Before
    public void openBook() throws Exception {
        book = new OpenBook();
        // Track 5 covers the left 30 percent of the page from 0.1 to 0.3 in height. Sections 1 and
        // 2 point at pages 101 and 103, which sit at positions 0 and 2.
        reader = book.open("b-1", "{\"book_id\":\"b-1\",\"book_name\":\"English 3A\",\"content_id\":7,\"pages\":["
                + "{\"id\":101,\"version\":0,\"image_url\":\"" + book.pageImage("p101.png") + "\",\"image_name\":\"p101.png\","
                + "\"track_info\":[{\"track_id\":5,\"track_left\":0,\"track_top\":0.1,\"track_right\":0.3,\"track_bottom\":0.3,\"track_url\":\"" + book.cloud.url() + "/files/hello.mp3\"}]},"
                + "{\"id\":102,\"version\":0},{\"id\":103,\"version\":0}],"
                + "\"sections\":[{\"id\":1,\"title\":\"Hello\",\"level1\":\"Unit 1\",\"page_id\":101},"
                + "{\"id\":2,\"title\":\"Colours\",\"level1\":\"Unit 2\",\"page_id\":103}]}");
    }

    @After
    public void stop() {
        book.stop();
    }

    @Test
    public void aTrackTappedAtThePagesTopReadsItsAudio() {
        PagesDTO.TrackInfoBean track = reader.getCurrentPage().track_info.get(0);
        // The shadow player needs media info for the track URL, here 2000 ms long, before the
        // reader can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.track_url), new ShadowMediaPlayer.MediaInfo(2000, 0));

        // A frame is drawn before the tap so the page view is laid out when the track's centre is
        // hit.
        book.drawFrame();
        book.tapAt(book.pageView(reader), track.trackRect.centerX(), track.trackRect.centerY());

        // Both the player's URL and the controller's current track must match the tapped track.
        assertEquals(track.track_url, reader.mController.getMediaPlayer().playingUrl);
        assertEquals(track, reader.mController.getCurrentPlayTrack());
    }

    @Test
    public void theCatalogueJumpsToTheChosenSection() {
        // Opens the catalogue, which lists one row per section, two here.
        book.tap(reader.findViewById(R.id.tab_catalog));

        RecyclerView sections = reader.findViewById(R.id.rv_directory);
        assertNotNull(sections);
        assertEquals(2, sections.getAdapter().getItemCount());
        // Row 1 is the Colours section on page 103, so the reader moves to position 2, the third
        // page.
        Finger.tap(sections.findViewHolderForAdapterPosition(1).itemView);
        book.host.settle();

        assertEquals(2, reader.mController.getCurrentPosition());
        assertEquals(103, reader.getCurrentPage().id);
    }

    @Test
    public void theCatalogueListsASectionWithoutAUnitLabel() {
        // Back leaves the first reader before b-2 opens, and the field is then replaced by the new
        // reader.
        book.tap(reader.findViewById(R.id.back));
        reader = book.open("b-2", "{\"book_id\":\"b-2\",\"book_name\":\"English 3B\",\"content_id\":8,"
                + "\"pages\":[{\"id\":201,\"version\":0},{\"id\":202,\"version\":0}],"
                + "\"sections\":[{\"id\":1,\"title\":\"Starter\",\"page_id\":201},"
                + "{\"id\":2,\"title\":\"Animals\",\"level1\":\"Unit 1\",\"page_id\":202}]}");

        book.tap(reader.findViewById(R.id.tab_catalog));

        RecyclerView sections = reader.findViewById(R.id.rv_directory);
        assertEquals(2, sections.getAdapter().getItemCount());
        // The section without level1 still counts as a row, and Animals takes row 1.
        assertEquals("Animals", ((TextView) sections.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_content)).getText().toString());
    }
}
