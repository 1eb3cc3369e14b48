package com.gallanor.comres.entity.hp;

/**
 * Firmware update offered for an HP-protocol printer.
 */
public class HpUpgradeEntity {
    private String fwVersion;

    public String getFwVersion() {
        return fwVersion;
    }
}
