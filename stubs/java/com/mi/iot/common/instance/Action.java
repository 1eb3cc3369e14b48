// Stand-in for the IoT spec SDK's action of a service (outside SDK that no registry serves):
// its ids, the arguments it takes and the results it returned.
package com.mi.iot.common.instance;

import java.util.ArrayList;
import java.util.List;

public class Action {
    private final int instanceId;
    private final int aid;
    private final String description;
    private final List<Property> arguments = new ArrayList<>();
    private final List<Property> results = new ArrayList<>();

    public Action(int instanceId, int aid, String description) {
        this.instanceId = instanceId;
        this.aid = aid;
        this.description = description;
    }

    public int getInstanceID() {
        return instanceId;
    }

    public int getAid() {
        return aid;
    }

    public String getDescription() {
        return description;
    }

    public List<Property> getArguments() {
        return arguments;
    }

    public List<Property> getResults() {
        return results;
    }
}
