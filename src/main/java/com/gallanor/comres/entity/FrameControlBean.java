package com.gallanor.comres.entity;

/**
 * Frame-control flags of a BLE beacon, as single bits in the order the beacon parser reads them
 * (bits 0, 1, 3, 4, 5, 6 of the low byte, then bits 1, 2, 3 of the high byte).
 */
public class FrameControlBean {
    private final int[] bits;

    public FrameControlBean(int low0, int low1, int low3, int low4, int low5, int low6, int high1, int high2, int high3) {
        bits = new int[]{low0, low1, low3, low4, low5, low6, high1, high2, high3};
    }

    public int[] getBits() {
        return bits.clone();
    }
}
