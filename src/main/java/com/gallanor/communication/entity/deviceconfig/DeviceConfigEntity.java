/*
 * Holds one device configuration record as Gson reads it from JSON, with each field bound to a
 * snake_case key through @SerializedName. Gson writes the private fields directly and skips the
 * setters, so any key missing from the JSON leaves its field null. The String getters turn that
 * null into an empty string. The Integer and JsonObject getters return null unchanged, so callers
 * must check before unboxing or reading them. The nested ContentDTO maps the object under the
 * content key to a url and version pair and applies the same null-to-empty rule.
 */
package com.gallanor.communication.entity.deviceconfig;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class DeviceConfigEntity {
    /**
     * Boxed Integer, so it stays null when allow_scope is absent, and unboxing it without a check
     * throws.
     */
    @SerializedName("allow_scope")
    private Integer allowScope;
    @SerializedName("content")
    private ContentDTO content;
    /**
     * Held as a boxed Integer like update_time, so the value is null when the key is missing.
     */
    @SerializedName("create_time")
    private Integer createTime;
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("platform")
    private String platform;
    @SerializedName("remark")
    private String remark;
    /**
     * Kept as raw JsonObject trees, so their inner keys are not mapped to fields and must be read
     * by name.
     */
    @SerializedName("support_app")
    private JsonObject supportApp;
    @SerializedName("support_version")
    private JsonObject supportVersion;
    @SerializedName("update_time")
    private Integer updateTime;
    @SerializedName("version")
    private Integer version;

    public Integer getAllowScope() {
        return allowScope;
    }

    public ContentDTO getContent() {
        return content;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns "" in place of null so callers can call string methods without a check, because the
     * field itself can still be null after Gson parsing.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getPlatform() {
        return platform == null ? "" : platform;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public JsonObject getSupportApp() {
        return supportApp;
    }

    public JsonObject getSupportVersion() {
        return supportVersion;
    }

    public Integer getUpdateTime() {
        return updateTime;
    }

    public Integer getVersion() {
        return version;
    }

    public void setAllowScope(Integer allowScope) {
        this.allowScope = allowScope;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Stores "" for null, so a field set through a setter is never null; only Gson can leave it
     * null.
     */
    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setPlatform(String platform) {
        this.platform = platform == null ? "" : platform;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? "" : remark;
    }

    public void setSupportApp(JsonObject supportApp) {
        this.supportApp = supportApp;
    }

    public void setSupportVersion(JsonObject supportVersion) {
        this.supportVersion = supportVersion;
    }

    public void setUpdateTime(Integer updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Reads the fields rather than the getters, so a missing name or platform prints as null,
        // not as an empty string.
        return "DeviceConfigEntity{" +
                "allowScope=" + allowScope +
                ", content=" + content +
                ", createTime=" + createTime +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", platform='" + platform + '\'' +
                ", remark='" + remark + '\'' +
                ", supportApp=" + supportApp +
                ", supportVersion=" + supportVersion +
                ", updateTime=" + updateTime +
                ", version=" + version +
                '}';
    }

    /**
     * Maps the object under the content key; its version is a String, unlike the outer Integer
     * version.
     */
    public static class ContentDTO {
        @SerializedName("url")
        private String url;
        @SerializedName("version")
        private String version;

        public String getUrl() {
            // Same null-to-empty mapping as the outer String getters.
            return url == null ? "" : url;
        }

        public String getVersion() {
            return version == null ? "" : version;
        }

        public void setUrl(String url) {
            this.url = url == null ? "" : url;
        }

        public void setVersion(String version) {
            this.version = version == null ? "" : version;
        }

        @Override
        public String toString() {
            // Prints the raw fields, so unset values show as null.
            return "ContentDTO{" +
                    "url='" + url + '\'' +
                    ", version='" + version + '\'' +
                    '}';
        }
    }
}
