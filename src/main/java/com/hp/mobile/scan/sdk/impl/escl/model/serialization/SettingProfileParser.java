/*
 * Reads a SettingProfiles XML subtree from a pull parser into a list of SettingProfile objects.
 * Each reader is entered with the parser on its own start tag, which require checks. It walks
 * events until the end tag of the same name and returns with the parser still on that end tag, so
 * the caller's loop just advances past it. parseSettingProfiles hands each profile to
 * parseSettingProfile, which sends child containers to XmlUtils list readers, parseDocumentFormats
 * and parseSupportedResolutions; the resolution branch descends into the range and discrete
 * readers. Child elements with unknown names are not skipped as a whole, so their descendants are
 * still matched by name.
 */
package com.hp.mobile.scan.sdk.impl.escl.model.serialization;

import android.util.Pair;

import com.hp.mobile.scan.sdk.impl.escl.model.DiscreteResolution;
import com.hp.mobile.scan.sdk.impl.escl.model.RangeResolution;
import com.hp.mobile.scan.sdk.impl.escl.model.SettingProfile;
import com.hp.mobile.scan.sdk.impl.escl.model.SupportedResolutions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds only static readers and no state. Element names are compared as plain strings with
 * getName, and require is given a null namespace, which accepts any namespace.
 */
class SettingProfileParser {

    public static final String settingProfilesTag = "SettingProfiles";
    public static final String settingProfileTag = "SettingProfile";
    public static final String nameAttr = "name";
    public static final String refAttr = "ref";
    public static final String colorModesTag = "ColorModes";
    public static final String colorModeTag = "ColorMode";
    public static final String contentTypesTag = "ContentTypes";
    public static final String contentTypeTag = "ContentType";
    public static final String documentFormatsTag = "DocumentFormats";
    public static final String documentFormatTag = "DocumentFormat";
    public static final String documentFormatExtTag = "DocumentFormatExt";
    public static final String supportedResolutionsTag = "SupportedResolutions";
    public static final String resolutionRangeTag = "ResolutionRange";
    public static final String xResolutionRangeTag = "XResolutionRange";
    public static final String yResolutionRangeTag = "YResolutionRange";
    public static final String discreteResolutionsTag = "DiscreteResolutions";
    public static final String discreteResolutionTag = "DiscreteResolution";
    public static final String xResolutionTag = "XResolution";
    public static final String yResolutionTag = "YResolution";
    public static final String colorSpacesTag = "ColorSpaces";
    public static final String colorSpaceTag = "ColorSpace";
    public static final String ccdChannelsTag = "CcdChannels";
    public static final String ccdChannelTag = "CcdChannel";
    public static final String binaryRenderingsTag = "BinaryRenderings";
    public static final String binaryRenderingTag = "BinaryRendering";

