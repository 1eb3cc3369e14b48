/*
 * Holds why a task stopped: its name, id, error code, reason and whether it may be retried, plus
 * fields for a dialog about the stop. The constructor stores strings as given, while each string
 * getter and setter turns null into "", so callers of those getters never see null.
 */
package com.gallanor.ginger.bean;

/**
 * 任务停止类
 */
public class AbortEntity {
    /**
     * 错误代码
     */
    private int errorCode;
    /**
     * 描述
     */
    private String abortReason;
    /**
     * 任务名称
     */
    private String taskName;
    /**
     * 任务id
     */
    private String taskId;
    /**
     * 是否可重试
     */
    private boolean retryable;

    /**
     * Argument order differs from field order: name, id, reason, code, then retryable.
     */
    public AbortEntity(String taskName, String taskId, String abortReason, int errorCode, boolean retryable) {
        this.taskName = taskName;
        this.taskId = taskId;
        this.abortReason = abortReason;
        this.errorCode = errorCode;
        this.retryable = retryable;
    }

    public String getAbortReason() {
        return abortReason == null ? "" : abortReason;
    }

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getTaskName() {
        return taskName == null ? "" : taskName;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public void setAbortReason(String abortReason) {
        this.abortReason = abortReason == null ? "" : abortReason;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId == null ? "" : taskId;
    }

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName == null ? "" : taskName;
    }

    /** The dialog the printing screen shows for the abort: type 1 offers the service hotline. */
    private boolean showDialog;
    private int type;
    private String title;
    private String message;
    private String buttonText;

    /**
     * The dialog fields have getters and no setters here, and unlike the getters above, getTitle,
     * getMessage and getButtonText return null when unset.
     */
    public boolean isShowDialog() {
        return showDialog;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonText() {
        return buttonText;
    }
}
