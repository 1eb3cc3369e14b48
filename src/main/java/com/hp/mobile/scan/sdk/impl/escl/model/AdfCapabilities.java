/*
 * Holds the automatic document feeder capabilities as a mutable bean: separate feeder and platen
 * input-source limits, a page count, a justification and a list of supported option names. Values
 * reach it only through the setters and leave only through the getters, with no checks or copies
 * in between.
 */
package com.hp.mobile.scan.sdk.impl.escl.model;

import java.util.List;

public class AdfCapabilities {

    /**
     * Option names as exact strings; List.contains on the result of getSupportedOptions() compares
     * with equals, so spelling and case must match, and that list is null until
     * setSupportedOptions is called.
     */
    public static final String DETECT_PAPER_LOADED = "DetectPaperLoaded";
    public static final String MULTIPICK_DETECTION = "MultipickDetection";
    public static final String MULTIPICK_DETECTION_IGNORE_FIRST_PAGE = "MultipickDetectionIgnoreFirstPage";
    public static final String MULTIPICK_EXCLUSION = "MultipickExclusion";
    public static final String SELECT_SINGLE_PAGE = "SelectSinglePage";
    public static final String DUPLEX = "Duplex";
    public static final String STOP_FEEDER_PICK = "StopFeederPick";
    public static final String SHOW_MULTIPICK_RESOLVE_DIALOG = "ShowMultipickResolveDialog";

    private InputSourceCapabilities feederCapabilities;
    private InputSourceCapabilities platenCapabilities;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int pageCount;
    private Justification justification;
    private List<String> supportedOptions;

    public List<String> getSupportedOptions() {
        return supportedOptions;
    }

    public InputSourceCapabilities getFeederCapabilities() {
        return feederCapabilities;
    }

    public int getPageCount() {
        return pageCount;
    }

    public InputSourceCapabilities getPlatenCapabilities() {
        return platenCapabilities;
    }

    public Justification getJustification() {
        return justification;
    }

    public void setJustification(Justification justification) {
        this.justification = justification;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setFeederCapabilities(InputSourceCapabilities feederCapabilities) {
        this.feederCapabilities = feederCapabilities;
    }

    public void setPlatenCapabilities(InputSourceCapabilities platenCapabilities) {
        this.platenCapabilities = platenCapabilities;
    }

    public void setSupportedOptions(List<String> supportedOptions) {
        this.supportedOptions = supportedOptions;
    }
}
