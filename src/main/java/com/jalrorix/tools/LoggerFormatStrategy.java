/*
 * Writes log entries to disk instead of formatting them for logcat: log builds the line and the
 * dated file name on the calling thread, then one shared writer thread appends the line. The
 * Builder supplies the tag and the folder; with no folder set, every entry is dropped.
 */
package com.jalrorix.tools;

import android.util.Log;

import com.orhanobut.logger.FormatStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Disk format of the SDK log: one line per entry ("time,level,tag,message") appended on a
 * background thread to a file per day in the given folder ("log_yyyyMMdd.txt").
 */
public final class LoggerFormatStrategy implements FormatStrategy {
    /**
     * Static, so one thread serves all instances; appends keep the order they were submitted in,
     * and no two threads ever write the same file.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();
    private final String tag;
    private final File folder;

    private LoggerFormatStrategy(Builder builder) {
        this.tag = builder.tag;
        this.folder = builder.folder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        if (folder == null) return;
        // The time is read once, so the line's timestamp and the file's day always match, even
        // across midnight.
        final long now = System.currentTimeMillis();
        // A per-call tag equal to the base tag is not repeated: base "A" with "B" gives "A-B", and
        // with "A" or an empty tag just "A".
        final String fullTag = onceOnlyTag == null || onceOnlyTag.isEmpty() || onceOnlyTag.equals(tag) ? tag : tag + "-" + onceOnlyTag;
        // Newlines in the message become " <br> ", so each entry stays on one line.
        final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(now))
                + "," + level(priority) + "," + fullTag + "," + (message == null ? "" : message.replace("\n", " <br> ")) + "\n";
        final File file = new File(folder, "log_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(now)) + ".txt");
        WRITER.execute(() -> {
            try {
                // The folder is created on the writer thread when it is first needed; failures are
                // only reported to logcat.
                if (!folder.exists()) folder.mkdirs();
                try (Writer w = new FileWriter(file, true)) {
                    w.write(line);
                }
            } catch (Exception e) {
                Log.w("LoggerFormatStrategy", "log write failed", e);
            }
        });
    }

    private static String level(int priority) {
        switch (priority) {
            case Log.VERBOSE: return "V";
            case Log.DEBUG: return "D";
            case Log.INFO: return "I";
            case Log.WARN: return "W";
            case Log.ERROR: return "E";
            case Log.ASSERT: return "A";
            default: return "?";
        }
    }

    public static final class Builder {
        private String tag = "PRETTY_LOGGER";
        private File folder;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder folder(File folder) {
            this.folder = folder;
            return this;
        }

        public LoggerFormatStrategy build() {
            return new LoggerFormatStrategy(this);
        }
    }
}
