package com.gallanor.communication.entity.scancode;

/**
 * A print job waiting in the cloud for a printer that scanned its code: the job's print parameters (JSON) and state.
 */
public class ScanCodeJobEntity {
    private String id;
    private com.google.gson.JsonObject params;
    private int status;
    private boolean checked;

    public String getId() {
        return id;
    }

    public com.google.gson.JsonObject getParams() {
        return params;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
