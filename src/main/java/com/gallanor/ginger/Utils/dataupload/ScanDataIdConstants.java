/*
 * Holds scan data point ids, states and numeric values as static fields, plus one shared instance
 * that numbers scan jobs and records which number belongs to which job slot. Callers run reset()
 * first, which zeroes the counter and job id and creates the two caches; until then every cache
 * method does nothing or returns -1. getNextIndex() advances the counter, addJobIndex() and
 * addICJobIndex() record its current value, and the remove methods hand a recorded number back.
 * setScanJobId() sets the job id once per reset.
 */
package com.gallanor.ginger.Utils.dataupload;

import android.util.SparseIntArray;

import com.gallanor.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanDataIdConstants {

    /*scan datapoint content*/
    public static String scanAttr10004 = "10004";
    /**
     * These fields are static but not final, so any code can reassign them and all readers see the
     * change.
     */
    public static String scanAttr10003 = "10003";

    public static String scanAttr32105 = "32105";
    public static String scanAttr32106 = "32106";

    public static String scanAttr10801 = "10801";
    public static String scanAttr10811 = "10811";

    public static String scanAttr10802 = "10802";
    public static String scanAttr10812 = "10812";

    public static String scanAttr10821 = "10821";
    public static String scanAttr10822 = "10822";

    public static String scanAttr10831 = "10831";
    public static String scanAttr10832 = "10832";

    /**
     * States are matched with equals, so case matters; scanStateTerminating is lower case, unlike
     * the others.
     */
    public static String scanStateComplete = "Complete";
    public static String scanStateCancelled = "Cancelled";
    public static String scanStateAbort = "Abort";
    public static String scanStateTerminating = "terminating";
    public static String scanStatePending = "Pending";
    public static String scanStateProcessing = "Processing";

    public static int scanValueHundred = 100;
    public static int scanValueTwoHundred = 200;
    public static int scanValueThreeHundred = 300;
    public static int scanValueMinusOne = -1;
    public static int scanValueFive = 5;
    public static int scanValueThree = 3;
    public static int scanCodeOneOhSeven = 107;
    public static int scanCodeOneOhFour = 104;
    public static int scanValueOne = 1;
    public static int scanValueThreeAlt = 3;
    public static String scanStateCancelledLabel = "Cancelled";
    public static String scanStateAbortLabel = "Abort";
    public static String scanAttr32062 = "32062";
    public static String scanStateCompleteLabel = "Complete";
    public static String scanAttr32061 = "32061";
    public static int scanValueFiveAlt = 5;
    public static String scanAttr32063 = "32063";
    public static int scanValueThreeAlt2 = 3;
    public static String scanAttr32043 = "32043";
    public static int scanValueFour = 4;
    public static String scanAttr32002 = "32002";
    public static int scanValueTwo = 2;
    public static String scanAttr32081 = "32081";
    public static int scanValueSeventy = 70;
    public static String scanAttr32082 = "32082";
    public static int scanValueSeventyOne = 71;
    public static String scanAttr32030 = "32030";
    public static String scanFormatJpg = "JPG";
    public static String scanAttr32031 = "32031";
    public static String scanAttr32091 = "32091";
    public static String scanAttr32100 = "32100";
    public static String scanAttr32103 = "32103";
    public static String scanAttr32050 = "32050";
    public static String scanAttr32001 = "32001";
    public static String scanAttr32003 = "32003";
    public static String scanAttr32044 = "32044";
    public static String scanAttr32045 = "32045";
    public static String scanAttr10501 = "10501";
    public static String scanAttr10702 = "10702";
    public static String scanAttr10302 = "10302";
    public static String scanAttr10701 = "10701";
    public static String scanAttr10200 = "10200";

    /**
     * The instance is created when get() first loads this holder class, and the JVM's class
     * initialization makes that happen once, even across threads.
     */
    private static class InstanceCreator {
        private static ScanDataIdConstants instance = new ScanDataIdConstants();

        static ScanDataIdConstants get() {
            return instance;
        }
    }

    private ScanDataIdConstants() {}

    public static ScanDataIdConstants getInstance() {
        return InstanceCreator.get();
    }

    /**
     * indexNum counts scan jobs from 0; the two caches stay null until reset() assigns them.
     */
    private int indexNum = 0;
    private long scanJobId = 0;
    private List<String> jobIndexCaches;
    private SparseIntArray icJobIndexCaches;

    /**
     * Records the current counter under position, replacing any number already stored there, so
     * call getNextIndex() first if the job needs a new number. Does nothing before reset().
     */
    public void addICJobIndex(int position) {
        if (null != icJobIndexCaches) {
            icJobIndexCaches.put(position, indexNum);
            LogUtils.log("scan job ==>>> position --> " + position + " >>> indexNum --> " + indexNum);
        }
    }

    /**
     * Appends the current counter as a string; calling it twice without advancing the counter
     * stores the same number twice.
     */
    public void addJobIndex() {
        if (null != jobIndexCaches) {
            jobIndexCaches.add(String.valueOf(indexNum));
            LogUtils.e("scan job ==>>> caches --> " + jobIndexCaches.toString());
        }
    }

    public int getIndexNum() {
        return indexNum;
    }

    /**
     * Increments before returning, so the first call after reset() returns 1, and getIndexNum()
     * then returns that same value.
     */
    public int getNextIndex() {
        return ++indexNum;
    }

    public long getScanJobId() {
        return scanJobId;
    }

    /**
     * Returns the number stored for position and deletes it. SparseIntArray.get gives 0 for a key
     * never added, so an unknown position yields 0; -1 comes back only when reset() has not run.
     */
    public int removeICJobByIndex(int position) {
        int index = -1;
        try {
            if (null != icJobIndexCaches) {
                LogUtils.log("scan job ==>>> icCaches --> " + icJobIndexCaches.toString());
                index = icJobIndexCaches.get(position);
                icJobIndexCaches.delete(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return index;
    }

    /**
     * position is a list index, not a stored number: with caches ["1", "2"], removeJobByIndex(1)
     * returns 2 and leaves ["1"]. An index out of range throws inside the try, so the trace is
     * printed and -1 is returned.
     */
    public int removeJobByIndex(int position) {
        int index = -1;
        try {
            if (null != jobIndexCaches) {
                index = Integer.parseInt(jobIndexCaches.get(position));
                jobIndexCaches.remove(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Passing String.valueOf(indexNum) selects List.remove(Object), which drops the first entry
     * equal to the current counter; removeJobByIndex passes an int and so calls remove(int).
     */
    public void removeJobIndex() {
        if (null != jobIndexCaches) {
            jobIndexCaches.remove(String.valueOf(indexNum));
            LogUtils.e("scan job ==>>> caches --> " + jobIndexCaches.toString());
        }
    }

    /**
     * Cache methods have no effect until this runs. It replaces both caches with empty ones, so
     * any numbers recorded earlier are lost.
     */
    public void reset() {
        indexNum = 0;
        scanJobId = 0;
        jobIndexCaches = new ArrayList<>();
        icJobIndexCaches = new SparseIntArray();
    }

    /**
     * Only the first non-zero id after reset() is kept; later calls are ignored until reset()
     * clears it, and passing 0 leaves it unset.
     */
    public void setScanJobId(long id) {
        if (0 == scanJobId) {
            scanJobId = id;
        }
    }
}
