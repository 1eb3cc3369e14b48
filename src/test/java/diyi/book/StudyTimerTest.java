/*
 * Opens a book and drives the reader the way a user would. The first test finds page 101's timer
 * control after a frame is drawn, opens the timer screen, and checks the counter using looper time
 * alone. The second test sets today's study time 10 s short of the mark. It then spends real time
 * on the order page and back on the book page, and reads the study_duration energy the reader
 * reported. Each test creates its own OpenBook, and the After method stops it.
 */
package diyi.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.gallanor.mibase.web.WebViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mi.print.host.Finger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cloudapi.BookEnergyHandler;
import cloudapi.BookHandler;

import diyi.book.views.DyComponentClickReadActivity;
import diyi.book.views.DyComponentjiShiView;

/** Study timer (job 87): the timer control at the top of a book page opens the timer screen; it counts on and pauses. */
@RunWith(RobolectricTestRunner.class)
public class StudyTimerTest {
    private OpenBook book;

    @After
    public void stop() {
        book.stop();
    }

    @Test
    public void theTimerControlOfABookPageOpensTheTimer() throws Exception {
        book = new OpenBook();
        // Page 101 has one control at the top right, spanning 0.8 to 0.95 of the width and 0.02 to
        // 0.1 of the height. Its detail map describes a timer, and its version limit is "0".
        DyComponentClickReadActivity reader = book.open("b-1", "{\"book_id\":\"b-1\",\"book_name\":\"English 3A\",\"content_id\":7,\"pages\":["
                + "{\"id\":101,\"version\":0,\"image_url\":\"" + book.pageImage("p101.png") + "\",\"image_name\":\"p101.png\","
                + "\"control_info\":[{\"control_id\":7,\"control_left\":0.8,\"control_top\":0.02,\"control_right\":0.95,\"control_bottom\":0.1,\"app_ver_limit\":{\"diyi_android_ver_limit\":\"0\"},"
                + "\"control_detail\":{\"控制类型\":\"计时器\",\"样式\":\"1\",\"交互点id\":\"7\"}}]},{\"id\":102,\"version\":0}]}");
        // Drawing a frame places the page's controls.
        book.drawFrame();
        // The timer layout sits in the page container, two levels above the page view.
        View page = (View) book.pageView(reader).getParent().getParent();
        // The first child of jishi_layout must be the timer view built from control_info.
        View timerControl = ((ViewGroup) page.findViewById(R.id.jishi_layout)).getChildAt(0);
        assertTrue(String.valueOf(timerControl), timerControl instanceof DyComponentjiShiView);

        book.tap(timerControl);
        assertTrue(String.valueOf(book.host.top()), book.host.top() instanceof TimerComponentActivity);
        TimerComponentActivity timer = (TimerComponentActivity) book.host.top();
        // Before it is started, the timer shows 00:00.
        assertEquals("00:00", timer.getBinding().timetv.getText().toString());

        Finger.tap(timer.getBinding().imgStart);
        // 3.5 s of looper time shows 00:03: only whole seconds are shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", timer.getBinding().timetv.getText().toString());
        Finger.tap(timer.getBinding().imgPause);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(timer.getBinding().tvdes.getBottom() <= timer.getBinding().tvStop.getTop()); // "Paused" lies below the tip
        // Three more seconds after pause still show 00:03, so the count holds while paused.
        assertEquals("00:03", timer.getBinding().timetv.getText().toString());
    }

    @Test
    public void studyTimeEarnsEnergyOnTheBookPageButNotOnTheOrderPage() throws Exception {
        book = new OpenBook(); // a book not yet bought, 10 s short of today's 3 study minutes
        // The init answer includes a buy_button with the buy_book command, which the tap on
        // magic_buybutton below relies on.
        book.cloud.handler(BookHandler.class).initializations.put("b-1", JsonParser.parseString("{\"engine_info\":{\"dy_buy_engine\":\"dy_exp\"},"
                + "\"current_init_info\":{\"energy_info\":{},\"order_info\":{\"buy_button\":{\"title\":\"Buy the book\",\"action\":{\"command\":\"buy_book\"}}}}}").getAsJsonObject());
        // A today_study_time of 170 puts the day 10 s short of 180 s, so either 15 s stay below
        // would cross that mark.
        book.cloud.handler(BookEnergyHandler.class).daily.put("b-1", JsonParser.parseString("{\"today_energies_max\":50,\"today_get_on_limit_energy\":0,"
                + "\"today_get_energy\":0,\"today_study_time\":170,\"total_study_time\":170,\"behavior_white_list\":[],\"energy_show_list\":[]}").getAsJsonObject());
        DyComponentClickReadActivity reader = book.open("b-1", "{\"book_id\":\"b-1\",\"book_name\":\"English 3A\",\"content_id\":7,\"exp_end_page_id\":101,"
                + "\"pages\":[{\"id\":101,\"version\":0},{\"id\":102,\"version\":0}]}");
        // Nothing about study energy is reported right after opening.
        assertEquals("[]", studyEnergy().toString());

        Finger.tap(reader.findViewById(R.id.magic_buybutton)); // the app's order page
        book.host.settle();
        assertTrue(String.valueOf(book.host.top()), book.host.top() instanceof WebViewActivity);
        // 15 s on the order page would cross the mark, yet no study energy may be reported there.
        stayFor(15);
        assertEquals("no study energy on the order page", "[]", studyEnergy().toString());

        book.host.top().onBackPressed(); // the phone's back key
        book.host.settle();
        assertEquals(reader, book.host.top());
        // Back on the book page, another 15 s crosses the mark, and exactly one award of 5 is
        // reported.
        stayFor(15);
        assertEquals("[5]", studyEnergy().toString()); // the 3-minute award, on the book page
    }

    /** The study-time energy the reader reported to the book server. */
    private List<Integer> studyEnergy() {
        // Walks every report in order and keeps the energy of each study_duration node, skipping
        // every other behaviour. The result is empty if nothing was reported.
        List<Integer> energy = new ArrayList<>();
        for (JsonObject report : book.cloud.handler(BookEnergyHandler.class).reports) {
            for (JsonElement node : report.getAsJsonArray("node_energies")) {
                if ("study_duration".equals(node.getAsJsonObject().get("user_behavior").getAsString())) {
                    energy.add(node.getAsJsonObject().get("energy").getAsInt());
                }
            }
        }
        return energy;
    }

    /** The user stays on the screen for this many seconds (the study clock ticks in real time). */
    private void stayFor(int seconds) throws InterruptedException {
        // Runs the main looper in 100 ms steps while real time passes, so posted work runs and the
        // wall clock advances together. The loop ends once real time reaches the end.
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The sleep is what moves real time forward; the looper step alone would not advance
            // it.
            Thread.sleep(100);
        }
    }
}
