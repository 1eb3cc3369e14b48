/*
 * One alert entry as parseAlerts in PrinterSetPageStatusEntity reads it: a product status string,
 * whether it concerns an ink cartridge and which one, and a numeric level. Getters return fields
 * as stored, so unset strings come back null.
 */
package com.gallanor.ginger.bean;

public class AlertEntity {

    private String productStatus;

    private boolean isInkCartridge;
    /**
     * parseAlerts matches this against "CyanMagentaYellow" and "Black"; any other value is ignored
     * there.
     */
    private String inkCartridgeValue;
    private String inkVolume;
    /**
     * parseAlerts acts on levels 0 to 3 by value and, for each cartridge, keeps the alert with the
     * highest level.
     */
    private int statusLevel;

    public String getInkCartridgeValue() {
        return inkCartridgeValue;
    }

    public String getInkVolume() {
        return inkVolume;
    }

    public String getProductStatus() {
        return productStatus;
    }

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
