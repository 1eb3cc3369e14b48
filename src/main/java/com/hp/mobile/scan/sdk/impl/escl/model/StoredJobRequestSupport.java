package com.hp.mobile.scan.sdk.impl.escl.model;

/**
 * A Java Bean holding the stored job request limits of a scanner input source.
 * 
 */
public class StoredJobRequestSupport {

    /**
     * Int limits default to 0 when never set, so a limit of 0 cannot be told apart from one that
     * was never reported.
     */
    private int maxStoredJobsPerUser;

    private int maxStoredDocuments;

    /**
     * Per-job and per-user limits are stored on their own; nothing here checks them against the
     * overall maximums.
     */
    private int maxStoredDocumentsPerJob;

    private int maxStoredJobs;

    /**
     * @return the maxStoredDocuments
     */
    public int getMaxStoredDocuments() {
        return maxStoredDocuments;
    }

    /**
     * @return the maxStoredJobs
     */
    public int getMaxStoredJobs() {
        return maxStoredJobs;
    }

    /**
     * @return the maxStoredDocumentsPerJob
     */
    public int getMaxStoredDocumentsPerJob() {
        return maxStoredDocumentsPerJob;
    }

    /**
     * @return the maxStoredJobsPerUser
     */
    public int getMaxStoredJobsPerUser() {
        return maxStoredJobsPerUser;
    }

    /**
     * @param maxStoredDocuments the maxStoredDocuments to set
     */
    public void setMaxStoredDocuments(int maxStoredDocuments) {
        this.maxStoredDocuments = maxStoredDocuments;
    }

    /**
     * @param maxStoredJobs the maxStoredJobs to set
     */
    public void setMaxStoredJobs(int maxStoredJobs) {
        this.maxStoredJobs = maxStoredJobs;
    }

    /**
     * @param maxStoredDocumentsPerJob the maxStoredDocumentsPerJob to set
     */
    public void setMaxStoredDocumentsPerJob(int maxStoredDocumentsPerJob) {
        this.maxStoredDocumentsPerJob = maxStoredDocumentsPerJob;
    }

    /**
     * @param maxStoredJobsPerUser the maxStoredJobsPerUser to set
     */
    public void setMaxStoredJobsPerUser(int maxStoredJobsPerUser) {
        this.maxStoredJobsPerUser = maxStoredJobsPerUser;
    }

    /**
     * Further values the scanner reports; stored as read.
     */
    private int maxStoredJobRequests;
    private int timeoutInSeconds;
    private int pinLength;
    private int maxJobNameLength;

    public void setMaxStoredJobRequests(int maxStoredJobRequests) {
        this.maxStoredJobRequests = maxStoredJobRequests;
    }

    public void setTimeoutInSeconds(int timeoutInSeconds) {
        this.timeoutInSeconds = timeoutInSeconds;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }

    public void setMaxJobNameLength(int maxJobNameLength) {
        this.maxJobNameLength = maxJobNameLength;
    }
}
