package jalrorix.booksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brirafen.core_evaluation.bean.EvalResult;
import com.brirafen.core_evaluation.chivox.EvaluationUtil;
import com.brirafen.core_evaluation.engine.EvalEngine;
import com.brirafen.tools.app.ActivityUtil;

import com.jalrorix.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Follow-read scoring in the reader: the mediator records a sentence of an English lesson for as
 * long as the track's own recording lasts (longer than the text alone allows), then stops the
 * engine itself and the recording comes back for the sentence.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvaluationMediatorTest {

    @Test
    public void sentenceIsRecordedAsLongAsTheTrackThenHandedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityUtil.application = app;
        FileUtil.initDirs(app); // the reader's folders as the SDK makes them at start, the recordings' one among them
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
                return size;
            }
        });
        AtomicReference<EvalResult> result = new AtomicReference<>();
        EvalEngine.EvalListener listener = new EvalEngine.EvalListener() {
            public void onVolume(int volume) {}
            public void onCanceled() {}
            public void onEvalErr(int code, String message) {}
            public void onInitResult(boolean success, int code, String message) {}
            public void onEvalTimeout() {}
            public void onResult(Object o) { result.set((EvalResult) o); }
            public void onRecordStop() {}
        };
        EvaluationMediator mediator = new EvaluationMediator("book7", listener, new EvaluationUtil(), true);
        mediator.initEvaluation();
        shadowOf(Looper.getMainLooper()).idle();

        // "good morning": 2 words give 4500 ms, but the track lasts 6000 ms, so 6002 ms wins.
        mediator.startEvaluation("good morning", 6000L, false);
        assertEquals(6002L, mediator.getMaxEvaluationDuration());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(result.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        EvalResult eval = result.get();
        assertEquals("good morning", eval.content);
        assertEquals("phrases", eval.type);
        File wav = new File(eval.audiopath);
        assertTrue(wav.getName().startsWith("book7_") && wav.getName().endsWith(".wav"));
        assertTrue(wav.length() > 44);
    }
}
