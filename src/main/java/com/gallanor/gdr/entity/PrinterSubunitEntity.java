/*
 * Holds printer usage for one record: scalar counters as strings, a quiet-mode map, one
 * UsageByMarkingAgent, and lists of per-data-path, per-media, per-media-type and per-time-interval
 * entries. UsageByMediaType nests further, holding one UsageByQuality and a list of
 * UsageByJobSize, so quality and job-size figures are reached only through a media-type entry.
 * Nothing is computed: each accessor reads or writes one field, and getters hand out the stored
 * collection, which is how lists without setters are filled. Which fields start empty and which
 * start null differs by field.
 */
package com.gallanor.gdr.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
Printer subunit entity:
                    It contains the usage data of the printer;
                    grouped parts such as UsageByMedia or UsageByDataPath
                    are defined as static inner classes with their accessor methods.
*/
public class PrinterSubunitEntity {
    /**
     * Counter values.
    **/
    private String jamEventsValue;
    /**
     * Like the counter above, null until set and kept as text, so an absent reading and an empty
     * string stay distinct.
     */
    private String mispickEventsValue;
    /**
     * Network and wireless network impressions are separate fields with no link between them here.
     * Setting one does not update the other or totalImpressionsValue.
     */
    private String networkImpressions;
    private String totalFrontPanelCancelPressesValue;
    private String totalImpressionsValue;
    private String wirelessNetworkImpressions;
    /**
     * The getter and setter keep the field's lowercase first letter after get and set, so
     * bean-style tools see the property as eWSAccessCountValue.
     */
    private String eWSAccessCountValue;

    /**
     * Mapping attributes.
     **/
    private Map<String, String> quietModeImpressionsMap;
    /**
     * A single object, not a list, holding three marking-agent maps. It is null until
     * setUsageByMarkingAgent runs, so callers must check it before reading any of those maps.
     */
    private UsageByMarkingAgent usageByMarkingAgent;

    /**
     * Collection attributes.
    **/
    private List<UsageByDataPath> usageByDataPaths;
    /**
     * These three lists start empty and have no setters, so callers append to the instance a
     * getter returns. The data path list above, by contrast, is null until set and is replaced
     * whole by its setter.
     */
    private List<UsageByMedia> usageByMedias = new ArrayList<>();
    private List<UsageByMediaType> usageByMediaTypes = new ArrayList<>();
    /**
     * The capitalized field name is used as it stands, and only getUsageByTimeIntervals exposes
     * it.
     */
    private List<UsageByTimeInterval> UsageByTimeIntervals = new ArrayList<>();

    public String getJamEventsValue() {
        return jamEventsValue;
    }

    public String getMispickEventsValue() {
        return mispickEventsValue;
    }

    public String getNetworkImpressions() {
        return networkImpressions;
    }

    /**
     * Returns null until setQuietModeImpressionsMap is called, since the field has no initial map.
     */
    public Map<String, String> getQuietModeImpressionsMap() {
        return quietModeImpressionsMap;
    }

    public String getTotalFrontPanelCancelPressesValue() {
        return totalFrontPanelCancelPressesValue;
    }

    public String getTotalImpressionsValue() {
        return totalImpressionsValue;
    }

    public List<UsageByDataPath> getUsageByDataPaths() {
        return usageByDataPaths;
    }

    public UsageByMarkingAgent getUsageByMarkingAgent() {
        return usageByMarkingAgent;
    }

    public List<UsageByMediaType> getUsageByMediaTypes() {
        return usageByMediaTypes;
    }

    public List<UsageByMedia> getUsageByMedias() {
        return usageByMedias;
    }

    public List<UsageByTimeInterval> getUsageByTimeIntervals() {
        return UsageByTimeIntervals;
    }

    public String getWirelessNetworkImpressions() {
        return wirelessNetworkImpressions;
    }

    public String geteWSAccessCountValue() {
        return eWSAccessCountValue;
    }

    public void setJamEventsValue(String jamEventsValue) {
        this.jamEventsValue = jamEventsValue;
    }

    public void setMispickEventsValue(String mispickEventsValue) {
        this.mispickEventsValue = mispickEventsValue;
    }

    public void setNetworkImpressions(String networkImpressions) {
        this.networkImpressions = networkImpressions;
    }

    public void setQuietModeImpressionsMap(Map<String, String> quietModeImpressionsMap) {
        this.quietModeImpressionsMap = quietModeImpressionsMap;
    }

    public void setTotalFrontPanelCancelPressesValue(String totalFrontPanelCancelPressesValue) {
        this.totalFrontPanelCancelPressesValue = totalFrontPanelCancelPressesValue;
    }

