/*
 * An OkHttp interceptor that logs each call as JSON text appended to net_log.txt, with a separator
 * line after every record. After the level check, logRequest fills a nested "requestdata" object
 * and writes it at once. Once the timed proceed returns, logResponse builds a separate object with
 * the code, message, URL, time, headers and body, and writes that too, so each call normally
 * produces two records. Headers are stored as top-level properties keyed by header name. If
 * proceed throws, only the request record is written and the exception propagates. writeLog writes
 * nothing while no log directory is set.
 */
package com.jalrorix.util.network;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;

public class HttpLoggingInterceptor3 implements Interceptor {
    private static final Charset utf8 = Charset.forName("UTF-8");
    public enum Level {
        /** No logs. */
        NONE,
        /** Logs request and response lines. */
        BASIC,
        /** Logs request and response lines and their respective headers. */
        HEADERS,
        /** Logs request and response lines and their respective headers and bodies (if present). */
        BODY
    }
    /**
     * Volatile, so a setLevel from another thread is seen by later calls. A null level is not
     * NONE, so calls are still logged, but without headers or bodies.
     */
    private volatile Level level;
    private File logDir;

    /**
     * Opened lazily in append mode by writeLog and then reused for all later records.
     */
    FileWriter logWriter;

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogDir(File logDir) {
        this.logDir = logDir;
    }

    /**
     * True for top-level type "text", or when the lowercased subtype contains form-urlencoded,
     * json, xml or html. For example, "application/problem+xml" passes, while
     * "application/octet-stream" and a null type fail.
     */
    private static boolean isReadableBody(MediaType type) {
        if (type == null) return false;

        if (type.type() != null){
            if (type.type().equals("text")) {
                return true;
            }
        }
        String subtype = type.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html"))
                return true;
        }
        return false;
    }

    /**
     * Charset parameter of the content type, else UTF-8. For example, "text/plain; charset=GBK"
     * gives GBK.
     */
    private static Charset parseCharset(MediaType contentType) {
        Charset charset = contentType != null ? contentType.charset(utf8) : utf8;
        return charset == null ? utf8 : charset;
    }

    /**
     * Builds a fresh JSON object for the response and writes it in the finally step, including on
     * the early return and after exceptions.
     */
    private synchronized Response logResponse(Response response, long tookMs) {
        JsonObject object = new JsonObject();

        try {
            Response.Builder builder = response.newBuilder();
            Response clone = builder.build();
            ResponseBody responseBody = clone.body();

            final boolean logBody = (level == Level.BODY);
            final boolean logHeaders = (level == Level.BODY || level == Level.HEADERS);
            object.addProperty("responseCode",clone.code());
            object.addProperty("responseMessage",clone.message());
            object.addProperty("responseUrl",clone.request().url()+"");
            // Stored as text, for example 153 becomes "153ms".
            object.addProperty("tookMs",tookMs+"ms");
            if (logHeaders) {
                Headers headers = clone.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    String name = headers.name(i);
                    String value = headers.value(i);
                    // addProperty replaces an earlier value with the same name, so a repeated
                    // header such as Set-Cookie keeps only its last value.
                    object.addProperty(name,value);

                }

                 if (logBody && HttpHeaders.hasBody(clone)) {
                    if (responseBody == null) return response;

                    if (isReadableBody(responseBody.contentType())) {
                        // Copies the whole body into memory without consuming the response's own
                        // source.
                        byte[] bytes = clone.peekBody(Long.MAX_VALUE).bytes();
                        MediaType contentType = responseBody.contentType();
                        String body = new String(bytes, parseCharset(contentType));
                        // The whole body is stored as one string, with no splitting into chunks.
                        object.addProperty("body",body);
                        // The returned response gets a new body made from the captured bytes, so
                        // it is still readable downstream.
                        responseBody = ResponseBody.create(responseBody.contentType(), bytes);
                        return response.newBuilder().body(responseBody).build();
                    } else {
                        object.addProperty("body", " maybe [binary body], omitted!" );
                    }
                }
            }
        } catch (Exception e) {
            // The exception text is stored under "error", and the original response is returned.
            object.addProperty("error", e + "");
        } finally {
            writeLog(object.toString());
        }
        return response;
    }

    /**
     * Synchronized so concurrent calls do not interleave records or both open the writer. Returns
     * quietly while logDir is null, so nothing is logged until setLogDir is called.
     */
    private synchronized void writeLog(String log) {
        try {
            if(logDir==null){
                return;
            }
            if (logWriter == null) {
                logWriter = new FileWriter(logDir + "/net_log.txt", true);
            }
            logWriter.write(log + "\n===================next json===========================\n");
            logWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Serializes the request body into a buffer and stores its text under "body", decoded with the
     * body's charset. A failure is printed and the property is left out.
     */
    private synchronized void addRequestBody(Request request,JsonObject object) {
        try {
            Request newRequest = request.newBuilder().build();
            RequestBody body = newRequest.body();
            if (body != null) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                object.addProperty("body",buffer.readString(parseCharset(body.contentType())));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

}

    /**
     * Fills a separate object, attaches it to the caller's object under "requestdata" and writes
     * it in finally. The request record is therefore written even if gathering headers throws.
     */
    private synchronized void logRequest(Request request, Connection connection, JsonObject object) throws IOException {
        final boolean logBody = (level == Level.BODY);
        final boolean logHeaders = (level == Level.BODY || level == Level.HEADERS);
        RequestBody requestBody = request.body();
        final boolean hasRequestBody = requestBody != null;
        // Without a connection, the protocol is recorded as HTTP/1.1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        JsonObject object1 = new JsonObject();
        try {
            object1.addProperty("method",request.method());
            object1.addProperty("requesrUrl",request.url()+"");
            boolean b = request.url().toString().contains("app/regtoken");
            object1.addProperty("protocol",protocol+"");
            String method = request.method();
            String  requesrUr = request.url()+"";
            String protocol1 = protocol+"";
            if (logHeaders) {
                if (hasRequestBody) {
                    if (requestBody.contentType() != null) {
                        object1.addProperty("Content_Type",""+requestBody.contentType());
                    }
                    if (requestBody.contentLength() != -1) {
                        object1.addProperty("Content-Length",requestBody.contentLength());
                    }
                }
                Headers headers = request.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    String name = headers.name(i);
                    // These two are skipped here because they were already added from the body.
                    if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                        object1.addProperty(name,headers.value(i));

                    }
                }

                if (logBody && hasRequestBody) {
                    if (isReadableBody(requestBody.contentType())) {
                        addRequestBody(request,object1);

                    } else {
                        object1.addProperty("body","maybe [binary body], omitted!");

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            object.add("requestdata",object1);
            writeLog(object.toString());

        }
    }
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The volatile field is read once for the NONE check.
        Level level = this.level;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        JsonObject object = new JsonObject();
        logRequest(request, chain.connection(), object);
        long startNs = System.nanoTime();
        // A failure here propagates, leaving only the request record in the file.
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        return logResponse(response, tookMs);
    }
}
