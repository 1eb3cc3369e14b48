/*
 * Mutable holder for five string values (an access key id, bucket name, expiry, object name and
 * signature), each read and written through a plain getter and setter with no validation, so every
 * field stays null until it is set.
 */
package com.gallanor.ginger.bean.gson;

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

    /**
     * Builds a readable dump of all five fields, each wrapped in single quotes; a field that was
     * never set prints as the text null inside its quotes.
     */
    @Override
    public String toString() {
        return "UploadBean{" +
                "accessKeyId='" + accessKeyId + '\'' +
                ", bucketName='" + bucketName + '\'' +
                ", expires='" + expires + '\'' +
                ", objectName='" + objectName + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
