package com.gallanor.htnetwork.entity;

import java.util.List;

/**
 * The zones (teams and personal space) of the user.
 */
public class ZoneListEntity<T> {
    private List<T> zone_list;

    public List<T> getZone_list() {
        return zone_list;
    }
}
