/*
 * Mutable holder for the settings of one print job: quality, paper size, density, color mode, zoom
 * ratio, duplex mode and source name and id. It uses the same field names as
 * CopyApplicationSubunitEntity but shares no code or type with it.
 */
package com.gallanor.ginger.entity;

public class PrintApplicationSubunitEntity {
    private String quality;
    private String paperSize;
    private String density;
    private String colorMode;
    private String zoomRatio;
    private String duplexMode;
    private String sourceName;
    /**
     * Every field is a string with no default, so each getter returns null until its setter runs;
     * zoomRatio and density are not checked as numbers.
     */
    private String sourceId;

    public String getZoomRatio() {
        return zoomRatio;
    }

    public String getDuplexMode() {
        return duplexMode;
    }

    public String getQuality() {
        return quality;
    }

    public String getColorMode() {
        return colorMode;
    }

    public String getPaperSize() {
        return paperSize;
    }

    public String getDensity() {
        return density;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setZoomRatio(String zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public void setDuplexMode(String duplexMode) {
        this.duplexMode = duplexMode;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setColorMode(String colorMode) {
        this.colorMode = colorMode;
    }

    public void setPaperSize(String paperSize) {
        this.paperSize = paperSize;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
