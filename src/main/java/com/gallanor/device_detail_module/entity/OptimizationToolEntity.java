/*
 * Holds a job state and a calibration state as plain strings, the same two values
 * JobListInfoEntity carries, without its URL and category.
 */
package com.gallanor.device_detail_module.entity;

/**
 * 描述:优化工具实体
 *
 */
public class OptimizationToolEntity {
    private String jobState;
    private String calibrationState;

    public OptimizationToolEntity() {
        super();
    }

    /**
     * Order is jobState then calibrationState; both are Strings, so swapped arguments still
     * compile.
     */
    public OptimizationToolEntity(String jobState, String calibrationState) {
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

    @Override
    public String toString() {
        // An unset field prints as null inside single quotes, the same as the literal text null.
        return "OptimizationToolEntity{" +
                "jobState='" + jobState + '\'' +
                ", calibrationState='" + calibrationState + '\'' +
                '}';
    }
}
