/*
 * Holds three independent int scales: printer state from 0 to 7, the status shown to users from 0
 * to 4, and preview type 0 or 1.
 */
package com.gallanor.comres.constants;

public class PrinterStatusConstant {
    public static final int PRINTER_STATE_UNKNOWN = 0;          // 未知
    public static final int PRINTER_STATE_READY = 1;            // 空闲
    public static final int PRINTER_STATE_PROCESSING = 2;       // 打印中
    public static final int PRINTER_STATE_ERROR = 3;            // 故障
    public static final int PRINTER_STATE_OFFLINE = 4;          // 打印机离线
    public static final int PRINTER_STATE_SLEEP = 5;            // 打印机关机
    public static final int PRINTER_STATE_GETTING_STATUS = 6;   // 正在获取打印机状态
    public static final int PRINTER_STATE_WEAK_SIGNAL = 7;      // 信号弱

    /**
     * These values reuse the numbers of the state scale, so a bare int does not say which scale it
     * belongs to. For example, 1 is READY as a state but ONLINE as a shown status, and 3 is ERROR
     * as a state but OFFLINE as a shown status.
     */
    public static final int PRINTER_SHOWED_STATUS_CONNECTING = 0;          // 连接中
    public static final int PRINTER_SHOWED_STATUS_ONLINE = 1;           // 在线
    public static final int PRINTER_SHOWED_STATUS_WORKING = 2;      // 工作中
    public static final int PRINTER_SHOWED_STATUS_OFFLINE = 3;          // 已离线
    public static final int PRINTER_SHOWED_STATUS_ERROR = 4;            // 故障

    public static final int PRINTER_PREVIEW_TYPE_DOC = 0;               //预览类型 文档
    public static final int PRINTER_PREVIEW_TYPE_IAMGE = 1;             //预览类型 图形

}
