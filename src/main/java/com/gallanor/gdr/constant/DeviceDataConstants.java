/*
 * Builds a lookup from text keys found in device usage data to five-digit data ids, and names
 * those ids and the data labels as constants. Each newInstance call runs the private constructor,
 * which fills a HashMap with fixed entries, and getIdMap hands that map out for lookups. DataId
 * supplies every value in the map. LabelName holds label strings, several of which match the
 * leading part of the map's keys.
 */
package com.gallanor.gdr.constant;

import java.util.HashMap;
import java.util.Map;

public class DeviceDataConstants {
    /**
     * Filled in the constructor. HashMap keeps no insertion order, so iteration does not follow
     * the puts below, and a repeated key would silently replace the earlier value.
     */
    private Map<String, String> idMap = new HashMap<>();

    private DeviceDataConstants() {
        // Media-size keys carry the size in their name, e.g. "iso_a4_210x297mm" maps to "20306".
        // Lookups are exact and case-sensitive, so "ISO_A4_210x297mm" gets null from get.
        idMap.put("na_executive_7.25x10.5in", DeviceDataConstants.DataId.id20304);
        idMap.put("na_letter_8.5x11in", DeviceDataConstants.DataId.id20302);
        idMap.put("na_legal_8.5x14in", DeviceDataConstants.DataId.id20303);
        idMap.put("na_govt-letter_8x10in", DeviceDataConstants.DataId.id20327);
        idMap.put("na_invoice_5.5x8.5in", DeviceDataConstants.DataId.id20328);
        idMap.put("iso_a5_148x210mm", DeviceDataConstants.DataId.id20308);
        idMap.put("iso_a4_210x297mm", DeviceDataConstants.DataId.id20306);
        // The bare key "custom" maps to "20301". Longer custom names such as "custom_photo_4x5in"
        // have their own ids and do not fall back to it.
        idMap.put("custom", DeviceDataConstants.DataId.id20301);
        idMap.put("jis_b5_182x257mm", DeviceDataConstants.DataId.id20307);
        idMap.put("jpn_hagaki_100x148mm", DeviceDataConstants.DataId.id20329);
        idMap.put("iso_a6_105x148mm", DeviceDataConstants.DataId.id20309);
        idMap.put("na_index-4x6_4x6in", DeviceDataConstants.DataId.id20310);
        idMap.put("na_index-5x8_5x8in", DeviceDataConstants.DataId.id20330);
        idMap.put("na_monarch_3.875x7.5in", DeviceDataConstants.DataId.id20331);
        idMap.put("na_number-10_4.125x9.5in", DeviceDataConstants.DataId.id20332);
        idMap.put("iso_dl_110x220mm", DeviceDataConstants.DataId.id20333);
        idMap.put("iso_c5_162x229mm", DeviceDataConstants.DataId.id20334);
        idMap.put("iso_c6_114x162mm", DeviceDataConstants.DataId.id20335);
        idMap.put("na_a2_4.375x5.75in", DeviceDataConstants.DataId.id20336);
        idMap.put("jpn_chou3_120x235mm", DeviceDataConstants.DataId.id20337);
        idMap.put("jpn_chou4_90x205mm", DeviceDataConstants.DataId.id20338);
        idMap.put("om_photo_89x127mm", DeviceDataConstants.DataId.id20339);
        idMap.put("custom_photo-2l-size-card_127x178mm", DeviceDataConstants.DataId.id20340);
        idMap.put("na_5x7_5x7in", DeviceDataConstants.DataId.id20341);
        idMap.put("custom_photo_4x5in", DeviceDataConstants.DataId.id20342);
        idMap.put("na_personal_3.625x6.5in", DeviceDataConstants.DataId.id20343);
        idMap.put("jpn_oufuku-rot_148x200mm", DeviceDataConstants.DataId.id20344);
        idMap.put("iso_b5_176x250mm", DeviceDataConstants.DataId.id20345);
        idMap.put("om_small-photo_100x150mm", DeviceDataConstants.DataId.id20346);
        idMap.put("na_foolscap_8.5x13in", DeviceDataConstants.DataId.id20347);


        // Duration keys run in order from "lessthanTwoMinutes" to "oneToThreeMonths" and map to
        // the consecutive ids 20701 to 20710. A lookup must spell the first key with the
        // lower-case "than" as written.
        idMap.put("lessthanTwoMinutes", DeviceDataConstants.DataId.id20701);
        idMap.put("twoToFiveMinutes", DeviceDataConstants.DataId.id20702);
        idMap.put("fiveToThirtyMinutes", DeviceDataConstants.DataId.id20703);
        idMap.put("thirtyToSixtyMinutes", DeviceDataConstants.DataId.id20704);
        idMap.put("oneToSixHours", DeviceDataConstants.DataId.id20705);
        idMap.put("sixHoursToOneDay", DeviceDataConstants.DataId.id20706);
        idMap.put("oneToThreeDays", DeviceDataConstants.DataId.id20707);
        idMap.put("threeToSevenDays", DeviceDataConstants.DataId.id20708);
        idMap.put("sevenDaysToOneMonth", DeviceDataConstants.DataId.id20709);
        idMap.put("oneToThreeMonths", DeviceDataConstants.DataId.id20710);

        // Only these two spellings are mapped, to 20821 and 20822.
        idMap.put("googleLocal", DeviceDataConstants.DataId.id20821);
        idMap.put("googleCloud", DeviceDataConstants.DataId.id20822);


        // Drop-count keys join a colour group, a counter name and a trailing number with
        // underscores. The three CyanMagentaYellow HP keys, 11001 to 11003, map to 21403 to 21405,
        // one id each.
        idMap.put("CyanMagentaYellow_HPDropsCount_11001", DeviceDataConstants.DataId.id21403);
        idMap.put("CyanMagentaYellow_HPDropsCount_11002", DeviceDataConstants.DataId.id21404);
        idMap.put("CyanMagentaYellow_HPDropsCount_11003", DeviceDataConstants.DataId.id21405);

        idMap.put("CyanMagentaYellow_LDWDropsCount_11057", DeviceDataConstants.DataId.id21413);
        idMap.put("CyanMagentaYellow_LDWDropsCount_11058", DeviceDataConstants.DataId.id21414);
        idMap.put("CyanMagentaYellow_LDWDropsCount_11059", DeviceDataConstants.DataId.id21415);

        idMap.put("CyanMagentaYellow_nonHPDropsCount_11039", DeviceDataConstants.DataId.id21422);

        idMap.put("CyanMagentaYellow_OOISensorFiredDropsCount_11070", DeviceDataConstants.DataId.id21432);

        // Black counters sit in the same id ranges as their CyanMagentaYellow partners but below
        // them, e.g. serviceDropsCount maps to 21082 for colour (11015) and to 21081 for black
        // (11014).
        idMap.put("CyanMagentaYellow_serviceDropsCount_11015", DeviceDataConstants.DataId.id21082);
        idMap.put("Black_HPDropsCount_11000", DeviceDataConstants.DataId.id21401);
        idMap.put("Black_nonHPDropsCount_11038", DeviceDataConstants.DataId.id21421);
        idMap.put("Black_OOISensorFiredDropsCount_11069", DeviceDataConstants.DataId.id21431);
        idMap.put("Black_serviceDropsCount_11014", DeviceDataConstants.DataId.id21081);
        // The same counter name appears with two suffixes, so the suffix picks the id:
        // "CyanMagentaYellow_zero_64219" gives 21453, "CyanMagentaYellow_zero_64223" gives 21459
        // and "Black_zero_64219" gives 21441. All three parts must match.
        idMap.put("CyanMagentaYellow_zero_64219", DeviceDataConstants.DataId.id21453);
        idMap.put("CyanMagentaYellow_one_64220", DeviceDataConstants.DataId.id21454);
        idMap.put("CyanMagentaYellow_two_64221", DeviceDataConstants.DataId.id21455);
        idMap.put("CyanMagentaYellow_three_64222", DeviceDataConstants.DataId.id21456);
        idMap.put("CyanMagentaYellow_NonHPFlagCounter_28022", DeviceDataConstants.DataId.id21457);
        idMap.put("CyanMagentaYellow_TijGenAndVersion_64227", DeviceDataConstants.DataId.id21458);
        idMap.put("CyanMagentaYellow_zero_64223", DeviceDataConstants.DataId.id21459);
        idMap.put("CyanMagentaYellow_one_64224", DeviceDataConstants.DataId.id21460);
        idMap.put("CyanMagentaYellow_two_64225", DeviceDataConstants.DataId.id21461);
        idMap.put("CyanMagentaYellow_three_64226", DeviceDataConstants.DataId.id21462);
        idMap.put("CyanMagentaYellow_NonHPFlagCounter_28023", DeviceDataConstants.DataId.id21463);
        idMap.put("CyanMagentaYellow_TijGenAndVersion_64228", DeviceDataConstants.DataId.id21464);
        idMap.put("Black_zero_64219", DeviceDataConstants.DataId.id21441);
        idMap.put("Black_one_64220", DeviceDataConstants.DataId.id21442);
        idMap.put("Black_two_64221", DeviceDataConstants.DataId.id21443);
        idMap.put("Black_three_64222", DeviceDataConstants.DataId.id21444);
        idMap.put("Black_NonHPFlagCounter_28022", DeviceDataConstants.DataId.id21445);
        idMap.put("Black_TijGenAndVersion_64227", DeviceDataConstants.DataId.id21446);
        idMap.put("Black_zero_64223", DeviceDataConstants.DataId.id21447);
        idMap.put("Black_one_64224", DeviceDataConstants.DataId.id21448);
        idMap.put("Black_two_64225", DeviceDataConstants.DataId.id21449);
        idMap.put("Black_three_64226", DeviceDataConstants.DataId.id21450);
        idMap.put("Black_NonHPFlagCounter_28023", DeviceDataConstants.DataId.id21451);
        idMap.put("Black_TijGenAndVersion_64228", DeviceDataConstants.DataId.id21452);
        // These four keys have no colour prefix. 28024 maps to 21071, while 28025 to 28027 map to
        // 21073 to 21075, so suffixes and ids do not step together.
        idMap.put("PVPCartridgeCounter_28025", DeviceDataConstants.DataId.id21073);
        idMap.put("PVPCartridgeCounter_28026", DeviceDataConstants.DataId.id21074);
        idMap.put("PVPCartridgeCounter_28027", DeviceDataConstants.DataId.id21075);
        idMap.put("PVPCartridgeCounter_28024", DeviceDataConstants.DataId.id21071);

        // Scan-size keys put UsageByScanMediaSize in front of a media name or "any". Only legal
        // paper and "any" are listed, so other scan sizes get null.
        idMap.put("UsageByScanMediaSize_na_legal_8.5x14in", DeviceDataConstants.DataId.id22111);
        idMap.put("UsageByScanMediaSize_any", DeviceDataConstants.DataId.id22110);
        // Driver keys fuse a number with a driver kind without a separator, e.g.
        // "Windows_36024ePrint", and must be matched exactly as written.
        idMap.put("Windows_36024ePrint", DeviceDataConstants.DataId.id22511);
        idMap.put("Windows_36025inOS", DeviceDataConstants.DataId.id22512);
        idMap.put("Windows_36026discrete", DeviceDataConstants.DataId.id22513);
        idMap.put("Windows_36028UniversalPrintDriver", DeviceDataConstants.DataId.id22514);
        idMap.put("OSX_36027inOS", DeviceDataConstants.DataId.id22521);
        idMap.put("samsung_36023", DeviceDataConstants.DataId.id22531);


        // Document and photo usage keys pair a platform with a number. The three platforms take
        // consecutive ids in each group: 22541 to 22543 and 22551 to 22553.
        idMap.put("DocumentUsage_OSX_36017", DeviceDataConstants.DataId.id22541);
        idMap.put("DocumentUsage_iOS_36018", DeviceDataConstants.DataId.id22542);
        idMap.put("DocumentUsage_Android_36021", DeviceDataConstants.DataId.id22543);

        idMap.put("PhotoUsage_OSX_36019", DeviceDataConstants.DataId.id22551);
        idMap.put("PhotoUsage_iOS_36020", DeviceDataConstants.DataId.id22552);
        idMap.put("PhotoUsage_Android_36022", DeviceDataConstants.DataId.id22553);


        // Two parallel sets of job-size buckets. Suffixes 5048 to 5052 map to 20401 to 20405, with
        // total 5003 mapping to 20400. Suffixes 5053 to 5057 map to 20511 to 20515, with total
        // 5004 mapping to 20510. So "UsageByJobSize_one_5053" gives "20511".
        idMap.put("UsageByJobSize_one_5048", DeviceDataConstants.DataId.id20401);
        idMap.put("UsageByJobSize_two_5049", DeviceDataConstants.DataId.id20402);
        idMap.put("UsageByJobSize_threeToFive_5050", DeviceDataConstants.DataId.id20403);
        idMap.put("UsageByJobSize_sixToTen_5051", DeviceDataConstants.DataId.id20404);
        idMap.put("UsageByJobSize_greaterThanTen_5052", DeviceDataConstants.DataId.id20405);
        idMap.put("UsageByJobSize_one_5053", DeviceDataConstants.DataId.id20511);
        idMap.put("UsageByJobSize_two_5054", DeviceDataConstants.DataId.id20512);
        idMap.put("UsageByJobSize_threeToFive_5055", DeviceDataConstants.DataId.id20513);
        idMap.put("UsageByJobSize_sixToTen_5056", DeviceDataConstants.DataId.id20514);
        idMap.put("UsageByJobSize_greaterThanTen_5057", DeviceDataConstants.DataId.id20515);
        idMap.put("UsageByJobSize_TotalImpressions_5003", DeviceDataConstants.DataId.id20400);
        idMap.put("UsageByJobSize_TotalImpressions_5004", DeviceDataConstants.DataId.id20510);

        // The same counter number 28031 takes a different id per colour group: 21062 for
        // CyanMagentaYellow and 21061 for Black.
        idMap.put("CyanMagentaYellow_PenInsertionTriggerSnapshotCounter_28031", DeviceDataConstants.DataId.id21062);
        idMap.put("Black_PenInsertionTriggerSnapshotCounter_28031", DeviceDataConstants.DataId.id21061);


    }

