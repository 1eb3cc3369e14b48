/*
 * Describes one accessory entry as an AccessoryType, a subtitle string and a jumpBuy flag, with
 * plain getters and setters and no null handling.
 */
package com.gallanor.device_detail_module.entity;

public class AccessoryEntity {
    private String subTitle;
    private AccessoryType accessoryType;
    /**
     * Stays false after the no-argument and two-argument constructors; only the three-argument
     * constructor or setJumpBuy sets it.
     */
    private boolean jumpBuy;

    public AccessoryEntity() {
        super();
    }

    /**
     * Leaves jumpBuy false; use the three-argument form when it must be true.
     */
    public AccessoryEntity(AccessoryType accessoryType, String subTitle) {
        this.accessoryType = accessoryType;
        this.subTitle = subTitle;
    }

    public AccessoryEntity(boolean jumpBuy, AccessoryType accessoryType, String subTitle) {
        this.jumpBuy = jumpBuy;
        this.accessoryType = accessoryType;
        this.subTitle = subTitle;
    }

    public AccessoryType getAccessoryType() {
        return accessoryType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isJumpBuy() {
        return jumpBuy;
    }

    public void setAccessoryType(AccessoryType accessoryType) {
        this.accessoryType = accessoryType;
    }

    public void setJumpBuy(boolean jumpBuy) {
        this.jumpBuy = jumpBuy;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public String toString() {
        return "AccessoryEntity{" +
                "subTitle='" + subTitle + '\'' +
                ", accessoryType=" + accessoryType +
                ", jumpBuy=" + jumpBuy +
                '}';
    }
}
