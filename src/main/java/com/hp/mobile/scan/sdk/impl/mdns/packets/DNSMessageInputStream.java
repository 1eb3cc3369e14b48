/*
 * Byte reader for DNS wire format that adds big-endian integers, character strings and domain
 * names with compression pointers. readName decodes labels from the current position and stores,
 * for each label offset, the full name suffix that starts there in nameCache. A later compression
 * pointer looks up that offset, and readNameAt re-reads from an earlier offset when nothing is
 * cached. The cache belongs to one instance, so it only resolves pointers into names this same
 * stream has read.
 */
package com.hp.mobile.scan.sdk.impl.mdns.packets;

import android.util.SparseArray;

import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSLabel;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

public class DNSMessageInputStream extends ByteArrayInputStream
{

    /**
     * Maps a byte offset in the message to the dotted name suffix that starts there, which
     * includes its trailing dot.
     */
    private final SparseArray<String> nameCache;

    public DNSMessageInputStream(final byte[] buf)
    {
        this(buf, 0, buf.length);
    }

    private String readNameAt(int offset)
    {
        String result = nameCache.get(offset);

        // Only offsets before the current position are re-read. pos is saved and restored so the
        // caller's reading continues where it left off.
        if (result == null && offset < this.pos)
        {
            final int position = this.pos;
            this.pos = offset;
            result = readName();
            this.pos = position;
        }
        // An offset that yields no name is cached as empty, so a later lookup there returns the
        // empty string without re-reading.
        if (result == null)
        {
            nameCache.put(offset, "");
        }
        return result;
    }

    public byte[] readBytes(final int size)
    {
        final byte[] result = new byte[size];
        read(result, 0, size);
        return result;
    }

    public String readName()
    {
        String suffix;

        // The offset where this name starts; compression pointers inside it must point below this.
        final int start = pos;
        boolean done = false;
        // Maps each label's offset to the text from that label to the end of the name, extended as
        // later labels arrive.
        Map<Integer, StringBuilder> suffixes = new HashMap<>();
        StringBuilder nameBuffer = new StringBuilder();

        while (!done)
        {
            // A zero length byte ends the name, and so does the -1 that read returns at the end of
            // the data.
            final int length = read();
            if (length > 0)
            {
                final MDNSLabel label = MDNSLabel.labelForByteIndex(length);
                switch (label)
                {
                    case Standard:
                        // The length byte was just read, so pos - 1 is where this label starts,
                        // which is the offset a pointer would reference.
                        final int offset = pos - 1;

                        final StringBuilder buffer = readUtf8Chars(length, new StringBuilder());
                        buffer.append('.');

                        nameBuffer.append(buffer);

                        for (final StringBuilder item : suffixes.values())
                        {
                            item.append(buffer);
                        }

                        // Example: labels a at offset 12 and b at offset 14 leave suffixes 12 as
                        // a.b. and 14 as b., and nameBuffer as a.b.
                        suffixes.put(offset, buffer);
                        break;

                    case Compressed:
                        // The value bits of the pointer byte form the high part of the target
                        // offset, and the following byte forms the low part.
                        final int value = (MDNSLabel.labelValueForIndex(length) << 8) | read();

                        // A compression pointer may only refer to a name that starts before this one
                        suffix = (value >= 0 && value < start) ? readNameAt(value) : null;
                        // An empty or unresolved suffix adds nothing; either way, a pointer ends
                        // the name.
                        if (suffix != null && suffix.length() > 0)
                        {
                            nameBuffer.append(suffix);
                            for (final StringBuilder item : suffixes.values())
                            {
                                item.append(suffix);
                            }
                        }
                        done = true;
                        break;
                }
            }
            else
            {
                done = true;
            }
        }
        // Every label offset is cached with its full suffix, so later pointers resolve without
        // parsing again.
        for (Map.Entry<Integer, StringBuilder> entry : suffixes.entrySet())
        {
            final StringBuilder content = entry.getValue();
            nameCache.put(entry.getKey(), content.toString());
        }
        // Names keep a trailing dot, for example a.b. for labels a and b.
        return nameBuffer.toString();
    }

    public String readCharString()
    {
        final StringBuilder buffer = new StringBuilder();

        // One length byte, then that many bytes decoded as UTF-8.
        final int length = read();

        readUtf8Chars(length, buffer);

        return buffer.toString();
    }

    public DNSMessageInputStream(final byte[] buf, int length)
    {
        this(buf, 0, length);
    }

    public DNSMessageInputStream(final byte[] buf, int offset, int length)
    {
        super(buf, offset, length);
        nameCache = new SparseArray<>();
    }

    private StringBuilder readUtf8Chars(final int length, final StringBuilder buffer)
    {
        DataReadHelper.decodeUtf8(this, length, buffer);
        return buffer;
    }

    public int readUnsignedByte()
    {
        return read();
    }

    public int readUnsignedShort()
    {
        // Big-endian order: the first byte is the high byte.
        return read() << 8 | read();
    }

    public int readInt()
    {
        // Two big-endian shorts combined; a value with its top bit set comes out negative as an
        // int.
        return readUnsignedShort() << 16 | readUnsignedShort();
    }

}
