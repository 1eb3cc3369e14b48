/*
 * Turns a printer sub-status code into a name, a short description and a note, chosen once in the
 * constructor. Codes are grouped in thousand-wide ranges whose leading digit matches the tens
 * digit of PrinterStateEntity codes, for example 2000-2999 under 20 IDLE. Only the codes listed in
 * the switch are recognised, and the setters overwrite fields without redoing the mapping.
 */
package com.gallanor.comres.iot.miot;

public class PrinterSubStateEntity {
    /**
     * 状态码
     */
    private int code;

    /**
     * 状态名
     */
    private String name;

    /**
     * 补充说明
     */
    private String note;

    /**
     * Holds the short label for the code, while note holds an optional extra remark.
     */
    private String description;

    public PrinterSubStateEntity(int code) {
        this.code = code;
        // Example: 3002 gives FILE_TRANSFERRING. Only exact values match: 3000, 4000 and 5000 sit
        // inside their ranges but have no case, so they fall to UNKNOWN, as does anything in
        // 6001-6999 or any code outside all the ranges.
        switch (code) {
            // 初始化子状态：1000-1999
            case 1000:
                name = "INIT_NONE";
                description = "初始化中，无子状态描述";
                // Codes with no remark get "" rather than null, so after construction no field is
                // null.
                note = "";
                break;
            case 1001:
                name = "WARMINGUP";
                description = "预热中";
                note = "打印头或者Fuse预热";
                break;

            // 空闲时子状态：2000-2999
            case 2000:
                name = "IDLE_NONE";
                description = "空闲中，无子状态描述";
                note = "";
                break;
            case 2001:
                name = "INITIAL_SPITTING";
                description = "连供系统初始化中";
                note = "建立墨水和打印头的联系，不影响打印等操作";
                break;
            case 2002:
                name = "LOW_POWER";
                description = "低功耗模式";
                note = "Toner温度更低";
                break;

            // 任务进行中：3000-3999
            case 3001:
                name = "PRINTING";
                description = "打印中";
                note = "";
                break;
            case 3002:
                name = "FILE_TRANSFERRING";
                description = "文件传输中";
                note = "文件下载或发送过程中";
                break;
            case 3003:
                name = "SCANNING";
                description = "扫描中";
                note = "扫描文件中";
                break;
            case 3004:
                name = "COPYING";
                description = "复印中";
                note = "复印中";
                break;
            case 3005:
                name = "NOZZLE_CLEANING";
                description = "打印头清洁中";
                note = "原先的Maintenance";
                break;
            case 3006:
                name = "CANCELLING";
                description = "任务取消中";
                note = "取消任务中";
                break;
            case 3007:
                name = "UPGRADING";
                description = "固件升级中";
                note = "固件升级中";
                break;
            case 3008:
                name = "CALIBRATING";
                description = "设备校正中";
                note = "一般处于semi-auto中";
                break;
            case 3009:
                name = "SEMI_AUTO_PRINTING";
                description = "SEMI-AUTO打打印步骤中";
                note = "一般处于semi-auto中";
                break;
            case 3010:
                name = "SEMI_AUTO_SCAN_REQUIRED";
                description = "SEMI-AUTO完成打印，需要扫描输入";
                note = "一般处于semi-auto中";
                break;
            case 3011:
                name = "SEMI_AUTO_SCANNING";
                description = "SEMI-AUTO的扫描步骤中";
                note = "一般处于semi-auto中";
                break;
            case 3012:
                name = "SCAN_WAITING";
                description = "扫描等待中";
                note = "一般表示已经接受了扫描任务，但是还未执行的情况";
                break;
            case 3013:
                name = "COPY_WAITING";
                description = "复印等待中";
                note = "一般表示已经接受了复印任务，但是还未执行的情况";
                break;
            case 3014:
                name = "RENDERING";
                description = "文件渲染中";
                note = "";
                break;

            // 睡眠状态：4000-4999
            case 4001:
                name = "ENTERING_SLEEP";
                description = "进入睡眠中";
                note = "设备准备进入睡眠";
                break;
            case 4002:
                name = "NORMAL";
                description = "正常睡眠";
                note = "";
                break;
            case 4003:
                name = "SILENT";
                description = "静音模式";
                note = "设备部分退出睡眠";
                break;
            case 4004:
                name = "EXITING_SLEEP";
                description = "退出睡眠中";
                note = "";
                break;

            // 关机状态：5000-5999
            case 5001:
                name = "ENTERING_OFF";
                description = "进入关机中";
                note = "";
                break;
            case 5002:
                name = "NOT_REAL_OFF";
                description = "非真关机";
                note = "";
                break;
            case 5003:
                name = "SHUTTING_DOWN";
                description = "关机中";
                note = "";
                break;

            // 错误状态：6000-6999
            case 6000:
                name = "ERROR_NONE";
                description = "错误，无特殊说明";
                note = "";
                break;

            // All three text fields become UNKNOWN, unlike PrinterStateEntity, whose default gives
            // a separate note.
            default:
                name = "UNKNOWN";
                description = "UNKNOWN";
                note = "UNKNOWN";
                break;
        }
    }

    /**
     * 状态码
     */
    public int getCode() {
        return code;
    }

    /**
     * 状态名
     */
    public String getName() {
        return name;
    }

    /**
     * 补充说明
     */
    public String getNote() {
        return note;
    }

    /**
     * 状态描述
     */
    public String getDescription() {
        return description;
    }

    public void setCode(int code) {
        // Changes only the code; name, description and note keep the values chosen for the
        // original code.
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // Output is labelled PrinterSubState and lists code, name, description, then note, which
        // is a different field order from the constructor assignments.
        return "PrinterSubState{" +
                "code=" + code +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", note='" + note + '\'' +
                '}';
    }
}
