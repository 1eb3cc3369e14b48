/*
 * A Writer that encodes characters into a byte buffer and drains that buffer into an OutputStream
 * or a WritableByteChannel. Each write takes the lock, checks that the stream is open and encodes
 * into bb, emptying bb through writeBytes whenever the encoder reports overflow. A single char the
 * encoder cannot yet encode, such as a high surrogate, is held in pendingChar and combined with
 * the next input, or encoded at close. Closing marks end of input, flushes the encoder, writes the
 * remaining bytes and closes the sink.
 */
package sun.nio.cs;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.IllegalCharsetNameException;

public class MyStreamEncoder extends Writer {

    /**
     * volatile so getEncoding, which reads it without the lock, sees a close made on another
     * thread.
     */
    private volatile boolean open = true;

    /**
     * True when the last encode left exactly one char unconsumed. pendingChar then holds that char
     * until more input arrives or the stream closes.
     */
    private boolean hasPendingChar = false;
    private char pendingChar;
    private void ensureOpen() throws IOException {
        if (!isOpen())
            throw new IOException("Stream closed");
    }

    private static final int DEFAULT_BYTE_BUFFER_SIZE = 8192;

    private final OutputStream out;
    /**
     * Null for stream-backed instances. writeBytes writes to it instead of out when it is set.
     */
    private WritableByteChannel ch;

    private Charset cs;
    private CharsetEncoder encoder;
    private ByteBuffer bb;

    /**
     * Malformed or unmappable input is replaced with the encoder's replacement instead of
     * throwing.
     */
    private MyStreamEncoder(OutputStream out, Object lock, Charset cs) {
        this(out, lock,
                cs.newEncoder()
                        .onMalformedInput(CodingErrorAction.REPLACE)
                        .onUnmappableCharacter(CodingErrorAction.REPLACE));
    }

    /**
     * Places the pending char and at most one char taken from cb into a two-char buffer and
     * encodes them together. At close, isFlushing is true to signal end of input even when nothing
     * is pending.
     */
    private void encodeLeftover(CharBuffer cb, boolean isFlushing)
            throws IOException {
        // There is nothing to do unless a char is pending or the stream is closing.
        if (!hasPendingChar && !isFlushing) {
            return;
        }
        CharBuffer lcb = leftoverChars;
        if (lcb == null) {
            leftoverChars = lcb = CharBuffer.allocate(2);
        } else {
            lcb.clear();
        }
        if (hasPendingChar) {
            lcb.put(pendingChar);
        }
        if ((cb != null) && (cb.hasRemaining())) {
            lcb.put(cb.get());
        }
        lcb.flip();

        while (lcb.hasRemaining() || isFlushing) {
            CoderResult cr = encoder.encode(lcb, bb, isFlushing);
            if (cr.isUnderflow()) {
                // An underflow with chars still left means the encoder needs more input. The first
                // remaining char becomes pending again, and if cb has more chars the method
                // recurses to pair it with the next one.
                if (lcb.hasRemaining()) {
                    pendingChar = lcb.get();
                    if (cb != null && cb.hasRemaining()) {
                        encodeLeftover(cb,isFlushing);
                    }
                    return;
                }
                break;
            }
            // Overflow means bb is full, so it is drained and the same input is retried.
            if (cr.isOverflow()) {
                writeBytes();
                continue;
            }
            // Any other result is a coding error and is thrown as its exception.
            cr.throwException();
        }
        // Reached once the combined chars are consumed or flushing is done, so nothing remains
        // pending.
        hasPendingChar = false;
    }

    public static MyStreamEncoder forStreamWithCharsetName(OutputStream out,
                                                           Object lock,
                                                           String charsetName)
            throws UnsupportedEncodingException
    {
        // A null name falls back to the platform default charset.
        String csn = charsetName;
        if (csn == null)
            csn = Charset.defaultCharset().name();
        try {
            if (Charset.isSupported(csn))
                return new MyStreamEncoder(out, lock, Charset.forName(csn));
        } catch (IllegalCharsetNameException x) { }
        throw new UnsupportedEncodingException (csn);

    }

    /**
     * Flips bb to read mode, sends its bytes, then clears it for further encoder output. A channel
     * may take fewer bytes per write, hence the loop, while the stream path writes straight from
     * the backing array.
     */
    private void writeBytes() throws IOException {
        bb.flip();
        int lim = bb.limit();
        int pos = bb.position();

        // After the flip, 100 encoded bytes give position 0 and limit 100, so rem is 100.
        int rem = (pos <= lim ? lim - pos : 0);
        if (rem > 0) {
            if (ch != null) {
                while (bb.hasRemaining())
                    ch.write(bb);
            } else
                out.write(bb.array(), bb.arrayOffset() + pos, rem);
            }
        bb.clear();

    }

    private CharBuffer leftoverChars = null;

    /**
     * Writes buffered bytes without flushing the underlying stream, unlike flush, and throws if
     * the stream is closed.
     */
    public void flushIfOpen() throws IOException {
        synchronized (lock) {
            if (isOpen()) {
                flushBytesIfNeeded();
            } else {
                throw new IOException("Stream closed");
            }
        }
    }

    private boolean isOpen() {
        return open;
    }

