/*
 * Derives the scan settings page from a scanner's capabilities map. The constructor finds the
 * available input sources (1 platen, 2 feeder simplex, 3 camera), selects the first and calls
 * update. update rebuilds duplex, resolution, colour and area from the selected source's
 * capabilities, carrying over each old value that is still offered. applyTicket goes through
 * update before setting the rest, and getSettingList gives the rows in display order.
 */
package com.gallanor.ginger.activity.scan.settings;

import android.graphics.Rect;

import com.hp.mobile.scan.sdk.model.Resolution;
import com.hp.mobile.scan.sdk.model.ResolutionCapability;
import com.hp.mobile.scan.sdk.model.ScanTicket;
import com.hp.mobile.scan.sdk.model.ScannerCapabilities;
import com.hp.mobile.scan.sdk.model.Size;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings a scanner offers, from its capabilities: the input source, then what that source
 * supports (duplex, resolutions, colour modes, areas that fit its largest area) and whether the
 * area must be honoured.
 */
public class ScanSettings {
    private final ScannerCapabilities capabilities;
    private final ChoiceSetting<Integer> source;
    private final BooleanSetting mustHonor;
    private BooleanSetting duplex;
    private ChoiceSetting<Resolution> resolution;
    private ChoiceSetting<Integer> color;
    private ScanAreaSetting areas;

    ScanSettings(ScannerCapabilities capabilities) {
        this.capabilities = capabilities;
        LinkedHashMap<String, Integer> sources = new LinkedHashMap<>();
        String[] keys = {ScannerCapabilities.INPUT_SOURCE_PLATEN, ScannerCapabilities.INPUT_SOURCE_ADF_SIMPLEX,
                ScannerCapabilities.INPUT_SOURCE_CAMERA};
        for (int i = 0; i < keys.length; i++) {
            // The source code is the index plus one; names come from ScanSettingsHelper, so init
            // must have filled them first, or every entry gets a null key and the entries collapse
            // into one.
            if (capabilities.get(keys[i]) != null) {
                sources.put(ScanSettingsHelper.SOURCE_NAMES.get(i + 1), i + 1);
            }
        }
        source = new ChoiceSetting<>("source", ScanSettingsHelper.title("source"), sources,
                sources.isEmpty() ? null : sources.values().iterator().next());
        mustHonor = new BooleanSetting("mustHonor", ScanSettingsHelper.title("mustHonor"), false);
        update(null, null);
    }

    public ChoiceSetting<Integer> getSourceChoice() {
        return source;
    }

    public Integer getSource() {
        return source.getValue();
    }

    public Boolean getDuplex() {
        return duplex == null ? null : duplex.getValue();
    }

