/*
 * Encodes bytes to standard Base64 text using '+', '/' and '=' padding, and decodes such text
 * back. decode first strips spaces, tabs, CR and LF in place and requires a multiple of four
 * characters. It then turns each group of four characters into three bytes through DECODE_TABLE,
 * with the last group handled separately for padding. encode walks the input three bytes at a time
 * through ENCODE_TABLE and pads a final partial group. Both tables are filled once in the static
 * block, and decode's checks signal rejection by returning null.
 */
package com.gallanor.hiotservice.messagechanger.secrypt;

public class Base64
{
    private static final boolean URL_SAFE = false;
    private static final char PAD_CHAR = '=';
    private static final int SIGN_BIT = -128;
    private static final int BYTES_PER_GROUP = 4;
    private static final int HEX_MASK_SHIFT = 16;
    private static final int BITS_PER_BYTE = 8;
    private static final int BITS_PER_GROUP = 24;
    private static final int BYTE_LIMIT = 64;
    private static final int ASCII_LIMIT = 128;
    /**
     * Indexed by character code below 128; holds the 6-bit value of each alphabet character and -1
     * for everything else, which isValidChar relies on.
     */
    private static final byte[] DECODE_TABLE;
    /**
     * Maps each 6-bit value 0–63 to its alphabet character.
     */
    private static final char[] ENCODE_TABLE;

    /**
     * 解码.
     */
    public static byte[] decode(String data) {
        byte[] bytes;
        if (data == null) {
            bytes = null;
        } else {
            char [] characters = data.toCharArray();
            // Non-whitespace characters are compacted to the front of the array, so only the first
            // len entries are read afterwards; the string itself is untouched.
            int len = removeWhitespace(characters);

            /// 如果不是"4"的倍数，无法解密.
            if (len % BYTES_PER_GROUP != 0) {
                return null;
            }

            // 分包数，每组4个字符.
            int numberGroup = len / BYTES_PER_GROUP;

            // After stripping, empty or all-whitespace input gives an empty array, not null.
            if (numberGroup == 0) {
                return new byte[0];
            }

            // Sized for full groups; when the text ends in padding a shorter copy is returned
            // instead.
            byte[] decodedData = new byte[(numberGroup * 3)];

            byte b3;
            byte b4;
            char char1;
            byte b1;
            byte b2;
            char char2;
            char char3;
            char char4;

            int decodedIndex = 0;
            int dataIndex = 0;
            int i;

            // Every group but the last is decoded here, because only the last may carry '='.
            for (i = 0; i < numberGroup - 1; i++) {
                char1 = characters[dataIndex++];
                char2 = characters[dataIndex++];
                char3 = characters[dataIndex++];
                char4 = characters[dataIndex++];
                if (!isValidChar(char1) || !isValidChar(char2)
                        || !isValidChar(char3) || !isValidChar(char4)) {
                    return null;
                }
                b1 = DECODE_TABLE[char1];
                b2 = DECODE_TABLE[char2];
                b3 = DECODE_TABLE[char3];
                b4 = DECODE_TABLE[char4];
                // Each character carries 6 bits. The first byte is all of b1 plus the top 2 bits
                // of b2, the second the low 4 of b2 and top 4 of b3, the third the low 2 of b3 and
                // all of b4. Table values are 0–63, so the right shifts never bring in sign bits.
                decodedData[decodedIndex++] = (byte)(b1 << 2 | b2 >> 4);
                decodedData[decodedIndex++] = (byte)((b2 & 15) << 4 | b3 >> 2 & 15);
                decodedData[decodedIndex++] = (byte)(b3 << 6 | b4);
            }
            // 最后一组可能带有等于号.
            char1 = characters[dataIndex++];
            char2 = characters[dataIndex++];
            if (isValidChar(char1) && isValidChar(char2))
            {
                b1 = DECODE_TABLE[char1];
                b2 = DECODE_TABLE[char2];
                char3 = characters[dataIndex++];
                char4 = characters[dataIndex++];
                if (isValidChar(char3) && isValidChar(char4))
                {
                    b3 = DECODE_TABLE[char3];
                    b4 = DECODE_TABLE[char4];
                    decodedData[decodedIndex++] = (byte)(b1 << 2 | b2 >> 4);
                    decodedData[decodedIndex++] = (byte)((b2 & 15) << 4 | b3 >> 2 & 15);
                    decodedData[decodedIndex++] = (byte)(b3 << 6 | b4);
                    return decodedData;
                }
                else if ((isPadChar(char3)) && (isPadChar(char4)))
                {
                    // With "xx==" only 8 bits are encoded, so the low 4 bits of the second
                    // character must be zero; anything else is rejected.
                    if ((b2 & 15) != 0)
                    {
                        return null;
                    }
                    // Example: 8 characters ending in "==" leave i = 1, so the result has 1 * 3 +
                    // 1 = 4 bytes. The first three are copied from the loop's output and the
                    // fourth is written at decodedIndex, which equals i * 3.
                    byte[] tmp = new byte[i * 3 + 1];
                    System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                    tmp[decodedIndex] = (byte)(b1 << 2 | b2 >> 4);
                    return tmp;
                }
                else
                {
                    if ((!isPadChar(char3)) && (isPadChar(char4)))
                    {
                        b3 = DECODE_TABLE[char3];
                        // With "xxx=" 16 bits are encoded, so the low 2 bits of the third
                        // character must be zero. A third character below 128 but outside the
                        // alphabet reads -1 here and fails this check.
                        if ((b3 & 3) != 0)
                        {
                            return null;
                        }
                        byte[] tmp = new byte[i * 3 + 2];
                        System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                        tmp[decodedIndex] = (byte)(b1 << 2 | b2 >> 4);
                        tmp[(decodedIndex + 1)] = (byte)((b2 & 15) << 4 | b3 >> 2 & 15);
                        return tmp;
                    }
                    return null;
                }
            }
            // Reached when either of the first two characters of the last group is not in the
            // alphabet, including '='.
            bytes = null;
        }

        return bytes;
    }