    // Each call builds a fresh instance with its own map.
    public static DeviceDataConstants newInstance() {
        return new DeviceDataConstants();
    }

    /**
     * Returns the map itself, not a copy, so a caller's put or remove changes what later callers
     * of this same instance see; other instances keep their own maps.
     */
    public Map<String, String> getIdMap() {
        return idMap;
    }

    /**
     * Each constant's name is "id" followed by its own value, e.g. id20306 is "20306". Interface
     * fields are implicitly public, static and final.
     */
    public static interface DataId {

        String id20101 = "20101";
        String id20104 = "20104";
        /**
         * 20301 to 20347 are the values of the media-size keys in the map.
         */
        String id20301 = "20301";
        String id20302 = "20302";
        String id20303 = "20303";
        String id20304 = "20304";
        String id20306 = "20306";
        String id20307 = "20307";
        String id20308 = "20308";
        String id20309 = "20309";
        String id20310 = "20310";
        String id20327 = "20327";
        String id20328 = "20328";
        String id20329 = "20329";
        String id20330 = "20330";
        String id20331 = "20331";
        String id20332 = "20332";
        String id20333 = "20333";
        String id20334 = "20334";
        String id20335 = "20335";
        String id20336 = "20336";
        String id20337 = "20337";
        String id20338 = "20338";
        String id20339 = "20339";
        String id20340 = "20340";
        String id20341 = "20341";
        String id20342 = "20342";
        String id20343 = "20343";
        String id20344 = "20344";
        String id20345 = "20345";
        String id20346 = "20346";
        String id20347 = "20347";
        /**
         * Job-size ids: the map uses 20400 to 20405 and 20510 to 20515.
         */
        String id20400 = "20400";
        String id20401 = "20401";
        String id20402 = "20402";
        String id20403 = "20403";
        String id20404 = "20404";
        String id20405 = "20405";
        String id20406 = "20406";
        String id20407 = "20407";
        String id20408 = "20408";
        String id20510 = "20510";
        String id20511 = "20511";
        String id20512 = "20512";
        String id20513 = "20513";
        String id20514 = "20514";
        String id20515 = "20515";
        String id20516 = "20516";
        String id20518 = "20518";
        String id20001 = "20001";
        String id20002 = "20002";
        String id20010 = "20010";
        String id20011 = "20011";
        String id20012 = "20012";
        String id20021 = "20021";
        /**
         * 20701 to 20710 are the duration bucket ids, in the same order as their keys.
         */
        String id20701 = "20701";
        String id20702 = "20702";
        String id20703 = "20703";
        String id20704 = "20704";
        String id20705 = "20705";
        String id20706 = "20706";
        String id20707 = "20707";
        String id20708 = "20708";
        String id20709 = "20709";
        String id20710 = "20710";
        String id20801 = "20801";
        String id20811 = "20811";
        String id20812 = "20812";
        /**
         * Targets of the two google keys.
         */
        String id20821 = "20821";
        String id20822 = "20822";
        String id21001 = "21001";
        String id21002 = "21002";
        String id21031 = "21031";
        String id21032 = "21032";
        String id21041 = "21041";
        String id21042 = "21042";
        String id21051 = "21051";
        String id21052 = "21052";
        /**
         * 21061 to 21082 receive the pen-insertion, PVP cartridge and service drop-count keys.
         */
        String id21061 = "21061";
        String id21062 = "21062";
        String id21071 = "21071";
        String id21073 = "21073";
        String id21074 = "21074";
        String id21075 = "21075";
        String id21081 = "21081";
        String id21082 = "21082";
        /**
         * The 214xx ids receive the drop-count, NonHPFlagCounter, TijGenAndVersion and
         * zero-to-three counter keys of both colour groups.
         */
        String id21401 = "21401";
        String id21403 = "21403";
        String id21404 = "21404";
        String id21405 = "21405";
        String id21413 = "21413";
        String id21414 = "21414";
        String id21415 = "21415";
        String id21421 = "21421";
        String id21422 = "21422";
        String id21431 = "21431";
        String id21432 = "21432";
        String id21441 = "21441";
        String id21442 = "21442";
        String id21443 = "21443";
        String id21444 = "21444";
        String id21445 = "21445";
        String id21446 = "21446";
        String id21447 = "21447";
        String id21448 = "21448";
        String id21449 = "21449";
        String id21450 = "21450";
        String id21451 = "21451";
        String id21452 = "21452";
        String id21453 = "21453";
        String id21454 = "21454";
        String id21455 = "21455";
        String id21456 = "21456";
        String id21457 = "21457";
        String id21458 = "21458";
        String id21459 = "21459";
        String id21460 = "21460";
        String id21461 = "21461";
        String id21462 = "21462";
        String id21463 = "21463";
        String id21464 = "21464";
        String id21481 = "21481";
        String id21482 = "21482";
        String id21491 = "21491";
        String id21492 = "21492";
        String id22101 = "22101";
        /**
         * Of these, the map uses 22110 for the "any" scan size and 22111 for legal.
         */
        String id22110 = "22110";
        String id22111 = "22111";
        String id22200 = "22200";
        String id22201 = "22201";
        String id22202 = "22202";
        String id22203 = "22203";
        String id22204 = "22204";
        String id22205 = "22205";
        String id22301 = "22301";
        String id22302 = "22302";
        String id22303 = "22303";
        String id22400 = "22400";
        String id22401 = "22401";
        String id22402 = "22402";
        String id22403 = "22403";
        /**
         * 22511 to 22553 receive the driver, document-usage and photo-usage keys.
         */
        String id22511 = "22511";
        String id22512 = "22512";
        String id22513 = "22513";
        String id22514 = "22514";
        String id22521 = "22521";
        String id22531 = "22531";
        String id22541 = "22541";
        String id22542 = "22542";
        String id22543 = "22543";
        String id22551 = "22551";
        String id22552 = "22552";
        String id22553 = "22553";


    }

