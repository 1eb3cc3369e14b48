/*
 * Byte writer for DNS wire format that adds big-endian integers, length-prefixed UTF-8 labels and
 * domain names that may use compression pointers. writeDomainName splits a dotted name into
 * labels. With compression on, it records the offset of each remaining suffix in nameOffsets and
 * replaces a suffix seen before with a two-byte pointer. offsetBase is added to each recorded
 * offset, so offsets count from offsetBase rather than from the start of this buffer.
 */
package com.hp.mobile.scan.sdk.impl.mdns.packets;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class DNSMessageOutputStream extends ByteArrayOutputStream
{

    private final int offsetBase;
    /**
     * Maps a name suffix to the offset where it was first written; the map is created on first
     * use.
     */
    private Map<String, Integer> nameOffsets;

    public DNSMessageOutputStream(final int initialSize)
    {
        this(initialSize, 0);
    }

    private void writeUtf8(final String src, final int srcOffset, final int srcLength)
    {
        // Determine the size of the string
        int length = 0;
        for (int i = 0; i < srcLength; i++)
        {
            final char c = src.charAt(srcOffset + i);

            // Char 0 and chars up to 0x7ff take two bytes, and higher chars take three. Chars are
            // handled one at a time, so a surrogate pair becomes two three-byte sequences.
            // Example: 0xe9 counts 2 and is written as 0xc3 0xa9.
            if (c >= 0x0001 && c <= 0x007f)
            {
                length += 1;
            }
            else if (c > 0x07ff)
            {
                length += 3;
            }
            else
            {
                length += 2;
            }
        }

        // Write the length
        writeByte(length);

        // Write the string
        for (int i = 0; i < srcLength; i++)
        {
            final char c = src.charAt(srcOffset + i);

            if (c >= 0x0001 && c <= 0x007f)
            {
                writeByte(c);
            }
            else if (c > 0x07ff)
            {
                writeByte(0xe0 | ((c >> 12) & 0x0f));
                writeByte(0x80 | ((c >> 6) & 0x3f));
                writeByte(0x80 | ((c >> 0) & 0x3f));
            }
            else
            {
                writeByte(0xc0 | ((c >> 6) & 0x1f));
                writeByte(0x80 | ((c >> 0) & 0x3f));
            }
        }
    }

    Map<String, Integer> getNameOffsets()
    {
        if (nameOffsets == null)
        {
            nameOffsets = new HashMap<>();
        }
        return nameOffsets;
    }

    public void writeInt(int value)
    {
        // The high 16 bits go first; writeByte masks each byte, so the shifted int needs no extra
        // masking.
        writeShort(value >> 16);
        writeShort(value);
    }

    public void writeDomainName(String name, final boolean isCompressed)
    {
        while (true)
        {
            int end = name.indexOf('.');
            if (end < 0)
            {
                end = name.length();
            }
            if (end <= 0)
            {
                writeByte(0);
                return;
            }
            final String component = name.substring(0, end);
            if (isCompressed)
            {
                // The key is the whole remaining suffix, not just this label, so a pointer
                // replaces everything from here to the end.
                final Integer position = getNameOffsets().get(name);

                if (position != null)
                {
                    // Pointer to a name already written in this message
                    writeByte(0xc0 | (position >> 8));
                    // Example: offset 12 is written as 0xc0 0x0c.
                    writeByte(0xff & position.intValue());
                    return;
                }
                // The offset is recorded before the label is written, so it points at this label's
                // length byte.
                getNameOffsets().put(name, offsetBase + size());
                writeUtf8(component, 0, component.length());
            }
            else
            {
                writeUtf8(component, 0, component.length());
            }

            // Drops the label just written and its separating dot, so the next loop pass sees the
            // rest of the name.
            name = name.substring(end);
            if (name.startsWith("."))
            {
                name = name.substring(1);
            }
        }
    }

    public void writeShort(int value)
    {
        // High byte first; writeByte keeps only the low 8 bits of each part.
        writeByte(value >> 8);
        writeByte(value);
    }

    public DNSMessageOutputStream(final int initialSize, final int offsetBase)
    {
        super(initialSize);
        this.offsetBase = offsetBase;
    }

    public void writeByte(final int value)
    {
        // Only the low 8 bits are written, so callers can pass shifted ints and negative bytes.
        write(0xff & value);
    }

    public void writeBytes(final byte[] data)
    {
        if (data != null)
        {
            writeBytes(data, 0, data.length);
        }
    }

    public void writeBytes(final byte[] data, final int offset, final int length)
    {
        for (int i = 0; i < length; i++)
        {
            writeByte(data[offset + i]);
        }
    }

    public void writeName(final String name)
    {
        // Always compresses, using the offsets recorded earlier in this stream.
        writeDomainName(name, true);
    }

}
