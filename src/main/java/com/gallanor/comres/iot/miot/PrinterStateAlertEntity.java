/*
 * Holds one printer alert, an integer code plus an uppercase symbolic name and a Chinese
 * description, that can be passed between Android components as a Parcelable. The code-only
 * constructor looks the code up in a large switch to fill in the name and note, while the
 * three-argument constructor skips that lookup and just records a debug flag and device type.
 * Writing and reading a Parcel must use one fixed field order: code, name, note, debug byte, then
 * debugType's ordinal or -1. Both readFromParcel and the protected Parcel constructor repeat that
 * order, so any field change must touch writeToParcel and both readers together.
 */
package com.gallanor.comres.iot.miot;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.comres.type.DeviceType;

/**
 * Instances are mutable only through readFromParcel; otherwise fields are set once by a
 * constructor, and name has no getter, so it leaves the object only through the Parcel and
 * toString.
 */
public class PrinterStateAlertEntity implements Parcelable {

    /**
     * Numeric alert code; its thousands and hundreds digits group the alerts into families, such
     * as 1xxx for network states and 5xxx for paper and feed states.
     */
    private int code;

    /**
     * Uppercase identifier matching the code, or null when the code is not in the switch or the
     * debug constructor was used.
     */
    private String name;

    /**
     * Human-readable Chinese text for the code; null under the same conditions as name.
     */
    private String note;

    /**
     * Defaults to false when the code-only constructor is used, because that constructor never
     * assigns it.
     */
    private boolean isDebug;

    /**
     * Sent through the Parcel as its enum ordinal, so the mapping depends on DeviceType's
     * declaration order; reordering its constants changes which type a stored ordinal reads back
     * as.
     */
    private DeviceType debugType;

    /**
     * Required static field that Android uses to rebuild instances from a Parcel; it delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<PrinterStateAlertEntity> CREATOR = new Creator<PrinterStateAlertEntity>() {
        @Override
        public PrinterStateAlertEntity createFromParcel(Parcel in) {
            // Reads fields in the order writeToParcel wrote them; the Parcel's read position must
            // be at the start of this object's data.
            return new PrinterStateAlertEntity(in);
        }

        @Override
        public PrinterStateAlertEntity[] newArray(int size) {
            // Returns an array of the given length whose elements are all null; the framework
            // fills it.
            return new PrinterStateAlertEntity[size];
        }
    };

    /**
     * Bypasses the code lookup, so name and note stay null even for a known code, for example new
     * PrinterStateAlertEntity(2001, true, t) has a null note.
     */
    public PrinterStateAlertEntity(int code, boolean isDebug, DeviceType debugType) {
        this.code = code;
        this.isDebug = isDebug;
        this.debugType = debugType;
    }

