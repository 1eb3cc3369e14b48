/*
 * Reads one input source capabilities element from a pull parser into an InputSourceCapabilities
 * object. It walks every event up to the matching closing tag and hands each known child to a
 * reader from XmlUtils, SettingProfileParser or RangeAndStepParser. The string constants are the
 * element names it matches. A private helper applies the same walk to the background Lab color and
 * its L, a and b ranges. Both methods leave the parser on the closing tag of the element they were
 * given.
 */
package com.hp.mobile.scan.sdk.impl.escl.model.serialization;

import com.hp.mobile.scan.sdk.impl.escl.model.BackgroundLabColor;
import com.hp.mobile.scan.sdk.impl.escl.model.InputSourceCapabilities;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses the common elements of an input source capabilities structure.
 */
class InputSourceCapabilitiesParser {
    /**
     * Names are matched by exact, case-sensitive comparison with the name the parser reports for
     * each start tag.
     */
    public static final String SUPPORTED_MEDIA_TYPES = "SupportedMediaTypes";

    public static final String MEDIA_TYPE = "MediaType";

    public static final String MIN_WIDTH = "MinWidth";

    public static final String MAX_WIDTH = "MaxWidth";

    public static final String MIN_HEIGHT = "MinHeight";

    public static final String MAX_HEIGHT = "MaxHeight";

    public static final String MIN_PAGE_WIDTH = "MinPageWidth";

    public static final String MIN_PAGE_HEIGHT = "MinPageHeight";

    public static final String MAX_SCAN_REGIONS = "MaxScanRegions";

    public static final String SUPPORTED_INTENTS = "SupportedIntents";

    public static final String INTENT = "Intent";

    public static final String BLACK_BACKGROUND_SELECTABLE = "BlackBackgroundSelectable";

    public static final String SUPPORTED_BACKGROUND_LAB_COLOR = "SupportedBackgroundLabColor";

    public static final String LAB_L = "L";

    public static final String LAB_A = "a";

    public static final String LAB_B = "b";

    public static final String EDGE_AUTO_DETECTION = "EdgeAutoDetection";

    public static final String SUPPORTED_EDGE = "SupportedEdge";

    public static final String FEED_DIRECTIONS = "FeedDirections";

    public static final String FEED_DIRECTION = "FeedDirection";

    public static final String MAX_OPTICAL_X_RESOLUTION = "MaxOpticalXResolution";

    public static final String MAX_OPTICAL_Y_RESOLUTION = "MaxOpticalYResolution";

    public static final String RISKY_LEFT_MARGIN = "RiskyLeftMargin";

    public static final String RISKY_RIGHT_MARGIN = "RiskyRightMargin";

    public static final String RISKY_TOP_MARGIN = "RiskyTopMargin";

    public static final String RISKY_BOTTOM_MARGIN = "RiskyBottomMargin";

    public static final String MAX_PHYSICAL_WIDTH = "MaxPhysicalWidth";

    public static final String MAX_PHYSICAL_HEIGHT = "MaxPhysicalHeight";

