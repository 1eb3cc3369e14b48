/*
 * Declares print job constants as interface fields, which Java makes public, static and final:
 * attribute id strings, job state names, small integer codes, and file format names each followed
 * by a numeric code. The interface has no methods; callers read, compare or send these values
 * directly.
 */
package com.gallanor.ginger.Utils.dataupload;

public interface PrintJobDataIdConstants {

    /**
     * Attribute ids and values are strings, while the jobInt and formatCode entries are ints, so a
     * value such as jobValueOne must be compared with equals and an int with ==.
     */
    String jobAttr30130 = "30130";
    String jobValueOne = "1";
    String jobAttr30001 = "30001";
    String jobValueZero = "0";
    String jobAttr30135 = "30135";
    String jobValue1000 = "1000";
    /**
     * State names compare case-sensitively with equals. Most start with a capital, but
     * jobStateTerminating is all lower case, so "Terminating" does not match it.
     */
    String jobStateStart = "Start";
    String jobValue2000 = "2000";
    int jobIntEight = 8;
    int jobIntCode104 = 104;
    String jobStateWaiting = "Waiting";
    int jobIntCode107 = 107;
    int jobIntOne = 1;
    String jobAttr21008 = "21008";
    String jobStatePending = "Pending";
    /**
     * jobFlagOne, jobFlagOneAlt and jobValueOne all hold "1", so a test against any of them gives
     * the same result.
     */
    String jobFlagOne = "1";
    int jobIntTwo = 2;
    String jobFlagOneAlt = "1";
    String jobStateTerminating = "terminating";
    int jobIntSix = 6;
    String jobStateAbort = "Abort";
    int jobIntThree = 3;
    String jobStateCancelled = "Cancelled";
    int jobIntFive = 5;
    String jobStateComplete = "Complete";
    int jobIntFour = 4;
    String jobStatePendingHeld = "Pending-Held";
    int jobIntSeven = 7;
    int jobIntZero = 0;
    int jobIntMinusOne = -1;
    /**
     * Each format name is followed by its code, for example formatPdf "PDF" with formatCodeOne 1,
     * and formatBmp "BMP" with formatCodeThirteen 13.
     */
    String formatPdf = "PDF";
    int formatCodeOne = 1;
    String formatDoc = "DOC";
    int formatCodeTwo = 2;
    String formatDocx = "DOCX";
    String jobAttr30100 = "30100";
    int formatCodeThree = 3;
    String jobAttr30051 = "30051";
    String formatXls = "XLS";
    String jobAttr30053 = "30053";
    int formatCodeFour = 4;
    String jobAttr30052 = "30052";
    String formatXlsx = "XLSX";
    String jobAttr30068 = "30068";
    int formatCodeFive = 5;
    String jobAttr30102 = "30102";
    String formatPpt = "PPT";
    String jobAttr30106 = "30106";
    int formatCodeSix = 6;
    String jobAttr30110 = "30110";
    String formatPptx = "PPTX";
    String jobAttr30109 = "30109";
    int formatCodeSeven = 7;
    String jobAttr30040 = "30040";
    String formatImage = "IMAGE";
    String jobAttr30041 = "30041";
    int formatCodeEight = 8;
    String jobAttr30063 = "30063";
    String formatUrf = "URF";
    String jobAttr30065 = "30065";
    int formatCodeNine = 9;
    String jobAttr30066 = "30066";
    /**
     * JPEG and JPG share code 11 through formatCodeEleven and formatCodeEleven2, so the code alone
     * cannot tell the two names apart.
     */
    String formatJpeg = "JPEG";
    String jobAttr30069 = "30069";
    int formatCodeEleven = 11;
    String jobAttr30121 = "30121";
    String formatJpg = "JPG";
    String jobCodeEleven = "30070";
    int formatCodeEleven2 = 11;
    String jobAttr30133 = "30133";
    String formatPng = "PNG";
    String jobAttr30061 = "30061";
    int formatCodeTwelve = 12;
    String jobAttr30090 = "30090";
    String formatBmp = "BMP";
    String jobAttr30067 = "30067";
    int formatCodeThirteen = 13;
    String jobAttr30062 = "30062";
    /**
     * jobCodeMinusOne and jobIntMinusOne both hold -1.
     */
    int jobCodeMinusOne = -1;
    String jobAttr30002 = "30002";
    String jobValueThree = "3";
    String jobAttr30030 = "30030";
    String jobValueFive = "5";
    String jobAttr30151 = "30151";
    String jobValueZeroStr = "0";
    String jobAttr30152 = "30152";
    String jobValueOneStr = "1";
}
