// Stand-in for the IoT SDK's record of an account a device is shared with (outside SDK that no
// registry serves). shareTime is in seconds.
package com.lanvirel.common.share;

public class SharedUser {
    private final String userId;
    private final String userName;
    private final String icon;
    private final long shareTime;
    private ShareStatus status = ShareStatus.pending;

    public SharedUser(String userId, String userName, String icon, long shareTime) {
        this.userId = userId;
        this.userName = userName;
        this.icon = icon;
        this.shareTime = shareTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getIcon() {
        return icon;
    }

    public long getShareTime() {
        return shareTime;
    }

    public ShareStatus getStatus() {
        return status;
    }
}
