package com.gallanor.htnetwork.entity;

/**
 * A printer of a team: its cloud id, model and name.
 */
public class TeamDeviceEntity {
    private String did;
    private String model;
    private String name;

    public String getDid() {
        return did;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }
}
