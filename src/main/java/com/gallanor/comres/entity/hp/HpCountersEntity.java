package com.gallanor.comres.entity.hp;

/**
 * Usage counters of an HP-protocol printer.
 */
public class HpCountersEntity {
    private int gxiBillingTotalImpCnt;

    public int getGxiBillingTotalImpCnt() {
        return gxiBillingTotalImpCnt;
    }
}
