/*
 * Pairs a read-only list of discrete resolutions with a range that is stored unchecked; instances
 * come only from create, since the constructor is private.
 */
package com.hp.mobile.scan.sdk.model;

import com.hp.mobile.scan.sdk.impl.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ResolutionCapability {

    private List<Resolution> resolutions;
    private ResolutionRange range;

    private ResolutionCapability(ResolutionRange range, List<Resolution> resolutions) {
        this.range = range;
        this.resolutions = Collections.unmodifiableList(resolutions);
    }

    // Returns null when no resolutions are given.
    public static ResolutionCapability create(Collection<Resolution> resolutions, ResolutionRange range) {
        // An empty collection is treated like null. Otherwise the list is copied before wrapping,
        // so later changes to the caller's collection are not seen.
        if (Utils.isEmptyCollection(resolutions)) {
            return null;
        }
        return new ResolutionCapability(range, new ArrayList<>(resolutions));
    }

    public List<Resolution> getResolutions() {
        return resolutions;
    }

    public ResolutionRange getRange() {
        return range;
    }
}
