/*
 * Mutable holder pairing the two results combined by the zip overload of execute; both fields are
 * null until set.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.callback;

public class MergeEntity<L,R> {

    private L lEntity;

    private R rEntity;

    public L getlEntity() {
        return lEntity;
    }

    public R getrEntity() {
        return rEntity;
    }

    public void setlEntity(L lEntity) {
        this.lEntity = lEntity;
    }

    public void setrEntity(R rEntity) {
        this.rEntity = rEntity;
    }
}
