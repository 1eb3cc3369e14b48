/*
 * Groups three float ranges, one per Lab channel: lightness, green-red and blue-yellow. Each is a
 * RangeAndStepFloat reference stored and returned as is, and each getter returns null until its
 * setter runs.
 */
package com.hp.mobile.scan.sdk.impl.escl.model;

public class BackgroundLabColor {

    private RangeAndStepFloat blueYellow;
    private RangeAndStepFloat lightness;
    private RangeAndStepFloat greenRed;

    public RangeAndStepFloat getGreenRed() {
        return greenRed;
    }

    public RangeAndStepFloat getBlueYellow() {
        return blueYellow;
    }

    public RangeAndStepFloat getLightness() {
        return lightness;
    }

    public void setBlueYellow(RangeAndStepFloat blueYellow) {
        this.blueYellow = blueYellow;
    }

    public void setGreenRed(RangeAndStepFloat greenRed) {
        this.greenRed = greenRed;
    }

    public void setLightness(RangeAndStepFloat lightness) {
        this.lightness = lightness;
    }
}
