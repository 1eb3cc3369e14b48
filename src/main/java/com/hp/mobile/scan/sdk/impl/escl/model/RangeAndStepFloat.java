/*
 * Holds a float range with min, max, a normal value and a step; all four are primitives that read
 * 0.0 when never set and are not checked against each other.
 */
package com.hp.mobile.scan.sdk.impl.escl.model;

public class RangeAndStepFloat {

    private float min;
    private float max;
    private float normal;
    private float step;

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public float getNormal() {
        return normal;
    }

    public float getStep() {
        return step;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public void setNormal(float normal) {
        this.normal = normal;
    }

    public void setStep(float step) {
        this.step = step;
    }
}
