/*
 * Starts the cloud API server, fetches an upload token from it, and writes a patterned WAV file
 * into the cache directory. It then runs the upload observable to completion and checks the final
 * event. Success means the bytes match both what the storage handler received and what its URL
 * serves back. The server must be stopped after every run.
 */
package core.oss.refactor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cloudapi.CloudApi;
import cloudapi.OssHandler;
import com.mi.print.host.AppProcess;
import jalrorix.commonlib.event.OssEvent;
import jalrorix.commonlib.model.OssToken;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A recording that a page hands over is uploaded with the storage token of the cloud API: the
 * storage SDK puts it there, the last event names the stored object, and domain + "/" + key serves it.
 */
@RunWith(RobolectricTestRunner.class)
public class OssUploadTest {
    /**
     * Kept in a field so that the After method can stop the server even when an assertion fails.
     */
    private CloudApi api;

    @After
    public void stop() {
        // Null if the test failed before the server started.
        if (api != null) api.stop();
    }

    @Test
    public void recordingIsUploadedToTheStorageOfTheToken() throws Exception {
        AppProcess.start();
        api = CloudApi.start();
        OkHttpClient http = new OkHttpClient();
        OssToken token;
        // Asks for a token for the object key prefix "record". The JSON body maps directly onto
        // OssToken.
        try (Response r = http.newCall(new Request.Builder().url(api.url() + "/nbschool/get_dy_oss_token?objectKey=record").build()).execute()) {
            token = new Gson().fromJson(r.body().string(), OssToken.class);
        }
        Application app = RuntimeEnvironment.getApplication();
        File wav = new File(app.getCacheDir(), "take1.wav");
        byte[] audio = new byte[20000];
        // A patterned body (i * 7, cut to a byte) makes a truncated or reordered upload fail the
        // byte comparison. Zeros might not show that.
        for (int i = 0; i < audio.length; i++) audio[i] = (byte) (i * 7);
        Files.write(wav.toPath(), audio);
        // The token's key is extended with a path and file name. The result event must report
        // exactly this full key.
        token.objectKey += "/2026/12/16/Android/take1.wav";
        token.uploadFile = wav;

        // toList().blockingGet() waits until the observable completes and collects every event it
        // emitted.
        List<OssEvent> events = OssUploadRefactorUtil.getOssObservable(app, token).toList().blockingGet();

        // Only the last event matters: it must be the RESULT and carry the key and domain.
        OssEvent result = events.get(events.size() - 1);
        assertEquals(OssEvent.OssEventType.RESULT, result.type);
        assertEquals("record/2026/12/16/Android/take1.wav", result.objectKey);
        // Checks the bytes the server's storage handler actually holds under the reported key.
        assertArrayEquals(audio, api.handler(OssHandler.class).object(result.objectKey));
        // Reads the object back through the domain and key from the result, so it must be
        // downloadable as well as stored.
        try (Response r = http.newCall(new Request.Builder().url(result.domain + "/" + result.objectKey).build()).execute()) {
            assertArrayEquals(audio, r.body().bytes());
        }
    }
}
