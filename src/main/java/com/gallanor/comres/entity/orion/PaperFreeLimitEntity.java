/*
 * Holds two counters that Gson reads from the JSON keys free_count and usage_count. The getters
 * and setters pass the ints through unchanged, and toString prints both. A key absent from the
 * JSON leaves its counter at the int default of 0.
 */
package com.gallanor.comres.entity.orion;

import com.google.gson.annotations.SerializedName;

public class PaperFreeLimitEntity {

    /**
     * 免费设置
     */
    @SerializedName("free_count")
    private int freeCount;

    /**
     * 已使用量
     */
    @SerializedName("usage_count")
    private int usageCount;

    public int getFreeCount() {
        return freeCount;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }

    @Override
    public String toString() {
        return "PaperFreeLimitEntity{" +
                "freeCount=" + freeCount +
                ", usageCount=" + usageCount +
                '}';
    }
}
