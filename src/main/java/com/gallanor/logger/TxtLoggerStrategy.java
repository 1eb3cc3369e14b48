/*
 * Filters log lines by priority and passes each one as a Message to a Handler. WriteHandler, on
 * its Looper's thread, appends the text to the current log file. The file is chosen again for
 * every message by the current day and size, so a new day or a full file switches files with no
 * extra state.
 */
package com.gallanor.logger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes log lines of at least the given priority to dated .txt files under a folder, on the
 * handler's thread; a file that reaches maxBytes is followed by a numbered one.
 */
public class TxtLoggerStrategy implements LogStrategy {
    @NonNull
    private final Handler handler;
    private final int level;

    public TxtLoggerStrategy(@NonNull Handler handler, int level) {
        this.handler = handler;
        this.level = level;
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        if (priority < level) {
            return;
        }
        // The priority travels as the message's what and the text as its obj; the tag is not
        // passed on. All disk work happens on the handler's thread, not on the thread that logs.
        handler.sendMessage(handler.obtainMessage(priority, message));
    }

    public static class WriteHandler extends Handler {
        @NonNull
        private final String folder;
        private final int maxFileSize;

        public WriteHandler(@NonNull Looper looper, @NonNull String folder, int maxFileSize) {
            super(looper);
            this.folder = folder;
            this.maxFileSize = maxFileSize;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Opened in append mode for each message and closed again by try-with-resources, so no
            // file stays open between lines.
            try (FileWriter writer = new FileWriter(getLogFile(), true)) {
                // The text is appended as given, and no line break is added here.
                writer.append((String) msg.obj);
            } catch (IOException ignored) {
                // a line that can't be written is dropped
            }
        }

        private File getLogFile() {
            File dir = new File(folder);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Locale.US keeps the digits ASCII; the day follows the default time zone.
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            int index = 0;
            File file = new File(dir, day + ".txt");
            // Files are tried in order: day.txt first, then day_1.txt, day_2.txt and so on,
            // stopping at the first one that is missing or under maxFileSize. A file that is still
            // under the limit takes the whole message, so it can end up larger than the limit.
            while (file.exists() && file.length() >= maxFileSize) {
                index++;
                file = new File(dir, day + "_" + index + ".txt");
            }
            return file;
        }
    }
}
