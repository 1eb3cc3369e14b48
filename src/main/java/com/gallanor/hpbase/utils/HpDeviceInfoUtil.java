/*
 * Translates a printer status keyword into an HpDeviceInfoEntity holding four things: a severity
 * category from HpPrinterStatus, the raw keyword, a user-facing title and a numeric code. Most
 * titles come from the given Context's string resources, so the Context must be able to resolve
 * them. The device model is read from ModuleConfig at call time. For the lambic model, five
 * keywords get different titles, and one of them also a different category. Any keyword not listed
 * falls through to a generic system-error entry with code 1001.
 */
package com.gallanor.hpbase.utils;

import android.content.Context;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpPrinterStatus;
import com.gallanor.hpbase.R;

/**
 * Holds no fields; createDeviceInfo depends only on its arguments, the resources and the
 * configured device model.
 */
public class HpDeviceInfoUtil {

    /**
     * 返回设备当前状态信息
     */
    public static HpDeviceInfoEntity createDeviceInfo(Context context, String printer_status) {
        // The keyword must be non-null, since a Java switch on a null String throws
        // NullPointerException. Matching is exact and case-sensitive, so "Ready" lands in the
        // default branch.
        String alertTitle = "";
        // status and code have no initial value; the compiler accepts this only because every
        // case, including default, assigns both, so a new case that forgets one will not compile.
        HpPrinterStatus status;
        int code;
        // Codes are grouped by thousands: 1xxx informational, 2xxx ready, sleep and initializing,
        // 3xxx warnings, 4xxx ongoing work, 5xxx and 6xxx faults. The category does not always
        // follow the group: notInOneNetWork is STATUS with 6015, trayEmpty is INFO with 3005, and
        // inkSystemInitializing is BUSY with 2005.
        switch (printer_status) {
            case "processing":
                alertTitle = context.getString(R.string.printer_status_printing);
                status = HpPrinterStatus.GINGER_PRINTER_BUSY;
                code = 4001;
                break;
            case "ready":
                alertTitle = context.getString(R.string.printer_status_idle);
                status = HpPrinterStatus.GINGER_PRINTER_STATUS;
                code = 2002;
                break;
            case "cancelJob":
                alertTitle = context.getString(R.string.printer_status_canceling);
                status = HpPrinterStatus.GINGER_PRINTER_BUSY;
                code = 4003;
                break;
            case "copying":
                alertTitle = context.getString(R.string.printer_status_copying);
                status = HpPrinterStatus.GINGER_PRINTER_BUSY;
                code = 4004;
                break;
            case "scanProcessing":
                alertTitle = context.getString(R.string.printer_status_scanning);
                status = HpPrinterStatus.GINGER_PRINTER_BUSY;
                code = 4005;
                break;
            case "shuttingDown":
                alertTitle = context.getString(R.string.power_off_title);
                status = HpPrinterStatus.GINGER_PRINTER_BUSY;
                code = 4006;
                break;
            // initializing and inkSystemInitializing share a title but differ in category and
            // code: STATUS with 2004 versus BUSY with 2005.
            case "initializing":
                alertTitle = context.getString(R.string.printer_status_init);
                status = HpPrinterStatus.GINGER_PRINTER_STATUS;
                code = 2004;
                break;
            case "inkSystemInitializing":
                alertTitle = context.getString(R.string.printer_status_init);
                status = HpPrinterStatus.GINGER_PRINTER_BUSY;
                code = 2005;
                break;
            case "inPowerSave":
                alertTitle = context.getString(R.string.printer_status_sleep);
                status = HpPrinterStatus.GINGER_PRINTER_STATUS;
                code = 2003;
                break;
            case "notInOneNetWork":
                alertTitle = context.getString(R.string.printer_status_offling);
                status = HpPrinterStatus.GINGER_PRINTER_STATUS;
                code = 6015;
                break;
            case "calibrating":
                alertTitle = context.getString(R.string.printer_status_aligment);
                status = HpPrinterStatus.GINGER_PRINTER_BUSY;
                code = 4002;
                break;

            // Classed as INFO rather than ERROR, so improperShutdown sits with genuineHP and
            // usedConsumable in the 1xxx range.
            case "improperShutdown":
                alertTitle = context.getString(R.string.unnormal_off_title);
                status = HpPrinterStatus.GINGER_PRINTER_INFO;
                code = 1003;
                break;
            case "closeDoorOrCover":
                alertTitle = context.getString(R.string.close_DoorOrCover_title);
                // For the lambic model the resource title is replaced by a hard-coded literal;
                // category and code stay the same.
                if("gallanor.printer.lambic".equals(ModuleConfig.getDeviceModel())){
                    alertTitle = "上盖板开启";
                }
                status = HpPrinterStatus.GINGER_PRINTER_ERROR;
                code = 6001;
                break;

            case "carriageJam":
                alertTitle = context.getString(R.string.carriage_Jam_title);
                status = HpPrinterStatus.GINGER_PRINTER_ERROR;
                code = 6006;
                break;
            // cartridgeLow is a WARNING with 3006, while cartridgeVeryLow further down is an ERROR
            // with 6002 except on the lambic model.
            case "cartridgeLow":
                alertTitle = context.getString(R.string.low_title);
                status = HpPrinterStatus.GINGER_PRINTER_WARNING;
                code = 3006;
                break;

            // The three counterfeit and refill keywords share one title and the WARNING category,
            // so only the codes 3007, 3008 and 3009 tell them apart.
            case "cartridgeCounterfeitQuestion":
                alertTitle = context.getString(R.string.refilled_ink_title);
                status = HpPrinterStatus.GINGER_PRINTER_WARNING;
                code = 3007;
                break;
            case "cartridgeRefilled":
                alertTitle = context.getString(R.string.refilled_ink_title);
                status = HpPrinterStatus.GINGER_PRINTER_WARNING;
                code = 3008;
                break;
            case "cartridgeCounterfeit":
                alertTitle = context.getString(R.string.refilled_ink_title);
                status = HpPrinterStatus.GINGER_PRINTER_WARNING;
                code = 3009;
                break;
            // Hard-coded title with no model check, unlike most other cases.
            case "genuineHP":
                alertTitle = "原装墨盒";
                status = HpPrinterStatus.GINGER_PRINTER_INFO;
                code = 1002;
                break;
            case "usedConsumable":
                alertTitle = context.getString(R.string.cartridge_used_txt);
                status = HpPrinterStatus.GINGER_PRINTER_INFO;
                code = 1004;
                break;
            case "incompatibleConsumable":
                // The lambic model gets its own resource title here; the ERROR category and code
                // 6007 are the same for every model.
                if ("gallanor.printer.lambic".equals(ModuleConfig.getDeviceModel())) {
                    alertTitle = context.getString(R.string.opc_incompatible_title);
                } else {
                    alertTitle = context.getString(R.string.cartridge_Failure_title);
                }
                status = HpPrinterStatus.GINGER_PRINTER_ERROR;
                code = 6007;
                break;
            case "cartridgeMissing":
                alertTitle = context.getString(R.string.cartridge_Failure_title);
                // Same lambic pattern as closeDoorOrCover: a literal title with unchanged ERROR
                // category and code.
                if("gallanor.printer.lambic".equals(ModuleConfig.getDeviceModel())){
                    alertTitle = "未检测到硒鼓";
                }
                status = HpPrinterStatus.GINGER_PRINTER_ERROR;
                code = 6008;
                break;
            // nonHPSupplyDetected is the only keyword mapped to a 5xxx code.
            case "nonHPSupplyDetected":
                alertTitle = context.getString(R.string.cartridge_Failure_title);
                status = HpPrinterStatus.GINGER_PRINTER_ERROR;
                code = 5001;
                break;
            case "cartridgeInWrongOrder":
                alertTitle = context.getString(R.string.cartridge_Failure_title);
                status = HpPrinterStatus.GINGER_PRINTER_ERROR;
                code = 6003;
                break;
            case "sharedAddressError":
                alertTitle = context.getString(R.string.printer_error_title);
                status = HpPrinterStatus.GINGER_PRINTER_ERROR;
                code = 6004;
                break;
            case "cartridgeFailure":
                alertTitle = context.getString(R.string.cartridge_Failure_title);
                if("gallanor.printer.lambic".equals(ModuleConfig.getDeviceModel())){
                    alertTitle = "硒鼓已损坏";
                }
                status = HpPrinterStatus.GINGER_PRINTER_ERROR;
                code = 6005;
                break;
            // trayEmpty and trayEmptyOrOpen share a title but differ in severity: INFO with 3005
            // against ERROR with 6009.
            case "trayEmpty":
                alertTitle = context.getString(R.string.OOP_title);
                status = HpPrinterStatus.GINGER_PRINTER_INFO;
                code = 3005;
                break;
            case "trayEmptyOrOpen":
                alertTitle = context.getString(R.string.OOP_title);
                status = HpPrinterStatus.GINGER_PRINTER_ERROR;
                code = 6009;
                break;
            case "sizeMismatchInTray":
                alertTitle = context.getString(R.string.paper_error_title);
                status = HpPrinterStatus.GINGER_PRINTER_ERROR;
                code = 6010;
                break;
            case "singleCartridgeMode":
                alertTitle = context.getString(R.string.single_model_title);
                status = HpPrinterStatus.GINGER_PRINTER_WARNING;
                code = 3004;
                break;
            case "copyJobError":
                alertTitle = context.getString(R.string.error_copy_title);
                status = HpPrinterStatus.GINGER_PRINTER_ERROR;
                code = 6012;
                break;
            case "cartridgeVeryLow":
                alertTitle = context.getString(R.string.very_low_tiltle);
                // For the lambic model this case returns early with the WARNING category, while
                // other models fall through to ERROR; both keep code 6002.
                if("gallanor.printer.lambic".equals(ModuleConfig.getDeviceModel())){
                    alertTitle =  "墨粉耗尽";
                    status = HpPrinterStatus.GINGER_PRINTER_WARNING;
                    return new HpDeviceInfoEntity(status.getCode(), printer_status, alertTitle, 6002);
                }
                status = HpPrinterStatus.GINGER_PRINTER_ERROR;
                code = 6002;
                break;
            case "scannerError":
                alertTitle = context.getString(R.string.scanner_error_sub);
                status = HpPrinterStatus.GINGER_PRINTER_ERROR;
                code = 6013;
                break;
            case "printerError":
                alertTitle = context.getString(R.string.printer_error_title);
                status = HpPrinterStatus.GINGER_PRINTER_ERROR;
                code = 6014;
                break;
            case "jamInPrinter":
                alertTitle = context.getString(R.string.paper_jam_sub);
                status = HpPrinterStatus.GINGER_PRINTER_ERROR;
                code = 6011;
                break;
            default:
                //未知状态
                alertTitle = context.getString(R.string.system_error_title)+"1001";
                status = HpPrinterStatus.PRINTER_STATUS_UNKNOWN;
                code = 1001;
        }

        // The argument order is category code, original keyword, title, numeric code; the keyword
        // is passed through unchanged.
        return new HpDeviceInfoEntity(status.getCode(), printer_status, alertTitle, code);
    }
}
