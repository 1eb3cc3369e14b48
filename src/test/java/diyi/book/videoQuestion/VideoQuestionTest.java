/*
 * Opens a book whose only image page has one video control. The book server links the control's
 * material c-9 to video 9, which has one choice question. The test taps the control, switches the
 * player to full screen, waits for the question to appear and answers it. ShadowMediaPlayer is
 * given the video's media info so the URL can play under Robolectric. The answer the handler
 * records is then checked field by field.
 */
package diyi.book.videoQuestion;

import com.mi.print.host.Finger;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.example.exoaudioplayer.video.fragment.VideoFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import cloudapi.BookReaderHandler;
import diyi.book.OpenBook;
import diyi.book.R;
import diyi.book.bean.PagesDTO;
import diyi.book.videoQuestion.view.ChoiceQuestionView;
import diyi.book.views.DyComponentClickReadActivity;

/**
 * A page's video with a question in it (the book server tells which of the page's videos have questions): tapped on
 * the page it plays; in full screen, at the question's time, the question shows over the video, and the answer picked
 * goes to the book server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoQuestionTest {
    private OpenBook book;
    private DyComponentClickReadActivity reader;

    @Before
    public void openBookWithAVideoQuestion() throws Exception {
        book = new OpenBook();
        String video = book.cloud.url() + "/v/9.mp4";
        // Registers a duration of 600,000 ms for the video URL; without media info the shadow
        // player has nothing to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // Keyed by c-9, the same id the page control carries. Interaction 5 is type 1 with answer
        // B and the two options A and B, each with a count of 0.
        book.cloud.handler(BookReaderHandler.class).videos.put("c-9", JsonParser.parseString("{\"video_id\":9,\"interact_list\":[{"
                + "\"interact_id\":5,\"interact_type\":1,\"start_location\":20,\"end_location\":25,\"interact_answer\":\"B\","
                + "\"interact_content_list\":[{\"content\":\"A\",\"count\":0},{\"content\":\"B\",\"count\":0}]}]}").getAsJsonObject());
        // The control's rectangle spans 0.1 to 0.9 across and 0.3 to 0.6 down the page; page 102
        // is bare.
        reader = book.open("v-1", "{\"book_id\":\"v-1\",\"book_name\":\"English 3A\",\"content_id\":7,\"pages\":[{\"id\":101,\"version\":0,"
                + "\"image_url\":\"" + book.pageImage("p101.png") + "\",\"image_name\":\"p101.png\",\"control_info\":[{\"control_id\":21,"
                + "\"control_type\":\"嵌入视频\",\"control_left\":0.1,\"control_top\":0.3,\"control_right\":0.9,\"control_bottom\":0.6,"
                + "\"app_ver_limit\":{\"diyi_android_ver_limit\":\"0\"},\"control_detail\":{\"控制类型\":\"嵌入视频\",\"视频素材ID\":\"c-9\","
                + "\"视频播放地址\":\"" + video + "\",\"对象类型\":\"dy_video\",\"单次学分\":\"10\",\"任务学分\":\"20\"}}]},{\"id\":102,\"version\":0}]}");
    }

    @After
    public void stop() {
        book.stop();
    }

    @Test
    public void aQuestionInTheVideoShowsInFullScreenAndItsAnswerGoesToTheBookServer() {
        book.drawFrame();
        PagesDTO.ControlInfoBean control = reader.getCurrentPage().control_info.get(0);
        // Tapping the centre of the control's rectangle on the page view starts the video in the
        // reader's video fragment.
        book.tapAt(book.pageView(reader), control.trackRect.centerX(), control.trackRect.centerY()); // plays on the page
        VideoFragment video = reader.mController.getWkHelper().mVideoFragment;
        video.videoView.onVideoSizeChanged(720, 1280); // a portrait video, as its decoder tells
        Finger.tap(video.controlView.findViewById(R.id.fullscreen));
        book.host.settleUntil(() -> video.videoInteractLayout.getChildCount() > 0); // at the question's time

        ChoiceQuestionView question = (ChoiceQuestionView) video.videoInteractLayout.getChildAt(0);
        RecyclerView choices = question.findViewById(R.id.choiceRecycleView);
        // The first choice is A rather than the answer B, so the report should carry is_correct as
        // 0.
        Finger.tap(choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.choice_root)); // "A"
        List<JsonObject> answers = book.cloud.handler(BookReaderHandler.class).videoAnswers;
        book.host.settleUntil(() -> !answers.isEmpty()); // once the result has shown a while

        assertEquals(1, answers.size());
        // Joins video id, interaction id, chosen content and correctness into one string so a
        // single assert checks all four fields.
        assertEquals("9/5/A/0", answers.get(0).get("video_id").getAsInt() + "/" + answers.get(0).get("interact_id").getAsInt() + "/"
                + answers.get(0).get("user_content").getAsString() + "/" + answers.get(0).get("is_correct").getAsInt());
    }
}
