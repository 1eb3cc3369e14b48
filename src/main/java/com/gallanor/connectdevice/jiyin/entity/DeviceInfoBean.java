/*
 * Mutable data holder describing one device: identity strings, flags for online, bound, favorite
 * and pending update, an integer type, a token, and three nested holders for owner, category and
 * extra data. Accessors only store and return fields, so any consistency between them, such as a
 * bound device having an owner, is up to whoever fills the object.
 */
package com.gallanor.connectdevice.jiyin.entity;

public class DeviceInfoBean {

    private String deviceName;
    private String deviceId;
    private String deviceModel;
    private String serialNumber;
    private String firmwareVersion;
    private String deviceAlias;
    private boolean online;
    /**
     * Nested holders start null and stay null until their setters are called, so callers reading
     * owner, category or extra need a null check.
     */
    private Owner owner;
    private boolean bound;
    private boolean favorite;
    private Category category;
    private Extra extra;
    /**
     * Read through getNeedsUpdate rather than an is-prefixed getter, unlike the other three
     * booleans.
     */
    private boolean needsUpdate;
    /**
     * The token is stored exactly as given; this class neither creates nor checks it.
     */
    private String token;
    /**
     * Unset primitive fields read 0 or false, so a default-constructed bean looks offline, unbound
     * and of type 0.
     */
    private int deviceType;

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Category getCategory() {
        return category;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public Extra getExtra() {
        return extra;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Owner getOwner() {
        return owner;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getToken() {
        return token;
    }

    public boolean getNeedsUpdate() {
        return needsUpdate;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isBound() {
        return bound;
    }

    public boolean isOnline() {
        return online;
    }

    public void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Holds only the owner's name string.
     */
    public static class Owner {

        private String ownerName;

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }
    }

    /**
     * Pairs a category name with its integer id; the two are independent fields and nothing here
     * checks that they agree.
     */
    public static class Category {

        private String categoryName;
        private int categoryId;

        public String getCategoryName() {
            return categoryName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }
    }

    /**
     * Wraps a single free-form string value.
     */
    public static class Extra {

        private String extraValue;

        public String getExtraValue() {
            return extraValue;
        }

        public void setExtraValue(String extraValue) {
            this.extraValue = extraValue;
        }
    }
}
