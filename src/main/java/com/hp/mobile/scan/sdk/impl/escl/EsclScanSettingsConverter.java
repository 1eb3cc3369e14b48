/*
 * Converts between the SDK's integer-coded ticket and capability models and the eSCL model
 * classes, using fixed integer-to-string tables that the static block fills once. toEsclSettings
 * maps a ScanTicket's settings through those tables into an EsclScanSettings, picking the
 * document-format field by protocol version. toScannerCapabilities passes each input source of the
 * device capabilities through toInputSourceMap. That method merges all setting profiles of a
 * source into one string-keyed map of formats, content types, intents, colour modes, resolutions
 * and scan-area limits. The per-source maps are then wrapped in a ScannerCapabilities.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import android.graphics.Rect;

import com.hp.mobile.scan.sdk.impl.escl.model.AdfCapabilities;
import com.hp.mobile.scan.sdk.impl.escl.model.DiscreteResolution;
import com.hp.mobile.scan.sdk.impl.escl.model.EsclScanSettings;
import com.hp.mobile.scan.sdk.impl.escl.model.EsclScannerCapabilities;
import com.hp.mobile.scan.sdk.impl.escl.model.InputSourceCapabilities;
import com.hp.mobile.scan.sdk.impl.escl.model.RangeAndStepInt;
import com.hp.mobile.scan.sdk.impl.escl.model.RangeResolution;
import com.hp.mobile.scan.sdk.impl.escl.model.ScanRegion;
import com.hp.mobile.scan.sdk.impl.escl.model.ScanRegions;
import com.hp.mobile.scan.sdk.impl.escl.model.SettingProfile;
import com.hp.mobile.scan.sdk.impl.escl.model.SupportedResolutions;
import com.hp.mobile.scan.sdk.impl.utils.BidirectionalMap;
import com.hp.mobile.scan.sdk.impl.utils.Utils;
import com.hp.mobile.scan.sdk.model.Resolution;
import com.hp.mobile.scan.sdk.model.ResolutionCapability;
import com.hp.mobile.scan.sdk.model.ResolutionRange;
import com.hp.mobile.scan.sdk.model.ScanTicket;
import com.hp.mobile.scan.sdk.model.ScannerCapabilities;
import com.hp.mobile.scan.sdk.model.Size;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class intended for conversion ScanTicket->EsclScanSettings and EsclScannerCapabilities->ScannerCapabilities
 */
class EsclScanSettingsConverter {

    /**
     * Keys are SDK integer codes and values are eSCL strings. getValue maps a ticket code to a
     * string, and getKey maps a device string back to a code.
     */
    private static final BidirectionalMap<Integer, String> inputSourceMap = new BidirectionalMap<>();
    private static final BidirectionalMap<Integer, String> formatMap;
    private static final BidirectionalMap<Integer, String> colorModeMap;
    private static final BidirectionalMap<Integer, String> intentMap;
    private static final BidirectionalMap<Integer, String> contentTypeMap;

    static {
        inputSourceMap.put(1, "Platen");
        inputSourceMap.put(2, "Feeder");
        inputSourceMap.put(3, "scan:Camera");
        // Code 0 is paired with null, so a ticket source of 0 sets no input source string.
        inputSourceMap.put(0, null);

        formatMap = new BidirectionalMap<>();
        formatMap.put(0, "application/octet-stream");
        formatMap.put(2, "image/jpeg");
        formatMap.put(1, "application/pdf");

        colorModeMap = new BidirectionalMap<>();
        colorModeMap.put(0, "BlackAndWhite1");
        colorModeMap.put(1, "Grayscale8");
        colorModeMap.put(2, "Grayscale16");
        colorModeMap.put(3, "RGB24");
        colorModeMap.put(4, "RGB48");

        intentMap = new BidirectionalMap<>();
        intentMap.put(1, "Document");
        intentMap.put(2, "TextAndGraphic");
        intentMap.put(0, "Photo");
        intentMap.put(3, "Preview");
        intentMap.put(4, "Object");

        contentTypeMap = new BidirectionalMap<>();
        contentTypeMap.put(0, "Auto");
        contentTypeMap.put(2, "Text");
        contentTypeMap.put(1, "Photo");
        contentTypeMap.put(3, "TextAndPhoto");
        contentTypeMap.put(4, "LineArt");
        contentTypeMap.put(5, "Magazine");
        contentTypeMap.put(6, "Halftone");
    }

