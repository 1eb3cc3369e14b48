/*
 * Gson-mapped model of a push message: an action, a class name and a list of key/value parameters,
 * each tied to its JSON key by @SerializedName. The string getters return "" where the field is
 * null.
 */
package com.mi.print.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushMsgEntity {

    /**
     * By default Gson fills fields directly by reflection, so the null-to-"" setters are not used
     * while parsing. The getters cover nulls that come from JSON.
     */
    @SerializedName("action")
    private String action;
    @SerializedName("class_name")
    private String className;

    /**
     * Has no default and no null guard, so getParams returns null when "params" is absent and
     * callers must check before iterating.
     */
    @SerializedName("params")
    private List<ParamsBean> params;

    public String getAction() {
        return action == null ? "" : action;
    }

    public String getClassName() {
        return className == null ? "" : className;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public void setAction(String action) {
        this.action = action == null ? "" : action;
    }

    public void setClassName(String className) {
        this.className = className == null ? "" : className;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    /**
     * One entry of the "params" array. Its getters also return "" for a missing key or value.
     */
    public static class ParamsBean {

        @SerializedName("key")
        private String key;
        @SerializedName("value")
        private String value;

        public String getKey() {
            return key == null ? "" : key;
        }

        public String getValue() {
            return value == null ? "" : value;
        }

        public void setKey(String key) {
            this.key = key == null ? "" : key;
        }

        public void setValue(String value) {
            this.value = value == null ? "" : value;
        }
    }
}
