/*
 * Names the remote methods and property keys used with a printer. Most methods share the
 * thing.service. prefix, while a few use bare, hyphenated or local names. Every value is a String
 * constant, so only its exact text counts.
 */
package com.gallanor.comres.constants;

public class PrinterParameter {
    /**
     * Generic property read and write, as opposed to the job-specific and alignment-specific
     * methods below.
     */
    public static final String PRINTER_METHOD_GET_PROP = "thing.service.get_prop";
    public static final String PRINTER_METHOD_SET_PROP = "thing.service.set_prop";

    public static final String PRINTER_METHOD_COPY_JOB = "thing.service.copy_job";
    public static final String PRINTER_METHOD_PRINT_JOB = "thing.service.print_job";
    public static final String PRINTER_METHOD_SCAN_JOB = "thing.service.scan_job";

    public static final String PRINTER_METHOD_JOB_INFO = "thing.service.get_job_info";
    public static final String PRINTER_METHOD_CANCEL_JOB = "thing.service.cancel_job";

    /**
     * Two ways to list job ids; the second differs only by its _act suffix.
     */
    public static final String PRINTER_METHOD_JOB_ID_LIST = "thing.service.get_job_id_list";
    public static final String PRINTER_METHOD_JOB_ID_LIST_BY_ACT = "thing.service.get_job_id_list_act";

    /**
     * The alignment methods cover starting, cancelling, checking completion, reading and writing
     * the value, and continuing. resume_printer sits in this group but does not name alignment.
     */
    public static final String PRINTER_METHOD_START_ALIGNMENT = "thing.service.start_alignment";
    public static final String PRINTER_METHOD_CANCEL_ALIGNMENT = "thing.service.cancel_alignment";
    public static final String PRINTER_METHOD_GET_ALIGNMENT_COMPLETE = "thing.service.get_alignment_completion";
    public static final String PRINTER_METHOD_GET_ALIGNMENT_VALUE = "thing.service.get_alignment_value";
    public static final String PRINTER_METHOD_SET_ALIGNMENT_VALUE = "thing.service.set_alignment_value";
    public static final String PRINTER_METHOD_RESUME = "thing.service.resume_printer";
    public static final String PRINTER_METHOD_CONTINUE_ALIGNMENT = "thing.service.continue_alignment";

    public static final String PRINTER_METHOD_START_MAINTENANCE = "thing.service.start_maintenance";
    /**
     * Apart from the HIOT, local and status names further down, clean_eng is the only method name
     * here without the thing.service. prefix.
     */
    public static final String PRINTER_METHOD_CLEAN_ENG = "clean_eng";
    public static final String PRINTER_METHOD_CONTINUE_COPY = "thing.service.continue_copy";

    public static final String PRINTER_METHOD_CONTINUE_DUPLEX = "thing.service.continue_duplex";

    public static final String PRINTER_METHOD_UPLOAD_LOG = "thing.service.upload_log";


    /**
     * These two use a hyphenated HIOT- form instead of the dotted service form.
     */
    public static final String PRINTER_METHOD_SEND_DOCUMENT = "HIOT-send-document";
    public static final String PRINTER_METHOD_RECEIVE_DOCUMENT = "HIOT-receive-document";

    public static final String PRINTER_JOB_STATUS_FINISHED = "finished";

    /**
     * Property keys mix separators. toner-life, printer-state, ip-address and serial-number use
     * hyphens, while device_info, job_id and the user_account to off_interval keys use
     * underscores, so copy the exact spelling.
     */
    public static final String PRINTER_PROP_TONER_LIFE = "toner-life";
    public static final String PRINTER_PROP_OPC_LIFE = "opc-life";
    public static final String PRINTER_PROP_PRINTER_STATE = "printer-state";
    public static final String PRINTER_PROP_PRINTER_SUB_STATE = "printer-sub-state";
    public static final String PRINTER_PROP_PRINTER_STATE_ALERTS = "printer-state-alerts";

    public static final String PRINTER_PROP_OOBE_STATE = "oobe-state";

    public static final String PRINTER_PROP_OOBE_COMPLETE = "oobe-complete";

    public static final String PRINTER_PROP_DEVICE_INFO = "device_info";
    public static final String PRINTER_PROP_JOB_ID = "job_id";

    public static final String PRINTER_PROP_IP_V4 = "ip-address";


    /**
     * Local job names are hyphenated and carry no service prefix.
     */
    public static final String PRINTER_METHOD_LOCAL_PRINT_JOB = "print-job";
    public static final String PRINTER_METHOD_LOCAL_SCAN_JOB = "scan-job";


    public static final String PRINTER_METHOD_STATUS = "status";
    public static final String PRINTER_METHOD_MIXED_STATUS = "mixed_status";

    public static final String PRINTER_PROP_USER_ACCOUNT = "user_account";
    public static final String PRINTER_PROP_AP_PASSWORD = "ap_pwd";
    public static final String PRINTER_PROP_ALIGNMENT_TYPE = "alignment_type";
    public static final String PRINTER_PROP_MAINTENANCE_TYPE = "maintenance_type";
    public static final String PRINTER_PROP_OFF_INTERVAL = "off_interval";
    public static final String PRINTER_PROP_LOW_HUMIDITY_MODE = "low-humidity-mode";
    public static final String PRINTER_PROP_SN = "serial-number";// SN号


}
