/*
 * Keeps MMKV's stores in memory so code that uses MMKV runs on the JVM. Each store id gets a long
 * handle from HANDLES, and that handle keys its own map in FILES. The encode methods put boxed
 * values into that map, and the decode methods read them back. A decoder returns the stored value
 * only when its boxed type matches the type asked for, so a key written by encodeInt reads as the
 * default through decodeLong. A handle must come from getMMKVWithID or getDefaultMMKV before any
 * read or write, since an unknown handle has no map in FILES. The resetter empties both maps
 * between tests.
 */
package com.mi.print.host;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MMKV's store is a native library built for Android devices only; on the JVM the host keeps each
 * MMKV file in memory, as the library's JNI side does between its calls (one map per mmap id,
 * emptied for each test). Use with @Config(shadows = ShadowMMKV.class).
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Maps a store id to its handle; handles count up from 1 in the order ids are first asked for.
     */
    private static final Map<String, Long> HANDLES = new ConcurrentHashMap<>();
    /**
     * Maps a handle to that store's keys and values; each map is created together with its handle.
     */
    private static final Map<Long, Map<String, Object>> FILES = new ConcurrentHashMap<>();

    /**
     * Runs between tests: clears the noted root and both maps, so handle numbering starts again at
     * 1.
     */
    @Resetter
    public static void reset() {
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", null);
        HANDLES.clear();
        FILES.clear();
    }

    /** Initialising loads no library: the store's root is only noted. */
    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader, MMKVLogLevel logLevel) {
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    /**
     * Returns the id's handle, making the handle and an empty store on first use. Example:
     * "mmkv.default" asked first gets 1 (size 0 plus 1), another id then gets 2, and asking for
     * "mmkv.default" again returns 1 with its keys intact.
     */
    private static long handle(String id) {
        return HANDLES.computeIfAbsent(id, key -> {
            long handle = HANDLES.size() + 1L;
            FILES.put(handle, new ConcurrentHashMap<>());
            return handle;
        });
    }

    @Implementation
    protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath) {
        return handle(id);
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return handle("mmkv.default");
    }

    /**
     * Every handle passes the process-mode check.
     */
    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    private static Object get(long handle, String key) {
        return FILES.get(handle).get(key);
    }

    private static boolean put(long handle, String key, Object value) {
        FILES.get(handle).put(key, value);
        return true;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    /**
     * Returns the default when the key is missing or holds a value of another type.
     */
    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        Object value = get(handle, key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        Object value = get(handle, key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        Object value = get(handle, key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        Object value = get(handle, key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        Object value = get(handle, key);
        return value instanceof Double ? (Double) value : defaultValue;
    }

    /**
     * A null string removes the key, so containsKey then reports false and decodeString returns
     * the default.
     */
    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        if (value == null) {
            FILES.get(handle).remove(key);
            return true;
        }
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        Object value = get(handle, key);
        return value instanceof String ? (String) value : defaultValue;
    }

    /**
     * Keeps a copy, so later changes to the caller's array do not reach the store; decodeStringSet
     * also hands back a copy, or null when the key holds no string array.
     */
    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return put(handle, key, value.clone());
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        Object value = get(handle, key);
        return value instanceof String[] ? ((String[]) value).clone() : null;
    }

    /**
     * As with strings, null removes the key; otherwise a copy is stored, and decodeBytes returns a
     * further copy or null.
     */
    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        if (value == null) {
            FILES.get(handle).remove(key);
            return true;
        }
        return put(handle, key, Arrays.copyOf(value, value.length));
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        Object value = get(handle, key);
        return value instanceof byte[] ? ((byte[]) value).clone() : null;
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return FILES.get(handle).containsKey(key);
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        FILES.get(handle).remove(key);
    }

    /**
     * Counts the keys in the store, whatever type their values have.
     */
    @Implementation
    protected long count(long handle) {
        return FILES.get(handle).size();
    }
}
