/*
 * Print settings for a page: size, paper name and type, duplex, borderless, dpi, quality, colour
 * and auto-fit, plus an enabled flag. The ten-argument constructor fills every field except
 * enabled, which stays false until setEnabled. Paper name and type read as "" when null, whether
 * they came from the constructor or a setter.
 */
package com.gallanor.ginger.bean;

public class PropEntity {
    private boolean enabled;

    private int pageWidth;

    private int pageHeight;

    private String paperName;

    private String paperType;

    private boolean duplex;

    private boolean borderless;

    /**
     * Nothing here checks dpi or quality against a range, and this class does not define their
     * units or levels.
     */
    private int dpi;

    private int quality;

    private boolean color;

    private boolean autoFit;


    /**
     * Leaves ints at 0, booleans false and both paper strings null, which the getters report as
     * "".
     */
    public PropEntity() {
    }

    /**
     * Width comes before height; the booleans come as duplex and borderless, then, after dpi and
     * quality, colour and auto-fit, so neighbouring arguments of the same type can be swapped
     * without a compile error.
     */
    public PropEntity(int pageWidth, int pageHeight, String paperName, String paperType,
                      boolean isDuplex, boolean isBorderless, int dpi, int quality,
                      boolean isColor, boolean isAutoFit) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.paperName = paperName;
        this.paperType = paperType;
        this.duplex = isDuplex;
        this.borderless = isBorderless;
        this.dpi = dpi;
        this.quality = quality;
        this.color = isColor;
        this.autoFit = isAutoFit;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public String getPaperType() {
        return paperType == null ? "" : paperType;
    }

    public int getDpi() {
        return dpi;
    }

    public String getPaperName() {
        return paperName == null ? "" : paperName;
    }

    public int getQuality() {
        return quality;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAutoFit() {
        return autoFit;
    }

    public boolean isColor() {
        return color;
    }

    public boolean isDuplex() {
        return duplex;
    }

    public boolean isBorderless() {
        return borderless;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType == null ? "" : paperType;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }

    public void setColor(boolean color) {
        this.color = color;
    }

    public void setDuplex(boolean duplex) {
        this.duplex = duplex;
    }

    public void setBorderless(boolean borderless) {
        this.borderless = borderless;
    }


    public void setPaperName(String paperName) {
        this.paperName = paperName == null ? "" : paperName;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }
}
