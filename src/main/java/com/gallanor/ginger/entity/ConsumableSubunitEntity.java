/*
 * Mutable data holder for consumable supply reports: a list of Consumable records, each with
 * identifying strings, a refill counter, free-form string maps and usage breakdowns by marking
 * agent and by pen stall. Every value is kept as a raw string with no parsing or checks. The outer
 * list and the RefilledCount start null and are set whole, while each Consumable's maps and usage
 * lists start empty and have no setters, so they are filled by adding to what the getters return.
 */
package com.gallanor.ginger.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumableSubunitEntity {

    /**
     * Null until setConsumables is called; the setter stores the caller's list reference.
     */
    private List<Consumable> consumables;

    public List<Consumable> getConsumables() {
        return consumables;
    }

    public void setConsumables(List<Consumable> consumables) {
        this.consumables = consumables;
    }

    /**
     * One supply item. remainingLevel and expiryDate are plain strings, so any numeric or date
     * meaning is left to the reader.
     */
    public static class Consumable{
        private String consumableId;
        private String consumableType;
        private String consumableName;
        private String remainingLevel;
        private String expiryDate;
        /**
         * Null until setRefilledCount; the containers below are never null because they are
         * created here and no method replaces them.
         */
        private RefilledCount refilledCount;
        private Map<String,String> properties = new HashMap<>();
        private List<UsageByMarkingAgentCount> markingAgentUsages = new ArrayList<>();
        private List<UsageByPenStall> penStallUsages = new ArrayList<>();
        private Map<String,String> extraInfo = new HashMap<>();
        private Map<String,String> details = new HashMap<>();

        public String getConsumableType() {
            return consumableType;
        }

        public String getConsumableName() {
            return consumableName;
        }

        /**
         * Free-form key/value data; each map starts empty and is changed through its getter.
         */
        public Map<String, String> getExtraInfo() {
            return extraInfo;
        }

        public Map<String, String> getDetails() {
            return details;
        }

        public String getConsumableId() {
            return consumableId;
        }

        public String getRemainingLevel() {
            return remainingLevel;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public RefilledCount getRefilledCount() {
            return refilledCount;
        }

        /**
         * Returns the live list, not a copy, so entries the caller adds become part of this
         * consumable.
         */
        public List<UsageByMarkingAgentCount> getMarkingAgentUsages() {
            return markingAgentUsages;
        }

        public List<UsageByPenStall> getPenStallUsages() {
            return penStallUsages;
        }

        public Map<String, String> getProperties() {
            return properties;
        }

        public void setConsumableType(String consumableType) {
            this.consumableType = consumableType;
        }

        public void setConsumableName(String consumableName) {
            this.consumableName = consumableName;
        }

        public void setConsumableId(String consumableId) {
            this.consumableId = consumableId;
        }

        public void setRemainingLevel(String remainingLevel) {
            this.remainingLevel = remainingLevel;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setRefilledCount(RefilledCount refilledCount) {
            this.refilledCount = refilledCount;
        }
    }

    /**
     * Usage grouped by pen stall over a period; startDate and endDate bound it as unparsed
     * strings, and penStalls stays null until set, unlike the lists inside Consumable.
     */
    public static class UsageByPenStall{
        private String usageCount;
        private String inkUsage;
        private String tonerUsage;
        private List<PenStall> penStalls;
        private String startDate;
        private String endDate;

        public String getUsageCount() {
            return usageCount;
        }

        public String getInkUsage() {
            return inkUsage;
        }

        public String getTonerUsage() {
            return tonerUsage;
        }

        public List<PenStall> getPenStalls() {
            return penStalls;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setUsageCount(String usageCount) {
            this.usageCount = usageCount;
        }

        public void setInkUsage(String inkUsage) {
            this.inkUsage = inkUsage;
        }

        public void setTonerUsage(String tonerUsage) {
            this.tonerUsage = tonerUsage;
        }

        public void setPenStalls(List<PenStall> penStalls) {
            this.penStalls = penStalls;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }

    /**
     * Identity, status and model of a single pen slot, listed from UsageByPenStall.
     */
    public static class PenStall{
        private String penId;
        private String penStatus;
        private String penModel;

        public String getPenId() {
            return penId;
        }

        public String getPenStatus() {
            return penStatus;
        }

        public String getPenModel() {
            return penModel;
        }

        public void setPenId(String penId) {
            this.penId = penId;
        }

        public void setPenStatus(String penStatus) {
            this.penStatus = penStatus;
        }

        public void setPenModel(String penModel) {
            this.penModel = penModel;
        }
    }

    /**
     * Usage count for one marking agent, identified by agentId and agentName.
     */
    public static class UsageByMarkingAgentCount{
        private String agentId;
        private String agentName;
        private String usageCount;

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getUsageCount() {
            return usageCount;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setUsageCount(String usageCount) {
            this.usageCount = usageCount;
        }
    }

    /**
     * Refill counts split into black and color plus a total; the code does not check that the
     * total matches the parts.
     */
    public static class RefilledCount{
        private String blackCount;
        private String colorCount;
        private String totalCount;

        public String getBlackCount() {
            return blackCount;
        }

        public String getColorCount() {
            return colorCount;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setBlackCount(String blackCount) {
            this.blackCount = blackCount;
        }

        public void setColorCount(String colorCount) {
            this.colorCount = colorCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }
    }
}
