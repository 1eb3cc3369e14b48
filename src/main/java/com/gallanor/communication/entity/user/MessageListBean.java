/*
 * Pairs a count with a list of MessageBean items; count is stored separately and is not derived
 * from the list's size.
 */
package com.gallanor.communication.entity.user;

import java.util.List;

public class MessageListBean {

    private int count;
    private List<MessageBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MessageBean> getData() {
        return data;
    }

    public void setData(List<MessageBean> data) {
        this.data = data;
    }

    /**
     * Prints data through the list's own toString, so a null list shows as null.
     */
    @Override
    public String toString() {
        return "MessageListBean{" +
                "count=" + count +
                ", data=" + data +
                '}';
    }
}
