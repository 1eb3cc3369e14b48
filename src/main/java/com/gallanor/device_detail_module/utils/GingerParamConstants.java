/*
 * Shared constants for the device screens. They include a firmware update page address, preference
 * keys, URL templates for the device's management documents, XML tag names used by the parsers,
 * and two fixed product-configuration payloads.
 */
package com.gallanor.device_detail_module.utils;

public class GingerParamConstants {

    /**
     * Ends with "?", so a query string can be appended directly.
     */
    public static final String FW_UPDATE_URL = "https://cdn.example/static/h5/printer/fw_update.html?";

    public static final String GINGER_PRINTER_SET = "ginger_printer_set";
    public static final String QUIET_MODE_KEY = "QuietMode";
    public static final String REVERSE_ORDER_PRINTING_KEY = "ReverseOrderPrinting";
    public static final String COLLATE_KEY = "Collate";
    public static final String MANUAL_DUPLEX_PRINTING_KEY = "ManualDuplexPrinting";
    public static final String SET_PSD_KEY = "set_psd";

    /**
     * %1$s is a positional placeholder filled by String.format, as in
     * String.format(PRODUCT_CONFIG_URL, hostName) in HpPrinterSetUtils.requestProductConfig. These
     * templates use plain http.
     */
    public static String PRODUCT_USAGE_URL = "http://%1$s/DevMgmt/ProductUsageDyn.xml";
    public static String CONSUMABLE_CONFIG_URL = "http://%1$s/DevMgmt/ConsumableConfigDyn.xml";
    public static String PRODUCT_CONFIG_URL = "http://%1$s/DevMgmt/ProductConfigDyn.xml";
    public static String MEDIA_HANDLING_URL = "http://%1$s/DevMgmt/MediaHandlingDyn.xml";
    public static String AUTH_CHECK_URL = "http://%1$s/AuthChk";

    /**
     * HpPrinterSetUtils.parsePrinterSettings matches these names against element names and also
     * uses them as its map keys. Unlike the constants above, these fields are not final.
     */
    public static String CONSUMABLE_LEVEL_TAG = "ConsumablePercentageLevelRemaining";
    public static String CONSUMABLE_STATE_TAG = "ConsumableState";
    public static String MEDIA_SIZE_NAME_TAG = "MediaSizeName";
    public static String QUIET_PRINT_MODE_TAG = "QuietPrintMode";
    public static String REVISION_TAG = "Revision";
    public static String SERIAL_NUMBER_TAG = "SerialNumber";
    public static String PRODUCT_NUMBER_TAG = "ProductNumber";

    /**
     * A complete ProductConfigDyn document that sets QuietPrintMode to enabled. The disabled
     * payload below is identical except for that value, so any change to the wrapper must be made
     * in both.
     */
    public static final String QUIET_PRINT_ENABLED_XML = "<prdcfgdyn2:ProductConfigDyn xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:prdcfgdyn2=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16\" xmlns:prdcfgdyn=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16 ../schemas/ledm2/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05 ../schemas/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/dictionaries/1.0/ ../schemas/dd/DataDictionaryMasterLEDM.xsd\"><prdcfgdyn2:ProductSettings><dd:QuietPrintMode>enabled</dd:QuietPrintMode></prdcfgdyn2:ProductSettings></prdcfgdyn2:ProductConfigDyn>";

    public static final String QUIET_PRINT_DISABLED_XML = "<prdcfgdyn2:ProductConfigDyn xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:prdcfgdyn2=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16\" xmlns:prdcfgdyn=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16 ../schemas/ledm2/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05 ../schemas/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/dictionaries/1.0/ ../schemas/dd/DataDictionaryMasterLEDM.xsd\"><prdcfgdyn2:ProductSettings><dd:QuietPrintMode>disabled</dd:QuietPrintMode></prdcfgdyn2:ProductSettings></prdcfgdyn2:ProductConfigDyn>";

}
