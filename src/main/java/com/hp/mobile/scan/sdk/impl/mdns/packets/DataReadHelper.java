/*
 * Decodes UTF-8 text from byte streams for DNS names and strings. decodeUtf8 reads length bytes of
 * one-, two- and three-byte sequences and appends one char per sequence to target. It returns
 * false when there is no stream or when a multi-byte sequence would run past length. Chars decoded
 * before such a failure stay in target.
 */
package com.hp.mobile.scan.sdk.impl.mdns.packets;

import java.io.ByteArrayInputStream;

public final class DataReadHelper
{

    public static boolean decodeUtf8Bytes(final byte[] source, final int sourceOffset, final int length,
        final StringBuilder target)
    {
        // The stream covers only the given slice of source.
        final ByteArrayInputStream stream = new ByteArrayInputStream(source, sourceOffset, length);
        return decodeUtf8(stream, length, target);
    }

    public static boolean decodeUtf8(final ByteArrayInputStream stream, final int length, final StringBuilder target)
    {
        if (stream == null)
        {
            return false;
        }

        // i counts bytes, not chars; each branch adds the extra bytes it consumes.
        for (int i = 0; i < length; i++)
        {
            int c = stream.read();

            switch (c >> 4)
            {
                default:
                    i += 1;
                    if (i >= length)
                    {
                        return false;
                    }
                    c = ((c & 0x3f) << 4) | (stream.read() & 0x0f);
                    break;

                // Lead bytes 0xC0 to 0xDF start a two-byte sequence, with five bits from the lead
                // and six from the next byte. Example: 0xC3 0xA9 gives (0x03 << 6) | 0x29 = 0xE9.
                case 0x0c:
                case 0x0d:
                    i += 1;
                    if (i >= length)
                    {
                        return false;
                    }
                    c = ((c & 0x1f) << 6) | (stream.read() & 0x3f);
                    break;

                // Lead bytes 0xE0 to 0xEF start a three-byte sequence, with four bits from the
                // lead and six from each of the two followers. The check runs after adding 2, so
                // the last follower must still be within length.
                case 0x0e:
                    i += 2;
                    if (i >= length)
                    {
                        return false;
                    }
                    c = ((c & 0x0f) << 12) | ((stream.read() & 0x3f) << 6) | (stream.read() & 0x3f);
                    break;

                // Bytes below 0x80 are ASCII and are used unchanged.
                case 0x00:
                case 0x01:
                case 0x02:
                case 0x03:
                case 0x04:
                case 0x05:
                case 0x06:
                case 0x07:
                    break;
            }

            // Each sequence yields one char, so decoded values stay within 0xFFFF.
            target.append((char) c);
        }

        return true;
    }

}