    /**
     * Label strings. pVPCartridgeCounter, usageByScanMediaSize, documentUsage, photoUsage,
     * usageByJobSize, tijGenAndVersion, nonHPFlagCounter and penInsertionTriggerSnapshotCounter
     * equal parts of idMap keys, e.g. usageByJobSize plus "_one_5048" spells the key that maps to
     * 20401.
     */
    public static interface LabelName {
        String dataPathID = "DataPathID";


        String betterImpressions = "BetterImpressions";
        String consumableSubunit = "ConsumableSubunit";
        String consumable = "Consumable";
        String markerColor = "MarkerColor";
        String cumulativeConsumableCount = "CumulativeConsumableCount";
        String consumableRawPercentageLevelRemaining = "ConsumableRawPercentageLevelRemaining";


        String pVPCartridgeCounter = "PVPCartridgeCounter";


        String usageByMarkingAgentCount = "UsageByMarkingAgentCount";
        String markingAgentCount = "MarkingAgentCount";
        String markingAgentCountType = "MarkingAgentCountType";
        String usageByPenStall = "UsageByPenStall";
        String penStall = "PenStall";
        String penStallValue = "PenStallValue";
        String penStallValueLocation = "PenStallValueLocation";
        String tijGenAndVersion = "TijGenAndVersion";
        String nonHPFlagCounter = "NonHPFlagCounter";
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
         * A few labels are numbers held as strings, such as id5082, id16076, id30033 and the 640xx
         * ones, each named after its value as in DataId.
         */
        String id5082 = "5082";
        String colorImpressions = "ColorImpressions";
        String totalImpressions = "TotalImpressions";
        String monochromeImpressions = "MonochromeImpressions";
        String jamEvents = "JamEvents";
        String adfImages = "AdfImages";
        String id16076 = "16076";
        String totalAdfLegallmages = "TotalAdfLegallmages";
        String mispickEvents = "MispickEvents";


