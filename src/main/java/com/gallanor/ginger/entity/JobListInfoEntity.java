/*
 * Mutable record of one job entry: its URL, category, job state and calibration state, all as
 * strings.
 */
package com.gallanor.ginger.entity;

public class JobListInfoEntity {
    private String jobUrl;
    private String jobCategory;
    private String jobState;
    private String calibrationState;

    /**
     * Leaves every field null for callers that fill it through setters.
     */
    public JobListInfoEntity() {

    }

    /**
     * Four string parameters in the order URL, category, job state, calibration state; swapped
     * arguments still compile, so keep call sites in this order.
     */
    public JobListInfoEntity(String jobUrl,String jobCategory,String jobState,String calibrationState) {
        this.jobUrl = jobUrl;
        this.jobCategory = jobCategory;
        this.jobState = jobState;
        this.calibrationState = calibrationState;
    }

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

    /**
     * Produces e.g. JobListInfoEntity{jobUrl='a', jobCategory='b', jobState='c',
     * calibrationState='d'}; null fields print as null inside the quotes.
     */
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
