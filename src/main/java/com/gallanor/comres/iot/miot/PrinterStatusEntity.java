/*
 * Turns a printer status report into a main state, a sub-state and three arrays of info, warning
 * and error alert codes, and holds the numeric codes those fields take. The string constructor
 * stores the raw text and calls init, which splits it on colons and sends each non-empty alert
 * field through parseAlerts. The four-argument constructor takes state and sub-state as numbers
 * and parses only a three-field alert string, in the same way. An empty state field becomes -1 and
 * an empty alert field becomes a zero-length array. A field count that does not match only logs,
 * and the fields it covers stay null.
 */
package com.gallanor.comres.iot.miot;

import android.text.TextUtils;

import com.gallanor.log.LogUtils;

import java.util.Arrays;

/**
 * 打印机状态实体(自定义)，结构为 主状态:子状态:信息消息(多个用逗号分隔):警告(多个用逗号分隔):错误(多个用逗号分隔)
 */
public class PrinterStatusEntity {
    /**
     * Raw status text. The string constructor sets it, the state-only constructor sets it empty,
     * and the no-argument and four-argument constructors leave it null.
     */
    private String status;
    /**
     * Null until a constructor or setter assigns it. The state-only constructor never sets the
     * sub-state, and init leaves both null when the field count is wrong.
     */
    private PrinterStateEntity printerStateEntity;
    private PrinterSubStateEntity printerSubStateEntity;
    /**
     * Each alert array is zero-length when its field was empty. It is null when no parsing ran or
     * the field count was wrong, so callers must check for null before reading length.
     */
    private PrinterStateAlertEntity[] infoAlerts;
    private PrinterStateAlertEntity[] warningAlerts;
    private PrinterStateAlertEntity[] errorAlerts;

    /**
     * Only the four-argument constructor and setJobType assign this, so the string constructor
     * leaves it at 0.
     */
    private int jobType;

    /**
     * Public, and no method here reads or writes it.
     */
    public String did;

    /**
     * Runs no parsing, so every reference stays null and jobType stays 0 until setters fill them.
     */
    public PrinterStatusEntity() {
    }

    /**
     * Needs status to be set and non-null, because split on null throws NullPointerException. The
     * string constructor is the only caller.
     */
    private void init() {
        // 状态机格式
        String[] allStatus = status.split(":", -1);
        // Example: "40:3001:1003::5401" gives state 40, sub-state 3001, info alerts [1003], no
        // warnings and errors [5401].
        if (allStatus.length == 5) {
            // 0: 状态 1: 子状态 2:信息消息 3:警告消息 4:错误消息
            if (!TextUtils.isEmpty(allStatus[0])) {
                // An empty field maps to -1, which differs from the negative codes -2 and -3
                // declared below. A non-numeric field makes Integer.parseInt throw
                // NumberFormatException, which nothing here catches, so it leaves the constructor.
                printerStateEntity = new PrinterStateEntity(Integer.parseInt(allStatus[0]));
            } else {
                printerStateEntity = new PrinterStateEntity(-1);
            }

            if (!TextUtils.isEmpty(allStatus[1])) {
                printerSubStateEntity = new PrinterSubStateEntity(Integer.parseInt(allStatus[1]));
            } else {
                printerSubStateEntity = new PrinterSubStateEntity(-1);
            }

            if (!TextUtils.isEmpty(allStatus[2])) {
                // An empty alert field gives a zero-length array rather than null, so a
                // well-formed status always has three non-null arrays.
                infoAlerts = parseAlerts(allStatus[2]);
            } else {
                infoAlerts = new PrinterStateAlertEntity[0];
            }

            if (!TextUtils.isEmpty(allStatus[3])) {
                warningAlerts = parseAlerts(allStatus[3]);
            } else {
                warningAlerts = new PrinterStateAlertEntity[0];
            }

            if (!TextUtils.isEmpty(allStatus[4])) {
                errorAlerts = parseAlerts(allStatus[4]);
            } else {
                errorAlerts = new PrinterStateAlertEntity[0];
            }
        } else  { // 表示状态格式是异常的
            // Only logs, so the state, the sub-state and all three alert arrays stay null and
            // their getters return null.
            LogUtils.e("\u72b6\u6001\u5f02\u5e38");
        }
    }

