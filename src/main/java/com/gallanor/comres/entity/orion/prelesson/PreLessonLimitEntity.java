/*
 * Holds usage limits for a pre-lesson feature as Gson parses them: total, free and used counts
 * plus an is_limit flag. All are plain ints that the accessors pass through unchanged and toString
 * prints. Missing keys leave 0.
 */
package com.gallanor.comres.entity.orion.prelesson;

import com.google.gson.annotations.SerializedName;

public class PreLessonLimitEntity {

    /**
     * 总设置
     */
    @SerializedName("total_count")
    private int totalCount;

    /**
     * 免费设置
     */
    @SerializedName("free_count")
    private int freeCount;

    /**
     * 是否限制
     */
    @SerializedName("is_limit")
    private int isLimit;

    /**
     * 已使用量
     */
    @SerializedName("used_count")
    private int usedCount;

    public int getFreeCount() {
        return freeCount;
    }

    /**
     * isLimit is an int rather than a boolean, and this class gives no meaning to its values. A 0
     * from a missing key looks the same as an explicit 0.
     */
    public int getIsLimit() {
        return isLimit;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    @Override
    public String toString() {
        return "PreLessonLimitEntity{" +
                "totalCount=" + totalCount +
                ", freeCount=" + freeCount +
                ", isLimit=" + isLimit +
                ", usedCount=" + usedCount +
                '}';
    }
}
