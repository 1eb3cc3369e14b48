/*
 * Holds a value that is one of an ordered set of named options, kept as two parallel lists from
 * one LinkedHashMap, so names at index i labels options at index i; the selection is the value
 * itself, mapped to an index by equality.
 */
package com.gallanor.ginger.activity.scan.settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A setting whose value is one of named options. */
public class ChoiceSetting<T> extends Setting<T> {
    private final List<String> names;
    private final List<T> options;

    public ChoiceSetting(String key, String title, LinkedHashMap<String, T> choices, T value) {
        // A value not among the choices becomes null, so getSelectedIndex gives -1 and
        // getSelectedName gives null.
        super(key, title, choices.containsValue(value) ? value : null);
        names = new ArrayList<>(choices.keySet());
        options = new ArrayList<>(choices.values());
    }

    public List<T> getOptions() {
        return options;
    }

    public List<String> getOptionNames() {
        return names;
    }

    public int getSelectedIndex() {
        return options.indexOf(getValue());
    }

    public void setSelectedIndex(int index) {
        setValue(options.get(index));
    }

    public String getSelectedName() {
        int index = getSelectedIndex();
        return index < 0 ? null : names.get(index);
    }

    @Override
    public String getValueName() {
        return getSelectedName();
    }

    /**
     * Keeps only supported values that have a name, in supported order; e.g. supported [1, 2, 3]
     * with names for 3 and 1 gives {name of 1: 1, name of 3: 3}, and two values sharing a name
     * keep only the later one.
     */
    static <T> LinkedHashMap<String, T> of(Map<T, String> names, Iterable<T> supported) {
        LinkedHashMap<String, T> choices = new LinkedHashMap<>();
        for (T value : supported) {
            if (names.containsKey(value)) {
                choices.put(names.get(value), value);
            }
        }
        return choices;
    }
}
