/*
 * Okio sink that sends byte-array and Source writes to the underlying sink in pieces of at most
 * 1024 bytes, emitting each piece as soon as it is buffered. It wraps the raw sink in a buffered
 * sink and shares that buffer: chunked writes fill it and then hand its whole contents straight to
 * the raw sink, while the other writes, flush and close delegate to the buffered sink. Bytes
 * written through those delegating methods wait in the shared buffer until a later chunked write,
 * emit, flush or close sends them on.
 */
package com.brirafen.lib_net.interceptor.weak;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Sink;
import okio.Source;
import okio.Timeout;

public final class ChunkedSink implements BufferedSink {
    /**
     * Buffered wrapper over sink; its buffer is the one every method here writes into.
     */
    private final BufferedSink bufferedSink;
    private final Sink sink;
    /**
     * Largest number of bytes moved per chunk by the three-argument byte-array write and by
     * writeAll.
     */
    private final long segmentSize;

    public ChunkedSink(Sink sink) {
        this.sink = sink;
        bufferedSink = Okio.buffer(sink);
        segmentSize = 1024;
    }

    /**
     * Writes the entire shared buffer, not only full segments, directly to the raw sink and skips
     * the wrapper's own emit, so bytes left by earlier delegated writes go out with it.
     */
    public final BufferedSink emitCompleteSegments() throws IOException {
        Buffer buffer = buffer();
        sink.write(buffer, buffer.size());
        return this;
    }

    // 按 segmentSize 将数组指定区间分段写入，每段写完立即输出到下游
    public final BufferedSink write(byte[] data, int offset, int byteCount) throws IOException {
        if (!isOpen()) {
            throw new IllegalStateException("closed");
        }
        // Chunk count is byteCount over 1024, rounded up: 2500 bytes give 3 chunks of 1024, 1024
        // and 452 bytes; 0 bytes give no chunks and nothing is emitted.
        long chunkCount = (long) Math.ceil(((double) byteCount) / ((double) segmentSize));
        for (long chunk = 0; chunk < chunkCount; chunk++) {
            // Each chunk starts at offset plus chunk times 1024 and takes the smaller of 1024 and
            // the bytes still left.
            buffer().write(data, offset + (int) (chunk * segmentSize), (int) Math.min(segmentSize, (long) (byteCount - ((int) (chunk * segmentSize)))));
            emitCompleteSegments();
        }
        return this;
    }

    public final long writeAll(Source source) throws IOException {
        if (source == null) {
            throw new IllegalArgumentException("source == null");
        }
        long total = 0;
        while (true) {
            // Reads at most 1024 bytes per pass into the shared buffer and emits them at once;
            // when the source reports -1 the total read is returned, 0 for an empty source.
            long read = source.read(buffer(), segmentSize);
            if (read == -1) {
                return total;
            }
            total += read;
            emitCompleteSegments();
        }
    }

    @NonNull
    public final BufferedSink write(@NonNull ByteString byteString, int offset, int byteCount) throws IOException {
        return null;
    }

    public final BufferedSink writeString(String string, Charset charset) throws IOException {
        return bufferedSink.writeString(string, charset);
    }

    public final BufferedSink writeUtf8(String string) throws IOException {
        return bufferedSink.writeUtf8(string);
    }

    public final BufferedSink writeString(String string, int beginIndex, int endIndex, Charset charset) throws IOException {
        return bufferedSink.writeString(string, beginIndex, endIndex, charset);
    }

    public final BufferedSink writeUtf8(String string, int beginIndex, int endIndex) throws IOException {
        return bufferedSink.writeUtf8(string, beginIndex, endIndex);
    }

    public final BufferedSink write(ByteString byteString) throws IOException {
        return bufferedSink.write(byteString);
    }

    /**
     * Unlike the three-argument form this overload is not chunked; the bytes go to the buffered
     * wrapper, which decides when to pass them on.
     */
    public final BufferedSink write(byte[] data) throws IOException {
        return bufferedSink.write(data);
    }

    public final BufferedSink write(Source source, long byteCount) throws IOException {
        return bufferedSink.write(source, byteCount);
    }

    public final int write(ByteBuffer byteBuffer) throws IOException {
        return bufferedSink.write(byteBuffer);
    }

    public final void write(Buffer buffer, long byteCount) throws IOException {
        bufferedSink.write(buffer, byteCount);
    }

    public final Buffer buffer() {
        return bufferedSink.buffer();
    }

    /**
     * Closing the buffered wrapper writes out any buffered bytes and then closes the raw sink, as
     * Okio buffered sinks do.
     */
    public final void close() throws IOException {
        bufferedSink.close();
    }

    public final BufferedSink emit() throws IOException {
        return bufferedSink.emit();
    }

    public final void flush() throws IOException {
        bufferedSink.flush();
    }

    public final boolean isOpen() {
        return bufferedSink.isOpen();
    }

    public final OutputStream outputStream() {
        return bufferedSink.outputStream();
    }

    public final Timeout timeout() {
        return bufferedSink.timeout();
    }

    public final BufferedSink writeByte(int b) throws IOException {
        return bufferedSink.writeByte(b);
    }

    public final BufferedSink writeDecimalLong(long value) throws IOException {
        return bufferedSink.writeDecimalLong(value);
    }

    public final BufferedSink writeHexadecimalUnsignedLong(long value) throws IOException {
        return bufferedSink.writeHexadecimalUnsignedLong(value);
    }

    public final BufferedSink writeInt(int value) throws IOException {
        return bufferedSink.writeInt(value);
    }

    public final BufferedSink writeIntLe(int value) throws IOException {
        return bufferedSink.writeIntLe(value);
    }

    public final BufferedSink writeLong(long value) throws IOException {
        return bufferedSink.writeLong(value);
    }

    public final BufferedSink writeLongLe(long value) throws IOException {
        return bufferedSink.writeLongLe(value);
    }

    public final BufferedSink writeShort(int value) throws IOException {
        return bufferedSink.writeShort(value);
    }

    public final BufferedSink writeShortLe(int value) throws IOException {
        return bufferedSink.writeShortLe(value);
    }

    public final BufferedSink writeUtf8CodePoint(int codePoint) throws IOException {
        return bufferedSink.writeUtf8CodePoint(codePoint);
    }

    @NonNull
    @Override
    public final Buffer getBuffer() {
        return null;
    }
}
