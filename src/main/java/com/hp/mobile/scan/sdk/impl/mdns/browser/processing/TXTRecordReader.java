/*
 * Reads TXT record data as length-prefixed strings, splitting each into a name and a value decoded
 * as UTF-8. Each readEntry call consumes one entry and advances position. A zero length, an entry
 * running past the data, or a failed name decode moves position to the end, so that call and every
 * later one return false.
 */
package com.hp.mobile.scan.sdk.impl.mdns.browser.processing;

import com.hp.mobile.scan.sdk.impl.mdns.packets.DataReadHelper;

public final class TXTRecordReader {
    private final int dataLength;
    private final byte[] data;
    private int position = 0;

    // Data Format: <len><name>=<value><len><name>=<value><len><name>=<value>
    public TXTRecordReader(byte[] txtData) {
        this.data = txtData;
        // Null data gives length 0, so the first readEntry returns false.
        this.dataLength = (null != txtData ? txtData.length : 0);
    }

    public final boolean readEntry(StringBuilder name, StringBuilder value) {
        if ((null == name) || (null == value)) {
            return false;
        }
        if (position >= dataLength) {
            return false;
        }

        name.setLength(0);
        value.setLength(0);

        // Masking makes the length byte unsigned (0 to 255).
        int strLen = data[position++] & 0xFF;
        if (strLen == 0) {
            position = dataLength;
            return false;
        }

        // Ensures valid data
        int newPosition = (position + strLen);
        if (newPosition > dataLength) {
            position = dataLength;
            return false;
        }

        // Locate the delimiter "=" on the string
        int delimiterIndex = 0;
        // With no '=', delimiterIndex ends at strLen and the whole string becomes the name.
        while (delimiterIndex < strLen) {
            if (data[position + delimiterIndex] == '=') {
                break;
            }
            delimiterIndex++;
        }

        if (!readString(position, delimiterIndex, name)) {
            position = dataLength; // Stop reading from the TXT record to avoid problems
            return false;
        }

        // Skip delimiter "="
        delimiterIndex++;

        // For "a=bcd" (strLen 5), the name is "a", delimiterIndex becomes 2, and the value is 3
        // bytes, "bcd".
        readString(position + delimiterIndex, strLen - delimiterIndex, value);

        position += strLen;
        return true;
    }

    private boolean readString(int offset, int length, StringBuilder output) {
        return DataReadHelper.decodeUtf8Bytes(data, offset, length, output);
    }
}