    /**
     * Turns one comma-separated list of integer codes into alert entities, keeping their order.
     * The caller must pass a non-empty string.
     */
    private PrinterStateAlertEntity[] parseAlerts(String alerts) {
        PrinterStateAlertEntity[] entitys;
        // Without a comma the whole text is one code, e.g. "5401" gives a one-element array.
        if (!alerts.contains(",")) {
            entitys = new PrinterStateAlertEntity[1];
            entitys[0] = new PrinterStateAlertEntity(Integer.parseInt(alerts));
        } else {
            // split with no limit drops trailing empty pieces, so "5401,5403," yields two codes.
            // An empty piece elsewhere, as in ",5401" or "5401,,5403", reaches Integer.parseInt
            // and throws NumberFormatException.
            String[] allAlerts = alerts.split(",");
            entitys = new PrinterStateAlertEntity[allAlerts.length];
            for (int i = 0; i < allAlerts.length; i++) {
                entitys[i] = new PrinterStateAlertEntity(Integer.parseInt(allAlerts[i]));
            }
        }

        return entitys;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for an array that was never assigned, so an entity whose
        // parse failed still prints readably.
        return "PrinterStatusEntity{" +
                "status='" + status + '\'' +
                ", printerStateEntity=" + printerStateEntity +
                ", printerSubStateEntity=" + printerSubStateEntity +
                ", infoAlerts=" + Arrays.toString(infoAlerts) +
                ", warningAlerts=" + Arrays.toString(warningAlerts) +
                ", errorAlerts=" + Arrays.toString(errorAlerts) +
                ", jobType=" + jobType +
                '}';
    }

    /**
     * Stores the text before calling init because init reads status. All parsed fields are filled
     * before the constructor returns.
     */
    public PrinterStatusEntity(String status) {
        this.status = status;
        init();
    }

    /**
     * Builds the entity from numbers already known, so only the alerts need parsing. Status is
     * never set here and stays null.
     */
    public PrinterStatusEntity(int state, int subState, String alerts, int jobType) {
        printerStateEntity = new PrinterStateEntity(state);
        printerSubStateEntity = new PrinterSubStateEntity(subState);
        this.jobType = jobType;

        // Uses the same -1 limit as init, so "1003::" splits into three fields (info, warning and
        // error) rather than one. A null alerts string throws here.
        String[] allAlerts = alerts.split(":", -1);
        if (allAlerts.length == 3) {
            // 0:信息消息 1:警告消息 2:错误消息
            if (!TextUtils.isEmpty(allAlerts[0])) {
                infoAlerts = parseAlerts(allAlerts[0]);
            } else {
                infoAlerts = new PrinterStateAlertEntity[0];
            }

            if (!TextUtils.isEmpty(allAlerts[1])) {
                warningAlerts = parseAlerts(allAlerts[1]);
            } else {
                warningAlerts = new PrinterStateAlertEntity[0];
            }

            if (!TextUtils.isEmpty(allAlerts[2])) {
                errorAlerts = parseAlerts(allAlerts[2]);
            } else {
                errorAlerts = new PrinterStateAlertEntity[0];
            }
        } else {
            // Only logs. State, sub-state and jobType are already set above, but all three alert
            // arrays stay null.
            LogUtils.e("参数异常");
        }
    }

