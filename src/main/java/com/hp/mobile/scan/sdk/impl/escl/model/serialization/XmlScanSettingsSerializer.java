/*
 * Converts eSCL scan settings between XML and an EsclScanSettings object. The static parseSettings
 * walks pull-parser events from a ScanSettings start tag to its matching end tag and sends each
 * recognised child to a setter. It hands a ScanRegions block to parseScanRegions, which hands each
 * ScanRegion to parseScanRegion. The serialize method builds a fresh serializer per call, declares
 * the pwg and scan prefixes, and calls a writer for each field in a fixed order, using
 * writeScanRegions and writeScanRegion for the regions. The tag-name constants are the only state
 * both directions share.
 */
package com.hp.mobile.scan.sdk.impl.escl.model.serialization;

import com.hp.mobile.scan.sdk.impl.escl.model.EsclScanSettings;
import com.hp.mobile.scan.sdk.impl.escl.model.ScanRegion;
import com.hp.mobile.scan.sdk.impl.escl.model.ScanRegions;
import com.hp.mobile.scan.sdk.impl.utils.Utils;
import com.hp.mobile.scan.sdk.impl.utils.xml.XmlParserException;
import com.hp.mobile.scan.sdk.impl.utils.xml.XmlSerializer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The writing side is the interface method serialize, and the reading side is the static
 * parseSettings, which needs no instance. There are no instance fields, so calls on one instance
 * share nothing but the constant tag names.
 */
class XmlScanSettingsSerializer implements XmlSerializer<EsclScanSettings> {

    /**
     * Local element and attribute names shared by the parser and the writer. The parser compares
     * them with getName() and never checks a namespace, while the writer pairs each one with
     * either the pwg or the scan namespace URI at the call site. Renaming a constant therefore
     * changes both the accepted input and the produced output.
     */
    public static final String multipickDetectionTag = "MultipickDetection";
    public static final String multipickIgnoreFirstPageTag = "MultipickDetectionIgnoreFirstPage";
    public static final String showMultipickResolveDialogTag = "ShowMultipickResolveDialog";
    public static final String multipickExclusionLengthTag = "MultipickExclusionLength";
    public static final String numberOfPagesTag = "NumberOfPages";
    public static final String autoCropTag = "AutoCrop";
    public static final String autoExposureTag = "AutoExposure";
    public static final String deScreenTag = "DeScreen";
    public static final String storedJobRequestTag = "StoredJobRequest";
    public static final String blankPageDetectionTag = "BlankPageDetection";
    public static final String blankPageDetectionAndRemovalTag = "BlankPageDetectionAndRemoval";
    public static final String brightnessTag = "Brightness";
    public static final String compressionFactorTag = "CompressionFactor";
    public static final String contrastTag = "Contrast";
    public static final String gammaTag = "Gamma";
    public static final String highlightTag = "Highlight";
    public static final String noiseRemovalTag = "NoiseRemoval";
    public static final String shadowTag = "Shadow";
    public static final String sharpenTag = "Sharpen";
    public static final String thresholdTag = "Threshold";
    public static final String blankPageSensitivityTag = "BlankPageSensitivity";
    public static final String colorSensitivityTag = "ColorSensitivity";
    public static final String colorRangeTag = "ColorRange";
    public static final String overscanTag = "Overscan";
    public static final String feederPickStopTag = "FeederPickStop";
    public static final String contextIdTag = "ContextID";
    public static final String scanSettingsTag = "ScanSettings";
    public static final String jobSourceInfoTag = "JobSourceInfo";
    public static final String versionTag = "Version";
    public static final String scanDestinationsTag = "ScanDestinations";
    public static final String intentTag = "Intent";
    public static final String scanRegionsTag = "ScanRegions";
    public static final String scanRegionTag = "ScanRegion";
    public static final String mustHonorTag = "MustHonor";
    public static final String heightTag = "Height";
    public static final String contentRegionUnitsTag = "ContentRegionUnits";
    public static final String widthTag = "Width";
    public static final String xOffsetTag = "XOffset";
    public static final String yOffsetTag = "YOffset";
    public static final String documentFormatTag = "DocumentFormat";
    public static final String documentFormatExtTag = "DocumentFormatExt";
    public static final String contentTypeTag = "ContentType";
    public static final String inputSourceTag = "InputSource";
    public static final String feedDirectionTag = "FeedDirection";
    public static final String xResolutionTag = "XResolution";
    public static final String yResolutionTag = "YResolution";
    public static final String colorModeTag = "ColorMode";
    public static final String autoColorDetectionModeTag = "AutoColorDetectionMode";
    public static final String colorSpaceTag = "ColorSpace";
    public static final String blackBackgroundTag = "BlackBackground";
    public static final String mediaTypeTag = "MediaType";
    public static final String ccdChannelTag = "CcdChannel";
    public static final String binaryRenderingTag = "BinaryRendering";
    public static final String duplexTag = "Duplex";


