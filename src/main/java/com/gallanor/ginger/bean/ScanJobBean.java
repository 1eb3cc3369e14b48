/*
 * Describes a scan job: ids and names, file paths, MIME type, status, page count, dpi, timing and
 * scan settings. Every field is stored and returned as given, with no null handling or checks, so
 * unset strings read null and numbers read 0.
 */
package com.gallanor.ginger.bean;

public class ScanJobBean {
    private String jobId;
    private String fileName;
    private String thumbnailPath;
    private String previewPath;
    /**
     * createTime is a string while startTime and endTime are longs; the class does not relate
     * them, and nothing requires endTime to be at or after startTime.
     */
    private String createTime;
    private long startTime;
    private long endTime;
    private String outputPath;
    private String mimeType;

    private String status;

    /**
     * Not checked against anything; it is 0 when unset, and negative values are kept.
     */
    private int pageCount;
    /**
     * dpi and the resolution string are separate fields; setting one does not change the other.
     */
    private int dpi;
    private String scanName;

    public String getStatus() {
        return status;
    }

    public String getFileName() {
        return fileName;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getDpi() {
        return dpi;
    }

    public String getScanName() {
        return scanName;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getJobId() {
        return jobId;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setScanName(String scanName) {
        this.scanName = scanName;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    private String resolution;
    /**
     * A string here, while JobStatusEntity holds colour mode as an int; this code does not convert
     * between the two.
     */
    private String colorMode;
    private String scanSize;
    /**
     * Has a getter but no setter in this class, so through its own methods it reads 0.
     */
    private int icIndex;

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getColorMode() {
        return colorMode;
    }

    public void setColorMode(String colorMode) {
        this.colorMode = colorMode;
    }

    public String getScanSize() {
        return scanSize;
    }

    public void setScanSize(String scanSize) {
        this.scanSize = scanSize;
    }

    public int getIcIndex() {
        return icIndex;
    }
}
