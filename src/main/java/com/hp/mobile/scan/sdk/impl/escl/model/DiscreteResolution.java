package com.hp.mobile.scan.sdk.impl.escl.model;

/**
 * One resolution pair from a DiscreteResolutions list, in dots per inch; 0 when not reported.
 */
public class DiscreteResolution {
    private int xResolution;
    private int yResolution;

    public int getXResolution() {
        return xResolution;
    }

    public int getYResolution() {
        return yResolution;
    }

    public void setXResolution(int xResolution) {
        this.xResolution = xResolution;
    }

    public void setYResolution(int yResolution) {
        this.yResolution = yResolution;
    }
}
