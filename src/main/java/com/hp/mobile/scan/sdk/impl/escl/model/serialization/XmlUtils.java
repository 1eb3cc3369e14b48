/*
 * Shared helpers for the eSCL XML parsers and serializers. The readers consume the current
 * element's text and leave the pull parser on its end tag, and parseStringList gathers repeated
 * child elements. The writers emit a simple text element only when the value is present, so absent
 * values produce no element at all.
 */
package com.hp.mobile.scan.sdk.impl.escl.model.serialization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

class XmlUtils {

    /**
     * Custom parser of boolean values
     *
     * @param s Value to parse as boolean
     * @return result of the parsing
     */
    public static boolean parseBoolean(String s) {
        // Null gives false. A numeric string gives true unless it is zero, so "0" is false and "2"
        // or "-1" is true. Any other text falls back to Boolean.parseBoolean, so "TRUE" is true
        // and "yes" is false.
        boolean result = false;

        if (s == null) {
            return result;
        }

        try {
            result = Integer.parseInt(s) != 0;
        } catch (NumberFormatException e) {
            result = Boolean.parseBoolean(s);
        }

        return result;
    }

    /**
     * Must be called on the list's start tag, and returns on its matching end tag. Only start tags
     * named itemTagName add an entry, so an empty list element gives an empty list.
     */
    public static List<String> parseStringList(XmlPullParser parser, String listTagName, String itemTagName) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, listTagName);
        List<String> list = new ArrayList<>();

        int parserEvent = parser.getEventType();
        while ((parserEvent != XmlPullParser.END_TAG) || !listTagName.equals(parser.getName())) {
            if (parserEvent == XmlPullParser.START_TAG && itemTagName.equals(parser.getName())) {
                list.add(parser.nextText());
            }
            parserEvent = parser.next();
        }
        return list;
    }

    public static void writeIntTag(XmlSerializer serializer, String ns, String tagName, Integer value) throws IOException {
        if (null != value) {
            serializer.startTag(ns, tagName);
            serializer.text(String.valueOf(value));
            serializer.endTag(ns, tagName);
        }
    }

    public static void writeStringTag(XmlSerializer serializer, String ns, String tagName, String value) throws IOException {
        if (null != value) {
            serializer.startTag(ns, tagName);
            serializer.text(value);
            serializer.endTag(ns, tagName);
        }
    }

    /**
     * Skips null as well as zero and negative values, so 0 produces no element.
     */
    public static void writePositiveIntTag(XmlSerializer serializer, String ns, String tagName, Integer value) throws IOException {
        if (null != value && value > 0) {
            serializer.startTag(ns, tagName);
            serializer.text(String.valueOf(value));
            serializer.endTag(ns, tagName);
        }
    }

    /**
     * Writes only true values; false produces no element, which parseBoolean reads back as false
     * when the element is missing.
     */
    public static void writeBooleanTag(XmlSerializer serializer, String ns, String tagName, boolean value) throws IOException {
        if (value) {
            serializer.startTag(ns, tagName);
            serializer.text(String.valueOf(true));
            serializer.endTag(ns, tagName);
        }
    }

    public static boolean readBoolean(XmlPullParser parser) throws IOException, XmlPullParserException {
        return parseBoolean(parser.nextText());
    }

    public static float readFloat(XmlPullParser parser) throws IOException, XmlPullParserException {
        return Float.parseFloat(parser.nextText());
    }

    /**
     * Empty or non-numeric text throws NumberFormatException.
     */
    public static int readInt(XmlPullParser parser) throws IOException, XmlPullParserException {
        return Integer.parseInt(parser.nextText());
    }


}
