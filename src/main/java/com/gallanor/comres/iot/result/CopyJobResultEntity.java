package com.gallanor.comres.iot.result;

/**
 * Result of starting a copy job: the printer's job id.
 */
public class CopyJobResultEntity {
    private int jobid;

    public int getJobid() {
        return jobid;
    }
}
