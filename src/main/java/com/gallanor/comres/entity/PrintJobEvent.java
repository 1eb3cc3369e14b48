package com.gallanor.comres.entity;

/**
 * A request sent to a printer: method name, request id and parameters.
 */
public class PrintJobEvent {
    private String method;
    private int id;
    private BindDeviceEntity params;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BindDeviceEntity getParams() {
        return params;
    }

    public void setParams(BindDeviceEntity params) {
        this.params = params;
    }
}
