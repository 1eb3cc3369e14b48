/*
 * Request body for one uploaded event: a model, a numeric rid, a serial number, a type, a uid and
 * a free-form data map. DataCheckManager.uploadEvent fills every field, using the current time in
 * milliseconds as rid, and passes the bean to DataUploadInterfaceUtils.uploadEvent.
 */
package com.gallanor.gdr.entity;

import java.util.Map;

public class UploadEventBean {

    /**
     * The map is stored by reference, and the getter returns that same map.
     */
    private Map<String, Object> data;
    private String model;
    /**
     * A primitive long, so it reads 0 until setRid is called.
     */
    private long rid;
    private String sn;
    private String type;
    private String uid;

    public Map<String, Object> getData() {
        return data;
    }

    public String getModel() {
        return model;
    }

    public long getRid() {
        return rid;
    }

    public String getSn() {
        return sn;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
