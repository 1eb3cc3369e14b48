package com.gallanor.ginger.activity.scan.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the scan settings page: a ticket key, its title and its value. Listeners hear each
 * change of the value with the value before and after it.
 */
public abstract class Setting<T> {
    public interface SettingChangedListener<T> {
        void onSettingChanged(T oldValue, T newValue);
    }

    private final String key;
    private final String title;
    private T value;
    private final List<SettingChangedListener<T>> listeners = new ArrayList<>();

    protected Setting(String key, String title, T value) {
        this.key = key;
        this.title = title;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T newValue) {
        T oldValue = value;
        value = newValue;
        for (SettingChangedListener<T> listener : new ArrayList<>(listeners)) {
            listener.onSettingChanged(oldValue, newValue);
        }
    }

    /** The value as the settings list shows it. */
    public abstract String getValueName();

    void addListener(SettingChangedListener<T> listener) {
        listeners.add(listener);
    }

    void removeListener(SettingChangedListener<T> listener) {
        listeners.remove(listener);
    }
}
