/*
 * OkHttp interceptor that answers a request first from two static in-memory maps keyed by the full
 * URL, then from a file on disk located through BookFileManager, and otherwise from the network.
 * The raw bytes are decrypted with AES, trimmed to the plaintext length held in their first four
 * bytes, cached in memory and returned as a synthetic 200 response. Bodies that do not decrypt, or
 * whose stored length is not positive, cause the request to be sent down the chain again and that
 * response to be returned unchanged.
 */
package jalrorix.booksdk;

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

import com.brirafen.tools.utils.AesUtil;
import com.jalrorix.util.LogUtil;

public class CacheInterceptor implements Interceptor {

    /**
     * Static, so entries are shared by every instance and live for the whole process; both maps
     * must hold the URL for the memory path to be taken.
     */
    private static HashMap<String, String> contentTypeCache = new HashMap<>();
    private static HashMap<String, byte[]> bodyCache = new HashMap<>();
    private String decryptKey;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        response = interceptWithCache(chain);
        return response;
    }

    /**
     * Synchronized on the instance, so one interceptor handles one request at a time, including
     * its disk and network I/O.
     */
    private synchronized Response interceptWithCache(Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        LogUtil.log(null, 2, "intercept>>>>" + url);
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
        // OkHttp always yields at least one path segment (an empty one for '/'), so this lookup
        // stays in range; the segment is the decryption key whenever decryptKey is null.
        String lastSegment = segments.get(segments.size() - 1);
        File cacheFile = null;
        try {
            cacheFile = findCacheFile(url.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] body;
        String contentType;
        if (cacheFile != null && cacheFile.exists()) {
            LogUtil.log(null, 2, "cacheFile: " + cacheFile.getAbsolutePath());
            try (BufferedSource source = Okio.buffer(Okio.source(cacheFile))) {
                body = source.readByteArray();
            }
            // For disk files the content type comes from the path alone: a '.mp4' suffix gives
            // video/mp4, anything else audio/mpeg.
            if (url.encodedPath().endsWith(".mp4")) {
                contentType = "video/mp4";
            } else {
                contentType = "audio/mpeg";
            }
        } else {
            Response response = chain.proceed(request);
            contentType = response.header("Content-Type");
            ResponseBody responseBody = response.body();
            body = responseBody.bytes();
            if (cacheFile != null && response.code() == 200) {
                try {
                    BufferedSink bufferedSink = Okio.buffer(Okio.sink(cacheFile));
                    bufferedSink.write(body);
                    bufferedSink.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String key = decryptKey != null ? decryptKey : lastSegment;
        // Expected layout is a four-byte length header followed by ciphertext; for a 1,004-byte
        // body the last 1,000 bytes are decrypted, and bodies under four bytes are not decrypted
        // at all.
        byte[] decodeBytes = body.length < 4 ? null : AesUtil.decrypt(key, Arrays.copyOfRange(body, 4, body.length));
        if (decodeBytes == null) {
            // A null result sends the request down the chain a second time, so the caller gets an
            // unprocessed response.
            return chain.proceed(chain.request());
        }
        int decodeSize = BookFileManager.bytesToInt(body);
        if (decodeSize > 0) {
            LogUtil.log(null, 2, "range: " + request.header("Range"));
            // Example: header 950 with 960 decrypted bytes keeps the first 950; a header larger
            // than the decrypted length keeps them all.
            if (decodeSize <= decodeBytes.length) {
                body = Arrays.copyOfRange(decodeBytes, 0, decodeSize);
            } else {
                body = decodeBytes;
            }

            bodyCache.put(url.toString(), body);
            contentTypeCache.put(url.toString(), contentType);
            ResponseBody responseBody = ResponseBody.create(contentType != null ? MediaType.parse(contentType) : null, body);
            return new Response.Builder()
                    .code(200)
                    .body(responseBody)
                    .message("success")
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .build();
        } else {
            return chain.proceed(chain.request());
        }
    }

    /**
     * Scans path segments left to right and returns the first existing file that BookFileManager
     * maps for a segment starting with 'tape', or null if none exists.
     */
    private static File findCacheFile(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        List<String> segments = httpUrl.pathSegments();
        for (int i = 0; i < segments.size(); i++) {
            String segment = segments.get(i);
            if (segment.startsWith("tape")) {
                File file = BookFileManager.getInstance().getDetailsFile(segment, url);
                if (file.exists()) {
                    return file;
                }
            }
        }
        return null;
    }
}