    /** Selects the source and duplex, and rebuilds what depends on them; values that still fit stay. */
    public void update(Integer newSource, Boolean newDuplex) {
        // A source the scanner lacks is ignored, and the current one stays.
        if (newSource != null && source.getOptions().contains(newSource)) {
            source.setValue(newSource);
        }
        Integer current = source.getValue();
        boolean adf = current != null && current == 2;
        // Duplex exists only for the feeder when a duplex feeder is reported, and it starts off
        // unless newDuplex is TRUE; it is rebuilt on each call, so its earlier value is not kept.
        duplex = adf && capabilities.get(ScannerCapabilities.INPUT_SOURCE_ADF_DUPLEX) != null
                ? new BooleanSetting("duplex", ScanSettingsHelper.title("duplex"), Boolean.TRUE.equals(newDuplex)) : null;
        // With duplex on, the feeder's duplex capabilities are read; otherwise its simplex ones.
        Map<String, Object> caps = sourceCapabilities(current, duplex != null && duplex.getValue());

        ResolutionCapability resolutions = (ResolutionCapability) caps.get(ScannerCapabilities.KEY_RESOLUTIONS);
        resolution = new ChoiceSetting<>("resolution", ScanSettingsHelper.title("resolution"),
                ChoiceSetting.of(ScanSettingsHelper.RESOLUTION_NAMES, resolutions == null || resolutions.getResolutions() == null
                        ? Collections.<Resolution>emptyList() : resolutions.getResolutions()),
                resolution == null ? new Resolution(200, 200) : resolution.getValue());

        Collection<Integer> colorModes = (Collection<Integer>) caps.get(ScannerCapabilities.KEY_COLOR_MODES);
        color = new ChoiceSetting<>("color", ScanSettingsHelper.title("color"),
                ChoiceSetting.of(ScanSettingsHelper.COLOR_NAMES, colorModes == null ? Collections.<Integer>emptyList() : colorModes),
                color == null ? Integer.valueOf(3) : color.getValue());

        Size max = (Size) caps.get(ScannerCapabilities.KEY_MAX_SCAN_AREA);
        Map<String, Rect> fitting = new LinkedHashMap<>();
        for (Map.Entry<Rect, String> area : ScanSettingsHelper.AREA_NAMES.entrySet()) {
            // An area fits when both sides are within the largest scan area; e.g. with a max of
            // 2550x3300, 2481x3507 is too tall and only 1200x1800 stays. No max size means no area
            // fits.
            if (max != null && area.getKey().width() <= max.getWidth() && area.getKey().height() <= max.getHeight()) {
                fitting.put(area.getValue(), area.getKey());
            }
        }
        // The first build starts at the first entry of AREA_NAMES, which must already be filled or
        // next() throws.
        Rect area = areas == null ? ScanSettingsHelper.AREA_NAMES.keySet().iterator().next() : areas.getValue();
        areas = new ScanAreaSetting("areas", ScanSettingsHelper.title("areas"), fitting, fitting.containsValue(area) ? area : null);
    }

    /** Sets what the ticket holds: its source and duplex first, then the rest. */
    public void applyTicket(ScanTicket ticket) {
        if (ticket == null) {
            return;
        }
        // Source and duplex go first because update rebuilds the other settings, which would
        // discard values set before it.
        update(ticket.getSource(), ticket.getBoolean("duplex"));
        Object value = ticket.getObject("resolution");
        // Ticket values are applied only when the rebuilt setting offers them.
        if (resolution.getOptions().contains(value)) {
            resolution.setValue((Resolution) value);
        }
        value = ticket.getInteger("color");
        if (color.getOptions().contains(value)) {
            color.setValue((Integer) value);
        }
        value = ticket.getObject("areas");
        // Only the first region of the list is used.
        if (value instanceof List && !((List<?>) value).isEmpty()) {
            areas.setValue((Rect) ((List<?>) value).get(0));
        }
        mustHonor.setValue(ticket.getBoolean("mustHonor"));
    }

    public List<Setting> getSettingList() {
        List<Setting> list = new ArrayList<>();
        list.add(source);
        if (duplex != null) {
            list.add(duplex);
        }
        list.add(resolution);
        list.add(color);
        list.add(areas);
        list.add(mustHonor);
        return list;
    }

    private Map<String, Object> sourceCapabilities(Integer source, boolean duplex) {
        // Maps a source code to its capability key: 1 platen, 3 camera, anything else the feeder
        // in duplex or simplex. A null source or a non-map entry gives an empty map, so every
        // lookup in update returns null.
        String key = source == null ? null : source == 1 ? ScannerCapabilities.INPUT_SOURCE_PLATEN
                : source == 3 ? ScannerCapabilities.INPUT_SOURCE_CAMERA
                : duplex ? ScannerCapabilities.INPUT_SOURCE_ADF_DUPLEX : ScannerCapabilities.INPUT_SOURCE_ADF_SIMPLEX;
        Object caps = key == null ? null : capabilities.get(key);
        return caps instanceof Map ? (Map<String, Object>) caps : Collections.<String, Object>emptyMap();
    }
}
