/*
 * Keeps two string lists, one of items marked enabled and one of items marked disabled, plus
 * further lists held by reference. The setters store the caller's list object itself, so later
 * changes to that list show through the getters.
 */
package com.hp.mobile.scan.sdk.impl.escl.model;

import java.util.List;

public class EsclConfigCap {

    /**
     * Status words, compared as exact, case-sensitive strings.
     */
    public static final String ENABLED = "enabled";
    public static final String DISABLED = "disabled";
    public static final String REMOVED = "removed";

    /**
     * Both lists are null, not empty, until set.
     */
    private List<String> enabledList;
    private List<String> disabledList;

    public List<String> getEnabledList() {
        return enabledList;
    }

    public List<String> getDisabledList() {
        return disabledList;
    }

    public void setEnabledList(List<String> enabledList) {
        this.enabledList = enabledList;
    }

    public void setDisabledList(List<String> disabledList) {
        this.disabledList = disabledList;
    }

    /**
     * Further values the scanner reports; stored as read.
     */
    private List<String> stateSupport;
    private List<String> nonNetworkStoredJobRequestSupport;

    public void setStateSupport(List<String> stateSupport) {
        this.stateSupport = stateSupport;
    }

    public void setNonNetworkStoredJobRequestSupport(List<String> nonNetworkStoredJobRequestSupport) {
        this.nonNetworkStoredJobRequestSupport = nonNetworkStoredJobRequestSupport;
    }
}
