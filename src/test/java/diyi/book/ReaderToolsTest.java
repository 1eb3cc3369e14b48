package diyi.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.brirafen.tools.preferences.BookPreferences;
import com.gallanor.mibase.web.MiJavascriptInterface;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrorix.util.Utils;
import com.mi.print.host.AppHost;
import com.mi.print.host.HostState;

import cloudapi.BookHandler;
import cloudapi.BookReaderHandler;
import cloudapi.CloudApi;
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
 * a page's note opens its video note screen, the answer panel waits for the parent's answer
 * password, and in the answer panel a page's analysis opens its screen.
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
        // the answers were not seen today (the store of an earlier test may remember it)
        BookPreferences.INSTANCE.saveSeeAnswerTime(SDKController.getInstance().getUserId() + "_b-1_" + SeeAnswerHelper.INPUT_ANSWER_TIME, "");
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

    @Test
    public void theAnswersOpenOnlyOnceTheParentSetsTheAnswerPassword() {
        reader.mController.menuComponent.enterAnswerPage();
        host.settle();
        PwdDialogFragment dialog = (PwdDialogFragment) reader.getSupportFragmentManager().findFragmentByTag("pwdDialog");
        DialogEditPwdBinding pwd = dialog.getBinding();
        assertEquals("设置查看答案密码", pwd.tvPwdTitleInfo.getText().toString());

        pwd.inputPwd.setText("1234");
        pwd.btnConfirm.performClick();
        host.settle();
        pwd.inputPwd.setText("4321"); // not the same twice: asked again
        pwd.btnConfirm.performClick();
        host.settle();
        assertEquals(null, cloud.handler(BookReaderHandler.class).answerPassword);
        assertFalse(reader.mController.getBookState() == 8);

        pwd.inputPwd.setText("1234");
        pwd.btnConfirm.performClick();
        host.settle();
        assertEquals("1234", cloud.handler(BookReaderHandler.class).answerPassword);
        assertEquals(8, reader.mController.getBookState()); // the answer panel is open
    }

    @Test
    public void inTheAnswerPanelAnAnalysisOpensItsScreen() throws Exception {
        cloud.handler(BookReaderHandler.class).answerPassword = "1234";
        JsonObject analysis = new JsonObject();
        analysis.addProperty("analysis_url", cloud.url() + "/analysis/9.html");
        analysis.addProperty("video_url", cloud.url() + "/analysis/9.mp4");
        cloud.handler(BookReaderHandler.class).analyses.put("9", analysis);
        PagesDTO.AnalysisInfoBean tapped = reader.getCurrentPage().analysis_info.get(0);

        reader.mController.onTrackClicked(tapped); // outside the answer panel: nothing opens
        host.settle();
        assertEquals(reader, host.top());

        reader.mController.menuComponent.enterAnswerPage();
        host.settle();
        DialogEditPwdBinding pwd = ((PwdDialogFragment) reader.getSupportFragmentManager().findFragmentByTag("pwdDialog")).getBinding();
        pwd.inputPwd.setText("1234");
        pwd.btnConfirm.performClick();
        host.settle();
        assertEquals(8, reader.mController.getBookState());

        Thread.sleep(1000); // a second tap within a second of the last is taken as the same
        reader.mController.onTrackClicked(tapped);
        host.settle();
        Activity top = host.top();
        assertTrue(String.valueOf(top), top instanceof diyi.AnalysisActivity);
        assertEquals(cloud.url() + "/analysis/9.html", top.getIntent().getStringExtra("url"));
    }
}
