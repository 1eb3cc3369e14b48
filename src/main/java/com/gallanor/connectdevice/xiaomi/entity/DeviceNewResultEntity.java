/*
 * Holds a decoded device-list response: a status code, a message, and a result that wraps a list
 * of device records. Each record carries identity, network, firmware and selection fields, plus an
 * optional pair of offsets. The message and every String field of a record read back as "" rather
 * than null, whether the value was never set or was set to null, so callers can use them without
 * null checks. The result, its list and a record's extra are returned exactly as stored and may be
 * null.
 */
package com.gallanor.connectdevice.xiaomi.entity;

import java.util.List;

public class DeviceNewResultEntity {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        // Returns "" when the message was never set, because a setter call is not required before
        // reading.
        return message == null ? "" : message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        // Null is stored as "". The getter's own check still covers a message that was never set.
        this.message = message == null ? "" : message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Stays null until setList is called. getList returns it unchanged, so callers must check
         * for null before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One device record. Unlike the String fields, the int and boolean fields get no null
         * handling and default to 0 or false when absent.
         */
        public static class ListBean {

            private int id;
            private String name;
            private int type;
            private ExtraBean extra;
            private int level;
            private String address;
            private int port;
            private String ip;
            private String model;
            private String firmwareVersion;
            /**
             * Defaults to false. No constructor sets it, so it changes only through setSelected.
             */
            private boolean selected;

            private String sn;
            private String uuid;

            private String did;
            private String productId;
            private int signal;
            private int channel;

            private String description;
            private int errorCode;

            public void setIp(String ip) {
                // Each String setter in this record follows the same rule: null is stored as "",
                // and any other value is kept as given.
                this.ip = ip == null ? "" : ip;
            }

            public void setModel(String model) {
                this.model = model == null ? "" : model;
            }

            public void setFirmwareVersion(String firmwareVersion) {
                this.firmwareVersion = firmwareVersion == null ? "" : firmwareVersion;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setSn(String sn) {
                this.sn = sn == null ? "" : sn;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid == null ? "" : uuid;
            }

            public void setDid(String did) {
                this.did = did == null ? "" : did;
            }

            public void setProductId(String productId) {
                this.productId = productId == null ? "" : productId;
            }

            public void setSignal(int signal) {
                this.signal = signal;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public void setDescription(String description) {
                this.description = description == null ? "" : description;
            }

            public void setErrorCode(int errorCode) {
                this.errorCode = errorCode;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public int getType() {
                return type;
            }

            public ExtraBean getExtra() {
                // Not null-mapped: this returns null when no extra was set or setExtra was given
                // null.
                return extra;
            }

            public int getLevel() {
                return level;
            }

            public String getAddress() {
                return address == null ? "" : address;
            }

            public int getPort() {
                return port;
            }

            public String getIp() {
                return ip == null ? "" : ip;
            }

            public String getModel() {
                return model == null ? "" : model;
            }

            public String getFirmwareVersion() {
                return firmwareVersion == null ? "" : firmwareVersion;
            }

            public String getSn() {
                return sn == null ? "" : sn;
            }

            public String getUuid() {
                return uuid == null ? "" : uuid;
            }

            public String getDid() {
                return did == null ? "" : did;
            }

            public String getProductId() {
                return productId == null ? "" : productId;
            }

            public int getSignal() {
                return signal;
            }

            public int getChannel() {
                return channel;
            }

            public String getDescription() {
                return description == null ? "" : description;
            }

            public int getErrorCode() {
                return errorCode;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name == null ? "" : name;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setExtra(ExtraBean extra) {
                // Stored as given, including null, unlike the String setters.
                this.extra = extra;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setAddress(String address) {
                this.address = address == null ? "" : address;
            }

            public void setPort(int port) {
                this.port = port;
            }

            /**
             * Offsets with no accessors in this class, so code outside it can reach them only by
             * reflection.
             */
            public static class ExtraBean {

                private int offsetX;
                private int offsetY;

            }
        }
    }
}
