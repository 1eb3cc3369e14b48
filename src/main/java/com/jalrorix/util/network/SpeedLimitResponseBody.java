/*
 * Wraps a response body so that reading it is slowed to kbPerSecond. Each read is followed by a
 * sleep sized to the bytes just read. The static pause holds the timing rule, and
 * SpeedLimitRequestBody uses it for uploads. The throttled source is built on the first call to
 * source() and kept, so all readers share one stream.
 */
package com.jalrorix.util.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/** Hands out the wrapped body no faster than kbPerSecond, to simulate a slow network. */
public class SpeedLimitResponseBody extends ResponseBody {
    private final long kbPerSecond;
    private final ResponseBody body;
    private BufferedSource source;

    public SpeedLimitResponseBody(long kbPerSecond, ResponseBody body) {
        this.kbPerSecond = kbPerSecond;
        this.body = body;
    }

    /** Sleeps as long as byteCount bytes take at kbPerSecond. */
    static void pause(long byteCount, long kbPerSecond) {
        // A read of -1 (end of stream) or 0 bytes returns at once without sleeping.
        if (byteCount <= 0) return;
        try {
            // Integer milliseconds, rounded down. For example, 2048 bytes at 1 kb/s sleep
            // 2048*1000/1024 = 2000 ms, and 100 bytes at 1 kb/s sleep 97 ms. A kbPerSecond of 0
            // would divide by zero.
            Thread.sleep(byteCount * 1000 / (kbPerSecond * 1024));
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so the caller can still see it. The pause is cut
            // short, but the data has already been passed on.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached. Later calls return the same buffered source, so a second call
        // does not wrap body.source() again or lose bytes already buffered.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // Sleeps after the bytes are already in sink, so the caller gets each chunk
                    // late rather than split into pieces.
                    pause(read, kbPerSecond);
                    return read;
                }
            });
        }
        return source;
    }
}
