/*
 * Holds the values read for a scan buffer information reply: the scan settings it refers to and
 * the image width, height and bytes per line, each with a plain getter and setter and no checks on
 * the values stored.
 */
package com.hp.mobile.scan.sdk.impl.escl.model;

/**
 * A Java Bean that represents the &lt;ScanBufferInfo&gt; top level element in eSCL scan buffer information protocol.
 * 
 */
public class ScanBufferInfo {

    /**
     * The int fields start at 0, so a value that was never set cannot be told apart from a
     * reported zero.
     */
    private int mBytesPerLine;

    private int mImageHeight;

    private int mImageWidth;

    private EsclScanSettings mScanSettings;

    public int getBytesPerLine() {
        return mBytesPerLine;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public EsclScanSettings getScanSettings() {
        return mScanSettings;
    }

    public void setBytesPerLine(int bytesPerLine) {
        mBytesPerLine = bytesPerLine;
    }

    public void setImageHeight(int imageHeight) {
        mImageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        mImageWidth = imageWidth;
    }

    public void setScanSettings(EsclScanSettings scanSettings) {
        mScanSettings = scanSettings;
    }

    /**
     * Lists the settings object through its own toString, followed by the three sizes.
     */
    @Override
    public String toString() {
        return "ScanBufferInfo{" + "mScanSettings=" + mScanSettings + ", mImageWidth=" + mImageWidth + ", mImageHeight=" + mImageHeight + ", mBytesPerLine=" + mBytesPerLine
                + '}';
    }
}
