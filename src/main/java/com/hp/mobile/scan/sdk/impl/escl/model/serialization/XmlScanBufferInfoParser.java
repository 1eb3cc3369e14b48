/*
 * Parses a ScanBufferInfo XML stream into a ScanBufferInfo object. parse builds a namespace-aware
 * pull parser over the stream, decoded as UTF-8, moves to the first start tag and passes the
 * parser to readScanBufferInfo. That method walks the element's children and fills image width,
 * height, bytes per line and a nested ScanSettings block. Pull-parser errors are rethrown wrapped
 * in XmlParserException, while IOException passes through unchanged.
 */
package com.hp.mobile.scan.sdk.impl.escl.model.serialization;

import com.hp.mobile.scan.sdk.impl.escl.model.ScanBufferInfo;
import com.hp.mobile.scan.sdk.impl.utils.xml.XmlParser;
import com.hp.mobile.scan.sdk.impl.utils.xml.XmlParserException;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

class XmlScanBufferInfoParser implements XmlParser<ScanBufferInfo> {

    public static final String scanBufferInfoTag = "ScanBufferInfo";
    public static final String imageWidthTag = "ImageWidth";
    public static final String imageHeightTag = "ImageHeight";
    public static final String bytesPerLineTag = "BytesPerLine";

    @Override
    public ScanBufferInfo parse(InputStream in) throws XmlParserException, IOException {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespace awareness on, getName returns local names, so a prefixed tag such as
            // scan:ImageWidth still matches the unprefixed constants.
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.START_TAG && !scanBufferInfoTag.equals(parser.getName()); event = parser.next()) {
                continue;
            }
            // require inside readScanBufferInfo throws unless the parser is on a ScanBufferInfo
            // start tag, and the catch below wraps that failure.
            return readScanBufferInfo(parser);
        } catch (XmlPullParserException e) {
            throw new XmlParserException(e);
        }
    }

    public ScanBufferInfo readScanBufferInfo(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, scanBufferInfoTag);

        ScanBufferInfo info = new ScanBufferInfo();
        for (int event = parser.getEventType(); event != XmlPullParser.END_TAG || !scanBufferInfoTag.equals(parser.getName()); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tagName = parser.getName();
            // XmlScanSettingsSerializer.parseSettings reads the nested settings while the parser
            // is on the ScanSettings start tag.
            if ("ScanSettings".equals(tagName)) {
                info.setScanSettings(XmlScanSettingsSerializer.parseSettings(parser));
            } else if (imageWidthTag.equals(tagName)) {
                // Integer.parseInt accepts only decimal digits with an optional sign. Text 2550
                // gives 2550, but empty text or surrounding whitespace throws
                // NumberFormatException, which the catch in parse does not convert.
                info.setImageWidth(Integer.parseInt(parser.nextText()));
            } else if (imageHeightTag.equals(tagName)) {
                info.setImageHeight(Integer.parseInt(parser.nextText()));
            } else if (bytesPerLineTag.equals(tagName)) {
                info.setBytesPerLine(Integer.parseInt(parser.nextText()));
            }
        }

        return info;
    }
}
