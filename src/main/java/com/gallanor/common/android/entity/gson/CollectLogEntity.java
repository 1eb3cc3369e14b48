/*
 * Holds a log-collection report: preset model, platform and channel values, software and firmware
 * versions, a description, a name and contact, and lists of software issues, hardware issues,
 * images and app logs. The constructor sets four fields, and every other field keeps its default
 * until its setter is called. Getters and setters pass values through unchanged, null included.
 */
package com.gallanor.common.android.entity.gson;

import java.util.List;

public class CollectLogEntity {

    /**
     * Preset values that hold unless setModel, setPlatform or setChannel replace them; the other
     * fields start as null.
     */
    private String model = "ginger";
    private int platform = 2;
    private String sn;
    private int channel = 2;
    private String sw_ver;
    private String fw_ver;
    private String description;
    private String name;
    private String contact;
    private List<String> sw_issues;
    private List<String> hw_issues;
    private List<String> images;
    private List<String> app_logs;

    /**
     * Sets only the software version, description, name and log list; sn, fw_ver, contact and the
     * issue and image lists stay null.
     */
    public CollectLogEntity(String sw_ver, String description, String name, List<String> app_logs) {
        this.sw_ver = sw_ver;
        this.description = description;
        this.name = name;
        // Stores the caller's list itself, so later changes to that list show up in this entity.
        this.app_logs = app_logs;
    }

    public List<String> getApp_logs() {
        return app_logs;
    }

    public int getChannel() {
        return channel;
    }

    public String getContact() {
        return contact;
    }

    public String getDescription() {
        return description;
    }

    public String getFw_ver() {
        return fw_ver;
    }

    public List<String> getHw_issues() {
        return hw_issues;
    }

    public List<String> getImages() {
        return images;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public int getPlatform() {
        return platform;
    }

    public String getSn() {
        return sn;
    }

    public List<String> getSw_issues() {
        return sw_issues;
    }

    public String getSw_ver() {
        return sw_ver;
    }

    /**
     * Replaces the list set by the constructor; null is accepted.
     */
    public void setApp_logs(List<String> app_logs) {
        this.app_logs = app_logs;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFw_ver(String fw_ver) {
        this.fw_ver = fw_ver;
    }

    public void setHw_issues(List<String> hw_issues) {
        this.hw_issues = hw_issues;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSw_issues(List<String> sw_issues) {
        this.sw_issues = sw_issues;
    }

    public void setSw_ver(String sw_ver) {
        this.sw_ver = sw_ver;
    }
}
