/*
 * Holds the outcome of one document download as fixed values, since there are no setters. Size -1
 * marks that no more documents exist. Completed false marks a partial download whose size counts
 * only the bytes written. rangeSupported records whether the server answered Accept-Ranges: bytes.
 * The content location and document type are null when those headers were absent.
 */
package com.hp.mobile.scan.sdk.impl.escl;

class ScanDocumentResult {
    private long mSize;
    private String mContentLocationUrl;
    private String mDocumentType;
    private boolean mCompleted;
    private boolean mRangeSupported;

    public ScanDocumentResult(long size, String contentLocationUrl, String documentType,
                              boolean completed, boolean rangeSupported) {
        mSize = size;
        mContentLocationUrl = contentLocationUrl;
        mDocumentType = documentType;
        mCompleted = completed;
        mRangeSupported = rangeSupported;
    }

    public String getContentLocationUrl() {
        return mContentLocationUrl;
    }

    public String getDocumentType() {
        return mDocumentType;
    }

    public long getSize() {
        return mSize;
    }

    public boolean isCompleted() {
        return mCompleted;
    }

    public boolean isRangeSupported() {
        return mRangeSupported;
    }

    @Override
    public String toString() {
        return "ScanDocumentResult{" +
                "mSize=" + mSize +
                ", mContentLocationUrl='" + mContentLocationUrl + '\'' +
                ", mDocumentType='" + mDocumentType + '\'' +
                ", mCompleted=" + mCompleted +
                ", mRangeSupported=" + mRangeSupported +
                '}';
    }
}