    /**
     * Parses an xml element of input source capabilities named by the given tag.
     */
    public static InputSourceCapabilities parseInputSourceCapabilities(XmlPullParser parser, String tagName) throws IOException, XmlPullParserException {
        // Throws XmlPullParserException unless the parser is on a start tag with this name;
        // passing null as the namespace accepts any namespace.
        parser.require(XmlPullParser.START_TAG, null, tagName);

        InputSourceCapabilities capabilities = new InputSourceCapabilities();

        // Walk the element until its closing tag.
        int eventType = parser.getEventType();
        // The loop ends at the first closing tag named tagName, so a nested element with the same
        // name would end it early. On exit the parser is left on that closing tag for the caller
        // to step past.
        while (!(eventType == XmlPullParser.END_TAG && tagName.equals(parser.getName()))) {
            // Only start tags are examined, and the first one is the element's own tag, which
            // matches no child name and is passed over. Names are checked at any depth, so a known
            // name inside an unknown child element is still read.
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                // A repeated child element is read each time it appears, and the later value
                // replaces the earlier one because the setter is simply called again.
                if (MIN_WIDTH.equals(name)) {
                    capabilities.setMinWidth(XmlUtils.readInt(parser));
                } else if (MAX_WIDTH.equals(name)) {
                    capabilities.setMaxWidth(XmlUtils.readInt(parser));
                } else if (MIN_HEIGHT.equals(name)) {
                    capabilities.setMinHeight(XmlUtils.readInt(parser));
                } else if (MAX_HEIGHT.equals(name)) {
                    capabilities.setMaxHeight(XmlUtils.readInt(parser));
                } else if (MIN_PAGE_WIDTH.equals(name)) {
                    capabilities.setMinPageWidth(XmlUtils.readInt(parser));
                } else if (MIN_PAGE_HEIGHT.equals(name)) {
                    capabilities.setMinPageHeight(XmlUtils.readInt(parser));
                } else if (MAX_SCAN_REGIONS.equals(name)) {
                    capabilities.setMaxPages(XmlUtils.readInt(parser));
                } else if ("SettingProfiles".equals(name)) {
                    capabilities.setSettingProfiles(SettingProfileParser.parseSettingProfiles(parser));
                } else if (SUPPORTED_INTENTS.equals(name)) {
                    capabilities.setDocumentFormats(XmlUtils.parseStringList(parser, SUPPORTED_INTENTS, INTENT));
                } else if (BLACK_BACKGROUND_SELECTABLE.equals(name)) {
                    capabilities.setBlackBackgroundSelectable(XmlUtils.readBoolean(parser));
                } else if (SUPPORTED_BACKGROUND_LAB_COLOR.equals(name)) {
                    capabilities.setBackgroundLabColor(parseBackgroundLabColor(parser));
                } else if (EDGE_AUTO_DETECTION.equals(name)) {
                    capabilities.setEdgeAutoDetection(XmlUtils.parseStringList(parser, EDGE_AUTO_DETECTION, SUPPORTED_EDGE));
                } else if (FEED_DIRECTIONS.equals(name)) {
                    capabilities.setFeedDirections(XmlUtils.parseStringList(parser, FEED_DIRECTIONS, FEED_DIRECTION));
                } else if (MAX_OPTICAL_X_RESOLUTION.equals(name)) {
                    capabilities.setMaxOpticalXResolution(XmlUtils.readInt(parser));
                } else if (MAX_OPTICAL_Y_RESOLUTION.equals(name)) {
                    capabilities.setMaxOpticalYResolution(XmlUtils.readInt(parser));
                } else if (RISKY_LEFT_MARGIN.equals(name)) {
                    capabilities.setRiskyLeftMargin(XmlUtils.readInt(parser));
                } else if (RISKY_RIGHT_MARGIN.equals(name)) {
                    capabilities.setRiskyRightMargin(XmlUtils.readInt(parser));
                } else if (RISKY_TOP_MARGIN.equals(name)) {
                    capabilities.setRiskyTopMargin(XmlUtils.readInt(parser));
                } else if (RISKY_BOTTOM_MARGIN.equals(name)) {
                    capabilities.setRiskyBottomMargin(XmlUtils.readInt(parser));
                } else if (MAX_PHYSICAL_WIDTH.equals(name)) {
                    capabilities.setMaxPhysicalWidth(XmlUtils.readInt(parser));
                } else if (MAX_PHYSICAL_HEIGHT.equals(name)) {
                    capabilities.setMaxPhysicalHeight(XmlUtils.readInt(parser));
                } else if (SUPPORTED_MEDIA_TYPES.equals(name)) {
                    capabilities.setMediaTypes(XmlUtils.parseStringList(parser, SUPPORTED_MEDIA_TYPES, MEDIA_TYPE));
                }
            }
            eventType = parser.next();
        }

        // Children that never appeared keep whatever defaults InputSourceCapabilities gives them.
        return capabilities;
    }

    /**
     * Reads the background Lab color element. Each of L, a and b is parsed as a float range with
     * min, max, normal and step, and any component that is missing stays unset on the result.
     */
    private static BackgroundLabColor parseBackgroundLabColor(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, SUPPORTED_BACKGROUND_LAB_COLOR);

        BackgroundLabColor result = new BackgroundLabColor();
        // Walk the element until its closing tag.
        int eventType = parser.getEventType();
        // Uses the same exit rule as the outer walk: it stops on the first closing tag of the Lab
        // color element and leaves the parser there, so the caller's next() then moves on to the
        // following sibling.
        while (!(eventType == XmlPullParser.END_TAG && SUPPORTED_BACKGROUND_LAB_COLOR.equals(parser.getName()))) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                // RangeAndStepParser requires the parser to be on the component's start tag, which
                // holds here because name was just read from that tag.
                if (LAB_L.equals(name)) {
                    result.setLightness(RangeAndStepParser.parseRangeAndStepFloat(parser, LAB_L));
                } else if (LAB_A.equals(name)) {
                    result.setGreenRed(RangeAndStepParser.parseRangeAndStepFloat(parser, LAB_A));
                } else if (LAB_B.equals(name)) {
                    result.setBlueYellow(RangeAndStepParser.parseRangeAndStepFloat(parser, LAB_B));
                }
            }
            eventType = parser.next();
        }

        return result;
    }
}
