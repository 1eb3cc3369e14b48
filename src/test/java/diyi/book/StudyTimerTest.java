package diyi.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mi.print.host.Finger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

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
        DyComponentClickReadActivity reader = book.open("b-1", "{\"book_id\":\"b-1\",\"book_name\":\"English 3A\",\"content_id\":7,\"pages\":["
                + "{\"id\":101,\"version\":0,\"image_url\":\"" + book.pageImage("p101.png") + "\",\"image_name\":\"p101.png\","
                + "\"control_info\":[{\"control_id\":7,\"control_left\":0.8,\"control_top\":0.02,\"control_right\":0.95,\"control_bottom\":0.1,\"app_ver_limit\":{\"diyi_android_ver_limit\":\"0\"},"
                + "\"control_detail\":{\"控制类型\":\"计时器\",\"样式\":\"1\",\"交互点id\":\"7\"}}]},{\"id\":102,\"version\":0}]}");
        book.drawFrame();
        View page = (View) book.pageView(reader).getParent().getParent();
        View timerControl = ((ViewGroup) page.findViewById(R.id.jishi_layout)).getChildAt(0);
        assertTrue(String.valueOf(timerControl), timerControl instanceof DyComponentjiShiView);

        book.tap(timerControl);
        assertTrue(String.valueOf(book.host.top()), book.host.top() instanceof TimerComponentActivity);
        TimerComponentActivity timer = (TimerComponentActivity) book.host.top();
        assertEquals("00:00", timer.getBinding().timetv.getText().toString());

        Finger.tap(timer.getBinding().imgStart);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", timer.getBinding().timetv.getText().toString());
        Finger.tap(timer.getBinding().imgPause);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(timer.getBinding().tvdes.getBottom() <= timer.getBinding().tvStop.getTop()); // "Paused" lies below the tip
        assertEquals("00:03", timer.getBinding().timetv.getText().toString());
    }
}
