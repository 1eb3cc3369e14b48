/*
 * Mutable holder for four string fields: ADF, flatbed and scan-to-host image values, plus a
 * scan-to-host PEID. Each field is read and written only through its own plain getter and setter,
 * with no validation or defaults, so every field stays null until it is set.
 */
package com.gallanor.gdr.entity;

public class ScanApplicationSubunitEntity {

    private String adfImages;
    private String flatbedImages;
    private String scanToHostImages;
    private String scanToHostImagesPeid;

    public String getAdfImages() {
        return adfImages;
    }

    public String getFlatbedImages() {
        return flatbedImages;
    }

    public String getScanToHostImages() {
        return scanToHostImages;
    }

    public String getScanToHostImagesPeid() {
        return scanToHostImagesPeid;
    }

    public void setAdfImages(String adfImages) {
        this.adfImages = adfImages;
    }

    public void setFlatbedImages(String flatbedImages) {
        this.flatbedImages = flatbedImages;
    }

    public void setScanToHostImages(String scanToHostImages) {
        this.scanToHostImages = scanToHostImages;
    }

    public void setScanToHostImagesPeid(String scanToHostImagesPeid) {
        this.scanToHostImagesPeid = scanToHostImagesPeid;
    }
}