    /**
     * Leaves isDebug false and debugType null, so writeToParcel will write 0 and -1 for them.
     */
    public PrinterStateAlertEntity(int code) {

        this.code = code;

        // Each case sets both name and note and then breaks; there is no default, so an unlisted
        // code such as 0 or 6 leaves both fields null and getNote returns null.
        switch (code) {
            // Codes 1 to 5 are system-level conditions, such as running out of memory or the
            // previous shutdown not being normal.
            case 1: {
                this.name = "SYSTEM_OUT_OF_MEMORY";
                this.note = "内存不足";
            }
            break;
            case 2: {
                this.name = "SYSTEM_FATAL_ERROR";
                this.note = "致命错误";
            }
            break;
            case 3: {
                this.name = "SYSTEM_SMALLBOOT";
                this.note = "无法进入主系统";
            }
            break;
            case 4: {
                this.name = "SYSTEM_MEMORY_INVALID";
                this.note = "内存检查出错，不应该发生";
            }
            break;
            case 5: {
                this.name = "SYSTEM_IMPROPER_SHUTDOWN";
                this.note = "上次非正常关机";
            }
            break;
            // Codes 1001 to 1008 describe the Wi-Fi connection state, from access-point mode
            // through router, internet and cloud connection to disconnect, retry and unknown.
            case 1001: {
                this.name = "NETWORK_WIFI_AP_MODE";
                this.note = "设备处于AP模式中";
            }
            break;
            case 1002: {
                this.name = "NETWORK_WIFI_ROUTER_CONNECTING";
                this.note = "设备处于正在连接路由器";
            }
            break;
            case 1003: {
                this.name = "NETWORK_WIFI_ROUTER_CONNECTED";
                this.note = "设备已经连上路由器";
            }
            break;
            case 1004: {
                this.name = "NETWORK_WIFI_INTERNET_CONNECTED";
                this.note = "设备连接上因特网";
            }
            break;
            case 1005: {
                this.name = "NETWORK_WIFI_CLOUD_CONNECTED";
                this.note = "设备已经链接到云服务";
            }
            break;
            case 1006: {
                this.name = "NETWORK_WIFI_ROUTER_DISCONNECTED";
                this.note = "设备处于STA模式且与路由器断连";
            }
            break;
            case 1007: {
                this.name = "NETWORK_WIFI_CLOUD_RETRY";
                this.note = "设备正在和云服务重连";
            }
            break;
            case 1008: {
                this.name = "NETWORK_WIFI_UNKNOWN";
                this.note = "设备的网络状态未知";
            }
            break;
            // Codes 2001 to 2038 are cartridge and print-head states, mostly in black, CMY, both
            // triples, for example 2010, 2011 and 2012 are high temperature for the black head,
            // the colour head and both.
            case 2001: {
                this.name = "IDS_CARTRIDGE_BLACK_EMPTY";
                this.note = "黑色墨盒墨水空";
            }
            break;
            case 2002: {
                this.name = "IDS_CARTRIDGE_CMY_EMPTY";
                this.note = "CMY墨盒墨水为空";
            }
            break;
            case 2003: {
                this.name = "IDS_CARTRIDGE_BOTH_EMPTY";
                this.note = "黑色和彩色墨盒均为空";
            }
            break;
            case 2004: {
                this.name = "IDS_CARTRIDGE_BLACK_DEFECTIVE";
                this.note = "黑色打印头非法（可能是短路）";
            }
            break;
            case 2005: {
                this.name = "IDS_CARTRIDGE_CMY_DEFECTIVE";
                this.note = "彩色打印头非法（可能是短路）";
            }
            break;
            // 2006 is a single code that breaks the triple pattern, as do 2019 (contact failure)
            // and 2026 (calibration required) further down.
            case 2006: {
                this.name = "IDS_CARTRIDGE_DEFECTIVE";
                this.note = "打印头非法（可能是短路）";
            }
            break;
            case 2007: {
                this.name = "IDS_CARTRIDGE_BLACK_ABSENT";
                this.note = "黑色打印头缺失";
            }
            break;
            case 2008: {
                this.name = "IDS_CARTRIDGE_CMY_ABSENT";
                this.note = "彩色打印头缺失";
            }
            break;
            case 2009: {
                this.name = "IDS_CARTRIDGE_BOTH_ABSENT";
                this.note = "黑色和彩色打印头缺失";
            }
            break;
            case 2010: {
                this.name = "IDS_CARTRIDGE_BLACK_HIGH_TEMP";
                this.note = "黑色打印头温度过高";
            }
            break;
            case 2011: {
                this.name = "IDS_CARTRIDGE_CMY_HIGH_TEMP";
                this.note = "彩色打印头温度过高";
            }
            break;
            case 2012: {
                this.name = "IDS_CARTRIDGE_BOTH_HIGH_TEMP";
                this.note = "两个打印头温度均过高";
            }
            break;
            case 2013: {
                this.name = "IDS_CARTRIDGE_BLACK_INCORRECT";
                this.note = "黑色打印头的Memory Layout数据不可读";
            }
            break;
            case 2014: {
                this.name = "IDS_CARTRIDGE_CMY_INCORRECT";
                this.note = "彩色打印头的Memory Layout数据不可读";
            }
            break;
            case 2015: {
                this.name = "IDS_CARTRIDGE_BOTH_INCORRECT";
                this.note = "两个打印头均的Memory Layout数据不可读";
            }
            break;
            case 2016: {
                this.name = "IDS_CARTRIDGE_BLACK_ERROR";
                this.note = "黑色打印头异常";
            }
            break;
            case 2017: {
                this.name = "IDS_CARTRIDGE_CMY_ERROR";
                this.note = "彩色打印头异常";
            }
            break;
            case 2018: {
                this.name = "IDS_CARTRIDGE_BOTH_ERROR";
                this.note = "两个打印头均异常";
            }
            break;
            case 2019: {
                this.name = "IDS_CARTRIDGE_CONTACT_FAILURE";
                this.note = "打印头接触有问题";
            }
            break;
            case 2020: {
                this.name = "IDS_CARTRIDGE_BLACK_LOW";
                this.note = "黑色打印头墨量低";
            }
            break;
            case 2021: {
                this.name = "IDS_CARTRIDGE_CMY_LOW";
                this.note = "彩色打印头墨量低";
            }
            break;
            case 2022: {
                this.name = "IDS_CARTRIDGE_BOTH_LOW";
                this.note = "两个打印头墨量低";
            }
            break;
            case 2023: {
                this.name = "IDS_CARTRIDGE_BLACK_USED";
                this.note = "黑色打印头为使用过的打印头";
            }
            break;
            case 2024: {
                this.name = "IDS_CARTRIDGE_CMY_USED";
                this.note = "彩色打印头为使用过的打印头";
            }
            break;
            case 2025: {
                this.name = "IDS_CARTRIDGE_BOTH_USED";
                this.note = "两个打印头均为使用过的打印头";
            }
            break;
            case 2026: {
                this.name = "IDS_CARTRIDGE_CALIBRATION_REQUIRED";
                this.note = "打印头需要校正";
            }
            break;
            case 2027: {
                this.name = "IDS_CARTRIDGE_BLACK_INCOMPITABLE";
                this.note = "黑色打印头不兼容";
            }
            break;
            case 2028: {
                this.name = "IDS_CARTRIDGE_CMY_INCOMPITABLE";
                this.note = "彩色打印头不兼容";
            }
            break;
            case 2029: {
                this.name = "IDS_CARTRIDGE_BOTH_INCOMPITABLE";
                this.note = "两个打印头打不兼容";
            }
            break;
            case 2030: {
                this.name = "IDS_CARTRIDGE_BLACK_GAS_GAUGE_END";
                this.note = "黑色打印头寿命已用尽";
            }
            break;
            case 2031: {
                this.name = "IDS_CARTRIDGE_CMY_GAS_GAUGE_END";
                this.note = "彩色打印头寿命已用尽";
            }
            break;
            case 2032: {
                this.name = "IDS_CARTRIDGE_BOTH_GAS_GAUGE_END";
                this.note = "两个打印头寿命已用尽";
            }
            break;
            case 2033: {
                this.name = "IDS_CARTRIDGE_BLACK_DETACH_END";
                this.note = "黑色打印头取出次数已经用尽";
            }
            break;
            case 2034: {
                this.name = "IDS_CARTRIDGE_CMY_DETACH_END";
                this.note = "彩色打印头取出次数已经用尽";
            }
            break;
            case 2035: {
                this.name = "IDS_CARTRIDGE_BOTH_DETACH_END";
                this.note = "两个打印头取出次数已经用尽";
            }
            break;
            case 2036: {
                this.name = "IDS_CARTRIDGE_BLACK_PRIMING_END";
                this.note = "黑色打印头初始化喷墨次数用尽";
            }
            break;
            case 2037: {
                this.name = "IDS_CARTRIDGE_CMY_PRIMING_END";
                this.note = "彩色打印头初始化喷墨次数用尽";
            }
            break;
            case 2038: {
                this.name = "IDS_CARTRIDGE_BOTH_PRIMING_END";
                this.note = "两个打印头初始化喷墨次数用尽";
            }
            break;
            // Codes 2101 to 2115 report low ink in ink tanks, alone or in combination; the letters
            // K, C, M and Y in the name list which tanks are affected.
            case 2101: {
                this.name = "IDS_INK_BLACK_LOW";
                this.note = "黑色墨仓墨水量低";
            }
            break;
            case 2102: {
                this.name = "IDS_INK_CYAN_LOW";
                this.note = "蓝绿色墨仓墨水量低";
            }
            break;
            case 2103: {
                this.name = "IDS_INK_KC_LOW";
                this.note = "黑色和蓝绿色墨仓墨水量低";
            }
            break;
            case 2104: {
                this.name = "IDS_INK_CM_LOW";
                this.note = "洋红和蓝绿色墨仓墨水量低";
            }
            break;
            case 2105: {
                this.name = "IDS_INK_MAGENTA_LOW";
                this.note = "洋红色墨仓墨水量低";
            }
            break;
            case 2106: {
                this.name = "IDS_INK_KM_LOW";
                this.note = "黑色和洋红色墨仓墨水量低";
            }
            break;
            case 2107: {
                this.name = "IDS_INK_KCM_LOW";
                this.note = "黑色、蓝绿和杨红墨仓墨水量低";
            }
            break;
            case 2108: {
                this.name = "IDS_INK_YELLOW_LOW";
                this.note = "黄色墨仓墨水量低";
            }
            break;
            case 2109: {
                this.name = "IDS_INK_KY_LOW";
                this.note = "黑色、黄色墨仓墨水量低";
            }
            break;
            case 2110: {
                this.name = "IDS_INK_CY_LOW";
                this.note = "蓝绿、黄色墨仓墨水量低";
            }
            break;
            case 2111: {
                this.name = "IDS_INK_KCY_LOW";
                this.note = "黑色、蓝绿、黄色墨仓墨水量低";
            }
            break;
            case 2112: {
                this.name = "IDS_INK_MY_LOW";
                this.note = "洋红、黄色墨仓墨水量低";
            }
            break;
            case 2113: {
                this.name = "IDS_INK_KMY_LOW";
                this.note = "黑色、洋红、黄色墨仓墨水量低";
            }
            break;
            case 2114: {
                this.name = "IDS_INK_CMY_LOW";
                this.note = "蓝绿、洋红、黄色墨仓墨水量低";
            }
            break;
            case 2115: {
                this.name = "IDS_INK_KCMY_LOW";
                this.note = "黑色、洋红、黄色、蓝绿墨仓墨水量低";
            }
            break;
            // Codes 2201 to 2215 mirror 2101 to 2115 with EMPTY in place of LOW, so the last two
            // digits select the same tank combination, for example 2109 and 2209 both cover black
            // and yellow.
            case 2201: {
                this.name = "IDS_INK_BLACK_EMPTY";
                this.note = "黑色墨仓墨水量空";
            }
            break;
            case 2202: {
                this.name = "IDS_INK_CYAN_EMPTY";
                this.note = "蓝绿色墨仓墨水量空";
            }
            break;
            case 2203: {
                this.name = "IDS_INK_KC_EMPTY";
                this.note = "黑色和蓝绿色墨仓墨水量空";
            }
            break;
            case 2204: {
                this.name = "IDS_INK_CM_EMPTY";
                this.note = "洋红和蓝绿色墨仓墨水量空";
            }
            break;
            case 2205: {
                this.name = "IDS_INK_MAGENTA_EMPTY";
                this.note = "洋红色墨仓墨水量空";
            }
            break;
            case 2206: {
                this.name = "IDS_INK_KM_EMPTY";
                this.note = "黑色和洋红色墨仓墨水量空";
            }
            break;
            case 2207: {
                this.name = "IDS_INK_KCM_EMPTY";
                this.note = "黑色、蓝绿和杨红墨仓墨水量空";
            }
            break;
            case 2208: {
                this.name = "IDS_INK_YELLOW_EMPTY";
                this.note = "黄色墨仓墨水量空";
            }
            break;
            case 2209: {
                this.name = "IDS_INK_KY_EMPTY";
                this.note = "黑色、黄色墨仓墨水量空";
            }
            break;
            case 2210: {
                this.name = "IDS_INK_CY_EMPTY";
                this.note = "蓝绿、黄色墨仓墨水量空";
            }
            break;
            case 2211: {
                this.name = "IDS_INK_KCY_EMPTY";
                this.note = "黑色、蓝绿、黄色墨仓墨水量空";
            }
            break;
            case 2212: {
                this.name = "IDS_INK_MY_EMPTY";
                this.note = "洋红、黄色墨仓墨水量空";
            }
            break;
            case 2213: {
                this.name = "IDS_INK_KMY_EMPTY";
                this.note = "黑色、洋红、黄色墨仓墨水量空";
            }
            break;
            case 2214: {
                this.name = "IDS_INK_CMY_EMPTY";
                this.note = "蓝绿、洋红、黄色墨仓墨水量空";
            }
            break;
            case 2215: {
                this.name = "IDS_INK_KCMY_EMPTY";
                this.note = "黑色、洋红、黄色、蓝绿墨仓墨水量空";
            }
            break;
            // Single code for a failure of the low-ink sensor, separate from the per-tank low and
            // empty codes.
            case 2301: {
                this.name = "IDS_LOI_SENSOR_ERROR";
                this.note = "低墨传感器出错";
            }
            break;
            // Codes 2401 to 2405 cover the drum unit and 2406 to 2410 the toner in the same order
            // (not installed, incompatible, non-original, near end, end); 2411 is a full waste
            // toner bin.
            case 2401: {
                this.name = "OPC_NOT_INSTALLED";
                this.note = "硒鼓未安装";
            }
            break;
            case 2402: {
                this.name = "OPC_INCOMPATIBLE";
                this.note = "硒鼓不兼容（不能使用）";
            }
            break;
            case 2403: {
                this.name = "OPC_NON_ORIGINAL";
                this.note = "硒鼓非原装（兼容可使用）";
            }
            break;
            case 2404: {
                this.name = "OPC_LIFE_NEAR_END";
                this.note = "硒鼓寿命接近耗尽";
            }
            break;
            case 2405: {
                this.name = "OPC_LIFE_END";
                this.note = "硒鼓寿命耗尽";
            }
            break;
            case 2406: {
                this.name = "TONER_NOT_INSTALLED";
                this.note = "墨粉未安装";
            }
            break;
            case 2407: {
                this.name = "TONER_INCOMPATIBLE";
                this.note = "墨粉不兼容（不能使用）";
            }
            break;
            case 2408: {
                this.name = "TONER_NON_ORIGINAL";
                this.note = "墨粉非原装（兼容可以使用）";
            }
            break;
            case 2409: {
                this.name = "TONER_LIFE_NEAR_END";
                this.note = "墨粉即将耗尽";
            }
            break;
            case 2410: {
                this.name = "TONER_LIFE_END";
                this.note = "墨粉耗尽";
            }
            break;
            case 2411: {
                this.name = "WASTE_TONER_LIFE_END";
                this.note = "废粉仓满";
            }
            break;
            // Codes 3101 to 3120 are laser-engine errors; each note starts with a parenthesized SC
            // number that is unrelated to the alert code, for example 3101 carries SC 202.
            case 3101: {
                this.name = "LASER_POLYGORMOTOR_ON_TIMEOUT_ERROR";
                this.note = "(SC:202)棱镜马达打开超时错误，需要联系售后客服人员";
            }
            break;
            case 3102: {
                this.name = "LASER_POLYGORMOTOR_OFF_TIMEOUT_ERROR";
                this.note = "(SC:203)棱镜马达关闭超时错误，需要联系售后客服人员";
            }
            break;
            case 3103: {
                this.name = "LASER_POLYGORMOTOR_LOCK_SIGNAL_ERROR";
                this.note = "(SC:204)棱镜马达未达到指定转速，需要联系售后客服人员";
            }
            break;
            case 3104: {
                this.name = "LASER_POLYGORMOTOR_BEAM_SYNC_ERROR";
                this.note = "(SC:220)激光光束同步错误，需要联系售后客服人员";
            }
            break;
            case 3105: {
                this.name = "LASER_SCANNING_UNIT_THERMISTOR_ERROR";
                this.note = "(SC:268)LSU温度传感器错误，需要联系售后客服人员";
            }
            break;
            case 3106: {
                this.name = "LASER_BIAS_LEAK";
                this.note = "(SC:491)高压偏差错误";
            }
            break;
            case 3107: {
                this.name = "LASER_MAIN_MOTOR_ERROR";
                this.note = "(SC:500)主马达错误，需要联系售后客服人员";
            }
            break;
            case 3108: {
                this.name = "LASER_FUSER_THERMISTOR_ERROR";
                this.note = "(SC:541)Fuser温度传感器错误，需要联系售后客服人员";
            }
            break;
            case 3109: {
                this.name = "LASER_FUSER_RELOAD_TEMP_ERROR";
                this.note = "(SC:542)Fuser温度传感器错误，需要联系售后客服人员";
            }
            break;
            case 3110: {
                this.name = "LASER_SW_HIGH_TEMP_ERROR";
                this.note = "(SC:543)软件高温错误，需要联系售后客服人员";
            }
            break;
            case 3111: {
                this.name = "LASER_HW_HIGH_TEMP_ERROR";
                this.note = "(SC:544)硬件高温错误，需要联系售后客服人员";
            }
            break;
            case 3112: {
                this.name = "LASER_FUSER_LAMP_REMAINS_ON_ERROR";
                this.note = "(SC:545)FUSER持续加热错误，需要联系售后客服人员";
            }
            break;
            // 3113 and 3116 have the same note text after different SC numbers, and 3108 and 3109
            // likewise share text, so callers that must tell such alerts apart should use the code
            // rather than the note.
            case 3113: {
                this.name = "LASER_ZERO_CROSS_ERROR";
                this.note = "(SC:547)电源频率不稳定";
            }
            break;
            case 3114: {
                this.name = "LASER_EDGE_THERMISTOR_ERROR";
                this.note = "(SC:551)边缘温度传感器错误，需要联系客服人员";
            }
            break;
            case 3115: {
                this.name = "LASER_TEMPERATURE_DEVIATION_ERROR";
                this.note = "(SC:556)中间温度传感器和端部温度传感器差异错误";
            }
            break;
            case 3116: {
                this.name = "LASER_ZERO_CROSS_FREQUENCY_OVER";
                this.note = "(SC:557)电源频率不稳定";
            }
            break;
            case 3117: {
                this.name = "LASER_FUSER_THIRD_TIMES_JAM";
                this.note = "(SC:559)FUSER连续卡纸错误";
            }
            break;
            case 3118: {
                this.name = "LASER_LOW_INOUT_VOLTAGE";
                this.note = "(SC:560)输入电压过低错误";
            }
            break;
            case 3119: {
                this.name = "LASER_ENGINE_COMMUNICATION_ERROR";
                this.note = "(SC:670)引擎通信错误";
            }
            break;
            case 3120: {
                this.name = "LASER_NO_CTL_PRREQ_N_SIGNAL";
                this.note = "(SC:688)引擎未收到控制板PRREQ信号";
            }
            break;
            // Codes 5001 to 5005 report what the paper-feed sensor found, from an empty tray
            // through unknown size to 4x6, 5x7 and A4 paper.
            case 5001: {
                this.name = "PFS_EMPTY";
                this.note = "进纸托盘没有纸张";
            }
            break;
            case 5002: {
                this.name = "PFS_PAPER_EXIST_BUT_UNKNOWN_SIZE";
                this.note = "检测到纸张，但是不确定纸张尺寸";
            }
            break;
            case 5003: {
                this.name = "PFS_PAPER_SIZE_4X6";
                this.note = "检测到4X6的纸张";
            }
            break;
            case 5004: {
                this.name = "PFS_PAPER_SIZE_5X7";
                this.note = "检测到5X7的纸张";
            }
            break;
            case 5005: {
                this.name = "PFS_PAPER_SIZE_A4";
                this.note = "检测到A4的纸张";
            }
            break;
            // Codes 5301 to 5303 name which feed sensors saw paper with a three-character pattern
            // in the name; 5304 means the detected paper does not match the job.
            case 5301: {
                this.name = "PFS_INVALID_ALIGNMENT_101";
                this.note = "纸张传感器检测异常，中间传感器未检测到纸张";
            }
            break;
            case 5302: {
                this.name = "PFS_INVALID_ALIGNMENT_1X0";
                this.note = "纸张传感器检测异常，左边传感器未检测到纸张";
            }
            break;
            case 5303: {
                this.name = "PFS_INVALID_ALIGNMENT_010";
                this.note = "纸张传感器检测异常，只有中间传感器检测到纸张";
            }
            break;
            case 5304: {
                this.name = "PFS_PAPER_MISMATCH";
                this.note = "纸张不匹配，纸张传感器获取到的纸张和任务不匹配";
            }
            break;
            // Codes 5401 to 5409 are feed failures: paper out, pick failures in the main tray and
            // the bypass tray, short paper, and jams at particular sensors or the fuser.
            case 5401: {
                this.name = "PFS_PAPER_OUT";
                this.note = "打印机缺纸，传感器检测到没有纸张并取纸失败造成";
            }
            break;
            case 5402: {
                this.name = "PFS_NO_PICK";
                this.note = "打印机检测到有纸，但是没有没有取纸成功";
            }
            break;
            case 5403: {
                this.name = "PFS_PAPER_JAM";
                this.note = "卡纸";
            }
            break;
            case 5404: {
                this.name = "PFS_PAPER_SHORT";
                this.note = "纸张太短，纸张运动后发现长度不够";
            }
            break;
            case 5405: {
                this.name = "PFS_NO_PICK_BYPASS";
                this.note = "打印机检测到有纸，但是没有没有取纸成功(BYPASS_TRAY)";
            }
            break;
            case 5406: {
                this.name = "PFS_PAPER_JAM_STAY_ON_REGIST_SENSOR";
                this.note = "打印机卡纸（STAY ON REGISTER SENSOR）";
            }
            break;
            case 5407: {
                this.name = "PFS_PAPER_JAM_NO_REACH_EXIT_SENSOR";
                this.note = "打印机卡纸（NOT REACH EXIT SENSOR）";
            }
            break;
            case 5408: {
                this.name = "PFS_PAPER_JAM_STAY_ON_EXIT_SENSOR";
                this.note = "打印机卡纸（STAY ON EXIT SENSOR）";
            }
            break;
            case 5409: {
                this.name = "PFS_PAPER_JAM_STAY_ON_FUSER";
                this.note = "打印机卡纸（STAY ON FUSER）";
            }
            break;
            // 5501 is an open top cover that does not cause an error, while 5502 is an open cover
            // that does, during processing.
            case 5501: {
                this.name = "TOP_COVER_OPEN";
                this.note = "打印机开门，但是不造成错误";
            }
            break;
            case 5502: {
                this.name = "TOP_COVER_OPEN_DURING_PROCESSING";
                this.note = "打印机开门，造成错误，一般是打印机运动过程造成";
            }
            break;
            // Codes 5601 to 5603 are motor stalls or locks in the feed and carrier mechanisms.
            case 5601: {
                this.name = "FEED_MOTOR_STALL";
                this.note = "取纸马达阻塞";
            }
            break;
            case 5602: {
                this.name = "CARRIER_MOTOR_STALL";
                this.note = "Carrier马达阻塞";
            }
            break;
            case 5603: {
                this.name = "CARRIER_MOTOR_LOCK";
                this.note = "Carrier马达在Home附近无法移动";
            }
            break;
            // Codes 6001 and 6002 concern scanning: the home position is not found, or there is
            // not enough memory for the scan job.
            case 6001: {
                this.name = "SC_HOME_NOT_DETECTED";
                this.note = "没有找到Home Position";
            }
            break;
            case 6002: {
                this.name = "SC_OUT_OF_MEMORY";
                this.note = "没有足够的内存分配给扫描任务";
            }
            break;
            // Codes 7001 to 7022 are alignment failures; 7002 to 7008 come from the quick prescan
            // of the printed sample, and 7009 onward from the main scan.
            case 7001: {
                this.name = "ALIGNMENT_PARAMS_NONE";
                this.note = "没有扫描到alignment的参数";
            }
            break;
            case 7002: {
                this.name = "ALIGNMENT_FAILURE_AS_PRESCAN_TOO_FEW_PATTERN";
                this.note = "表示快速扫描识别到的区块数量太少,需要查看样张的区块是否打印的有缺失或不清晰部分";
            }
            break;
            case 7003: {
                this.name = "ALIGNMENT_FAILURE_AS_PRESCAN_TOO_MANY_PATTERN";
                this.note = "表示快速扫描识别到的区块数量太多，需要查看打印的样张是否有多余的噪点";
            }
            break;
            case 7004: {
                this.name = "ALIGNMENT_FAILURE_AS_PRESCAN_NO_TOP_LEFT";
                this.note = "表示快速扫描识别结果缺少左上角区块，需要查看打印的样张对应位置区块是否有缺失或不清晰";
            }
            break;
            case 7005: {
                this.name = "ALIGNMENT_FAILURE_AS_PRESCAN_NO_TOP_RIGHT";
                this.note = "表示快速扫描识别结果缺少右上角区块，需要查看打印的样张对应位置区块是否有缺失或不清晰";
            }
            break;
            case 7006: {
                this.name = "ALIGNMENT_FAILURE_AS_PRESCAN_NO_BOTTOM_LEFT";
                this.note = "表示快速扫描识别结果缺少左下角区块，需要查看打印的样张对应位置区块是否有缺失或不清晰";
            }
            break;
            case 7007: {
                this.name = "ALIGNMENT_FAILURE_AS_PRESCAN_NO_BOTTOM_RIGHT";
                this.note = "表示快速扫描识别结果缺少做右下角区块，需要查看打印的样张对应位置区块是否有缺失或不清晰";
            }
            break;
            case 7008: {
                this.name = "ALIGNMENT_FAILURE_AS_PRESCAN_TOO_MUCH_SKEW";
                this.note = "表示快速扫描识别出纸张放置偏斜过多，需要摆正打印样张";
            }
            break;
            case 7009: {
                this.name = "ALIGNMENT_FAILURE_AS_MAINSCAN_NO_DIAG_PATTERN";
                this.note = "表示识别不到起始的定位区块，需要检查打印样张对应区块是否不清晰或者扫描过程中纸张被移动";
            }
            break;
            // Codes 7010 to 7015 are bidirectional error measurements per colour, with 7014 and
            // 7015 for draft mode; the last letter of the name gives the colour.
            case 7010: {
                this.name = "ALIGNMENT_FAILURE_AS_MAINSCAN_BIDI_XAO_C";
                this.note = "表示青色bidi的误差识别失败，需要检查打印样张对应区块是否不清晰或者扫描过程中纸张被移动";
            }
            break;
            case 7011: {
                this.name = "ALIGNMENT_FAILURE_AS_MAINSCAN_BIDI_XAO_M";
                this.note = "表示洋红色bidi的误差识别失败，需要检查打印样张对应区块是否不清晰或者扫描过程中纸张被移动";
            }
            break;
            case 7012: {
                this.name = "ALIGNMENT_FAILURE_AS_MAINSCAN_BIDI_XAO_Y";
                this.note = "表示黄色bidi的误差识别失败，需要检查打印样张对应区块是否不清晰或者扫描过程中纸张被移动";
            }
            break;
            case 7013: {
                this.name = "ALIGNMENT_FAILURE_AS_MAINSCAN_BIDI_XAO_K";
                this.note = "表示黑色bidi的误差识别失败，需要检查打印样张对应区块是否不清晰或者扫描过程中纸张被移动";
            }
            break;
            case 7014: {
                this.name = "ALIGNMENT_FAILURE_AS_MAINSCAN_BIDI_DRAFT_K";
                this.note = "表示draft模式的黑色bidi误差识别失败，需要检查打印样张对应区块是否不清晰或者扫描过程中纸张被移动";
            }
            break;
            case 7015: {
                this.name = "ALIGNMENT_FAILURE_AS_MAINSCAN_BIDI_DRAFT_C";
                this.note = "表示draft模式的青色bidi误差识别失败，需要检查打印样张对应区块是否不清晰或者扫描过程中纸张被移动";
            }
            break;
            // Codes 7016 to 7021 measure the offset between the black and colour heads, first
            // horizontally and then vertically, for cyan, magenta and yellow in turn; 7022 is the
            // black skew measurement.
            case 7016: {
                this.name = "ALIGNMENT_FAILURE_AS_MAINSCAN_H2H_HORIZENTAL_C";
                this.note = "表示黑白和彩(青) 色打印头水平方向误差识别失败，需要检查打印样张对应区块是否不清晰或者扫描过程中纸张被移动";
            }
            break;
            case 7017: {
                this.name = "ALIGNMENT_FAILURE_AS_MAINSCAN_H2H_HORIZENTAL_M";
                this.note = "表示黑白和彩(洋红) 色打印头水平方向误差识别失败，需要检查打印样张对应区块是否不清晰或者扫描过程中纸张被移动";
            }
            break;
            case 7018: {
                this.name = "ALIGNMENT_FAILURE_AS_MAINSCAN_H2H_HORIZENTAL_Y";
                this.note = "表示黑白和彩(黄) 色打印头水平方向误差识别失败，需要检查打印样张对应区块是否不清晰或者扫描过程中纸张被移动";
            }
            break;
            case 7019: {
                this.name = "ALIGNMENT_FAILURE_AS_MAINSCAN_H2H_VERTICAL_C";
                this.note = "表示黑白和彩(青) 色打印头垂直方向误差识别失败，需要检查打印样张对应区块是否不清晰或者扫描过程中纸张被移动";
            }
            break;
            case 7020: {
                this.name = "ALIGNMENT_FAILURE_AS_MAINSCAN_H2H_VERTICAL_M";
                this.note = "表示黑白和彩(洋红) 色打印头垂直方向误差识别失败，需要检查打印样张对应区块是否不清晰或者扫描过程中纸张被移动";
            }
            break;
            case 7021: {
                this.name = "ALIGNMENT_FAILURE_AS_MAINSCAN_H2H_VERTICAL_Y";
                this.note = "表示黑白和彩(黄) 色打印头垂直方向误差识别失败，需要检查打印样张对应区块是否不清晰或者扫描过程中纸张被移动";
            }
            break;
            case 7022: {
                this.name = "ALIGNMENT_FAILURE_AS_MAINSCAN_SKEW_K";
                this.note = "表示黑白的skew方向误差识别失败，需要检查打印样张对应区块是否不清晰或者扫描过程中纸张被移动";
            }
            break;
        }

    }

