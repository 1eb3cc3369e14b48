/*
 * Mutable holder for the settings of one copy job: quality, paper size, density, color mode, zoom
 * ratio, duplex mode and the source's name and id. All fields are strings with no defaults,
 * validation or parsing, so each stays null until its setter runs.
 */
package com.gallanor.ginger.entity;

public class CopyApplicationSubunitEntity {
    private String quality;
    private String paperSize;
    private String density;
    private String colorMode;
    private String zoomRatio;
    private String duplexMode;
    private String sourceName;
    /**
     * sourceId and sourceName are set independently; nothing ties one to the other.
     */
    private String sourceId;

    public String getQuality() {
        return quality;
    }

    public String getPaperSize() {
        return paperSize;
    }

    public String getDensity() {
        return density;
    }

    public String getColorMode() {
        return colorMode;
    }

    public String getZoomRatio() {
        return zoomRatio;
    }

    public String getDuplexMode() {
        return duplexMode;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setPaperSize(String paperSize) {
        this.paperSize = paperSize;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public void setColorMode(String colorMode) {
        this.colorMode = colorMode;
    }

    public void setZoomRatio(String zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public void setDuplexMode(String duplexMode) {
        this.duplexMode = duplexMode;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
