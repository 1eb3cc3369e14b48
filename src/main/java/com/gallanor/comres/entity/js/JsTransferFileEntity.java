/*
 * Maps a JSON payload describing a file transfer onto Java fields through Gson. Each
 * @SerializedName ties a field to its JSON key, for example "file_name" to fileName and "job_type"
 * to jobType. A nested "extraData" object is bound to ExtraDataDTO in the same way. No null
 * substitution happens, so absent string keys leave fields null and an absent job_type leaves 0.
 */
package com.gallanor.comres.entity.js;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills instances by field name through the annotations, so renaming a Java field is harmless
 * but changing an annotation value changes which JSON key is read.
 */
public class JsTransferFileEntity {

    @SerializedName("category")
    private String category;
    @SerializedName("content")
    private String content;
    @SerializedName("data")
    private String data;
    /**
     * Bound to a nested JSON object. The field stays null when the key is missing.
     */
    @SerializedName("extraData")
    private ExtraDataDTO extraData;
    /**
     * The JSON key uses snake_case, while the Java field is camelCase. The annotation bridges the
     * two.
     */
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("file_type")
    private String fileType;
    /**
     * Parsed as an int, so the JSON value must be numeric. When the key is missing the field keeps
     * the default 0.
     */
    @SerializedName("job_type")
    private int jobType;
    @SerializedName("type")
    private String type;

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
     * Nested mapping for the "extraData" object. All six fields are strings bound to snake_case
     * keys, such as "detail_id" to detailId.
     */
    public static class ExtraDataDTO {

        @SerializedName("distribution_name")
        private String distributionName;
        @SerializedName("detail_name")
        private String detailName;
        @SerializedName("detail_id")
        private String detailId;
        @SerializedName("detail_type")
        private String detailType;
        /**
         * Kept as a string, so Gson reads whatever JSON value sits under this key into text form
         * rather than a number.
         */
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

        @Override
        public String toString() {
            // Prints the raw fields, so any key missing from the JSON appears as null.
            return "ExtraDataDTO{" + "distributionName='" + distributionName + '\'' + ", detailName='" + detailName
                    + '\'' + ", detailId='" + detailId + '\'' + ", detailType='" + detailType + '\''
                    + ", memberRightsType='" + memberRightsType + '\'' + ", operateType='" + operateType + '\'' + '}';
        }
    }
}
