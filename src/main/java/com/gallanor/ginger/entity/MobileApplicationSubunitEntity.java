/*
 * Mutable holder for mobile-app usage statistics split three ways: totals, document usage and
 * photo usage, each a list of named entries with a string-to-string details map. None of the lists
 * or maps is created here, so each stays null until its setter stores a caller-supplied reference.
 */
package com.gallanor.ginger.entity;

import java.util.List;
import java.util.Map;

public class MobileApplicationSubunitEntity {
    /**
     * The three list fields are independent; each getter returns null until the matching setter
     * has run.
     */
    private List<TotalUsage> totalUsages;
    private List<DocumentUsage> documentUsages;
    private List<PhotoUsage> photoUsages;

    public List<TotalUsage> getTotalUsages() {
        return totalUsages;
    }

    public void setTotalUsages(List<TotalUsage> totalUsages) {
        this.totalUsages = totalUsages;
    }

    public List<DocumentUsage> getDocumentUsages() {
        return documentUsages;
    }

    public void setDocumentUsages(List<DocumentUsage> documentUsages) {
        this.documentUsages = documentUsages;
    }

    public List<PhotoUsage> getPhotoUsages() {
        return photoUsages;
    }

    public void setPhotoUsages(List<PhotoUsage> photoUsages) {
        this.photoUsages = photoUsages;
    }

    /**
     * Photo usage entry: a name plus arbitrary details; it has the same shape as DocumentUsage but
     * is a separate type.
     */
    public static class PhotoUsage{
        private String name;
        private Map<String,String> details;

        public Map<String, String> getDetails() {
            return details;
        }

        public String getName() {
            return name;
        }

        public void setDetails(Map<String, String> details) {
            this.details = details;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class DocumentUsage{
        private String name;
        private Map<String,String> details;

        public Map<String, String> getDetails() {
            return details;
        }

        public String getName() {
            return name;
        }

        public void setDetails(Map<String, String> details) {
            this.details = details;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Adds usageCount, kept as an unparsed string, to the name and details pair.
     */
    public static class TotalUsage{
        private String name;
        private String usageCount;
        private Map<String,String> details;

        public Map<String, String> getDetails() {
            return details;
        }

        public String getName() {
            return name;
        }

        public String getUsageCount() {
            return usageCount;
        }

        /**
         * Stores the given map itself, so later changes by the caller show through getDetails.
         */
        public void setDetails(Map<String, String> details) {
            this.details = details;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUsageCount(String usageCount) {
            this.usageCount = usageCount;
        }
    }
}
