/*
 * Maps a JSON object onto plain fields through Gson, renaming snake_case keys such as file_name,
 * file_type and job_type to camelCase fields. A nested extraData object is parsed into
 * ExtraDataDTO. Unlike the sibling entities, the getters return fields as stored. Any string or
 * extraData absent from the JSON therefore comes back as null, and callers must check for it.
 */
package com.gallanor.mibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * <p>Description：实体类</p>
 */
public class JsTransferFileEntity {
    @SerializedName("category")
    private String category;
    @SerializedName("content")
    private String content;
    /**
     * Typed as String, so Gson accepts a JSON string, number or boolean here but fails on an
     * object or array.
     */
    @SerializedName("data")
    private String data;
    /**
     * Null when the JSON has no extraData key, so check it before reading its fields.
     */
    @SerializedName("extraData")
    private ExtraDataDTO extraData;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("file_type")
    private String fileType;
    /**
     * Gson leaves this primitive at 0 when job_type is absent, so an absent key cannot be told
     * apart from an explicit zero.
     */
    @SerializedName("job_type")
    private int jobType;
    /**
     * Separate from fileType: this field reads the JSON key type, not file_type.
     */
    @SerializedName("type")
    private String type;

    /**
     * Returns category as parsed, which may be null.
     */
    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getData() {
        return data;
    }

    public ExtraDataDTO getExtraData() {
        return extraData;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public int getJobType() {
        return jobType;
    }

    public String getType() {
        return type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExtraData(ExtraDataDTO extraData) {
        this.extraData = extraData;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Holds the keys of the extraData object. Each field is a plain String renamed from its
     * snake_case key, for example detail_id to detailId, and none has a default.
     */
    public static class ExtraDataDTO {
        @SerializedName("detail_id")
        private String detailId;
        @SerializedName("detail_name")
        private String detailName;
        @SerializedName("detail_type")
        private String detailType;
        @SerializedName("distribution_name")
        private String distributionName;
        @SerializedName("member_rights_type")
        private String memberRightsType;
        @SerializedName("operate_type")
        private String operateType;

        public String getDetailId() {
            return detailId;
        }

        public String getDetailName() {
            return detailName;
        }

        public String getDetailType() {
            return detailType;
        }

        public String getDistributionName() {
            return distributionName;
        }

        public String getMemberRightsType() {
            return memberRightsType;
        }

        public String getOperateType() {
            return operateType;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public void setDetailName(String detailName) {
            this.detailName = detailName;
        }

        public void setDetailType(String detailType) {
            this.detailType = detailType;
        }

        public void setDistributionName(String distributionName) {
            this.distributionName = distributionName;
        }

        public void setMemberRightsType(String memberRightsType) {
            this.memberRightsType = memberRightsType;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }

        /**
         * Lists the fields in an order different from their declaration, with distributionName
         * first; null fields print as null.
         */
        @Override
        public String toString() {
            return "ExtraDataDTO{" +
                    "distributionName='" + distributionName + '\'' +
                    ", detailName='" + detailName + '\'' +
                    ", detailId='" + detailId + '\'' +
                    ", detailType='" + detailType + '\'' +
                    ", memberRightsType='" + memberRightsType + '\'' +
                    ", operateType='" + operateType + '\'' +
                    '}';
        }
    }
}
