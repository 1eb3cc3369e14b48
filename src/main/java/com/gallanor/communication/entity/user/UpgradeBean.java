/*
 * Describes an upgrade check result. It holds whether an upgrade exists and whether it is
 * mandatory, the new version, a download url, a description, a state string, a size and an md5
 * string. The class only stores values, and no getter replaces null.
 */
package com.gallanor.communication.entity.user;

public class UpgradeBean {

    private boolean upgrade;
    private boolean must;
    private String new_version;
    private String url;
    private String description;
    private String state;
    /**
     * Boxed, so it is null when unset; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer size;
    /**
     * Plain string; the class does no hashing or checking with it.
     */
    private String md5;

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public boolean isMust() {
        return must;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        // Prints null for any unset string or size.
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
