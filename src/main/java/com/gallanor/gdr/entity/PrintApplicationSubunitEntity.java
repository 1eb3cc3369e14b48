/*
 * Keeps print counters for one record as strings: four counters, each paired with a Peid value,
 * set and read field by field with no conversion or validation.
 */
package com.gallanor.gdr.entity;

public class PrintApplicationSubunitEntity {
    /**
     * All eight fields are null until their setters run. Since they are text, callers parsing them
     * as numbers must handle null, empty and non-numeric values themselves.
     */
    private String cloudPrintImpressions;
    /**
     * The Peid strings sit beside their counters but are independent fields, so setting one does
     * not set the other.
     */
    private String cloudPrintImpressionsPeid;
    /**
     * The media size is part of the field name, so this class holds a counter for that one size
     * only. Adding another size means a new field pair with its own getter and setter.
     */
    private String mediaSize_4x6in_10x15cm_Impressions;
    private String mediaSize_4x6in_10x15cm_ImpressionsPeid;
    private String photoImpressions;
    private String photoImpressionsPeid;
    private String totalImpressions;
    private String totalImpressionsPeid;

    public String getCloudPrintImpressions() {
        return cloudPrintImpressions;
    }

    public String getCloudPrintImpressionsPeid() {
        return cloudPrintImpressionsPeid;
    }

    public String getMediaSize_4x6in_10x15cm_Impressions() {
        return mediaSize_4x6in_10x15cm_Impressions;
    }

    public String getMediaSize_4x6in_10x15cm_ImpressionsPeid() {
        return mediaSize_4x6in_10x15cm_ImpressionsPeid;
    }

    public String getPhotoImpressions() {
        return photoImpressions;
    }

    public String getPhotoImpressionsPeid() {
        return photoImpressionsPeid;
    }

    public String getTotalImpressions() {
        return totalImpressions;
    }

    public String getTotalImpressionsPeid() {
        return totalImpressionsPeid;
    }

    public void setCloudPrintImpressions(String cloudPrintImpressions) {
        this.cloudPrintImpressions = cloudPrintImpressions;
    }

    public void setCloudPrintImpressionsPeid(String cloudPrintImpressionsPeid) {
        this.cloudPrintImpressionsPeid = cloudPrintImpressionsPeid;
    }

    public void setMediaSize_4x6in_10x15cm_Impressions(String mediaSize_4x6in_10x15cm_Impressions) {
        this.mediaSize_4x6in_10x15cm_Impressions = mediaSize_4x6in_10x15cm_Impressions;
    }

    public void setMediaSize_4x6in_10x15cm_ImpressionsPeid(String mediaSize_4x6in_10x15cm_ImpressionsPeid) {
        this.mediaSize_4x6in_10x15cm_ImpressionsPeid = mediaSize_4x6in_10x15cm_ImpressionsPeid;
    }

    public void setPhotoImpressions(String photoImpressions) {
        this.photoImpressions = photoImpressions;
    }

    public void setPhotoImpressionsPeid(String photoImpressionsPeid) {
        this.photoImpressionsPeid = photoImpressionsPeid;
    }

    public void setTotalImpressions(String totalImpressions) {
        this.totalImpressions = totalImpressions;
    }

    public void setTotalImpressionsPeid(String totalImpressionsPeid) {
        this.totalImpressionsPeid = totalImpressionsPeid;
    }
}
