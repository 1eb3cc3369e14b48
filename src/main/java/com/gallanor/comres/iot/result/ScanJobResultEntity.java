package com.gallanor.comres.iot.result;

/**
 * Result of starting a scan job: the printer's job id.
 */
public class ScanJobResultEntity {
    private int jobid;

    public int getJobid() {
        return jobid;
    }

    public void setJobId(int jobid) {
        this.jobid = jobid;
    }
}
