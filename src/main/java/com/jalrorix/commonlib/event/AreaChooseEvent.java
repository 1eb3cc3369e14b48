package com.jalrorix.commonlib.event;

/** The user picked an area on a page: the tab item it belongs to and its name. */
public class AreaChooseEvent {
    public String tabItemId;
    public String areaName;

    public AreaChooseEvent(String tabItemId, String areaName) {
        this.tabItemId = tabItemId;
        this.areaName = areaName;
    }
}
