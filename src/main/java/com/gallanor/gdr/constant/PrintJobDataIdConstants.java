/*
 * Declares print job constants in an interface, so each field is implicitly public, static and
 * final and is read through the interface name or by an implementing class. String fields hold
 * five-digit ids, short codes, and status or file-type words. Int fields hold small numbers, two
 * of them negative.
 */
package com.gallanor.gdr.constant;

public interface PrintJobDataIdConstants {


    String id30130 = "30130";
    /**
     * An Alt suffix repeats a value rather than defining a new one: id1, id1Alt, id1Alt2 and
     * id1Alt3 are all "1", so any of them equals the others.
     */
    String id1 = "1";
    String start = "Start";


    String id30001 = "30001";


    String id1000 = "1000";
    /**
     * Ints and Strings are mixed here, so a number like 8 and a code like "1000" cannot be
     * compared directly without converting one side.
     */
    int num8 = 8;
    String id2000 = "2000";
    String waiting = "Waiting";
    String id1Alt = "1";


    String id21008 = "21008";
    String id5 = "5";


    String pending = "Pending";
    String id1Alt2 = "1";


    String pendingHeld = "Pending-Held";
    int num107 = 107;
    int num2 = 2;
    int num0 = 0;
    int num104 = 104;
    String processing = "Processing";

    /**
     * Unlike the other status words this one is lower case. equals is case-sensitive, so
     * "Terminating" would not match it.
     */
    String terminating = "terminating";


    int num6 = 6;
    String id1Alt3 = "1";
    int num8Alt = 8;


    int num7 = 7;

    int num3 = 3;
    String cancelled = "Cancelled";
    int num5 = 5;
    String complete = "Complete";


    String id30135 = "30135";
    String id0 = "0";
    int num9 = 9;
    int num12 = 12;
    int num3Alt = 3;
    String abort = "Abort";


    String id30030 = "30030";
    String id30100 = "30100";

    String id3 = "3";

    String id30052 = "30052";

    String id30067 = "30067";

    String id30069 = "30069";

    String id30109 = "30109";
    int num7Alt = 7;
    String id30040 = "30040";
    String id30041 = "30041";
    String id30121 = "30121";
    String id30002 = "30002";
    String id30070 = "30070";


    String id0Alt = "0";
    String id30152 = "30152";

    String id30151 = "30151";
    String id30051 = "30051";


    String pdf = "PDF";
    String doc = "DOC";
    String docx = "DOCX";
    String xls = "XLS";
    String xlsx = "XLSX";
    String ppt = "PPT";
    String pptx = "PPTX";
    String id30063 = "30063";
    String image = "IMAGE";
    String id30065 = "30065";
    String urf = "URF";
    String id30066 = "30066";
    /**
     * "JPEG" and "JPG" are separate strings, so a check against one does not cover the other.
     */
    String jpeg = "JPEG";
    String jpg = "JPG";
    String id30062 = "30062";
    String png = "PNG";
    String bmp = "BMP";

    /**
     * -1 is held twice, as numMinus1 and numMinus1Alt.
     */
    int numMinus1 = -1;
    int numMinus1Alt = -1;

    String id30068 = "30068";
    String id30110 = "30110";
    int num1Alt = 1;
    int num1Alt2 = 1;
    int num2Alt = 2;

    String id30106 = "30106";
    String id30053 = "30053";

    int num4 = 4;
    int num5Alt = 5;
    int num6Alt = 6;
    int num11 = 11;
    int num11Alt = 11;
    int num13 = 13;
    String id30090 = "30090";

    String id30102 = "30102";
    String id30133 = "30133";
    String id30061 = "30061";

    int num4Alt = 4;
}
