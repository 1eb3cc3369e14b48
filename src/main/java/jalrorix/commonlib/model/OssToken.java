package jalrorix.commonlib.model;

import java.io.File;

/**
 * Temporary OSS upload credentials and the target of one upload: bucket, endpoint and object key,
 * plus the file to send. errcode 1001 means the token has expired.
 */
public class OssToken implements Cloneable {
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    /** When the credentials stop working, e.g. "2024-01-02T03:04:05Z". */
    public String Expiration;
    public String bucketName;
    public String endpoint;
    public String domain;
    public String objectKey;
    public String originalObjectKey;
    public int errcode;
    public File uploadFile;

    @Override
    public OssToken clone() {
        try {
            return (OssToken) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