    /**
     * Maps each string to its code through the reverse lookup and skips strings without a code.
     * Example: ["image/jpeg", "text/plain"] with formatMap adds only 2. A null source collection
     * leaves dstKeys unchanged, and the same collection is returned.
     */
    private static <K, V> Collection<K> addMappedValues(Collection<K> dstKeys, Collection<V> srcValues, BidirectionalMap<K, V> map) {
        if (srcValues == null) {
            return dstKeys;
        }

        for (V value : srcValues) {
            K key = map.getKey(value);

            if (key != null) {
                dstKeys.add(key);
            }
        }

        return dstKeys;
    }

    private Map<String, Object> toInputSourceMap(InputSourceCapabilities source) {
        // A null source gives null, which toScannerCapabilities stores as that source's entry.
        if (source == null) {
            return null;
        }

        Map<String, Object> map = new HashMap<>();
        List<SettingProfile> profiles = source.getSettingProfiles();

        // LinkedHashSet merges codes from all profiles without duplicates and keeps them in the
        // order first seen.
        Collection<Integer> useFormats = new LinkedHashSet<>(); // combine formats
        for (SettingProfile profile : profiles) {
            List<String> docFormats = profile.getDocumentFormats();

            addMappedValues(useFormats, docFormats, formatMap);
            // CCD channel strings are looked up in the format table as well, so only those equal
            // to a known format string add a code.
            addMappedValues(useFormats, profile.getCcdChannels(), formatMap);
        }

        map.put("Formats", Collections.unmodifiableCollection(useFormats));

        Collection<Integer> useContentTypes = new LinkedHashSet<>();
        for (SettingProfile profile : profiles) {
            addMappedValues(useContentTypes, profile.getContentTypes(), contentTypeMap);
        }

        map.put("ContentTypes", Collections.unmodifiableCollection(useContentTypes));

        Collection<Integer> useIntents = new LinkedHashSet<>();
        // Intent codes come from the source's getDocumentFormats list looked up in intentMap, not
        // from the profiles.
        addMappedValues(useIntents, source.getDocumentFormats(), intentMap);

        map.put("Intents", Collections.unmodifiableCollection(useIntents));

        Collection<Integer> useColorModes = new LinkedHashSet<>();
        for (SettingProfile profile : profiles) {
            addMappedValues(useColorModes, profile.getColorModes(), colorModeMap);
        }

        map.put("ColorModes", Collections.unmodifiableCollection(useColorModes));

        // the last range resolution found is used
        ResolutionRange useRange = null;
        Set<Resolution> useResolutions = new LinkedHashSet<>();

        for (SettingProfile profile : profiles) {
            SupportedResolutions resolutions = profile.getSupportedResolutions();
            if (resolutions == null) {
                continue;
            }

            List<DiscreteResolution> discreteResolutions = resolutions.getDiscreteResolutions();
            if (Utils.isNotEmptyCollection(discreteResolutions)) {
                for (DiscreteResolution discreteResolution : discreteResolutions) {
                    useResolutions.add(new Resolution(discreteResolution.getXResolution(), discreteResolution.getYResolution()));
                }
            }

            RangeResolution rangeResolution = resolutions.getRangeResolution();
            if (rangeResolution != null) {
                RangeAndStepInt xRangeAndStep = rangeResolution.getXRange();
                RangeAndStepInt yRangeAndStep = rangeResolution.getYRange();
                // A range is built only when both axes have a min and a max. Normal and step are
                // each null unless both axes supply them.
                if (xRangeAndStep.getMin() != null && xRangeAndStep.getMax() != null
                        && yRangeAndStep.getMin() != null && yRangeAndStep.getMax() != null) {

                    Resolution defaultRes = xRangeAndStep.getNormal() != null && yRangeAndStep.getNormal() != null
                            ? new Resolution(xRangeAndStep.getNormal(), yRangeAndStep.getNormal()) : null;
                    Resolution step = xRangeAndStep.getStep() != null && yRangeAndStep.getStep() != null
                            ? new Resolution(xRangeAndStep.getStep(), yRangeAndStep.getStep()) : null;
                    useRange = new ResolutionRange(
                            new Resolution(xRangeAndStep.getMin(), yRangeAndStep.getMin()),
                            new Resolution(xRangeAndStep.getMax(), yRangeAndStep.getMax()),
                            defaultRes, step
                    );
                }
            }
        }

        // Discrete values from every profile are passed too, but buildResolutionCapability uses
        // them only when no range was found.
        map.put("Resolutions", buildResolutionCapability(useRange, useResolutions));

        // Scan-area sizes and the page limit are copied from the source without conversion.
        Size useMinSize = new Size(source.getMinWidth(), source.getMinHeight());
        Size useMaxSize = new Size(source.getMaxWidth(), source.getMaxHeight());

        map.put("MinScanArea", useMinSize);
        map.put("MaxScanArea", useMaxSize);
        map.put("MaxScanAreaNumber", source.getMaxPages());

        return map;
    }

