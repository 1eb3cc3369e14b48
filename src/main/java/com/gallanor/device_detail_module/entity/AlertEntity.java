/*
 * Carries one alert: its status string, its priority level and, for consumable alerts, the
 * cartridge type and volume. PrinterSetPageStatusEntity.evaluateAlerts reads these to pick
 * cartridge, door, tray and blocking states.
 */
package com.gallanor.device_detail_module.entity;

/**
 * 描述:警告实体类
 *
 */
public class AlertEntity {
    /**
     * evaluateAlerts compares this against exact strings such as closeDoorOrCover and trayEmpty,
     * so spelling and case must match.
     */
    private String productStatus;
    //耗材类型: isInkCartridge:是否为墨盒 inkCartridgeValue:墨盒类型 inkVolume:墨盒容量
    private boolean isInkCartridge;
    /**
     * evaluateAlerts recognizes only CyanMagentaYellow and Black here; any other value is skipped
     * when picking the top cartridge alert.
     */
    private String inkCartridgeValue;
    private String inkVolume;

    //状态等级(优先级)
    private int statusLevel;

    public AlertEntity(){

    }

    public String getInkCartridgeValue() {
        return inkCartridgeValue;
    }

    public String getInkVolume() {
        return inkVolume;
    }

    public String getProductStatus() {
        return productStatus;
    }

    /**
     * evaluateAlerts ranks cartridge alerts with a higher level winning, and only levels 0 and 1
     * can count as non-blocking there.
     */
    public int getStatusLevel() {
        return statusLevel;
    }

    public boolean isInkCartridge() {
        return isInkCartridge;
    }

    public void setInkCartridge(boolean inkCartridge) {
        isInkCartridge = inkCartridge;
    }

    public void setInkCartridgeValue(String inkCartridgeValue) {
        this.inkCartridgeValue = inkCartridgeValue;
    }

    public void setInkVolume(String inkVolume) {
        this.inkVolume = inkVolume;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public void setStatusLevel(int statusLevel) {
        this.statusLevel = statusLevel;
    }


    @Override
    public String toString() {
        return "AlertEntity{" +
                "productStatus='" + productStatus + '\'' +
                ", isInkCartridge=" + isInkCartridge +
                ", inkCartridgeValue='" + inkCartridgeValue + '\'' +
                ", inkVolume='" + inkVolume + '\'' +
                ", statusLevel='" + statusLevel + '\'' +
                '}';
    }
}
