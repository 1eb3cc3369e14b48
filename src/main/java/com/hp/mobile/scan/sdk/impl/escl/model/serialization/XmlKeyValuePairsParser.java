/*
 * Turns a KeyValuePairs element into a HashMap. For each KeyValuePair child, it reads the Key text
 * and the Value text with nextText.
 */
package com.hp.mobile.scan.sdk.impl.escl.model.serialization;

import android.util.Pair;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class XmlKeyValuePairsParser {

    public static final String keyValuePairsTag = "KeyValuePairs";
    public static final String keyValuePairTag = "KeyValuePair";
    public static final String keyTag = "Key";
    public static final String valueTag = "Value";

    /**
     * An empty container gives an empty map. put overwrites on duplicate keys, so the last value
     * wins: pairs (a,1) then (a,2) give {a=2}.
     */
    public static Map<String, String> parseKeyValuePairs(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, keyValuePairsTag);
        Map<String, String> keyValuePairs = new HashMap<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_TAG || !keyValuePairsTag.equals(parser.getName()); event = parser.next()) {
            if (event != XmlPullParser.START_TAG || !keyValuePairTag.equals(parser.getName())) {
                continue;
            }
            Pair<String, String> keyValuePair = parseKeyValuePair(parser);
            keyValuePairs.put(keyValuePair.first, keyValuePair.second);
        }
        return keyValuePairs;
    }

    /**
     * A Key or Value missing from a pair stays null. HashMap accepts a null key and null values,
     * so such a pair still lands in the map. A repeated Key or Value child overwrites the earlier
     * one.
     */
    private static Pair<String, String> parseKeyValuePair(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, keyValuePairTag);
        String key = null;
        String value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_TAG || !keyValuePairTag.equals(parser.getName()); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tagName = parser.getName();
            if (keyTag.equals(tagName)) {
                key = parser.nextText();
            } else if (valueTag.equals(tagName)) {
                value = parser.nextText();
            }
        }
        return new Pair<>(key, value);
    }
}
