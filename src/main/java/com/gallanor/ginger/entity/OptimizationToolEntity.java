/*
 * Mutable pair of a job state and a calibration state, both strings, with a no-argument and a
 * two-argument constructor.
 */
package com.gallanor.ginger.entity;

public class OptimizationToolEntity {
    private String jobState;
    private String calibrationState;

    public OptimizationToolEntity() {

    }

    /**
     * Argument order is job state then calibration state; both are strings, so a swap still
     * compiles.
     */
    public OptimizationToolEntity(String jobState,String calibrationState) {
        this.jobState = jobState;
        this.calibrationState = calibrationState;
    }

    public String getCalibrationState() {
        return calibrationState;
    }

    public String getJobState() {
        return jobState;
    }

    public void setCalibrationState(String calibrationState) {
        this.calibrationState = calibrationState;
    }

    public void setJobState(String jobState) {
        this.jobState = jobState;
    }

    /**
     * Output looks like OptimizationToolEntity{jobState='x', calibrationState='y'}.
     */
    @Override
    public String toString() {
        return "OptimizationToolEntity{" +
                "jobState='" + jobState + '\'' +
                ", calibrationState='" + calibrationState + '\'' +
                '}';
    }
}
