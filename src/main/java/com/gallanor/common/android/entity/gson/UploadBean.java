/*
 * Mutable holder for five strings: access key id, bucket name, expiry, object name and signature.
 * Every field stays null until its setter runs, and the getters return exactly what was stored
 * with no parsing. expires is kept as a string, so any time arithmetic is left to the caller.
 */
package com.gallanor.common.android.entity.gson;

public class UploadBean {

    private String accessKeyId;
    private String bucketName;
    private String expires;
    private String objectName;
    private String signature;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getExpires() {
        return expires;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getSignature() {
        return signature;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // Each string value is wrapped in single quotes, so an unset field prints as 'null'.
        return "UploadBean{" +
                "accessKeyId='" + accessKeyId + '\'' +
                ", bucketName='" + bucketName + '\'' +
                ", expires='" + expires + '\'' +
                ", objectName='" + objectName + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
