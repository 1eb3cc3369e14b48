/*
 * initEngine stores the application context, the type and the listener, then posts onInitResult.
 * startEval opens the microphone on the caller's thread, starts a worker thread that runs record
 * and schedules the timeout. The worker writes PCM into the file while the volatile recording flag
 * holds, posts volumes, fills in the WAV header, releases the microphone and posts finish. On the
 * main looper, finish either deletes the file and reports a cancel, or reports the stop and an
 * EvalResult. stopEval and cancelEval only flip flags that the worker polls.
 */
package com.brirafen.core_evaluation.engine;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.brirafen.core_evaluation.bean.EvalResult;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The speech-evaluation engine: records the reader's voice (16 kHz mono WAV) until stopped or
 * timed out, reports its volume, and hands the recording back as the result. The scoring SDK
 * behind it (offline/online "xs" engines) is outside code that no registry serves: this plain
 * stand-in scores nothing, so a result carries the recording with zero scores.
 */
public class EvalEngine {

    /** Engine events; all but onResultEngine are sent by this engine. */
    public interface EvalListener {
        void onVolume(int volume);

        void onCanceled();

        void onEvalErr(int code, String message);

        void onInitResult(boolean success, int code, String message);

        void onEvalTimeout();

        void onResult(Object result);

        void onRecordStop();

        default void onResultEngine(Object result) {
        }
    }

    /**
     * 16-bit mono at this rate is 32000 bytes a second, the byte rate written into the header.
     */
    private static final int RATE = 16000;

    public final String engineType;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private EvalListener listener;
    private String evalType;
    private int serverType;
    /**
     * These are volatile because the caller's thread writes them and the worker thread reads them.
     */
    private volatile boolean recording;
    private volatile boolean canceled;
    /**
     * The worker loops only while it is still this thread, so an older worker ends once a new
     * startEval replaces it, even though recording is true again.
     */
    private volatile Thread thread;
    /**
     * The timeout reports itself and then stops normally, so a result still follows unless the
     * recording was canceled.
     */
    private final Runnable timeout = () -> {
        if (listener != null) listener.onEvalTimeout();
        stopEval();
    };

    public EvalEngine(String engineType) {
        this.engineType = engineType;
    }

    public void initEngine(Context context, String evalType, String userId, EvalListener listener) {
        // startEval reads the cache folder from this context when no audio path is given, so
        // initEngine must run first.
        this.context = context.getApplicationContext();
        this.evalType = evalType;
        this.listener = listener;
        // The init result is posted, so it arrives after initEngine has returned.
        main.post(() -> {
            if (this.listener != null) this.listener.onInitResult(true, 0, engineType);
        });
    }

    public void setEvalType(String evalType) {
        this.evalType = evalType;
    }

