/*
 * Holds the settings of one print job: source path, media size and type, copies, page range,
 * reverse order, collation, quality, orientation, job type and colour mode. fromPrintJob builds an
 * instance from a PrintJobMiPrintEntity by copying its integer fields and splitting its page range
 * string. The path and the two ordering flags come from the caller instead. Every field has a
 * getter and a setter, so an instance can be changed after construction, and values are stored as
 * given with no range checks.
 */
package com.gallanor.pdl.entity;

import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.log.LogUtils;

/**
 * pclm 实体类
 */
public class PclmJobEntity {
    /**
     * 普通/纸张类型
     */
    public static final String STATIONERY_MEDIA = "stationery";
    /**
     * The media names are strings while paperType is an int, so these names are not held in this
     * class's fields as they stand.
     */
    public static final String STATIONERY_HEAVYWEIGHT = "stationery-heavyweight";
    public static final String STATIONERY_LIGHTWEIGHT = "stationery-lightweight";
    public static final String PHOTOGRAPHIC_GLOSS = "photographic-gloss";

    /**
     * 等级定义
     */
    public static final int PRINT_QUALITY_NORMAL = 3;
    /**
     * The levels overlap. NORMAL and LOW are both 3, and HIGH and MAX are both 5, so a stored
     * quality of 3 cannot show which name was meant. MEDIUM alone is 4.
     */
    public static final int PRINT_QUALITY_HIGH = 5;
    public static final int PRINT_QUALITY_LOW = 3;
    public static final int PRINT_QUALITY_MAX = 5;
    public static final int PRINT_QUALITY_MEDIUM = 4;

    /**
     * Each name carries its own value, so STATUS_CODE_2009 equals 2009, and comparing against
     * these reads the same as comparing against the literal numbers.
     */
    public static final int STATUS_CODE_1000 = 1000;
    public static final int STATUS_CODE_1100 = 1100;
    public static final int STATUS_CODE_1101 = 1101;
    public static final int STATUS_CODE_1007 = 1007;
    public static final int STATUS_CODE_2009 = 2009;
    public static final int STATUS_CODE_1005 = 1005;
    public static final int STATUS_CODE_3005 = 3005;
    public static final int STATUS_CODE_2000 = 2000;
    public static final int STATUS_CODE_2004 = 2004;
    public static final int STATUS_CODE_2021 = 2021;


    /**
     * 文件路径
     */
    private String path;
    /**
     * 媒体大小
     */
    private int paperSize;
    /**
     * 纸张种类
     */
    private int paperType;
    /**
     * 副本
     */
    private int copies;
    /**
     * 范围
     */
    private int pageRangeStart;
    /**
     * 范围结束
     */
    private int pageRangeEnd;
    /**
     * 反向打印
     */
    private boolean reverseOrderPrinting;
    /**
     * 分页打印
     */
    private boolean collate;
    /**
     * 打印质量
     */
    private int quality;
    /**
     * 布局
     */
    private int orientation;
    /**
     * 打印作业类型
     */
    private int jobType;
    /**
     * 打印颜色模式
     */
    private int colorType;

    /**
     * Stores every argument as given. pageRangeStart and pageRangeEnd are adjacent ints, as are
     * several later settings, so swapped arguments still compile.
     */
    public PclmJobEntity(String path, int paperSize, int paperType, int copies,
                         int pageRangeStart, int pageRangeEnd, boolean reverseOrderPrinting,
                         boolean collate, int quality, int orientation, int jobType,
                         int colorType) {
        this.path = path;
        this.paperSize = paperSize;
        this.paperType = paperType;
        this.copies = copies;
        this.pageRangeStart = pageRangeStart;
        this.pageRangeEnd = pageRangeEnd;
        this.reverseOrderPrinting = reverseOrderPrinting;
        this.collate = collate;
        this.quality = quality;
        this.orientation = orientation;
        this.jobType = jobType;
        this.colorType = colorType;
    }

    /**
     * Logs the incoming entity before reading it, so a null entity is logged as null and then
     * fails on the page range call. Media size, media type, copies, print quality, orientation,
     * job type and print colour mode are copied unchanged into paperSize, paperType, copies,
     * quality, orientation, jobType and colorType.
     */
    public static PclmJobEntity fromPrintJob(PrintJobMiPrintEntity entity, String path, boolean reverseOrderPrinting, boolean collate){
        LogUtils.d("entity = " + entity);
        // Page ranges are read as "start-end", so "2-5" gives 2 and 5. A single page such as "3"
        // (or "3-") gives 3 and 3, and an empty range gives 0 and 0, which rendering reads as all
        // pages. A value with more parts, such as "1-2-3", keeps the 1-1 default. A leading dash
        // like "-3" or a non-numeric part throws NumberFormatException. A null range throws
        // NullPointerException.
        String[] str = entity.getPage_ranges().split("-");
        // String.split drops trailing empty strings. That is why "3-" yields one part and a lone
        // "-" yields none, which keeps start and end at 1.
        int rangeStart = 1;
        int rangeEnd = 1;
        // No order check is made, so "5-2" stores start 5 and end 2.
        if (str.length == 2){
            rangeStart = Integer.parseInt(str[0]);
            rangeEnd = Integer.parseInt(str[1]);
        } else if (str.length == 1){
            // The isEmpty check is needed because Integer.parseInt("") would throw. An empty
            // single part only arises when the whole input is "".
            rangeStart = str[0].isEmpty() ? 0 : Integer.parseInt(str[0]);
            rangeEnd = rangeStart;
        }
        return new PclmJobEntity(path, entity.getMedia_size(), entity.getMedia_type(), entity.getCopies(),
                rangeStart, rangeEnd, reverseOrderPrinting, collate, entity.getPrint_quality(),
                entity.getOrientation(), entity.getJob_type(), entity.getPrint_color_mode());
    }

    public int getColorType() {
        return colorType;
    }

    public int getCopies() {
        return copies;
    }

    public int getJobType() {
        return jobType;
    }

    public int getOrientation() {
        return orientation;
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

    public int getQuality() {
        return quality;
    }

    public boolean isCollate() {
        return collate;
    }

    public boolean isReverseOrderPrinting() {
        return reverseOrderPrinting;
    }

    public void setCollate(boolean collate) {
        this.collate = collate;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPageRangeEnd(int pageRangeEnd) {
        this.pageRangeEnd = pageRangeEnd;
    }

    public void setPageRangeStart(int pageRangeStart) {
        this.pageRangeStart = pageRangeStart;
    }

    /**
     * Lists every field in declaration order, with path quoted so leading or trailing spaces stay
     * visible in the output.
     */
    @Override
    public String toString() {
        return "PclmJobEntity{" +
                "path='" + path + '\'' +
                ", paperSize=" + paperSize +
                ", paperType=" + paperType +
                ", copies=" + copies +
                ", pageRangeStart=" + pageRangeStart +
                ", pageRangeEnd=" + pageRangeEnd +
                ", reverseOrderPrinting=" + reverseOrderPrinting +
                ", collate=" + collate +
                ", quality=" + quality +
                ", orientation=" + orientation +
                ", jobType=" + jobType +
                ", colorType=" + colorType +
                '}';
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

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setReverseOrderPrinting(boolean reverseOrderPrinting) {
        this.reverseOrderPrinting = reverseOrderPrinting;
    }
}
