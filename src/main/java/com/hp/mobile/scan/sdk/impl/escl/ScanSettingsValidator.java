/*
 * Checks a scan ticket in two stages. It first resolves the capability map of the ticket's input
 * source, then compares each ticket setting against that map. Failing keys are collected in a list
 * that validate clears when it starts, so getUnsupportedSettings reflects only the latest call. An
 * unresolvable source ends the check at once, with only the source key listed. Color, format,
 * intent and content type are membership checks, resolution is matched against the source's
 * resolution list, and scan areas are checked against count, origin and size limits.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import android.graphics.Rect;

import com.hp.mobile.scan.sdk.model.Resolution;
import com.hp.mobile.scan.sdk.model.ResolutionCapability;
import com.hp.mobile.scan.sdk.model.ScanTicket;
import com.hp.mobile.scan.sdk.model.ScannerCapabilities;
import com.hp.mobile.scan.sdk.model.Size;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Checks a ScanTicket against the capabilities of the input source it will use. validate returns
 * the ticket when every setting it holds is supported, else null, and getUnsupportedSettings then
 * names the offending ticket keys. A capability the scanner did not report limits nothing.
 */
class ScanSettingsValidator {

    private final ScanTicket ticket;
    private final ScannerCapabilities capabilities;
    private final List<String> unsupported = new ArrayList<>();

    public ScanSettingsValidator(ScanTicket ticket, ScannerCapabilities capabilities) {
        this.ticket = ticket;
        this.capabilities = capabilities;
    }

    public ScanTicket validate() {
        unsupported.clear();
        Map<String, Object> source = sourceCapabilities();
        if (source == null) {
            unsupported.add(ScanTicket.KEY_SOURCE);
            return null;
        }
        // Duplex is checked against the scanner-wide capabilities, not the chosen source's map. A
        // duplex ticket therefore needs the duplex feeder entry to exist even when it is scanned
        // from the platen.
        if (ticket.getBoolean(ScanTicket.KEY_DUPLEX) && capabilities.get(ScannerCapabilities.INPUT_SOURCE_ADF_DUPLEX) == null) {
            unsupported.add(ScanTicket.KEY_DUPLEX);
        }
        checkValue(source, ScannerCapabilities.KEY_COLOR_MODES, ScanTicket.KEY_COLOR);
        checkValue(source, ScannerCapabilities.KEY_FORMATS, ScanTicket.KEY_FORMAT);
        checkValue(source, ScannerCapabilities.KEY_INTENTS, ScanTicket.KEY_INTENT);
        checkValue(source, ScannerCapabilities.KEY_CONTENT_TYPES, ScanTicket.KEY_CONTENT_TYPE);

        Object resolution = ticket.getObject(ScanTicket.KEY_RESOLUTION);
        ResolutionCapability resolutions = (ResolutionCapability) source.get(ScannerCapabilities.KEY_RESOLUTIONS);
        // The ticket's resolution must equal, by equals, one that the source lists. A source
        // without a resolution capability accepts any resolution.
        if (resolution != null && resolutions != null && !resolutions.getResolutions().contains((Resolution) resolution)) {
            unsupported.add(ScanTicket.KEY_RESOLUTION);
        }

        Collection<?> areas = (Collection<?>) ticket.getObject(ScanTicket.KEY_AREAS);
        if (areas != null && !areasFit(source, areas)) {
            unsupported.add(ScanTicket.KEY_AREAS);
        }
        // Returns the same ticket object, not a copy.
        return unsupported.isEmpty() ? ticket : null;
    }

    public Collection<String> getUnsupportedSettings() {
        return new ArrayList<>(unsupported);
    }

    /**
     * Source 1 is the platen, 2 the feeder (duplex when asked) and 3 the camera; the default source
     * is the platen, else the feeder, else the camera.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> sourceCapabilities() {
        // With duplex asked, the feeder keys are tried duplex first, then simplex. A duplex ticket
        // on a simplex-only feeder therefore still resolves to the simplex map, and it then fails
        // the duplex check in validate.
        String adf = ticket.getBoolean(ScanTicket.KEY_DUPLEX)
                ? ScannerCapabilities.INPUT_SOURCE_ADF_DUPLEX : ScannerCapabilities.INPUT_SOURCE_ADF_SIMPLEX;
        String[] keys;
        switch (ticket.getSource()) {
            case 1:
                keys = new String[]{ScannerCapabilities.INPUT_SOURCE_PLATEN};
                break;
            case 2:
                keys = new String[]{adf, ScannerCapabilities.INPUT_SOURCE_ADF_SIMPLEX};
                break;
            case 3:
                keys = new String[]{ScannerCapabilities.INPUT_SOURCE_CAMERA};
                break;
            default:
                keys = new String[]{ScannerCapabilities.INPUT_SOURCE_PLATEN, adf,
                        ScannerCapabilities.INPUT_SOURCE_ADF_SIMPLEX, ScannerCapabilities.INPUT_SOURCE_CAMERA};
                break;
        }
        // The first key with reported capabilities wins. If none of the keys is reported, the
        // source counts as unsupported.
        for (String key : keys) {
            Object value = capabilities.get(key);
            if (value != null) {
                return (Map<String, Object>) value;
            }
        }
        return null;
    }

    private void checkValue(Map<String, Object> source, String capabilityKey, String ticketKey) {
        Object value = ticket.getObject(ticketKey);
        Collection<?> supported = (Collection<?>) source.get(capabilityKey);
        // An empty supported list is treated like a missing one and limits nothing.
        if (value != null && supported != null && !supported.isEmpty() && !supported.contains(value)) {
            unsupported.add(ticketKey);
        }
    }

    private static boolean areasFit(Map<String, Object> source, Collection<?> areas) {
        Integer maxNumber = (Integer) source.get(ScannerCapabilities.KEY_MAX_SCAN_AREA_NUMBER);
        // A maximum of 0 or less means no count limit: 3 areas pass with a maximum of 0 and fail
        // with a maximum of 2.
        if (maxNumber != null && maxNumber > 0 && areas.size() > maxNumber) {
            return false;
        }
        Size min = (Size) source.get(ScannerCapabilities.KEY_MIN_SCAN_AREA);
        Size max = (Size) source.get(ScannerCapabilities.KEY_MAX_SCAN_AREA);
        for (Object o : areas) {
            Rect r = (Rect) o;
            // Each area needs a non-negative origin and a width and height at least the minimum.
            // Its right and bottom edges must stay within the maximum, which applies only when
            // both of its sides are positive. With a maximum of 2550x3300, a Rect of
            // (0,0,2600,3300) fails on its right edge.
            if (r.left < 0 || r.top < 0
                    || (min != null && (r.width() < min.getWidth() || r.height() < min.getHeight()))
                    || (max != null && max.getWidth() > 0 && max.getHeight() > 0
                    && (r.right > max.getWidth() || r.bottom > max.getHeight()))) {
                return false;
            }
        }
        return true;
    }
}
