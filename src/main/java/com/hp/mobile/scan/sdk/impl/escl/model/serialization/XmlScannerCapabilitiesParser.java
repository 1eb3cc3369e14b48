/*
 * Turns an eSCL ScannerCapabilities XML stream into an EsclScannerCapabilities model, then swaps
 * the setting-profile references held by each input source for the full profiles declared at the
 * top level. parse builds a namespace-aware pull parser, moves to the first start tag and hands it
 * to parseScannerCapabilities. That method walks the element and sends each known child to a
 * method here or to XmlUtils, RangeAndStepParser, SettingProfileParser or
 * InputSourceCapabilitiesParser. Each nested method here starts on its own start tag and returns
 * on its matching end tag, so the caller's next() steps past the whole child. resolveProfiles then
 * runs once over the finished model.
 */
package com.hp.mobile.scan.sdk.impl.escl.model.serialization;

import com.hp.mobile.scan.sdk.impl.escl.model.AdfCapabilities;
import com.hp.mobile.scan.sdk.impl.escl.model.EsclConfigCap;
import com.hp.mobile.scan.sdk.impl.escl.model.EsclScannerCapabilities;
import com.hp.mobile.scan.sdk.impl.escl.model.InputSourceCapabilities;
import com.hp.mobile.scan.sdk.impl.escl.model.Justification;
import com.hp.mobile.scan.sdk.impl.escl.model.SettingProfile;
import com.hp.mobile.scan.sdk.impl.escl.model.StoredJobRequestSupport;
import com.hp.mobile.scan.sdk.impl.utils.Utils;
import com.hp.mobile.scan.sdk.impl.utils.xml.XmlParser;
import com.hp.mobile.scan.sdk.impl.utils.xml.XmlParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

class XmlScannerCapabilitiesParser implements XmlParser<EsclScannerCapabilities> {

    /**
     * Element names matched against XmlPullParser.getName(); the parser is namespace-aware, so
     * these are local names and any namespace prefix is ignored.
     */
    public static final String SCANNER_CAPABILITIES = "ScannerCapabilities";

    public static final String VERSION = "Version";
    public static final String MAKE_AND_MODEL = "MakeAndModel";
    public static final String SERIAL_NUMBER = "SerialNumber";
    public static final String UUID = "UUID";
    public static final String ADMIN_URI = "AdminURI";
    public static final String ICON_URI = "IconURI";
    public static final String PLATEN = "Platen";
    public static final String PLATEN_INPUT_CAPS = "PlatenInputCaps";
    public static final String ADF = "Adf";
    public static final String ADF_SIMPLEX_INPUT_CAPS = "AdfSimplexInputCaps";
    public static final String ADF_DUPLEX_INPUT_CAPS = "AdfDuplexInputCaps";
    public static final String FEEDER_CAPACITY = "FeederCapacity";
    public static final String JUSTIFICATION = "Justification";
    public static final String X_IMAGE_POSITION = "XImagePosition";
    public static final String Y_IMAGE_POSITION = "YImagePosition";
    public static final String ADF_OPTIONS = "AdfOptions";
    public static final String ADF_OPTION = "AdfOption";
    public static final String CAMERA = "Camera";
    public static final String CAMERA_INPUT_CAPS = "CameraInputCaps";
    public static final String AUTO_CROP = "AutoCrop";
    public static final String AUTO_EXPOSURE = "AutoExposure";
    public static final String DE_SCREEN_SUPPORT = "DeScreenSupport";
    public static final String STORED_JOB_REQUEST_SUPPORT = "StoredJobRequestSupport";
    public static final String MAX_STORED_JOB_REQUESTS = "MaxStoredJobRequests";
    public static final String TIMEOUT_IN_SECONDS = "TimeoutInSeconds";
    public static final String PIN_LENGTH = "PINLength";
    public static final String MAX_JOB_NAME_LENGTH = "MaxJobNameLength";
    public static final String BLANK_PAGE_DETECTION = "BlankPageDetection";
    public static final String BLANK_PAGE_DETECTION_AND_REMOVAL = "BlankPageDetectionAndRemoval";
    public static final String BRIGHTNESS_SUPPORT = "BrightnessSupport";
    public static final String COMPRESSION_FACTOR_SUPPORT = "CompressionFactorSupport";
    public static final String CONTRAST_SUPPORT = "ContrastSupport";
    public static final String GAMMA_SUPPORT = "GammaSupport";
    public static final String HIGHLIGHT_SUPPORT = "HighlightSupport";
    public static final String NOISE_REMOVAL_SUPPORT = "NoiseRemovalSupport";
    public static final String SHADOW_SUPPORT = "ShadowSupport";
    public static final String SHARPEN_SUPPORT = "SharpenSupport";
    public static final String THRESHOLD_SUPPORT = "ThresholdSupport";
    public static final String BLANK_PAGE_SENSITIVITY_SUPPORT = "BlankPageSensitivitySupport";
    public static final String COLOR_SENSITIVITY_SUPPORT = "ColorSensitivitySupport";
    public static final String COLOR_RANGE_SUPPORT = "ColorRangeSupport";
    public static final String OVERSCAN_SUPPORT = "OverscanSupport";
    public static final String OVERSCAN_LENGTH_SUPPORT = "OverscanLengthSupport";
    public static final String ESCL_CONFIG_CAP = "eSCLConfigCap";
    public static final String STATE_SUPPORT = "StateSupport";
    public static final String NON_NETWORK_STORED_JOB_REQUEST_SUPPORT = "NonNetworkStoredJobRequestSupport";
    public static final String STATE = "State";

