/*
 * Holds string ids and numeric codes for scan and scan-print analytics as public static fields,
 * plus one shared instance that tracks job indexes for the current scan. The instance keeps a
 * counter, a list of counter values as strings, a position-to-index map and a job id. reset() must
 * run first: until then both caches are null, every add and remove call does nothing, and the
 * removals return -1. getNextIndex advances the counter, and addJobIndex and addICJobIndex record
 * its current value.
 */
package com.mi.print.Utils.dataupload;

import android.util.SparseIntArray;

import base.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描分析类
 *
 */
public class ScanDataIdConstants {

    // 扫描部分analytics上传相关常量
    public static String scanIdStart = "10801";
    public static String scanIdPause = "10821";
    public static String scanIdResume = "10831";
    public static String scanIdStop = "10802";
    public static String scanIdTemperature = "10004";
    public static String scanIdPaperSize = "10003";

    public static String scanIdPreview = "32062";
    public static int SCAN_MODE_DOCUMENT = 4;
    public static String scanIdCrop = "32061";
    public static int SCAN_MODE_PHOTO = 2;
    public static String scanIdSave = "32063";
    public static int DEFAULT_QUALITY = 70;
    public static String scanIdUpload = "32043";
    public static int MAX_QUALITY = 71;
    public static String scanIdFinish = "32002";

    public static String scanIdErrorReport = "32091";
    public static String scanIdPageReport = "32100";
    public static String scanIdDeviceReport = "32103";
    public static String scanIdFeedStart = "32030";
    public static String scanIdFeedStop = "32031";

    public static String scanIdSettingsStart = "32050";
    public static String scanIdSettingsStop = "32001";
    public static String scanIdCancelStart = "32003";
    public static String scanIdCancelStop = "32044";
    public static String scanIdAbortStop = "32045";

    // 扫描打印上传ID
    public static String scanIdPrintStart = "10501";
    public static String scanIdPrintStop = "10702";
    public static String scanIdPrintRetry = "10302";
    public static String scanIdPrintDone = "10701";
    public static String scanIdPrintError = "10200";

    public static String scanIdStartRetry = "10811";
    public static String scanIdStopRetry = "10812";
    public static String scanIdOcrStart = "32081";
    public static String scanIdOcrStop = "32082";
    public static String scanIdPauseRetry = "10822";
    public static String scanIdResumeRetry = "10832";
    public static String scanIdColorMode = "32105";
    public static String scanIdDuplex = "32106";

    public static int RESULT_CODE_OK = 100;
    public static int RESULT_CODE_WARNING = 200;
    public static int RESULT_CODE_FAIL = 300;
    public static String FORMAT_JPG = "JPG";
    public static String STATUS_CANCELLED = "Cancelled";
    public static String STATUS_ABORT = "Abort";
    public static String STATUS_COMPLETE = "Complete";
    public static int STATE_BUSY = 3;
    public static int STATE_IDLE = 1;
    /**
     * Maps a position key to the counter value current when addICJobIndex ran; null until reset.
     */
    private SparseIntArray icIndexCaches = null;  //ic扫描索引缓存
    /**
     * Holds counter values as decimal strings, so removeJobIndex can remove by value and
     * removeJobByIndex parses them back to int.
     */
    private List<String> jobIndexCaches = null;  //本地缓存索引集合
    /**
     * Starts at 0 and is set back to 0 by reset; only getNextIndex raises it.
     */
    private int indexNum = 0;  //索引，递增，在缓存集合中存在
    /**
     * 0 marks an unset id; setScanJobId writes only while the value is 0.
     */
    private long scanJobId = 0L;  //scan任务的id
    public static int INVALID_INDEX = -1;  //无效索引
    public static int MAX_RETRY_COUNT = 5;  //重试次数上限（包括第一次流程）
    public static int MIN_RETRY_COUNT = 3;  //重试次数下限（包括第一次流程）
    public static int ERROR_CODE_DEVICE_BUSY = 107;  //扫描设备忙碌
    public static int ERROR_CODE_PAPER_JAM = 104;    //扫描 卡纸
    public static int MAX_PAGE_BATCH = 5;  //单批次打印最大页数
    public static int MIN_PAGE_BATCH = 3;  //单批次打印最小页数
    public static String statusCancelled = "Cancelled";
    public static String statusAbort = "Abort";
    public static String statusComplete = "Complete";

