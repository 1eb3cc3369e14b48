/*
 * Reads range elements that hold Min, Max, Normal and Step children into float or int range
 * objects. Both methods require the parser to be on the element's start tag, walk events until its
 * closing tag, and fill the matching field for each child. Unknown children are stepped over, and
 * children that are missing stay unset.
 */
package com.hp.mobile.scan.sdk.impl.escl.model.serialization;

import com.hp.mobile.scan.sdk.impl.escl.model.RangeAndStepFloat;
import com.hp.mobile.scan.sdk.impl.escl.model.RangeAndStepInt;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A class that contains static methods to parse ranges of floats and integers.
 */
class RangeAndStepParser {

    public static final String MIN = "Min";

    public static final String MAX = "Max";

    public static final String NORMAL = "Normal";

    public static final String STEP = "Step";

    /**
     * Parse a range of floating point values.
     */
    public static RangeAndStepFloat parseRangeAndStepFloat(XmlPullParser parser, String tagName) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, tagName);

        RangeAndStepFloat range = new RangeAndStepFloat();

        // Walk the element until its closing tag.
        int eventType = parser.getEventType();
        // Stops at the first closing tag named tagName and returns with the parser on it; a caller
        // walking a parent element relies on this so that its own next() moves past the range.
        while (!(eventType == XmlPullParser.END_TAG && tagName.equals(parser.getName()))) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (MIN.equals(name)) {
                    // A repeated child overwrites the earlier value; for example, two Min elements
                    // holding 100 and then 75 leave min at 75.
                    range.setMin(XmlUtils.readFloat(parser));
                } else if (MAX.equals(name)) {
                    range.setMax(XmlUtils.readFloat(parser));
                } else if (NORMAL.equals(name)) {
                    range.setNormal(XmlUtils.readFloat(parser));
                } else if (STEP.equals(name)) {
                    range.setStep(XmlUtils.readFloat(parser));
                }
            }
            eventType = parser.next();
        }
        return range;
    }

    /**
     * Parse a range of integer values.
     */
    public static RangeAndStepInt parseRangeAndStepInt(XmlPullParser parser, String tagName) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, tagName);

        RangeAndStepInt range = new RangeAndStepInt();

        // Walk the element until its closing tag.
        int eventType = parser.getEventType();
        // This is the same walk as the float form, except that each child is read through readInt
        // into an int range.
        while (!(eventType == XmlPullParser.END_TAG && tagName.equals(parser.getName()))) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (MIN.equals(name)) {
                    range.setMin(XmlUtils.readInt(parser));
                } else if (MAX.equals(name)) {
                    range.setMax(XmlUtils.readInt(parser));
                } else if (NORMAL.equals(name)) {
                    range.setNormal(XmlUtils.readInt(parser));
                } else if (STEP.equals(name)) {
                    range.setStep(XmlUtils.readInt(parser));
                }
            }
            eventType = parser.next();
        }
        return range;
    }
}
