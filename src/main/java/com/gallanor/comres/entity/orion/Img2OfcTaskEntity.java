/*
 * Holds the state of one Img2Ofc conversion task as Gson reads it from JSON: task id, source and
 * target URLs, user id, numeric status, and create and update times. String getters and setters
 * map null to an empty string, so a missing target_url reads as empty rather than null.
 */
package com.gallanor.comres.entity.orion;

import com.google.gson.annotations.SerializedName;

public class Img2OfcTaskEntity {

    /**
     * The times are ints, as in Img2OfcEntity, and nothing here converts their units.
     */
    @SerializedName("create_time")
    private int createTime;
    @SerializedName("id")
    private String id;
    @SerializedName("source_url")
    private String sourceUrl;
    /**
     * Kept as a plain int; this class defines no named values for it and does no range check.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("target_url")
    private String targetUrl;
    @SerializedName("uid")
    private String uid;
    @SerializedName("update_time")
    private int updateTime;

    public int getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getSourceUrl() {
        return sourceUrl == null ? "" : sourceUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTargetUrl() {
        return targetUrl == null ? "" : targetUrl;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl == null ? "" : sourceUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl == null ? "" : targetUrl;
    }

    public void setUid(String uid) {
        this.uid = uid == null ? "" : uid;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }
}
