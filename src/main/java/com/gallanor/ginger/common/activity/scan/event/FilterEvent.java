/*
 * Describes a filter action: a type flag meaning selected or applied, an optional
 * GPUImageFilterGroup, and whether the filter is enabled.
 */
package com.gallanor.ginger.common.activity.scan.event;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public class FilterEvent {
    /**
     * The two types are different single bits, 1 and 2, so they can be told apart by equality or
     * by a bit test.
     */
    public static final int TYPE_SELECTED = 1;
    public static final int TYPE_APPLIED = 1<<1;

    /**
     * With this constructor, filterGroup stays null and enabled stays false.
     */
    public FilterEvent(int type) {
        this.type = type;
    }

    public FilterEvent(GPUImageFilterGroup filterGroup, int type, boolean enabled) {
        this(type);
        this.filterGroup = filterGroup;
        this.enabled = enabled;
    }


    private int type;
    private GPUImageFilterGroup filterGroup;
    private boolean enabled;

    public int getType() {
        return type;
    }

    public GPUImageFilterGroup getFilterGroup() {
        return filterGroup;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFilterGroup(GPUImageFilterGroup filterGroup) {
        this.filterGroup = filterGroup;
    }
}
