/*
 * Holds description, imageData, title and url strings, which Gson maps from JSON keys of the same
 * names. Gson fills the fields directly and bypasses the setters, so a missing key leaves a field
 * null. The getters hide that by returning an empty string, and the setters store an empty string
 * in place of null.
 */
package com.gallanor.mibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * <p>Description：实体类</p>
 */
public class JsShareWebPageEntity {
    @SerializedName("description")
    private String description;
    @SerializedName("imageData")
    private String imageData;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getImageData() {
        return imageData == null ? "" : imageData;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData == null ? "" : imageData;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    @Override
    public String toString() {
        // Reads the raw fields, so a key missing from the JSON prints as null rather than empty.
        return "JsShareWebPageEntity{" +
                "description='" + description + '\'' +
                ", imageData='" + imageData + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