    /** 0 online, 1 offline, 2 mixed. */
    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    /** Records for text into audioPath (a new cache file when empty), stopping after timeoutMillis (0: no limit). */
    public void startEval(String text, String audioPath, long timeoutMillis, String coreType) {
        // The earlier worker leaves its loop and still posts its own finish.
        if (recording) stopEval();
        File file = audioPath == null || audioPath.isEmpty()
                ? new File(context.getCacheDir(), "eval_" + UUID.randomUUID() + ".wav") : new File(audioPath);
        // The buffer is at least 3200 bytes, which is 1600 samples or 100 ms at 16 kHz.
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            try {
                record.startRecording();
            } catch (RuntimeException e) {
                // Releasing here frees the microphone before the failure is reported.
                record.release();
                throw e;
            }
        } catch (RuntimeException e) {
            // This error is reported on the caller's thread, and no worker starts. String.valueOf
            // turns a null message into "null".
            if (listener != null) listener.onEvalErr(-1, String.valueOf(e.getMessage()));
            return;
        }
        recording = true;
        canceled = false;
        thread = new Thread(() -> record(record, size, file, text), "EvalEngine");
        thread.start();
        // A limit of zero or less schedules no timeout.
        if (timeoutMillis > 0) main.postDelayed(timeout, timeoutMillis);
    }

    private void record(AudioRecord record, int size, File file, String text) {
        byte[] buffer = new byte[size];
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Truncating matters when audioPath names an existing file, so old bytes cannot
            // lengthen the data.
            out.setLength(0);
            // These 44 zero bytes reserve the header, which is filled in once the data length is
            // known.
            out.write(new byte[44]);
            while (recording && thread == Thread.currentThread()) {
                int n = record.read(buffer, 0, buffer.length);
                // A zero or negative count from read (no data or an error code) is skipped and the
                // read is retried.
                if (n <= 0) continue;
                out.write(buffer, 0, n);
                int volume = volume(buffer, n);
                main.post(() -> {
                    if (listener != null) listener.onVolume(volume);
                });
            }
            writeWavHeader(out);
        } catch (IOException e) {
            // After an IO failure the error is code -2 and finish never runs; the finally block
            // still releases the microphone.
            main.post(() -> {
                if (listener != null) listener.onEvalErr(-2, String.valueOf(e.getMessage()));
            });
            return;
        } finally {
            record.stop();
            record.release();
        }
        main.post(() -> finish(file, text));
    }

    private void finish(File file, String text) {
        if (listener == null) return;
        // A cancel deletes the recording and sends no result.
        if (canceled) {
            file.delete();
            listener.onCanceled();
            return;
        }
        listener.onRecordStop();
        EvalResult result = new EvalResult();
        result.result_type = "success";
        result.type = evalType;
        result.content = text;
        result.enginetype = engineType;
        result.localpath = file.getAbsolutePath();
        result.audiopath = file.getAbsolutePath();
        result.detail = new ArrayList<>(); // no word scored
        listener.onResult(result);
    }

    /** Mean amplitude of the 16-bit samples, scaled to 0..100. */
    private static int volume(byte[] pcm, int length) {
        long sum = 0;
        // Samples are little-endian: the low byte is masked and the high byte keeps its sign. An
        // odd trailing byte is ignored. For example, bytes 0x00,0x40 give 16384.
        for (int i = 0; i + 1 < length; i += 2) {
            sum += Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)));
        }
        // The max with 1 keeps a 1-byte read from dividing by zero.
        int samples = Math.max(length / 2, 1);
        // The mean is taken before scaling: a mean of 16384 gives 16384*100/32767 = 50. A mean of
        // 32768, from a buffer of all -32768, would pass 100, so it is capped.
        return (int) Math.min(100, sum / samples * 100 / Short.MAX_VALUE);
    }

    private static void writeWavHeader(RandomAccessFile out) throws IOException {
        int data = (int) out.length() - 44;
        out.seek(0);
        out.writeBytes("RIFF");
        // RandomAccessFile writes big-endian while WAV fields are little-endian, hence
        // reverseBytes. The RIFF size is 36 plus the data, which is the file length minus 8.
        out.writeInt(Integer.reverseBytes(36 + data));
        out.writeBytes("WAVEfmt ");
        // The fmt chunk is 16 bytes: format 1 (PCM), 1 channel, the rate, the byte rate, block
        // align 2 and 16 bits per sample.
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(RATE));
        out.writeInt(Integer.reverseBytes(RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(data));
    }

    /** Ends the recording; the result follows. */
    public void stopEval() {
        // Removing the timeout stops it firing after a manual stop. The result comes later, once
        // the worker leaves its loop and posts finish.
        main.removeCallbacks(timeout);
        recording = false;
    }

    /** Ends the recording without a result. */
    public void cancelEval() {
        // The flag is set before stopping, so finish, which runs after the loop ends, sees it.
        canceled = true;
        stopEval();
    }

    /**
     * This drops the pending timeout but keeps recording.
     */
    public void cancelTimeout() {
        main.removeCallbacks(timeout);
    }
}
