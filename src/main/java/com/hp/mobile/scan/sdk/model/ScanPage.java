/*
 * Describes one scanned page by URI, MIME type, index and a read-only map of page traits built
 * from a copy of the caller's map.
 */
package com.hp.mobile.scan.sdk.model;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes a single image scanned.
 */
public class ScanPage {
    public static final String KEY_CREATION_DATE = "CreationDate";
    public static final String KEY_BYTES_PER_ROW = "BytesPerRow";
    public static final String KEY_DIMENSIONS = "Dimensions";

    private Uri uri;
    private String mimeType;
    private int index;
    private Map<String, Object> pageTraits;

    public ScanPage(Uri uri, String mimeType, int i, Map<String, Object> pageTraits) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.index = i;
        // Traits are copied into a new map before wrapping, so a null argument gives an empty map
        // and later changes to the caller's map are not seen; the value objects themselves are
        // shared.
        HashMap<String, Object> m = new HashMap<>();
        if (null != pageTraits) m.putAll(pageTraits);
        this.pageTraits = Collections.unmodifiableMap(m);
    }

    public int getIndex() {
        return index;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Map<String, Object> getPageTraits() {
        return pageTraits;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Field labels carry an m prefix that the field names lack; the URI is printed through its own
     * toString.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ScanPage{");
        sb.append("mUri='").append(uri).append('\'');
        sb.append(", mMimeType='").append(mimeType).append('\'');
        sb.append(", mIndex=").append(index);
        sb.append(", mPageTraits=").append(pageTraits);
        sb.append('}');
        return sb.toString();
    }
}
