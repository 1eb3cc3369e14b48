/*
 * Carries a GPUImage filter group over the event bus, tagged with the slot it fills.
 * PhotoAdjustActivity stores TYPE_PRIMARY groups as its color filter and TYPE_SECONDARY groups as
 * its effect filter, and ignores any other type.
 */
package com.gallanor.ucrop.photo.event;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public class FilterEvent {
    // 作为发送方事件类型定义
    public static final int TYPE_PRIMARY = 1;// 色彩操作的filter
    public static final int TYPE_SECONDARY = 2;// 效果操作的filter

    private int type;
    private GPUImageFilterGroup filterGroup;

    private boolean applied;

    /**
     * Leaves filterGroup null and applied false. A receiver that stores the group for this type
     * ends up holding null for that slot.
     */
    public FilterEvent(int type) {
        this.type = type;
    }

    public FilterEvent(GPUImageFilterGroup filterGroup, int type, boolean applied) {
        this.filterGroup = filterGroup;
        this.type = type;
        this.applied = applied;
    }

    public int getType() {
        return type;
    }

    public GPUImageFilterGroup getFilterGroup() {
        return filterGroup;
    }

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFilterGroup(GPUImageFilterGroup filterGroup) {
        this.filterGroup = filterGroup;
    }
}
