/*
 * Wraps another request body and slows its upload by sleeping after each chunk it writes. Type and
 * length come straight from the wrapped body. writeTo puts a throttling sink between the wrapped
 * body and the real sink. It shares its timing rule, pause, with SpeedLimitResponseBody, so both
 * directions slow down in the same way.
 */
package com.jalrorix.util.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** Sends the wrapped body no faster than kbPerSecond, to simulate a slow network. */
public class SpeedLimitRequestBody extends RequestBody {
    /**
     * Must be above zero, because pause divides by kbPerSecond * 1024.
     */
    private final long kbPerSecond;
    private final RequestBody body;

    public SpeedLimitRequestBody(long kbPerSecond, RequestBody body) {
        this.kbPerSecond = kbPerSecond;
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Okio.buffer collects the wrapped body's small writes into chunks. So each pause covers
        // one chunk handed to the ForwardingSink, not each byte.
        BufferedSink limited = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The chunk is passed on before the sleep, so the receiver already has those bytes
                // while this thread waits.
                SpeedLimitResponseBody.pause(byteCount, kbPerSecond);
            }
        });
        body.writeTo(limited);
        // Pushes out any bytes still held in the buffer. Without it the tail of the body, and its
        // last pause, would never reach sink.
        limited.flush();
    }
}
