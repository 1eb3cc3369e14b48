package com.hp.mobile.scan.sdk.impl.escl.model;

import java.util.List;

/**
 * A Java Bean representing the &lt;SupportedResolutions&gt; element in the eSCL schema.
 * 
 */
public class SupportedResolutions {

    /**
     * Either field may be null when never set, and neither getter falls back to the other, so
     * check each one before use.
     */
    private RangeResolution rangeResolution;

    private List<DiscreteResolution> discreteResolutions;

    /**
     * @return the discreteResolutions
     */
    public List<DiscreteResolution> getDiscreteResolutions() {
        return discreteResolutions;
    }

    /**
     * @return the rangeResolution
     */
    public RangeResolution getRangeResolution() {
        return rangeResolution;
    }

    /**
     * @param discreteResolutions the discreteResolutions to set
     */
    public void setDiscreteResolutions(List<DiscreteResolution> discreteResolutions) {
        this.discreteResolutions = discreteResolutions;
    }

    /**
     * @param rangeResolution the rangeResolution to set
     */
    public void setRangeResolution(RangeResolution rangeResolution) {
        this.rangeResolution = rangeResolution;
    }

}
