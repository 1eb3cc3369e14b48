/*
 * Describes one print job: its source file, submitting user, print settings, status and progress,
 * and text fields for timing, file size and result messages. An instance starts from one of the
 * constructors, and any setting that constructor does not take keeps the default declared on its
 * field. Setters fill in the rest. As a Parcelable, a job can pass between Android components;
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, or every
 * later value is read into the wrong field. The int constants are the codes the settings and
 * status fields take.
 */
package com.gallanor.pdl.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打印任务属性
 */
public class PrintJobEntity implements Parcelable {
    /**
     * 彩色 黑白
     */
    public static final int COLOR_TYPE_COLOR = 0;
    /**
     * COLOR is 0, the colorType default, so a job is colour unless a constructor or setter says
     * mono.
     */
    public static final int COLOR_TYPE_MONO = 1;

    /**
     * 图片 证件 证件照 pdf
     */
    public static final int JOB_TYPE_IMAGE = 0;
    /**
     * jobType has no declared default, so an instance from the no-argument constructor has 0,
     * which is JOB_TYPE_IMAGE.
     */
    public static final int JOB_TYPE_ID_CARD = 1;
    public static final int JOB_TYPE_ID_PHOTO = 2;
    public static final int JOB_TYPE_PDF = 3;

    /**
     * 纸张大小
     */
    public static final int PAPER_SIZE_A4 = 0;
    /**
     * Codes run from 0 to 5. The paperSize default is PAPER_SIZE_6IN (1), not A4, even though A4
     * is 0.
     */
    public static final int PAPER_SIZE_6IN = 1;
    public static final int PAPER_SIZE_7IN = 2;
    public static final int PAPER_SIZE_A5 = 3;
    public static final int PAPER_SIZE_Letter = 4;
    public static final int PAPER_SIZE_B5 = 5;

    /**
     * 低 中 高
     */
    public static final int PRINT_QUALITY_LOW = 3;
    /**
     * Low, medium and high are 3, 4 and 5, the same numbers PclmJobEntity uses for LOW, MEDIUM and
     * HIGH. The printQuality default is 4.
     */
    public static final int PRINT_QUALITY_MEDIAN= 4;
    public static final int PRINT_QUALITY_HIGH = 5;

    /**
     * 相片纸 普通纸
     */
    public static final int PAPER_TYPE_PHOTOGRAPHIC_GLOSSY = 0;
    /**
     * Glossy photo paper is 0 and is the paperType default, so a job is set for photo paper unless
     * told otherwise.
     */
    public static final int PAPER_TYPE_PLAIN = 1;

    /**
     * 缩放类型
     */
    public static final int SCALE_TYPE_FIT = 0;
    /**
     * FIT is 0 and is the scaleType default, which the constructors without a scaleType argument
     * keep.
     */
    public static final int SCALE_TYPE_FILL = 1;

    /**
     * 状态
     */
    public static final int JOB_STATUS_WAITING = 0;
    /**
     * Every instance starts as WAITING. No constructor except the Parcel one sets jobStatus;
     * otherwise it changes only through setJobStatus.
     */
    public static final int JOB_STATUS_PROCESSING = 1;
    public static final int JOB_STATUS_SENDING = 2;

    /**
     * Stays 0 unless a constructor that takes an id, setId or a parcel sets it.
     */
    private int id;
    /**
     * 图片或者PDF路径
     */
    private String path;
    /**
     * 任务类型
     */
    private int jobType;
    /**
     * 份数
     */
    private int copies;
    /**
     * Null after the no-argument constructor until setUserId is called.
     */
    private String userId;

    //-----打印配置信息 默认值----
    /**
     * 颜色
     */
    private int colorType = COLOR_TYPE_COLOR;
    /**
     * 纸张类型
     */
    private int paperType = PAPER_TYPE_PHOTOGRAPHIC_GLOSSY;
    /**
     * 纸张大小
     */
    private int paperSize = PAPER_SIZE_6IN;
    /**
     * 打印质量
     */
    private int printQuality = PRINT_QUALITY_MEDIAN;
    /**
     * 单双面
     */
    private boolean duplex;
    /**
     * 缩放类型
     */
    private int scaleType = SCALE_TYPE_FIT;
    /**
     * 打印的起始页数
     */
    private int pageRangeStart;
    /**
     * 打印的结束页数
     */
    private int pageRangeEnd;
    /**
     * 打印状态
     */
    private int jobStatus = JOB_STATUS_WAITING;

