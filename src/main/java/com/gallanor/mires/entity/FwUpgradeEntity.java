/*
 * Holds firmware upgrade information as plain fields with getters and setters and no validation: a
 * url, upgrade and must flags, a new version, a description and a state string.
 */
package com.gallanor.mires.entity;

public class FwUpgradeEntity {

    private String url;
    private boolean upgrade;
    private String new_version;
    private String description;
    private boolean must;
    private String state;

    public String getDescription() {
        return description;
    }

    /**
     * Boolean getters use the get prefix rather than is, matching getUpgrade.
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

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null prints as 'null' inside them; the
        // two flags print as true or false.
        return "FwUpgradeEntity{" +
                "url='" + url + '\'' +
                ", upgrade=" + upgrade +
                ", new_version='" + new_version + '\'' +
                ", description='" + description + '\'' +
                ", must=" + must +
                ", state='" + state + '\'' +
                '}';
    }
}
