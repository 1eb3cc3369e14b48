/*
 * Holds descriptive strings about where a job comes from, plus a map of named parameters. Every
 * field is null until its setter runs, and the setters keep the given objects without copying.
 */
package com.hp.mobile.scan.sdk.impl.escl.model;

import java.util.Map;

public class JobSourceInfo {
    private String sourceDescription;
    private String sourceStatus;
    private String sourceAddress;
    private String sourceName;
    /**
     * The map passed to setSourceParameters is kept itself, so later puts by the caller, or
     * through getSourceParameters(), change this object; a null map is stored as null.
     */
    private Map<String, String> sourceParameters;
    private String sourceType;
    private String sourceUri;
    /**
     * Uuid and uri are plain strings with no format check.
     */
    private String sourceUuid;

    public String getSourceDescription() {
        return sourceDescription;
    }

    public String getSourceStatus() {
        return sourceStatus;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public String getSourceName() {
        return sourceName;
    }

    public Map<String, String> getSourceParameters() {
        return sourceParameters;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSourceUri() {
        return sourceUri;
    }

    public String getSourceUuid() {
        return sourceUuid;
    }

    public void setSourceDescription(String sourceDescription) {
        this.sourceDescription = sourceDescription;
    }

    public void setSourceStatus(String sourceStatus) {
        this.sourceStatus = sourceStatus;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Accepts any Map implementation; its key order is whatever that map keeps.
     */
    public void setSourceParameters(Map<String, String> sourceParameters) {
        this.sourceParameters = sourceParameters;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceUri(String sourceUri) {
        this.sourceUri = sourceUri;
    }

    public void setSourceUuid(String sourceUuid) {
        this.sourceUuid = sourceUuid;
    }
}
