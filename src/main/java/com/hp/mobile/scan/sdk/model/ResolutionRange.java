/*
 * Holds four Resolution values describing a resolution range; there are no setters, so the values
 * are fixed at construction.
 */
package com.hp.mobile.scan.sdk.model;

public class ResolutionRange {
    private Resolution vertical;
    private Resolution horizontal;
    private Resolution maxHorizontal;
    private Resolution maxVertical;

    /**
     * Argument order differs between pairs: vertical comes before horizontal, but maxHorizontal
     * comes before maxVertical.
     */
    public ResolutionRange(Resolution vertical, Resolution horizontal, Resolution maxHorizontal, Resolution maxVertical) {
        this.vertical = vertical;
        this.horizontal = horizontal;
        this.maxHorizontal = maxHorizontal;
        this.maxVertical = maxVertical;
    }

    public Resolution getHorizontal() {
        return horizontal;
    }

    public Resolution getVertical() {
        return vertical;
    }

    public Resolution getMaxHorizontal() {
        return maxHorizontal;
    }

    public Resolution getMaxVertical() {
        return maxVertical;
    }
}
