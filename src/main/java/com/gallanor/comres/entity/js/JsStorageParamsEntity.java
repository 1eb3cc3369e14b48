/*
 * Holds one key and value pair. The getters and setters map null to "", so reads return "" for
 * anything unset.
 */
package com.gallanor.comres.entity.js;

public class JsStorageParamsEntity {

    private String key;
    private String value;


    public String getKey() {
        return null == key ? "" : key;
    }

    public String getValue() {
        return null == value ? "" : value;
    }

    public void setKey(String key) {
        this.key = null == key ? "" : key;
    }

    public void setValue(String value) {
        this.value = null == value ? "" : value;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so an unset key or value prints as null.
        return "JsStorageParamsEntity{" + "key='" + key + '\'' + ", value='" + value + '\'' + '}';
    }
}
