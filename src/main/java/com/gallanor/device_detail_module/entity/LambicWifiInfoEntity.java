/*
 * Pairs an HpWifiDirectEntity with an onSuccess flag. A new object holds a null entity and false,
 * the same as one never filled in.
 */
package com.gallanor.device_detail_module.entity;

import com.gallanor.comres.entity.hp.HpWifiDirectEntity;

/**
 * 描述:用于获取wifi信息的实体
 *
 */
public class LambicWifiInfoEntity {
    private HpWifiDirectEntity hpWifiDirectEntity;
    private boolean onSuccess;

    public HpWifiDirectEntity getHpWifiDirectEntity() {
        return hpWifiDirectEntity;
    }

    public boolean isOnSuccess() {
        return onSuccess;
    }

    public void setHpWifiDirectEntity(HpWifiDirectEntity hpWifiDirectEntity) {
        this.hpWifiDirectEntity = hpWifiDirectEntity;
    }

    public void setOnSuccess(boolean onSuccess) {
        this.onSuccess = onSuccess;
    }

    /**
     * Embeds the wrapped entity's own toString, or null when none is set.
     */
    @Override
    public String toString() {
        return "LambicWifiInfoEntity{" +
                "hpWifiDirectEntity=" + hpWifiDirectEntity +
                ", onSuccess=" + onSuccess +
                '}';
    }
}
