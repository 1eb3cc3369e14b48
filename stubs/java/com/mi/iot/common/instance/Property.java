// Stand-in for the IoT spec SDK's property of a service (outside SDK that no registry serves):
// its definition and, once read or set, its value.
package com.mi.iot.common.instance;

public class Property {
    public static class Definition {
        private final String description;

        public Definition(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    private final int siid;
    private final int piid;
    private final Definition definition;
    private Object value;

    public Property(int siid, int piid, String description) {
        this.siid = siid;
        this.piid = piid;
        this.definition = new Definition(description);
    }

    public Definition getDefinition() {
        return definition;
    }

    /** "siid.piid", the address of the property on its device. */
    public String getKey() {
        return siid + "." + piid;
    }

    public Object getValue() {
        return value;
    }

    public boolean setValue(Object value) {
        this.value = value;
        return true;
    }

    public boolean isValueValid() {
        return value != null;
    }
}
