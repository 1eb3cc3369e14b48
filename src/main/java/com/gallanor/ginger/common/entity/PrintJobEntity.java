/*
 * Models one print job as int codes and strings that can be passed between Android components as a
 * Parcel. Public int constants give the codes for status, job type, color, paper, quality and
 * scale. Several fields start at one of these codes through initializers, which run before every
 * constructor body, so a constructor that omits a field keeps that default. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, ending with duplex as a byte,
 * and Android reaches that constructor through CREATOR.
 */
package com.gallanor.ginger.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintJobEntity implements Parcelable {

    /**
     * 任务状态常量
     */
    // 处理中
    public static final int JOB_STATUS_PROCESSING = 1;
    // 正在发送的文件
    public static final int JOB_STATUS_SENDING = 2;
    // 等待中
    public static final int JOB_STATUS_WAITING = 0;
    /**
     * 任务类型
     */
    public static final int JOB_TYPE_IMAGE = 0;
    /**
     * Job type codes run from 0 to 3; jobType has no initializer, so a job made by the no-arg
     * constructor reads as JOB_TYPE_IMAGE.
     */
    public static final int JOB_TYPE_ID_CARD = 1;
    public static final int JOB_TYPE_ID_PHOTO = 2;
    public static final int JOB_TYPE_PDF = 3;
    /**
     * 颜色类型
     */
    public static final int COLOR_TYPE_COLOR = 0;
    /**
     * Color codes share their values with paper type and size codes, so only the field an int goes
     * into gives it meaning; colorType starts at COLOR_TYPE_COLOR.
     */
    public static final int COLOR_TYPE_MONO = 1;

    /**
     * 纸张类型
     */
    // 相纸
    public static final int PAPER_TYPE_PHOTOGRAPHIC_GLOSSY = 0;
    // 普通
    public static final int PAPER_TYPE_PLAIN = 1;
    // 纸张大小
    public static final int PAPER_SIZE_A4 = 0;
    /**
     * Paper size codes run from 0 to 2; paperSize starts at PAPER_SIZE_6IN rather than 0, so a job
     * with no size given is 6IN, not A4.
     */
    public static final int PAPER_SIZE_6IN = 1;
    public static final int PAPER_SIZE_7IN = 2;
    /**
     * 打印质量
     */
    public static final int PRINT_QUALITY_LOW = 3;
    /**
     * Quality codes run from 3 to 5, so 0 matches none of them; printQuality starts at
     * PRINT_QUALITY_MEDIAN, so it is 4 unless a constructor or setter changes it.
     */
    public static final int PRINT_QUALITY_MEDIAN = 4;
    public static final int PRINT_QUALITY_HIGH = 5;
    /**
     * 图片缩放类型
     */
    // 全图 黑边
    public static final int SCALE_TYPE_FIT = 0;
    // 全屏 裁剪多余部分
    public static final int SCALE_TYPE_FILL = 1;

    //任务表id
    private int jobId;
    //文件路径
    private String path;
    //任务类型
    private int jobType;
    //打印份数
    private int copies;
    //发送打印的用户id（目前可以为空）
    private String userId;
    //颜色类型
    private int colorType = COLOR_TYPE_COLOR;
    //纸张类型
    private int paperType = PAPER_TYPE_PHOTOGRAPHIC_GLOSSY;
    //纸张大小
    private int paperSize = PAPER_SIZE_6IN;
    //页面质量
    private int printQuality = PRINT_QUALITY_MEDIAN;
    //页面范围（初始默认值全0）
    private int pageRangeStart;
    /**
     * Both bounds start at 0, and nothing in this class checks that start is at most end.
     */
    private int pageRangeEnd;
    //图片缩放类型
    private int scaleType = SCALE_TYPE_FIT;
    /**
     * 任务状态
     * {@link #JOB_STATUS_PROCESSING 处理中} {@link #JOB_STATUS_SENDING 发送中} {@link #JOB_STATUS_WAITING 等待中}
     */
    private int jobStatus = JOB_STATUS_WAITING;
    /**
     * 是否编辑模式
     */
    private int editMode;
    //原始图路径
    private String originalPath;

    /**
     * 统计信息.
     */
    //图像文件尺寸
    private String fileSize;
    //上传耗时
    private String uploadSpendTime;
    //渲染耗时
    private String renderingSpendTime;
    //下载耗时
    private String downloadTime;
    //开始打印时间
    private String startTime;
    //打印加载文件耗时
    private String loadLocalFileTime;
    /**
     * Free-form status text, not tied to any constant, unlike jobStatus.
     */
    private String printStatus;
    private String printMessage;
    //当前正在打印的页数
    private int currentlyPrintingPage;

    /**
     * Setters store values as given with no range check, so a code outside the constants above is
     * kept as is.
     */
    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setCurrentlyPrintingPage(int currentlyPrintingPage) {
        this.currentlyPrintingPage = currentlyPrintingPage;
    }

    /**
     * Timing fields are strings stored as given; no format or unit is parsed here.
     */
    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    /**
     * Writes the duplex field declared after CREATOR; it is the last value written to and read
     * from a Parcel.
     */
    public void setDuplex(boolean duplex) {
        this.duplex = duplex;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    /**
     * Status codes are 0 waiting, 1 processing and 2 sending, and a job starts at 0.
     */
    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public void setLoadLocalFileTime(String loadLocalFileTime) {
        this.loadLocalFileTime = loadLocalFileTime;
    }

    /**
     * Besides this setter, only the twelve-argument constructor and Parcel reading assign
     * originalPath.
     */
    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setPageRangeEnd(int pageRangeEnd) {
        this.pageRangeEnd = pageRangeEnd;
    }

    public void setPageRangeStart(int pageRangeStart) {
        this.pageRangeStart = pageRangeStart;
    }

    /**
     * Takes a PAPER_SIZE code; the same numbers also name paper types and colors, so passing a
     * PAPER_TYPE constant here still compiles.
     */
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

    /**
     * Takes a code from 3 to 5; passing 0, 1 or 2 stores a value that no quality constant names.
     */
    public void setPrintQuality(int printQuality) {
        this.printQuality = printQuality;
    }

    public void setPrintStatus(String printStatus) {
        this.printStatus = printStatus;
    }

    public void setRenderingSpendTime(String renderingSpendTime) {
        this.renderingSpendTime = renderingSpendTime;
    }

    /**
     * scaleType starts at SCALE_TYPE_FIT, so only jobs that want SCALE_TYPE_FILL need to call
     * this.
     */
    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUploadSpendTime(String uploadSpendTime) {
        this.uploadSpendTime = uploadSpendTime;
    }

    /**
     * null is allowed; Parcel writes it as null and reads it back as null.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getColorType() {
        return colorType;
    }

    /**
     * 0 after the no-arg constructor; every other constructor takes copies as an argument.
     */
    public int getCopies() {
        return copies;
    }

    public int getCurrentlyPrintingPage() {
        return currentlyPrintingPage;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    /**
     * 0 means the Parcel carries no file descriptors, which fits because every field written is an
     * int, a String or a boolean byte.
     */
    public int describeContents() {
        return 0;
    }

    public int getEditMode() {
        return editMode;
    }

    /**
     * A string, unlike the int kilobytes of FileInfoEntity; no unit is applied here.
     */
    public String getFileSize() {
        return fileSize;
    }

    public int getJobId() {
        return jobId;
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

    /**
     * Every field keeps its initializer or Java default: strings null, jobId and copies 0.
     */
    public PrintJobEntity() {
    }

    /**
     * 构造方法，生成本对象
     *
     * @param path                文件路径，全路径
     * @param jobType             任务类型  {@link #JOB_TYPE_IMAGE 图像类型}{@link #JOB_TYPE_ID_CARD 身份证类型}{@link #JOB_TYPE_ID_PHOTO 证件照类型} {@link #JOB_TYPE_PDF  pdf文档类型}
     * @param copies              份数
     * @param userId              用户id，可空
     * @param colorType           颜色定义 {@link #COLOR_TYPE_COLOR 彩色}{@link #COLOR_TYPE_MONO  单色}
     * @param paperSize           纸张大小 {@link #PAPER_SIZE_6IN 6寸}{@link #PAPER_SIZE_A4 A4 }
     * @param paperType           纸张类型  {@link #PAPER_TYPE_PHOTOGRAPHIC_GLOSSY 相纸}{@link #PAPER_TYPE_PLAIN 普通纸}
     * @param printQuality        打印质量 {@link #PRINT_QUALITY_HIGH 高}{@link #PRINT_QUALITY_MEDIAN 中}{@link #PRINT_QUALITY_LOW 低}
     * @param editMode            编辑模式
     */
    public PrintJobEntity(String path,
                          int jobType,
                          int copies,
                          String userId,
                          int colorType,
                          int paperSize,
                          int paperType,
                          int printQuality,
                          int editMode) {
        // jobId, page bounds, scaleType, jobStatus and duplex keep their defaults; here paperSize
        // comes before paperType.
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
     * 带原始图路径的构造方法
     */
    public PrintJobEntity(String path,
                          String originalPath,
                          int jobType,
                          int copies,
                          String userId,
                          int colorType,
                          int paperSize,
                          int paperType,
                          int printQuality,
                          int pageRangeStart,
                          int pageRangeEnd,
                          int scaleType) {
        // editMode and jobId stay 0; paperSize again comes before paperType in the arguments.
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
     * Color, paper type, paper size, quality and scale keep their initializer defaults: color,
     * glossy, 6IN, median and fit.
     */
    public PrintJobEntity(int jobId, String path, int jobType, int copies, String userId) {
        this.jobId = jobId;
        this.path = path;
        this.jobType = jobType;
        this.copies = copies;
        this.userId = userId;
    }

    /**
     * Here paperType comes before paperSize, the reverse of the other constructors; both are int,
     * so swapped arguments compile without error.
     */
    public PrintJobEntity(int jobId, String path, int jobType, int copies, String userId,
                          int colorType,
                          int paperType,
                          int paperSize,
                          int printQuality,
                          int pageRangeStart,
                          int pageRangeEnd,
                          int scaleType,
                          int editMode) {
        this.jobId = jobId;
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

    @Override
    public String toString() {
        // Lists every value written to a Parcel except duplex, and none of the fields from idSize
        // on.
        return "PrintJobEntity{" +
                "id=" + jobId +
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


    /**
     * Writes 25 values, and the Parcel constructor must read them back in exactly this order and
     * type, or every later field is read from the wrong bytes. Fields from idSize on are not
     * written, so a rebuilt job has them at 0, false or null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.jobId);
        dest.writeString(this.path);
        dest.writeInt(this.jobType);
        dest.writeInt(this.copies);
        dest.writeString(this.userId);
        dest.writeInt(this.colorType);
        dest.writeInt(this.paperType);
        dest.writeInt(this.paperSize);
        dest.writeInt(this.printQuality);
        dest.writeInt(this.pageRangeStart);
        dest.writeInt(this.pageRangeEnd);
        dest.writeInt(this.scaleType);
        dest.writeInt(this.jobStatus);
        dest.writeInt(this.editMode);
        dest.writeString(this.originalPath);
        dest.writeString(this.fileSize);
        dest.writeString(this.uploadSpendTime);
        dest.writeString(this.renderingSpendTime);
        dest.writeString(this.downloadTime);
        dest.writeString(this.startTime);
        dest.writeString(this.loadLocalFileTime);
        dest.writeString(this.printStatus);
        dest.writeString(this.printMessage);
        dest.writeInt(this.currentlyPrintingPage);
        // duplex is sent as byte 1 for true and 0 for false.
        dest.writeByte(this.duplex ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel field by field, so a new field must be added at the same position in
     * both.
     */
    protected PrintJobEntity(Parcel in) {
        this.jobId = in.readInt();
        this.path = in.readString();
        this.jobType = in.readInt();
        this.copies = in.readInt();
        this.userId = in.readString();
        this.colorType = in.readInt();
        this.paperType = in.readInt();
        this.paperSize = in.readInt();
        this.printQuality = in.readInt();
        this.pageRangeStart = in.readInt();
        this.pageRangeEnd = in.readInt();
        this.scaleType = in.readInt();
        this.jobStatus = in.readInt();
        this.editMode = in.readInt();
        this.originalPath = in.readString();
        this.fileSize = in.readString();
        this.uploadSpendTime = in.readString();
        this.renderingSpendTime = in.readString();
        this.downloadTime = in.readString();
        this.startTime = in.readString();
        this.loadLocalFileTime = in.readString();
        this.printStatus = in.readString();
        this.printMessage = in.readString();
        this.currentlyPrintingPage = in.readInt();
        // Any nonzero byte reads as true.
        this.duplex = in.readByte() != 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild jobs from a Parcel; newArray
     * builds typed arrays of the given size for it.
     */
    public static final Parcelable.Creator<PrintJobEntity> CREATOR = new Parcelable.Creator<PrintJobEntity>() {
        @Override
        public PrintJobEntity createFromParcel(Parcel source) {
            return new PrintJobEntity(source);
        }

        @Override
        public PrintJobEntity[] newArray(int size) {
            return new PrintJobEntity[size];
        }
    };

    //默认单面
    private boolean duplex;

    /**
     * false unless setDuplex ran or a Parcel carried true; no constructor takes it.
     */
    public boolean isDuplex() {
        return duplex;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    /** What the old Ginger app's job report reads besides the above; no screen of it fills them. */
    private int idSize;
    private int idSizeType;
    private int idPageCount;
    private int idCopies;
    private String sourceInfo;
    private boolean education;
    private int sourceType;
    private String eventType;

    /**
     * These getters read fields that no constructor or setter in this class assigns and no Parcel
     * carries, so they return 0, false or null.
     */
    public int getIdSize() {
        return idSize;
    }

    public int getIdSizeType() {
        return idSizeType;
    }

    public int getIdPageCount() {
        return idPageCount;
    }

    public int getIdCopies() {
        return idCopies;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public boolean isEducation() {
        return education;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getEventType() {
        return eventType;
    }
}