    /**
     * 编码.
     */
    public static String encode(byte[] data) {
        String bytes;

        if (data == null) {
            bytes = null;
        } else {
            // Length in bits. Example: 5 bytes give 40 bits and 40 % 24 = 16, so one full group is
            // encoded and the output has two groups, 8 characters ending in a single '='.
            int dataLength = data.length * BITS_PER_BYTE;

            if (dataLength == 0) {
                bytes = "";
            } else {
                int has = dataLength % BITS_PER_GROUP;
                // 24次包.
                int decodeInitDataLen = dataLength / BITS_PER_GROUP;
                // 分包数，每组4个.
                int numberGroup = has != 0 ? decodeInitDataLen +1 : decodeInitDataLen;
                char[] buffer = new char[numberGroup * BYTES_PER_GROUP];

                int outputIndex = 0;
                int index = 0;

                int unsignedB1;
                int b1;
                int unsignedB2;
                int b2;
                int unsignedB3;
                int b3;
                int i3;
                int i1;
                int i2;
                int i4;


                for (int i = 0; i < decodeInitDataLen; i++) {
                    b1 = data[(index++)];
                    b2 = data[(index++)];
                    b3 = data[(index++)];

                    i3 = (byte)(b2 & 0xF);
                    i1 = (byte)(b1 & 0x3);

                    // A negative byte shifts right with its sign bits. XOR with 0xC0 clears the
                    // two copied bits in the low byte, and the (byte) cast below drops the rest.
                    // Example: byte 0xFF gives -1 >> 2 = -1, XOR leaves low byte 0x3F, so the
                    // index is 63.
                    unsignedB1 = (b1 & 0x80) == 0 ? b1 >> 2 : b1 >> 2 ^ 0xC0;
                    unsignedB2 = (b2 & 0x80) == 0 ? b2 >> 4 : b2 >> 4 ^ 0xF0;
                    unsignedB3 = (b3 & 0x80) == 0 ? b3 >> 6 : b3 >> 6 ^ 0xFC;

                    i2 = (byte)unsignedB1;
                    i4 = (byte)(i1 << 4 | unsignedB2);
                    i1 = (byte)(i3 << 2 | unsignedB3);
                    i3 = (byte)(b3 & 0x3F);
                    
                    buffer[(outputIndex++)] = ENCODE_TABLE[i2];
                    buffer[(outputIndex++)] = ENCODE_TABLE[i4];
                    buffer[(outputIndex++)] = ENCODE_TABLE[i1];
                    buffer[(outputIndex++)] = ENCODE_TABLE[i3];
                }
                // One leftover byte (8 bits) yields two characters and two '='; two leftover bytes
                // (16 bits) yield three characters and one '='.
                if (has == BITS_PER_BYTE) {
                    b1 = data[index];
                    i1 = (byte)(b1 & 0x3);
                    unsignedB1 = (b1 & 0x80) == 0 ? b1 >> 2 : b1 >> 2 ^ 0xC0;

                    i2 = (byte)unsignedB1;
                    // The byte's last 2 bits fill the top of the second 6-bit index and its lower
                    // 4 bits stay zero, which is what decode checks for on "xx==".
                    i4 = (byte)(i1 << 4);
                    buffer[(outputIndex++)] = ENCODE_TABLE[i2];
                    buffer[(outputIndex++)] = ENCODE_TABLE[i4];
                    buffer[(outputIndex++)] = PAD_CHAR;
                    buffer[(outputIndex++)] = PAD_CHAR;
                } else if (has == 16) {
                    b1 = data[(index++)];
                    b2 = data[index];
                    i3 = (byte)(b2 & 0xF);
                    i1 = (byte)(b1 & 0x3);

                    unsignedB1 = (b1 & 0x80) == 0 ? b1 >> 2 : b1 >> 2 ^ 0xC0;
                    unsignedB2 = (b2 & 0x80) == 0 ? b2 >> 4 : b2 >> 4 ^ 0xF0;

                    i2 = (byte)unsignedB1;
                    i4 = (byte)(i1 << 4 | unsignedB2);
                    i1 = (byte)(i3 << 2);

                    buffer[(outputIndex++)] = ENCODE_TABLE[i2];
                    buffer[(outputIndex++)] = ENCODE_TABLE[i4];
                    buffer[(outputIndex++)] = ENCODE_TABLE[i1];
                    buffer[(outputIndex++)] = PAD_CHAR;
                }
                bytes = new String(buffer);
            }
        }
        return bytes;
    }

