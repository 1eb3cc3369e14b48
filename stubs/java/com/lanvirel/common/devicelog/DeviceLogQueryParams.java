// Stand-in for the IoT SDK's device log query (outside SDK that no registry serves): which
// device, which log key and type, the time window in seconds and the most entries wanted.
package com.lanvirel.common.devicelog;

public class DeviceLogQueryParams {
    private String did;
    private String key;
    private String type;
    private long timeStart;
    private long timeEnd;
    private int limit;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public void setTimeEnd(long timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
