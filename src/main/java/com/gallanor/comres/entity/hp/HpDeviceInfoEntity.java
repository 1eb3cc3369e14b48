/*
 * Describes one device status entry and is serializable through Java serialization. Equality and
 * hashing look only at statusCode and statusLevelCode, so two entries that differ only in
 * statusType or statusInfo count as the same. Instances can therefore be deduplicated in
 * hash-based collections by code and level. The accessors store and return values unchanged.
 */
package com.gallanor.comres.entity.hp;

import java.io.Serializable;

public class HpDeviceInfoEntity implements Serializable {
    private int statusType;
    private String statusLevelCode;
    private String statusInfo;
    private int statusCode;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing runtime classes rather than using instanceof keeps subclasses from being equal
        // to this class.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        final HpDeviceInfoEntity that = (HpDeviceInfoEntity) o;

        // The int code is the cheap check, so it runs before the string comparison.
        if (statusCode != that.getStatusCode()) {
            return false;
        }
        return statusLevelCode.equals(that.getStatusLevelCode());
    }

    @Override
    public int hashCode() {
        // Combines only the two fields that equals compares. For example, statusCode 2 with level
        // "A" gives 31 * 2 + 65 = 127. A null level contributes 0.
        return 31 * statusCode + (statusLevelCode != null ? statusLevelCode.hashCode() : 0);
    }

    public HpDeviceInfoEntity() {
    }

    /**
     * This constructor leaves statusCode at 0, which takes part in equality.
     */
    public HpDeviceInfoEntity(int statusType, String statusLevelCode, String statusInfo) {
        this.statusType = statusType;
        this.statusLevelCode = statusLevelCode;
        this.statusInfo = statusInfo;
    }

    public HpDeviceInfoEntity(int statusType, String statusLevelCode, String statusInfo, int statusCode) {
        this.statusType = statusType;
        this.statusLevelCode = statusLevelCode;
        this.statusInfo = statusInfo;
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public String getStatusLevelCode() {
        return statusLevelCode;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusCode(final int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusInfo(final String statusInfo) {
        this.statusInfo = statusInfo;
    }

    public void setStatusLevelCode(final String statusLevelCode) {
        this.statusLevelCode = statusLevelCode;
    }

    public void setStatusType(final int statusType) {
        this.statusType = statusType;
    }

    @Override
    public String toString() {
        return "HpDeviceInfoEntity{" + "statusType=" + statusType + ", statusLevelCode='" + statusLevelCode + '\''
                + ", statusInfo='" + statusInfo + '\'' + ", statusCode=" + statusCode + '}';
    }
}