    /**
     * Wraps a bare state with an empty status and empty alert arrays. The sub-state stays null and
     * jobType stays 0.
     */
    public PrinterStatusEntity(PrinterStateEntity printerStateEntity) {
        this.status = "";
        this.printerStateEntity = printerStateEntity;
        this.infoAlerts = new PrinterStateAlertEntity[0];
        this.warningAlerts = new PrinterStateAlertEntity[0];
        this.errorAlerts = new PrinterStateAlertEntity[0];
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes its elements changes
     * this entity.
     */
    public PrinterStateAlertEntity[] getErrorAlerts() {
        return errorAlerts;
    }

    public PrinterStateAlertEntity[] getInfoAlerts() {
        return infoAlerts;
    }

    public int getJobType() {
        return jobType;
    }

    public PrinterStateEntity getPrinterStateEntity() {
        return printerStateEntity;
    }

    public PrinterSubStateEntity getPrinterSubStateEntity() {
        return printerSubStateEntity;
    }

    public String getStatus() {
        return status;
    }

    public PrinterStateAlertEntity[] getWarningAlerts() {
        return warningAlerts;
    }

    /**
     * Setters store the given reference as it is, null included, without copying or checking it.
     */
    public void setErrorAlerts(PrinterStateAlertEntity[] errorAlerts) {
        this.errorAlerts = errorAlerts;
    }

    public void setInfoAlerts(PrinterStateAlertEntity[] infoAlerts) {
        this.infoAlerts = infoAlerts;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public void setPrinterStateEntity(PrinterStateEntity printerStateEntity) {
        this.printerStateEntity = printerStateEntity;
    }

    public void setPrinterSubStateEntity(PrinterSubStateEntity printerSubStateEntity) {
        this.printerSubStateEntity = printerSubStateEntity;
    }

    /**
     * Only stores the text and does not rerun init, so the parsed fields keep describing the
     * earlier status.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setWarningAlerts(PrinterStateAlertEntity[] warningAlerts) {
        this.warningAlerts = warningAlerts;
    }
    /**
     * These two negative codes lie outside both the state values below and the -1 that init uses
     * for an empty state field.
     */
    public final static int PRINTER_STATE_OFFLINE = -2;
    public final static int PRINTER_STATE_REQUEST_TIME_OUT = -3;

    // 打印机状态
    public final static int PRINTER_STATE_ERROR = 60;
    /**
     * Main state values are multiples of ten from 10 to 60.
     */
    public final static int PRINTER_STATE_INITIALIZING = 10;
    public final static int PRINTER_STATE_IDLE = 20;
    public final static int PRINTER_STATE_SLEEP = 30;
    public final static int PRINTER_STATE_PROCESSING = 40;
    public final static int PRINTER_STATE_OFF = 50;


    // 打印机子状态
    public final static int PRINTER_SUB_STATE_INIT_NONE = 1000;
    /**
     * Sub-state codes share numbers with alert codes below. For example, 1001 is both a sub-state
     * and a network alert, and 5001 is both a sub-state and a paper-feed alert. A value therefore
     * means something only together with the field it came from.
     */
    public final static int PRINTER_SUB_STATE_WARMINGUP = 1001;
    public final static int PRINTER_SUB_STATE_IDLE_NONE = 2000;
    public final static int PRINTER_SUB_STATE_INITIAL_SPITTING = 2001;
    public final static int PRINTER_SUB_STATE_LOW_POWER = 2002;
    public final static int PRINTER_SUB_STATE_PRINTRING = 3001;
    public final static int PRINTER_SUB_STATE_FILE_TRANSFERRING = 3002;
    public final static int PRINTER_SUB_STATE_COPYING = 3004;
    public final static int PRINTER_SUB_STATE_SCANNING = 3003;
    public final static int PRINTER_SUB_STATE_NOZZLE_CLEANING = 3005;
    public final static int PRINTER_SUB_STATE_CANCELLING = 3006;
    public final static int PRINTER_SUB_STATE_UPGRADING = 3007;
    public final static int PRINTER_SUB_STATE_CALIBRATING = 3008;
    public final static int PRINTER_SUB_STATE_SEMI_AUTO_PRINTING = 3009;
    public final static int PRINTER_SUB_STATE_SEMI_AUTO_SCAN_REQUIRED= 3010;
    public final static int PRINTER_SUB_STATE_SEMI_AUTO_SCANNING= 3011;

    public final static int PRINTER_SUB_STATE_SCAN_WAITING = 3012;
    public final static int PRINTER_SUB_STATE_COPY_WAITING = 3013;
    public final static int PRINTER_SUB_STATE_RENDERING = 3014;

    public final static int PRINTER_SUB_STATE_ENTERING_SLEEP = 4001;
    public final static int PRINTER_SUB_STATE_NORMAL = 4002;
    public final static int PRINTER_SUB_STATE_SILENT = 4003;
    public final static int PRINTER_SUB_STATE_EXITING_SLEEP = 4004;
    public final static int PRINTER_SUB_STATE_ENTERING_OFF = 5001;
    public final static int PRINTER_SUB_STATE_NOT_REAL_OFF = 5002;
    public final static int PRINTER_SUB_STATE_SHUTTING_DOWN = 5003;
    public final static int PRINTER_SUB_STATE_ERROR_NONE = 6000;

    // 信息、警告、错误码

    public final static int PRINTER_STATE_ALERT_NETWORK_WIFI_AP_MODE = 1001;
    /**
     * Network alert codes run consecutively from 1001 to 1008.
     */
    public final static int PRINTER_STATE_ALERT_NETWORK_WIFI_ROUTER_CONNECTING = 1002;
    public final static int PRINTER_STATE_ALERT_NETWORK_WIFI_ROUTER_CONNECTED = 1003;
    public final static int PRINTER_STATE_ALERT_NETWORK_WIFI_INTERNET_CONNECTED = 1004;
    public final static int PRINTER_STATE_ALERT_NETWORK_WIFI_CLOUD_CONNECTED = 1005;
    public final static int PRINTER_STATE_ALERT_NETWORK_WIFI_ROUTER_DISCONNECTED = 1006;
    public final static int PRINTER_STATE_ALERT_NETWORK_WIFI_CLOUD_RETRY = 1007;
    public final static int PRINTER_STATE_ALERT_NETWORK_WIFI_UNKNOWN = 1008;

    /**
     * System alert codes use the low values 1 to 5, far below every other alert range.
     */
    public final static int PRINTER_STATE_ALERT_SYSTEM_OUT_OF_MEMORY = 1;
    public final static int PRINTER_STATE_ALERT_SYSTEM_FATAL_ERROR = 2;
    public final static int PRINTER_STATE_ALERT_SYSTEM_SMALLBOOT = 3;
    public final static int PRINTER_STATE_ALERT_SYSTEM_MEMORY_INVALID = 4;
    public final static int PRINTER_STATE_ALERT_SYSTEM_IMPROPER_SHUTDOWN = 5;

    /*
    IDS
     */
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BLACK_EMPTY = 2001;
    /**
     * Cartridge codes run consecutively from 2001 to 2038. Most conditions come in a black, a CMY
     * and a both variant.
     */
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_CMY_EMPTY = 2002;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BOTH_EMPTY = 2003;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BLACK_DEFECTIVE = 2004;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_CMY_DEFECTIVE = 2005;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_DEFECTIVE = 2006;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BLACK_ABSENT = 2007;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_CMY_ABSENT = 2008;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BOTH_ABSENT = 2009;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BLACK_HIGH_TEMP = 2010;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_CMY_HIGH_TEMP = 2011;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BOTH_HIGH_TEMP = 2012;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BLACK_INCORRECT = 2013;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_CMY_INCORRECT = 2014;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BOTH_INCORRECT = 2015;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BLACK_ERROR = 2016;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_CMY_ERROR = 2017;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BOTH_ERROR = 2018;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_CONTACT_FAILURE = 2019;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BLACK_LOW = 2020;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_CMY_LOW = 2021;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BOTH_LOW = 2022;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BLACK_USED = 2023;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_CMY_USED = 2024;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BOTH_USED = 2025;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_CALIBRATION_REQUIRED = 2026;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BLACK_INCOMPITABLE = 2027;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_CMY_INCOMPITABLE = 2028;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BOTH_INCOMPITABLE = 2029;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BLACK_GAS_GAUGE_END = 2030;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_CMY_GAS_GAUGE_END = 2031;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BOTH_GAS_GAUGE_END = 2032;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BLACK_DETACH_END = 2033;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_CMY_DETACH_END = 2034;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BOTH_DETACH_END = 2035;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BLACK_PRIMING_END = 2036;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_CMY_PRIMING_END = 2037;
    public final static int PRINTER_STATE_ALERT_IDS_CARTRIDGE_BOTH_PRIMING_END = 2038;

    /**
     * Ink-low codes occupy 2101 to 2115, and each matching empty code is exactly 100 higher, e.g.
     * KCMY low 2115 and KCMY empty 2215. The declaration order is not numeric, so compare these
     * constants by value.
     */
    public final static int PRINTER_STATE_ALERT_IDS_INK_BLACK_LOW = 2101;
    public final static int PRINTER_STATE_ALERT_IDS_INK_CYAN_LOW = 2102;
    public final static int PRINTER_STATE_ALERT_IDS_INK_KC_LOW = 2103;
    public final static int PRINTER_STATE_ALERT_IDS_INK_MAGENTA_LOW = 2105;
    public final static int PRINTER_STATE_ALERT_IDS_INK_CM_LOW = 2104;
    public final static int PRINTER_STATE_ALERT_IDS_INK_KM_LOW = 2106;
    public final static int PRINTER_STATE_ALERT_IDS_INK_KCM_LOW = 2107;
    public final static int PRINTER_STATE_ALERT_IDS_INK_YELLOW_LOW = 2108;
    public final static int PRINTER_STATE_ALERT_IDS_INK_KY_LOW = 2109;
    public final static int PRINTER_STATE_ALERT_IDS_INK_CY_LOW = 2110;
    public final static int PRINTER_STATE_ALERT_IDS_INK_KCY_LOW = 2111;
    public final static int PRINTER_STATE_ALERT_IDS_INK_MY_LOW = 2112;
    public final static int PRINTER_STATE_ALERT_IDS_INK_KMY_LOW = 2113;
    public final static int PRINTER_STATE_ALERT_IDS_INK_CMY_LOW = 2114;
    public final static int PRINTER_STATE_ALERT_IDS_INK_KCMY_LOW = 2115;
    public final static int PRINTER_STATE_ALERT_IDS_INK_BLACK_EMPTY = 2201;
    public final static int PRINTER_STATE_ALERT_IDS_INK_CYAN_EMPTY = 2202;
    public final static int PRINTER_STATE_ALERT_IDS_INK_KC_EMPTY = 2203;
    public final static int PRINTER_STATE_ALERT_IDS_INK_MAGENTA_EMPTY = 2205;
    public final static int PRINTER_STATE_ALERT_IDS_INK_CM_EMPTY = 2204;
    public final static int PRINTER_STATE_ALERT_IDS_INK_KM_EMPTY = 2206;
    public final static int PRINTER_STATE_ALERT_IDS_INK_KCM_EMPTY = 2207;
    public final static int PRINTER_STATE_ALERT_IDS_INK_YELLOW_EMPTY = 2208;
    public final static int PRINTER_STATE_ALERT_IDS_INK_KY_EMPTY = 2209;
    public final static int PRINTER_STATE_ALERT_IDS_INK_CY_EMPTY = 2210;
    public final static int PRINTER_STATE_ALERT_IDS_INK_KCY_EMPTY = 2211;
    public final static int PRINTER_STATE_ALERT_IDS_INK_MY_EMPTY = 2212;
    public final static int PRINTER_STATE_ALERT_IDS_INK_KMY_EMPTY = 2213;
    public final static int PRINTER_STATE_ALERT_IDS_INK_CMY_EMPTY = 2214;
    public final static int PRINTER_STATE_ALERT_IDS_INK_KCMY_EMPTY = 2215;

    /**
     * The only code in the 2300 range.
     */
    public final static int PRINTER_STATE_ALERT_IDS_LOI_SENSOR_ERROR = 2301;

    /*
    OPC
     */
    public final static int PRINTER_STATE_ALERT_OPC_NOT_INSTALLED = 2401;
    /**
     * OPC codes run from 2401 to 2405, and the toner codes below continue the same sequence from
     * 2406 to 2411.
     */
    public final static int PRINTER_STATE_ALERT_OPC_INCOMPATIBLE = 2402;
    public final static int PRINTER_STATE_ALERT_OPC_NON_ORIGINAL = 2403;
    public final static int PRINTER_STATE_ALERT_OPC_LIFE_NEAR_END = 2404;
    public final static int PRINTER_STATE_ALERT_OPC_LIFE_END = 2405;

    /*
    Toner
     */
    public final static int PRINTER_STATE_ALERT_TONER_NOT_INSTALLED = 2406;
    public final static int PRINTER_STATE_ALERT_TONER_INCOMPATIBLE = 2407;
    public final static int PRINTER_STATE_ALERT_TONER_NON_ORIGINAL = 2408;
    public final static int PRINTER_STATE_ALERT_TONER_LIFE_NEAR_END = 2409;
    public final static int PRINTER_STATE_ALERT_TONER_LIFE_END = 2410;

    public final static int PRINTER_STATE_ALERT_WASTE_TONER_LIFE_END = 2411;

    /**
     * These two sit in the 6000 range next to the sub-state 6000, but they are alert codes, not
     * sub-states.
     */
    public final static int PRINTER_STATE_ALERT_SC_HOME_NOT_DETECTED = 6001;
    public final static int PRINTER_STATE_ALERT_SC_OUT_OF_MEMORY = 6002;

    /*
    PFS
     */
    public final static int PRINTER_STATE_ALERT_PFS_EMPTY = 5001;
    /**
     * 5001 to 5005 describe the paper present, and 5301 onward cover alignment, mismatch, pick and
     * jam conditions.
     */
    public final static int PRINTER_STATE_ALERT_PFS_PAPER_EXIST_BUT_UNKNOWN_SIZE = 5002;
    public final static int PRINTER_STATE_ALERT_PFS_PAPER_SIZE_4X6 = 5003;
    public final static int PRINTER_STATE_ALERT_PFS_PAPER_SIZE_5X7 = 5004;
    public final static int PRINTER_STATE_ALERT_PFS_PAPER_SIZE_A4 = 5005;

    public final static int PRINTER_STATE_ALERT_PFS_INVALID_ALIGNMENT_101 = 5301;
    public final static int PRINTER_STATE_ALERT_PFS_INVALID_ALIGNMENT_1X0 = 5302;
    public final static int PRINTER_STATE_ALERT_PFS_INVALID_ALIGNMENT_010 = 5303;

    public final static int PRINTER_STATE_ALERT_PFS_PAPER_MISMATCH = 5304;

    public final static int PRINTER_STATE_ALERT_PFS_NO_PICK = 5402;
    /**
     * Pick, paper-out, short-paper and jam codes span 5401 to 5409.
     */
    public final static int PRINTER_STATE_ALERT_PFS_PAPER_OUT = 5401;
    public final static int PRINTER_STATE_ALERT_PFS_PAPER_JAM = 5403;
    public final static int PRINTER_STATE_ALERT_PFS_PAPER_SHORT = 5404;
    public final static int PRINTER_STATE_ALERT_PFS_NO_PICK_BYPASS = 5405;
    public final static int PRINTER_STATE_ALERT_PFS_PAPER_JAM_STAY_ON_REGIST_SENSOR = 5406;
    public final static int PRINTER_STATE_ALERT_PFS_PAPER_JAM_NO_REACH_EXIT_SENSOR = 5407;
    public final static int PRINTER_STATE_ALERT_PFS_PAPER_JAM_STAY_ON_EXIT_SENSOR = 5408;
    public final static int PRINTER_STATE_ALERT_PFS_PAPER_JAM_STAY_ON_FUSER = 5409;

    /*
    Motion system
     */
    public final static int PRINTER_STATE_ALERT_TOP_COVER_OPEN = 5501;
    /**
     * Cover codes 5501 to 5502 and motor codes 5601 to 5603 continue the 5000 range used by the
     * paper-feed codes.
     */
    public final static int PRINTER_STATE_ALERT_TOP_COVER_OPEN_DURING_PROCESSING = 5502;

    public final static int PRINTER_STATE_ALERT_FEED_MOTOR_STALL = 5601;
    public final static int PRINTER_STATE_ALERT_CARRIER_MOTOR_STALL = 5602;
    public final static int PRINTER_STATE_ALERT_CARRIER_MOTOR_LOCK = 5603;

    /*
    Laser beam system
     */
    public final static int PRINTER_STATE_ALERT_LASER_POLYGORMOTOR_ON_TIMEOUT_ERROR = 3101;
    /**
     * Laser codes run consecutively from 3101 to 3120, clear of the 3001 to 3014 sub-state values.
     */
    public final static int PRINTER_STATE_ALERT_LASER_POLYGORMOTOR_OFF_TIMEOUT_ERROR = 3102;
    public final static int PRINTER_STATE_ALERT_LASER_POLYGORMOTOR_LOCK_SIGNAL_ERROR = 3103;
    public final static int PRINTER_STATE_ALERT_LASER_POLYGORMOTOR_BEAM_SYNC_ERROR = 3104;
    public final static int PRINTER_STATE_ALERT_LASER_SCANNING_UNIT_THERMISTOR_ERROR = 3105;
    public final static int PRINTER_STATE_ALERT_LASER_BIAS_LEAK = 3106;
    public final static int PRINTER_STATE_ALERT_LASER_MAIN_MOTOR_ERROR = 3107;
    public final static int PRINTER_STATE_ALERT_LASER_FUSER_THERMISTOR_ERROR = 3108;
    public final static int PRINTER_STATE_ALERT_LASER_FUSER_RELOAD_TEMP_ERROR = 3109;
    public final static int PRINTER_STATE_ALERT_LASER_SW_HIGH_TEMP_ERROR = 3110;
    public final static int PRINTER_STATE_ALERT_LASER_HW_HIGH_TEMP_ERROR = 3111;
    public final static int PRINTER_STATE_ALERT_LASER_FUSER_LAMP_REMAINS_ON_ERROR = 3112;
    public final static int PRINTER_STATE_ALERT_LASER_ZERO_CROSS_ERROR = 3113;
    public final static int PRINTER_STATE_ALERT_LASER_EDGE_THERMISTOR_ERROR = 3114;
    public final static int PRINTER_STATE_ALERT_LASER_TEMPERATURE_DEVIATION_ERROR = 3115;
    public final static int PRINTER_STATE_ALERT_LASER_ZERO_CROSS_FREQUENCY_OVER = 3116;
    public final static int PRINTER_STATE_ALERT_LASER_FUSER_THIRD_TIMES_JAM = 3117;
    public final static int PRINTER_STATE_ALERT_LASER_LOW_INOUT_VOLTAGE = 3118;
    public final static int PRINTER_STATE_ALERT_LASER_ENGINE_COMMUNICATION_ERROR = 3119;
    public final static int PRINTER_STATE_ALERT_LASER_NO_CTL_PRREQ_N_SIGNAL = 3120;

    /*
    Alignment
     */
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_PARAMS_NONE = 7001;
    /**
     * Alignment codes run consecutively from 7001 to 7022 and are the highest alert values
     * declared.
     */
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_PRESCAN_TOO_FEW_PATTERN = 7002;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_PRESCAN_TOO_MANY_PATTERN = 7003;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_PRESCAN_NO_TOP_LEFT = 7004;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_PRESCAN_NO_TOP_RIGHT = 7005;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_PRESCAN_NO_BOTTOM_LEFT = 7006;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_PRESCAN_NO_BOTTOM_RIGHT = 7007;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_PRESCAN_TOO_MUCH_SKEW = 7008;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_MAINSCAN_NO_DIAG_PATTERN = 7009;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_MAINSCAN_BIDI_XAO_C = 7010;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_MAINSCAN_BIDI_XAO_M = 7011;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_MAINSCAN_BIDI_XAO_Y = 7012;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_MAINSCAN_BIDI_XAO_K = 7013;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_MAINSCAN_BIDI_DRAFT_K = 7014;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_MAINSCAN_BIDI_DRAFT_C = 7015;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_MAINSCAN_H2H_HORIZENTAL_C = 7016;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_MAINSCAN_H2H_HORIZENTAL_M = 7017;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_MAINSCAN_H2H_HORIZENTAL_Y = 7018;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_MAINSCAN_H2H_VERTICAL_C = 7019;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_MAINSCAN_H2H_VERTICAL_M = 7020;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_MAINSCAN_H2H_VERTICAL_Y = 7021;
    public final static int PRINTER_STATE_ALERT_ALIGNMENT_FAILURE_AS_MAINSCAN_SKEW_K = 7022;
}
