/*
 * Holds a presigned upload URL with two long values, an expiration and a timestamp, each stored
 * and returned as given with no unit conversion.
 */
package com.gallanor.common.android.entity.gson;

public class GetUploadFileUrlEntity {

    private long expiration;
    private String presigned_url;
    private long timestamp;

    public long getExpiration() {
        return expiration;
    }

    public String getPresigned_url() {
        return presigned_url;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setPresigned_url(String presigned_url) {
        this.presigned_url = presigned_url;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
