/*
 * Carries one print job's details and its client context. Each field has a SerializedName key,
 * which gives its JSON name for Gson. The class has no getters, so values are written through the
 * setters and read out by serialization. Most String setters store "" in place of null, but
 * clientId is stored as given. Fields never set stay null, and Gson leaves null fields out of its
 * output by default.
 */
package com.gallanor.hpbase.entity;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class HpJobInfoEntity {

    /**
     * The SerializedName value, not the Java field name, is the JSON key, so renaming the Java
     * field does not change the output.
     */
    @SerializedName("client-id")
    private String clientId;
    @SerializedName("user-account")
    private String userAccount;
    //打印任务ID
    @SerializedName("job-id")
    private int jobId;
    //打印的任务来源
    @SerializedName("channel")
    private int channel;
    //任务类型
    @SerializedName("job-type")
    private int jobType;
    //打印的份数
    @SerializedName("copies")
    private int copies;
    /* 打印的文件大小 */
    @SerializedName("file-size")
    private long fileSize;
    /*文档格式*/
    @SerializedName("document-format")
    private int documentFormat;
    @SerializedName("document-name")
    private String documentName;
    /*任务状态*/
    @SerializedName("job-state")
    private String jobState;
    // 固件版本
    @SerializedName("fw-ver")
    private String firmwareVersion;
    /* 应用版本 */
    @SerializedName("app-ver")
    private String appVersion;
    /**
     * Defaults to the device's API level as text, for example "33" on a device at API 33, so it is
     * filled in even if setOsVersion is never called.
     */
    @SerializedName("os-ver")
    private String osVersion = String.valueOf(Build.VERSION.SDK_INT);
    /**
     * Defaults to the device model string from the platform, read when the object is created.
     */
    @SerializedName("mobile-model")
    private String mobileModel =Build.MODEL;
    /*打印的任务发送时时间戳*/
    @SerializedName("job-send-time")
    private long jobSendTime;
    //打印的页码范围
    @SerializedName("page-ranges")
    private String pageRanges;
    /* 介质尺寸 */
    @SerializedName("media-size")
    private int mediaSize;
    /* 介质类型 */
    @SerializedName("media-type")
    private int mediaType;
    /* 打印的页数 */
    @SerializedName("total-pages")
    private int totalPages;
    /* 正在打印第几页 */
    @SerializedName("printing-page-no")
    private int printingPageNo;
    /**
     * Sent as the order key. It is an int, so it serializes as 0 unless set.
     */
    @SerializedName("order")
    private int order;
    /**
     * Stays null, and so is left out of the JSON by default, until setSerialNumber runs; after
     * that it is never null.
     */
    @SerializedName("serial-number")
    private String serialNumber;


    /**
     * A null argument becomes "", so the key is then written with empty text instead of being left
     * out.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion==null?"":appVersion;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * Unlike the other String setters, null is stored as null here, so the client-id key can be
     * left out again by passing null.
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setDocumentFormat(int documentFormat) {
        this.documentFormat = documentFormat;
    }

    /**
     * A null argument becomes "", so the document-name key is present once this setter has run.
     */
    public void setDocumentName(String documentName) {
        this.documentName = documentName==null?"":documentName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion==null?"":firmwareVersion;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    /**
     * Stored as given; the unit of the timestamp is set by the caller.
     */
    public void setJobSendTime(long jobSendTime) {
        this.jobSendTime = jobSendTime;
    }

    public void setJobState(String jobState) {
        this.jobState = jobState==null?"":jobState;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public void setMediaSize(int mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel==null?"":mobileModel;;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setOsVersion(String osVersion) {
        // A null argument replaces the API-level default with "" instead of keeping it.
        this.osVersion = osVersion==null?"":osVersion;;
    }

    public void setPageRanges(String pageRanges) {
        this.pageRanges = pageRanges==null?"":pageRanges;
    }

    public void setPrintingPageNo(int printingPageNo) {
        this.printingPageNo = printingPageNo;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber==null?"":serialNumber;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount==null?"":userAccount;
    }
}
