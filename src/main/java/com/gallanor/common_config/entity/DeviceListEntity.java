/*
 * Carries a list of MiDeviceEntity and two boolean flags, one for the IoT device list and one for
 * the local device list. The no-argument constructor starts with an empty list and both flags
 * true, and the setters change any of the three.
 */
package com.gallanor.common_config.entity;

import java.util.ArrayList;
import java.util.List;

public class DeviceListEntity {

    /**
     * Starts empty, but the three-argument constructor and setList store the given reference as it
     * is, so it can end up null.
     */
    private List<MiDeviceEntity> list = new ArrayList<>();

    private boolean queryIotDeviceList = true;

    private boolean queryLocalDeviceList = true;

    public DeviceListEntity(List<MiDeviceEntity> list, boolean queryIotDeviceList, boolean queryLocalDeviceList) {
        this.list = list;
        this.queryIotDeviceList = queryIotDeviceList;
        this.queryLocalDeviceList = queryLocalDeviceList;
    }

    public DeviceListEntity() {
    }

    public List<MiDeviceEntity> getList() {
        return list;
    }

    public boolean isQueryIotDeviceList() {
        return queryIotDeviceList;
    }

    public boolean isQueryLocalDeviceList() {
        return queryLocalDeviceList;
    }

    public void setList(List<MiDeviceEntity> list) {
        this.list = list;
    }

    public void setQueryIotDeviceList(boolean queryIotDeviceList) {
        this.queryIotDeviceList = queryIotDeviceList;
    }

    public void setQueryLocalDeviceList(boolean queryLocalDeviceList) {
        this.queryLocalDeviceList = queryLocalDeviceList;
    }

    @Override
    public String toString() {
        // Builds the text from the list's own toString, which prints each MiDeviceEntity's
        // toString.
        return "DeviceListEntity{" +
                "list=" + list +
                ", queryIotDeviceList=" + queryIotDeviceList +
                ", queryLocalDeviceList=" + queryLocalDeviceList +
                '}';
    }
}
