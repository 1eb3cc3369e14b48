/*
 * Holds two vocabularies for printer condition: string names and int codes for device status, and
 * string names and small int codes for calibration progress. The status codes are grouped by their
 * thousands digit. Nearly every status string has a code whose trailing comment repeats the same
 * word, and that comment is the only link between the two sets here. All members are compile-time
 * constants, so Java copies their values into the classes that use them, and changing a value
 * means recompiling those classes too.
 */
package com.gallanor.comres.constants;

public class HpPrinterParameter {
    /**
     * Two colour-group names: black on its own, and cyan, magenta and yellow as one combined
     * value.
     */
    public static final String Black = "Black";
    public static final String CyanMagentaYellow = "CyanMagentaYellow";

    /**
     * There are seven calibration state strings but only five calibration codes below.
     * ParamsRequested, ScanError and CalibrationValid have no code of their own, and the codes add
     * a FINISH step that has no string. Unlike the status strings further down, these begin with a
     * capital letter.
     */
    public static final String CALIBRATION_STATE_PRINTING = "Printing";
    public static final String CALIBRATION_STATE_SCANREQUESTED = "ScanRequested";
    public static final String CALIBRATION_STATE_SCANNING = "Scanning";
    public static final String CALIBRATION_STATE_PARAMSREQUESTED = "ParamsRequested";
    public static final String CALIBRATION_STATE_SCANERROR = "ScanError";
    public static final String CALIBRATION_STATE_CALIBRATIONVALID = "CalibrationValid";
    public static final String CALIBRATION_STATE_REQUIRED = "CalibrationRequired";

    /**
     * Codes 1 to 3 follow the printing, scan-requested, scanning sequence. REQUIRED takes 4
     * although its string is declared last, so code order is not string order.
     */
    public static final int CALIBRATION_STATE_PRINTING_CODE = 1;
    public static final int CALIBRATION_STATE_SCANREQUESTED_CODE = 2;
    public static final int CALIBRATION_STATE_SCANNING_CODE = 3;
    public static final int CALIBRATION_STATE_REQUIRED_CODE = 4;
    public static final int CALIBRATION_STATE_FINISH_CODE = 5;

