/*
 * Holds the consumables part of a usage record as a tree of plain string-valued objects. The outer
 * list holds Consumable entries. Each entry carries a RefilledCount reference, several
 * string-keyed maps, a list of UsageByMarkingAgentCount and a list of UsageByPenStall, and each
 * UsageByPenStall in turn lists PenStall entries. No method computes anything: every accessor
 * reads or writes one field directly. Getters hand out the stored collection itself, so a caller
 * that adds to a returned list or map changes this object, and that is how the collections without
 * setters get filled.
 */
package com.gallanor.gdr.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumableSubunitEntity {
    /**
     * Stays null until setConsumables is called, unlike the collections inside Consumable, so
     * readers must check for null before iterating.
     */
    private List<Consumable> consumables;

    public List<Consumable> getConsumables() {
        return consumables;
    }

    /**
     * Stores the caller's list as given, so later changes made through either reference show up in
     * both.
     */
    public void setConsumables(List<Consumable> consumables) {
        this.consumables = consumables;
    }

    /**
     * Groups three refill counters for one consumable. Each is kept as text, so no numeric range
     * or overflow is checked here, and a missing value is simply null.
     */
    public static class RefilledCount{
        private String genuineRefilledCount;
        private String counterfeitRefilledCount;
        private String counterfeitRefilledCountPeid;

        public String getCounterfeitRefilledCount() {
            return counterfeitRefilledCount;
        }

        public String getCounterfeitRefilledCountPeid() {
            return counterfeitRefilledCountPeid;
        }

        public String getGenuineRefilledCount() {
            return genuineRefilledCount;
        }

        public void setCounterfeitRefilledCount(String counterfeitRefilledCount) {
            this.counterfeitRefilledCount = counterfeitRefilledCount;
        }

        public void setCounterfeitRefilledCountPeid(String counterfeitRefilledCountPeid) {
            this.counterfeitRefilledCountPeid = counterfeitRefilledCountPeid;
        }

        public void setGenuineRefilledCount(String genuineRefilledCount) {
            this.genuineRefilledCount = genuineRefilledCount;
        }
    }

    /**
     * One pen stall reading: a value, a location string and its Peid companion, all null until
     * set.
     */
    public static class PenStall{
        private String penStallValue;
        private String penStallValueLocation;
        private String penStallValuePeid;

        public String getPenStallValue() {
            return penStallValue;
        }

        public String getPenStallValueLocation() {
            return penStallValueLocation;
        }

        public String getPenStallValuePeid() {
            return penStallValuePeid;
        }

        public void setPenStallValue(String penStallValue) {
            this.penStallValue = penStallValue;
        }

        public void setPenStallValueLocation(String penStallValueLocation) {
            this.penStallValueLocation = penStallValueLocation;
        }

        public void setPenStallValuePeid(String penStallValuePeid) {
            this.penStallValuePeid = penStallValuePeid;
        }
    }

    /**
     * Per-pen-stall usage for a consumable. Unlike the lists in Consumable, penStalls starts as
     * null and only exists once setPenStalls supplies it.
     */
    public static class UsageByPenStall{
        /**
         * The capitalized name is used as it stands. The setters below assign it without this.
         * because their parameter differs from it only in the case of the first letter.
         */
        private String NonHPFlagCounter;
        private String NonHPFlagCounterPeid;
        private String penStallNumberTag;
        private String tijGenAndVersion;
        private String tijGenAndVersionPeid;
        private List<PenStall> penStalls;

        public String getNonHPFlagCounter() {
            return NonHPFlagCounter;
        }

        public String getNonHPFlagCounterPeid() {
            return NonHPFlagCounterPeid;
        }

        public String getPenStallNumberTag() {
            return penStallNumberTag;
        }

        public List<PenStall> getPenStalls() {
            return penStalls;
        }

        public String getTijGenAndVersion() {
            return tijGenAndVersion;
        }

        public String getTijGenAndVersionPeid() {
            return tijGenAndVersionPeid;
        }

        public void setNonHPFlagCounter(String nonHPFlagCounter) {
            NonHPFlagCounter = nonHPFlagCounter;
        }

        public void setNonHPFlagCounterPeid(String nonHPFlagCounterPeid) {
            NonHPFlagCounterPeid = nonHPFlagCounterPeid;
        }

        public void setPenStallNumberTag(String penStallNumberTag) {
            this.penStallNumberTag = penStallNumberTag;
        }

        public void setPenStalls(List<PenStall> penStalls) {
            this.penStalls = penStalls;
        }

        public void setTijGenAndVersion(String tijGenAndVersion) {
            this.tijGenAndVersion = tijGenAndVersion;
        }

        public void setTijGenAndVersionPeid(String tijGenAndVersionPeid) {
            this.tijGenAndVersionPeid = tijGenAndVersionPeid;
        }
    }

    /**
     * Several of these sit in Consumable.usageByMarkingAgentCount, each carrying its own type
     * string next to the count and that count's Peid.
     */
    public static class UsageByMarkingAgentCount{
        private String markingAgentCount;
        private String markingAgentCountPeid;
        private String markingAgentCountType;

        public String getMarkingAgentCount() {
            return markingAgentCount;
        }

        public String getMarkingAgentCountPeid() {
            return markingAgentCountPeid;
        }

        public String getMarkingAgentCountType() {
            return markingAgentCountType;
        }

        public void setMarkingAgentCount(String markingAgentCount) {
            this.markingAgentCount = markingAgentCount;
        }

        public void setMarkingAgentCountPeid(String markingAgentCountPeid) {
            this.markingAgentCountPeid = markingAgentCountPeid;
        }

        public void setMarkingAgentCountType(String markingAgentCountType) {
            this.markingAgentCountType = markingAgentCountType;
        }
    }

    /**
     * A single consumable's readings. The five collection fields start empty and have no setters,
     * so within this class their getters never return null, and callers add entries to the
     * returned instance. The scalar strings and refilledCount stay null until set.
     */
    public static class Consumable{
        private String consumableRawPercentageLevelRemaining;
        private String cumulativeConsumableCount;
        private String markerColor;
        private String penInsertionTriggerSnapshotCounter;
        private String penInsertionTriggerSnapshotCounterPeid;
        private RefilledCount refilledCount;
        /**
         * Keyed string pairs. A second put with an existing key replaces the earlier value, as
         * HashMap does, and iteration order is not defined.
         */
        private Map<String, String> cumulativeMarkingAgentUsed = new HashMap<>();
        private Map<String, String> pVPCartridgeCounterMap = new HashMap<>();
        private List<UsageByMarkingAgentCount> usageByMarkingAgentCount = new ArrayList<>();
        private List<UsageByPenStall> usageByPenStalls = new ArrayList<>();
        private Map<String, String> cumulativeHPMarkingAgentUsed = new HashMap<>();

        public String getConsumableRawPercentageLevelRemaining() {
            return consumableRawPercentageLevelRemaining;
        }

        public String getCumulativeConsumableCount() {
            return cumulativeConsumableCount;
        }

        public Map<String, String> getCumulativeHPMarkingAgentUsed() {
            return cumulativeHPMarkingAgentUsed;
        }

        public Map<String, String> getCumulativeMarkingAgentUsed() {
            return cumulativeMarkingAgentUsed;
        }

        public String getMarkerColor() {
            return markerColor;
        }

        public String getPenInsertionTriggerSnapshotCounter() {
            return penInsertionTriggerSnapshotCounter;
        }

        public String getPenInsertionTriggerSnapshotCounterPeid() {
            return penInsertionTriggerSnapshotCounterPeid;
        }

        public RefilledCount getRefilledCount() {
            return refilledCount;
        }

        public List<UsageByMarkingAgentCount> getUsageByMarkingAgentCount() {
            return usageByMarkingAgentCount;
        }

        public List<UsageByPenStall> getUsageByPenStalls() {
            return usageByPenStalls;
        }

        /**
         * The getter keeps the field's lowercase first letter after get, so bean-style tools see
         * the property as pVPCartridgeCounterMap.
         */
        public Map<String, String> getpVPCartridgeCounterMap() {
            return pVPCartridgeCounterMap;
        }

        public void setConsumableRawPercentageLevelRemaining(String consumableRawPercentageLevelRemaining) {
            this.consumableRawPercentageLevelRemaining = consumableRawPercentageLevelRemaining;
        }

        public void setCumulativeConsumableCount(String cumulativeConsumableCount) {
            this.cumulativeConsumableCount = cumulativeConsumableCount;
        }

        public void setMarkerColor(String markerColor) {
            this.markerColor = markerColor;
        }

        public void setPenInsertionTriggerSnapshotCounter(String penInsertionTriggerSnapshotCounter) {
            this.penInsertionTriggerSnapshotCounter = penInsertionTriggerSnapshotCounter;
        }

        public void setPenInsertionTriggerSnapshotCounterPeid(String penInsertionTriggerSnapshotCounterPeid) {
            this.penInsertionTriggerSnapshotCounterPeid = penInsertionTriggerSnapshotCounterPeid;
        }

        /**
         * Stores the reference. With none set, getRefilledCount returns null, so callers reading
         * genuine or counterfeit counts must check it first.
         */
        public void setRefilledCount(RefilledCount refilledCount) {
            this.refilledCount = refilledCount;
        }
    }
}
