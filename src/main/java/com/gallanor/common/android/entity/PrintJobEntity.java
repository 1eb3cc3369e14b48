/*
 * Describes one print job: its file path, user, print settings and page range, plus status,
 * progress and timing strings filled in while the job runs. The print settings have no setters and
 * are fixed by whichever of the three constructors builds the object; only the id, original path,
 * status, progress and timing fields can change later. All twenty-five fields round-trip through
 * an Android Parcel, written by writeToParcel and read back by the Parcel constructor in one fixed
 * order, so the two lists must be edited together.
 */
package com.gallanor.common.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类名：PrintJobEntity
 * 功能描述：Print Job Configuration Entity
 */
public class PrintJobEntity implements Parcelable {
    /**
     * Leaves every field at its declared default: color type 0, paper type 0, paper size 1, print
     * quality 4, scale type 0, job status 0, other numbers 0, strings null and the printing flag
     * false.
     */
    public PrintJobEntity() {
    }

    /**
     * Fills the id and every print setting, including the page range and edit mode; originalPath
     * and all status and timing fields stay at their defaults.
     */
    public PrintJobEntity(int id, String path, int jobType, int copies, String userId, int colorType, int paperType,
                          int paperSize, int printQuality, int pageRangeStart, int pageRangeEnd,
                          int scaleType, int editMode) {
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
     * Takes paperSize before paperType, as the last constructor does but opposite to the first, so
     * arguments must follow this order. The id, page range and scale type stay 0, and originalPath
     * stays null.
     */
    public PrintJobEntity(String path, int jobType, int copies, String userId,
                          int colorType, int paperSize, int paperType,
                          int printQuality, int editMode) {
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
     * Fills both the working path and the original file path, along with the page range and scale
     * type; id and editMode stay 0.
     */
    public PrintJobEntity(String path, String originalPath, int jobType, int copies, String userId, int colorType, int paperSize, int paperType, int printQuality, int pageRangeStart, int pageRangeEnd, int scaleType) {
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
     * Reads each value by position, in exactly the order writeToParcel writes them. Adding,
     * removing or reordering a field on only one side shifts every later value into the wrong
     * field. Field initializers run first, so values from the Parcel replace the declared
     * defaults.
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
        // The flag travels as one byte, and any nonzero byte reads as true, matching the 1 or 0
        // written at the end of writeToParcel.
        printingFlag = in.readByte() != 0;
    }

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

    /**
     * 主键
     */
    private int id;

    public int getId() {
        return id;
    }

    /**
     * The only way to give an id to an object built by the second or third constructor, both of
     * which leave it 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 文件路径
     */
    private String path;

    public String getPath() {
        return path;
    }

    /**
     * 打印作业类型
     */
    private int jobType;

    public int getJobType() {
        return jobType;
    }

    /**
     * 打印份数
     */
    private int copies;

    public int getCopies() {
        return copies;
    }

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 彩色/黑白
     */
    private int colorType = 0;

    public int getColorType() {
        return colorType;
    }

    /**
     * 照片纸类型
     */
    private int paperType = 0;

    public int getPaperType() {
        return paperType;
    }

    /**
     * 纸张大小
     */
    private int paperSize = 1;

    public int getPaperSize() {
        return paperSize;
    }


    /**
     * 打印质量
     */
    private int printQuality = 4;

    public int getPrintQuality() {
        return printQuality;
    }

    /**
     * 打印范围(起始页)
     */
    private int pageRangeStart;

    public int getPageRangeStart() {
        return pageRangeStart;
    }

    /**
     * 打印范围(结束页)
     */
    private int pageRangeEnd;

    public int getPageRangeEnd() {
        return pageRangeEnd;
    }

    /**
     * 打印缩放
     */
    private int scaleType = 0;

    public int getScaleType() {
        return scaleType;
    }

    /**
     * 打印作业状态
     */
    private int jobStatus = 0;

    public int getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    /**
     * 编辑类型
     */
    private int editMode;

    public int getEditMode() {
        return editMode;
    }

    //获取原文件的file path
    private String originalPath;

    public String getOriginalPath() {
        return originalPath;
    }

    /**
     * Accepts any path, including null, with no check; the value is written to the Parcel as
     * given.
     */
    public void setOriginalPath(String path) {
        this.originalPath = path;
    }

    //文件大小
    private String fileSize;

    /**
     * These timing values and startTime are kept as plain strings, set and read as given with no
     * parsing or checks.
     */
    private String uploadSpendTime;
    private String renderingSpendTime;
    private String downloadTime;
    private String startTime;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setLoadLocalFileTime(String loadLocalFileTime) {
        this.loadLocalFileTime = loadLocalFileTime;
    }

    public String getLoadLocalFileTime() {
        return loadLocalFileTime;
    }

    private String loadLocalFileTime;

    //print
    private String printStatus;

    public void setPrintStatus(String printStatus) {
        this.printStatus = printStatus;
    }

    /**
     * Stores the page number as given, with no check against pageRangeStart or pageRangeEnd.
     */
    public void setCurrentlyPrintingPage(int currentlyPrintingPage) {
        this.currentlyPrintingPage = currentlyPrintingPage;
    }

    public void setPrintMessage(String printMessage) {
        this.printMessage = printMessage;
    }

    public void setRenderingSpendTime(String renderingSpendTime) {
        this.renderingSpendTime = renderingSpendTime;
    }

    public void setUploadSpendTime(String uploadSpendTime) {
        this.uploadSpendTime = uploadSpendTime;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    public String getUploadSpendTime() {
        return uploadSpendTime;
    }

    public String getRenderingSpendTime() {
        return renderingSpendTime;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    public String getPrintStatus() {
        return printStatus;
    }

    public boolean isPrintingFlag() {
        return printingFlag;
    }

    public void setPrintingFlag(boolean printingFlag) {
        this.printingFlag = printingFlag;
    }

    private boolean printingFlag;
    private String printMessage;
    public String getPrintMessage() {
        return printMessage;
    }

    public int getCurrentlyPrintingPage() {
        return currentlyPrintingPage;
    }

    private int currentlyPrintingPage;


    @Override
    public String toString() {
        // Concatenates the raw field values in the Parcel layout order, so unset strings print as
        // null.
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

    @Override
    public int describeContents() {
        // Returns 0 because the flattened form holds only ints, strings and a byte, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: fourteen ints and strings for the settings and status, then nine strings for the
        // original path, size, timings and messages, then the current page int and the flag byte.
        // The Parcel constructor must read this same sequence.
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
        dest.writeByte((byte) (printingFlag ? 1 : 0));
    }
}
