/*
 * Holds a presigned upload URL with its expiration and timestamp. Nothing here compares them, so
 * callers must decide whether the URL is still usable.
 */
package com.gallanor.ginger.entity.gson;

public class GetUploadFileUrlEntity {

    private String presigned_url;
    /**
     * Reads 0 until set.
     */
    private long expiration;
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
