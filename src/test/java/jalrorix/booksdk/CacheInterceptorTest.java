/*
 * Checks that CacheInterceptor answers an audio URL from its encrypted file in BookFileManager's
 * details folder, and where BookFileManager places those files. The encrypt helper builds such a
 * file, and the interceptor is the only one on the OkHttpClient. A second call made after the file
 * is deleted shows that the decrypted body is kept in memory.
 */
package jalrorix.booksdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.brirafen.tools.app.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jalrorix.booksdk.sdk.BookFileManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Book audio comes from the downloaded, encrypted book files and is decrypted on the way out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheInterceptorTest {

    /** A book file as the book cloud serves it: little-endian plain size, then AES/CBC data. */
    private static byte[] encrypt(String key, byte[] plain) throws Exception {
        // The key is the name padded with spaces and cut to 32 bytes, which gives AES-256;
        // "word1.mp3" is 9 bytes followed by 23 spaces.
        byte[] keyBytes = Arrays.copyOf((key + "                                ").getBytes(StandardCharsets.UTF_8), 32);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"),
                new IvParameterSpec("We Love Example!".getBytes(StandardCharsets.UTF_8)));
        // NoPadding needs whole 16-byte blocks, so the plain bytes are zero-filled up to the next
        // multiple of 16: the 29-byte text becomes 32.
        byte[] body = cipher.doFinal(Arrays.copyOf(plain, (plain.length + 15) / 16 * 16));
        byte[] out = new byte[4 + body.length];
        // Only the low two bytes of the length are written, low byte first, while bytes 2 and 3
        // stay zero; 29 is written as 29, 0, 0, 0.
        out[0] = (byte) plain.length;
        out[1] = (byte) (plain.length >> 8);
        System.arraycopy(body, 0, out, 4, body.length);
        return out;
    }

    @Test
    public void cachedBookAudioIsDecryptedAndKeptInMemory() throws Exception {
        ActivityUtil.application = RuntimeEnvironment.getApplication();
        String url = "http://books.invalid/res/tape7b_12/page3/word1.mp3";
        byte[] plain = "sound of page three, word one".getBytes(StandardCharsets.UTF_8);
        // BookFileManager gives the file's place for book tape7b_12 and this URL, which is where
        // the interceptor looks for it.
        File cached = BookFileManager.getInstance().getDetailsFile("tape7b_12", url);
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(encrypt("word1.mp3", plain));
        }
        // The host ends in .invalid, a reserved name that never resolves, so a 200 response can
        // only come from the interceptor.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new CacheInterceptor()).build();

        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            // The type is audio/mpeg for the .mp3 URL, and the body is the 29 plain bytes without
            // the zero fill; the size header marks where they end.
            assertEquals("audio/mpeg", response.body().contentType().toString());
            assertArrayEquals(plain, response.body().bytes());
        }
        // Once decrypted, the body is served from memory: the file is no longer needed.
        assertTrue(cached.delete());
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(plain, response.body().bytes());
        }
    }

    @Test
    public void trialBookLivesInTheCacheOthersInTheBookFolder() {
        ActivityUtil.application = RuntimeEnvironment.getApplication();
        BookFileManager files = BookFileManager.getInstance();
        // Book tape1a_0 is placed under the cache directory's demo_book folder, and tape7b_12
        // under mainDir's books folder.
        File trial = files.getDetailsFile("tape1a_0", "a.mp3");
        File book = files.getDetailsFile("tape7b_12", "a.mp3");
        assertTrue(trial.getPath().startsWith(files.getBookCacheDir().getPath() + "/demo_book/tape1a_0/details/"));
        assertEquals(new File(files.mainDir, "books/tape7b_12/details"), book.getParentFile());
        // Same name, same file; the name itself is the MD5 of the resource name.
        assertEquals(book, files.getDetailsFile("tape7b_12", "a.mp3"));
        // A hex MD5 digest is 32 characters long, which is what this length check tests.
        assertEquals(32, book.getName().length());
    }
}
