/*
 * An OkHttp interceptor that logs each call as a framed text block and appends it to net_log.txt
 * under the log directory. intercept reads the level once and, at NONE, just passes the request
 * on. Otherwise one StringBuffer collects the request block from logRequest, the call proceeds and
 * is timed, and logResponse adds the response block and writes the whole buffer in a single write.
 * BASIC logs only the start lines, HEADERS adds headers, and BODY adds readable bodies. If proceed
 * throws, the request block and a failure line are written and the exception is rethrown.
 */
package com.jalrorix.util.network;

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

public class HttpLoggingInterceptor2 implements Interceptor {
    /**
     * Fallback charset for any content type that names no charset.
     */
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
     * Volatile, so a setLevel from another thread is seen by later calls. Until it is set the
     * value is null, which is not NONE, so calls are logged with start lines only, as at BASIC.
     */
    private volatile Level level;
    /**
     * Read only when the writer is first opened, so changing it afterwards does not move the log
     * file.
     */
    private File logDir;

    /**
     * Opened on the first writeLog in append mode, then kept open and reused for every later call
     * on this interceptor.
     */
    FileWriter logWriter;

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogDir(File logDir) {
        this.logDir = logDir;
    }

    /**
     * Treats a body as text when the top-level type is exactly "text" or the lowercased subtype
     * contains form-urlencoded, json, xml or html. For example, "application/vnd.api+json" passes,
     * "image/png" fails, and a null type fails.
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
     * Uses the content type's charset parameter, otherwise UTF-8: "text/html; charset=ISO-8859-1"
     * gives ISO-8859-1, while "application/json" or a null type gives UTF-8.
     */
    private static Charset parseCharset(MediaType contentType) {
        Charset charset = contentType != null ? contentType.charset(utf8) : utf8;
        return charset == null ? utf8 : charset;
    }

