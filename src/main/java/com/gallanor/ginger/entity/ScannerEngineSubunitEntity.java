/*
 * Mutable holder for a scanner engine's name, version and status strings plus a list of usage
 * counts by scan media size.
 */
package com.gallanor.ginger.entity;

import java.util.ArrayList;
import java.util.List;

public class ScannerEngineSubunitEntity {
    private String engineName;
    private String engineVersion;
    /**
     * The three engine fields are null until set and are not validated.
     */
    private String engineStatus;

    /**
     * Created empty and never replaced, since there is no setter; callers add entries through
     * getScanMediaSizeUsages, which returns the live list.
     */
    private List<UsageByScanMediaSize> scanMediaSizeUsages = new ArrayList<>();

    public String getEngineStatus() {
        return engineStatus;
    }

    public String getEngineVersion() {
        return engineVersion;
    }

    public String getEngineName() {
        return engineName;
    }

    public List<UsageByScanMediaSize> getScanMediaSizeUsages() {
        return scanMediaSizeUsages;
    }

    public void setEngineStatus(String engineStatus) {
        this.engineStatus = engineStatus;
    }

    public void setEngineVersion(String engineVersion) {
        this.engineVersion = engineVersion;
    }

    public void setEngineName(String engineName) {
        this.engineName = engineName;
    }

    /**
     * Usage for one scan media size: a name, a count and a page figure, all kept as unparsed
     * strings.
     */
    public static class UsageByScanMediaSize {
        private String sizeName;
        private String sizeCount;
        private String sizePages;

        public String getSizeCount() {
            return sizeCount;
        }

        public String getSizeName() {
            return sizeName;
        }

        public String getSizePages() {
            return sizePages;
        }

        public void setSizeCount(String sizeCount) {
            this.sizeCount = sizeCount;
        }

        public void setSizeName(String sizeName) {
            this.sizeName = sizeName;
        }

        public void setSizePages(String sizePages) {
            this.sizePages = sizePages;
        }
    }
}
