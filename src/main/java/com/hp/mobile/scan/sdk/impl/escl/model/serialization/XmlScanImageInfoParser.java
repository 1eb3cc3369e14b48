/*
 * Parses a ScanImageInfo XML stream into a ScanImageInfo object. parse reads the stream as UTF-8
 * through a namespace-aware pull parser, stops at the first start tag and passes control to
 * readScanImageInfo. That method requires the ScanImageInfo start tag and then fills the job
 * identifiers as raw text, the sizes through XmlUtils.readInt and the detection flags through
 * XmlUtils.readBoolean. Children that never appear leave their fields as the ScanImageInfo
 * constructor set them.
 */
package com.hp.mobile.scan.sdk.impl.escl.model.serialization;

import com.hp.mobile.scan.sdk.impl.escl.model.ScanImageInfo;
import com.hp.mobile.scan.sdk.impl.utils.xml.XmlParser;
import com.hp.mobile.scan.sdk.impl.utils.xml.XmlParserException;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

class XmlScanImageInfoParser implements XmlParser<ScanImageInfo> {

    /**
     * These local element names are compared with getName. When the parser comes from parse it is
     * namespace-aware, so any prefix on the tag is ignored.
     */
    public static final String scanImageInfoTag = "ScanImageInfo";
    public static final String jobUriTag = "JobUri";
    public static final String jobUuidTag = "JobUuid";
    public static final String actualWidthTag = "ActualWidth";
    public static final String actualHeightTag = "ActualHeight";
    public static final String actualBytesPerLineTag = "ActualBytesPerLine";
    public static final String autoCropAppliedTag = "AutoCropApplied";
    public static final String autoExposureAppliedTag = "AutoExposureApplied";
    public static final String blankPageDetectedTag = "BlankPageDetected";
    public static final String colorDetectedTag = "ColorDetected";

    @Override
    public ScanImageInfo parse(InputStream in) throws XmlParserException, IOException {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.START_TAG && !scanImageInfoTag.equals(parser.getName()); event = parser.next()) {
                continue;
            }
            // readScanImageInfo rejects the position through require unless the parser now sits on
            // a ScanImageInfo start tag.
            return readScanImageInfo(parser);
        } catch (XmlPullParserException e) {
            // Only XmlPullParserException is wrapped. IOException from the stream and any
            // unchecked exception propagate unchanged.
            throw new XmlParserException(e);
        }
    }

    public ScanImageInfo readScanImageInfo(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, scanImageInfoTag);

        ScanImageInfo info = new ScanImageInfo();
        // The loop ends only at the ScanImageInfo end tag. Each value reader is entered on its
        // child's start tag, and a repeated child calls its setter again, so the last value is
        // kept.
        for (int event = parser.getEventType(); event != XmlPullParser.END_TAG || !scanImageInfoTag.equals(parser.getName()); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tagName = parser.getName();
            if (jobUriTag.equals(tagName)) {
                // JobUri and JobUuid are stored exactly as nextText returns them, with no
                // trimming; an empty element gives an empty string.
                info.setJobUri(parser.nextText());
            } else if (jobUuidTag.equals(tagName)) {
                info.setJobUuid(parser.nextText());
            } else if (actualWidthTag.equals(tagName)) {
                info.setActualWidth(XmlUtils.readInt(parser));
            } else if (actualHeightTag.equals(tagName)) {
                info.setActualHeight(XmlUtils.readInt(parser));
            } else if (actualBytesPerLineTag.equals(tagName)) {
                info.setActualBytesPerLine(XmlUtils.readInt(parser));
            } else if (autoCropAppliedTag.equals(tagName)) {
                info.setAutoCropApplied(XmlUtils.readBoolean(parser));
            } else if (autoExposureAppliedTag.equals(tagName)) {
                info.setAutoExposureApplied(XmlUtils.readBoolean(parser));
            } else if (blankPageDetectedTag.equals(tagName)) {
                info.setBlankPageDetected(XmlUtils.readBoolean(parser));
            } else if (colorDetectedTag.equals(tagName)) {
                info.setColorDetected(XmlUtils.readBoolean(parser));
            }
        }

        return info;
    }
}
