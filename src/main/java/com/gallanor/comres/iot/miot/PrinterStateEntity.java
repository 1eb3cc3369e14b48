/*
 * Turns a top-level printer status code into a fixed name and a Chinese note, chosen once in the
 * constructor. The setters then let each of the three fields change on its own, so after a setter
 * call the name and note may no longer match the code.
 */
package com.gallanor.comres.iot.miot;

public class PrinterStateEntity {
    private int statusCode;

    private String name;

    private String note;

    public PrinterStateEntity(int statusCode) {
        this.statusCode = statusCode;
        // Example: 20 gives IDLE, and -2 and -3 give OFFLINE and TIMEOUT; any code not listed,
        // such as 0 or 25, falls to UNKNOWN with its own note, so name and note are never null
        // after construction.
        switch (statusCode) {
            case 10:
                name = "INITIALIZING";
                note = "设备初始化中，主要代表为设备开机后初始化准备状态";
                break;
            case 20:
                name = "IDLE";
                note = "设备空闲中，设备就绪，可以接收任务";
                break;
            case 30:
                name = "SLEEP";
                note = "设备睡眠中";
                break;
            case 40:
                name = "PROCESSING";
                note = "设备忙碌中，可能无法接受任务。主要有打印中、固件升级中等信息";
                break;
            case 50:
                name = "OFF";
                note = "设备关机";
                break;
            case 60:
                name = "ERROR";
                note = "设备存在一些，无法接受某些任务";
                break;
            case -2:
                name = "OFFLINE";
                note = "打印机离线";
                break;
            case -3:
                name = "TIMEOUT";
                note = "请求超时";
                break;
            default:
                name = "UNKNOWN";
                note = "获取打印机状态失败";
                break;
        }
    }

    /**
     * 状态码
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * 状态名
     */
    public String getName() {
        return name;
    }

    /**
     * 状态描述
     */
    public String getNote() {
        return note;
    }

    public void setStatusCode(int statusCode) {
        // Changes only the stored code; it does not rerun the switch, so name and note keep their
        // old values.
        this.statusCode = statusCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String toString() {
        // Output is labelled PrinterState and prints the code, then name, then note.
        return "PrinterState{" +
                "statusCode=" + statusCode +
                ", name='" + name + '\'' +
                ", note='" + note + '\'' +
                '}';
    }
}