    /**
     * A second close returns quietly. open is cleared only after implClose returns, so if
     * implClose throws the stream still counts as open.
     */
    public void close() throws IOException {
        synchronized (lock) {
            if (!open)
                return;
            implClose();
            open = false;
        }
    }

    public void flush() throws IOException {
        synchronized (lock) {
            ensureOpen();
            implFlush();
        }
    }

    void implClose() throws IOException {
        // Encodes any pending char with end of input before the encoder's final flush.
        encodeLeftover(null, true);
        try {
            for (;;) {
                CoderResult cr = encoder.flush(bb);
                if (cr.isUnderflow()) {
                    break;
                }
                if (cr.isOverflow()) {
                    writeBytes();
                    continue;
                }
                cr.throwException();
            }
            // The encoder flush can leave bytes in bb without overflowing, so those bytes are
            // written before the sink is closed.
            if (bb.position() > 0)
                writeBytes();
            if (ch != null)
                ch.close();
            else
                out.close();
        } catch (IOException x) {
            // The encoder is reset before the failure is rethrown.
            encoder.reset();
            throw x;
        }
    }

    void implFlush() throws IOException {
        flushBytesIfNeeded();
        // Only out is flushed, so a channel instance gets its buffered bytes written but no
        // further flush call.
        if (out != null)
            out.flush();
    }

    void flushBytesIfNeeded() throws IOException {
        if (bb.position() > 0)
            writeBytes();
    }

    void encodeChars(char[] cbuf, int off, int len)  throws IOException{
        CharBuffer cb = CharBuffer.wrap(cbuf, off, len);
        // The pending char is encoded first so that it precedes cb's chars in the output.
        if (hasPendingChar)
            encodeLeftover(cb, false);
        while (cb.hasRemaining()) {
            CoderResult cr = encoder.encode(cb, bb, false);
            if (cr.isUnderflow()) {
                // Exactly one char left on underflow means the encoder wants more input. It is
                // kept as pending, since endOfInput is false here.
                if (cb.remaining() == 1) {
                    hasPendingChar = true;
                    pendingChar = cb.get();
                }
                break;
            }
            if (cr.isOverflow()) {
                writeBytes();
                continue;
            }
            cr.throwException();
        }
    }

    private MyStreamEncoder(OutputStream out, Object lock, CharsetEncoder enc){
        super(lock);
        this.out = out;
        this.ch = null;
        this.cs = enc.charset();
        this.encoder = enc;
        // ch was just set to null, so stream instances always get the default 8192-byte buffer.
        if (ch == null)
            bb = ByteBuffer.allocate(DEFAULT_BYTE_BUFFER_SIZE);

    }

    public void write(char cbuf[], int off, int len) throws IOException{
        synchronized (lock){
            ensureOpen();
            // off + len < 0 catches int overflow. For example, off 1 with len Integer.MAX_VALUE
            // wraps negative and is rejected.
            if ((off < 0) || (off > cbuf.length) || (len < 0) ||
                    ((off + len) > cbuf.length) || ((off + len) < 0)) {
                throw new IndexOutOfBoundsException();
            } else if (len == 0) {
                return;
            }
            encodeChars(cbuf, off, len);
        }
    }

    public void write(String str, int off, int len) throws IOException{

        // A negative len is rejected here because new char[len] would otherwise throw
        // NegativeArraySizeException. The lock and the remaining checks happen in the array
        // overload.
        if (len < 0)
            throw new IndexOutOfBoundsException();
        char cbuf[] = new char[len];
        str.getChars(off, off + len, cbuf, 0);
        write(cbuf, 0, len);
    }

    /**
     * Calls the implicit Writer constructor, so this instance locks on itself. A negative mbc
     * selects the 8192-byte default buffer.
     */
    private MyStreamEncoder(WritableByteChannel ch, CharsetEncoder enc, int mbc){
            out = null;
            this.ch = ch;
            this.cs = enc.charset();
            this.encoder = enc;
            this.bb = ByteBuffer.allocate(mbc < 0
                    ? DEFAULT_BYTE_BUFFER_SIZE
                    : mbc);
    }
    public void write(int c) throws IOException{

        char cbuf[] = new char[1];
        // The cast keeps only the low 16 bits of c.
        cbuf[0] = (char) c;
        write(cbuf,0,1);
    }

    public static MyStreamEncoder forChannel(WritableByteChannel ch, CharsetEncoder dec, int mbc){
        return new MyStreamEncoder(ch,dec,mbc);
    }
    public static MyStreamEncoder forStream(OutputStream out,
                                            Object lock,
                                            Charset cs){
        return new MyStreamEncoder(out,lock,cs);
    }
    public static MyStreamEncoder forEncoder(OutputStream out,
                                            Object lock,
                                            CharsetEncoder enc){
      return new   MyStreamEncoder(out,lock,enc);
    }
    String getCharsetName() {
        // Uses the historical name when the charset provides one, and the canonical name
        // otherwise.
        if (cs instanceof HistoricallyNamedCharset)
            return ((HistoricallyNamedCharset)cs).historicalName();
        return cs.name();
    }


    /**
     * Returns null once the stream is closed.
     */
    public String getEncoding() {
        if (isOpen())
            return getCharsetName();
        else
            return null;
    }
}
