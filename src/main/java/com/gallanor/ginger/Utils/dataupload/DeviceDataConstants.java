/*
 * Maps named device data points to five-digit string ids and gathers the label and id strings used
 * around that mapping. Each call to create() builds a new instance whose constructor fills a
 * private HashMap, and getIdsByName() hands out that map itself. The nested LabelName and DataId
 * interfaces hold only constants. Many DataId values equal values in the map, so a caller can look
 * up an id by its name in the map and compare the result with a DataId constant.
 */
package com.gallanor.ginger.Utils.dataupload;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances come only from create(), because the constructor is private; nothing is cached, so
 * each call fills the whole map again.
 */
public class DeviceDataConstants {

    /**
     * Name-to-id table, filled once in the constructor. Lookups need an exact, case-sensitive key,
     * and a name that was never put yields null from get, so callers need a null check.
     */
    private Map<String, String> idsByName =  new HashMap<>();

    /**
     * Each put adds one entry; putting a key that already exists would keep only the later id, so
     * a new key must not reuse an existing name.
     */
    private DeviceDataConstants() {
        // Paper sizes are keyed by a family prefix, a size name and the dimensions with units:
        // get("iso_a4_210x297mm") returns "20306", the same value as DataId.paperIsoA4, while a
        // shorter key such as "iso_a4" returns null.
        idsByName.put("na_executive_7.25x10.5in", "20304");
        idsByName.put("na_letter_8.5x11in", "20302");
        idsByName.put("na_legal_8.5x14in", "20303");
        idsByName.put("na_govt-letter_8x10in", "20327");
        idsByName.put("na_invoice_5.5x8.5in", "20328");
        idsByName.put("iso_a5_148x210mm", "20308");
        idsByName.put("iso_a4_210x297mm", "20306");
        idsByName.put("custom", "20301");
        idsByName.put("jis_b5_182x257mm", "20307");
        idsByName.put("jpn_hagaki_100x148mm", "20329");
        idsByName.put("iso_a6_105x148mm", "20309");
        idsByName.put("na_index-4x6_4x6in", "20310");
        idsByName.put("na_index-5x8_5x8in", "20330");
        idsByName.put("na_monarch_3.875x7.5in", "20331");
        idsByName.put("na_number-10_4.125x9.5in", "20332");
        idsByName.put("iso_dl_110x220mm", "20333");
        idsByName.put("iso_c5_162x229mm", "20334");
        idsByName.put("iso_c6_114x162mm", "20335");
        idsByName.put("na_a2_4.375x5.75in", "20336");
        idsByName.put("jpn_chou3_120x235mm", "20337");
        idsByName.put("jpn_chou4_90x205mm", "20338");
        idsByName.put("om_photo_89x127mm", "20339");
        idsByName.put("custom_photo-2l-size-card_127x178mm", "20340");
        idsByName.put("na_5x7_5x7in", "20341");
        idsByName.put("custom_photo_4x5in", "20342");
        idsByName.put("na_personal_3.625x6.5in", "20343");
        idsByName.put("jpn_oufuku-rot_148x200mm", "20344");
        idsByName.put("iso_b5_176x250mm", "20345");
        idsByName.put("om_small-photo_100x150mm", "20346");
        idsByName.put("na_foolscap_8.5x13in", "20347");
        // Job duration buckets use camelCase words as keys, and each bucket id is one above the
        // previous, running from 20701 to 20710.
        idsByName.put("lessthanTwoMinutes", "20701");
        idsByName.put("twoToFiveMinutes", "20702");
        idsByName.put("fiveToThirtyMinutes", "20703");
        idsByName.put("thirtyToSixtyMinutes", "20704");
        idsByName.put("oneToSixHours", "20705");
        idsByName.put("sixHoursToOneDay", "20706");
        idsByName.put("oneToThreeDays", "20707");
        idsByName.put("threeToSevenDays", "20708");
        idsByName.put("sevenDaysToOneMonth", "20709");
        idsByName.put("oneToThreeMonths", "20710");
        // DataId.dataId20801, dataId20811 and dataId20812 sit in the same 208xx range but have no
        // key here, so only these two can be looked up by name.
        idsByName.put("googleLocal", "20821");
        idsByName.put("googleCloud", "20822");
        // Drop counter keys join a color group, a counter name and a trailing number; the number
        // is part of the key, so "Black_HPDropsCount" without it finds nothing.
        idsByName.put("CyanMagentaYellow_HPDropsCount_11001", "21403");
        idsByName.put("CyanMagentaYellow_HPDropsCount_11002", "21404");
        idsByName.put("CyanMagentaYellow_HPDropsCount_11003", "21405");
        idsByName.put("CyanMagentaYellow_LDWDropsCount_11057", "21413");
        idsByName.put("CyanMagentaYellow_LDWDropsCount_11058", "21414");
        idsByName.put("CyanMagentaYellow_LDWDropsCount_11059", "21415");
        idsByName.put("CyanMagentaYellow_nonHPDropsCount_11039", "21422");
        idsByName.put("CyanMagentaYellow_OOISensorFiredDropsCount_11070", "21432");
        idsByName.put("CyanMagentaYellow_serviceDropsCount_11015", "21082");
        idsByName.put("Black_HPDropsCount_11000", "21401");
        idsByName.put("Black_nonHPDropsCount_11038", "21421");
        idsByName.put("Black_OOISensorFiredDropsCount_11069", "21431");
        idsByName.put("Black_serviceDropsCount_11014", "21081");
        // The same trailing numbers appear under both the CyanMagentaYellow and Black prefixes:
        // "CyanMagentaYellow_zero_64219" gives "21453" while "Black_zero_64219" gives "21441", so
        // the color prefix decides which id comes back.
        idsByName.put("CyanMagentaYellow_zero_64219", "21453");
        idsByName.put("CyanMagentaYellow_one_64220", "21454");
        idsByName.put("CyanMagentaYellow_two_64221", "21455");
        idsByName.put("CyanMagentaYellow_three_64222", "21456");
        idsByName.put("CyanMagentaYellow_NonHPFlagCounter_28022", "21457");
        idsByName.put("CyanMagentaYellow_TijGenAndVersion_64227", "21458");
        idsByName.put("CyanMagentaYellow_zero_64223", "21459");
        idsByName.put("CyanMagentaYellow_one_64224", "21460");
        idsByName.put("CyanMagentaYellow_two_64225", "21461");
        idsByName.put("CyanMagentaYellow_three_64226", "21462");
        idsByName.put("CyanMagentaYellow_NonHPFlagCounter_28023", "21463");
        idsByName.put("CyanMagentaYellow_TijGenAndVersion_64228", "21464");
        idsByName.put("Black_zero_64219", "21441");
        idsByName.put("Black_one_64220", "21442");
        idsByName.put("Black_two_64221", "21443");
        idsByName.put("Black_three_64222", "21444");
        idsByName.put("Black_NonHPFlagCounter_28022", "21445");
        idsByName.put("Black_TijGenAndVersion_64227", "21446");
        idsByName.put("Black_zero_64223", "21447");
        idsByName.put("Black_one_64224", "21448");
        idsByName.put("Black_two_64225", "21449");
        idsByName.put("Black_three_64226", "21450");
        idsByName.put("Black_NonHPFlagCounter_28023", "21451");
        idsByName.put("Black_TijGenAndVersion_64228", "21452");
        // Cartridge counter keys carry only the label and a number. They are not put in numeric
        // order, and for a HashMap the order of puts does not matter.
        idsByName.put("PVPCartridgeCounter_28025", "21073");
        idsByName.put("PVPCartridgeCounter_28026", "21074");
        idsByName.put("PVPCartridgeCounter_28027", "21075");
        idsByName.put("PVPCartridgeCounter_28024", "21071");
        // Only the legal size and the catch-all "any" key are mapped for scan media, so any other
        // scan size returns null.
        idsByName.put("UsageByScanMediaSize_na_legal_8.5x14in", "22111");
        idsByName.put("UsageByScanMediaSize_any", "22110");
        // In some driver keys the number runs straight into a word, as in "Windows_36024ePrint",
        // and the key must be passed exactly that way.
        idsByName.put("Windows_36024ePrint", "22511");
        idsByName.put("Windows_36025inOS", "22512");
        idsByName.put("Windows_36026discrete", "22513");
        idsByName.put("Windows_36028UniversalPrintDriver", "22514");
        idsByName.put("OSX_36027inOS", "22521");
        idsByName.put("samsung_36023", "22531");
        // Document and photo usage keys differ by label and number for each platform:
        // DocumentUsage_iOS_36018 maps to 22542 and PhotoUsage_iOS_36020 to 22552, the same values
        // as DataId.documentUsageIos and photoUsageIos.
        idsByName.put("DocumentUsage_OSX_36017", "22541");
        idsByName.put("DocumentUsage_iOS_36018", "22542");
        idsByName.put("DocumentUsage_Android_36021", "22543");
        idsByName.put("PhotoUsage_OSX_36019", "22551");
        idsByName.put("PhotoUsage_iOS_36020", "22552");
        idsByName.put("PhotoUsage_Android_36022", "22553");
        // There are two sets of job size buckets with the same bucket words. Numbers 5048 to 5052
        // map to 20401 to 20405, and 5053 to 5057 map to 20511 to 20515, so the trailing number,
        // not the word, picks the set.
        idsByName.put("UsageByJobSize_one_5048", "20401");
        idsByName.put("UsageByJobSize_two_5049", "20402");
        idsByName.put("UsageByJobSize_threeToFive_5050", "20403");
        idsByName.put("UsageByJobSize_sixToTen_5051", "20404");
        idsByName.put("UsageByJobSize_greaterThanTen_5052", "20405");
        idsByName.put("UsageByJobSize_one_5053", "20511");
        idsByName.put("UsageByJobSize_two_5054", "20512");
        idsByName.put("UsageByJobSize_threeToFive_5055", "20513");
        idsByName.put("UsageByJobSize_sixToTen_5056", "20514");
        idsByName.put("UsageByJobSize_greaterThanTen_5057", "20515");
        // Totals for the two job size sets, each one below its set's first bucket id: 20400 comes
        // before 20401 and 20510 before 20511.
        idsByName.put("UsageByJobSize_TotalImpressions_5003", "20400");
        idsByName.put("UsageByJobSize_TotalImpressions_5004", "20510");
        // Both colors share the trailing 28031, so, as with the drop counters, only the prefix
        // separates 21062 from 21061.
        idsByName.put("CyanMagentaYellow_PenInsertionTriggerSnapshotCounter_28031", "21062");
        idsByName.put("Black_PenInsertionTriggerSnapshotCounter_28031", "21061");
    }

