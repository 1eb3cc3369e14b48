package com.gallanor.htnetwork.entity;

/**
 * Signed upload of a file to object storage: bucket, object name and the access key, expiry and signature that authorise it.
 */
public class UploadEntity {
    private String bucketName;
    private String objectName;
    private String accessKeyId;
    private String expires;
    private String signature;

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getExpires() {
        return expires;
    }

    public String getSignature() {
        return signature;
    }
}