    // 打印机状态码
    public static final int PRINTER_DEVICE_STATUS_UNKNOWN = 1001; //未知
    /**
     * Together with UNKNOWN (1001) just above, the 1xxx group covers genuineHP, improperShutdown
     * and usedConsumable. UNKNOWN and GETTING (2001) are the only codes with no matching string
     * constant below.
     */
    public static final int PRINTER_DEVICE_STATUS_GENUINEHP_CODE = 1002; //genuineHP
    public static final int PRINTER_DEVICE_STATUS_IMPROPERSHUTDOWN_CODE = 1003;  //improperShutdown
    public static final int PRINTER_DEVICE_STATUS_USERDCONSUMABLE_CODE = 1004; //usedConsumable
    /**
     * The 2xxx group covers idle or starting states: fetching status, ready, power save,
     * initializing, ink-system initializing and calibration required.
     */
    public static final int PRINTER_DEVICE_STATUS_GETTING_CODE = 2001;  //获取中
    public static final int PRINTER_DEVICE_STATUS_READY_CODE = 2002;  //ready
    public static final int PRINTER_DEVICE_STATUS_INPOWERSAVE_CODE = 2003;  //inPowerSave
    public static final int PRINTER_DEVICE_STATUS_INITIALIZING_CODE = 2004;  //initializing
    public static final int PRINTER_DEVICE_STATUS_SYSTEMINIT_CODE = 2005; //inkSystemInitializing
    public static final int PRINTER_DEVICE_STATUS_CALIBRATIONREQUIRED_CODE = 2006; //calibrationRequired
    /**
     * The 4xxx group covers the device being busy. 4005 pairs with the scanProcessing string
     * through their shared Chinese comment, which means scanning in progress.
     */
    public static final int PRINTER_DEVICE_STATUS_PROCESSING_CODE = 4001; //processing
    public static final int PRINTER_DEVICE_STATUS_CALIBRATING_CODE = 4002; //calibrating
    public static final int PRINTER_DEVICE_STATUS_CANCELJOB_CODE = 4003; //cancelJob
    public static final int PRINTER_DEVICE_STATUS_COPYING_CODE = 4004; //copying
    public static final int PRINTER_DEVICE_STATUS_SCANPROCESSING_CODE = 4005; //正在扫描。
    public static final int PRINTER_DEVICE_STATUS_SHUTTINGDOWN_CODE = 4006; //shuttingDown
    /**
     * The 3xxx group covers supply and tray warnings, declared in the order 3005, 3004, 3006,
     * 3009, 3007, 3008. Refer to each value by its name, and when adding a code check the whole
     * group, because the highest number is not on the last line.
     */
    public static final int PRINTER_DEVICE_STATUS_TRAYEMPTY_CODE = 3005;  //trayEmpty
    public static final int PRINTER_DEVICE_STATUS_SINGLECARTRIDGEMODE_CODE = 3004; //singleCartridgeMode
    public static final int PRINTER_DEVICE_STATUS_CARTRIDGELOW_CODE = 3006; //cartridgeLow
    public static final int PRINTER_DEVICE_STATUS_CARTRIDGE_COUNTERFEIT_CODE = 3009; //cartridgeCounterfeit
    public static final int PRINTER_DEVICE_STATUS_CARTRIDGE_COUNTERFEIT_QUESTION_CODE = 3007; //cartridgeCounterfeitQuestion
    public static final int PRINTER_DEVICE_STATUS_CARTRIDGEREFILLED_CODE = 3008; //cartridgeRefilled
    /**
     * 5001 is the only code in the 5xxx group.
     */
    public static final int PRINTER_DEVICE_STATUS_NONHPSUPPLYDETECTED_CODE = 5001;//nonHPSupplyDetected
    /**
     * The 6xxx group runs from 6001 to 6015 and covers door, cartridge, tray, jam, address, copy,
     * scanner, printer and network faults.
     */
    public static final int PRINTER_DEVICE_STATUS_CLOSEDOORORCOVER_CODE = 6001; //closeDoorOrCover
    public static final int PRINTER_DEVICE_STATUS_CARTRIDGEVERYLOW_CODE = 6002;//cartridgeVeryLow
    public static final int PRINTER_DEVICE_STATUS_CARTRIDGEINWRONGORDER_CODE = 6003; //cartridgeInWrongOrder
    public static final  int PRINTER_DEVICE_STATUS_ADDRESS_CODE = 6004; //sharedAddressError
    public static final int PRINTER_DEVICE_STATUS_CARTRIDGEFAILURE_CODE = 6005;  //cartridgeFailure
    public static final int PRINTER_DEVICE_STATUS_CARRIAGEJAM_CODE = 6006; //carriageJam
    public static final int PRINTER_DEVICE_STATUS_INCOMPATIBLECONSUMABLE_CODE = 6007; //incompatibleConsumable
    public static final int PRINTER_DEVICE_STATUS_CARTRIDGEMISSING_CODE = 6008;  //cartridgeMissing
    public static final int PRINTER_DEVICE_STATUS_TRAYEMPTYOROPEN_CODE = 6009;  //trayEmptyOrOpen
    public static final int PRINTER_DEVICE_STATUS_SIZEMISMATCHINTRAY_CODE = 6010; //sizeMismatchInTray
    public static final int PRINTER_DEVICE_STATUS_JAMINPRINTER_CODE = 6011; //jamInPrinter
    public static final int PRINTER_DEVICE_STATUS_COPYJOBERROR_CODE = 6012; //copyJobError
    public static final int PRINTER_DEVICE_STATUS_SCANNERERROR_CODE = 6013;  //scannerError
    public static final int PRINTER_DEVICE_STATUS_PRINTERERROR_CODE = 6014; //printerError
    public static final int PRINTER_DEVICE_STATUS_NOTINONENETWORK_CODE = 6015;  //notInOneNetWork


