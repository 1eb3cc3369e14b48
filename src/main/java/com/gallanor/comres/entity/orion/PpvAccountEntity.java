/*
 * Carries an account's pay-per-use counts, filled by Gson from total_count, used_count and
 * free_count. Every accessor passes its int through unchanged, and toString prints all three.
 * Nothing here computes a remaining count; it has to be derived from totalCount and usedCount, so
 * 10 and 3 give 7.
 */
package com.gallanor.comres.entity.orion;

import com.google.gson.annotations.SerializedName;

/**
 * 账号按次收费信息
 */
public class PpvAccountEntity {

    /**
     * 总共可以使用多少次
     */
    @SerializedName("total_count")
    private int totalCount;

    /**
     * 已经使用多少次
     */
    @SerializedName("used_count")
    private int usedCount;

    /**
     * 免费次数
     */
    @SerializedName("free_count")
    private int freeCount;

    public int getFreeCount() {
        return freeCount;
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

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    @Override
    public String toString() {
        return "PpvAccountEntity{" +
                "totalCount=" + totalCount +
                ", usedCount=" + usedCount +
                ", freeCount=" + freeCount +
                '}';
    }
}
