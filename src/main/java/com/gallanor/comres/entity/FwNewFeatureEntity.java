/*
 * Describes a firmware new-feature item parsed from JSON by Gson; each SerializedName annotation
 * binds a JSON key such as pdf_url to its field. String getters return an empty string when a
 * field is null, and setters store an empty string for null, so callers get null-free text.
 */
package com.gallanor.comres.entity;

import com.google.gson.annotations.SerializedName;

public class FwNewFeatureEntity {
    /**
     * Gson fills these fields by reflection rather than through the setters, so a missing or null
     * JSON key leaves the field null; the getters' null checks are what hide that.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("url")
    private String url; // h5 页面地址
    @SerializedName("pdf_url")
    private String pdfUrl; // pdf 地址
    @SerializedName("prn_url")
    private String prnUrl; // prn 地址
    @SerializedName("dialog_title")
    private String dialogTitle; // 弹框标题
    @SerializedName("dialog_text")
    private String dialogText; // 弹框文本
    @SerializedName("description")
    private String description; // 描述

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getDialogText() {
        return dialogText == null ? "" : dialogText;
    }

    public String getDialogTitle() {
        return dialogTitle == null ? "" : dialogTitle;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getPdfUrl() {
        return pdfUrl == null ? "" : pdfUrl;
    }

    public String getPrnUrl() {
        return prnUrl == null ? "" : prnUrl;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setDescription(String description) {

        this.description = description == null ? "" : description;
    }

    public void setDialogText(String dialogText) {

        this.dialogText = dialogText == null ? "" : dialogText;
    }

    public void setDialogTitle(String dialogTitle) {

        this.dialogTitle = dialogTitle == null ? "" : dialogTitle;
    }

    public void setId(String id) {

        this.id = id == null ? "" : id;
    }

    public void setPdfUrl(String pdfUrl) {

        this.pdfUrl = pdfUrl == null ? "" : pdfUrl;
    }

    public void setPrnUrl(String prnUrl) {

        this.prnUrl = prnUrl == null ? "" : prnUrl;
    }

    public void setUrl(String url) {

        this.url = url == null ? "" : url;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so a key absent from the parsed JSON shows as null here, not as an
        // empty string.
        return "FwNewFeatureEntity{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", pdfUrl='" + pdfUrl + '\'' +
                ", prnUrl='" + prnUrl + '\'' +
                ", dialogTitle='" + dialogTitle + '\'' +
                ", dialogText='" + dialogText + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
