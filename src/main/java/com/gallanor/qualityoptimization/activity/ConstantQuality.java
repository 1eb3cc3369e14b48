/*
 * Shared mode values and the intent extra key for a job id.
 */
package com.gallanor.qualityoptimization.activity;

public class ConstantQuality {

    public static final int MODE_FIRST = 1;

    public static final int MODE_SECOND = 2;

    public static final String INTENT_KEY_JOB_ID = "intent_key_job_id";
}
