package com.hp.mobile.scan.sdk.impl.escl.model;

/**
 * A Java Bean representing a resolution range with separate X and Y ranges.
 * 
 */
public class RangeResolution {

    /**
     * Both ranges stay null until set, so a caller must handle a missing X or Y range before
     * reading its limits.
     */
    private RangeAndStepInt xRange;

    private RangeAndStepInt yRange;

    /**
     * @return the xRange
     */
    public RangeAndStepInt getXRange() {
        return xRange;
    }

    /**
     * @return the yRange
     */
    public RangeAndStepInt getYRange() {
        return yRange;
    }

    /**
     * @param xRange the xRange to set
     */
    public void setXRange(RangeAndStepInt xRange) {
        this.xRange = xRange;
    }

    /**
     * @param yRange the yRange to set
     */
    public void setYRange(RangeAndStepInt yRange) {
        this.yRange = yRange;
    }

}
