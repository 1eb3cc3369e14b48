/*
 * Holds temporary OSS upload credentials, the bucket and endpoint they apply to, and per-category
 * upload rules for avatars, homework, logs, practice and page corrections. OSSPresenter gets an
 * instance from CommonUtils.jsonToBean, reads the credential, bucket and endpoint getters to
 * configure OSSManager, then hands the whole object to OSSEntityProvider. Apart from
 * page_correction the fields have getters only, so this code never sets them after construction.
 * Each category is an OssPathEntity giving a path, a maximum size and a list of allowed suffixes.
 */
package com.garrora.monkey.lib_sdk.common.entity;

import java.util.List;

public class OssEntity {

    /**
     * Snake_case field names sit behind camelCase getters, so renaming a field changes which
     * parsed key fills it while the getter name stays the same.
     */
    private String access_key_id;//阿里云STS的accessKeyId
    private String access_key_secret; //阿里云STS的accessKeySecret
    /**
     * Kept as an unparsed string; no code in this document reads or checks it.
     */
    private String expiration; //过期时间
    private String security_token;//阿里云STS的securityToken

    private String bucket; //存储空间名：
    private String endpoint;
    private String host; //oss地址
    /**
     * Null when the parsed data has no files section; OSSPresenter checks for null before using
     * it.
     */
    private OssFilesEntity files;

    @Override
    public String toString() {
        return "OssEntity{" +
                "access_key_id='" + access_key_id + '\'' +
                ", access_key_secret='" + access_key_secret + '\'' +
                ", expiration='" + expiration + '\'' +
                ", security_token='" + security_token + '\'' +
                ", files=" + files +
                ", bucket='" + bucket + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", host='" + host + '\'' +
                '}';
    }

    public String getAccessKeyId() {
        return access_key_id;
    }

    public String getAccessKeySecret() {
        return access_key_secret;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getSecurityToken() {
        return security_token;
    }

    public String getBucket() {
        return bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getHost() {
        return host;
    }

    public OssFilesEntity getFiles() {
        return files;
    }

    /**
     * Groups the per-category upload rules; a category absent from the parsed data leaves its
     * getter returning null.
     */
    public static class OssFilesEntity {
        private OssPathEntity avatars;
        private OssPathEntity homework;
        private OssPathEntity logs;
        private OssPathEntity practice;

        @Override
        public String toString() {
            return "OssFilesEntity{" +
                    "avatars=" + avatars +
                    ", homework=" + homework +
                    ", logs=" + logs +
                    '}';
        }

        public OssPathEntity getAvatars() {
            return avatars;
        }

        public OssPathEntity getHomework() {
            return homework;
        }

        public OssPathEntity getLogs() {
            return logs;
        }

        public OssPathEntity getPractice() {
            return practice;
        }

        /**
         * Unlike the other categories, this one also has a setter, so code can replace it after
         * parsing.
         */
        private OssPathEntity page_correction;

        public OssPathEntity getPage_correction() {
            return page_correction;
        }

        public void setPage_correction(OssPathEntity page_correction) {
            this.page_correction = page_correction;
        }
    }

    public static class OssPathEntity {

        private String path;
        /**
         * Plain int, so it is 0 when the data leaves it out.
         */
        private int max_size;
        /**
         * May be null when the data gives no suffixes; callers should check before iterating.
         */
        private List<String> suffix;

        @Override
        public String toString() {
            return "OssPathEntity{" +
                    "suffix=" + suffix +
                    ", max_size=" + max_size +
                    ", path='" + path + '\'' +
                    '}';
        }

        public String getPath() {
            return path;
        }

        public int getMaxSize() {
            return max_size;
        }

        public List<String> getSuffix() {
            return suffix;
        }
    }
}
