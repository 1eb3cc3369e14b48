package com.hp.mobile.scan.sdk.impl.mdns.types;

/**
 * Kind of a DNS name label, given by the two top bits of its first byte: 00 a plain label whose
 * length is the other six bits, 11 a compression pointer whose offset starts with them.
 */
public enum MDNSLabel {
    Standard(0x00),
    Extended(0x40),
    Unknown(0x80),
    Compressed(0xC0);

    private static final int LABEL_MASK = 0xC0;

    private final int index;

    MDNSLabel(int index) {
        this.index = index;
    }

    public static MDNSLabel labelForByteIndex(int firstByte) {
        final int kind = firstByte & LABEL_MASK;
        for (MDNSLabel label : values()) {
            if (label.index == kind) {
                return label;
            }
        }
        return Unknown;
    }

    public static int labelValueForIndex(int firstByte) {
        return firstByte & ~LABEL_MASK;
    }
}
