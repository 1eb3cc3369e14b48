/*
 * Holds firmware version details, an upgrade flag, the quiet print mode flag and the device type
 * in plain fields, with no logic beyond null handling. String getters return an empty string for
 * null and string setters store an empty string for null, so callers never get null text from
 * them. deviceType has no such guard and stays null until it is set.
 */
package com.gallanor.comres.entity;

import com.gallanor.comres.type.DeviceType;

public class FwInfoEntity {
    private String currentFwVersion; // 当前版本
    private String newFwVersion; // 最新版本
    private String description; // 描述
    /**
     * Both booleans start false and change only through their setters.
     */
    private boolean isUpgrade; // 是否需要升级
    private boolean quietPrintMode; // 是否是静音模式
    private DeviceType deviceType; // 设备类型

    public String getCurrentFwVersion() {
        return currentFwVersion == null ? "" : currentFwVersion;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getNewFwVersion() {
        return newFwVersion == null ? "" : newFwVersion;
    }

    public boolean isQuietPrintMode() {
        return quietPrintMode;
    }

    public boolean isUpgrade() {
        return isUpgrade;
    }

    public void setCurrentFwVersion(String currentFwVersion) {
        this.currentFwVersion = currentFwVersion == null ? "" : currentFwVersion;
    }

    public void setDescription(String description) {

        this.description = description == null ? "" : description;
    }
    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }
    public void setNewFwVersion(String newFwVersion) {

        this.newFwVersion = newFwVersion == null ? "" : newFwVersion;
    }

    public void setQuietPrintMode(boolean quietPrintMode) {
        this.quietPrintMode = quietPrintMode;
    }

    public void setUpgrade(boolean upgrade) {
        isUpgrade = upgrade;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so string fields that were never set print as null here even
        // though their getters return an empty string.
        return "FwInfoEntity{" +
                "currentFwVersion='" + currentFwVersion + '\'' +
                ", newFwVersion='" + newFwVersion + '\'' +
                ", description='" + description + '\'' +
                ", isUpgrade=" + isUpgrade +
                ", quietPrintMode=" + quietPrintMode +
                ", deviceType=" + deviceType +
                '}';
    }
}
