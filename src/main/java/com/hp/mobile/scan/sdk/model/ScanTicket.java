/*
 * Describes one scan request as a name, an input-source code and a loose settings map keyed by the
 * KEY_* strings. Tickets come from the preset factory, the map-taking constructor or a JSON
 * object, and set stores values without checks. toJson is where values are filtered: only settings
 * of the expected Java type that pass the ScanValues checks are written, inside a nested settings
 * object. The JSON constructor mirrors that layout and applies the same checks on the way in.
 */
package com.hp.mobile.scan.sdk.model;

import android.graphics.Rect;

import com.hp.mobile.scan.sdk.impl.Logger;
import com.hp.mobile.scan.sdk.impl.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A scanner configuration containing high-level information about a scan job.
 * It contains a name, a data source and a settings collection.
 */
public class ScanTicket {
    private static final String TAG = "ScanTicket";

    public static final String TYPE_TEXT_DOCUMENT = "TextDocument";
    public static final String TYPE_PHOTO = "Photo";
    public static final String TYPE_TEXT_AND_IMAGES = "TextAndImages";
    public static final String TYPE_PREVIEW = "Preview";

    public static final String KEY_NAME = "name";
    public static final String KEY_SETTINGS = "settings";
    public static final String KEY_SOURCE = "source";

    /**
     * Area objects use an origin plus a size rather than the corner coordinates a Rect holds.
     */
    public static final String KEY_HORIZONTAL = "horizontal";
    public static final String KEY_VERTICAL = "vertical";
    public static final String KEY_ORIGIN_X = "originX";
    public static final String KEY_ORIGIN_Y = "originY";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";

    // settings
    public static final String KEY_COLOR = "color";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String KEY_DUPLEX = "duplex";
    public static final String KEY_FORMAT = "format";
    public static final String KEY_INTENT = "intent";
    public static final String KEY_MUST_HONOR = "mustHonor";
    public static final String KEY_AREAS = "areas";
    public static final String KEY_RESOLUTION = "resolution";

    /**
     * Accepts values of any type; type and range problems only show up when toJson or the typed
     * getters read them.
     */
    private Map<String, Object> settings = new HashMap<String, Object>();
    private String name;
    private int source = 0;

    // Creates a scan ticket from a preset name; returns null for an unknown preset.
    public static ScanTicket create(String preset) {
        // Checked first because switching on a null String throws NullPointerException.
        if (preset == null) return null;
        ScanTicket result = null;

        // Each case picks a source code and fills color, resolution and format; TYPE_PHOTO, for
        // example, gives source 1, color 3, a 200 by 200 resolution and format 2. Only the source
        // is validated, by the constructor.
        switch (preset) {
            case TYPE_TEXT_DOCUMENT:
                result = new ScanTicket(preset, 0, null);
                result.set(ScanTicket.KEY_COLOR, 1);
                result.set(ScanTicket.KEY_RESOLUTION, new Resolution(300, 300));
                result.set(ScanTicket.KEY_FORMAT, 1);
                break;
            case TYPE_PHOTO:
                result = new ScanTicket(preset, 1, null);
                result.set(ScanTicket.KEY_COLOR, 3);
                result.set(ScanTicket.KEY_RESOLUTION, new Resolution(200, 200));
                result.set(ScanTicket.KEY_FORMAT, 2);
                break;
            case TYPE_TEXT_AND_IMAGES:
                result = new ScanTicket(preset, 0, null);
                result.set(ScanTicket.KEY_COLOR, 3);
                result.set(ScanTicket.KEY_RESOLUTION, new Resolution(300, 300));
                result.set(ScanTicket.KEY_FORMAT, 1);
                break;
            case TYPE_PREVIEW:
                result = new ScanTicket(preset, 1, null);
                result.set(ScanTicket.KEY_COLOR, 3);
                result.set(ScanTicket.KEY_RESOLUTION, new Resolution(100, 100));
                result.set(ScanTicket.KEY_FORMAT, 2);
                break;
        }
        return result;
    }

