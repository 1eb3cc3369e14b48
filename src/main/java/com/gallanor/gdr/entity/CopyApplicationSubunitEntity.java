/*
 * Carries copy counters for one record as plain strings, each read or written by its own getter
 * and setter with no checks or conversion. Two of the counters, the legal-size ADF images and
 * total impressions, have a Peid companion stored next to them.
 */
package com.gallanor.gdr.entity;

public class CopyApplicationSubunitEntity {
    /**
     * Every field starts null and stays so until its setter runs. Values are text, so an empty
     * string, a non-number or a very large count passes through unchanged.
     */
    private String adfImages;
    private String colorImpressions;
    private String flatbedImages;
    private String monochromeImpressions;
    /**
     * Used with the spelling shown. Its getter, its setter and its Peid companion all repeat that
     * exact spelling, so a rename has to change all four together.
     */
    private String totalAdfLegallmages;
    private String totalAdfLegallmagesPeid;
    private String totalImpressions;
    private String totalImpressionsPeid;

    public String getAdfImages() {
        return adfImages;
    }

    public String getColorImpressions() {
        return colorImpressions;
    }

    public String getFlatbedImages() {
        return flatbedImages;
    }

    public String getMonochromeImpressions() {
        return monochromeImpressions;
    }

    public String getTotalAdfLegallmages() {
        return totalAdfLegallmages;
    }

    public String getTotalAdfLegallmagesPeid() {
        return totalAdfLegallmagesPeid;
    }

    public String getTotalImpressions() {
        return totalImpressions;
    }

    public String getTotalImpressionsPeid() {
        return totalImpressionsPeid;
    }

    public void setAdfImages(String adfImages) {
        this.adfImages = adfImages;
    }

    public void setColorImpressions(String colorImpressions) {
        this.colorImpressions = colorImpressions;
    }

    public void setFlatbedImages(String flatbedImages) {
        this.flatbedImages = flatbedImages;
    }

    public void setMonochromeImpressions(String monochromeImpressions) {
        this.monochromeImpressions = monochromeImpressions;
    }

    public void setTotalAdfLegallmages(String totalAdfLegallmages) {
        this.totalAdfLegallmages = totalAdfLegallmages;
    }

    public void setTotalAdfLegallmagesPeid(String totalAdfLegallmagesPeid) {
        this.totalAdfLegallmagesPeid = totalAdfLegallmagesPeid;
    }

    public void setTotalImpressions(String totalImpressions) {
        this.totalImpressions = totalImpressions;
    }

    public void setTotalImpressionsPeid(String totalImpressionsPeid) {
        this.totalImpressionsPeid = totalImpressionsPeid;
    }
}
