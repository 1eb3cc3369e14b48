package com.gallanor.communication.entity.enterprise;

/**
 * A team the user belongs to.
 */
public class TeamInfoEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
