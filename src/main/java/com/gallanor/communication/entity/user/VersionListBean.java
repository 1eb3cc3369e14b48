/*
 * Pairs a count with a list of VersionBean records, as a plain holder with no Parcel support.
 * Nothing here ties count to the list's size, and toString prints both as they are.
 */
package com.gallanor.communication.entity.user;

import java.util.List;

public class VersionListBean {

    private int count;
    private List<VersionBean> data;

    public int getCount() {
        return count;
    }

    public List<VersionBean> getData() {
        return data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<VersionBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VersionListBean{" +
                "count=" + count +
                ", data=" + data +
                '}';
    }
}
