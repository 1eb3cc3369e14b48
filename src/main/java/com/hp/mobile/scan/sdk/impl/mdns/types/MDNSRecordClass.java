package com.hp.mobile.scan.sdk.impl.mdns.types;

/**
 * DNS record classes. In mDNS the top bit of the class field is the unique (cache-flush) bit in
 * records and the unicast-response bit in questions.
 */
public enum MDNSRecordClass {
    CLASS_UNKNOWN(0),
    CLASS_IN(1),
    CLASS_ANY(255);

    private static final int UNIQUE_BIT = 0x8000;

    private final int index;

    MDNSRecordClass(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean isUnique(int rawClass) {
        return (rawClass & UNIQUE_BIT) != 0;
    }

    public static MDNSRecordClass classForIndex(int rawClass) {
        final int index = rawClass & ~UNIQUE_BIT;
        for (MDNSRecordClass recordClass : values()) {
            if (recordClass.index == index) {
                return recordClass;
            }
        }
        return CLASS_UNKNOWN;
    }
}
