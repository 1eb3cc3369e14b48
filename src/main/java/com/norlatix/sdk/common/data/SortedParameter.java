/*
 * Holds named parameters in a key-sorted map and reads them back as typed values. Values go in
 * through the constructors, add and addAll. Every typed getter reads through the same lookup and
 * converts the value on read, falling back to a default when the value is absent or cannot be
 * converted. The map is a TreeMap with natural String order, so iteration and toString list keys
 * alphabetically: adding "b" then "a" prints {a=..., b=...}.
 */
package com.norlatix.sdk.common.data;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class SortedParameter {
    /**
     * Keys are kept in natural String order; a TreeMap with natural ordering rejects a null key
     * with NullPointerException.
     */
    protected TreeMap<String, Object> mParams;

    public SortedParameter() {
        mParams = new TreeMap<String, Object>();
    }

    /**
     * Copies the given entries into a fresh map; a null map makes putAll throw
     * NullPointerException.
     */
    public SortedParameter(Map<String, Object> params) {
        this();
        addAll(params);
    }

    public SortedParameter(String paramName, Object value) {
        this();
        add(paramName, value);
    }

    private Object innerGet(String key) {
        return mParams.get(key);
    }

    /**
     * A null value is stored as the empty string. has() is then true and getString returns ""
     * rather than its default, while getInt, getLong and getDouble return their defaults because
     * "" does not parse. Returns this for chaining, as in add("b", 1).add("a", null).
     */
    public SortedParameter add(String paramName, Object value) {
        if (value == null) {
            value = "";
        }
        mParams.put(paramName, value);
        return this;
    }

    /**
     * Unlike add, null values in the given map are stored as null, so getString returns its
     * default for them.
     */
    public SortedParameter addAll(Map<String, Object> params) {
        mParams.putAll(params);
        return this;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        try {
            return (T) mParams.get(key);
        } catch (ClassCastException ex) {
            return null;
        }
    }

    /**
     * Returns the backing map itself, so edits through it change this object's contents.
     */
    public TreeMap<String, Object> getParams() {
        return mParams;
    }

    public double getDouble(String key) {
        return getDouble(key, 0);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * Returns null when the key is absent or holds null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Serializable> T getSerializable(String key) {
        Object o = innerGet(key);
        if (o == null) {
            return null;
        }

        try {
            return (T) o;
        } catch (ClassCastException e) {
            return null;
        }
    }

    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * Accepts a Boolean, or a String equal to "true" or "false" in any case. "TRUE" gives true,
     * while "yes", 1 or a missing key gives defaultValue.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        Object boolObj = innerGet(key);
        if (boolObj == null) {
            return defaultValue;
        }
        if (boolObj.equals(Boolean.FALSE) || (boolObj instanceof String && ((String) boolObj)
                .equalsIgnoreCase("false"))) {
            return false;
        }
        if (boolObj.equals(Boolean.TRUE) || (boolObj instanceof String && ((String) boolObj)
                .equalsIgnoreCase("true"))) {
            return true;
        }
        return defaultValue;
    }

    /**
     * A Number converts via doubleValue, so Integer 3 gives 3.0. Any other value is cast to String
     * and parsed, so "2.5" gives 2.5. A missing key, a non-String object or unparsable text throws
     * inside the try and gives defaultValue.
     */
    public double getDouble(String key, double defaultValue) {
        Object doubleObj = innerGet(key);
        try {
            return doubleObj instanceof Number ? ((Number) doubleObj).doubleValue() :
                    Double.parseDouble((String) doubleObj);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * A Number is narrowed by intValue, so Double 4.9 gives 4. A String must be a plain integer,
     * so "4.5" or "" gives defaultValue, as does a missing key.
     */
    public int getInt(String key, int defaultValue) {
        Object intObj = innerGet(key);
        try {
            return intObj instanceof Number ? ((Number) intObj).intValue() : Integer.parseInt(
                    (String) intObj);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Converts the same way as getInt but via longValue and Long.parseLong, so "12" gives 12 and
     * "12L" gives defaultValue.
     */
    public long getLong(String key, long defaultValue) {
        Object longObj = innerGet(key);
        try {
            return longObj instanceof Number ? ((Number) longObj).longValue() : Long
                    .parseLong((String) longObj);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Any non-null value is rendered with toString, so Integer 7 gives "7"; only a missing key or
     * a stored null returns defaultValue.
     */
    public String getString(String key, String defaultValue) {
        Object stringObj = innerGet(key);
        return stringObj != null ? stringObj.toString() : defaultValue;
    }

    /**
     * True for any key that was put, including one whose value became "" through a null add.
     */
    public boolean has(String key) {
        return mParams.containsKey(key);
    }

    public boolean isEmpty() {
        return mParams.isEmpty();
    }

    @Override
    public String toString() {
        return mParams.toString();
    }
}
