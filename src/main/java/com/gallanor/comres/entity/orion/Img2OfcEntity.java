/*
 * Holds one record returned by the server for an Img2Ofc result file: id, name, target URL, owner
 * ids, file size, and create and update times, mapped from snake_case JSON keys by Gson. Getters
 * and setters for string fields turn null into an empty string, so callers can use them without
 * null checks. toString prints the raw fields instead, nulls included.
 */
package com.gallanor.comres.entity.orion;

import com.google.gson.annotations.SerializedName;

public class Img2OfcEntity {

    /**
     * The times are ints while fileSize is a long, so Gson rejects a time value too large for int
     * instead of storing it.
     */
    @SerializedName("create_time")
    private int createTime;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("target_url")
    private String targetUrl;
    @SerializedName("unionid")
    private String unionid;
    @SerializedName("update_time")
    private int updateTime;
    @SerializedName("user_id")
    private String userId;
    /**
     * Stays 0 when the JSON has no file_size key, since the field has no initializer.
     */
    @SerializedName("file_size")
    private long fileSize;

    public int getCreateTime() {
        return createTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getTargetUrl() {
        return targetUrl == null ? "" : targetUrl;
    }

    public String getUnionid() {
        return unionid == null ? "" : unionid;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl == null ? "" : targetUrl;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid == null ? "" : unionid;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    @Override
    public String toString() {
        return "Img2OfcEntity{" +
                "createTime=" + createTime +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                ", unionid='" + unionid + '\'' +
                ", updateTime=" + updateTime +
                ", userId='" + userId + '\'' +
                ", fileSize=" + fileSize +
                '}';
    }
}
