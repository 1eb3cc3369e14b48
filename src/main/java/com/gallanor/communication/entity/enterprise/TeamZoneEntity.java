package com.gallanor.communication.entity.enterprise;

/**
 * A zone of the user: a team (zone_type 1) or the personal space, and whether the user administers it.
 */
public class TeamZoneEntity {
    private String id;
    private String name;
    private int zone_type;
    private boolean is_admin;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getZone_type() {
        return zone_type;
    }

    public boolean is_admin() {
        return is_admin;
    }
}