    /**
     * Creates a scan ticket.
     *
     * @param name    Name of the ticket
     * @param source  Input source, 0 == default
     * @param options Other settings. See KEY_* constants above.
     */
    public ScanTicket(String name, int source, Map<String, Object> options) {
        // Unlike setSource and the JSON constructor, which ignore a bad source, this constructor
        // fails fast with IllegalArgumentException.
        if (!ScanValues.isValidInputSource(source)) {
            throw new IllegalArgumentException("Unsupported input source value " + source);
        }
        this.name = name;
        this.source = source;
        // A shallow copy: later changes to the caller's map do not reach the ticket, though value
        // objects are shared.
        if (options != null) {
            this.settings.putAll(options);
        }
    }

    public void setSource(int source) {
        if (ScanValues.isValidInputSource(source)) this.source = source;
    }

    public int getSource() {
        return source;
    }

    /**
     * Returns null when the setting is missing or of another type, and logs a failed cast instead
     * of throwing; a KEY_COLOR stored as the String "3" makes getInteger return null.
     */
    private <T> T getTyped(String key, Class<T> clazz) {
        Object o = settings.get(key);
        if (o == null) {
            return null;
        }
        try {
            return clazz.cast(o);
        } catch (ClassCastException e) {
            Logger.logInfoWithThrowable(TAG, String.format("getObjectWithType %s failed, actual type is %s ", clazz, o.getClass()), e);
        }
        return null;
    }

    public Object getObject(String key) {
        return settings.get(key);
    }

    public Integer getInteger(String key) {
        return getTyped(key, Integer.class);
    }

    /**
     * Missing, null or non-Boolean values all read as false, so a flag stored as the String "true"
     * counts as off.
     */
    public boolean getBoolean(String key) {
        Boolean o = getTyped(key, Boolean.class);
        return o != null ? o : false;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        if (Utils.isNotEmptyText(name)) {
            result.put(KEY_NAME, name);
        }
        if (ScanValues.isValidInputSource(source)) {
            result.put(KEY_SOURCE, source);
        }

        // preparing scan ticket settings

        JSONObject outSettings = new JSONObject();

        // duplex
        if (getBoolean(KEY_DUPLEX)) {
            // write only if TRUE
            outSettings.put(KEY_DUPLEX, true);
        }

        // color mode
        Integer color = getInteger(KEY_COLOR);
        // Each integer setting is written only if getInteger finds an Integer that passes its
        // ScanValues check; any other value is skipped without error.
        if (color != null && ScanValues.isValidColorMode(color)) {
            outSettings.put(KEY_COLOR, color);
        }

        // intent
        Integer inten = getInteger(KEY_INTENT);
        if (inten != null && ScanValues.isValidIntent(inten)) {
            outSettings.put(KEY_INTENT, inten);
        }

        // content type
        Integer contentType = getInteger(KEY_CONTENT_TYPE);
        if (contentType != null && ScanValues.isValidContentType(contentType)) {
            outSettings.put(KEY_CONTENT_TYPE, contentType);
        }

        // output format
        Integer format = getInteger(KEY_FORMAT);
        if (format != null && ScanValues.isValidFormat(format)) {
            outSettings.put(KEY_FORMAT, format);
        }

        // scan areas
        Collection<Rect> areas = (Collection<Rect>) getObject(KEY_AREAS);
        // The value must be a Collection of Rect, since the cast is unchecked. A missing or empty
        // collection writes no areas, and mustHonor is then omitted even when set.
        if (Utils.isNotEmptyCollection(areas)) {
            JSONArray jsonAreas = new JSONArray();
            for (Rect r : areas) {
                JSONObject jsonArea = new JSONObject();
                // Rect(10, 20, 110, 220) is written as originX 10, originY 20, width 100 and
                // height 200.
                jsonArea.put(KEY_ORIGIN_X, r.left);
                jsonArea.put(KEY_ORIGIN_Y, r.top);
                jsonArea.put(KEY_WIDTH, r.width());
                jsonArea.put(KEY_HEIGHT, r.height());
                jsonAreas.put(jsonArea);
            }
            outSettings.put(KEY_AREAS, jsonAreas);
            if (getBoolean(KEY_MUST_HONOR)) {
                outSettings.put(KEY_MUST_HONOR, true);
            }
        }

        // scan resolution
        Resolution resolution = getTyped(KEY_RESOLUTION, Resolution.class);
        if (resolution != null) {
            JSONObject jsonResolution = new JSONObject();
            jsonResolution.put(KEY_HORIZONTAL, resolution.getHorizontal());
            jsonResolution.put(KEY_VERTICAL, resolution.getVertical());
            outSettings.put(KEY_RESOLUTION, jsonResolution);
        }

        // The settings object is always present, even when every setting was skipped and it is
        // empty.
        result.put(KEY_SETTINGS, outSettings);

        return result;
    }

