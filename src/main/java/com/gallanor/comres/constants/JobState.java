/*
 * Job states are the digit strings "1" to "9" rather than ints, so compare them with equals. Blank
 * lines split states 1–5, the terminating, aborted and canceled states 6–8, and completed 9.
 */
package com.gallanor.comres.constants;

/**
 iot 任务状态
 */
public class JobState {
    public static final String Waiting = "1";
    public static final String Start = "2";
    public static final String Processing = "3";
    public static final String ProcessingHeld = "4";
    public static final String Pending = "5";

    public static final String Terminating = "6";
    public static final String Aborted = "7";
    public static final String Canceled = "8";

    public static final String Completed = "9";
}