        String scanApplicationSubunit = "ScanApplicationSubunit";
        String totalFrontPanelCancelPresses = "TotalFrontPanelCancelPresses";
        String scanToHostImages = "ScanToHostImages";
        String id30033 = "30033";

        String printApplicationSubunit = "PrintApplicationSubunit";
        String usageByMarkingAgent = "UsageByMarkingAgent";
        String photoImpressions = "PhotoImpressions";
        String cumulativeMarkingAgentUsed = "CumulativeMarkingAgentUsed";
        String mediaSize_4x6in_10x15cm_Impressions = "MediaSize_4x6in_10x15cm_Impressions";
        String id64100 = "64100";
        String cloudPrintImpressions = "CloudPrintImpressions";
        String cumulativeHPMarkingAgentUsed = "CumulativeHPMarkingAgentUsed";
        String mobileApplicationSubunit = "MobileApplicationSubunit";
        String id64101 = "64101";
        String totalUsage = "TotalUsage";
        String cumulativeHPMarkingAgentInserted = "CumulativeHPMarkingAgentInserted";
        String counter = "Counter";
        String id64001 = "64001";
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
        String eWSAccessCount = "EWSAccessCount";
        String usageByJobSize = "UsageByJobSize";
        String networkImpressions = "NetworkImpressions";
        String pagesPerJob = "PagesPerJob";
        String wirelessNetworkImpressions = "WirelessNetworkImpressions";
        String mediaType = "MediaType";
        String quietModeImpressions = "QuietModeImpressions";
        String usageByQuality = "UsageByQuality";
        String usageByDataPath = "UsageByDataPath";
        String normalImpressions = "NormalImpressions";
        String impressionsByDataPathID = "ImpressionsByDataPathID";
        String draftImpressions = "DraftImpressions";


    }


}