    /**
     * 打印Job上的耗时与时间记录
     */
    private String uploadSpendTime;
    /**
     * Timing values are kept as text, so they are passed and shown without conversion. Each stays
     * null until its setter runs.
     */
    private String renderingSpendTime;
    private String downloadTime;
    private String startTime;

    /**
     * 编辑模式
     */
    private int editMode;
    /**
     * Set only by the constructor that takes originalPath, by setOriginalPath or from a parcel;
     * otherwise null.
     */
    private String originalPath;

    private String fileSize;
    private String loadLocalFileTime;
    private String printStatus;
    private String printMessage;
    /**
     * Starts at 0 and changes only through setCurrentlyPrintingPage or a parcel.
     */
    private int currentlyPrintingPage;

    /**
     * Leaves every setting at its field default, with page range 0 to 0, no duplex, and null path
     * and strings.
     */
    public PrintJobEntity() {
    }

    /**
     * Sets identity, source and copies only. All print settings keep their defaults, and the page
     * range stays 0 to 0.
     */
    public PrintJobEntity(int id, String path, int jobType, int copies, String userId) {
        this.id = id;
        this.path = path;
        this.jobType = jobType;
        this.copies = copies;
        this.userId = userId;
    }

    /**
     * Takes paperSize before paperType. The page range and scaleType keep their defaults, and
     * originalPath stays null.
     */
    public PrintJobEntity(String path, int jobType, int copies, String userId, int colorType,
                          int paperSize, int paperType, int printQuality, int editMode) {
        this.path = path;
        this.jobType = jobType;
        this.copies = copies;
        this.userId = userId;
        this.colorType = colorType;
        this.paperSize = paperSize;
        this.paperType = paperType;
        this.printQuality = printQuality;
        this.editMode = editMode;
    }

    /**
     * Takes originalPath and an explicit page range and scale type, but no id or editMode, so both
     * stay 0.
     */
    public PrintJobEntity(String path, String originalPath, int jobType, int copies, String userId,
                          int colorType, int paperSize, int paperType, int printQuality,
                          int pageRangeStart, int pageRangeEnd, int scaleType) {
        this.path = path;
        this.originalPath = originalPath;
        this.jobType = jobType;
        this.copies = copies;
        this.userId = userId;
        this.colorType = colorType;
        this.paperSize = paperSize;
        this.paperType = paperType;
        this.printQuality = printQuality;
        this.pageRangeStart = pageRangeStart;
        this.pageRangeEnd = pageRangeEnd;
        this.scaleType = scaleType;
    }

