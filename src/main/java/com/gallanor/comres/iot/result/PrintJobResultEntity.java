package com.gallanor.comres.iot.result;

/**
 * Result of creating a print job: the printer's job id.
 */
public class PrintJobResultEntity {
    private int jobid;

    public int getJobid() {
        return jobid;
    }

    public void setJobId(int jobid) {
        this.jobid = jobid;
    }
}
