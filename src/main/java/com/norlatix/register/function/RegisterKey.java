/*
 * Identity for one set of registered modules. It is equal and hashed by its stored string, so keys
 * made from the same text are interchangeable as map keys.
 */
package com.norlatix.register.function;

import android.text.TextUtils;

import java.util.Objects;
import java.util.UUID;

/**
 * 用于区分多个相同模块
 */
public final class RegisterKey {

    private final String mUniqueKey;

    private static final String TAG = "UPaySdk__KEY";

    private static final int MAX_KEY_SIZE = 128;

    private RegisterKey(String key) {
        // Null, empty, or longer than 128 characters falls back to a random UUID, so each such key
        // is in practice distinct from every other.
        if (key == null || TextUtils.isEmpty(key) || key.length() > MAX_KEY_SIZE) {
            mUniqueKey = UUID.randomUUID().toString();
        } else {
            mUniqueKey = key;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RegisterKey that = (RegisterKey) o;
        return Objects.equals(mUniqueKey, that.mUniqueKey);
    }

    public static RegisterKey newKey(String key) {
        return new RegisterKey(key);
    }


    public static RegisterKey randomKey() {
        return new RegisterKey(null);
    }


    public final String getUniqueKey() {
        // Puts the hash in front of the string: for "a", Objects.hash gives 31 + 97 = 128, so the
        // result is "128a".
        return hashCode() + mUniqueKey;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUniqueKey);
    }
}
