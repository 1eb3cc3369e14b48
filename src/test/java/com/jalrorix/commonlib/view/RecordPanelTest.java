/*
 * Checks the record panel end to end. A page command parsed into CmdAudioScore makes the host's
 * handler call showAudioScore on the fragment, which adds a RecordView that a tree search then
 * finds. Taps on the panel's button fire the listener's start and stop callbacks in turn, and
 * onEvalResult returns the panel to its ready text and scale. The second test checks the two
 * setRecordScore overloads of RecordScoreTextView on their own.
 */
package com.jalrorix.commonlib.view;

import com.mi.print.host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brirafen.core_evaluation.bean.EvalResult;
import com.jalrorix.commonlib.fragment.AbsFragment;
import com.jalrorix.commonlib.fragment.AbsWebViewFragment;
import com.jalrorix.commonlib.jsbridge.JSCommand;
import com.jalrorix.commonlib.jsbridge.JSMessage;
import com.jalrorix.commonlib.model.CmdAudioScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import diyi.book.R;

/**
 * A page's "audioscore" command shows the record panel over the web fragment; its record button
 * starts and stops scoring, and the score result puts the panel back to ready.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordPanelTest {
    public static class Host extends FragmentActivity {
        /**
         * Callbacks append here in order, and the list is compared whole.
         */
        final List<String> events = new ArrayList<>();

        @JSCommand(command = "audioscore")
        public void onShowAudioScore(AbsFragment fragment, @JSMessage CmdAudioScore score) {
            fragment.showAudioScore(score, new AbsFragment.AudioScoreListener() {
                public void onStartScore() {
                    events.add("start " + score.content);
                }

                public void onStopScore() {
                    events.add("stop");
                }
            });
        }
    }

    /**
     * Depth-first, pre-order search of the view tree; returns the first RecordView it meets, or
     * null when there is none.
     */
    private static RecordView find(View view) {
        if (view instanceof RecordView) return (RecordView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecordView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pageCommandShowsPanelThatStartsAndStopsScoring() {
        // The microphone permission is granted before the activity starts, since the panel records
        // audio.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AbsWebViewFragment fragment = new AbsWebViewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.handleAction("{\"command\":\"audioscore\",\"content\":\"good morning\",\"topMargin\":0.6,\"heightPercent\":0.3,\"widthPercent\":1}");
        RecordView panel = find(fragment.getView());
        assertNotNull(panel);
        // Relies on child order: the button is child 0 and the prompt text is child 1.
        ImageView button = (ImageView) panel.getChildAt(0);
        TextView text = (TextView) panel.getChildAt(1);

        Finger.tap(button);
        // Advancing the looper clock by a second runs any delayed work the first tap queued before
        // the volume is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        panel.setVolume(100);
        // At volume 100 the button is scaled above its rest scale of 1.
        assertTrue(button.getScaleX() > 1f);
        Finger.tap(button);
        // Two taps give exactly one start, carrying the command's content, and one stop.
        assertEquals(List.of("start good morning", "stop"), host.events);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A third tap after another second; only the state after the score result is checked, not
        // this tap's callback.
        Finger.tap(button);
        EvalResult result = new EvalResult();
        result.score = 80;
        // A score result puts the panel back to ready: the prompt text returns and the scale
        // resets to exactly 1.
        fragment.onEvalResult(result);
        assertEquals("点击后录音", text.getText().toString());
        assertEquals(1f, button.getScaleX(), 0f);
    }

    @Test
    public void scoreShowsWholePointsAndCentresWithoutType() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordScoreTextView view = new RecordScoreTextView(activity);
        view.setRecordScore(87.9f, "分", null);
        // 87.9 shows as 87: the fraction is dropped, not rounded.
        assertEquals("87", ((TextView) view.findViewById(R.id.score)).getText().toString());
        // A null type hides the type view.
        assertEquals(View.GONE, view.findViewById(R.id.type).getVisibility());
        // This overload takes a colour first and applies it to the unit text.
        view.setRecordScore(0xFF00AA00, 60f, "%", "流利度");
        assertEquals("流利度", ((TextView) view.findViewById(R.id.type)).getText().toString());
        assertEquals(0xFF00AA00, ((TextView) view.findViewById(R.id.unit)).getCurrentTextColor());
    }
}
