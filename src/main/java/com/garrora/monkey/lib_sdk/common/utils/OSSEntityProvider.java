/*
 * Holds one process-wide OssEntity that callers store and read through a single lazily created
 * shared instance.
 */
package com.garrora.monkey.lib_sdk.common.utils;

import com.garrora.monkey.lib_sdk.common.entity.OssEntity;

public class OSSEntityProvider {

    private OssEntity ossEntity;

    /**
     * The JVM creates mInstance when Holder is first initialised, which happens on the first
     * getInstance call.
     */
    private static class Holder{
        private static OSSEntityProvider mInstance = new OSSEntityProvider();
    }

    public static OSSEntityProvider getInstance(){
        return Holder.mInstance;
    }

    public OssEntity getOssEntity() {
        return ossEntity;
    }

    public void setOssEntity(OssEntity ossEntity) {
        this.ossEntity = ossEntity;
    }
}
