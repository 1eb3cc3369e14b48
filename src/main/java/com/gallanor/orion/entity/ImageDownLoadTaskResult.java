/*
 * Holds the result of one download task: an int task id, two strings named url and path, and an
 * int code, all mutable.
 */
package com.gallanor.orion.entity;

public class ImageDownLoadTaskResult {
    private int taskId;
    private String url;
    private String path;
    private int code;

    public ImageDownLoadTaskResult(int taskId, String url, String path, int code) {
        this.taskId = taskId;
        this.url = url;
        this.path = path;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The constructor stores null as given, so the getters map null to empty on read as well;
     * neither string getter ever returns null.
     */
    public String getPath() {
        return path == null ? "" : path;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }
}
