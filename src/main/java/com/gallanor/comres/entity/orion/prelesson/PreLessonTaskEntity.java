/*
 * Represents one pre-lesson task parsed by Gson: identifiers, the source and target URLs, a status
 * code and a nested Extrabean with further course and file details. String getters and setters map
 * null to an empty string, while the nested extra object is passed through as is and can be null.
 * toString prints the raw fields and delegates to Extrabean.toString for the nested object.
 */
package com.gallanor.comres.entity.orion.prelesson;

import com.google.gson.annotations.SerializedName;

/**
 * 预习课程
 */
public class PreLessonTaskEntity {

    /**
     * 生成课件时间
     */
    @SerializedName("create_time")
    private int createTime;

    /**
     * 课程来源
     */
    @SerializedName("db_table")
    private String dbTable;

    /**
     * 课程ID
     */
    @SerializedName("detail_id")
    private String detailId;

    /**
     * 课程名称
     */
    @SerializedName("detail_name")
    private String detailName;

    /**
     * Nested JSON object under the extra key. Unlike the string fields it has no null fallback, so
     * getExtra returns null when the key is absent and callers must check before use.
     */
    @SerializedName("extra")
    private Extrabean extra;

    /**
     * TASK ID
     */
    @SerializedName("id")
    private String id;

    /**
     * 原课件地址
     */
    @SerializedName("source_url")
    private String sourceUrl;

    /**
     * 课件生成状态
     */
    @SerializedName("status")
    private int status;

    /**
     * 课件链接
     */
    @SerializedName("target_url")
    private String targetUrl;

    /**
     * unionid
     */
    @SerializedName("unionid")
    private String unionid;

    /**
     * user_id
     */
    @SerializedName("user_id")
    private String userId;

    /**
     * createTime is returned as the raw int from create_time; no time conversion happens here.
     */
    public int getCreateTime() {
        return createTime;
    }

    public String getDbTable() {
        return dbTable == null ? "" : dbTable;
    }

    public String getDetailId() {
        return detailId == null ? "" : detailId;
    }

    public String getDetailName() {
        return detailName == null ? "" : detailName;
    }

    public Extrabean getExtra() {
        return extra;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getSourceUrl() {
        return sourceUrl == null ? "" : sourceUrl;
    }

    /**
     * Raw status code for courseware generation. The class defines no constants for it, and a
     * missing key gives 0.
     */
    public int getStatus() {
        return status;
    }

    public String getTargetUrl() {
        return targetUrl == null ? "" : targetUrl;
    }

    public String getUnionid() {
        return unionid == null ? "" : unionid;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setDbTable(String dbTable) {
        this.dbTable = dbTable == null ? "" : dbTable;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId == null ? "" : detailId;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName == null ? "" : detailName;
    }

    /**
     * Stores the given object as is, including null.
     */
    public void setExtra(Extrabean extra) {
        this.extra = extra;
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

    public void setUnionid(String unionid) {
        this.unionid = unionid == null ? "" : unionid;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    @Override
    public String toString() {
        // The extra entry calls Extrabean.toString when present and prints null otherwise. String
        // fields also print as null when Gson left them unset, unlike their getters.
        return "PreLessonTaskEntity{" +
                "createTime=" + createTime +
                ", dbTable='" + dbTable + '\'' +
                ", detailId='" + detailId + '\'' +
                ", detailName='" + detailName + '\'' +
                ", extra=" + extra +
                ", id='" + id + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", status=" + status +
                ", targetUrl='" + targetUrl + '\'' +
                ", unionid='" + unionid + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    /**
     * Holds the contents of extra. Its db_table, detail_id and detail_name keys are parsed
     * separately from the outer fields of the same names, and nothing here keeps the two copies in
     * step.
     */
    public static class Extrabean {
        /**
         * 课程来源
         */
        @SerializedName("db_table")
        private String dbTable;

        /**
         * 课程ID
         */
        @SerializedName("detail_id")
        private String detailId;

        /**
         * 课程名称
         */
        @SerializedName("detail_name")
        private String detailName;

        /**
         * fileSha1 is kept as the string from the JSON; no hashing or checking happens in this
         * class.
         */
        @SerializedName("file_sha1")
        private String fileSha1;

        /**
         * fileSize is an int, so the JSON value must fit in the int range, at most 2147483647.
         */
        @SerializedName("file_size")
        private int fileSize;

        public String getDbTable() {
            return dbTable == null ? "" : dbTable;
        }

        public String getDetailId() {
            return detailId == null ? "" : detailId;
        }

        public String getDetailName() {
            return detailName == null ? "" : detailName;
        }

        public String getFileSha1() {
            return fileSha1 == null ? "" : fileSha1;
        }

        public int getFileSize() {
            return fileSize;
        }

        public void setDbTable(String dbTable) {
            this.dbTable = dbTable == null ? "" : dbTable;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId == null ? "" : detailId;
        }

        public void setDetailName(String detailName) {
            this.detailName = detailName == null ? "" : detailName;
        }

        public void setFileSha1(String fileSha1) {
            this.fileSha1 = fileSha1 == null ? "" : fileSha1;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        /**
         * Prints raw fields, so unset strings show as null rather than the empty string the
         * getters return.
         */
        @Override
        public String toString() {
            return "Extrabean{" +
                    "dbTable='" + dbTable + '\'' +
                    ", detailId='" + detailId + '\'' +
                    ", detailName='" + detailName + '\'' +
                    ", fileSha1='" + fileSha1 + '\'' +
                    ", fileSize=" + fileSize +
                    '}';
        }
    }
}
