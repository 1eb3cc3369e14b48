package diyi.book.componnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.mibase.web.MiJavascriptInterface;
import com.google.gson.JsonParser;
import com.jalrorix.greendao.entity.ReciteEvaluationInfo;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;
import com.mi.print.host.AppHost;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cloudapi.BookEvalHandler;
import cloudapi.BookHandler;
import cloudapi.CloudApi;
import cloudapi.FilesHandler;

import diyi.book.R;
import diyi.book.bean.PagesDTO;
import diyi.book.recite.ReciteComponent;
import diyi.book.views.DyComponentClickReadActivity;
import jalrorix.booksdk.view.ClickReadTabView;

/**
 * The magic book's menu (a book of engine_cube_magic, opened from the study page's bridge call):
 * its recite and follow-read tabs (the follow-read panel with the earlier scores of the page), and a sentence recited on
 * its page (the page image is served as the SDK stores it).
 */
@RunWith(RobolectricTestRunner.class)
public class MagicBookTest {
    private CloudApi cloud;
    private AppHost host;
    private DyComponentClickReadActivity reader;

    @Before
    public void openMagicBook() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        HostState.bookCloud(cloud);
        String track = "{\"track_id\":%d,\"track_left\":%s,\"track_top\":0.1,\"track_right\":%s,\"track_bottom\":0.2,\"track_duration\":2,"
                + "\"track_url\":\"" + cloud.url() + "/audio/%1$d.mp3\",\"track_evaluation\":\"%4$s\",\"track_contents\":[{\"%1$d_1\":\"%4$s\"}]}";
        cloud.handler(BookHandler.class).books.put("m-1", JsonParser.parseString("{\"retcode\":\"SUCC\",\"data\":{"
                + "\"book_id\":\"m-1\",\"book_name\":\"English 3A\",\"content_id\":7,\"pages\":[{\"id\":101,\"version\":0,\"image_url\":\"" + pageImage() + "\",\"image_name\":\"p101.png\",\"track_info\":["
                + String.format(track, 1, "0.1", "0.5", "Good morning.") + "," + String.format(track, 2, "0.5", "0.9", "Hello.")
                + "]},{\"id\":102,\"version\":0}]}}").getAsJsonObject());
        cloud.handler(BookHandler.class).initializations.put("m-1",
                JsonParser.parseString("{\"engine_info\":{\"engine_type\":\"engine_cube_magic\"}}").getAsJsonObject());
        Utils.recordClick();
        host = new AppHost();
        FragmentActivity study = (FragmentActivity) host.start(FragmentActivity.class);
        PreferenceUtil.setGuidReciteShown(study); // the guides were seen before
        PreferenceUtil.setDyGuidFollowRead(study);
        new MiJavascriptInterface(study, new WebView(study), null)
                .navigateToDaKaYing("{\"url\":\"diyi/open/book\",\"params\":{\"bookId\":\"m-1\"}}");
        host.settle();
        reader = (DyComponentClickReadActivity) host.top();
    }

    private String pageImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB), "png", png);
        return cloud.handler(FilesHandler.class).put("p101.png", BookHandler.encrypted("p101.png", png.toByteArray()));
    }

    @Test
    public void aChosenSentenceRecitedIsRecordedAndKeepsItsScore() {
        drawFrame();
        PagesDTO.TrackInfoBean sentence = reader.getCurrentPage().track_info.get(0);
        tap(reader.mController.magicMenuComponent.getTabRecite());
        View recite = component(ReciteComponent.class).getView();
        tap(recite.findViewById(R.id.tab_choose));
        tapAt(recite.findViewById(R.id.follow_read_evaluation_bg), sentence.trackRect.centerX(), sentence.trackRect.centerY());
        recite.findViewById(R.id.prepare_recite_btn).performClick();
        host.settle();
        View record = recite.findViewById(R.id.follow_read_iv_evaluation_progress);
        record.performClick(); // skips the count-down: recording
        host.settle();
        record.performClick(); // done
        host.settleUntil(() -> !reader.mController.getReciteHelper().queryReciteInfos("m-1", 0).isEmpty()); // saved in the background

        List<ReciteEvaluationInfo> kept = reader.mController.getReciteHelper().queryReciteInfos("m-1", 0);
        assertEquals(1, kept.size());
        assertEquals(sentence.track_id, kept.get(0).trackId);
        assertEquals(0f, kept.get(0).score, 0f); // the evaluation stand-in scores nothing
        assertTrue(new File(kept.get(0).localpath).length() > 44); // the voice, after the WAV header
    }

    /** The screen draws a frame (the host lays screens out but draws none). */
    private void drawFrame() {
        View root = reader.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        host.settle();
    }

    private void tapAt(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.settle();
    }

    @After
    public void stop() {
        cloud.stop();
    }

    /** A finger's tap on a menu tab (press and release). */
    private void tap(View tab) {
        long now = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        host.settle();
    }

    private <T> T component(Class<T> type) {
        Map<?, ?> components = ReflectionHelpers.getField(reader.mController, "componentMap");
        for (Object component : components.keySet()) {
            if (type.isInstance(component)) return type.cast(component);
        }
        return null;
    }

    @Test
    public void theReciteTabOpensTheRecitePanelAndItsQuitTabLeavesIt() {
        tap(reader.mController.magicMenuComponent.getTabRecite());
        ReciteComponent recite = component(ReciteComponent.class);
        assertEquals(3, reader.mController.getBookState()); // MODE_RECITE
        assertTrue(recite.getView().isAttachedToWindow());
        assertTrue(recite.getView().findViewById(R.id.tab_all) != null); // recite the whole page

        tap(recite.getView().findViewById(R.id.tab_quit_follow));
        assertEquals(null, component(ReciteComponent.class));
    }

    @Test
    public void theFollowReadTabOpensTheFollowReadPanel() {
        cloud.handler(BookEvalHandler.class).followEvals.add(JsonParser.parseString("{\"bookid\":\"m-1\",\"page_id\":101,\"track_id\":\"1\","
                + "\"total_score\":80,\"eval_kind\":1,\"eval_info\":[{\"track_id\":\"1\",\"score\":80,\"pron\":80,\"fluency\":80,"
                + "\"integrity\":80,\"detail\":[{\"word\":\"Good\",\"score\":80}]}]}").getAsJsonObject()); // scored before
        tap(reader.mController.magicMenuComponent.getTabFollow());
        assertTrue(component(DyFollowReadComponent.class) != null);
        assertEquals(4, reader.mController.getBookState()); // MODE_FOLLOW
        assertTrue(((ClickReadTabView) reader.findViewById(R.id.tab_score)).canEnabled()); // the earlier scores
    }
}