    /**
     * Reads one ScanSettings element into a new EsclScanSettings. The parser must be positioned on
     * the ScanSettings start tag, and on return it sits on the matching end tag, so the caller's
     * next next() moves past the element. Children may appear in any order, and unrecognised
     * elements are stepped over event by event. A repeated element calls its setter again with the
     * later value, and no setter is called for an element that is absent.
     */
    public static EsclScanSettings parseSettings(XmlPullParser parser) throws IOException, XmlPullParserException {
        // With a null namespace, require accepts the start tag in any namespace. Any other event
        // or name throws XmlPullParserException before anything is built.
        parser.require(XmlPullParser.START_TAG, null, scanSettingsTag);
        EsclScanSettings settings = new EsclScanSettings();
        // The first loop pass sees the ScanSettings start tag itself, which matches no branch and
        // is simply stepped past by next().
        int type = parser.getEventType();
        while (!(type == XmlPullParser.END_TAG && scanSettingsTag.equals(parser.getName()))) {
            if (type == XmlPullParser.START_TAG) {
                // nextText() reads the element's text and leaves the parser on that element's end
                // tag, so the next() at the loop bottom moves on to what follows. An element that
                // contains child elements makes nextText throw.
                final String name = parser.getName();
                if (versionTag.equals(name)) {
                    // For example, <pwg:Version>2.0</pwg:Version> gives setVersion("2.0") and
                    // leaves the parser on the Version end tag.
                    settings.setVersion(parser.nextText());
                } else if (intentTag.equals(name)) {
                    settings.setIntent(parser.nextText());
                } else if (scanRegionsTag.equals(name)) {
                    // parseScanRegions consumes the whole block up to its own end tag, so Height,
                    // Width and the other region children never reach this loop. It returns null
                    // when the block held no ScanRegion.
                    settings.setScanRegions(parseScanRegions(parser));
                } else if (documentFormatTag.equals(name)) {
                    settings.setDocumentFormat(parser.nextText());
                } else if (documentFormatExtTag.equals(name)) {
                    settings.setDocumentFormatExt(parser.nextText());
                } else if (contentTypeTag.equals(name)) {
                    settings.setContentType(parser.nextText());
                } else if (inputSourceTag.equals(name)) {
                    settings.setInputSource(parser.nextText());
                } else if (feedDirectionTag.equals(name)) {
                    settings.setFeedDirection(parser.nextText());
                } else if (xResolutionTag.equals(name)) {
                    // Integer.parseInt takes the raw text, so "300" gives 300 while " 300", an
                    // empty element or "300.0" throws NumberFormatException. That exception is
                    // unchecked and passes straight to the caller. The resolution tags use this
                    // path rather than XmlUtils.readInt.
                    settings.setXResolution(Integer.parseInt(parser.nextText()));
                } else if (yResolutionTag.equals(name)) {
                    settings.setYResolution(Integer.parseInt(parser.nextText()));
                } else if (colorModeTag.equals(name)) {
                    settings.setColorMode(parser.nextText());
                } else if (autoColorDetectionModeTag.equals(name)) {
                    settings.setAutoColorDetectionMode(parser.nextText());
                } else if (colorSpaceTag.equals(name)) {
                    settings.setColorSpace(parser.nextText());
                } else if (blackBackgroundTag.equals(name)) {
                    settings.setBlackBackground(XmlUtils.readBoolean(parser));
                } else if (mediaTypeTag.equals(name)) {
                    settings.setMediaType(parser.nextText());
                } else if (ccdChannelTag.equals(name)) {
                    settings.setCcdChannel(parser.nextText());
                } else if (binaryRenderingTag.equals(name)) {
                    settings.setBinaryRendering(parser.nextText());
                } else if (duplexTag.equals(name)) {
                    settings.setDuplex(XmlUtils.readBoolean(parser));
                } else if (multipickDetectionTag.equals(name)) {
                    settings.setMultipickDetection(XmlUtils.readBoolean(parser));
                } else if (multipickIgnoreFirstPageTag.equals(name)) {
                    settings.setMultipickDetectionIgnoreFirstPage(XmlUtils.readBoolean(parser));
                } else if (showMultipickResolveDialogTag.equals(name)) {
                    settings.setShowMultipickResolveDialog(XmlUtils.readBoolean(parser));
                } else if (multipickExclusionLengthTag.equals(name)) {
                    settings.setMultipickExclusionLength(XmlUtils.readInt(parser));
                } else if (numberOfPagesTag.equals(name)) {
                    settings.setNumberOfPages(XmlUtils.readInt(parser));
                } else if (autoCropTag.equals(name)) {
                    settings.setAutoCrop(XmlUtils.readBoolean(parser));
                } else if (autoExposureTag.equals(name)) {
                    settings.setAutoExposure(XmlUtils.readBoolean(parser));
                } else if (deScreenTag.equals(name)) {
                    settings.setDeScreen(XmlUtils.readBoolean(parser));
                } else if (blankPageDetectionTag.equals(name)) {
                    settings.setBlankPageDetection(XmlUtils.readBoolean(parser));
                } else if (blankPageDetectionAndRemovalTag.equals(name)) {
                    settings.setBlankPageDetectionAndRemoval(XmlUtils.readBoolean(parser));
                } else if (brightnessTag.equals(name)) {
                    settings.setBrightness(XmlUtils.readInt(parser));
                } else if (compressionFactorTag.equals(name)) {
                    settings.setCompressionFactor(XmlUtils.readInt(parser));
                } else if (contrastTag.equals(name)) {
                    settings.setContrast(XmlUtils.readInt(parser));
                } else if (gammaTag.equals(name)) {
                    settings.setGamma(XmlUtils.readInt(parser));
                } else if (highlightTag.equals(name)) {
                    settings.setHighlight(XmlUtils.readInt(parser));
                } else if (noiseRemovalTag.equals(name)) {
                    settings.setNoiseRemoval(XmlUtils.readInt(parser));
                } else if (shadowTag.equals(name)) {
                    settings.setShadow(XmlUtils.readInt(parser));
                } else if (sharpenTag.equals(name)) {
                    settings.setSharpen(XmlUtils.readInt(parser));
                } else if (thresholdTag.equals(name)) {
                    settings.setThreshold(XmlUtils.readInt(parser));
                } else if (blankPageSensitivityTag.equals(name)) {
                    settings.setBlankPageSensitivity(XmlUtils.readInt(parser));
                } else if (colorSensitivityTag.equals(name)) {
                    settings.setColorSensitivity(XmlUtils.readInt(parser));
                } else if (colorRangeTag.equals(name)) {
                    settings.setColorRange(XmlUtils.readInt(parser));
                } else if (overscanTag.equals(name)) {
                    settings.setOverscan(XmlUtils.readBoolean(parser));
                } else if (feederPickStopTag.equals(name)) {
                    settings.setFeederPickStop(XmlUtils.readBoolean(parser));
                } else if (contextIdTag.equals(name)) {
                    settings.setContextId(parser.nextText());
                }
            }
            // Runs after every event, matched or not. After a nextText branch the parser is on
            // that child's end tag, so this call steps to whatever follows it.
            type = parser.next();
        }
        // Returned with the parser still on the ScanSettings end tag.
        return settings;
    }

