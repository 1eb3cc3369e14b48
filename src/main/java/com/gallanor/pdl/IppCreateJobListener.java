/*
 * Reports a create-job result: success flag, message, error code, job id.
 */
package com.gallanor.pdl;

public interface IppCreateJobListener {
    void onCreateJob(boolean isSuccess, String msg, int err_code , int jobID);
}
