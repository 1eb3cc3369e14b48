/*
 * Mutable holder for one event record: a model, rid, sn, type and uid plus a free-form data map,
 * read and written only through plain getters and setters with no checks.
 */
package com.gallanor.ginger.bean.gson;

import java.util.Map;

public class UploadEventBean {

    /**
     * Keyed values of any type; the setter stores the given map reference itself, so later changes
     * to that map show through getData.
     */
    private Map<String, Object> data;
    private String model;
    /**
     * Primitive, so it reads 0 until set, while the String fields read null.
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
