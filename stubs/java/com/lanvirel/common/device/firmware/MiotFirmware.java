// Stand-in for the IoT SDK's firmware state of a device (outside SDK that no registry serves).
package com.lanvirel.common.device.firmware;

public class MiotFirmware {
    private final String currentVersion;
    private final String latestVersion;
    private final String description;
    private boolean isLatest;
    private boolean upgrading;
    private int otaProgress;

    public MiotFirmware(String currentVersion, String latestVersion, String description) {
        this.currentVersion = currentVersion;
        this.latestVersion = latestVersion;
        this.description = description;
        this.isLatest = currentVersion != null && currentVersion.equals(latestVersion);
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getDescription() {
        return description;
    }

    public boolean isLatestVersion() {
        return isLatest;
    }

    public void setIsLatest(boolean isLatest) {
        this.isLatest = isLatest;
    }

    public boolean isUpgrading() {
        return upgrading;
    }

    /** Set by the SDK: whether an upgrade runs, and how far it is. */
    public void setOta(boolean upgrading, int otaProgress) {
        this.upgrading = upgrading;
        this.otaProgress = otaProgress;
    }

    public int getOtaProgress() {
        return otaProgress;
    }

    /** "upgrading" while an upgrade runs, else "idle". */
    public String getOtaStatus() {
        return upgrading ? "upgrading" : "idle";
    }
}
