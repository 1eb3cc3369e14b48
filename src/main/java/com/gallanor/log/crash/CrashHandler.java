/*
 * Uncaught-exception handler that records each crash before passing it on. uncaughtException turns
 * the throwable into a stack-trace string, prefixes the date and time, logs it and appends it to a
 * per-day file under logDir. It then forwards the same thread and throwable to the handler that
 * was the default when this object was built. A failed write is printed and does not stop the
 * forwarding.
 */
package com.gallanor.log.crash;

import android.content.Context;

import com.gallanor.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private String logDir;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context, String logDir) {
        this.context = context;
        this.logDir = logDir;
        // Captured at construction; this is the handler each crash is passed to after it has been
        // written.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static String getCurrentDateTime() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    /**
     * Names the day's file, so all crashes on one date share crash-<yyyy-MM-dd>.txt.
     */
    public static String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    public static String getStackTraceString(Throwable est)
    {
        StringWriter errors = new StringWriter();
        PrintWriter writer = new PrintWriter(errors);
        // printStackTrace also writes the cause chain, with every line ending in a newline, so
        // appended entries stay separated.
        est.printStackTrace(writer);
        writer.close();
        return errors.toString();
    }

    private void writeToFile(String content) throws IOException {
        File fDir = new File(logDir);
        if (!fDir.exists()) {
            fDir.mkdirs();
        }
        String filename = "crash-" + getCurrentDate() + ".txt";
        // Opened in append mode, so earlier crashes of the same day are kept; the bytes use the
        // platform default charset.
        FileOutputStream outputStream = new FileOutputStream(logDir + "/" + filename, true);
        try {
            outputStream.write(content.getBytes());
        } finally {
            outputStream.close();
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable throwable) {
        String error = getStackTraceString(throwable);
        String message = CrashHandler.getCurrentDateTime() + "  " + error;
        LogUtils.i("CRASH-HANDLER", "throwable = " + message);
        try {
            writeToFile(message);
        } catch (IOException e) {
            e.printStackTrace();
        }

        defaultHandler.uncaughtException(t, throwable);
    }
}