    /**
     * Each call returns a separate instance with its own map, so entries added through one
     * instance's map are not seen by another.
     */
    public static DeviceDataConstants create() {
        return new DeviceDataConstants();
    }

    /**
     * Returns the live map, so a put or remove by a caller changes later lookups on this same
     * instance.
     */
    public Map<String, String> getIdsByName() {return idsByName;}

    /**
     * Interface fields are implicitly public, static and final. The values keep their mixed case,
     * so comparing them with incoming labels through equals needs the same case.
     */
    public interface LabelName {
        String dataPathId = "DataPathID";
        String betterImpressions = "BetterImpressions";
        String consumableSubunit = "ConsumableSubunit";
        String consumable = "Consumable";
        String markerColor = "MarkerColor";
        String cumulativeConsumableCount = "CumulativeConsumableCount";
        String consumableRawPercentageLevelRemaining = "ConsumableRawPercentageLevelRemaining";
        String pvpCartridgeCounter = "PVPCartridgeCounter";
        String usageByMarkingAgentCount = "UsageByMarkingAgentCount";
        String markingAgentCount = "MarkingAgentCount";
        String markingAgentCountType = "MarkingAgentCountType";
        String usageByPenStall = "UsageByPenStall";
        String penStall = "PenStall";
        String penStallValue = "PenStallValue";
        String penStallValueLocation = "PenStallValueLocation";
        String tijGenAndVersion = "TijGenAndVersion";
        String nonHpFlagCounter = "NonHPFlagCounter";
        String penStallNumber = "PenStallNumber";
        String refilledCount = "RefilledCount";
        String counterfeitRefilledCount = "CounterfeitRefilledCount";
        String penInsertionTriggerSnapshotCounter = "PenInsertionTriggerSnapshotCounter";
        String genuineRefilledCount = "GenuineRefilledCount";
        String scannerEngineSubunit = "ScannerEngineSubunit";
        String usageByScanMediaSize = "UsageByScanMediaSize";
        String scanMediaSize = "ScanMediaSize";
        String flatbedImages = "FlatbedImages";
        String scanImages = "ScanImages";
        String printerSubunit = "PrinterSubunit";
        String copyApplicationSubunit = "CopyApplicationSubunit";
        /**
         * Some labels are digit strings such as "5082"; they compare as text, not as numbers.
         */
        String labelCode5082 = "5082";
        String colorImpressions = "ColorImpressions";
        String totalImpressions = "TotalImpressions";
        String monochromeImpressions = "MonochromeImpressions";
        String jamEvents = "JamEvents";
        String adfImages = "AdfImages";
        String labelCode16076 = "16076";
        String totalAdfLegalImages = "TotalAdfLegalImages";
        String mispickEvents = "MispickEvents";
        String scanApplicationSubunit = "ScanApplicationSubunit";
        String totalFrontPanelCancelPresses = "TotalFrontPanelCancelPresses";
        String scanToHostImages = "ScanToHostImages";
        String labelCode30033 = "30033";
        String printApplicationSubunit = "PrintApplicationSubunit";
        String usageByMarkingAgent = "UsageByMarkingAgent";
        String photoImpressions = "PhotoImpressions";
        String cumulativeMarkingAgentUsed = "CumulativeMarkingAgentUsed";
        /**
         * The field name is shorter than its value, and the full value with both inch and
         * centimetre sizes is what gets compared.
         */
        String mediaSize4x6Impressions = "MediaSize_4x6in_10x15cm_Impressions";
        String labelCode64100 = "64100";
        String cloudPrintImpressions = "CloudPrintImpressions";
        String cumulativeHpMarkingAgentUsed = "CumulativeHPMarkingAgentUsed";
        String mobileApplicationSubunit = "MobileApplicationSubunit";
        String labelCode64101 = "64101";
        String totalUsage = "TotalUsage";
        String cumulativeHpMarkingAgentInserted = "CumulativeHPMarkingAgentInserted";
        String counter = "Counter";
        String labelCode64001 = "64001";
        String remoteDeviceType = "RemoteDeviceType";
        String valueFloat = "ValueFloat";
        String documentUsage = "DocumentUsage";
        String usageByMedia = "UsageByMedia";
        String photoUsage = "PhotoUsage";
        String mediaSizeName = "MediaSizeName";
        String driverType = "DriverType";
        String usageByMediaType = "UsageByMediaType";
        String jobCount = "JobCount";
        String usageByTimeInterval = "UsageByTimeInterval";
        String jobDuration = "JobDuration";
        String ewsAccessCount = "EWSAccessCount";
        String usageByJobSize = "UsageByJobSize";
        String networkImpressions = "NetworkImpressions";
        String pagesPerJob = "PagesPerJob";
        String wirelessNetworkImpressions = "WirelessNetworkImpressions";
        String mediaType = "MediaType";
        String quietModeImpressions = "QuietModeImpressions";
        String usageByQuality = "UsageByQuality";
        String usageByDataPath = "UsageByDataPath";
        String normalImpressions = "NormalImpressions";
        String impressionsByDataPathId = "ImpressionsByDataPathID";
        String draftImpressions = "DraftImpressions";
    }

