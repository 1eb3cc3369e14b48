package diyi.book;

import com.mi.print.host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brirafen.tools.preferences.BookPreferences;
import com.google.gson.JsonObject;

import cloudapi.BookReaderHandler;
import core.book.dialog.PwdDialogFragment;
import diyi.book.bean.PagesDTO;
import diyi.book.databinding.DialogEditPwdBinding;
import diyi.book.helper.SeeAnswerHelper;
import diyi.book.views.DyComponentClickReadActivity;

import jalrorix.sdk.SDKController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reader's tools on an open book (opened from the study page's bridge call as a user does):
 * a note tapped on the page opens its video note screen, the answer panel waits for the parent's
 * answer password, and in the answer panel a page's analysis opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderToolsTest {
    private OpenBook book;
    private DyComponentClickReadActivity reader;

    @Before
    public void openBook() throws Exception {
        book = new OpenBook();
        reader = book.open("b-1", "{\"book_id\":\"b-1\",\"book_name\":\"English 3A\",\"content_id\":7,\"pages\":[{\"id\":101,\"version\":0,"
                + "\"image_url\":\"" + book.pageImage("p101.png") + "\",\"image_name\":\"p101.png\","
                + "\"note_info\":[{\"note_id\":7,\"note_left\":0.3,\"note_top\":0.4,\"note_right\":0.6,\"note_bottom\":0.5}],"
                + "\"analysis_info\":[{\"analysis_id\":9}]},{\"id\":102,\"version\":0}]}");
        // the answers were not seen today (the store of an earlier test may remember it)
        BookPreferences.INSTANCE.saveSeeAnswerTime(SDKController.getInstance().getUserId() + "_b-1_" + SeeAnswerHelper.INPUT_ANSWER_TIME, "");
        Thread.sleep(1000); // the reader takes no note or analysis tap in its first second
    }

    @After
    public void stop() {
        book.stop();
    }

    @Test
    public void aTappedNoteOpensItsVideoNote() {
        JsonObject note = new JsonObject();
        note.addProperty("url", book.cloud.url() + "/notes/7.html");
        note.addProperty("mp4_url", book.cloud.url() + "/notes/7.mp4");
        note.addProperty("has_text", true);
        book.cloud.handler(BookReaderHandler.class).notes.put("7", note);

        book.drawFrame();
        PagesDTO.NoteInfoBean tapped = reader.getCurrentPage().note_info.get(0);
        book.tapAt(book.pageView(reader), tapped.trackRect.centerX(), tapped.trackRect.centerY());

        Activity top = book.host.top();
        assertTrue(String.valueOf(top), top instanceof ControlNotesActivity);
        assertEquals(book.cloud.url() + "/notes/7.html", top.getIntent().getStringExtra("url"));
        assertEquals(book.cloud.url() + "/notes/7.mp4", top.getIntent().getStringExtra("videoUrl"));
    }

    @Test
    public void theAnswersOpenOnlyOnceTheParentSetsTheAnswerPassword() {
        book.tap(reader.findViewById(R.id.tab_answer));
        PwdDialogFragment dialog = (PwdDialogFragment) reader.getSupportFragmentManager().findFragmentByTag("pwdDialog");
        DialogEditPwdBinding pwd = dialog.getBinding();
        assertEquals("设置查看答案密码", pwd.tvPwdTitleInfo.getText().toString());

        pwd.inputPwd.setText("1234");
        Finger.tap(pwd.btnConfirm);
        book.host.settle();
        pwd.inputPwd.setText("4321"); // not the same twice: asked again
        Finger.tap(pwd.btnConfirm);
        book.host.settle();
        assertEquals(null, book.cloud.handler(BookReaderHandler.class).answerPassword);
        assertFalse(reader.mController.getBookState() == 8);

        pwd.inputPwd.setText("1234");
        Finger.tap(pwd.btnConfirm);
        book.host.settleUntil(() -> reader.mController.getBookState() == 8); // once the book server's answer is in
        assertEquals("1234", book.cloud.handler(BookReaderHandler.class).answerPassword);
        assertEquals(8, reader.mController.getBookState()); // the answer panel is open
    }

    @Test
    public void inTheAnswerPanelAnAnalysisOpensItsScreen() throws Exception {
        book.cloud.handler(BookReaderHandler.class).answerPassword = "1234";
        JsonObject analysis = new JsonObject();
        analysis.addProperty("analysis_url", book.cloud.url() + "/analysis/9.html");
        analysis.addProperty("video_url", book.cloud.url() + "/analysis/9.mp4");
        book.cloud.handler(BookReaderHandler.class).analyses.put("9", analysis);
        PagesDTO.AnalysisInfoBean tapped = reader.getCurrentPage().analysis_info.get(0);

        reader.mController.onTrackClicked(tapped); // outside the answer panel: nothing opens
        book.host.settle();
        assertEquals(reader, book.host.top());

        book.tap(reader.findViewById(R.id.tab_answer));
        DialogEditPwdBinding pwd = ((PwdDialogFragment) reader.getSupportFragmentManager().findFragmentByTag("pwdDialog")).getBinding();
        pwd.inputPwd.setText("1234");
        Finger.tap(pwd.btnConfirm);
        book.host.settleUntil(() -> reader.mController.getBookState() == 8); // once the book server's answer is in
        assertEquals(8, reader.mController.getBookState());

        Thread.sleep(1000); // a second tap within a second of the last is taken as the same
        reader.mController.onTrackClicked(tapped);
        book.host.settleUntil(() -> book.host.top() instanceof diyi.AnalysisActivity); // once the analysis is fetched
        Activity top = book.host.top();
        assertTrue(String.valueOf(top), top instanceof diyi.AnalysisActivity);
        assertEquals(book.cloud.url() + "/analysis/9.html", top.getIntent().getStringExtra("url"));
    }
}
