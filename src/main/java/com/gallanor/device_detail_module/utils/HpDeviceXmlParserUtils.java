/*
 * Stateless helpers that read device XML with Android's pull parser, plus a hex-to-text converter.
 * Each parser walks events from START_DOCUMENT to END_DOCUMENT, matches elements by name and takes
 * their text with nextText(). CalibratePrintHeadUtil feeds them the whole response body as a byte
 * stream. Parse errors propagate to the caller as exceptions.
 */
package com.gallanor.device_detail_module.utils;

import android.util.Xml;

import com.gallanor.device_detail_module.entity.JobListInfoEntity;
import com.gallanor.device_detail_module.entity.OptimizationToolEntity;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class HpDeviceXmlParserUtils {


    /**
     * Turns each pair of hex digits into one char with that code, e.g. "4142" gives "AB". An odd
     * trailing digit is dropped: "414" gives "A" because the loop stops at length - 1. A non-hex
     * pair throws NumberFormatException. Each byte becomes its own char, so multi-byte UTF-8
     * sequences are not combined.
     */
    public static String hexToString(String hexString) {
        // 使用 StringBuilder 构建新的字符串
        StringBuilder sb = new StringBuilder();

        // 遍历字符串并将其转换为 ASCII 码对应的字符串
        for (int i = 0; i < hexString.length() - 1; i += 2) {
            String hexChar = hexString.substring(i, i+2);
            int decimal = Integer.parseInt(hexChar, 16);
            sb.append((char) decimal);
        }
        return sb.toString();
    }

    /**
     * A Job start tag opens a new entity, the four child tags fill it, and the Job end tag appends
     * it, so jobs come out in document order.
     */
    public static ArrayList<JobListInfoEntity> parseJobList(InputStream inputStream) throws Exception {
        ArrayList<JobListInfoEntity> entities = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "utf-8");  // 为Pull解释器设置要解析的xml数据
        int event = parser.getEventType();
        JobListInfoEntity infoEntity = null;
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    // Xml.newPullParser() turns namespace processing on, so getName() gives the
                    // local name without any prefix.
                    String name = parser.getName();
                    if (name.equals("Job")) {
                        infoEntity = new JobListInfoEntity();
                    } else if (name.equals("JobUrl")) {
                        // nextText() leaves the parser on the child's END_TAG, and the next() at
                        // the bottom of the loop steps past it.
                        infoEntity.setJobUrl(parser.nextText());
                    } else if (name.equals("JobCategory")) {
                        infoEntity.setJobCategory(parser.nextText());
                    } else if (name.equals("JobState")) {
                        infoEntity.setJobState(parser.nextText());
                    } else if (name.equals("CalibrationState")) {
                        infoEntity.setCalibrationState(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if("Job".equals(parser.getName())){
                        entities.add(infoEntity);
                    }
                    break;
            }
            event = parser.next();
        }
        return entities;
    }

    /**
     * Returns the text of the first element whose name equals tag and stops reading there. When
     * nothing matches it returns "", so a missing tag looks the same as an empty one.
     */
    public static String readTagText(InputStream inputStream, String tag) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "utf-8");  // 为Pull解释器设置要解析的xml数据
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (tag.equals(name)) {
                        return parser.nextText();
                    }
                    break;
                case XmlPullParser.TEXT:
                    break;
                case XmlPullParser.END_TAG:
                    break;
            }
            event = parser.next();
        }
        return "";
    }

    /**
     * Fills only JobState and CalibrationState. A tag that appears more than once keeps its last
     * value, and a missing one leaves the entity's default.
     */
    public static OptimizationToolEntity parseCalibrationState(int type, InputStream inputStream) throws Exception {
        OptimizationToolEntity entity = new OptimizationToolEntity();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "utf-8");  // 为Pull解释器设置要解析的xml数据
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if ("JobState".equals(name)) {
                        entity.setJobState(parser.nextText());
                    }
                    if ("CalibrationState".equals(name)) {
                        entity.setCalibrationState(parser.nextText());
                    }
                    break;
                case XmlPullParser.TEXT:
                    break;
                case XmlPullParser.END_TAG:
                    break;
            }
            event = parser.next();
        }
        return entity;
    }

}
