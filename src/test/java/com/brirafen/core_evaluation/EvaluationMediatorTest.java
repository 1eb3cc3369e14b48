/*
 * Gives the recorder a fake microphone and steps the main looper's clock. It checks that a
 * sentence evaluation ends only after its allowed time, then yields a WAV file and the loudest
 * volume seen. Real sleeps let recording proceed while idleFor moves the looper's time.
 */
package com.brirafen.core_evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brirafen.core_evaluation.bean.EvalResult;
import com.brirafen.core_evaluation.chivox.EvaluationUpdateMonitor;
import com.brirafen.tools.app.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A page's spoken-sentence check ("correct_sound_start"): the mediator records until the time the
 * text allows, then hands back the recording as a WAV file, with the volume while recording.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvaluationMediatorTest {

    @Test
    public void sentenceIsRecordedUntilItsTimeIsUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityUtil.application = app;
        // Each read waits 20 ms of real time and fills the whole request with 16-bit little-endian
        // samples. Their high bytes alternate 0x40 and 0xC0, giving +16384 and -16384, and for
        // this square wave the test expects a peak volume of 50.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
                // Because of the i + 1 bound, each pair fits inside the requested range, and an
                // odd size leaves its last byte untouched.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    data[i] = 0;
                    data[i + 1] = (byte) (i % 4 == 0 ? 0x40 : 0xC0);
                }
                return size;
            }
        });
        AtomicReference<EvalResult> result = new AtomicReference<>();
        // Starting at -1 means any reported volume, even 0, replaces it.
        AtomicInteger loudest = new AtomicInteger(-1);
        EvaluationUpdateMonitor.EvaluationUpdateMonitorCallback callback = new EvaluationUpdateMonitor.EvaluationUpdateMonitorCallback() {
            @Override
            public void onVolume(int volume) {
                loudest.set(Math.max(loudest.get(), volume));
            }

            @Override
            public void onResult(Object o) {
                result.set((EvalResult) o);
            }
        };
        NewEvaluationMediator mediator = new InitEvaluationHelper(false).lazyEvaluationMediator(callback);
        // Runs what the mediator posted to the main looper while it was being created, before the
        // evaluation starts.
        shadowOf(Looper.getMainLooper()).idle();

        mediator.startEvaluation("你好", 0L, false, false, "cn.sent.score", -1);
        assertEquals(3000L, mediator.getMaxEvaluationDuration());
        Thread.sleep(300);
        // 2900 ms of looper time is under the 3000 ms limit, so no result may exist yet. The next
        // 200 ms crosses it at 3100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, result.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The result can arrive only after more work, so the test idles and polls for up to 200
        // rounds of 10 ms.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(result.get());
        File wav = new File(result.get().localpath);
        assertTrue(wav.length() > 44);
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            byte[] riff = new byte[4];
            in.readFully(riff);
            assertEquals("RIFF", new String(riff, "US-ASCII"));
            // Byte 40 of the 44-byte WAV header holds the data size in little-endian order. It is
            // byte-reversed here and must equal the bytes after the header.
            in.seek(40);
            assertEquals(wav.length() - 44, Integer.reverseBytes(in.readInt()));
        }
        assertEquals(50, loudest.get());
    }
}
