/*
 * Appends tagged log lines to date-named text files under the configured log path, moving to a
 * numbered file once the newest one reaches the configured byte limit. writeLog picks the file,
 * formats the line as timestamp,tag,text, and opens, writes and closes the file on each call.
 * setConfig must run first, since both the path and the size limit come from the static config.
 */
package com.gallanor.log.utils;

import androidx.annotation.NonNull;

import com.gallanor.log.bean.LogConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogToFile {
    private static LogConfig config;
    private static String getTimestamp() {
        Date now = new Date();
        // Millisecond precision, formatted with Locale.US so the output does not vary with the
        // device language.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd_HH:mm:ss:SSS", Locale.US);
        return sdf.format(now);
    }

    private static File getLogFile(@NonNull String path) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        int i = 0;
        File latestFile = null;
        Date date = new Date(System.currentTimeMillis());
        File candidateFile = new File(dir, String.format("mi-%s.txt", sdf.format(date)));
        // Walks mi-<day>.txt, mi-<day>_1.txt, mi-<day>_2.txt and so on until a name is free,
        // leaving latestFile as the last existing one. E.g. with the first two present, latestFile
        // is mi-<day>_1.txt and candidateFile is mi-<day>_2.txt.
        while (candidateFile.exists()) {
            i++;
            latestFile = candidateFile;
            candidateFile = new File(dir, String.format("mi-%s_%s.txt", sdf.format(date), i));
        }
        // Keep appending to the newest existing file until it reaches the size limit
        if (latestFile != null && latestFile.length() < config.getMaxBytes()) {
            // The size is checked before writing, so a file can pass the limit by the one line
            // about to be added.
            return latestFile;
        }
        return candidateFile;
    }

    private static String formatLine(String tag, String text) {
        return  getTimestamp() + "," + tag + "," + text;
    }

    private static void appendLine(@NonNull BufferedWriter writer, @NonNull String msg) throws IOException {
        writer.append(msg);
        writer.append("\n");
    }

    public static void writeLog(String tag, String text) {
        File file = getLogFile(config.getLogPath());
        String msg = formatLine(tag, text);
        BufferedWriter writer = null;
        try {
            // Opened in append mode with UTF-8 on every call, so no handle is kept between writes.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"));
            appendLine(writer, msg);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e1) {
                }
            }
        }
    }

    /**
     * Shared static state for all writes; a replacement takes effect at the next writeLog call.
     */
    public static void setConfig(LogConfig config) {
        LogToFile.config = config;
    }
}