    /**
     * Null counts as not square, so a range without a step is rejected.
     */
    private static boolean isSquare(Resolution resolution) {
        return resolution != null
                && resolution.getHorizontal() == resolution.getVertical();
    }

    private static ResolutionCapability buildResolutionCapability(ResolutionRange range, Collection<Resolution> resolutions) {
        // Returns null when there is neither a range nor any discrete value.
        if (range == null && Utils.isEmptyCollection(resolutions)) {
            return null;
        }

        if (range != null) { // no list of supported values, but only range of resolutions
            // The range is read through getVertical, getHorizontal and getMaxVertical, and these
            // are used as min, max and step.
            Resolution min = range.getVertical();
            Resolution max = range.getHorizontal();
            Resolution step = range.getMaxVertical();

            // A step of at least 1 is required, because a step of 0 would make the loop below
            // never end.
            if (!isSquare(min) || !isSquare(max) || !isSquare(step) || (step.getHorizontal() <= 0)) {
                return null;
            }

            List<Resolution> supportedList = new ArrayList<>();
            // Enumerates every step from min to max. Example: min 75, max 300, step 75 gives 75,
            // 150, 225, 300. When min is above max, nothing is added and null is returned.
            for (int n = min.getHorizontal(); n <= max.getHorizontal(); n += step.getHorizontal()) {
                supportedList.add(new Resolution(n, n));
            }

            if (!Utils.isNotEmptyCollection(supportedList)) {
                return null;
            }

            return ResolutionCapability.create(supportedList, range);

        } else { // no specific min/max, only supported values
            return ResolutionCapability.create(resolutions, null);
        }
    }


    /**
     * Splits on dots and always returns at least two numbers. Parts that are not numeric stay 0.
     * Examples: "2.1" gives [2, 1], "3" gives [3, 0], "2.x.5" gives [2, 0, 5].
     */
    static int[] parseVersion(String version) {
        String[] vStrings = version.split("\\.");
        int[] v = new int[Math.max(vStrings.length, 2)]; //at least 2 elements in array

        for (int n = 0; n < vStrings.length; n++) {
            try {
                v[n] = Integer.parseInt(vStrings[n]);
            } catch (NumberFormatException ignored) {
            }
        }

        return v;
    }

