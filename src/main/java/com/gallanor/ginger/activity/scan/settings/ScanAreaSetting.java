package com.gallanor.ginger.activity.scan.settings;

import android.graphics.Rect;

import java.util.Map;

/** The scanned area, one of the paper sizes that fit the scanner's largest area (300ths of an inch). */
public class ScanAreaSetting extends Setting<Rect> {
    final Map<String, Rect> areas;

    public ScanAreaSetting(String key, String title, Map<String, Rect> areas, Rect value) {
        super(key, title, value);
        this.areas = areas;
    }

    public void setArea(Rect area) {
        setValue(area);
    }

    @Override
    public String getValueName() {
        return ScanSettingsHelper.getAreaName(getValue());
    }
}