    /**
     * Takes paperType before paperSize, the reverse of the nine-argument constructor, so
     * positional arguments must follow each signature exactly.
     */
    public PrintJobEntity(int id, String path, int jobType, int copies, String userId, int colorType,
                          int paperType, int paperSize, int printQuality, int pageRangeStart,
                          int pageRangeEnd, int scaleType, int editMode) {
        this.id = id;
        this.path = path;
        this.jobType = jobType;
        this.copies = copies;
        this.userId = userId;
        this.colorType = colorType;
        this.paperType = paperType;
        this.paperSize = paperSize;
        this.printQuality = printQuality;
        this.pageRangeStart = pageRangeStart;
        this.pageRangeEnd = pageRangeEnd;
        this.scaleType = scaleType;
        this.editMode = editMode;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, including paperType before
     * paperSize. duplex comes last as one byte, and any nonzero byte reads as true.
     */
    protected PrintJobEntity(Parcel in) {
        id = in.readInt();
        path = in.readString();
        jobType = in.readInt();
        copies = in.readInt();
        userId = in.readString();
        colorType = in.readInt();
        paperType = in.readInt();
        paperSize = in.readInt();
        printQuality = in.readInt();
        pageRangeStart = in.readInt();
        pageRangeEnd = in.readInt();
        scaleType = in.readInt();
        jobStatus = in.readInt();
        editMode = in.readInt();
        originalPath = in.readString();
        fileSize = in.readString();
        uploadSpendTime = in.readString();
        renderingSpendTime = in.readString();
        downloadTime = in.readString();
        startTime = in.readString();
        loadLocalFileTime = in.readString();
        printStatus = in.readString();
        printMessage = in.readString();
        currentlyPrintingPage = in.readInt();
        duplex = in.readByte() != 0;
    }

    /**
     * Android rebuilds parcelled objects through this public static CREATOR field. newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<PrintJobEntity> CREATOR = new Creator<PrintJobEntity>() {
        @Override
        public PrintJobEntity createFromParcel(Parcel in) {
            return new PrintJobEntity(in);
        }

        @Override
        public PrintJobEntity[] newArray(int size) {
            return new PrintJobEntity[size];
        }
    };

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setCurrentlyPrintingPage(int currentlyPrintingPage) {
        this.currentlyPrintingPage = currentlyPrintingPage;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public void setDuplex(boolean duplex) {
        this.duplex = duplex;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public void setLoadLocalFileTime(String loadLocalFileTime) {
        this.loadLocalFileTime = loadLocalFileTime;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setPageRangeEnd(int pageRangeEnd) {
        this.pageRangeEnd = pageRangeEnd;
    }

    public void setPageRangeStart(int pageRangeStart) {
        this.pageRangeStart = pageRangeStart;
    }

    public void setPaperSize(int paperSize) {
        this.paperSize = paperSize;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPrintMessage(String printMessage) {
        this.printMessage = printMessage;
    }

    public void setPrintQuality(int printQuality) {
        this.printQuality = printQuality;
    }

    public void setPrintStatus(String printStatus) {
        this.printStatus = printStatus;
    }

    public void setRenderingSpendTime(String renderingSpendTime) {
        this.renderingSpendTime = renderingSpendTime;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUploadSpendTime(String uploadSpendTime) {
        this.uploadSpendTime = uploadSpendTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getColorType() {
        return colorType;
    }

    public int getCopies() {
        return copies;
    }

    public int getCurrentlyPrintingPage() {
        return currentlyPrintingPage;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    public int getEditMode() {
        return editMode;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getId() {
        return id;
    }

    public int getJobStatus() {
        return jobStatus;
    }

    public int getJobType() {
        return jobType;
    }

    public String getLoadLocalFileTime() {
        return loadLocalFileTime;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public int getPageRangeEnd() {
        return pageRangeEnd;
    }

    public int getPageRangeStart() {
        return pageRangeStart;
    }

    public int getPaperSize() {
        return paperSize;
    }

    public int getPaperType() {
        return paperType;
    }

    public String getPath() {
        return path;
    }

    public String getPrintMessage() {
        return printMessage;
    }

    public int getPrintQuality() {
        return printQuality;
    }

    public String getPrintStatus() {
        return printStatus;
    }

    public String getRenderingSpendTime() {
        return renderingSpendTime;
    }

    public int getScaleType() {
        return scaleType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUploadSpendTime() {
        return uploadSpendTime;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Lists each field except duplex, with string values quoted so null prints as 'null'.
        return "PrintJobEntity{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", jobType=" + jobType +
                ", copies=" + copies +
                ", userId='" + userId + '\'' +
                ", colorType=" + colorType +
                ", paperType=" + paperType +
                ", paperSize=" + paperSize +
                ", printQuality=" + printQuality +
                ", pageRangeStart=" + pageRangeStart +
                ", pageRangeEnd=" + pageRangeEnd +
                ", scaleType=" + scaleType +
                ", jobStatus=" + jobStatus +
                ", editMode=" + editMode +
                ", originalPath='" + originalPath + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", uploadSpendTime='" + uploadSpendTime + '\'' +
                ", renderingSpendTime='" + renderingSpendTime + '\'' +
                ", downloadTime='" + downloadTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", loadLocalFileTime='" + loadLocalFileTime + '\'' +
                ", printStatus='" + printStatus + '\'' +
                ", printMessage='" + printMessage + '\'' +
                ", currentlyPrintingPage=" + currentlyPrintingPage +
                '}';
    }

    public boolean isDuplex() {
        return duplex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format read back by the Parcel constructor. Adding a field
        // means adding it at the same position in both methods.
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeInt(jobType);
        dest.writeInt(copies);
        dest.writeString(userId);
        dest.writeInt(colorType);
        dest.writeInt(paperType);
        dest.writeInt(paperSize);
        dest.writeInt(printQuality);
        dest.writeInt(pageRangeStart);
        dest.writeInt(pageRangeEnd);
        dest.writeInt(scaleType);
        dest.writeInt(jobStatus);
        dest.writeInt(editMode);
        dest.writeString(originalPath);
        dest.writeString(fileSize);
        dest.writeString(uploadSpendTime);
        dest.writeString(renderingSpendTime);
        dest.writeString(downloadTime);
        dest.writeString(startTime);
        dest.writeString(loadLocalFileTime);
        dest.writeString(printStatus);
        dest.writeString(printMessage);
        dest.writeInt(currentlyPrintingPage);
        // Written as one byte, 1 for true and 0 for false, and read back by comparing against 0.
        dest.writeByte((byte) (duplex ? 1 : 0));
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }
}
