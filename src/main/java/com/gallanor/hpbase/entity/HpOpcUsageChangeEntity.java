package com.gallanor.hpbase.entity;

/**
 * Event data of an "opc-usage-change" report: the black toner's serial, the pages printed with it
 * and the life it has left.
 */
public class HpOpcUsageChangeEntity {
    private final String serial;
    private final int cnt;
    private final int remaining;

    public HpOpcUsageChangeEntity(String serial, int cnt, int remaining) {
        this.serial = serial;
        this.cnt = cnt;
        this.remaining = remaining;
    }
}
