package com.hp.mobile.scan.sdk.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A container for scanner capabilities.
 * <p>
 * Note that a given scanning device will not necessarily have all the scanner capabilities
 * described in this class. It only has the capabilities that are described
 * by properties in the container.
 */
public class ScannerCapabilities {

    /*
     * Keys for source specific capabilities.
     */
    public static final String INPUT_SOURCE_PLATEN = "InputSourcePlaten";
    public static final String INPUT_SOURCE_ADF_SIMPLEX = "InputSourceAdfSimplex";
    public static final String INPUT_SOURCE_ADF_DUPLEX = "InputSourceAdfDuplex";
    public static final String INPUT_SOURCE_CAMERA = "InputSourceCamera";

    /*
     * Keys for first-level (common to all sources) capabilities.
     */
    public static final String KEY_COLOR_MODES = "ColorModes";
    public static final String KEY_FORMATS = "Formats";
    public static final String KEY_MAX_SCAN_AREA_NUMBER = "MaxScanAreaNumber";
    public static final String KEY_MAX_SCAN_AREA = "MaxScanArea";
    public static final String KEY_MIN_SCAN_AREA = "MinScanArea";
    public static final String KEY_RESOLUTIONS = "Resolutions";
    public static final String KEY_CONTENT_TYPES = "ContentTypes";
    public static final String KEY_INTENTS = "Intents";

    /*
     * Container to hold all the scanner capabilities.
     */
    private Map<String, Object> values = new HashMap<>();
    private Map<String, Object> readOnlyValues;

    /**
     * Entries are copied, so later changes to capVals are not seen. A null capVals throws
     * NullPointerException from putAll.
     */
    public ScannerCapabilities(Map<String, Object> capVals) {
        // The read-only view wraps the live map, so it still shows entries added after it was
        // created.
        readOnlyValues = Collections.unmodifiableMap(values);
        values.putAll(capVals);
    }

    /**
     * Returns null for a capability the scanner does not report.
     */
    public Object get(String key) {
        return values.get(key);
    }

    /**
     * Returns all key/value pairs stored in the capabilities container.
     *
     * @return key/value pairs describing scanner capabilities.
     */
    public Map<String, Object> getReadOnlyValues() {
        return readOnlyValues;
    }
}
