/*
 * Wraps one batch of PhotoSearchHistoryBean items together with a last_index string; both are
 * plain fields behind getters and setters, and data may be null until set.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity;

import java.io.Serializable;
import java.util.List;

public class PhotoSearchHistoryListWrapperBean implements Serializable {

    private String last_index;
    private List<PhotoSearchHistoryBean> data;

    public List<PhotoSearchHistoryBean> getData() {
        return data;
    }

    public String getLast_index() {
        return last_index;
    }

    public void setData(List<PhotoSearchHistoryBean> data) {
        this.data = data;
    }

    public void setLast_index(String last_index) {
        this.last_index = last_index;
    }
}
