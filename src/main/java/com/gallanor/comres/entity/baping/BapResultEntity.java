/*
 * Wraps a JSON response whose "list" key holds the BapEntity entries. getList returns the list
 * Gson built, which is null when the key is missing.
 */
package com.gallanor.comres.entity.baping;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BapResultEntity {
    /**
     * 背屏头集合对象
     */
    @SerializedName(value = "list")
    private List<BapEntity> list;

    public List<BapEntity> getList() {
        return list;
    }

    public void setList(List<BapEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "BapEntity{" +
                ", list=" + list +
                '}';
    }
}
