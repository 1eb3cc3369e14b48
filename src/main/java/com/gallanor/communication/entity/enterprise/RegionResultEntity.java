package com.gallanor.communication.entity.enterprise;

/**
 * A province, city or county that a team can be placed in.
 */
public class RegionResultEntity {
    private String id;
    private String name;

    public RegionResultEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
