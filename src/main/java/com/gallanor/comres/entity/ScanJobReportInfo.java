/*
 * Records one scan job for a report. Creating it stamps the start time, and the rest is filled in
 * through setters as the job goes on. Only startTime has no setter, so it is fixed for the life of
 * the object.
 */
package com.gallanor.comres.entity;

/**
 * Report of one scan job: when it started and stopped, its type, its page index, its state and a message.
 */
public class ScanJobReportInfo {
    private long startTime;
    private long stopTime;
    private int jobType;
    private int index;
    private String jobStatus;
    private String msg;

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public int getJobType() {
        return jobType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Uses wall-clock milliseconds. stopTime stays 0 until setStopTime is called, so stop minus
     * start is a duration only after that call: created at 1000, stopped at 4500, gives 3500 ms.
     */
    public ScanJobReportInfo() {
        startTime = System.currentTimeMillis();
    }
}
