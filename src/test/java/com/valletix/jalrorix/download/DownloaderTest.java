/*
 * Runs Downloader against a MockWebServer and waits for its callback by idling the main looper.
 * The partial file sits beside the target with _tmp appended to its path. An existing partial file
 * makes the request ask for the rest with a Range header. The finished file must match the whole
 * resource whether the server answers with the remainder (206) or with the full body (200). A
 * fresh download checks the progress total, the removal of the partial file and the escaping of a
 * space in the URL path.
 */
package com.valletix.jalrorix.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** A page's "download" command: the resource is fetched into the cache file and the page told when it is done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloaderTest {

    @Test
    public void stoppedDownloadResumesFromItsPartialFile() throws Exception {
        // (byte)(i * 3) wraps past 255, giving a pattern in which a copy shifted by one byte would
        // not match.
        byte[] audio = new byte[9000];
        for (int i = 0; i < audio.length; i++) audio[i] = (byte) (i * 3);
        try (MockWebServer server = new MockWebServer()) {
            // The 206 body holds bytes 4000 to 8999, the 5000 bytes that the partial file lacks.
            server.enqueue(new MockResponse().setResponseCode(206).setBody(new Buffer().write(audio, 4000, 5000)));
            Application app = RuntimeEnvironment.getApplication();
            File file = new File(app.getCacheDir(), "song.mp3");
            // The first 4000 bytes are already on disk as the partial file, so the request should
            // begin at byte 4000.
            Files.write(new File(file.getPath() + "_tmp").toPath(), java.util.Arrays.copyOf(audio, 4000));

            assertEquals(Boolean.TRUE, download(app, server.url("/song.mp3").toString(), file));
            assertEquals("bytes=4000-", server.takeRequest().getHeader("RANGE"));
            assertArrayEquals(audio, Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void downloadResumedFromAServerThatSendsTheWholeFileIsExact() throws Exception {
        byte[] audio = new byte[9000];
        for (int i = 0; i < audio.length; i++) audio[i] = (byte) (i * 3);
        try (MockWebServer server = new MockWebServer()) {
            // A 200 answer with all 9000 bytes: the result must equal the resource, not the 4000
            // kept bytes followed by the full body.
            server.enqueue(new MockResponse().setResponseCode(200).setBody(new Buffer().write(audio)));
            Application app = RuntimeEnvironment.getApplication();
            File file = new File(app.getCacheDir(), "song.mp3");
            Files.write(new File(file.getPath() + "_tmp").toPath(), java.util.Arrays.copyOf(audio, 4000));

            assertEquals(Boolean.TRUE, download(app, server.url("/song.mp3").toString(), file));
            assertEquals("bytes=4000-", server.takeRequest().getHeader("RANGE"));
            assertArrayEquals(audio, Files.readAllBytes(file.toPath()));
        }
    }

    /**
     * Starts a download and idles the main looper every 10 ms, up to 500 times (about 5 s), until
     * onComplete sets a result; it returns null if none arrived in time.
     */
    private static Boolean download(Application app, String url, File file) throws InterruptedException {
        AtomicReference<Boolean> done = new AtomicReference<>();
        Downloader.download(app, url, file.getAbsolutePath(), new Downloader.Callback() {
            public void onStart() {
            }

            public void onComplete(boolean success) {
                done.set(success);
            }

            public void onProgress(long downloaded, long total) {
            }

            public void onCancel() {
            }
        });
        for (int i = 0; i < 500 && done.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.get();
    }

    @Test
    public void resourceIsDownloadedIntoTheCacheFile() throws Exception {
        byte[] audio = new byte[30000];
        for (int i = 0; i < audio.length; i++) audio[i] = (byte) i;
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(audio)));
            Application app = RuntimeEnvironment.getApplication();
            // A space in the name checks that the request path is escaped, as %20 below.
            File file = new File(app.getCacheDir(), "res/track 1.mp3");
            file.getParentFile().mkdirs();
            AtomicReference<Boolean> done = new AtomicReference<>();
            long[] progress = new long[2];
            Downloader.download(app, server.url("/res/track 1.mp3").toString(), file.getAbsolutePath(), new Downloader.Callback() {
                public void onStart() {
                }

                public void onComplete(boolean success) {
                    done.set(success);
                }

                public void onProgress(long downloaded, long total) {
                    progress[0] = downloaded;
                    progress[1] = total;
                }

                public void onCancel() {
                }
            });
            for (int i = 0; i < 500 && done.get() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Boolean.TRUE, done.get());
            assertArrayEquals(audio, Files.readAllBytes(file.toPath()));
            // The last progress report gives the total as the full 30000 bytes.
            assertEquals(audio.length, progress[1]);
            // No partial file remains once the download completes.
            assertFalse(new File(file.getPath() + "_tmp").exists());
            assertEquals("/res/track%201.mp3", server.takeRequest().getPath());
        }
    }
}
