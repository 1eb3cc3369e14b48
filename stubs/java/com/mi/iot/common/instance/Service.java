// Stand-in for the IoT spec SDK's service of a device (outside SDK that no registry serves).
package com.mi.iot.common.instance;

import java.util.ArrayList;
import java.util.List;

public class Service {
    private final String name;
    private final String description;
    private final List<Property> properties = new ArrayList<>();
    private final List<Action> actions = new ArrayList<>();

    public Service(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public List<Action> getActions() {
        return actions;
    }
}