    public EsclScanSettings toEsclSettings(ScanTicket ticket, String version) {
        // A null or empty version becomes "2.0", so the version passed to parseVersion is never
        // null.
        if (Utils.isEmptyText(version)) {
            version = "2.0";
        }

        EsclScanSettings settings = new EsclScanSettings();

        settings.setVersion(version);
        if (ticket == null) {
            // that's OK - we return valid settings object with version set
            return settings;
        }

        int[] iVersion = parseVersion(version);

        int source = ticket.getSource();
        settings.setInputSource(inputSourceMap.getValue(source));

        String format = formatMap.getValue(ticket.getInteger("format"));
        // Version 2.1 and above fill DocumentFormatExt, older versions fill DocumentFormat.
        // Example: "2.0" gives [2, 0] and DocumentFormat; "2.6" and "3.0" give DocumentFormatExt.
        if (iVersion[0] > 2 || (iVersion[0] == 2 && iVersion[1] >= 1)) {
            settings.setDocumentFormatExt(format);
        } else {
            settings.setDocumentFormat(format);
        }

        Resolution res = (Resolution) ticket.getObject("resolution");
        if (res != null) {
            settings.setXResolution(res.getHorizontal());
            settings.setYResolution(res.getVertical());
        }

        settings.setColorMode(colorModeMap.getValue(ticket.getInteger("color")));
        settings.setIntent(intentMap.getValue(ticket.getInteger("intent")));
        settings.setContentType(contentTypeMap.getValue(ticket.getInteger("contentType")));

        settings.setDuplex(ticket.getBoolean("duplex"));
        // The areas object is cast unchecked to a Rect collection. mustHonor is applied only when
        // at least one region exists.
        Collection<Rect> regions = (Collection<Rect>) ticket.getObject("areas");
        boolean mustHonorRegion = ticket.getBoolean("mustHonor");

        if (Utils.isNotEmptyCollection(regions)) {
            ScanRegions top = new ScanRegions();
            List<ScanRegion> toList = new ArrayList<>();

            for (Rect source1 : regions) {
                ScanRegion region = new ScanRegion();

                // Rect values are copied unscaled and labelled as three-hundredths of an inch, so
                // areas must already be in that unit. Example: Rect(10, 20, 110, 220) gives offset
                // 10,20 and size 100×200.
                region.setXOffset(source1.left);
                region.setYOffset(source1.top);
                region.setWidth(source1.width());
                region.setHeight(source1.height());

                region.setContentRegionUnits("escl:ThreeHundredthsOfInches");
                toList.add(region);
            }

            top.setRegions(toList);
            top.setMustHonor(mustHonorRegion);

            settings.setScanRegions(top);
        }

        return settings;
    }


    /**
     * caps must be non-null. Each source key is added only when the device reports that source,
     * and ADF simplex and duplex come from the ADF's platen and feeder capabilities respectively.
     */
    public ScannerCapabilities toScannerCapabilities(EsclScannerCapabilities caps) {
        Map<String, Object> values = new HashMap<>();

        InputSourceCapabilities platenCaps = caps.getPlatenCapabilities();
        if (platenCaps != null) {
            values.put("InputSourcePlaten", toInputSourceMap(platenCaps));
        }

        AdfCapabilities adfCaps = caps.getAdfCapabilities();
        if (adfCaps != null) {
            Map<String, Object> simplex = toInputSourceMap(adfCaps.getPlatenCapabilities());
            Map<String, Object> duplex = toInputSourceMap(adfCaps.getFeederCapabilities());

            values.put("InputSourceAdfSimplex", simplex);
            values.put("InputSourceAdfDuplex", duplex);
        }

        // The camera entry is filled from the device's getFeederCapabilities result.
        InputSourceCapabilities camera = caps.getFeederCapabilities();
        if (camera != null) {
            values.put("InputSourceCamera", toInputSourceMap(camera));
        }

        return new ScannerCapabilities(values);
    }
}
