/*
 * Holds shared static tables that name scan values and title the settings, plus helpers over a
 * list of settings. init copies localized strings into the tables and must run before ScanSettings
 * is built, since its constructor and update read these names and titles. Settings are found by
 * key with a linear scan, and buildTicketFrom writes their values into a ticket under the keys
 * that applyTicket reads back.
 */
package com.gallanor.ginger.activity.scan.settings;

import android.content.Context;
import android.graphics.Rect;

import com.gallanor.ginger.R;
import com.hp.mobile.scan.sdk.model.Resolution;
import com.hp.mobile.scan.sdk.model.ScanTicket;
import com.hp.mobile.scan.sdk.model.ScannerCapabilities;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the scan settings from a scanner's capabilities and a ticket from the settings, and names
 * the values (resolution, colour, area) as the settings page and the scan report show them.
 * init(context) loads the names; it runs when the scan screen opens.
 */
public class ScanSettingsHelper {
    static final Map<Integer, String> SOURCE_NAMES = new HashMap<>();
    /**
     * Order in AREA_NAMES sets the order of area options and the default area; resolution and
     * colour options follow the scanner's order instead.
     */
    static final Map<Resolution, String> RESOLUTION_NAMES = new LinkedHashMap<>();
    static final Map<Integer, String> COLOR_NAMES = new LinkedHashMap<>();
    /**
     * Rect keys match by equal coordinates, so any Rect with the same corners finds its name.
     */
    static final Map<Rect, String> AREA_NAMES = new LinkedHashMap<>();
    private static final Map<String, String> TITLES = new HashMap<>();

    /**
     * Calling init again puts the same keys, so names are refreshed in place rather than added.
     */
    public static void init(Context context) {
        SOURCE_NAMES.put(1, context.getString(R.string.scan_source_scanner));
        SOURCE_NAMES.put(2, context.getString(R.string.scan_source_feeder));
        SOURCE_NAMES.put(3, context.getString(R.string.scan_source_takephoto));
        RESOLUTION_NAMES.put(new Resolution(100, 100), context.getString(R.string.scan_set_one_txt));
        RESOLUTION_NAMES.put(new Resolution(200, 200), context.getString(R.string.scan_set_two_txt));
        RESOLUTION_NAMES.put(new Resolution(300, 300), context.getString(R.string.scan_set_three_txt));
        COLOR_NAMES.put(3, context.getString(R.string.button_print_set_color));
        COLOR_NAMES.put(1, context.getString(R.string.button_filter_bw));
        AREA_NAMES.put(new Rect(0, 0, 2481, 3507), context.getString(R.string.set_region_a4_sub));
        AREA_NAMES.put(new Rect(0, 0, 1200, 1800), context.getString(R.string.button_6inch));
        TITLES.put("source", context.getString(R.string.scan_title_source));
        TITLES.put("duplex", context.getString(R.string.print_row_manual_duplex));
        TITLES.put("resolution", context.getString(R.string.scan_set_quality_sub));
        TITLES.put("color", context.getString(R.string.scan_set_color_sub));
        TITLES.put("areas", context.getString(R.string.dialog_message_paper_size));
        TITLES.put("mustHonor", context.getString(R.string.scan_set_must_honor));
    }

    static String title(String key) {
        return TITLES.get(key);
    }

    public static ScanSettings createSettings(ScannerCapabilities capabilities) {
        return new ScanSettings(capabilities);
    }

    /**
     * Returns the first setting with the key, or null; the raw type lets addListener use it as
     * Setting<T> unchecked.
     */
    public static Setting findSetting(List<Setting> settings, String key) {
        for (Setting setting : settings) {
            if (setting.getKey().equals(key)) {
                return setting;
            }
        }
        return null;
    }

    /**
     * Removes every setting with the key, through the iterator so the list can shrink while it is
     * walked.
     */
    public static void removeSetting(List<Setting> settings, String key) {
        for (Iterator<Setting> it = settings.iterator(); it.hasNext(); ) {
            if (it.next().getKey().equals(key)) {
                it.remove();
            }
        }
    }

    /**
     * A missing key is ignored; the listener must take the setting's own value type, as nothing
     * checks it here.
     */
    public static <T> void addListener(List<Setting> settings, String key, Setting.SettingChangedListener<T> listener) {
        Setting<T> setting = findSetting(settings, key);
        if (setting != null) {
            setting.addListener(listener);
        }
    }

    public static <T> void removeListener(List<Setting> settings, String key, Setting.SettingChangedListener<T> listener) {
        Setting<T> setting = findSetting(settings, key);
        if (setting != null) {
            setting.removeListener(listener);
        }
    }

    /** A ticket of the settings' values: the source as the ticket's source, the area as its one region. */
    public static ScanTicket buildTicketFrom(List<Setting> settings) {
        ScanTicket ticket = new ScanTicket("Default", 0, null);
        for (Setting setting : settings) {
            Object value = setting.getValue();
            // Null values are skipped, so an option the scanner didn't offer is left out of the
            // ticket.
            if (value == null) {
                continue;
            }
            // The source goes into the ticket's own field and the area into a one-element list, as
            // applyTicket reads them; every other key, duplex and mustHonor included, is set under
            // its setting key.
            if ("source".equals(setting.getKey())) {
                ticket.setSource((Integer) value);
            } else if ("areas".equals(setting.getKey())) {
                ticket.set("areas", Collections.singletonList((Rect) value));
            } else {
                ticket.set(setting.getKey(), value);
            }
        }
        return ticket;
    }

    public static Map<String, Rect> getAreaOptions(ScanAreaSetting setting) {
        return setting.areas;
    }

    public static String getAreaName(Rect area) {
        // Gives null for an area without a name.
        return AREA_NAMES.get(area);
    }

    public static String getResolutionName(Resolution resolution) {
        return RESOLUTION_NAMES.get(resolution);
    }

    public static String getColorName(Integer color) {
        return COLOR_NAMES.get(color);
    }
}
