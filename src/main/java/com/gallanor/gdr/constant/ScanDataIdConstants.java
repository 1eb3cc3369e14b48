/*
 * Combines scan and printer-status report ids with a process-wide singleton that tracks the
 * current scan job. Callers reach the state through getInstance. reset must come first, because
 * the index list and position map stay null until then and the add and remove methods skip them
 * while null. getNextIndex advances a counter whose current value addJobIndex and addICJobIndex
 * record, and the remove methods hand recorded values back. The job id is fixed by the first
 * non-zero setScanJobId or by the first getScanJobId after reset.
 */
package com.gallanor.gdr.constant;

import android.util.SparseIntArray;

import com.gallanor.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanDataIdConstants {

    /**
     * These fields are not final. The final aliases below copy their values when the class
     * initialises, so a later reassignment here does not reach them.
     */
    public static String id10004 = "10004";
    public static String id10003 = "10003";
    public static String id32105 = "32105";
    public static String id32106 = "32106";


    public static String id10801 = "10801";
    public static String id10811 = "10811";


    public static String id10802 = "10802";
    public static String id10812 = "10812";


    public static String id10821 = "10821";
    public static String id10822 = "10822";

    public static String id10831 = "10831";
    public static String id10832 = "10832";


    // 状态
    public static String complete = "Complete";
    public static String cancelled = "Cancelled";
    public static String abort = "Abort";
    public static String terminating = "terminating";


    public static String pending = "Pending";
    public static String processing = "Processing";
    public static int num100 = 100;
    public static int num200 = 200;
    public static int num300 = 300;
    public static int numMinus1 = -1;
    public static int num5 = 5;
    public static int num3 = 3;
    public static int num107 = 107;

    public static int num104 = 104;
    public static int num1 = 1;

    public static int num3Alt = 3;
    public static String cancelledAlt = "Cancelled";
    public static String abortAlt = "Abort";
    public static String id32062 = "32062";
    public static String completeAlt = "Complete";
    public static String id32061 = "32061";
    public static int num5Alt = 5;
    public static String id32063 = "32063";
    public static int num3Alt2 = 3;
    public static String id32043 = "32043";
    public static int num4 = 4;
    public static int num2 = 2;


    public static String id32100 = "32100";
    public static String id32103 = "32103";

    public static String id32050 = "32050";


    public static String id32002 = "32002";
    public static String id32081 = "32081";
    public static int num70 = 70;
    public static String id32082 = "32082";
    public static int num71 = 71;
    public static String id32030 = "32030";
    public static String jpg = "JPG";
    public static String id32031 = "32031";
    public static String id32091 = "32091";

    public static String id32001 = "32001";
    public static String id32003 = "32003";

    public static String id32044 = "32044";
    public static String id32045 = "32045";


    public static String id10501 = "10501";
    public static String id10702 = "10702";
    public static String id10302 = "10302";

    public static String id10701 = "10701";
    public static String id10200 = "10200";


    // Readable names of the report ids and values above, as DataUploadManager and DataCheckManager use them.
    public static final String PHONE_MODEL = id32105, APP_VERSION = id32103, FIRMWARE_VERSION = id32091,
            PHONE_INFO = id32100, KEY_PHONE_INFO = id32100, KEY_SCAN_JOB_ID = id32001, KEY_JOB_INDEX = id32003,
            KEY_RESOLUTION = id32061, KEY_COLOR = id32063, KEY_PAGE_SIZE = id32062, KEY_JOB_TYPE = id32050,
            KEY_SCAN_SOURCE = id32002, KEY_START_TIME = id32081, KEY_STOP_TIME = id32082, KEY_JOB_RESULT = id32030,
            KEY_MESSAGE = id32031, KEY_CLIENT_TYPE = id32106, KEY_ERROR_CODE = id32044, KEY_PAGE_COUNT = id32045,
            KEY_FILE_TYPE = id32043, STATUS_COMPLETED = complete, STATUS_CANCELED = cancelled;
    /**
     * Several aliases share a value: COLOR_COLOR and RESULT_FAILED are both 3, and COLOR_GRAY and
     * RESULT_CANCELED are both 5, so an int alone does not show which field it came from.
     */
    public static final int RESOLUTION_100 = num100, RESOLUTION_200 = num200, RESOLUTION_300 = num300,
            RESOLUTION_OTHER = numMinus1, COLOR_COLOR = num3, COLOR_GRAY = num5, SIZE_OTHER = num107,
            SIZE_1200X1800 = num104, SCAN_SOURCE_APP = num1, CLIENT_TYPE_APP = num2, RESULT_SUCCESS = num4,
            RESULT_CANCELED = num5Alt, RESULT_FAILED = num3Alt2, JOB_TYPE_NO_PAGES = num71;
    // The printer status report (device_info).
    public static final String STATUS_FIRMWARE_VERSION = id10501, STATUS_APP_VERSION = id10702,
            STATUS_DEVICE_MAC = id10302, STATUS_PHONE_INFO = id10701, STATUS_EVENT_ID = id10200,
            STATUS_EVENT_NAME = id10004, STATUS_PRODUCT_NUMBER = id10003, STATUS_LAST_MEDIA_SIZE = id10801,
            STATUS_LAST_SERIAL_NUMBER = id10811, STATUS_CURRENT_MEDIA_SIZE = id10802,
            STATUS_CURRENT_SERIAL_NUMBER = id10812, STATUS_LAST_PRODUCT_NUMBER = id10821,
            STATUS_CURRENT_PRODUCT_NUMBER = id10822, STATUS_BLACK_ALERT_EVENT_ID = id10831,
            STATUS_CMY_ALERT_EVENT_ID = id10832;

    /**
     * Counter behind getNextIndex. It starts at 0, so the first getNextIndex after reset returns
     * 1.
     */
    private int indexNum = 0;
    private long scanJobId = 0;
    /**
     * Both collections stay null until reset builds them.
     */
    private List<String> jobIndexCaches = null;
    private SparseIntArray icJobIndexes = null;

    private ScanDataIdConstants() {

    }


    /**
     * Records the current indexNum under the given position. With indexNum 3, addICJobIndex(0)
     * stores 0→3, and a second call for position 0 overwrites it.
     */
    public void addICJobIndex(int index) {
        if (icJobIndexes != null) {
            icJobIndexes.put(index, indexNum);
            LogUtils.w("scan job ==>>> position --> " + index + " >>> indexNum --> " + indexNum);
        }
    }

    /**
     * Appends the current indexNum as a string. Duplicates are kept if it is called twice without
     * getNextIndex.
     */
    public void addJobIndex() {
        if (jobIndexCaches != null) {
            jobIndexCaches.add(String.valueOf(indexNum));
            LogUtils.d("scan job ==>>> caches --> " + jobIndexCaches.toString());
        }
    }

    /**
     * Returns -1 only when reset has not run. The position's entry is deleted after it is read.
     */
    public int removeICJobByIndex(int index) {
        int result = -1;
        try {
            if (icJobIndexes != null) {
                LogUtils.w("scan job ==>>> icCaches --> " + icJobIndexes.toString());
                // SparseIntArray.get returns 0 for an unrecorded position, so the caller gets 0,
                // not -1, in that case.
                result = icJobIndexes.get(index);
                icJobIndexes.delete(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Removes by list position. With caches ["1","2"], removeJobByIndex(0) returns 1 and leaves
     * ["2"]. An out-of-range position throws inside the try before anything is removed, so -1
     * comes back.
     */
    public int removeJobByIndex(int index) {
        int result = -1;
        try {
            if (jobIndexCaches != null) {
                result = Integer.parseInt(jobIndexCaches.get(index));
                jobIndexCaches.remove(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * The String argument selects remove(Object), so this drops the first entry equal to the
     * current indexNum, not the element at that position.
     */
    public void removeJobIndex() {
        if (jobIndexCaches != null) {
            jobIndexCaches.remove(String.valueOf(indexNum));
            LogUtils.d("scan job ==>>> caches --> " + jobIndexCaches.toString());
        }
    }

    /**
     * Discards all recorded indexes and clears the job id, so the next setScanJobId or
     * getScanJobId fixes a new one.
     */
    public void reset() {
        this.indexNum = 0;
        this.scanJobId = 0;
        this.jobIndexCaches = new ArrayList<>();
        this.icJobIndexes = new SparseIntArray();
    }


    /**
     * Only the first non-zero id after reset takes effect, and only before a report has read one;
     * passing 0 leaves it settable.
     */
    public void setScanJobId(long scanJobId) {
        if (0 == this.scanJobId) {
            this.scanJobId = scanJobId;
        }
    }

    // Holder for the lazily created singleton.
    private static class InstanceCreator {
        /**
         * The JVM runs this initialiser once, when getInstance first touches the holder class.
         */
        private static ScanDataIdConstants instance = new ScanDataIdConstants();

        static ScanDataIdConstants getInstance2() {
            return instance;
        }
    }

    public static ScanDataIdConstants getInstance() {
        return InstanceCreator.getInstance2();
    }

    /**
     * 返回当前的数据
     */
    public int getIndexNum() {
        return indexNum;
    }

    /**
     * 返回下一个数据
     *
     */
    public int getNextIndex() {
        // Pre-increment: from 0 this returns 1 and leaves indexNum at 1, so getIndexNum then also
        // returns 1.
        return ++indexNum;
    }

    /**
     * 扫描任务使用的 id
     */
    public long getScanJobId() {
        // A job that no setScanJobId named takes the time of its first report as its id, which
        // holds until reset.
        if (0 == scanJobId) {
            scanJobId = System.currentTimeMillis();
        }
        return scanJobId;
    }
}
