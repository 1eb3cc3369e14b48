/*
 * Holds the reply to creating an OCR task for composition grading: user id, image URL list, start
 * time, task id, numeric status and client type. The constructor sets all six at once, and each
 * field can then be read or replaced through its getter and setter.
 */
package com.gallanor.comres.entity.orion;

import java.util.List;

/**
 * 创建作文批改OCR识别任务返回
 */
public class CompositionOcrTaskResultEntity {
    /**
     * Neither getters nor setters turn null into an empty string, so every string field and the
     * list may be null.
     */
    private String user_id;
    /**
     * The list is kept as passed in, and getUrl returns that same reference, so changes the caller
     * makes to it show up here.
     */
    private List<String> url;
    private long start_time;
    private String task_id;
    private int status;
    private String client_type;

    public CompositionOcrTaskResultEntity(String user_id, List<String> url, long start_time, String task_id, int status, String client_type) {
        this.user_id = user_id;
        this.url = url;
        this.start_time = start_time;
        this.task_id = task_id;
        this.status = status;
        this.client_type = client_type;
    }

    public String getClient_type() {
        return client_type;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getTask_id() {
        return task_id;
    }

    public List<String> getUrl() {
        return url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * String fields are printed inside quotes and the list through its own toString, so a null
     * string field shows as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "CompositionOcrTaskResultEntity{" +
                "user_id='" + user_id + '\'' +
                ", url=" + url +
                ", start_time=" + start_time +
                ", task_id='" + task_id + '\'' +
                ", status=" + status +
                ", client_type='" + client_type + '\'' +
                '}';
    }

}
