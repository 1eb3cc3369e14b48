/*
 * Carries one int zone type, set at construction and changeable through setZoneType.
 */
package com.gallanor.mires.event;

public class ZoneChangeEvent {
    private int zoneType;

    public ZoneChangeEvent(int zoneType) {
        this.zoneType = zoneType;
    }

    public int getZoneType() {
        return zoneType;
    }

    public void setZoneType(int zoneType) {
        this.zoneType = zoneType;
    }
}
