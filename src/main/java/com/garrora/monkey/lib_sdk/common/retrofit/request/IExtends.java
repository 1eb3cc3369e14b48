/*
 * Accessors for a user id and a key/value pair; AbstractRequest returns empty strings for all
 * three.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.request;

public interface IExtends {
    String getUid();

    String getKey();

    String getValue();
}