    /**
     * 去除空格.
     */
    private static int removeWhitespace(char[] data)
    {
        int i = 0;
        if (data == null) {
            return 0;
        }
        int ii = 0;

        // Copies each non-whitespace character down to write position i, keeping order; i ends as
        // the new logical length, and a null array counts as length 0.
        for (int iii = data.length; ii < iii; ii++) {
            if (!isWhitespace(data[ii])) {
                data[i++] = data[ii];
            }
        }
        return i;
    }

    static {
        DECODE_TABLE = new byte[ASCII_LIMIT];
        ENCODE_TABLE = new char[64];

        for (int i = 0; i < ASCII_LIMIT; i++) {
            // Every entry starts at -1, so any character not assigned below is invalid.
            DECODE_TABLE[i] = -1;
        }
        // Fills the standard Base64 alphabet by character code: upper-case letters map to 0–25,
        // lower-case to 26–51, digits to 52–61, and '+' and '/' (43 and 47) to 62 and 63.
        for (int i = 90; i >= 65;) {
            DECODE_TABLE[i] = ((byte)(i - 65));
            i--;
        }

        for (int i = 122; i >= 97;) {
            DECODE_TABLE[i] = ((byte)(i - 97 + 26));
            i--;
        }

        for (int i = 57; i >= 48;) {
            DECODE_TABLE[i] = ((byte)(i - 48 + 52));
            i--;
        }

        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;

        // ENCODE_TABLE is the inverse of the same alphabet.
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = ((char)(65 + i));
        }
        int i = 0;

        for (int ii = 26; ii <= 51; ii++) {
            ENCODE_TABLE[ii] = ((char)(97 + i));
            i++;
        }
        i = 0;
        for (int ii = 52; ii <= 61; ii++) {
            ENCODE_TABLE[ii] = ((char)(48 + i));
            i++;
        }
        ENCODE_TABLE[62] = 43;
        ENCODE_TABLE[63] = 47;
    }

    private static boolean isWhitespace(char ch) {
        return (ch == ' ') || (ch == '\r') || (ch == '\n') || (ch == '\t');
    }

    private static boolean isPadChar(char ch) {
        return ch == PAD_CHAR;
    }

    private static boolean isValidChar(char ch) {
        // The range check comes first, so characters of 128 and above never index the table.
        return (ch < ASCII_LIMIT) && (DECODE_TABLE[ch] != -1);
    }
}
