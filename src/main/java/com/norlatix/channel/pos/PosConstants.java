/*
 * Adds bundle keys for the charge fee, charge status and status description to the shared
 * CommonConstants.
 */
package com.norlatix.channel.pos;

import com.norlatix.common.data.CommonConstants;

public class PosConstants extends CommonConstants {

    // 拓展解析字段
    public static final String KEY_CHARGE_FEE = "chargeFee";
    public static final String KEY_CHARGE_STATUS = "chargeStatus";
    public static final String KEY_CHARGE_STATUS_DESC = "chargeStatusDesc";
}