    /**
     * Appends the response block to the buffer that already holds the request block, and writes it
     * in the finally step on every path, early returns and exceptions included. Returns either the
     * original response or one rebuilt around the body bytes it logged.
     */
    private synchronized Response logResponse(Response response, long tookMs, StringBuffer sb) {
        try {
            Response.Builder builder = response.newBuilder();
            Response clone = builder.build();
            ResponseBody responseBody = clone.body();

            final boolean logBody = (level == Level.BODY);
            final boolean logHeaders = (level == Level.BODY || level == Level.HEADERS);

            appendLine(sb, "┏━━━━━[RESPONSE_BEGIN]");
            appendLine(sb, "┃[" + clone.code() + "][" + clone.message() + "]" + clone.request().url() + " (" + tookMs + "ms）");
            if (logHeaders) {
                Headers headers = clone.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    String name = headers.name(i);
                    String value = headers.value(i);
                    appendLine(sb, "┃" + name + ": " + value);
                }

                appendLine(sb, "┃");

                if (logBody && HttpHeaders.hasBody(clone)) {
                    // The finally step still runs on this return, so the block is closed and
                    // written.
                    if (responseBody == null) return response;

                    if (isReadableBody(responseBody.contentType())) {
                        // peekBody with Long.MAX_VALUE copies the whole body into memory without
                        // consuming the original source.
                        byte[] bytes = clone.peekBody(Long.MAX_VALUE).bytes();
                        MediaType contentType = responseBody.contentType();
                        String body = new String(bytes, parseCharset(contentType));
                        // Splits the body into lines of 1000 characters. For 2500 characters, i
                        // runs 0 to 2 and gives [0,1000), [1000,2000) and [2000,2500). For exactly
                        // 2000 characters the third pass has start 2000, which is not below count,
                        // so it is skipped. An empty body writes nothing, and only the first piece
                        // gets the "┃body:" prefix.
                        int partial = 1000;//单次输出字符个数
                        int count = body.length();
                        for (int i = 0; i <= count / partial; i++) {
                            int start = i * partial;//起始位置
                            if (start < count) {
                                int endIndex = Math.min(count, (i + 1) * partial);
                                appendLine(sb, (i == 0 ? "┃body:" : "") + body.substring(start, endIndex));
                            }
                        }
                        // Returns a fresh body built from the captured bytes, so the caller can
                        // still read the content.
                        responseBody = ResponseBody.create(responseBody.contentType(), bytes);
                        return response.newBuilder().body(responseBody).build();
                    } else {
                        appendLine(sb, "┃body: maybe [binary body], omitted!");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while building the block is recorded in the log, and the original
            // response is returned unchanged.
            appendLine(sb, "┃<-- body read failed: " + e);
        } finally {
            appendLine(sb, "┗━━━━━[RESPONSE_END]");
            String log = sb.toString();
            writeLog(log);
        }
        return response;
    }

    /**
     * Appends the text plus a newline and flushes every time, so the file is current after each
     * call. IOExceptions are printed and swallowed, so logging never fails the request.
     */
    private void writeLog(String log) {
        try {
            if (logWriter == null) {
                logWriter = new FileWriter(logDir + "/net_log.txt", true);
            }
            logWriter.write(log + "\n");
            logWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void appendLine(StringBuffer sb, String line) {
        sb.append(line);
        sb.append("\n");
    }

    /**
     * Writes only into the buffer: the request block is written to the file later, together with
     * the response or the failure line. Without a connection, as for an application interceptor,
     * the protocol is shown as HTTP/1.1.
     */
    private synchronized void logRequest(Request request, Connection connection, StringBuffer sb) throws IOException {
        final boolean logBody = (level == Level.BODY);
        final boolean logHeaders = (level == Level.BODY || level == Level.HEADERS);
        RequestBody requestBody = request.body();
        final boolean hasRequestBody = requestBody != null;
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        try {
            appendLine(sb, "┏━━━━━[REQUEST_BEGINE]");
            appendLine(sb, "┃["+request.method()+"]" + request.url() + " " + protocol);
            if (logHeaders) {
                if (hasRequestBody) {
                    if (requestBody.contentType() != null) {
                        appendLine(sb, "┃Content-Type: " + requestBody.contentType());
                    }
                    if (requestBody.contentLength() != -1) {
                        appendLine(sb, "┃Content-Length: " + requestBody.contentLength());
                    }
                }
                Headers headers = request.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    String name = headers.name(i);
                    // These two headers are skipped because they were already printed from the
                    // body above, so they would otherwise appear twice.
                    if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                        appendLine(sb, "┃"+name + ": " + headers.value(i));
                    }
                }

                appendLine(sb, "┃");

                if (logBody && hasRequestBody) {
                    if (isReadableBody(requestBody.contentType())) {
                        try {
                            Request newRequest = request.newBuilder().build();
                            RequestBody body = newRequest.body();
                            if (body != null) {
                                Buffer buffer = new Buffer();
                                // The body is serialized into a scratch buffer so its text can be
                                // read with the body's own charset. A failure here is printed and
                                // leaves the body line out.
                                body.writeTo(buffer);
                                appendLine(sb, "┃body:"+buffer.readString(parseCharset(body.contentType())));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        appendLine(sb, "┃body: maybe [binary body], omitted!");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the block even after an exception, so the frame stays balanced.
            appendLine(sb, "┗━━━━━[REQUEST_END]");
        }
    }
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // One read of the volatile field, so the NONE check uses a single value.
        Level level = this.level;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        // One buffer is shared by both halves, so a call's request and response reach the file as
        // one write.
        StringBuffer sb = new StringBuffer();
        logRequest(request, chain.connection(), sb);
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // The buffer holds the request block plus this line. No response block follows,
            // because the exception is rethrown.
            appendLine(sb, "<-- HTTP FAILED: " + e);
            writeLog(sb.toString());
            throw e;
        }
        // Covers only proceed, not the time spent logging the request.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        return logResponse(response, tookMs, sb);
    }
}
