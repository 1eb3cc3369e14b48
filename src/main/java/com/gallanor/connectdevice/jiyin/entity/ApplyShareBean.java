/*
 * Mutable data holder for one share record: a code, title, user, link, an integer status and
 * permission, and a start and end time, each set and read through plain accessors with no
 * validation or logic between them.
 */
package com.gallanor.connectdevice.jiyin.entity;

public class ApplyShareBean {

    private String shareCode;
    private String shareTitle;
    private String shareUser;
    /**
     * Status and permission are bare ints with no value mapping here; unset they read 0, as unset
     * times read 0L and unset strings read null.
     */
    private int shareStatus;
    private int sharePermission;
    private String shareLink;
    private long startTime;
    private long endTime;

    public String getShareLink() {
        return shareLink;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getShareUser() {
        return shareUser;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSharePermission() {
        return sharePermission;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setShareUser(String shareUser) {
        this.shareUser = shareUser;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSharePermission(int sharePermission) {
        this.sharePermission = sharePermission;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
