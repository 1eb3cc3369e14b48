/*
 * Mutable data holder for one printer's identity and usage statistics. Identity and status fields
 * are plain strings; usage is broken down by marking agent, by media, by media type with nested
 * job-size and quality breakdowns, by time interval and by data path. The media, media-type and
 * time-interval lists start empty and have no setters, so they are filled through their getters,
 * while properties, markingAgentUsage and dataPathUsages start null and are replaced whole by
 * setters. Nothing is parsed or validated.
 */
package com.gallanor.ginger.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrinterSubunitEntity {
    /**
     * Identity and network fields are stored exactly as given; ipAddress is a string and its
     * format is not checked.
     */
    private String printerId;
    private String status;
    private String model;
    private String location;
    private String serialNumber;
    private String firmwareVersion;
    private String ipAddress;
    /**
     * Null until setProperties; the setter keeps the caller's map reference, so later edits to
     * that map show here.
     */
    private Map<String,String> properties;
    /**
     * Null until setMarkingAgentUsage; its own three maps are also null until set.
     */
    private UsageByMarkingAgent markingAgentUsage;
    /**
     * Created empty and never replaced; callers add entries through getMediaUsages.
     */
    private List<UsageByMedia> mediaUsages = new ArrayList<>();
    private List<UsageByMediaType> mediaTypeUsages = new ArrayList<>();
    private List<UsageByTimeInterval> timeIntervalUsages = new ArrayList<>();
    /**
     * Unlike the three lists above, starts null and is replaced whole by setDataPathUsages, so a
     * getter call before the setter returns null.
     */
    private List<UsageByDataPath> dataPathUsages;

    public String getModel() {
        return model;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getLocation() {
        return location;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getPrinterId() {
        return printerId;
    }

    public List<UsageByDataPath> getDataPathUsages() {
        return dataPathUsages;
    }

    public UsageByMarkingAgent getMarkingAgentUsage() {
        return markingAgentUsage;
    }

    public List<UsageByMediaType> getMediaTypeUsages() {
        return mediaTypeUsages;
    }

    /**
     * Returns the live list; entries appended by the caller are stored in this printer.
     */
    public List<UsageByMedia> getMediaUsages() {
        return mediaUsages;
    }

    public List<UsageByTimeInterval> getTimeIntervalUsages() {
        return timeIntervalUsages;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getStatus() {
        return status;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Stores the reference itself; passing null clears the properties.
     */
    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setPrinterId(String printerId) {
        this.printerId = printerId;
    }

    public void setDataPathUsages(List<UsageByDataPath> dataPathUsages) {
        this.dataPathUsages = dataPathUsages;
    }

    public void setMarkingAgentUsage(UsageByMarkingAgent markingAgentUsage) {
        this.markingAgentUsage = markingAgentUsage;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Toner, ink and waste usage as separate string maps; all three are null until their setters
     * run.
     */
    public static class UsageByMarkingAgent{
        private Map<String,String> tonerUsage;
        private Map<String,String> inkUsage;
        private Map<String,String> wasteUsage;

        public Map<String, String> getWasteUsage() {
            return wasteUsage;
        }

        public Map<String, String> getTonerUsage() {
            return tonerUsage;
        }

        public Map<String, String> getInkUsage() {
            return inkUsage;
        }

        public void setWasteUsage(Map<String, String> wasteUsage) {
            this.wasteUsage = wasteUsage;
        }

        public void setTonerUsage(Map<String, String> tonerUsage) {
            this.tonerUsage = tonerUsage;
        }

        public void setInkUsage(Map<String, String> inkUsage) {
            this.inkUsage = inkUsage;
        }
    }

    /**
     * Count for one named media and size pairing, all kept as strings.
     */
    public static class UsageByMedia{
        private String mediaName;
        private String mediaSize;
        private String mediaCount;

        public String getMediaSize() {
            return mediaSize;
        }

        public String getMediaCount() {
            return mediaCount;
        }

        public String getMediaName() {
            return mediaName;
        }

        public void setMediaSize(String mediaSize) {
            this.mediaSize = mediaSize;
        }

        public void setMediaCount(String mediaCount) {
            this.mediaCount = mediaCount;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }
    }

    /**
     * Usage for one media type; qualityUsage starts null and is set whole, while jobSizeUsages
     * starts empty and is reachable only through its getter.
     */
    public static class UsageByMediaType{
        private String mediaTypeName;
        private String mediaTypeId;
        private String mediaTypeCount;
        private UsageByQuality qualityUsage;
        private List<UsageByJobSize> jobSizeUsages = new ArrayList<>();

        public String getMediaTypeCount() {
            return mediaTypeCount;
        }

        public String getMediaTypeName() {
            return mediaTypeName;
        }

        public String getMediaTypeId() {
            return mediaTypeId;
        }

        /**
         * Returns the live list, so job-size entries are added here by the caller.
         */
        public List<UsageByJobSize> getJobSizeUsages() {
            return jobSizeUsages;
        }

        public UsageByQuality getQualityUsage() {
            return qualityUsage;
        }

        public void setMediaTypeCount(String mediaTypeCount) {
            this.mediaTypeCount = mediaTypeCount;
        }

        public void setMediaTypeName(String mediaTypeName) {
            this.mediaTypeName = mediaTypeName;
        }

        public void setMediaTypeId(String mediaTypeId) {
            this.mediaTypeId = mediaTypeId;
        }

        /**
         * Replaces the whole quality breakdown; passing null removes it.
         */
        public void setQualityUsage(UsageByQuality qualityUsage) {
            this.qualityUsage = qualityUsage;
        }
    }

    /**
     * One job-size bucket with a name, a page figure and a count, all unparsed strings.
     */
    public static class UsageByJobSize{
        private String jobSizePages;
        private String jobSizeCount;
        private String jobSizeName;

        public String getJobSizeName() {
            return jobSizeName;
        }

        public String getJobSizePages() {
            return jobSizePages;
        }

        public String getJobSizeCount() {
            return jobSizeCount;
        }

        public void setJobSizeName(String jobSizeName) {
            this.jobSizeName = jobSizeName;
        }

        public void setJobSizePages(String jobSizePages) {
            this.jobSizePages = jobSizePages;
        }

        public void setJobSizeCount(String jobSizeCount) {
            this.jobSizeCount = jobSizeCount;
        }
    }

    /**
     * Quality breakdown with name, level, value and mode plus page and copy counts; no relation
     * between these fields is enforced.
     */
    public static class UsageByQuality{
        private String qualityName;
        private String qualityLevel;
        private String qualityValue;
        private String qualityMode;
        private String pageCount;
        private String copyCount;

        public String getQualityName() {
            return qualityName;
        }

        public String getQualityValue() {
            return qualityValue;
        }

        public String getPageCount() {
            return pageCount;
        }

        public String getCopyCount() {
            return copyCount;
        }

        public String getQualityLevel() {
            return qualityLevel;
        }

        public String getQualityMode() {
            return qualityMode;
        }

        public void setQualityName(String qualityName) {
            this.qualityName = qualityName;
        }

        public void setQualityValue(String qualityValue) {
            this.qualityValue = qualityValue;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public void setCopyCount(String copyCount) {
            this.copyCount = copyCount;
        }

        public void setQualityLevel(String qualityLevel) {
            this.qualityLevel = qualityLevel;
        }

        public void setQualityMode(String qualityMode) {
            this.qualityMode = qualityMode;
        }
    }

    /**
     * Count for one time interval; start and end are unparsed strings, so their order and format
     * are not checked.
     */
    public static class UsageByTimeInterval{
        private String intervalStart;
        private String intervalEnd;
        private String intervalCount;

        public String getIntervalEnd() {
            return intervalEnd;
        }

        public String getIntervalCount() {
            return intervalCount;
        }

        public String getIntervalStart() {
            return intervalStart;
        }

        public void setIntervalEnd(String intervalEnd) {
            this.intervalEnd = intervalEnd;
        }

        public void setIntervalCount(String intervalCount) {
            this.intervalCount = intervalCount;
        }

        public void setIntervalStart(String intervalStart) {
            this.intervalStart = intervalStart;
        }
    }

    /**
     * Size and count for one named data path, all stored as strings.
     */
    public static class UsageByDataPath{
        private String pathName;
        private String pathSize;
        private String pathCount;

        public String getPathSize() {
            return pathSize;
        }

        public String getPathName() {
            return pathName;
        }

        public String getPathCount() {
            return pathCount;
        }

        public void setPathSize(String pathSize) {
            this.pathSize = pathSize;
        }

        public void setPathName(String pathName) {
            this.pathName = pathName;
        }

        public void setPathCount(String pathCount) {
            this.pathCount = pathCount;
        }
    }

}
