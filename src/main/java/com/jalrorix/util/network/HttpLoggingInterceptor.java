/*
 * Writes OkHttp request and response details to net_log.txt inside the directory given by
 * setLogFile, with the amount of detail chosen by the Level. intercept logs the request, times the
 * call and logs the response, or writes a failure line and rethrows the call's exception. The two
 * logging methods are synchronized on the interceptor, so each request or response block is
 * written as a unit between its begin and end lines. The writer is opened lazily in append mode on
 * the first line, then kept open and flushed after every line.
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

/**
 * An OkHttp interceptor which logs request and response information to a log file.
 */
public class HttpLoggingInterceptor implements Interceptor {

    private static final Charset UTF_8_CHARSET = Charset.forName("UTF-8");

    public enum Level {
        NONE,   //不打印log
        BASIC,  //只打印 请求首行 和 响应首行
        HEADERS,//打印请求和响应的所有 Header
        BODY   //所有数据全部打印
    }

    /**
     * Read without locking on every call. Until setLevel runs it is null, which is not NONE, so
     * calls are logged with first lines only, as with BASIC.
     */
    private volatile Level level;
    /**
     * Created by the first writeLog call and reused afterwards, so setting a new log file after
     * that does not reopen it.
     */
    FileWriter writer;
    private File logFile;

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogFile(File logFile) {
        this.logFile = logFile;
    }

    private static boolean isTextBody(MediaType contentType) {
        if (contentType == null) {
            return false;
        }
        if (contentType.type() != null && contentType.type().equals("text")) {
            return true;
        }
        String subtype = contentType.subtype();
        if (subtype != null) {
            String lowerCaseName = subtype.toLowerCase();
            if (lowerCaseName.contains("x-www-form-urlencoded") ||
                    lowerCaseName.contains("json") ||
                    lowerCaseName.contains("xml") ||
                    lowerCaseName.contains("html")) {
                return true;
            }
        }
        return false;
    }


    private static Charset getCharset(MediaType mediaType) {
        // Uses the charset parameter of the media type, falling back to UTF-8 when there is no
        // type or no such parameter.
        Charset charset = mediaType != null ? mediaType.charset(UTF_8_CHARSET) : UTF_8_CHARSET;
        if (charset == null) {
            charset = UTF_8_CHARSET;
        }
        return charset;
    }


    /**
     * Returns the original response unless a text body was read, in which case it returns a
     * rebuilt response carrying the same bytes. Any exception while logging is written to the log
     * and the original response is returned; the finally block writes the end line on every path,
     * including the early return.
     */
    private synchronized Response logResponse(Response response, long tookMs) {
        try {
            // The copy shares the same body, so the body is peeked below rather than consumed.
            Response newResponse = response.newBuilder().build();
            ResponseBody responseBody = newResponse.body();
            boolean logBody = level == Level.BODY;
            boolean logHeaders = level == Level.BODY || level == Level.HEADERS;
            writeLog("\u250F\u2501\u2501\u2501\u2501\u2501[RESPONSE_BEGIN]");
            writeLog("\u2503[" + newResponse.code() + "][" + newResponse.message() + "]" +
                    newResponse.request().url() + " (" + tookMs + "ms\uff09");

            if (logHeaders) {
                Headers headers = newResponse.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    writeLog("\u2503" + headers.name(i) + ": " + headers.value(i));
                }
                writeLog("\u2503");
                // Body lines need the BODY level and a response that can carry a body under HTTP
                // rules, so, for example, the response to a HEAD request prints no body.
                if (logBody && HttpHeaders.hasBody(newResponse)) {
                    if (responseBody == null) {
                        return response;
                    }
                    if (isTextBody(responseBody.contentType())) {
                        // Buffers the whole body in memory. The response is rebuilt from
                        // these bytes.
                        byte[] resp = newResponse.peekBody(Long.MAX_VALUE).bytes();
                        MediaType contentType = responseBody.contentType();
                        String body = new String(resp, getCharset(contentType));
                        //写入日志文件
                        int chunkCount = body.length() / 1000;     // 需要显示的次数
                        for (int i = 0; i <= chunkCount; i++) {
                            int max = 1000 * (i + 1);
                            if (1000 * i >= body.length()) {
                                break;
                            }
                            String substring = body.substring(1000 * i, Math.min(body.length(), max));
                            writeLog((i == 0 ? "\u2503body:" : "") + substring);
                        }
                        //将body返回
                        ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), resp);
                        return response.newBuilder().body(newResponseBody).build();
                    } else {
                        writeLog("\u2503body: maybe [binary body], omitted!");
                    }
                }
            }
        } catch (Exception e) {
            writeLog("\u2503<-- body read failed: " + e);
        } finally {
            writeLog("\u2517\u2501\u2501\u2501\u2501\u2501[RESPONSE_END]");
        }
        return response;
    }

    /**
     * Log I/O failures are printed and swallowed, so logging never fails the network call.
     */
    private void writeLog(String message) {
        try {
            if (writer == null) {
                writer = new FileWriter(logFile + "/net_log.txt", true);
            }

            writer.write(message + "\n");
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印出请求内容, 如果是文件流等可以不用打印.
     */
    private synchronized void logRequest(Request request, Connection connection) throws IOException {
        boolean logBody = level == Level.BODY;
        boolean logHeaders = level == Level.BODY || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        // Application interceptors get no connection, so in that case the protocol shown defaults
        // to HTTP/1.1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        try {
            writeLog("\u250F\u2501\u2501\u2501\u2501\u2501[REQUEST_BEGINE]");
            String requestStartMessage = "\u2503[" + request.method() + "]" + request.url() + " " + protocol;

            writeLog(requestStartMessage);

            if (logHeaders) {
                if (hasRequestBody) {
                    // Request body headers are only present when installed as a network interceptor. Force
                    // them to be included (when available) so there values are known.
                    if (requestBody.contentType() != null) {
                        writeLog("\u2503Content-Type: " + requestBody.contentType());
                    }
                    // A length of -1 means unknown, so no line is written for it.
                    if (requestBody.contentLength() != -1) {
                        writeLog("\u2503Content-Length: " + requestBody.contentLength());
                    }
                }

                Headers headers = request.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    String name = headers.name(i);
                    // Skip headers from the request body as they are explicitly logged above.
                    if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                        writeLog("\u2503" + name + ": " + headers.value(i));
                    }
                }
                writeLog("\u2503");
                if (logBody) {
                    if (hasRequestBody) {
                        if (isTextBody(requestBody.contentType())) {
                            try {
                                Request copy = request.newBuilder().build();
                                RequestBody requestBodyCopy = copy.body();
                                if (requestBodyCopy != null) {
                                    // The body is written into an in-memory buffer and decoded
                                    // with its own charset, or with UTF-8 if it has none.
                                    Buffer meCache = new Buffer();
                                    requestBodyCopy.writeTo(meCache);
                                    writeLog("\u2503body:" + meCache.readString(getCharset(requestBodyCopy.contentType())));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            writeLog("\u2503body: maybe [binary body], omitted!");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeLog("\u2517\u2501\u2501\u2501\u2501\u2501[REQUEST_END]");
        }

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With NONE the call passes through with no file access at all.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        logRequest(request, chain.connection());

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            //处理请求失败错误信息并写入日志
            writeLog("<-- HTTP FAILED: " + e);
            throw e;
        }
        // The duration covers only the proceed call, not the request logging before it or the
        // response logging after it.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        return logResponse(response, tookMs);
    }

}
