/*
 * Holds usage from remote devices in three groups: photo, document and total. Each group is a list
 * of small objects that pair a device type string with a map of counters, and TotalUsage adds a
 * driver type. Counters live as string keys and string values, so adding or looking up a counter
 * is a map operation, and no numeric handling happens here.
 */
package com.gallanor.gdr.entity;

import java.util.List;
import java.util.Map;

public class MobileApplicationSubunitEntity {
    private List<PhotoUsage> photoUsages;
    private List<DocumentUsage> documentUsages;
    private List<TotalUsage> totalUsages;

    public static class PhotoUsage{
        /**
         * Null until setCounterMap runs. The setter keeps the caller's map itself, so later
         * changes to that map are visible here.
         */
        private Map<String,String> counterMap;
        private String remoteDeviceType;

        public Map<String, String> getCounterMap() {
            return counterMap;
        }

        public String getRemoteDeviceType() {
            return remoteDeviceType;
        }

        public void setCounterMap(Map<String, String> counterMap) {
            this.counterMap = counterMap;
        }

        public void setRemoteDeviceType(String remoteDeviceType) {
            this.remoteDeviceType = remoteDeviceType;
        }
    }

    /**
     * Same shape as PhotoUsage, kept as a separate type so the document list cannot take photo
     * entries.
     */
    public static class DocumentUsage{
        private Map<String,String> counterMap;
        private String remoteDeviceType;

        public Map<String, String> getCounterMap() {
            return counterMap;
        }

        public String getRemoteDeviceType() {
            return remoteDeviceType;
        }

        public void setCounterMap(Map<String, String> counterMap) {
            this.counterMap = counterMap;
        }

        public void setRemoteDeviceType(String remoteDeviceType) {
            this.remoteDeviceType = remoteDeviceType;
        }
    }

    public static class TotalUsage{
        /**
         * The only field that sets TotalUsage apart from the other two groups.
         */
        private String driverType;
        private Map<String,String> counterMap;
        private String remoteDeviceType;

        public Map<String, String> getCounterMap() {
            return counterMap;
        }

        public String getDriverType() {
            return driverType;
        }

        public String getRemoteDeviceType() {
            return remoteDeviceType;
        }

        public void setCounterMap(Map<String, String> counterMap) {
            this.counterMap = counterMap;
        }

        public void setDriverType(String driverType) {
            this.driverType = driverType;
        }

        public void setRemoteDeviceType(String remoteDeviceType) {
            this.remoteDeviceType = remoteDeviceType;
        }
    }
}