    public void setTotalImpressionsValue(String totalImpressionsValue) {
        this.totalImpressionsValue = totalImpressionsValue;
    }

    /**
     * Replaces the whole list with the caller's reference. There is no add method, so to append a
     * data path a caller gets the list, which may still be null.
     */
    public void setUsageByDataPaths(List<UsageByDataPath> usageByDataPaths) {
        this.usageByDataPaths = usageByDataPaths;
    }

    public void setUsageByMarkingAgent(UsageByMarkingAgent usageByMarkingAgent) {
        this.usageByMarkingAgent = usageByMarkingAgent;
    }

    public void setWirelessNetworkImpressions(String wirelessNetworkImpressions) {
        this.wirelessNetworkImpressions = wirelessNetworkImpressions;
    }

    public void seteWSAccessCountValue(String eWSAccessCountValue) {
        this.eWSAccessCountValue = eWSAccessCountValue;
    }

    /**
     * Three maps of string keys to string values, each null until its setter supplies one. The
     * setters store the caller's map, so both sides see later edits.
     */
    public static class UsageByMarkingAgent {
        private Map<String, String> cumulativeHPMarkingAgentInsertedValue;
        private Map<String, String> cumulativeHPMarkingAgentUsedValue;
        private Map<String, String> cumulativeMarkingAgentUsedValue;

        public Map<String, String> getCumulativeHPMarkingAgentInsertedValue() {
            return cumulativeHPMarkingAgentInsertedValue;
        }

        public Map<String, String> getCumulativeHPMarkingAgentUsedValue() {
            return cumulativeHPMarkingAgentUsedValue;
        }

        public Map<String, String> getCumulativeMarkingAgentUsedValue() {
            return cumulativeMarkingAgentUsedValue;
        }

        public void setCumulativeHPMarkingAgentInsertedValue(Map<String, String> cumulativeHPMarkingAgentInsertedValue) {
            this.cumulativeHPMarkingAgentInsertedValue = cumulativeHPMarkingAgentInsertedValue;
        }

        public void setCumulativeHPMarkingAgentUsedValue(Map<String, String> cumulativeHPMarkingAgentUsedValue) {
            this.cumulativeHPMarkingAgentUsedValue = cumulativeHPMarkingAgentUsedValue;
        }

        public void setCumulativeMarkingAgentUsedValue(Map<String, String> cumulativeMarkingAgentUsedValue) {
            this.cumulativeMarkingAgentUsedValue = cumulativeMarkingAgentUsedValue;
        }
    }

    /**
     * One data path's impression total with its Peid. Its id field is capitalized, so
     * setDataPathID assigns it without this., the parameter differing only in case.
     */
    public static class UsageByDataPath {
        private String DataPathID;
        private String totalImpressions;
        private String totalImpressionsPeid;

        public String getDataPathID() {
            return DataPathID;
        }

        public String getTotalImpressions() {
            return totalImpressions;
        }

        public String getTotalImpressionsPeid() {
            return totalImpressionsPeid;
        }

        public void setDataPathID(String dataPathID) {
            DataPathID = dataPathID;
        }

        public void setTotalImpressions(String totalImpressions) {
            this.totalImpressions = totalImpressions;
        }

        public void setTotalImpressionsPeid(String totalImpressionsPeid) {
            this.totalImpressionsPeid = totalImpressionsPeid;
        }
    }

    /**
     * A time-interval entry with a job count, that count's Peid, and a job duration. The duration
     * has no Peid companion.
     */
    public static class UsageByTimeInterval {
        private String jobCountPeid;
        private String jobCountValue;
        private String jobDurationValue;

        public String getJobCountPeid() {
            return jobCountPeid;
        }

        public String getJobCountValue() {
            return jobCountValue;
        }

        public String getJobDurationValue() {
            return jobDurationValue;
        }

        public void setJobCountPeid(String jobCountPeid) {
            this.jobCountPeid = jobCountPeid;
        }

        public void setJobCountValue(String jobCountValue) {
            this.jobCountValue = jobCountValue;
        }

        public void setJobDurationValue(String jobDurationValue) {
            this.jobDurationValue = jobDurationValue;
        }
    }

    /**
     * Impression counts at three quality levels, each with a Peid. PrinterSubunitEntity does not
     * hold it directly, only through UsageByMediaType's usageByQuality.
     */
    public static class UsageByQuality {
        private String betterImpressions;
        private String betterImpressionsPeid;
        private String draftImpressions;
        private String draftImpressionsPeid;
        /**
         * The accessors for this pair use the singular name normalImpression, unlike better and
         * draft, so callers must match that spelling.
         */
        private String normalImpression;
        private String normalImpressionPeid;

