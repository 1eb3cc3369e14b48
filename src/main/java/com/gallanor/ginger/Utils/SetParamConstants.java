/*
 * Gathers shared setting keys, device URL templates, XML element names and the two request bodies
 * used to switch quiet print mode. All members are static strings, so nothing here holds
 * per-device state.
 */
package com.gallanor.ginger.Utils;

public class SetParamConstants {
    public static final String PREFERENCE_NAME = "ginger_printer_set";


    /**
     * Plain string keys compared by exact value, so changing the text changes which stored entry
     * is read or written.
     */
    public static final String QUIET_MODE = "QuietMode";
    public static final String REVERSE_ORDER_PRINTING = "ReverseOrderPrinting";
    public static final String COLLATE = "Collate";
    public static final String MANUAL_DUPLEX_PRINTING = "ManualDuplexPrinting";
    public static final String SET_PSD = "set_psd";

    public static String PRODUCT_USAGE_URL = "http://%1$s/DevMgmt/ProductUsageDyn.xml";
    public static String CONSUMABLE_CONFIG_URL = "http://%1$s/DevMgmt/ConsumableConfigDyn.xml";
    public static String PRODUCT_CONFIG_URL = "http://%1$s/DevMgmt/ProductConfigDyn.xml";
    public static String MEDIA_HANDLING_URL = "http://%1$s/DevMgmt/MediaHandlingDyn.xml";
    public static String AUTH_CHECK_URL = "http://%1$s/AuthChk";
    /**
     * These are element local names without a namespace prefix; QUIET_PRINT_MODE_TAG matches the
     * element set inside the bodies below.
     */
    public static String CONSUMABLE_LEVEL_TAG = "ConsumablePercentageLevelRemaining";
    public static String CONSUMABLE_STATE_TAG = "ConsumableState";
    public static String MEDIA_SIZE_NAME_TAG = "MediaSizeName";
    public static String QUIET_PRINT_MODE_TAG = "QuietPrintMode";
    public static String REVISION_TAG = "Revision";
    public static String SERIAL_NUMBER_TAG = "SerialNumber";
    public static String PRODUCT_NUMBER_TAG = "ProductNumber";

    /**
     * The two bodies are identical except for the QuietPrintMode value, enabled or disabled, so
     * any change to the namespaces or schema locations must be made in both.
     */
    public static final String QUIET_MODE_ENABLED_XML = "<prdcfgdyn2:ProductConfigDyn xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:prdcfgdyn2=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16\" xmlns:prdcfgdyn=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16 ../schemas/ledm2/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05 ../schemas/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/dictionaries/1.0/ ../schemas/dd/DataDictionaryMasterLEDM.xsd\"><prdcfgdyn2:ProductSettings><dd:QuietPrintMode>enabled</dd:QuietPrintMode></prdcfgdyn2:ProductSettings></prdcfgdyn2:ProductConfigDyn>";
    public static final String QUIET_MODE_DISABLED_XML = "<prdcfgdyn2:ProductConfigDyn xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:prdcfgdyn2=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16\" xmlns:prdcfgdyn=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16 ../schemas/ledm2/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05 ../schemas/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/dictionaries/1.0/ ../schemas/dd/DataDictionaryMasterLEDM.xsd\"><prdcfgdyn2:ProductSettings><dd:QuietPrintMode>disabled</dd:QuietPrintMode></prdcfgdyn2:ProductSettings></prdcfgdyn2:ProductConfigDyn>";
}
