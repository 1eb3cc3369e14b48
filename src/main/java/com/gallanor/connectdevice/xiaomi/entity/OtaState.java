/*
 * Three stages of a firmware update: none available, available, in progress.
 */
package com.gallanor.connectdevice.xiaomi.entity;

public enum OtaState {
    STATE_NO_UPDATE,
    STATE_HAS_UPDATE,
    STATE_UPDATING
}
