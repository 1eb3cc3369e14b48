/*
 * Plain data holder pairing an array of keys with a description; both start null, and setKeys
 * stores the caller's array itself, not a copy.
 */
package com.xiaojinzi.component.bean;

public class ActivityAttrDocBean {

    private String[] keys;
    private String description;

    public String[] getKeys() {
        return keys;
    }

    public String getDescription() {
        return description;
    }

    public void setKeys(String[] keys) {
        this.keys = keys;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
