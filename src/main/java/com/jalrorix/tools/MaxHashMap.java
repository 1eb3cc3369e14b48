package com.jalrorix.tools;

import java.util.LinkedHashMap;

/** A map that keeps at most its capacity of entries, dropping the least recently used first. */
public class MaxHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int capacity;

    public MaxHashMap(int capacity) {
        super(16, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(java.util.Map.Entry<K, V> eldest) {
        return size() > capacity;
    }
}
