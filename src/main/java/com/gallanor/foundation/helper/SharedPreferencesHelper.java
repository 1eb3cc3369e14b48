/*
 * Wraps one private SharedPreferences file, opened by name through the application object. Typed
 * values are written through put, which picks the editor call from the value's runtime type, and
 * read through get, which picks the getter from the default's type. Writes use apply, so a read
 * right after sees the new value, but nothing reports whether the disk write worked.
 */
package com.gallanor.foundation.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallanor.foundation.app.ApplicationKt;

import java.util.Map;
import java.util.Set;

/**
 * One named SharedPreferences file of the app. get/put pick the stored type from the value or
 * default given: String, Integer, Boolean, Float, Long or Set of Strings.
 */
public class SharedPreferencesHelper {
    private final SharedPreferences sp;

    public SharedPreferencesHelper(String name) {
        sp = ApplicationKt.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // Checks run in this order. Anything else, such as a Double or a String, is stored as its
        // toString text. A null value goes to putString with null, which the platform treats as
        // removing the key.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public Object get(String key, Object defaultValue) {
        // The default must have the type that was stored: a key put as 5L and read with default 0
        // goes to getInt, which throws ClassCastException on a Long.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Set) {
            return sp.getStringSet(key, (Set<String>) defaultValue);
        }
        // An unmatched default such as the Double 1.5 is read as a String, so an absent key
        // returns the text "1.5", not a Double.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }
}
