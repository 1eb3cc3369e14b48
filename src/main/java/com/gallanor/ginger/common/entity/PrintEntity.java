/*
 * Describes one print request as mostly string-valued settings, plus document details and progress
 * counters. Callers build it with either constructor and adjust it through setters.
 * setPrintOptions and setHighQuality turn boolean choices into the strings stored in duplex,
 * pageOrder and quality. Getters return fields as stored, with no null substitution, so a field
 * that no constructor or setter reached reads as null, 0 or its initializer. currentPage starts at
 * 0 and totalPages at -1 until their setters are called.
 */
package com.gallanor.ginger.common.entity;

public class PrintEntity {
    /**
     * These five fields get no unit or format check; duplex is written as "True" or "False" by
     * setPrintOptions, but setDuplex keeps any string.
     */
    private int resolution;
    private String duplex;
    private String paperSize;
    private int jobStatus;
    private String pageRange;
    // 文件名
    private String fileName;
    // 页数
    private int pageCount;
    // 文件id
    private String fileId;
    // 打印的份数
    private int copies;
    // 顺序
    private String pageOrder;
    // 输出位置
    private String outputPath;
    // 打印机名称
    private String printerName;
    // 颜色模式
    private String colorMode;
    //打印路径
    private String filePath;
    //缩放比例
    private float scale = 0;
    //打印质量
    private String quality;
    //打印当前页数，从0开始
    private int currentPage = 0;
    //总页数
    private int totalPages = -1;
    //创建时间
    private long createTime;
    //缩略图
    private String thumbnail;
    //标题
    private String title;

    /**
     * 完整参数构造函数.
     */
    public PrintEntity(int resolution, String filePath, long createTime,
                       String title, String fileName, String fileId, String thumbnail,
                       int pageCount, int jobStatus, String paperSize,
                       String colorMode, String printerName, String quality,
                       String pageRange, String duplex, String pageOrder, String outputPath) {
        // copies is not among these parameters, so it stays 0 here, with scale at 0, currentPage
        // at 0 and totalPages at -1.
        this.resolution = resolution;
        this.filePath = filePath;
        this.createTime = createTime;
        this.title = title;
        this.fileName = fileName;
        this.fileId = fileId;
        this.thumbnail = thumbnail;
        this.pageCount = pageCount;
        this.jobStatus = jobStatus;
        this.paperSize = paperSize;
        this.colorMode = colorMode;
        this.printerName = printerName;
        this.quality = quality;
        this.pageRange = pageRange;
        this.duplex = duplex;
        this.pageOrder = pageOrder;
        this.outputPath = outputPath;
    }

    /**
     * 简化构造函数，分辨率默认528，打印质量默认Normal.
     */
    public PrintEntity(String filePath, int jobStatus, String paperSize,
                       String colorMode, String printerName, String pageRange, int copies) {
        // Leaves title, fileName, fileId, thumbnail, pageCount, duplex, pageOrder, outputPath and
        // createTime unset; setDocumentInfo and setPrintOptions can fill most of them.
        this.resolution = 528;
        this.quality = "Normal";
        this.filePath = filePath;
        this.jobStatus = jobStatus;
        this.paperSize = paperSize;
        this.colorMode = colorMode;
        this.printerName = printerName;
        this.pageRange = pageRange;
        this.copies = copies;
    }

    public void setPageRange(String pageRange) {
        this.pageRange = pageRange;
    }

    /**
     * Overwrites all five document fields in one call, null values included.
     */
    public void setDocumentInfo(String title, String fileName, String fileId, String thumbnail, int pageCount) {
        this.title = title;
        this.fileName = fileName;
        this.fileId = fileId;
        this.thumbnail = thumbnail;
        this.pageCount = pageCount;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setPageOrder(String pageOrder) {
        this.pageOrder = pageOrder;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public void setColorMode(String colorMode) {
        this.colorMode = colorMode;
    }

    /**
     * scale stays 0 when this is never called.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Example: (true, false, true) stores quality "High", duplex "False" and pageOrder "Reverse";
     * every call rewrites all three fields.
     */
    public void setPrintOptions(boolean highQuality, boolean isDuplex, boolean isReverse){
        setHighQuality(highQuality);
        this.duplex = isDuplex ? "True" : "False";
        this.pageOrder = isReverse ? "Reverse" : "Normal";
    }

    /**
     * Keeps any string, but a later setHighQuality or setPrintOptions call replaces it with "High"
     * or "Normal".
     */
    public void setQuality(String quality) {
        this.quality = quality;
    }

    /**
     * Has only two outcomes: "High" for true and "Normal" for false.
     */
    public void setHighQuality(boolean highQuality) {
        this.quality = highQuality ? "High" : "Normal";
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * totalPages starts at -1, apart from any page count of 0 or more, until this is called.
     */
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getResolution() {
        return resolution;
    }

    /**
     * Null for an entity from the simplified constructor until setDuplex or setPrintOptions runs.
     */
    public String getDuplex() {
        return duplex;
    }

    public String getPaperSize() {
        return paperSize;
    }

    public int getJobStatus() {
        return jobStatus;
    }

    public String getPageRange() {
        return pageRange;
    }

    public String getFileName() {
        return fileName;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getFileId() {
        return fileId;
    }

    /**
     * 0 for an entity from the full constructor unless setCopies ran.
     */
    public int getCopies() {
        return copies;
    }

    public String getPageOrder() {
        return pageOrder;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getPrinterName() {
        return printerName;
    }

    public String getColorMode() {
        return colorMode;
    }

    public float getScale() {
        return scale;
    }

    public String getQuality() {
        return quality;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * 0 for an entity from the simplified constructor unless setCreateTime ran.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setDuplex(String duplex) {
        this.duplex = duplex;
    }

    public void setPaperSize(String paperSize) {
        this.paperSize = paperSize;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }
}