    private ScanDataIdConstants() {
    }

    /**
     * 单例实现ic流程，索引数据处理
     *
     * @return ScanDataIdConstants
     */
    public static ScanDataIdConstants getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 增加ic相关的任务索引
     */
    public void addICJobIndex(int position) {
        if (null != icIndexCaches) {
            // put overwrites any earlier entry for the same position, so the latest counter value
            // wins.
            icIndexCaches.put(position, indexNum);
            Logger.e("scan job ==>>> position --> " + position + " >>> indexNum --> " + indexNum);
        }
    }

    /**
     * 增加索引记录
     */
    public void addJobIndex() {
        if (null != jobIndexCaches) {
            // Duplicates are kept: two calls without getNextIndex in between add the same string
            // twice.
            jobIndexCaches.add(String.valueOf(indexNum));
            Logger.log("scan job ==>>> caches --> " + jobIndexCaches.toString());
        }
    }

    /**
     * 获取当前任务的索引
     */
    public int getIndexNum() {
        return indexNum;
    }

    /**
     * 获取下一个index
     */
    public int getNextIndex() {
        // Pre-increment: from 0 the first call returns 1, and getIndexNum then also returns 1.
        return ++indexNum;
    }

    /**
     * 获取本次扫描任务唯一id
     */
    public long getScanJobId() {
        return scanJobId;
    }

    /**
     * 删除ic相关的任务索引
     */
    public int removeICJobByIndex(int maxPage) {
        // -1 is returned when the cache is null or the key is absent, the same value as
        // INVALID_INDEX.
        int id = -1;
        try {
            if (null != icIndexCaches) {
                Logger.e("scan job ==>>> icCaches --> " + icIndexCaches.toString());
                // get() and delete() both take maxPage as a key; an absent key leaves id at -1.
                id = icIndexCaches.get(maxPage, -1);
                icIndexCaches.delete(maxPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * 删除指定索引值
     */
    public int removeJobByIndex(int postion) {
        // The argument is a list position, not a value: with caches ["1","3"], removeJobByIndex(1)
        // returns 3 and leaves ["1"]. An out-of-range position throws before remove, is caught,
        // leaves the list unchanged and returns -1.
        int id = -1;
        try {
            if (null != jobIndexCaches) {
                id = Integer.parseInt(jobIndexCaches.get(postion));
                jobIndexCaches.remove(postion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * 删除当前字符串
     */
    public void removeJobIndex() {
        if (null != jobIndexCaches) {
            // The String argument selects remove(Object): with indexNum 2 it removes the first
            // "2", not position 2, and does nothing if no entry matches.
            jobIndexCaches.remove(String.valueOf(indexNum));
            Logger.log("scan job ==>>> caches --> " + jobIndexCaches.toString());
        }
    }

    /**
     * 重置扫描的信息
     */
    public void reset() {
        indexNum = 0;
        scanJobId = 0L;
        // Fresh collections replace the old ones, so this also ends the null state that blocks
        // every add and remove.
        jobIndexCaches = new ArrayList<>();
        icIndexCaches = new SparseIntArray();
    }

    /**
     * 设置scan任务的id，仅在尚未设置时生效
     */
    public void setScanJobId(long scanJobId) {
        // An id of 0 cannot be stored, since it equals the unset marker. After setScanJobId(42), a
        // later setScanJobId(7) keeps 42 until reset.
        if (0 == this.scanJobId) {
            this.scanJobId = scanJobId;
        }
    }

    /**
     * 静态内部类实现单例
     */
    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call; class initialization runs once, so all callers share this one object.
         */
        private static ScanDataIdConstants instance = new ScanDataIdConstants();
    }
}
