/*
 * Holds the values read for a scanner status reply: the protocol version, the scanner state and
 * its reasons, the document feeder state, and a list of job entries. The constants list the text
 * values known for the state and feeder state elements. The setters store any string as given
 * without checking it against them.
 */
package com.hp.mobile.scan.sdk.impl.escl.model;

import java.util.List;

/**
 * A Java Bean that represents the &lt;ScannerStatus&gt; top level element in eSCL Scanner Status protocol.
 * 
 */
public class ScannerStatus {

    /**
     * Values for &lt;adfState&gt;element.
     */
    public static final String ADF_STATE_DUPLEX_PAGE_TOO_LONG = "ScannerAdfDuplexPageTooLong";

    public static final String ADF_STATE_DUPLEX_PAGE_TOO_SHORT = "ScannerAdfDuplexPageTooShort";

    public static final String ADF_STATE_EMPTY = "ScannerAdfEmpty";

    public static final String ADF_STATE_HATCH_OPEN = "ScannerAdfHatchOpen";

    public static final String ADF_STATE_INPUT_TRAY_FAILED = "ScannerAdfInputTrayFailed";

    public static final String ADF_STATE_INPUT_TRAY_OVERLOADED = "ScannerAdfInputTrayOverloaded";

    public static final String ADF_STATE_JAM = "ScannerAdfJam";

    public static final String ADF_STATE_LOADED = "ScannerAdfLoaded";

    public static final String ADF_STATE_MISPICK = "ScannerAdfMispick";

    public static final String ADF_STATE_MULTIPICK_DETECTED = "ScannerAdfMultipickDetected";

    public static final String ADF_STATE_PROCESSING = "ScannerAdfProcessing";

    /**
     * Values for &lt;state&gt;element.
     */
    public static final String STATE_DOWN = "Down";

    public static final String STATE_IDLE = "Idle";

    public static final String STATE_PROCESSING = "Processing";

    public static final String STATE_STOPPED = "Stopped";

    public static final String STATE_TESTING = "Testing";

    /**
     * Holds the raw feeder state text, which may be a value outside the constants above, or null
     * if the reply never set it.
     */
    private String mAdfState;

    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through getJobInfos.
     */
    private List<JobInfo> mJobInfos;

    private String mState;

    /**
     * State reasons are kept as a single string, not as a list of separate reasons.
     */
    private String mStateReasons;

    private String mVersion;

    public String getAdfState() {
        return mAdfState;
    }

    public List<JobInfo> getJobInfos() {
        return mJobInfos;
    }

    public String getState() {
        return mState;
    }

    public String getStateReasons() {
        return mStateReasons;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setAdfState(String adfState) {
        mAdfState = adfState;
    }

    /**
     * @param jobInfos the mJobInfos to set
     */
    public void setJobInfos(List<JobInfo> jobInfos) {
        mJobInfos = jobInfos;
    }

    public void setState(String state) {
        mState = state;
    }

    public void setStateReasons(String stateReasons) {
        mStateReasons = stateReasons;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    @Override
    public String toString() {
        // The job list is printed through its own toString, so the length of this text grows with
        // the number of jobs.
        return "ScannerStatus{" + "mVersion='" + mVersion + '\'' + ", mState='" + mState + '\'' + ", mStateReasons='" + mStateReasons + '\'' + ", mAdfState='"
                + mAdfState + '\'' + ", mJobInfos=" + mJobInfos + '}';
    }
}
