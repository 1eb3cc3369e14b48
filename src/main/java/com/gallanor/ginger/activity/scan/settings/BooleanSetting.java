package com.gallanor.ginger.activity.scan.settings;

/** An on/off setting (duplex, honour the scan area). */
public class BooleanSetting extends Setting<Boolean> {

    public BooleanSetting(String key, String title, boolean value) {
        super(key, title, value);
    }

    @Override
    public String getValueName() {
        return String.valueOf(getValue());
    }
}