    /**
     * Absent keys are tolerated, but a present key that cannot be read as the expected type makes
     * the org.json getters throw JSONException.
     */
    public ScanTicket(JSONObject json) throws JSONException {
        if (json.has(KEY_NAME))
            name = json.getString(KEY_NAME);

        // An invalid source is ignored rather than rejected, so the field keeps its initial 0.
        if (json.has(KEY_SOURCE)) {
            int s = json.getInt(KEY_SOURCE);
            if (ScanValues.isValidInputSource(s)) {
                source = s;
            }
        }

        if (!json.has(KEY_SETTINGS)) {
            return;
        }

        JSONObject outSettings = json.getJSONObject(KEY_SETTINGS);

        // duplex
        if (outSettings.has(KEY_DUPLEX)) {
            settings.put(KEY_DUPLEX, outSettings.getBoolean(KEY_DUPLEX));
        }

        // color mode
        if (outSettings.has(KEY_COLOR)) {
            // Color, intent, content type and format are each kept only when ScanValues accepts
            // them; rejected values are dropped, not reported.
            int color = outSettings.getInt(KEY_COLOR);
            if (ScanValues.isValidColorMode(color)) {
                settings.put(KEY_COLOR, color);
            }
        }

        // intent
        if (outSettings.has(KEY_INTENT)) {
            int intent = outSettings.getInt(KEY_INTENT);
            if (ScanValues.isValidIntent(intent)) {
                settings.put(KEY_INTENT, intent);
            }
        }

        // content type
        if (outSettings.has(KEY_CONTENT_TYPE)) {
            int contentType = outSettings.getInt(KEY_CONTENT_TYPE);
            if (ScanValues.isValidContentType(contentType)) {
                settings.put(KEY_CONTENT_TYPE, contentType);
            }
        }

        // output format
        if (outSettings.has(KEY_FORMAT)) {
            int format = outSettings.getInt(KEY_FORMAT);
            if (ScanValues.isValidFormat(format)) {
                settings.put(KEY_FORMAT, format);
            }
        }

        // scan areas
        if (outSettings.has(KEY_AREAS)) {
            JSONArray jsonAreas = outSettings.getJSONArray(KEY_AREAS);
            ArrayList<Rect> areas = new ArrayList<>();

            // Every area needs all four fields; one missing field throws JSONException and aborts
            // the whole constructor.
            for ( int i = 0; i < jsonAreas.length(); i ++ ) {
                JSONObject jsonArea = jsonAreas.getJSONObject(i);
                int ox = jsonArea.getInt(KEY_ORIGIN_X);
                int oy = jsonArea.getInt(KEY_ORIGIN_Y);
                int w = jsonArea.getInt(KEY_WIDTH);
                int h = jsonArea.getInt(KEY_HEIGHT);
                areas.add(new Rect(ox, oy, ox + w, oy + h));
            }
            // An empty areas array stores nothing, and mustHonor is then ignored even if present,
            // matching how toJson omits it.
            if (Utils.isNotEmptyCollection(areas)) {
                settings.put(KEY_AREAS, areas);
                if (outSettings.has(KEY_MUST_HONOR)) {
                    settings.put(KEY_MUST_HONOR, outSettings.getBoolean(KEY_MUST_HONOR));
                }
            }
        }

        // scan resolution
        if (outSettings.has(KEY_RESOLUTION)) {
            JSONObject jsonResolution = outSettings.getJSONObject(KEY_RESOLUTION);
            int hr = jsonResolution.getInt(KEY_HORIZONTAL);
            int vr = jsonResolution.getInt(KEY_VERTICAL);
            // Both values are required and are passed horizontal first; neither is range-checked.
            settings.put(KEY_RESOLUTION, new Resolution(hr, vr));
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void set(String key, Object value) {
        settings.put(key, value);
    }

    /**
     * Returns the internal map itself, not a copy, so changes made through it alter this ticket
     * directly.
     */
    public Map<String, Object> getSettings() {
        return settings;
    }
}
