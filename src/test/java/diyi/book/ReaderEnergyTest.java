/*
 * Sets up one book whose init data carries energy_info and whose daily energy figures come from
 * the energy handler. Page 101 has two click-read tracks at known heights. The tests either wait
 * for today's energy or draw a frame, so that track rectangles exist before tapping at their
 * centres. They read what the reader sent from the handler's reports and clickReads lists. They
 * also check the rules screen opened from the energy ball, including that all three rows are fully
 * on screen. The book server is stopped after each test.
 */
package diyi.book;

import com.mi.print.host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cloudapi.BookEnergyHandler;
import cloudapi.BookHandler;
import diyi.book.bean.PagesDTO;
import diyi.book.views.DyComponentClickReadActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A book with energy, opened from the study page: the reader fetches what the book server says was earned today, and
 * tapping the energy ball opens the energy rules with it and the day's cap; the click-reads that earn energy are
 * reported to the book server, each track once; every fifth click-read on the page earns energy there.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderEnergyTest {
    private OpenBook book;
    /**
     * The reader returned by open, on top once the book is open.
     */
    private DyComponentClickReadActivity reader;

    @Before
    public void openBookWithEnergy() throws Exception {
        book = new OpenBook();
        // The init answer carries an empty energy_info, which makes this a book with energy.
        book.cloud.handler(BookHandler.class).initializations.put("b-1", JsonParser.parseString("{\"current_init_info\":{\"energy_info\":{}}}").getAsJsonObject());
        // Today's figures: 12 earned against a cap of 50, all 12 from click-reads. The rules
        // screen shows these numbers.
        book.cloud.handler(BookEnergyHandler.class).daily.put("b-1", JsonParser.parseString("{\"today_energies_max\":50,"
                + "\"today_get_on_limit_energy\":12,\"today_get_energy\":12,\"today_study_time\":300,\"total_study_time\":1200,"
                + "\"behavior_white_list\":[],\"energy_show_list\":[{\"title\":\"Click-read\",\"energy\":12,"
                + "\"user_behavior\":[\"click_read\"]},{\"title\":\"Recite\",\"energy\":0,\"user_behavior\":[\"recite\"]},"
                + "{\"title\":\"Follow-read\",\"energy\":0,\"user_behavior\":[\"follow\"]}]}").getAsJsonObject());
        // A template for a track's rectangle as fractions of the page: 0.1 to 0.9 of the width,
        // with top and bottom filled in for each track.
        String track = ",\"track_left\":0.1,\"track_top\":%s,\"track_right\":0.9,\"track_bottom\":%s}";
        // Page 101 has track 11 at 0.1 to 0.2 and track 12 at 0.5 to 0.6 of the height, both
        // playing from the cloud server's URL.
        reader = book.open("b-1", "{\"book_id\":\"b-1\",\"book_name\":\"English 3A\",\"content_id\":7,"
                + "\"pages\":[{\"id\":101,\"version\":0,\"image_url\":\"" + book.pageImage("p101.png") + "\",\"image_name\":\"p101.png\","
                + "\"track_info\":[{\"track_id\":11,\"track_url\":\"" + book.cloud.url() + "/t/11.mp3\"" + String.format(track, "0.1", "0.2") + ","
                + "{\"track_id\":12,\"track_url\":\"" + book.cloud.url() + "/t/12.mp3\"" + String.format(track, "0.5", "0.6") + "]},{\"id\":102,\"version\":0}]}");
    }

    @Test
    public void everyFifthClickReadOnThePageEarnsEnergyOnTheBookServer() {
        book.host.settleUntil(() -> reader.mController.getEnergyHelper().energyInfo.behavior_white_list != null); // today's energy came
        // Drawing a frame lays out the tracks, which fills each trackRect used for the taps.
        book.drawFrame();
        List<PagesDTO.TrackInfoBean> tracks = reader.getCurrentPage().track_info;
        for (int i = 0; i < 5; i++) {
            // i % 2 alternates the tracks as 11, 12, 11, 12, 11. The award counts click-reads on
            // the page, not distinct tracks.
            RectF sentence = tracks.get(i % 2).trackRect;
            book.tapAt(book.pageView(reader), sentence.centerX(), sentence.centerY());
            // The list must stay empty through taps 0 to 3; only the fifth tap (i == 4) may fill
            // it.
            assertTrue(i == 4 || book.cloud.handler(BookEnergyHandler.class).reports.isEmpty()); // nothing before the fifth
        }
        book.host.settleUntil(() -> !book.cloud.handler(BookEnergyHandler.class).reports.isEmpty()); // the award flies to the ball first

        JsonObject award = book.cloud.handler(BookEnergyHandler.class).reports.get(0).getAsJsonArray("node_energies").get(0).getAsJsonObject();
        // The award is a single click_read worth 1 on page 101.
        assertEquals("click_read/1/101", award.get("user_behavior").getAsString() + "/" + award.get("energy") + "/" + award.get("page_id").getAsString());
    }

    @After
    public void stop() {
        book.stop();
    }

    @Test
    public void theEnergyBallOpensTheRulesWithTodaysEnergyFromTheServer() {
        // checkrootview is the energy ball on the reader.
        Finger.tap(reader.findViewById(R.id.checkrootview));
        book.host.settle();

        Activity top = book.host.top();
        assertTrue(String.valueOf(top), top instanceof EnergyRuleActivity);
        // today_get_energy over today_energies_max, giving 12/50.
        assertEquals("12/50g", ((TextView) top.findViewById(R.id.tv_energy)).getText().toString());
        // The cap line takes the same 50 from the daily data.
        assertEquals("* 每日单本书能量上限50g", ((TextView) top.findViewById(R.id.shangxian_tv)).getText().toString());
        RecyclerView rules = top.findViewById(R.id.mRecycleView);
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 3; i++) { // each rule row lies on screen whole, all three at once
            // findViewHolderForAdapterPosition returns null for a position that is not laid out,
            // so a row off screen fails here.
            View row = rules.findViewHolderForAdapterPosition(i).itemView;
            Rect shown = new Rect();
            assertTrue(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight() && row.getHeight() > 0);
            seen.add(((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.energy)).getText());
        }
        // Rows follow the order of energy_show_list, each showing its title and then its energy
        // with g added.
        assertEquals(Arrays.asList("Click-read 12g", "Recite 0g", "Follow-read 0g"), seen);
        // suretv closes the rules screen, leaving the reader on top.
        Finger.tap(top.findViewById(R.id.suretv));
        book.host.settle();
        assertEquals(reader, book.host.top());
    }

    @Test
    public void eachClickReadTrackIsReportedOnce() {
        // No wait for today's energy here, because click-read reports do not depend on it.
        book.drawFrame();
        List<PagesDTO.TrackInfoBean> tracks = reader.getCurrentPage().track_info;
        // Taps track 11, then track 12, then track 11 again. The repeat must add no report.
        for (int i : new int[] {0, 1, 0}) {
            book.tapAt(book.pageView(reader), tracks.get(i).trackRect.centerX(), tracks.get(i).trackRect.centerY());
        }

        List<String> reads = new ArrayList<>(); // the reports go out side by side, in any order
        for (JsonObject read : book.cloud.handler(BookEnergyHandler.class).clickReads) {
            // Each report is reduced to book id, page id and track id.
            reads.add(read.get("bookid").getAsString() + "/" + read.get("page_id") + "/" + read.get("track_node_id"));
        }
        java.util.Collections.sort(reads);
        // Two entries only: the third tap, on track 11 again, reported nothing.
        assertEquals(Arrays.asList("b-1/101/11", "b-1/101/12"), reads);
    }
}