    /**
     * Adds one SettingProfile for each SettingProfile start tag met before the closing
     * SettingProfiles tag, in document order. The loop begins on the SettingProfiles start tag
     * itself, which the name filter skips. An empty <SettingProfiles/> gives an empty list,
     * because the pull parser reports its end tag next.
     */
    public static List<SettingProfile> parseSettingProfiles(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, settingProfilesTag);
        List<SettingProfile> settingProfiles = new ArrayList<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_TAG || !settingProfilesTag.equals(parser.getName()); event = parser.next()) {
            if (event != XmlPullParser.START_TAG || !settingProfileTag.equals(parser.getName())) {
                continue;
            }
            // parseSettingProfile returns with the parser on the profile's end tag, and the loop's
            // next() moves past it. That end tag's name is not SettingProfiles, so this loop keeps
            // going.
            settingProfiles.add(parseSettingProfile(parser));
        }
        return settingProfiles;
    }

    /**
     * Builds one profile from attributes on its start tag and from the known child containers. A
     * container that appears twice is read twice, and the second setter call replaces the first
     * result. A container that never appears leaves its field as the SettingProfile constructor
     * set it.
     */
    public static SettingProfile parseSettingProfile(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, settingProfileTag);
        SettingProfile settingProfile = new SettingProfile();
        // Attributes can only be read while the parser sits on this start tag, so they are read
        // before the loop moves on; a missing attribute yields null.
        settingProfile.setProfileId(parser.getAttributeValue(null, nameAttr));
        settingProfile.setProfileName(parser.getAttributeValue(null, refAttr));
        // Each branch passes the parser to a reader that consumes the whole child container and
        // stops on its end tag, so this loop does not revisit the container's items.
        for (int event = parser.getEventType(); event != XmlPullParser.END_TAG || !settingProfileTag.equals(parser.getName()); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tagName = parser.getName();
            if (colorModesTag.equals(tagName)) {
                List<String> colorModes = XmlUtils.parseStringList(parser, colorModesTag, colorModeTag);
                settingProfile.setColorModes(colorModes);
            } else if (contentTypesTag.equals(tagName)) {
                List<String> contentTypes = XmlUtils.parseStringList(parser, contentTypesTag, contentTypeTag);
                settingProfile.setContentTypes(contentTypes);
            } else if (documentFormatsTag.equals(tagName)) {
                // One pass over DocumentFormats returns both of its child lists together as a
                // Pair.
                Pair<List<String>, List<String>> formats = parseDocumentFormats(parser);
                settingProfile.setDocumentFormats(formats.first);
                settingProfile.setCcdChannels(formats.second);
            } else if (supportedResolutionsTag.equals(tagName)) {
                SupportedResolutions resolutions = parseSupportedResolutions(parser);
                settingProfile.setSupportedResolutions(resolutions);
            } else if (colorSpacesTag.equals(tagName)) {
                List<String> colorSpaces = XmlUtils.parseStringList(parser, colorSpacesTag, colorSpaceTag);
                settingProfile.setBinaryRenderings(colorSpaces);
            } else if (ccdChannelsTag.equals(tagName)) {
                List<String> colorSpaces = XmlUtils.parseStringList(parser, ccdChannelsTag, ccdChannelTag);
                settingProfile.setColorSpaces(colorSpaces);
            } else if (binaryRenderingsTag.equals(tagName)) {
                List<String> pixelDepths = XmlUtils.parseStringList(parser, binaryRenderingsTag, binaryRenderingTag);
                settingProfile.setPixelDepths(pixelDepths);
            }
        }
        return settingProfile;
    }

    /**
     * Collects DocumentFormat texts into the pair's first list and DocumentFormatExt texts into
     * its second, each list in document order. For example,
     * <DocumentFormats><DocumentFormat>a</DocumentFormat><DocumentFormatExt>b</DocumentFormatExt></DocumentFormats>
     * gives ([a], [b]).
     */
    private static Pair<List<String>, List<String>> parseDocumentFormats(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, documentFormatsTag);
        List<String> documentFormats = new ArrayList<>();
        List<String> documentFormatExts = new ArrayList<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_TAG || !documentFormatsTag.equals(parser.getName()); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tagName = parser.getName();
            if (documentFormatTag.equals(tagName)) {
                // nextText returns the element's text and leaves the parser on that element's end
                // tag. An empty element gives an empty string, and a child element in place of
                // text makes it throw XmlPullParserException.
                String value = parser.nextText();
                documentFormats.add(value);
            } else if (documentFormatExtTag.equals(tagName)) {
                String value = parser.nextText();
                documentFormatExts.add(value);

            }
        }
        return new Pair<>(documentFormats, documentFormatExts);
    }

    /**
     * Fills one SupportedResolutions from a ResolutionRange child, a DiscreteResolutions child, or
     * both. Either may be absent, and a repeated child replaces the earlier value.
     */
    private static SupportedResolutions parseSupportedResolutions(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, supportedResolutionsTag);
        SupportedResolutions resolutions = new SupportedResolutions();
        for (int event = parser.getEventType(); event != XmlPullParser.END_TAG || !supportedResolutionsTag.equals(parser.getName()); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tagName = parser.getName();
            if (resolutionRangeTag.equals(tagName)) {
                RangeResolution range = parseRangeResolution(parser);
                resolutions.setRangeResolution(range);
            } else if (discreteResolutionsTag.equals(tagName)) {
                List<DiscreteResolution> dpis = parseDiscreteResolutions(parser);
                resolutions.setDiscreteResolutions(dpis);
            }
        }
        return resolutions;
    }

    /**
     * Returns every DiscreteResolution under the container in document order; an empty container
     * gives an empty list.
     */
    private static List<DiscreteResolution> parseDiscreteResolutions(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, discreteResolutionsTag);
        List<DiscreteResolution> dpis = new ArrayList<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_TAG || !discreteResolutionsTag.equals(parser.getName()); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tagName = parser.getName();
            if (discreteResolutionTag.equals(tagName)) {
                DiscreteResolution range = parseDiscreteResolution(parser);
                dpis.add(range);
            }
        }
        return dpis;
    }

    /**
     * Reads XResolution and YResolution into one DiscreteResolution. XmlUtils.readInt is called
     * while the parser is on the child's start tag. A missing child leaves that axis unset, and a
     * repeated child overwrites the earlier value.
     */
    private static DiscreteResolution parseDiscreteResolution(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, discreteResolutionTag);
        DiscreteResolution range = new DiscreteResolution();
        for (int event = parser.getEventType(); event != XmlPullParser.END_TAG || !discreteResolutionTag.equals(parser.getName()); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tagName = parser.getName();
            if (xResolutionTag.equals(tagName)) {
                range.setXResolution(XmlUtils.readInt(parser));
            } else if (yResolutionTag.equals(tagName)) {
                range.setYResolution(XmlUtils.readInt(parser));
            }
        }

        return range;
    }

    /**
     * Reads each axis range through RangeAndStepParser, passing the parser together with that axis
     * element's own name. A missing axis is left unset, and a repeated one replaces the earlier
     * range.
     */
    private static RangeResolution parseRangeResolution(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, resolutionRangeTag);
        RangeResolution range = new RangeResolution();
        for (int event = parser.getEventType(); event != XmlPullParser.END_TAG || !resolutionRangeTag.equals(parser.getName()); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tagName = parser.getName();
            if (xResolutionRangeTag.equals(tagName)) {
                range.setXRange(RangeAndStepParser.parseRangeAndStepInt(parser, xResolutionRangeTag));
            } else if (yResolutionRangeTag.equals(tagName)) {
                range.setYRange(RangeAndStepParser.parseRangeAndStepInt(parser, yResolutionRangeTag));
            }
        }
        return range;
    }
}