    /**
     * Read as a boolean through XmlUtils.readBoolean, so "1", "5" and "true" all give true.
     */
    public static final String JOB_SOURCE_INFO_SUPPORT = "JobSourceInfoSupport";

    /**
     * Post-processing step that parse runs after the whole document has been read, because the
     * top-level profile list may appear after the input sources that refer to it. Returns the same
     * object it was given, mutated in place.
     */
    private EsclScannerCapabilities resolveProfiles(EsclScannerCapabilities scannerCaps) {
        List<SettingProfile> settingProfileList = scannerCaps.getSettingProfiles();
        // With no top-level profiles, nothing is resolved and any per-source profile lists stay
        // exactly as parsed.
        if (Utils.isNotEmptyCollection(settingProfileList)) {
            // Map profiles by their ID
            Map<String, SettingProfile> map = new HashMap<>();
            for (SettingProfile settingProfile : settingProfileList) {
                String profileId = settingProfile.getProfileId();
                // Profiles without an ID cannot be referenced and are left out of the map; on a
                // duplicate ID the later profile wins, because put overwrites.
                if (Utils.isNotEmptyText(profileId)) {
                    map.put(profileId, settingProfile);
                }
            }

            // Resolve platen profiles
            mergeProfiles(map, scannerCaps.getPlatenCapabilities());

            // Resolve camera profiles
            mergeProfiles(map, scannerCaps.getFeederCapabilities());

            // ADF simplex capabilities are stored in the platen slot of AdfCapabilities and duplex
            // in the feeder slot (see parseAdf), so both get the same treatment as the top-level
            // sources.
            AdfCapabilities adfCaps = scannerCaps.getAdfCapabilities();
            if (null != adfCaps) {
                // Resolve simplex profiles
                mergeProfiles(map, adfCaps.getPlatenCapabilities());

                // Resolve duplex profiles
                mergeProfiles(map, adfCaps.getFeederCapabilities());
            }
        }

        return scannerCaps;
    }

    /**
     * Must be called with the parser on the ScannerCapabilities start tag; require throws
     * XmlPullParserException otherwise. Returns with the parser on the matching end tag.
     */
    private EsclScannerCapabilities parseScannerCapabilities(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, SCANNER_CAPABILITIES);

        EsclScannerCapabilities scanner_caps = new EsclScannerCapabilities();

        int parserEvent = parser.getEventType();