    /**
     * Id strings held as implicit constants, in no numeric order. A value written both here and in
     * the map must be changed in both places, because nothing links them: paperLetter and the
     * na_letter key both hold "20302".
     */
    public interface DataId {
        String paperJpnChou3 = "20337";
        String cmyHpDropsCount11003 = "21405";
        /**
         * Each constant named dataId followed by its own value, like this one, has no matching
         * value in the map, so none of them can be reached through getIdsByName().
         */
        String dataId22202 = "22202";
        String paperJpnChou4 = "20338";
        String cmyLdwDropsCount11057 = "21413";
        String dataId22203 = "22203";
        String paperOmPhoto89x127 = "20339";
        String cmyLdwDropsCount11058 = "21414";
        String dataId22204 = "22204";
        String paperPhotoCard127x178 = "20340";
        String cmyLdwDropsCount11059 = "21415";
        String dataId22205 = "22205";
        String paper5x7 = "20341";
        String cmyNonHpDropsCount11039 = "21422";
        String dataId22301 = "22301";
        String paperCustomPhoto4x5 = "20342";
        String cmyOoiSensorFiredDrops11070 = "21432";
        String dataId22302 = "22302";
        String paperPersonal = "20343";
        String cmyServiceDropsCount11015 = "21082";
        String dataId22303 = "22303";
        String paperJpnOufuku = "20344";
        String cmyZero64219 = "21453";
        String dataId22400 = "22400";
        String paperIsoB5 = "20345";
        String cmyOne64220 = "21454";
        String dataId22401 = "22401";
        String paperSmallPhoto100x150 = "20346";
        String cmyTwo64221 = "21455";
        String dataId22402 = "22402";
        String paperFoolscap = "20347";
        String cmyThree64222 = "21456";
        String dataId22403 = "22403";
        /**
         * Same value as the map key UsageByJobSize_TotalImpressions_5003; the total for the second
         * set is usageByJobSizeTotal5004, "20510".
         */
        String usageTotalJobSize5003 = "20400";
        String cmyNonHpFlagCounter28022 = "21457";
        String windows36024ePrint = "22511";
        String usageByJobSizeOne5048 = "20401";
        String cmyTijGenAndVersion64227 = "21458";
        String windows36025inOS = "22512";
        String usageByJobSizeTwo5049 = "20402";
        String cmyZero64223 = "21459";
        String windows36026discrete = "22513";
        String usageByJobSizeThreeToFive5050 = "20403";
        String cmyOne64224 = "21460";
        String windows36028UniversalDriver = "22514";
        String usageByJobSizeSixToTen5051 = "20404";
        String cmyTwo64225 = "21461";
        String osxInOS = "22521";
        String usageByJobSizeGreaterThanTen5052 = "20405";
        String cmyThree64226 = "21462";
        String samsung36023 = "22531";
        String dataId20406 = "20406";
        String cmyNonHpFlagCounter28023 = "21463";
        String documentUsageOsx = "22541";
        String dataId20407 = "20407";
        String cmyTijGenAndVersion64228 = "21464";
        String documentUsageIos = "22542";
        String dataId20408 = "20408";
        String dataId21482 = "21482";
        String documentUsageAndroid = "22543";
        String usageByJobSizeTotal5004 = "20510";
        String dataId21492 = "21492";
        String photoUsageOsx = "22551";
        String usageByJobSizeOne5053 = "20511";
        String cmyPenInsertionTrigger28031 = "21062";
        String photoUsageIos = "22552";
        String usageByJobSizeTwo5054 = "20512";
        String dataId21032 = "21032";
        String photoUsageAndroid = "22553";
        String usageByJobSizeThreeToFive5055 = "20513";
        String dataId21041 = "21041";
        String usageByJobSizeSixToTen5056 = "20514";
        String dataId21051 = "21051";
        String usageByJobSizeGreaterThanTen5057 = "20515";
        String dataId21001 = "21001";
        String dataId20001 = "20001";
        String dataId20516 = "20516";
        String pvpCartridgeCounter28024 = "21071";
        String dataId20101 = "20101";
        String dataId20518 = "20518";
        String blackHpDropsCount11000 = "21401";
        String dataId20104 = "20104";
        /**
         * The print time constants repeat the 20701-to-20710 run of the duration keys in the map.
         */
        String printTimeLessThanTwoMinutes = "20701";
        String blackNonHpDropsCount11038 = "21421";
        String dataId20021 = "20021";
        String printTimeTwoToFiveMinutes = "20702";
        String blackOoiSensorFiredDrops11069 = "21431";
        String dataId20010 = "20010";
        String printTimeFiveToThirtyMinutes = "20703";
        String blackServiceDropsCount11014 = "21081";
        String dataId20011 = "20011";
        String printTimeThirtyToSixtyMinutes = "20704";
        String blackZero64219 = "21441";
        String dataId20012 = "20012";
        String printTimeOneToSixHours = "20705";
        String blackOne64220 = "21442";
        String paperExecutive = "20304";
        String printTimeSixHoursToOneDay = "20706";
        String blackTwo64221 = "21443";
        String paperLetter = "20302";
        String printTimeOneToThreeDays = "20707";
        String blackThree64222 = "21444";
        String paperLegal = "20303";
        String printTimeThreeToSevenDays = "20708";
        String blackNonHpFlagCounter28022 = "21445";
        String paperGovtLetter = "20327";
        String printTimeSevenDaysToOneMonth = "20709";
        String blackTijGenAndVersion64227 = "21446";
        String paperInvoice = "20328";
        String printTimeOneToThreeMonths = "20710";
        String blackZero64223 = "21447";
        String paperIsoA5 = "20308";
        String dataId20801 = "20801";
        String blackOne64224 = "21448";
        String paperIsoA4 = "20306";
        String dataId20811 = "20811";
        String blackTwo64225 = "21449";
        /**
         * Holds the id of the plain "custom" key; the custom_ photo keys in the map have their own
         * ids, 20340 and 20342.
         */
        String paperCustom = "20301";
        String dataId20812 = "20812";
        String blackThree64226 = "21450";
        String paperJisB5 = "20307";
        String dataId20002 = "20002";
        String blackNonHpFlagCounter28023 = "21451";
        String paperJpnHagaki = "20329";
        /**
         * googleLocal and googleCloud are named exactly like their map keys.
         */
        String googleLocal = "20821";
        String blackTijGenAndVersion64228 = "21452";
        String paperIsoA6 = "20309";
        String googleCloud = "20822";
        String dataId21481 = "21481";
        String paperIndex4x6 = "20310";
        String dataId21042 = "21042";
        String dataId21491 = "21491";
        String paperIndex5x8 = "20330";
        String dataId21052 = "21052";
        String blackPenInsertionTriggerSnapshotCounter28031 = "21061";
        String paperMonarch = "20331";
        String dataId21002 = "21002";
        String dataId21031 = "21031";
        String paperNumber10 = "20332";
        String pvpCartridgeCounter28025 = "21073";
        String usageByScanAny = "22110";
        String paperIsoDl = "20333";
        String pvpCartridgeCounter28026 = "21074";
        /**
         * Pairs with the key UsageByScanMediaSize_na_legal_8.5x14in, just as usageByScanAny pairs
         * with UsageByScanMediaSize_any.
         */
        String usageByScanScanLegal = "22111";
        String paperIsoC5 = "20334";
        String pvpCartridgeCounter28027 = "21075";
        String dataId22101 = "22101";
        String paperIsoC6 = "20335";
        String cmyHpDropsCount11001 = "21403";
        String dataId22200 = "22200";
        String paperA2 = "20336";
        String cmyHpDropsCount11002 = "21404";
        String dataId22201 = "22201";
    }

}
