package com.gallanor.scanres;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.mi.print.host.AppProcess;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app started as the system starts it (AppProcess), with its router set up.
 */
public final class ScanApp {
    private ScanApp() {
    }

    public static Application start() throws Exception {
        AppProcess.start();
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, letting background threads work, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        AppProcess.checkNoCrash();
    }

    /** A photo of a light card lying on a dark table, as a JPEG. */
    public static byte[] cardPhoto(int width, int height, int cardColor) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(30, 30, 30));
        Paint paint = new Paint();
        paint.setColor(cardColor);
        canvas.drawRect(width * 0.1f, height * 0.32f, width * 0.9f, height * 0.68f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
