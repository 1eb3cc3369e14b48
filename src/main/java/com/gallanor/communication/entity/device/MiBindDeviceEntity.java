/*
 * Holds a bound printer's identity and network data in read-only fields, which are filled either
 * by the constructor or by other means. The host name is not a field of its own; it lives in the
 * nested extra object, and getHostName reaches through that object.
 */
package com.gallanor.communication.entity.device;

/**
 * A printer bound to the user: its cloud id, MAC, name, serial number, model, Wi-Fi, product id and host name.
 */
public class MiBindDeviceEntity {
    private String did;
    private String mac;
    private String name;
    private Long updateTime;
    private String uid;
    private String userId;
    private Integer bindId;
    private String sku;
    private String sn;
    private String model;
    private String ssid;
    private String pid;
    /** Extra data of the binding; holds the printer's host name or IP. */
    private ExtraEntity extra;

    public String getDid() {
        return did;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getBindId() {
        return bindId;
    }

    public String getSku() {
        return sku;
    }

    public String getSn() {
        return sn;
    }

    public String getModel() {
        return model;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Returns null when there is no extra object. A constructed entity always has one, so there it
     * returns the hostName passed in, even when that is null.
     */
    public String getHostName() {
        return extra == null ? null : extra.getIp();
    }

    public ExtraEntity getExtraEntity() {
        return extra;
    }

    /**
     * Wraps only the host name or IP, and that value is fixed when the object is made.
     */
    public static class ExtraEntity {
        private String ip;

        public ExtraEntity(String ip) {
            this.ip = ip;
        }

        public String getIp() {
            return ip;
        }
    }

    /**
     * Leaves updateTime, uid, userId, bindId and sku null, and stores deviceName in the name
     * field.
     */
    public MiBindDeviceEntity(String did, String mac, String deviceName, String sn, String model, String ssid, String pid,
                              String hostName) {
        this.did = did;
        this.mac = mac;
        this.name = deviceName;
        this.sn = sn;
        this.model = model;
        this.ssid = ssid;
        this.pid = pid;
        this.extra = new ExtraEntity(hostName);
    }
}