    /**
     * Reads one ScanRegion element with the same event loop as parseSettings. It requires the
     * ScanRegion start tag on entry and returns with the parser on the region's end tag. The four
     * numeric children go through Integer.parseInt, so non-numeric text throws
     * NumberFormatException, and missing children leave their setters uncalled. For example,
     * Height 3300, Width 2550, XOffset 0 and YOffset 0 produce setHeight(3300), setWidth(2550),
     * setXOffset(0) and setYOffset(0), in whatever order they arrive.
     */
    private static ScanRegion parseScanRegion(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, scanRegionTag);
        ScanRegion scanRegion = new ScanRegion();
        int type = parser.getEventType();
        while (!(type == XmlPullParser.END_TAG && scanRegionTag.equals(parser.getName()))) {
            if (type == XmlPullParser.START_TAG) {
                final String name = parser.getName();
                if (heightTag.equals(name)) {
                    scanRegion.setHeight(Integer.parseInt(parser.nextText()));
                } else if (widthTag.equals(name)) {
                    scanRegion.setWidth(Integer.parseInt(parser.nextText()));
                } else if (contentRegionUnitsTag.equals(name)) {
                    scanRegion.setContentRegionUnits(parser.nextText());
                } else if (xOffsetTag.equals(name)) {
                    scanRegion.setXOffset(Integer.parseInt(parser.nextText()));
                } else if (yOffsetTag.equals(name)) {
                    scanRegion.setYOffset(Integer.parseInt(parser.nextText()));
                }
            }
            type = parser.next();
        }
        return scanRegion;
    }

    private static ScanRegions parseScanRegions(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, scanRegionsTag);
        // The MustHonor attribute is read while the parser is still on the ScanRegions start tag,
        // because attributes are only available on a START_TAG event and are gone once the loop
        // advances.
        boolean mustHonor = XmlUtils.parseBoolean(parser.getAttributeValue(null, mustHonorTag));
        List<ScanRegion> scanRegionList = new ArrayList<>();
        int type = parser.getEventType();
        while (!(type == XmlPullParser.END_TAG && scanRegionsTag.equals(parser.getName()))) {
            // The first pass sees the ScanRegions start tag itself, which fails the ScanRegion
            // name check. Only ScanRegion start tags are collected, and because parseScanRegion
            // returns on the region's end tag, the next() below resumes after that region. Any
            // other element is stepped over.
            if (type == XmlPullParser.START_TAG && scanRegionTag.equals(parser.getName())) {
                scanRegionList.add(parseScanRegion(parser));
            }
            type = parser.next();
        }
        // A block with no ScanRegion children yields null rather than an empty ScanRegions. The
        // caller's setScanRegions then receives null, and the MustHonor value read above is
        // dropped.
        if (Utils.isEmptyCollection(scanRegionList)) {
            return null;
        } else {
            ScanRegions scanRegions = new ScanRegions();
            scanRegions.setMustHonor(mustHonor);
            scanRegions.setRegions(scanRegionList);
            return scanRegions;
        }
    }

    /**
     * Writes one ScanRegion element in the pwg namespace with Height, ContentRegionUnits, Width,
     * XOffset and YOffset in that order. The parser accepts them in any order, so this order only
     * shapes the output.
     */
    private void writeScanRegion(org.xmlpull.v1.XmlSerializer serializer, ScanRegion scanRegion) throws IOException {
        serializer.startTag("http://www.pwg.org/schemas/2010/12/sm", scanRegionTag);
        // Int fields are converted with String.valueOf, so a height of 3300 becomes the text
        // "3300", which parseScanRegion turns back into 3300 with Integer.parseInt.
        XmlUtils.writeStringTag(serializer, "http://www.pwg.org/schemas/2010/12/sm", heightTag, String.valueOf(scanRegion.getHeight()));
        XmlUtils.writeStringTag(serializer, "http://www.pwg.org/schemas/2010/12/sm", contentRegionUnitsTag, scanRegion.getContentRegionUnits());
        XmlUtils.writeStringTag(serializer, "http://www.pwg.org/schemas/2010/12/sm", widthTag, String.valueOf(scanRegion.getWidth()));
        XmlUtils.writeStringTag(serializer, "http://www.pwg.org/schemas/2010/12/sm", xOffsetTag, String.valueOf(scanRegion.getXOffset()));
        XmlUtils.writeStringTag(serializer, "http://www.pwg.org/schemas/2010/12/sm", yOffsetTag, String.valueOf(scanRegion.getYOffset()));
        serializer.endTag("http://www.pwg.org/schemas/2010/12/sm", scanRegionTag);
    }

    /**
     * Writes the regions block only when both the wrapper and its list are non-null; otherwise no
     * ScanRegions element is emitted. A non-null empty list still produces an empty ScanRegions
     * element, which parseScanRegions reads back as null.
     */
    private void writeScanRegions(org.xmlpull.v1.XmlSerializer serializer, ScanRegions scanRegions) throws IOException {
        if (scanRegions != null && scanRegions.getRegions() != null) {
            serializer.startTag("http://www.pwg.org/schemas/2010/12/sm", scanRegionsTag);
            // XmlSerializer accepts attribute() only right after startTag and before any child or
            // text, so this must stay ahead of the region loop. MustHonor is written only when
            // true, and a false value leaves the attribute out.
            if (scanRegions.isMustHonor()) {
                serializer.attribute("http://www.pwg.org/schemas/2010/12/sm", mustHonorTag, Boolean.toString(true));
            }
            // Regions are written in list order, and the parser rebuilds them into an ArrayList in
            // document order, so their order survives a round trip.
            for (ScanRegion region: scanRegions.getRegions()) {
                writeScanRegion(serializer, region);
            }
            serializer.endTag("http://www.pwg.org/schemas/2010/12/sm", scanRegionsTag);
        }
    }

    /**
     * Writes the whole settings object as one UTF-8 XML document to outputStream. Only a failure
     * to create the XmlPull factory or serializer is wrapped in XmlParserException, and write
     * errors surface as IOException from the individual calls. The stream is left open for the
     * caller.
     */
    @Override
    public void serialize(EsclScanSettings dataType, OutputStream outputStream) throws XmlParserException, IOException {
        final org.xmlpull.v1.XmlSerializer serializer;
        try {
            final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            serializer = factory.newSerializer();
        } catch (XmlPullParserException e) {
            throw new XmlParserException(e);
        }

        // The output must be set before startDocument. Both calls name UTF-8, so the declared
        // encoding matches the bytes written.
        serializer.setOutput(outputStream, "UTF-8");
        serializer.startDocument("UTF-8", null);
        // The prefixes are bound before the root startTag, so their declarations land on
        // ScanSettings. Every later element in either URI is then written with pwg: or scan:
        // instead of redeclaring the namespace.
        serializer.setPrefix("pwg", "http://www.pwg.org/schemas/2010/12/sm");
        serializer.setPrefix("scan", "http://schemas.hp.com/imaging/escl/2011/05/03");

        // The root element is in the scan namespace, while its children mix the pwg and scan URIs
        // tag by tag. The parser ignores namespaces, so the choice of URI affects only the output.
        serializer.startTag("http://schemas.hp.com/imaging/escl/2011/05/03", scanSettingsTag);

        // The writers run in a fixed order that sets the child order in the document.
        // parseSettings accepts any order, so reordering these calls changes only the output.
        XmlUtils.writeStringTag(serializer, "http://www.pwg.org/schemas/2010/12/sm", versionTag, dataType.getVersion());
        XmlUtils.writeStringTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", intentTag, dataType.getIntent());
        // The regions block sits between Intent and DocumentFormat, and a null regions object or
        // list writes nothing here.
        writeScanRegions(serializer, dataType.getScanRegions());
        XmlUtils.writeStringTag(serializer, "http://www.pwg.org/schemas/2010/12/sm", documentFormatTag, dataType.getDocumentFormat());
        XmlUtils.writeStringTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", documentFormatExtTag, dataType.getDocumentFormatExt());
        XmlUtils.writeStringTag(serializer, "http://www.pwg.org/schemas/2010/12/sm", contentTypeTag, dataType.getContentType());
        XmlUtils.writeStringTag(serializer, "http://www.pwg.org/schemas/2010/12/sm", inputSourceTag, dataType.getInputSource());
        XmlUtils.writeStringTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", feedDirectionTag, dataType.getFeedDirection());
        // Resolutions are written through writeIntTag but read back with Integer.parseInt rather
        // than XmlUtils.readInt. The text written here has to be a plain decimal integer for a
        // round trip through parseSettings to succeed.
        XmlUtils.writeIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", xResolutionTag, dataType.getXResolution());
        XmlUtils.writeIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", yResolutionTag, dataType.getYResolution());
        XmlUtils.writeStringTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", colorModeTag, dataType.getColorMode());
        XmlUtils.writeStringTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", autoColorDetectionModeTag, dataType.getAutoColorDetectionMode());
        XmlUtils.writeStringTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", colorSpaceTag, dataType.getColorSpace());
        XmlUtils.writeBooleanTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", blackBackgroundTag, dataType.isBlackBackground());
        XmlUtils.writeStringTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", mediaTypeTag, dataType.getMediaType());
        XmlUtils.writeStringTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", ccdChannelTag, dataType.getCcdChannel());
        XmlUtils.writeStringTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", binaryRenderingTag, dataType.getBinaryRendering());
        XmlUtils.writeBooleanTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", duplexTag, dataType.isDuplex());
        XmlUtils.writeBooleanTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", multipickDetectionTag, dataType.isMultipickDetection());
        XmlUtils.writeBooleanTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", multipickIgnoreFirstPageTag,
                dataType.isMultipickDetectionIgnoreFirstPage());
        XmlUtils.writeBooleanTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", showMultipickResolveDialogTag,
                dataType.isShowMultipickResolveDialog());
        // These two counts use writePositiveIntTag, while the other integer settings use
        // writeIntTag. Both kinds are read back with XmlUtils.readInt.
        XmlUtils.writePositiveIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", multipickExclusionLengthTag,
                dataType.getMultipickExclusionLength());
        XmlUtils.writePositiveIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", numberOfPagesTag,
                dataType.getNumberOfPages());
        XmlUtils.writeBooleanTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", autoCropTag, dataType.isAutoCrop());
        XmlUtils.writeBooleanTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", autoExposureTag, dataType.isAutoExposure());
        XmlUtils.writeBooleanTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", deScreenTag, dataType.isDeScreen());
        XmlUtils.writeBooleanTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", blankPageDetectionTag, dataType.isBlankPageDetection());
        XmlUtils.writeBooleanTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", blankPageDetectionAndRemovalTag,
                dataType.isBlankPageDetectionAndRemoval());
        // Brightness through ColorRange share one pattern: an int getter, writeIntTag here and
        // XmlUtils.readInt in parseSettings. Adding a new int setting means a constant, a branch
        // in parseSettings and a line here.
        XmlUtils.writeIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", brightnessTag, dataType.getBrightness());
        XmlUtils.writeIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", compressionFactorTag, dataType.getCompressionFactor());
        XmlUtils.writeIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", contrastTag, dataType.getContrast());
        XmlUtils.writeIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", gammaTag, dataType.getGamma());
        XmlUtils.writeIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", highlightTag, dataType.getHighlight());
        XmlUtils.writeIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", noiseRemovalTag, dataType.getNoiseRemoval());
        XmlUtils.writeIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", shadowTag, dataType.getShadow());
        XmlUtils.writeIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", sharpenTag, dataType.getSharpen());
        XmlUtils.writeIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", thresholdTag, dataType.getThreshold());
        XmlUtils.writeIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", blankPageSensitivityTag, dataType.getBlankPageSensitivity());
        XmlUtils.writeIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", colorSensitivityTag, dataType.getColorSensitivity());
        XmlUtils.writeIntTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", colorRangeTag, dataType.getColorRange());
        XmlUtils.writeBooleanTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", overscanTag, dataType.isOverscan());
        XmlUtils.writeBooleanTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", feederPickStopTag, dataType.isFeederPickStop());
        // ContextID is the last child written, and parseSettings reads it back as raw text through
        // nextText.
        XmlUtils.writeStringTag(serializer, "http://schemas.hp.com/imaging/escl/2011/05/03", contextIdTag, dataType.getContextId());

        // Closes the root element opened above. Every startTag in this method and in the two
        // region writers is paired with an endTag in the same method, so the document is balanced
        // whenever no exception is thrown.
        serializer.endTag("http://schemas.hp.com/imaging/escl/2011/05/03", scanSettingsTag);

        // endDocument closes any tags still open and flushes the output, but it does not close
        // outputStream.
        serializer.endDocument();
    }
}
