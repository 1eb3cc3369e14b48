/*
 * Holds the reply to a firmware upgrade check: whether an upgrade exists and whether it is
 * required, a state, a description, a URL and the new version string.
 */
package com.gallanor.common.android.entity.gson;

public class FwUpgradeEntity {

    private boolean upgrade;
    private String state;
    private boolean must;
    private String description;
    private String url;
    private String new_version;

    public String getDescription() {
        return description;
    }

    /**
     * Boolean getters use the get prefix rather than is, and both booleans read false until set.
     */
    public boolean getMust() {
        return must;
    }

    public String getNew_version() {
        return new_version;
    }

    public String getState() {
        return state;
    }

    public boolean getUpgrade() {
        return upgrade;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
