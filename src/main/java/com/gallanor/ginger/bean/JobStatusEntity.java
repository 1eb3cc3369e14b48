/*
 * Describes one print job's settings and progress: names, job type, media, quality, colour mode,
 * copies, page counts, status, error code, progress and paper settings. The full constructor fills
 * the job's settings at once, the three-argument one carries only status, id and error code, and
 * the setters update fields one at a time. String getters never return null, and getCopies and
 * getProgress never return a negative number.
 */
package com.gallanor.ginger.bean;

public class JobStatusEntity {

    private String deviceName;//打印机名称
    private String userName;
    private int jobType;
    private int mediaType;
    private int quality;//打印质量
    private int colorMode;
    private int copies; //打印份数
    /**
     * -1 until set; the no-argument and three-argument constructors leave it at that value, and
     * getCurrentPage returns it unclamped.
     */
    private int currentPage = -1;//当前正在打印第几页
    private int printedPages;//打印完毕页数
    private int elapsedTime;//打印耗时时间
    private int completedPages;//完成页数
    private int totalPages;//总页数
    private int submittedPages;//已提交页数
    private int status;//状态
    private int errorCode;//出错代码
    private int progress;//进度
    private String fileName;//文件名称
    private int sheets;//用张数
    private String title;
    private String jobId;
    private int paperSize;//纸张大小
    private int orientation;//方向

    public JobStatusEntity(){}

    /**
     * Argument order differs from field order: status comes first and currentPage last, so swapped
     * int arguments still compile. totalPages, orientation, userName, deviceName and fileName are
     * not set here.
     */
    public JobStatusEntity(int status, int jobType, int mediaType, int copies, int progress, String title, String jobId, int sheets, int colorMode, int quality, int paperSize, int currentPage){
        this.copies = copies;
        this.status = status;
        this.progress = progress;
        this.jobType = jobType;
        this.mediaType = mediaType;
        // Stored as given, possibly null; getTitle and getJobId turn null into "".
        this.title = title;
        this.jobId = jobId;
        this.sheets = sheets;
        this.colorMode = colorMode;
        this.quality = quality;
        this.paperSize = paperSize;
        this.currentPage = currentPage;
    }
    /**
     * Leaves every other field at its default: 0 for ints, null for strings, and -1 for
     * currentPage.
     */
    public JobStatusEntity(int status, String jobId, int errorCode) {
        this.jobId = jobId;
        this.status = status;
        this.errorCode = errorCode;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setSubmittedPages(int submittedPages) {
        this.submittedPages = submittedPages;
    }

    public void setFileName(String fileName) {
        // String setters store "" for null, so a field that has been set never reads null,
        // matching the getters.
        this.fileName = fileName == null ? "" : fileName;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId == null ? "" : jobId;
    }

    public void setUserName(String userName) {
        this.userName = userName == null ? "" : userName;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName == null ? "" : deviceName;
    }

    public void setSheets(int sheets) {
        this.sheets = sheets;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setCompletedPages(int completedPages) {
        this.completedPages = completedPages;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPrintedPages(int printedPages) {
        this.printedPages = printedPages;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * orientation and paperSize are ints whose meaning this class does not define; nothing checks
     * their range.
     */
    public int getOrientation() {
        return orientation;
    }

    public int getPaperSize() {
        return paperSize;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getCopies() {
        // Clamps only from below: -2 gives 0, and 3 stays 3.
        return copies <= 0 ? 0 : copies;
    }

    public int getSubmittedPages() {
        return submittedPages;
    }

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public String getJobId() {
        return jobId == null ? "" : jobId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    /**
     * Not clamped, unlike copies and progress, so callers see -1 when no page was set.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public int getJobType() {
        return jobType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getDeviceName() {
        return deviceName == null ? "" : deviceName;
    }

    public int getSheets() {
        return sheets;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getStatus() {
        return status;
    }

    public int getColorMode() {
        return colorMode;
    }

    public int getQuality() {
        return quality;
    }

    public int getCompletedPages() {
        return completedPages;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public int getProgress() {
        // Clamps only from below, so -1 reads as 0 and 120 stays 120; no upper bound applies.
        return progress <= 0 ? 0 : progress;
    }

    public int getPrintedPages() {
        return printedPages;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPaperSize(int paperSize) {
        this.paperSize = paperSize;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
