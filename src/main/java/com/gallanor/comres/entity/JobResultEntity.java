package com.gallanor.comres.entity;

/**
 * Result of a device job request (print or scan): the job id the device assigned.
 */
public class JobResultEntity {
    private int job_id;

    public int getJob_id() {
        return job_id;
    }
}
