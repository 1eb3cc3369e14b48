/*
 * Holds an integer range with min, max, normal and step as Integer objects, so each part can be
 * null when not reported.
 */
package com.hp.mobile.scan.sdk.impl.escl.model;

public class RangeAndStepInt {

    /**
     * Unboxing a null getter result into an int throws NullPointerException, unlike the float
     * range class, whose parts default to 0.
     */
    private Integer min;
    private Integer max;
    private Integer normal;
    private Integer step;

    public Integer getMax() {
        return max;
    }

    public Integer getMin() {
        return min;
    }

    public Integer getNormal() {
        return normal;
    }

    public Integer getStep() {
        return step;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public void setNormal(Integer normal) {
        this.normal = normal;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    /**
     * Prints the four parts unquoted; min 100, max 600, normal 300, step 100 gives
     * RangeAndStepInt{mMin=100, mMax=600, mNormal=300, mStep=100}.
     */
    @Override
    public String toString() {
        return "RangeAndStepInt{" +
                "mMin=" + min +
                ", mMax=" + max +
                ", mNormal=" + normal +
                ", mStep=" + step +
                '}';
    }
}
