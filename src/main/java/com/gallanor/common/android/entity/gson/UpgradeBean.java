/*
 * Mutable holder for an upgrade record: two flags, five strings and a nullable size. Each field is
 * read and written through a plain getter and setter, and toString prints all eight fields on one
 * line. Nothing is validated or derived, so values come out exactly as they were set.
 */
package com.gallanor.common.android.entity.gson;

public class UpgradeBean {
    /**
     * Primitive flags default to false until setUpgrade or setMust runs, so an unset record reads
     * as no upgrade and not required.
     */
    private boolean upgrade;
    private boolean must;
    private String new_version;
    private String url;
    private String description;
    private String state;
    /**
     * Boxed, so getSize returns null when no size was set; unboxing that result into an int would
     * throw.
     */
    private Integer size;
    private String md5;

    public boolean isUpgrade() {
        return upgrade;
    }

    public boolean isMust() {
        return must;
    }

    public String getNew_version() {
        return new_version;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getState() {
        return state;
    }

    public Integer getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        return "UpgradeBean{" +
                "upgrade=" + upgrade +
                ", must=" + must +
                ", new_version='" + new_version + '\'' +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", state='" + state + '\'' +
                ", size=" + size +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