    /**
     * Status names are in lowerCamelCase, and each pairs with a code above by word, for example
     * cartridgeLow with 3006. The ERROR_ prefix also appears on ordinary states such as ready and
     * processing, so it does not mark severity.
     */
    public static final String PRINTER_DEVICE_CARTRIDGE_COUNTERFEIT = "cartridgeCounterfeit";
    public static final String PRINTER_DEVICE_CARTRIDGE_COUNTERFEIT_QUESTION = "cartridgeCounterfeitQuestion";
    public static final String PRINTER_DEVICE_CARTRIDGEREFILLED = "cartridgeRefilled";
    public static final String PRINTER_DEVICE_ERROR_GENUINEHP = "genuineHP";
    public static final String PRINTER_DEVICE_ERROR_IMPROPERSHUTDOWN = "improperShutdown";
    public static final String PRINTER_DEVICE_ERROR_INPOWERSAVE = "inPowerSave";
    public static final String PRINTER_DEVICE_USERDCONSUMABLE = "usedConsumable";
    public static final String PRINTER_DEVICE_INITIALIZING = "initializing";
    public static final String PRINTER_DEVICE_SYSTEMINIT = "inkSystemInitializing";
    public static final String PRINTER_DEVICE_ERROR_CALIBRATIONREQUIRED = "calibrationRequired";
    public static final String PRINTER_DEVICE_ERROR_PROCESSING = "processing";
    public static final String PRINTER_DEVICE_ERROR_CALIBRATING = "calibrating";
    public static final String PRINTER_DEVICE_ERROR_CANCELJOB = "cancelJob";
    public static final String PRINTER_DEVICE_ERROR_COPYING = "copying";
    public static final String PRINTER_DEVICE_ERROR_SCANPROCESSING = "scanProcessing";//正在扫描。
    public static final String PRINTER_DEVICE_ERROR_SHUTTINGDOWN = "shuttingDown";
    public static final String PRINTER_DEVICE_ERROR_TRAYEMPTY = "trayEmpty";
    public static final String PRINTER_DEVICE_ERROR_READY = "ready";
    public static final String PRINTER_DEVICE_ERROR_SINGLECARTRIDGEMODE = "singleCartridgeMode";
    public static final String PRINTER_DEVICE_ERROR_CARTRIDGELOW = "cartridgeLow";
    public static final String PRINTER_DEVICE_ERROR_NONHPSUPPLYDETECTED = "nonHPSupplyDetected";
    public static final String PRINTER_DEVICE_ERROR_INCOMPATIBLECONSUMABLE = "incompatibleConsumable";
    public static final String PRINTER_DEVICE_ERROR_TRAYEMPTYOROPEN = "trayEmptyOrOpen";
    public static final String PRINTER_DEVICE_ERROR_SIZEMISMATCHINTRAY = "sizeMismatchInTray";
    public static final String PRINTER_DEVICE_ERROR_JAMINPRINTER = "jamInPrinter";
    public static final String PRINTER_DEVICE_ERROR_ADDRESS_ERROR = "sharedAddressError";
    public static final String PRINTER_DEVICE_ERROR_CARTRIDGEFAILURE = "cartridgeFailure";
    public static final String PRINTER_DEVICE_ERROR_CARRIAGEJAM = "carriageJam";
    public static final String PRINTER_DEVICE_ERROR_CARTRIDGEVERYLOW = "cartridgeVeryLow";
    public static final String PRINTER_DEVICE_ERROR_CARTRIDGEINWRONGORDER = "cartridgeInWrongOrder";
    public static final String PRINTER_DEVICE_ERROR_CLOSEDOORORCOVER = "closeDoorOrCover";
    public static final String PRINTER_DEVICE_ERROR_COPYJOBERROR = "copyJobError";
    public static final String PRINTER_DEVICE_ERROR_PRINTERERROR = "printerError";
    public static final String PRINTER_DEVICE_ERROR_SCANNERERROR = "scannerError";
    /**
     * NetWork has a capital W, and string comparison is case-sensitive.
     */
    public static final String PRINTER_DEVICE_ERROR_NOTINONENETWORK = "notInOneNetWork";
    public static final String PRINTER_DEVICE_ERROR_CARTRIDGEMISSING = "cartridgeMissing";
}
