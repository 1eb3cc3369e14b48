package com.gallanor.htnetwork.entity;

/**
 * Where to upload a file (a signed URL good for one PUT) and where it can be fetched afterwards.
 */
public class PresignedUrlEntity {
    private String presigned_url;
    private String download_url;
    private long expiration;

    public String getPresigned_url() {
        return presigned_url;
    }

    public long getExpiration() {
        return expiration;
    }

    public String getDownload_url() {
        return download_url;
    }
}
