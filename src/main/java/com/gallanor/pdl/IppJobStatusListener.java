/*
 * Reports a job's status: success, URI, id, message, reasons, error code.
 */
package com.gallanor.pdl;

public interface IppJobStatusListener {
    void onJobStatus(boolean success, String job_uri, int job_id, String job_msg, String job_reasons, int err_code);
}
