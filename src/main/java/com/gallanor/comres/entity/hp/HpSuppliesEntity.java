package com.gallanor.comres.entity.hp;

/**
 * Ink and firmware state of an HP-protocol printer.
 */
public class HpSuppliesEntity {
    private String toner_black;
    private String currentFwVersion;
    private String newFwVersion;
    private boolean upgrade;
    private boolean quietPrintMode;

    public String getToner_black() {
        return toner_black;
    }

    public void setToner_black(String toner_black) {
        this.toner_black = toner_black;
    }

    public String getCurrentFwVersion() {
        return currentFwVersion;
    }

    public void setCurrentFwVersion(String currentFwVersion) {
        this.currentFwVersion = currentFwVersion;
    }

    public String getNewFwVersion() {
        return newFwVersion;
    }

    public void setNewFwVersion(String newFwVersion) {
        this.newFwVersion = newFwVersion;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public boolean isQuietPrintMode() {
        return quietPrintMode;
    }

    public void setQuietPrintMode(boolean quietPrintMode) {
        this.quietPrintMode = quietPrintMode;
    }
}
