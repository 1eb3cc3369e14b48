package com.gallanor.comres.constants;

/**
 * Big data event key constants
 */
public class BigDataEventKey {

    /**
     * Printed page
     */
    public static final String PRINTED_PAGE = "printed-page";

    /**
     * Device information
     */
    public static final String DEVICE_INFO = "device_info";

    /**
     * Firmware print job completed
     */
    public static final String FW_PRINT_JOB_FINISH = "fw-print-job-finish";

    /**
     * OPC SN
     */
    public static final String OPC_SN = "opc-sn";

    /**
     * OPC life
     */
    public static final String OPC_LIFE = "opc-life";

    /**
     * OPC printed pages
     */
    public static final String OPC_PRINTED_PAGES = "opc-printed-pages";

    /**
     * OPC usage change
     */
    public static final String OPC_USAGE_CHANGE = "opc-usage-change";
}
