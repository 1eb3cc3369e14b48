/*
 * Holds one job record that the twelve-argument constructor builds in a single step and that can
 * then be read and edited field by field. String fields other than uuid are null-safe on both
 * sides: their getters turn null into an empty string and their setters store an empty string
 * instead of null. Numeric fields and uuid pass through unchanged.
 */
package com.gallanor.common.android.entity.gson;

public class UserJobsEntity {

    private String uuid;
    private String did;
    private String uid;
    private String sn;
    private String mobile_id;
    private int chn_app;
    private int chn_os;
    private String category;
    private String content;
    /**
     * No range check anywhere in this class, so zero or negative copy and page counts are stored
     * as given.
     */
    private int copies_number;
    private int pages_number;
    private long local_create_time;


    /**
     * There is no no-argument constructor, so every value, including local_create_time, must be
     * supplied here.
     */
    public UserJobsEntity(String uuid, String did, String uid, String sn,
                          String mobile_id, int chn_app, int chn_os, String category, String content, int copies_number,
                          int pages_number,long local_create_time ) {
        // Arguments are stored as given, so null strings survive construction; the getters below
        // still hide them by returning an empty string.
        this.uuid = uuid;
        this.did = did;
        this.uid = uid;
        this.sn = sn;
        this.mobile_id = mobile_id;
        this.chn_app = chn_app;
        this.chn_os = chn_os;
        this.category = category;
        this.content = content;
        this.copies_number = copies_number;
        this.pages_number = pages_number;
        this.local_create_time = local_create_time;
    }



    public String getCategory() {
        // For example, after construction with a null category this returns an empty string, not
        // null.
        return category == null ? "" : category;
    }

    public int getChn_app() {
        return chn_app;
    }

    public int getChn_os() {
        return chn_os;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public int getCopies_number() {
        return copies_number;
    }

    public String getDid() {
        return did  == null ? "" : did;
    }

    public long getLocal_create_time() {
        return local_create_time;
    }

    public String getMobile_id() {
        return mobile_id  == null ? "" : mobile_id;
    }

    public int getPages_number() {
        return pages_number;
    }

    public String getSn() {
        return sn  == null ? "" : sn;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    /**
     * Unlike the other string getters, this returns null if uuid was constructed or set as null.
     */
    public String getUuid() {
        return uuid;
    }

    public void setCategory(String category) {
        this.category = category == null ? "" : category;
    }

    public void setChn_app(int chn_app) {
        this.chn_app = chn_app;
    }

    public void setChn_os(int chn_os) {
        this.chn_os = chn_os;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public void setCopies_number(int copies_number) {
        this.copies_number = copies_number;
    }

    public void setDid(String did) {
        this.did = did == null ? "" : did;
    }

    public void setLocal_create_time(long local_create_time) {
        this.local_create_time = local_create_time;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id == null ? "" : mobile_id;
    }

    public void setPages_number(int pages_number) {
        this.pages_number = pages_number;
    }

    public void setSn(String sn) {
        this.sn = sn == null ? "" : sn;
    }

    public void setUid(String uid) {
        this.uid = uid == null ? "" : uid;
    }

    /**
     * Stores null as is, unlike the other string setters.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
