package com.hp.mobile.scan.sdk.impl.escl.model;

import java.util.List;

/**
 * A Java Bean representing the &lt;ScanRegions&gt; complex-type element in the eSCL schema.
 * 
 */
public class ScanRegions {

    private boolean mMustHonor;

    /**
     * The list is kept by reference without copying, so later changes made by the caller show
     * through getRegions. It is null until set.
     */
    private List<ScanRegion> mRegions;

    /**
     * @return the mRegions
     */
    public List<ScanRegion> getRegions() {
        return mRegions;
    }

    /**
     * @return the mMustHonor
     */
    public boolean isMustHonor() {
        return mMustHonor;
    }

    /**
     * @param mustHonor the mMustHonor to set
     */
    public void setMustHonor(boolean mustHonor) {
        mMustHonor = mustHonor;
    }

    /**
     * @param regions the mRegions to set
     */
    public void setRegions(List<ScanRegion> regions) {
        mRegions = regions;
    }

}
