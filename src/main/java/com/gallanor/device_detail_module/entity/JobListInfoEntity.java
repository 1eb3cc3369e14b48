/*
 * Describes one job entry by URL, category, job state and calibration state, all stored as given
 * without null handling, so toString prints null for unset fields. OptimizationToolEntity carries
 * just the last two of these values.
 */
package com.gallanor.device_detail_module.entity;

/**
 * 描述:jobList
 *
 */
public class JobListInfoEntity {

    public JobListInfoEntity() {
        super();
    }

    /**
     * Argument order is jobUrl, jobCategory, jobState, calibrationState; all four are Strings, so
     * a swapped pair still compiles.
     */
    public JobListInfoEntity(String jobUrl, String jobCategory, String jobState, String calibrationState) {
        this.jobUrl = jobUrl;
        this.jobCategory = jobCategory;
        this.jobState = jobState;
        this.calibrationState = calibrationState;
    }

    /**
     * Declared below the constructors, which has no effect on how they assign these fields.
     */
    private String jobUrl;
    private String jobCategory;
    private String jobState;
    private String calibrationState;

    public String getCalibrationState() {
        return calibrationState;
    }

    public String getJobCategory() {
        return jobCategory;
    }

    public String getJobState() {
        return jobState;
    }

    public String getJobUrl() {
        return jobUrl;
    }

    public void setCalibrationState(String calibrationState) {
        this.calibrationState = calibrationState;
    }

    public void setJobCategory(String jobCategory) {
        this.jobCategory = jobCategory;
    }

    public void setJobState(String jobState) {
        this.jobState = jobState;
    }

    public void setJobUrl(String jobUrl) {
        this.jobUrl = jobUrl;
    }

    @Override
    public String toString() {
        return "JobListInfoEntity{" +
                "jobUrl='" + jobUrl + '\'' +
                ", jobCategory='" + jobCategory + '\'' +
                ", jobState='" + jobState + '\'' +
                ", calibrationState='" + calibrationState + '\'' +
                '}';
    }
}
