/*
 * OkHttp interceptor following the same memory, then disk, then network order with AES decryption,
 * except that the disk file is located from the book id stored under the 'dy_book_id' preference,
 * and a successful download is written to that file. Two URL patterns bypass it entirely. Failed
 * network responses are passed back with their bytes, bodies that do not decrypt are returned raw
 * as a 200, and decrypted bodies are trimmed to the length in their four-byte header before being
 * cached in memory.
 */
package jalrorix.booksdk;

import android.content.Context;
import android.text.TextUtils;

import com.brirafen.tools.utils.AesUtil;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.PreferenceUtil;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jalrorix.booksdk.sdk.BookFileManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class CacheInterceptor2 implements Interceptor {

    /**
     * These static maps are separate from CacheInterceptor's and are shared by all instances of
     * this class for the process lifetime.
     */
    private static HashMap<String, String> contentTypeCache = new HashMap<>();
    private static HashMap<String, byte[]> bodyCache = new HashMap<>();
    private String decryptKey;
    private Context context;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        response = interceptWithCache(chain);
        return response;
    }

    private synchronized Response interceptWithCache(Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        LogUtil.log(null, 2, "intercept>>>>" + url);
        // Requests whose URL contains either cube path are forwarded untouched and never cached.
        if (url.toString().contains("/cube/mp3_crop") || url.toString().contains("/cube/material")) {
            return chain.proceed(chain.request());
        }
        if (contentTypeCache.containsKey(url.toString()) && bodyCache.containsKey(url.toString())) {
            LogUtil.log(null, 2, "直接使用缓存");
            String contentType = contentTypeCache.get(url.toString());
            byte[] body = bodyCache.get(url.toString());
            if (contentType != null && body != null) {
                ResponseBody responseBody = ResponseBody.create(MediaType.parse(contentType), body);
                return new Response.Builder()
                        .code(200)
                        .body(responseBody)
                        .message("success")
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .build();
            }
        }
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        List<String> segments = httpUrl.pathSegments();
        String lastSegment = segments.get(segments.size() - 1);
        File cacheFile = null;
        File targetFile = null;
        try {
            String url2 = url.toString();
            // An empty book id leaves both files null, so the response is neither read from nor
            // written to disk.
            String bookId = PreferenceUtil.getStringPref(context, "dy_book_id", "");
            if (!TextUtils.isEmpty(bookId)) {
                cacheFile = BookFileManager.getInstance().getDetailsFile(bookId, url2);
                // targetFile keeps the path even when no file exists yet, so a successful download
                // can create it below; cacheFile is cleared to force the network branch.
                targetFile = cacheFile;
                if (!cacheFile.exists()) {
                    cacheFile = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            cacheFile = null;
        }
        byte[] body;
        String contentType;
        if (cacheFile != null && cacheFile.exists()) {
            LogUtil.log(null, 2, "cacheFile: " + cacheFile.getAbsolutePath());
            try (BufferedSource source = Okio.buffer(Okio.source(cacheFile))) {
                body = source.readByteArray();
            }
            if (url.encodedPath().endsWith(".mp4")) {
                contentType = "video/mp4";
            } else {
                contentType = "audio/mpeg";
            }
        } else {
            Response response = chain.proceed(request);
            // Defaults to an empty string; MediaType.parse returns null for it, so such bodies
            // carry no content type.
            contentType = response.header("Content-Type", "");
            ResponseBody responseBody = response.body();
            body = responseBody.bytes();
            // bytes() has consumed and closed the original body, so a failed response is returned
            // with a new body built from the same bytes.
            if (!response.isSuccessful()) {
                return response.newBuilder()
                        .body(ResponseBody.create(MediaType.parse(contentType), body))
                        .build();
            }
            if (targetFile != null && response.code() == 200) {
                try {
                    BufferedSink bufferedSink = Okio.buffer(Okio.sink(targetFile));
                    bufferedSink.write(body);
                    bufferedSink.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String key = decryptKey != null ? decryptKey : lastSegment;
        // Same four-byte header plus ciphertext layout; bodies under four bytes go straight to the
        // raw path.
        byte[] decodeBytes = body.length >= 4
                ? AesUtil.decrypt(key, Arrays.copyOfRange(body, 4, body.length)) : null;
        if (decodeBytes == null) {
            // not encrypted: hand back the raw bytes
            ResponseBody responseBody = ResponseBody.create(MediaType.parse(contentType), body);
            return new Response.Builder()
                    .code(200)
                    .body(responseBody)
                    .message("success")
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .build();
        }
        int decodeSize = BookFileManager.bytesToInt(body);
        LogUtil.log(null, 2, "range: " + request.header("Range"));
        // A header of 0 yields an empty body; a negative or too-large header keeps every decrypted
        // byte, e.g. header 2,000 against 1,984 decrypted bytes returns all 1,984.
        if (decodeSize >= 0 && decodeSize <= decodeBytes.length) {
            body = Arrays.copyOfRange(decodeBytes, 0, decodeSize);
        } else {
            body = decodeBytes;
        }

        // Only decrypted bodies reach the memory cache; raw and failed responses are read or
        // fetched again on the next request.
        bodyCache.put(url.toString(), body);
        contentTypeCache.put(url.toString(), contentType);
        ResponseBody responseBody = ResponseBody.create(MediaType.parse(contentType), body);
        return new Response.Builder()
                .code(200)
                .body(responseBody)
                .message("success")
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .build();
    }
}
