package com.gallanor.comres.entity;

/**
 * What a printer's status comes down to on screen.
 */
public enum PrinterStatusType {
    READY, WORKING, CONNECTING, WARN, ERR, OFFLINE, OTHER
}
