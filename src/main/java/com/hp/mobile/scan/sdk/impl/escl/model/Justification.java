/*
 * Pairs a horizontal and a vertical alignment word; both are null until set.
 */
package com.hp.mobile.scan.sdk.impl.escl.model;

public class Justification {

    /**
     * Alignment words as exact strings; the setters do not check that a horizontal value is LEFT,
     * RIGHT or CENTER or that a vertical one is TOP or BOTTOM, so any string, NONE included, is
     * kept.
     */
    public static final String LEFT = "Left";
    public static final String RIGHT = "Right";
    public static final String CENTER = "Center";
    public static final String TOP = "Top";
    public static final String BOTTOM = "Bottom";
    public static final String NONE = "None";

    private String horizontalJustification;
    private String verticalJustification;

    public String getHorizontalJustification() {
        return horizontalJustification;
    }

    public String getVerticalJustification() {
        return verticalJustification;
    }

    public void setHorizontalJustification(String horizontalJustification) {
        this.horizontalJustification = horizontalJustification;
    }

    public void setVerticalJustification(String verticalJustification) {
        this.verticalJustification = verticalJustification;
    }
}