        public String getBetterImpressions() {
            return betterImpressions;
        }

        public String getBetterImpressionsPeid() {
            return betterImpressionsPeid;
        }

        public String getDraftImpressions() {
            return draftImpressions;
        }

        public String getDraftImpressionsPeid() {
            return draftImpressionsPeid;
        }

        public String getNormalImpression() {
            return normalImpression;
        }

        public String getNormalImpressionPeid() {
            return normalImpressionPeid;
        }

        public void setBetterImpressions(String betterImpressions) {
            this.betterImpressions = betterImpressions;
        }

        public void setBetterImpressionsPeid(String betterImpressionsPeid) {
            this.betterImpressionsPeid = betterImpressionsPeid;
        }

        public void setDraftImpressions(String draftImpressions) {
            this.draftImpressions = draftImpressions;
        }

        public void setDraftImpressionsPeid(String draftImpressionsPeid) {
            this.draftImpressionsPeid = draftImpressionsPeid;
        }

        public void setNormalImpression(String normalImpression) {
            this.normalImpression = normalImpression;
        }

        public void setNormalImpressionPeid(String normalImpressionPeid) {
            this.normalImpressionPeid = normalImpressionPeid;
        }
    }

    /**
     * Impressions recorded against a pages-per-job value, with the total and its Peid, all as
     * text.
     */
    public static class UsageByJobSize {
        private String pagesPerJobValue;
        private String totalImpressionsPeid;
        private String totalImpressionsValue;

        public String getPagesPerJobValue() {
            return pagesPerJobValue;
        }

        public String getTotalImpressionsPeid() {
            return totalImpressionsPeid;
        }

        public String getTotalImpressionsValue() {
            return totalImpressionsValue;
        }

        public void setPagesPerJobValue(String pagesPerJobValue) {
            this.pagesPerJobValue = pagesPerJobValue;
        }

        public void setTotalImpressionsPeid(String totalImpressionsPeid) {
            this.totalImpressionsPeid = totalImpressionsPeid;
        }

        public void setTotalImpressionsValue(String totalImpressionsValue) {
            this.totalImpressionsValue = totalImpressionsValue;
        }
    }

    /**
     * One media type's totals. It owns a single UsageByQuality, null until set, and a list of
     * UsageByJobSize that starts empty and, having no setter, is filled through
     * getUsageByJobSizes.
     */
    public static class UsageByMediaType {
        private String mediaType;
        private String totalImpressions;
        private String totalImpressionsPeid;
        /**
         * Null until setUsageByQuality runs, so reading its better, draft or normal counts needs a
         * check first.
         */
        private UsageByQuality usageByQuality;
        /**
         * Initialized here so a new UsageByMediaType can take job-size entries at once without a
         * null check.
         */
        private List<UsageByJobSize> usageByJobSizes = new ArrayList<>();

        public String getMediaType() {
            return mediaType;
        }

        public String getTotalImpressions() {
            return totalImpressions;
        }

        public String getTotalImpressionsPeid() {
            return totalImpressionsPeid;
        }

        public List<UsageByJobSize> getUsageByJobSizes() {
            return usageByJobSizes;
        }

        public UsageByQuality getUsageByQuality() {
            return usageByQuality;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public void setTotalImpressions(String totalImpressions) {
            this.totalImpressions = totalImpressions;
        }

        public void setTotalImpressionsPeid(String totalImpressionsPeid) {
            this.totalImpressionsPeid = totalImpressionsPeid;
        }

        public void setUsageByQuality(UsageByQuality usageByQuality) {
            this.usageByQuality = usageByQuality;
        }
    }

    /**
     * A media size name with its impression total and Peid. Entries are appended to the list
     * returned by getUsageByMedias.
     */
    public static class UsageByMedia {
        private String mediaSizeNameValue;
        private String totalImpressionsPeid;
        private String totalImpressionsValue;

        public String getMediaSizeNameValue() {
            return mediaSizeNameValue;
        }

        public String getTotalImpressionsPeid() {
            return totalImpressionsPeid;
        }

        public String getTotalImpressionsValue() {
            return totalImpressionsValue;
        }

        public void setMediaSizeNameValue(String mediaSizeNameValue) {
            this.mediaSizeNameValue = mediaSizeNameValue;
        }

        public void setTotalImpressionsPeid(String totalImpressionsPeid) {
            this.totalImpressionsPeid = totalImpressionsPeid;
        }

        public void setTotalImpressionsValue(String totalImpressionsValue) {
            this.totalImpressionsValue = totalImpressionsValue;
        }
    }
}
