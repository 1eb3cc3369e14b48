/*
 * Keeps a one-to-one pairing between keys and values in two HashMaps, one per direction; every
 * mutator updates both, so each key maps to a value that maps back to it.
 */
package com.hp.mobile.scan.sdk.impl.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple map that allows to query for keys with values and vice versa
 */
public class BidirectionalMap<K, V> {

    private Map<K, V> mKeyToValue = new HashMap<K, V>();
    private Map<V, K> mValueToKey = new HashMap<V, K>();

    /**
     * Replacing breaks any old pairing on either side: after put(a,1), put(b,2), put(a,2), only a
     * and 2 remain paired, because 1 and b are removed from the opposite maps.
     */
    public void put(K key, V value) {
        V oldValue = mKeyToValue.put(key, value);
        if (oldValue != null) {
            mValueToKey.remove(oldValue);
        }
        K oldKey = mValueToKey.put(value, key);
        if (oldKey != null) {
            mKeyToValue.remove(oldKey);
        }
    }

    public V removeByKey(K key) {
        V value = mKeyToValue.remove(key);
        if (value != null) {
            mValueToKey.remove(value);
        }
        return value;
    }

    public K removeByValue(V value) {
        K key = mValueToKey.remove(value);
        if (key != null) {
            mKeyToValue.remove(key);
        }
        return key;
    }

    public V getValue(K key) {
        return mKeyToValue.get(key);
    }

    public K getKey(V value) {
        return mValueToKey.get(value);
    }
}
