/*
 * Integer codes for ID-card scan steps, scanner document types, scanner statuses and IoT device
 * sources.
 */
package com.gallanor.common_config.constants;

public class ConstantIdCardScan {
    /**
     * Steps 1 and 2 scan the head side and then the national emblem side; steps 3 and 4 retry
     * those same two sides in the same order.
     */
    public static final int IDCARD_SCAN_STEP_NORMAL = 0;
    public static final int IDCARD_SCAN_STEP_1_HEAD = 1;
    public static final int IDCARD_SCAN_STEP_2_NATIONAL_EMBLEM = 2;
    public static final int IDCARD_SCAN_STEP_3_RETRY_HEAD = 3;
    public static final int IDCARD_SCAN_STEP_4_RETRY_NATIONAL_EMBLEM = 4;

    /**
     * 扫描类型
     */
    public static final int SCANNER_SCAN_TYPE_IDCARD = 0;
    public static final int SCANNER_SCAN_TYPE_HOUSEHOLD_REGISTRATION_BOOK = 1;
    public static final int SCANNER_SCAN_TYPE_PASSPORT = 2;
    public static final int SCANNER_SCAN_TYPE_OTHER = 3;
    public static final int SCANNER_SCAN_TYPE_DOCUMENT = 4;

    public static final int SCANNER_STATUS_UNKNOWN = 0;
    public static final int SCANNER_STATUS_IDLE = 1;
    public static final int SCANNER_STATUS_PROCESSING = 2;
    public static final int SCANNER_STATUS_CANCEL_SCAN = 4;

    /**
     * Same values as the IOT_TYPE fields in MiDeviceEntity, which stores 1 for devices built from
     * an AbstractDevice and 2 by default for a GallanorDevice.
     */
    public static final int IOT_TYPE_MIOT = 1;
    public static final int IOT_TYPE_LOCAL = 2;
    public static final int IOT_TYPE_HIOT = 3;

}
