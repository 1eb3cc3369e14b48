package com.hp.mobile.scan.sdk.impl.escl.model;

/**
 * A Java Bean representing the &lt;ScanRegion&gt; complex-type element in the eSCL schema.
 * 
 */
public class ScanRegion {

    /** 1/300th inch measure unit. */
    public static final String THREE_HUNDREDTHS_OF_INCH_UNIT = "escl:ThreeHundredthsOfInches";

    /**
     * Width, height and offsets are stored as given, with no unit conversion. Their unit is
     * whatever mContentRegionUnits names. With THREE_HUNDREDTHS_OF_INCH_UNIT, 300 is one inch, so
     * 2550 is 8.5 inches.
     */
    private int mWidth;

    private int mHeight;

    private int mXOffset;

    private int mYOffset;

    /**
     * Stays null until set; nothing here links it to the constant above.
     */
    private String mContentRegionUnits;

    /**
     * @return the mContentRegionUnits
     */
    public String getContentRegionUnits() {
        return mContentRegionUnits;
    }

    /**
     * @return the mXOffset
     */
    public int getXOffset() {
        return mXOffset;
    }

    /**
     * @return the mYOffset
     */
    public int getYOffset() {
        return mYOffset;
    }

    /**
     * @return the mWidth
     */
    public int getWidth() {
        return mWidth;
    }

    /**
     * @return the mHeight
     */
    public int getHeight() {
        return mHeight;
    }

    /**
     * @param contentRegionUnits the mContentRegionUnits to set
     */
    public void setContentRegionUnits(String contentRegionUnits) {
        mContentRegionUnits = contentRegionUnits;
    }

    /**
     * @param xOffset the mXOffset to set
     */
    public void setXOffset(int xOffset) {
        mXOffset = xOffset;
    }

    /**
     * @param yOffset the mYOffset to set
     */
    public void setYOffset(int yOffset) {
        mYOffset = yOffset;
    }

    /**
     * @param width the mWidth to set
     */
    public void setWidth(int width) {
        mWidth = width;
    }

    /**
     * @param height the mHeight to set
     */
    public void setHeight(int height) {
        mHeight = height;
    }

}
