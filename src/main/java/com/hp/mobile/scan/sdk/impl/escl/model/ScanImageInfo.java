/*
 * Holds the values read for a scan image information reply: the job URI and UUID, the actual
 * width, height and bytes per line, and four flags for auto crop, auto exposure, blank page and
 * color detection. Each field has a plain getter and setter with no checks, and toString lists
 * every field in one line.
 */
package com.hp.mobile.scan.sdk.impl.escl.model;

/**
 * A Java Bean that represents the &lt;ScanImageInfo&gt; top level element in eSCL scan image information protocol.
 * 
 */
public class ScanImageInfo {

    /**
     * The int and boolean fields start at 0 and false, so a field the reply never set reads the
     * same as a reported zero or false.
     */
    private int mActualBytesPerLine;

    private int mActualHeight;

    /**
     * Both job identifiers stay null until their setters are called.
     */
    private String mJobUri;

    private String mJobUuid;

    private int mActualWidth;

    private boolean mAutoCropApplied;

    private boolean mAutoExposureApplied;

    private boolean mBlankPageDetected;

    private boolean mColorDetected;

    public int getActualBytesPerLine() {
        return mActualBytesPerLine;
    }

    public int getActualHeight() {
        return mActualHeight;
    }

    public int getActualWidth() {
        return mActualWidth;
    }

    /**
     * @return Job URI
     */
    public String getJobUri() {
        return mJobUri;
    }

    /**
     * This method returns Job UUID
     * 
     * @return Job UUID
     */
    public String getJobUuid() {
        return mJobUuid;
    }

    public boolean isAutoCropApplied() {
        return mAutoCropApplied;
    }

    public boolean isAutoExposureApplied() {
        return mAutoExposureApplied;
    }

    public boolean isBlankPageDetected() {
        return mBlankPageDetected;
    }

    public boolean isColorDetected() {
        return mColorDetected;
    }

    public void setActualBytesPerLine(int actualBytesPerLine) {
        mActualBytesPerLine = actualBytesPerLine;
    }

    public void setActualHeight(int actualHeight) {
        mActualHeight = actualHeight;
    }

    public void setActualWidth(int actualWidth) {
        mActualWidth = actualWidth;
    }

    public void setAutoCropApplied(boolean autoCropApplied) {
        mAutoCropApplied = autoCropApplied;
    }

    public void setAutoExposureApplied(boolean autoExposureApplied) {
        mAutoExposureApplied = autoExposureApplied;
    }

    public void setBlankPageDetected(boolean blankPageDetected) {
        mBlankPageDetected = blankPageDetected;
    }

    public void setColorDetected(boolean colorDetected) {
        mColorDetected = colorDetected;
    }

    public void setJobUri(String jobUri) {
        mJobUri = jobUri;
    }

    /**
     * The parameter has the same name as the field, so this is needed to reach the field; without
     * it the parameter would be assigned to itself and the field would stay null.
     */
    public void setJobUuid(String mJobUuid) {
        this.mJobUuid = mJobUuid;
    }

    @Override
    public String toString() {
        // The URI and UUID are wrapped in single quotes, which keeps them apart from the
        // surrounding separators; a null prints as 'null'.
        return "ScanImageInfo{" + "mJobUri='" + mJobUri + '\'' + ", mJobUuid='" + mJobUuid + '\''
                + ", mActualWidth=" + mActualWidth + ", mActualHeight=" + mActualHeight
                + ", mActualBytesPerLine=" + mActualBytesPerLine
                + ", mAutoCropApplied=" + mAutoCropApplied + ", mAutoExposureApplied="
                + mAutoExposureApplied + ", mBlankPageDetected=" + mBlankPageDetected
                + ", mColorDetected=" + mColorDetected + '}';
    }
}
