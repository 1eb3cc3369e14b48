package com.gallanor.comres.rn;

import java.util.ArrayList;
import java.util.List;

public class RnSetPropParamsEntity {
    public String oid;
    public List<PropertyBean> properties = new ArrayList<>();

    /**
     * Appends without checking for null or a repeated pid; call order is kept.
     */
    public void addPropertyBean(PropertyBean bean){
        properties.add(bean);
    }

    public static class PropertyBean
    {
        public String pid;
        public int status;
        public Object value;

    }
}
