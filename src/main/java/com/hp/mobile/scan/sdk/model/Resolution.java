/*
 * Immutable DPI pair with value equality, so equal pairs can serve as the same map key or set
 * member.
 */
package com.hp.mobile.scan.sdk.model;

/**
 * Scan resolution in dots per inch.
 */
public class Resolution {
    private final int horizontal;
    private final int vertical;

    public Resolution(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public int getHorizontal() {
        return horizontal;
    }

    public int getVertical() {
        return vertical;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null as well, so equals(null) returns false.
        if (!(o instanceof Resolution)) {
            return false;
        }
        Resolution other = (Resolution) o;
        return horizontal == other.horizontal && vertical == other.vertical;
    }

    @Override
    public int hashCode() {
        // For example, 300x600 hashes to 31*300+600 = 9900, while the swapped 600x300 gives 18900.
        return 31 * horizontal + vertical;
    }

    @Override
    public String toString() {
        return horizontal + "x" + vertical;
    }
}
