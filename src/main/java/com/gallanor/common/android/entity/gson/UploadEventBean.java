/*
 * Mutable holder for an event record: a free-form data map plus model, rid, sn, type and uid, each
 * with a plain getter and setter and no toString.
 */
package com.gallanor.common.android.entity.gson;

import java.util.Map;

public class UploadEventBean {
    /**
     * setData stores the caller's map reference itself, so later changes to that map show through
     * getData.
     */
    private Map<String, Object> data;
    private String model;
    /**
     * Primitive long, so an unset rid reads as 0.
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
