/*
 * Holds one problem report: device serial, model, platform, app and firmware versions, channel,
 * the user's name and contact, a description, two issue-tag lists, app log entries and
 * screenshots. The constructor fills only the app version, description, name and logs. Model,
 * platform and channel start from fixed defaults, and every other field stays null until its
 * setter runs. No method validates or derives a value, so the object returns exactly what was put
 * in.
 */
package com.gallanor.ginger.entity.gson;

import java.util.List;

public class CollectLogEntity {

    private String sn; // 设备 SN
    /**
     * Starts as "ginger" and, like platform and channel, is left alone by the constructor, so a
     * report keeps these defaults unless a setter overrides them.
     */
    private String model = "ginger"; // 设备型号

    // 平台
    private int platform = 2;

    private String sw_ver; // APP版本

    private String fw_ver; // 设备固件版本
    private int channel = 2; // 应用渠道
    private String name; // 用户名称
    private String contact; // 用户联系方式

    private String description; // 问题描述
    /**
     * Neither issue list gets a default, so both getters return null, not an empty list, until a
     * setter is called.
     */
    private List<String> sw_issues; // 问题标记
    private List<String> hw_issues; // 同上，问题 tag
    private List<String> app_logs;
    private List<String> images; // 截图


    /**
     * Null arguments are stored as given. The serial, firmware version, contact, issue lists and
     * images are not set here and stay null.
     */
    public CollectLogEntity(String sw_ver, String description, String name, List<String> app_logs) {
        this.sw_ver = sw_ver;
        this.description = description;
        this.name = name;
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
     * This setter and the other list setters keep the caller's list reference, so later changes
     * the caller makes to that list show through the getter.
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