    /**
     * Returns the code given to the constructor or read from a Parcel, whether or not the lookup
     * recognised it.
     */
    public int getCode() {
        return code;
    }

    /**
     * May return null, both for codes outside the switch and for objects built by the debug
     * constructor.
     */
    public String getNote() {
        return note;
    }

    /**
     * True only when the debug constructor was given true or a Parcel carried a non-zero debug
     * byte.
     */
    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Null unless set by the debug constructor or read back from a non-negative ordinal.
     */
    public DeviceType getDebugType() {
        return debugType;
    }

    /**
     * Overwrites every field of this existing object using the same read order as the Parcel
     * constructor, so the two must be kept in step with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        code = in.readInt();
        name = in.readString();
        note = in.readString();
        isDebug = in.readByte() != 0;
        int tmpDebugType = in.readInt();
        // A -1 marker restores null; any other value indexes DeviceType.values(), and an index
        // outside that array throws ArrayIndexOutOfBoundsException.
        debugType = tmpDebugType == -1 ? null : DeviceType.values()[tmpDebugType];
    }

    /**
     * Used by CREATOR; reads exactly five values, so an extra or missing write in writeToParcel
     * would shift every following read.
     */
    protected PrinterStateAlertEntity(Parcel in) {
        code = in.readInt();
        name = in.readString();
        note = in.readString();
        isDebug = in.readByte() != 0;
        int tmpDebugType = in.readInt();
        // Same ordinal decoding as readFromParcel, for example a written 2 becomes
        // DeviceType.values()[2].
        debugType = tmpDebugType == -1 ? null : DeviceType.values()[tmpDebugType];
    }

    /**
     * Zero signals that the Parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five fields in the fixed order both readers expect; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name and note may be null here, and Parcel.writeString accepts null, so an unrecognised
        // code still round-trips as nulls.
        dest.writeInt(code);
        dest.writeString(name);
        dest.writeString(note);
        dest.writeByte((byte) (isDebug ? 1 : 0));
        // Encodes null as -1, which cannot be a valid ordinal, so readers can tell an absent type
        // from the first constant at ordinal 0.
        dest.writeInt(debugType == null ? -1 : debugType.ordinal());
    }

    /**
     * Includes name, which has no getter, so this and the Parcel are the only ways it leaves the
     * object; null fields print as the text null.
     */
    @Override
    public String toString() {
        return "PrinterStateAlertEntity{" +
                "code=" + code +
                ", name='" + name + '\'' +
                ", note='" + note + '\'' +
                ", isDebug=" + isDebug +
                ", debugType=" + debugType +
                '}';
    }
}
