/*
 * Records one job's status as reported: its URI and UUID, an age, images completed and still to
 * transfer, a state word and a list of state reasons. Fields are filled through setters and read
 * back or printed by toString; nothing here derives one count from another.
 */
package com.hp.mobile.scan.sdk.impl.escl.model;

import java.util.List;

public class JobInfo {

    /**
     * State words compared as exact strings; setState accepts any text, including ones outside
     * these five.
     */
    public static final String CANCELED = "Canceled";
    public static final String ABORTED = "Aborted";
    public static final String COMPLETED = "Completed";
    public static final String PENDING = "Pending";
    public static final String PROCESSING = "Processing";

    private int age;
    private int imagesCompleted;
    private int imagesToTransfer;
    private String state;
    private List<String> stateReasons;
    private String uri;
    private String uuid;

    public int getAge() {
        return age;
    }

    public int getImagesCompleted() {
        return imagesCompleted;
    }

    public int getImagesToTransfer() {
        return imagesToTransfer;
    }

    public String getState() {
        return state;
    }

    public List<String> getStateReasons() {
        return stateReasons;
    }

    public String getUri() {
        return uri;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setImagesCompleted(int imagesCompleted) {
        this.imagesCompleted = imagesCompleted;
    }

    public void setImagesToTransfer(int imagesToTransfer) {
        this.imagesToTransfer = imagesToTransfer;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateReasons(List<String> stateReasons) {
        this.stateReasons = stateReasons;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Prints uri and uuid first, then the counters, state and reasons, quoting strings only; with
     * only the state set to PENDING it reads JobInfo{mUri='null', mUuid='null', mAge=0,
     * mImagesCompleted=0, mImagesToTransfer=0, mState='Pending', mStateReasons=null}.
     */
    @Override
    public String toString() {
        return "JobInfo{" +
                "mUri='" + uri + '\'' +
                ", mUuid='" + uuid + '\'' +
                ", mAge=" + age +
                ", mImagesCompleted=" + imagesCompleted +
                ", mImagesToTransfer=" + imagesToTransfer +
                ", mState='" + state + '\'' +
                ", mStateReasons=" + stateReasons +
                '}';
    }
}
