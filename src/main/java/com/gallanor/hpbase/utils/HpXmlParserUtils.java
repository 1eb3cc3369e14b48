/*
 * Pulls values out of the printer's LEDM XML documents in one forward pass, using a
 * namespace-aware XmlPullParser from parser() that reads the stream as UTF-8. parseTagValue and
 * parsePaperSizes share parseTagValues, which collects the trimmed text of every element with a
 * given local name. The other readers walk the events themselves and fold fields into their
 * entities; only parseConsumableInfo swallows its errors.
 */
package com.gallanor.hpbase.utils;

import android.util.Base64;
import android.util.Xml;

import com.gallanor.comres.entity.hp.ConsumableStatus;
import com.gallanor.comres.entity.hp.HpProductConfigEntity;
import com.gallanor.hpbase.entity.ConsumableInfoEntity;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the printer's LEDM XML documents (element names without their namespace prefixes).
 */
public class HpXmlParserUtils {

    /** The text of the first element with this name, "" when there is none. */
    public static String parseTagValue(ByteArrayInputStream xml, String tag) throws Exception {
        List<String> values = parseTagValues(xml, tag);
        // The whole document is read, though only the first match is used.
        return values.isEmpty() ? "" : values.get(0);
    }

    /** The printer's firmware revision, serial number, product number and quiet mode. */
    public static HpProductConfigEntity parseProductConfig(ByteArrayInputStream xml) throws Exception {
        Map<String, String> first = new HashMap<>();
        XmlPullParser parser = parser(xml);
        String open = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // An element's text is taken when it comes before any child: reading ahead here would skip a child's start.
            if (event == XmlPullParser.START_TAG) {
                // Remembers the open element, so a TEXT event that follows straight after it is
                // credited to it.
                open = parser.getName();
            } else if (event == XmlPullParser.TEXT && open != null && !first.containsKey(open)) {
                // The first text wins for each name, so a Revision appearing again later is
                // ignored; whitespace before a child also counts, giving the parent an entry of
                // "".
                first.put(open, parser.getText().trim());
                open = null;
            } else {
                // An end tag clears the link, so an element with no text of its own gets no entry
                // and null is passed below.
                open = null;
            }
        }
        // Quiet mode is true only for the exact text "enabled"; a missing element gives false.
        return new HpProductConfigEntity(first.get("Revision"), first.get("SerialNumber"),
                first.get("ProductNumber"), "enabled".equals(first.get("QuietPrintMode")));
    }

    /** Each cartridge's state and remaining level: black ("K") and colour, in the order listed. */
    public static ConsumableStatus parseConsumableStatus(ByteArrayInputStream xml) throws Exception {
        ConsumableStatus status = new ConsumableStatus();
        XmlPullParser parser = parser(xml);
        String label = null;
        String state = null;
        String level = null;
        // Counts finished labelled cartridges to route their levels: the first goes to
        // firstRemaining and each later one to secondRemaining, so a third overwrites the second.
        int count = 0;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG && "ConsumableLabelCode".equals(name)) {
                label = parser.nextText().trim();
            } else if (event == XmlPullParser.START_TAG && "ConsumableState".equals(name)) {
                state = parser.nextText().trim();
            } else if (event == XmlPullParser.START_TAG && "ConsumablePercentageLevelRemaining".equals(name)) {
                level = parser.nextText().trim();
            } else if (event == XmlPullParser.END_TAG && "ConsumableInfo".equals(name) && label != null) {
                // For K then CMY, the black state comes from K and the colour state from CMY; any
                // label other than "K" sets the colour status, and the last one wins.
                if ("K".equals(label)) {
                    status.setBlackStatus(state);
                } else {
                    status.setColorStatus(state);
                }
                if (count++ == 0) {
                    status.setFirstRemaining(level);
                } else {
                    status.setSecondRemaining(level);
                }
                // Cleared so one cartridge's values do not carry into the next.
                label = state = level = null;
            }
        }
        return status;
    }

    /** The media size names of the input trays, the tray's loaded size first. */
    public static List<String> parsePaperSizes(ByteArrayInputStream xml) throws Exception {
        // Every MediaSizeName in document order, with duplicates kept.
        return parseTagValues(xml, "MediaSizeName");
    }

    /** Each cartridge of the consumable configuration: its label code ("K", "CMY") as revision, level, state, numbers. */
    public static List<ConsumableInfoEntity> parseConsumableInfo(ByteArrayInputStream xml) {
        List<ConsumableInfoEntity> list = new ArrayList<>();
        try {
            XmlPullParser parser = parser(xml);
            ConsumableInfoEntity info = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = parser.getName();
                // Each ConsumableInfo start opens a new entity that the following fields fill;
                // fields before the first one are ignored.
                if (event == XmlPullParser.START_TAG && "ConsumableInfo".equals(name)) {
                    info = new ConsumableInfoEntity();
                    list.add(info);
                } else if (event == XmlPullParser.START_TAG && info != null) {
                    if ("ConsumableLabelCode".equals(name)) {
                        info.setRevision(parser.nextText().trim());
                    } else if ("ConsumablePercentageLevelRemaining".equals(name)) {
                        info.setPercentageLevel(parser.nextText().trim());
                    } else if ("ConsumableState".equals(name)) {
                        info.setState(parser.nextText().trim());
                    } else if ("SerialNumber".equals(name)) {
                        info.setSerialNumber(parser.nextText().trim());
                    } else if ("ProductNumber".equals(name)) {
                        info.setProductNumber(parser.nextText().trim());
                    }
                }
            }
        } catch (Exception e) {
            // The exception is swallowed, so the caller gets the cartridges parsed so far,
            // possibly none.
            e.printStackTrace();
        }
        return list;
    }

    /** Wi-Fi passphrases travel base64-encoded in LEDM documents. */
    public static String decodePassPhrase(String encoded) {
        // DEFAULT accepts line breaks in the input; malformed base64 throws
        // IllegalArgumentException.
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String encodePassPhrase(String pass) {
        // NO_WRAP keeps the output on one line.
        return Base64.encodeToString(pass.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static List<String> parseTagValues(ByteArrayInputStream xml, String tag) throws Exception {
        List<String> values = new ArrayList<>();
        XmlPullParser parser = parser(xml);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && tag.equals(parser.getName())) {
                // nextText throws when the element has child elements, which makes the public
                // callers fail on such a tag.
                values.add(parser.nextText().trim());
            }
        }
        return values;
    }

    private static XmlPullParser parser(ByteArrayInputStream xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // With namespaces processed, getName gives "Revision" for a prefixed Revision tag.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(xml, "utf-8");
        return parser;
    }
}