        // Keeps going until the end tag of ScannerCapabilities itself; end tags of children with
        // other names do not stop it.
        while ((parserEvent != XmlPullParser.END_TAG) || !SCANNER_CAPABILITIES.equals(parser.getName())) {

            // Only start tags are inspected. Unrecognised elements are not skipped as a block, so
            // their children are still visited by this loop, and a known name nested inside an
            // unknown element is still picked up.
            if (parserEvent == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (VERSION.equals(name)) {
                    // nextText reads the element's text and leaves the parser on its end tag, so
                    // the next() at the bottom of the loop moves on cleanly.
                    scanner_caps.setVersion(parser.nextText());
                } else if (MAKE_AND_MODEL.equals(name)) {
                    scanner_caps.setMakeAndModel(parser.nextText());
                } else if (SERIAL_NUMBER.equals(name)) {
                    scanner_caps.setSerialNumber(parser.nextText());
                } else if (UUID.equals(name)) {
                    scanner_caps.setUuid(parser.nextText());
                } else if (ADMIN_URI.equals(name)) {
                    scanner_caps.setAdminUri(parser.nextText());
                } else if (ICON_URI.equals(name)) {
                    scanner_caps.setIconUri(parser.nextText());
                } else if ("SettingProfiles".equals(name)) {
                    // The top-level profile list whose IDs resolveProfiles later uses to expand
                    // the references held by each input source.
                    scanner_caps.setSettingProfiles(SettingProfileParser.parseSettingProfiles(parser));
                } else if (PLATEN.equals(name)) {
                    scanner_caps.setPlatenCapabilities(parsePlaten(parser));
                } else if (ADF.equals(name)) {
                    scanner_caps.setAdfCapabilities(parseAdf(parser));
                } else if (CAMERA.equals(name)) {
                    // The camera's input capabilities go into the feeder slot of the model, and
                    // resolveProfiles reads them back from there.
                    scanner_caps.setFeederCapabilities(parseCamera(parser));
                } else if (AUTO_CROP.equals(name)) {
                    // An unparsable value gives false rather than an error; see
                    // XmlUtils.parseBoolean.
                    scanner_caps.setAutoCropSupported(XmlUtils.readBoolean(parser));
                } else if (AUTO_EXPOSURE.equals(name)) {
                    scanner_caps.setAutoExposure(XmlUtils.readBoolean(parser));
                } else if (DE_SCREEN_SUPPORT.equals(name)) {
                    scanner_caps.setDeScreenSupported(XmlUtils.readBoolean(parser));
                } else if (STORED_JOB_REQUEST_SUPPORT.equals(name)) {
                    scanner_caps.setStoredJobRequestSupport(parseStoredJobRequestSupport(parser));
                } else if (BLANK_PAGE_DETECTION.equals(name)) {
                    scanner_caps.setBlankPageDetection(XmlUtils.readBoolean(parser));
                } else if (BLANK_PAGE_DETECTION_AND_REMOVAL.equals(name)) {
                    scanner_caps.setBlankPageDetectionAndRemoval(XmlUtils.readBoolean(parser));
                } else if (BRIGHTNESS_SUPPORT.equals(name)) {
                    // The element name is passed along so the range parser knows which end tag
                    // closes the block.
                    scanner_caps.setBrightnessRange(RangeAndStepParser.parseRangeAndStepInt(parser, BRIGHTNESS_SUPPORT));
                } else if (COMPRESSION_FACTOR_SUPPORT.equals(name)) {
                    scanner_caps.setCompressionFactorRange(RangeAndStepParser.parseRangeAndStepInt(parser, COMPRESSION_FACTOR_SUPPORT));
                } else if (CONTRAST_SUPPORT.equals(name)) {
                    scanner_caps.setContrastRange(RangeAndStepParser.parseRangeAndStepInt(parser, CONTRAST_SUPPORT));
                } else if (GAMMA_SUPPORT.equals(name)) {
                    scanner_caps.setGammaRange(RangeAndStepParser.parseRangeAndStepInt(parser, GAMMA_SUPPORT));
                } else if (HIGHLIGHT_SUPPORT.equals(name)) {
                    scanner_caps.setHighlightRange(RangeAndStepParser.parseRangeAndStepInt(parser, HIGHLIGHT_SUPPORT));
                } else if (NOISE_REMOVAL_SUPPORT.equals(name)) {
                    scanner_caps.setNoiseRemovalRange(RangeAndStepParser.parseRangeAndStepInt(parser, NOISE_REMOVAL_SUPPORT));
                } else if (SHADOW_SUPPORT.equals(name)) {
                    scanner_caps.setShadowRange(RangeAndStepParser.parseRangeAndStepInt(parser, SHADOW_SUPPORT));
                } else if (SHARPEN_SUPPORT.equals(name)) {
                    scanner_caps.setSharpenRange(RangeAndStepParser.parseRangeAndStepInt(parser, SHARPEN_SUPPORT));
                } else if (THRESHOLD_SUPPORT.equals(name)) {
                    scanner_caps.setThresholdRange(RangeAndStepParser.parseRangeAndStepInt(parser, THRESHOLD_SUPPORT));
                } else if (BLANK_PAGE_SENSITIVITY_SUPPORT.equals(name)) {
                    scanner_caps.setBlankPageSensitivityRange(RangeAndStepParser.parseRangeAndStepInt(parser, BLANK_PAGE_SENSITIVITY_SUPPORT));
                } else if (COLOR_SENSITIVITY_SUPPORT.equals(name)) {
                    scanner_caps.setColorSensitivityRange(RangeAndStepParser.parseRangeAndStepInt(parser, COLOR_SENSITIVITY_SUPPORT));
                } else if (COLOR_RANGE_SUPPORT.equals(name)) {
                    scanner_caps.setColorRangeSupport(RangeAndStepParser.parseRangeAndStepInt(parser, COLOR_RANGE_SUPPORT));
                } else if (OVERSCAN_SUPPORT.equals(name)) {
                    // Kept as raw text, unlike the other *Support elements, which are parsed as
                    // ranges.
                    scanner_caps.setOverscanSupport(parser.nextText());
                } else if (OVERSCAN_LENGTH_SUPPORT.equals(name)) {
                    scanner_caps.setOverscanLengthSupport(RangeAndStepParser.parseRangeAndStepInt(parser, OVERSCAN_LENGTH_SUPPORT));
                } else if (ESCL_CONFIG_CAP.equals(name)) {
                    scanner_caps.setConfigCap(parseEsclConfigCap(parser));
                } else if (JOB_SOURCE_INFO_SUPPORT.equals(name)) {
                    scanner_caps.setJobSourceInfoSupport(XmlUtils.readBoolean(parser));
                }
            }

            // Also advances past the end tag left by nextText or a nested parser, so each child is
            // handled once.
            parserEvent = parser.next();
        }
        return scanner_caps;
    }

    /**
     * Reads an Adf block. FeederCapacity is parsed with Integer.parseInt, so non-numeric text
     * raises NumberFormatException, which parse does not wrap. Fields whose elements are absent
     * keep whatever defaults AdfCapabilities gives them.
     */
    private AdfCapabilities parseAdf(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, ADF);

        AdfCapabilities adf_caps = new AdfCapabilities();

        int parserEvent = parser.getEventType();

        while ((parserEvent != XmlPullParser.END_TAG) || !ADF.equals(parser.getName())) {

            if (parserEvent == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (ADF_SIMPLEX_INPUT_CAPS.equals(name)) {
                    // Simplex capabilities are stored through setPlatenCapabilities;
                    // resolveProfiles relies on this mapping.
                    adf_caps.setPlatenCapabilities(parseInputSourceCapabilities(parser, ADF_SIMPLEX_INPUT_CAPS));
                } else if (ADF_DUPLEX_INPUT_CAPS.equals(name)) {
                    // Duplex capabilities are stored through setFeederCapabilities.
                    adf_caps.setFeederCapabilities(parseInputSourceCapabilities(parser, ADF_DUPLEX_INPUT_CAPS));
                } else if (FEEDER_CAPACITY.equals(name)) {
                    adf_caps.setPageCount(XmlUtils.readInt(parser));
                } else if (JUSTIFICATION.equals(name)) {
                    adf_caps.setJustification(parseJustification(parser));
                } else if (ADF_OPTIONS.equals(name)) {
                    // Collects the text of each AdfOption child; other children are ignored.
                    adf_caps.setSupportedOptions(XmlUtils.parseStringList(parser, ADF_OPTIONS, ADF_OPTION));
                }
            }

            parserEvent = parser.next();
        }
        return adf_caps;
    }

    /**
     * Returns null when the Camera element has no CameraInputCaps child. If several are present,
     * the last one wins.
     */
    private InputSourceCapabilities parseCamera(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, CAMERA);

        InputSourceCapabilities camera = null;

        int parserEvent = parser.getEventType();

        while ((parserEvent != XmlPullParser.END_TAG) || !CAMERA.equals(parser.getName())) {

            if (parserEvent == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (CAMERA_INPUT_CAPS.equals(name)) {
                    camera = parseInputSourceCapabilities(parser, CAMERA_INPUT_CAPS);
                }
            }

            parserEvent = parser.next();
        }
        return camera;
    }

    /**
     * Both lists are read from items named State, so both the StateSupport and
     * NonNetworkStoredJobRequestSupport lists use the same item element name.
     */
    private EsclConfigCap parseEsclConfigCap(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, ESCL_CONFIG_CAP);

        EsclConfigCap esclConfigCap = new EsclConfigCap();
        int parserEvent = parser.getEventType();

        while ((parserEvent != XmlPullParser.END_TAG) || !ESCL_CONFIG_CAP.equals(parser.getName())) {

            if (parserEvent == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (STATE_SUPPORT.equals(name)) {
                    esclConfigCap.setStateSupport(XmlUtils.parseStringList(parser, STATE_SUPPORT, STATE));
                } else if (NON_NETWORK_STORED_JOB_REQUEST_SUPPORT.equals(name)) {
                    esclConfigCap.setNonNetworkStoredJobRequestSupport(XmlUtils.parseStringList(parser, NON_NETWORK_STORED_JOB_REQUEST_SUPPORT, STATE));
                }
            }

            parserEvent = parser.next();
        }
        return esclConfigCap;
    }

    /**
     * Image positions are stored as raw text, without any check against a set of allowed values.
     */
    private Justification parseJustification(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, JUSTIFICATION);

        Justification justification = new Justification();

        int parserEvent = parser.getEventType();

        while ((parserEvent != XmlPullParser.END_TAG) || !JUSTIFICATION.equals(parser.getName())) {

            if (parserEvent == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (X_IMAGE_POSITION.equals(name)) {
                    justification.setHorizontalJustification(parser.nextText());
                } else if (Y_IMAGE_POSITION.equals(name)) {
                    justification.setVerticalJustification(parser.nextText());
                }
            }

            parserEvent = parser.next();
        }
        return justification;
    }

    /**
     * As with parseCamera, returns null when no PlatenInputCaps child is present, and the last one
     * wins if there are several.
     */
    private InputSourceCapabilities parsePlaten(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, PLATEN);

        InputSourceCapabilities platen = null;

        int parserEvent = parser.getEventType();

        while ((parserEvent != XmlPullParser.END_TAG) || !PLATEN.equals(parser.getName())) {

            if (parserEvent == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (PLATEN_INPUT_CAPS.equals(name)) {
                    platen = parseInputSourceCapabilities(parser, PLATEN_INPUT_CAPS);
                }
            }

            parserEvent = parser.next();
        }
        return platen;
    }

    /**
     * The four values are parsed with Integer.parseInt; non-numeric text raises
     * NumberFormatException and ends the whole parse.
     */
    private StoredJobRequestSupport parseStoredJobRequestSupport(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, STORED_JOB_REQUEST_SUPPORT);

        StoredJobRequestSupport storedJobRequestSupport = new StoredJobRequestSupport();

        int parserEvent = parser.getEventType();

        while ((parserEvent != XmlPullParser.END_TAG) || !STORED_JOB_REQUEST_SUPPORT.equals(parser.getName())) {

            if (parserEvent == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (MAX_STORED_JOB_REQUESTS.equals(name)) {
                    storedJobRequestSupport.setMaxStoredJobRequests(XmlUtils.readInt(parser));
                } else if (TIMEOUT_IN_SECONDS.equals(name)) {
                    storedJobRequestSupport.setTimeoutInSeconds(XmlUtils.readInt(parser));
                } else if (PIN_LENGTH.equals(name)) {
                    storedJobRequestSupport.setPinLength(XmlUtils.readInt(parser));
                } else if (MAX_JOB_NAME_LENGTH.equals(name)) {
                    storedJobRequestSupport.setMaxJobNameLength(XmlUtils.readInt(parser));
                }
            }

            parserEvent = parser.next();
        }
        return storedJobRequestSupport;
    }

    /**
     * Rewrites one source's profile list. Entries with a non-empty name are looked up in
     * profilesMap and replaced by the matching top-level profile. Entries with no name are kept as
     * parsed. Null input or an empty list leaves the source untouched.
     */
    private void mergeProfiles(Map<String, SettingProfile> profilesMap, InputSourceCapabilities inputSourceCaps) {
        if (null == inputSourceCaps) {
            return;
        }
        List<SettingProfile> profileList = inputSourceCaps.getSettingProfiles();
        if (Utils.isNotEmptyCollection(profileList)) {
            List<SettingProfile> newList = new ArrayList<>();
            for (SettingProfile profile : profileList) {
                // The lookup key is the reference's profile name, while the map is keyed by the
                // top-level profiles' IDs. For example, a reference named "p1" resolves only if
                // some top-level profile has ID "p1".
                String id = profile.getProfileName();
                if (Utils.isNotEmptyText(id)) {
                    SettingProfile resolvedProfile = profilesMap.get(id);
                    // A named reference with no matching top-level profile is dropped from the
                    // rebuilt list rather than kept.
                    if (null != resolvedProfile) {
                        newList.add(resolvedProfile);
                    }
                } else {
                    // A profile with no name is taken to be defined inline and is kept as it is.
                    newList.add(profile);
                }
            }
            // The list is replaced even when every entry was dropped, so a source can end up with
            // an empty list.
            inputSourceCaps.setSettingProfiles(newList);
        }
    }

    /**
     * Parse input stream.
     *
     * @param in InputStream
     * @return EsclScannerCapabilities
     * @throws XmlParserException
     * @throws IOException
     */
    @Override
    public EsclScannerCapabilities parse(InputStream in) throws XmlParserException, IOException {
        // Only XmlPullParserException is converted to XmlParserException. IOException and runtime
        // exceptions such as NumberFormatException from numeric fields reach the caller unchanged.
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // Namespace awareness makes getName return local names, so the constants match
            // whatever prefix the document uses.
            factory.setNamespaceAware(true);

            XmlPullParser parser = factory.newPullParser();
            // The stream is decoded as UTF-8 explicitly rather than letting the parser detect the
            // encoding.
            parser.setInput(in, "UTF-8");

            int parserEvent = parser.getEventType();
            // The loop exits as soon as any start tag is reached, since the first condition is
            // already false there. If that first element is not ScannerCapabilities, the require
            // in parseScannerCapabilities throws.
            while ((parserEvent != XmlPullParser.START_TAG) && !SCANNER_CAPABILITIES.equals(parser.getName())) {
                parserEvent = parser.next();
            }

            EsclScannerCapabilities scannerCaps = parseScannerCapabilities(parser);
            // Profile resolution has to wait until the whole element has been read, because the
            // top-level list and the sources that refer to it can appear in any order.
            return resolveProfiles(scannerCaps);
        } catch (XmlPullParserException e) {
            throw new XmlParserException(e);
        }
    }

    /**
     * Kept as a private hook so every input-source block goes through the same shared parser,
     * given the element name that closes it.
     */
    private InputSourceCapabilities parseInputSourceCapabilities(XmlPullParser parser, String tagName) throws IOException, XmlPullParserException {
        return InputSourceCapabilitiesParser.parseInputSourceCapabilities(parser, tagName);
    }
}
