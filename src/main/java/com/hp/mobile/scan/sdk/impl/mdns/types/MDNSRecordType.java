package com.hp.mobile.scan.sdk.impl.mdns.types;

/**
 * DNS record types used by the browser; any other wire value maps to TYPE_IGNORE.
 */
public enum MDNSRecordType {
    TYPE_IGNORE(0),
    TYPE_A(1),
    TYPE_PTR(12),
    TYPE_TXT(16),
    TYPE_AAAA(28),
    TYPE_SRV(33);

    private final int index;

    MDNSRecordType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public static MDNSRecordType typeForIndex(int index) {
        for (MDNSRecordType type : values()) {
            if (type.index == index) {
                return type;
            }
        }
        return TYPE_IGNORE;
    }
}
