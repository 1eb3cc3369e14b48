/*
 * Opens a book whose server initialization names the engine_cube_magic engine, with one page of
 * two tracks and a second bare page, and drives its magic menu. The tests cover recite,
 * follow-read, the catalog drag button, and the scratch guide that follows failed recites. Each
 * test gets a fresh OpenBook and reader from openMagicBook, and the book is stopped afterwards.
 * The private helpers read shared state: component finds a live component in the controller's
 * componentMap by reflection, guide finds the guide dialog among the reader's fragments, keptVoice
 * reads the first stored recite's file path, and recite walks one sentence through choose,
 * prepare, record and stop.
 */
package diyi.book.componnet;

import com.mi.print.host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrorix.greendao.entity.ReciteEvaluationInfo;
import com.jalrorix.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import cloudapi.BookEvalHandler;
import cloudapi.BookHandler;
import cloudapi.FilesHandler;

import diyi.book.OpenBook;
import diyi.book.R;
import diyi.book.bean.PagesDTO;
import diyi.book.recite.ReciteComponent;
import diyi.book.recite.dialog.ReciteClearBlockGifDialog;
import diyi.book.views.DyComponentClickReadActivity;
import jalrorix.booksdk.view.ClickReadTabView;

/**
 * The magic book's menu (a book of engine_cube_magic, opened from the study page's bridge call):
 * its recite and follow-read tabs (the follow-read panel with the earlier scores of the page), and a sentence recited on
 * its page (the page image is served as the SDK stores it): drawn, as a phone draws, it fails twice, then the third try.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagicBookTest {
    /**
     * Holds the test cloud, host and page helpers; created in openMagicBook and stopped in stop.
     */
    private OpenBook book;
    /**
     * The reader activity returned by book.open; its mController is read directly for the book
     * mode, the menu tabs and the recite helper.
     */
    private DyComponentClickReadActivity reader;

    @Before
    public void openMagicBook() throws Exception {
        book = new OpenBook();
        // A track template for String.format. %d is the track id, the next two %s are the left and
        // right edges, %4$s is the text used both as the evaluation and as the single content
        // entry, and %5$s is the audio URL. The content key is the id followed by "_1". For
        // example, track 1 gets left 0.1, right 0.5 and the key "1_1".
        String track = "{\"track_id\":%d,\"track_left\":%s,\"track_top\":0.4,\"track_right\":%s,\"track_bottom\":0.5,\"track_duration\":2,"
                + "\"track_url\":\"%5$s\",\"track_evaluation\":\"%4$s\",\"track_contents\":[{\"%1$d_1\":\"%4$s\"}]}";
        // An initialization for m-1 naming engine_cube_magic is registered before the book opens,
        // so the reader comes up with the magic menu the tests tap.
        book.cloud.handler(BookHandler.class).initializations.put("m-1",
                JsonParser.parseString("{\"engine_info\":{\"engine_type\":\"engine_cube_magic\"}}").getAsJsonObject());
        // Both guides are marked as shown so their first-run versions do not come up during the
        // tests.
        PreferenceUtil.setGuidReciteShown(book.studyPage()); // the guides were seen before
        PreferenceUtil.setDyGuidFollowRead(book.study);
        // Two tracks split page 101 at x = 0.5 within the band from 0.4 to 0.5 in height: track 1
        // covers 0.1 to 0.5 and track 2 covers 0.5 to 0.9. Page 102 has no image and no tracks.
        reader = book.open("m-1", "{\"book_id\":\"m-1\",\"book_name\":\"English 3A\",\"content_id\":7,\"pages\":[{\"id\":101,\"version\":0,"
                + "\"image_url\":\"" + book.pageImage("p101.png") + "\",\"image_name\":\"p101.png\",\"track_info\":["
                + String.format(track, 1, "0.1", "0.5", "Good morning.", audio("1.mp3")) + ","
                + String.format(track, 2, "0.5", "0.9", "Hello.", audio("2.mp3"))
                + "]},{\"id\":102,\"version\":0}]}");
    }

    @Test
    public void aChosenSentenceRecitedIsRecordedAndKeepsItsScore() {
        // A frame is drawn first so the page is laid out before loading is awaited and positions
        // are tapped.
        book.drawFrame();
        View loading = reader.findViewById(R.id.click_res_progress);
        // Runs the host until the loading spinner is gone; the two asserts that follow check that
        // the page loaded without showing the error layout.
        book.host.settleUntil(() -> loading.getVisibility() == View.GONE); // the page's files are kept
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.error_layout).getVisibility());
        // Track 1, on the left half of the page.
        PagesDTO.TrackInfoBean sentence = reader.getCurrentPage().track_info.get(0);
        book.tap(reader.mController.magicMenuComponent.getTabRecite());
        // recite returns the page's only record. Its score of 0 is the failed case that leads to
        // the automatic retry and then the guide.
        ReciteEvaluationInfo kept = recite(sentence);
        assertEquals(0f, kept.score, 0f); // the evaluation stand-in scores nothing: the recite fails
        View recite = component(ReciteComponent.class).getView();
        // After the first failure the panel retries by itself. Waiting until guide() finds the
        // LoadingDialog covers that count-down, the second recording and its failure.
        book.host.settleUntil(() -> guide() != null); // the retry counts down, records and fails too: the scratch guide
        // Tapping skip dismisses the guide, so guide() then finds nothing.
        book.tap(guide().requireView().findViewById(R.id.tv_skip));
        assertEquals(null, guide());
        // recite deleted the voice file, so the path is captured before the third try; a different
        // path afterwards shows that a new recording was stored.
        String retried = keptVoice();
        book.tap(recite.findViewById(R.id.follow_read_iv_evaluation_progress)); // the third try, on the scratch card
        book.host.settleUntil(() -> !keptVoice().equals(retried));
        assertNotEquals(retried, keptVoice()); // its voice is kept
        // Quitting and choosing Recite again checks that the panel reopens and that a sentence can
        // be recited once more. recite again asserts a single record for the page.
        book.tap(recite.findViewById(R.id.tab_quit_follow));
        book.tap(reader.mController.magicMenuComponent.getTabRecite()); // Recite again after Quit
        recite(sentence);
    }

    @Test
    public void theScratchGuideEndsWhileTheAppIsAwayAndTheScratchCardShowsOnReturn() {
        book.drawFrame();
        View loading = reader.findViewById(R.id.click_res_progress);
        book.host.settleUntil(() -> loading.getVisibility() == View.GONE);
        book.tap(reader.mController.magicMenuComponent.getTabRecite());
        recite(reader.getCurrentPage().track_info.get(0));
        book.host.settleUntil(() -> guide() != null); // the retry fails too: the scratch guide
        assertTrue(guide() != null);

        // leave and comeBack put the app in the background and bring it back, and the guide is
        // allowed to time out in between.
        book.host.leave(); // the user leaves the app, as with Home
        book.host.settleUntil(() -> guide() == null); // the guide's time runs out meanwhile
        book.host.comeBack();

        // On return the guide is gone, and the recite tip holds the text asserted below.
        assertEquals(null, guide());
        assertEquals("试试手指擦除遮盖查看全文吧", ((TextView) component(ReciteComponent.class).getView()
                .findViewById(R.id.recite_tip)).getText().toString());
    }

    /**
     * Returns the first ReciteClearBlockGifDialog.LoadingDialog among the reader's fragments, or
     * null when none is attached; the tests treat null as no guide showing.
     */
    private DialogFragment guide() {
        return (DialogFragment) reader.getSupportFragmentManager().getFragments().stream()
                .filter(ReciteClearBlockGifDialog.LoadingDialog.class::isInstance).findFirst().orElse(null);
    }

    /**
     * Path of the first recite record for book m-1, with 0 as the query's second argument. get(0)
     * throws on an empty list, so callers use this only after a recite has been stored.
     */
    private String keptVoice() {
        return reader.mController.getReciteHelper().queryReciteInfos("m-1", 0).get(0).localpath;
    }

    /** Choose, the sentence, Recite and a recording: the page's one record, with its voice. */
    private ReciteEvaluationInfo recite(PagesDTO.TrackInfoBean sentence) {
        // Runs one full recite of the given sentence and returns the page's single stored record.
        View recite = component(ReciteComponent.class).getView();
        book.tap(recite.findViewById(R.id.tab_choose));
        // Taps the centre of the sentence's track rectangle inside the evaluation background,
        // which chooses it while choose mode is on.
        book.tapAt(recite.findViewById(R.id.follow_read_evaluation_bg), sentence.trackRect.centerX(), sentence.trackRect.centerY());
        Finger.tap(recite.findViewById(R.id.prepare_recite_btn));
        book.host.settle();
        View record = recite.findViewById(R.id.follow_read_iv_evaluation_progress);
        Finger.tap(record); // skips the count-down: recording
        book.host.settle();
        Finger.tap(record); // done
        // Saving runs off the main thread, so the wait ends only when a stored record's file
        // exists on disk; the list is then read again.
        book.host.settleUntil(() -> reader.mController.getReciteHelper().queryReciteInfos("m-1", 0).stream()
                .anyMatch(info -> new File(info.localpath).exists())); // saved in the background
        List<ReciteEvaluationInfo> kept = reader.mController.getReciteHelper().queryReciteInfos("m-1", 0);

        assertEquals(1, kept.size());
        // The record belongs to the page's first track, which is the one every caller passes in.
        assertEquals(reader.getCurrentPage().track_info.get(0).track_id, kept.get(0).trackId);
        File voice = new File(kept.get(0).localpath);
        assertTrue(voice.length() > 44); // the voice, after the WAV header
        assertTrue(voice.delete()); // for the next recite
        return kept.get(0);
    }

    @After
    public void stop() {
        book.stop();
    }

    /** A sentence's audio on the book server. */
    private String audio(String name) {
        // Stores 64 zero bytes under the given name and returns the URL the file handler gives for
        // them.
        return book.cloud.handler(FilesHandler.class).put(name, new byte[64]);
    }

    /**
     * Scans the keys of the controller's private componentMap for the first instance of the type.
     * null means that component is not currently added, which the quit checks rely on.
     */
    private <T> T component(Class<T> type) {
        Map<?, ?> components = ReflectionHelpers.getField(reader.mController, "componentMap");
        for (Object component : components.keySet()) {
            if (type.isInstance(component)) return type.cast(component);
        }
        return null;
    }

    @Test
    public void theReciteTabOpensTheRecitePanelAndItsQuitTabLeavesIt() {
        book.tap(reader.mController.magicMenuComponent.getTabRecite());
        ReciteComponent recite = component(ReciteComponent.class);
        assertEquals(3, reader.mController.getBookState()); // MODE_RECITE
        assertTrue(recite.getView().isAttachedToWindow());
        assertTrue(recite.getView().findViewById(R.id.tab_all) != null); // recite the whole page

        book.tap(recite.getView().findViewById(R.id.tab_quit_follow));
        // Quit removes the recite component from componentMap, so the lookup returns null.
        assertEquals(null, component(ReciteComponent.class));
    }

    @Test
    public void theCatalogButtonDraggedThenHeldStillOpensNoCatalog() {
        // The catalog drag button of the magic menu.
        View button = reader.mController.magicMenuComponent.tab_directory_drag;
        book.tap(button); // the first tap slides it to the screen's edge
        // One second of main-looper time lets the slide to the edge finish, so the button's window
        // location is final before the touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = button.getRootView();
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // Touches aim at the button's centre in window coordinates: its window position plus half
        // its width and height.
        float x = at[0] + button.getWidth() / 2f;
        float y = at[1] + button.getHeight() / 2f;
        // All events share one down time. A move 100 pixels up at 50 ms, the same position again
        // at 100 ms, and a lift at 150 ms make a drag followed by a still hold.
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, y - 100, 0)); // dragged up
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x, y - 100, 0)); // held still
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, x, y - 100, 0));
        book.host.settle();
        assertEquals(null, component(ProDirectoryComponent.class)); // a drag is no tap: the catalog stays shut
    }

    @Test
    public void theFollowReadTabOpensTheFollowReadPanel() {
        // Seeds an earlier follow-read score of 80 for track 1 on page 101 before the panel opens,
        // so the panel finds earlier scores and enables its score tab.
        book.cloud.handler(BookEvalHandler.class).followEvals.add(JsonParser.parseString("{\"bookid\":\"m-1\",\"page_id\":101,\"track_id\":\"1\","
                + "\"total_score\":80,\"eval_kind\":1,\"eval_info\":[{\"track_id\":\"1\",\"score\":80,\"pron\":80,\"fluency\":80,"
                + "\"integrity\":80,\"detail\":[{\"word\":\"Good\",\"score\":80}]}]}").getAsJsonObject()); // scored before
        book.drawFrame();
        book.tap(reader.mController.magicMenuComponent.getTabFollow());
        assertTrue(component(DyFollowReadComponent.class) != null);
        assertEquals(4, reader.mController.getBookState()); // MODE_FOLLOW
        assertTrue(((ClickReadTabView) reader.findViewById(R.id.tab_score)).canEnabled()); // the earlier scores

        // Tapping the enabled score tab shows the list of earlier results.
        book.tap(reader.findViewById(R.id.tab_score));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.follow_read_evaluation_result_list).getVisibility());
    }

    @Test
    public void aSentenceFollowReadShowsItsResultAndReportsItToTheBookServer() {
        book.drawFrame();
        PagesDTO.TrackInfoBean sentence = reader.getCurrentPage().track_info.get(0);
        book.tap(reader.mController.magicMenuComponent.getTabFollow());
        View follow = component(DyFollowReadComponent.class).getView();
        // Taps the centre of track 1 inside the evaluation background to choose that sentence.
        Finger.tapAt(follow.findViewById(R.id.follow_read_evaluation_bg), sentence.trackRect.centerX(), sentence.trackRect.centerY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the sentence is read out, the panel shows
        View record = follow.findViewById(R.id.follow_read_iv_evaluation_progress);
        Finger.tap(record); // skips the count-down: recording
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Finger.tap(record); // done
        List<JsonObject> reports = book.cloud.handler(BookEvalHandler.class).followEvals;
        // Waits until the evaluation handler has received a report, then checks the result panel
        // and the report's fields.
        book.host.settleUntil(() -> !reports.isEmpty());

        assertEquals(View.VISIBLE, follow.findViewById(R.id.follow_read_evaluation_result).getVisibility());
        JsonObject report = reports.get(0);
        assertEquals("m-1", report.get("bookid").getAsString());
        assertEquals(101, report.get("page_id").getAsInt());
        assertEquals("1", report.get("track_id").getAsString());
        // The total of 0 matches the 0 score the recite test reads from its stored record.
        assertEquals(0, report.get("total_score").getAsInt()); // the evaluation stand-in scores nothing
        assertEquals(1, report.get("eval_kind").getAsInt()); // follow-read
    }
}
