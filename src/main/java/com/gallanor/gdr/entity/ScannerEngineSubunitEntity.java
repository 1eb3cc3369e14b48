/*
 * Mutable holder for scanner-engine image counts: a flatbed value, an overall scan PEID and value,
 * and a list of rows broken down by scan media size. Scalar fields go through plain getters and
 * setters. The list starts empty and has no setter, so callers fill it by adding to the list
 * returned from getUsageByScanMediaSizes.
 */
package com.gallanor.gdr.entity;

import java.util.ArrayList;
import java.util.List;

public class ScannerEngineSubunitEntity {
    private String flatbedImagesValue;
    private String scanImagesPeid;
    private String scanImagesValue;
    /**
     * Eagerly created and never replaced, so the getter never returns null; it returns the live
     * list, and any changes made to it change this entity.
     */
    private List<UsageByScanMediaSize> usageByScanMediaSizes = new ArrayList<>();

    public String getFlatbedImagesValue() {
        return flatbedImagesValue;
    }

    public String getScanImagesPeid() {
        return scanImagesPeid;
    }

    public String getScanImagesValue() {
        return scanImagesValue;
    }

    public List<UsageByScanMediaSize> getUsageByScanMediaSizes() {
        return usageByScanMediaSizes;
    }

    public void setFlatbedImagesValue(String flatbedImagesValue) {
        this.flatbedImagesValue = flatbedImagesValue;
    }

    public void setScanImagesPeid(String scanImagesPeid) {
        this.scanImagesPeid = scanImagesPeid;
    }

    public void setScanImagesValue(String scanImagesValue) {
        this.scanImagesValue = scanImagesValue;
    }

    /**
     * One row for a single scan media size, holding its own PEID, image value and media-size value
     * as strings, all null until set.
     */
    public static class UsageByScanMediaSize {
        private String scanImagesPeid;
        private String scanImagesValue;
        private String scanMediaSizeValue;

        public String getScanImagesPeid() {
            return scanImagesPeid;
        }

        public String getScanImagesValue() {
            return scanImagesValue;
        }

        public String getScanMediaSizeValue() {
            return scanMediaSizeValue;
        }

        public void setScanImagesPeid(String scanImagesPeid) {
            this.scanImagesPeid = scanImagesPeid;
        }

        public void setScanImagesValue(String scanImagesValue) {
            this.scanImagesValue = scanImagesValue;
        }

        public void setScanMediaSizeValue(String scanMediaSizeValue) {
            this.scanMediaSizeValue = scanMediaSizeValue;
        }
    }
}
