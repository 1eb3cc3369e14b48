/*
 * Holds one list entry's title; toList wraps plain strings, and toString returns the title so any
 * widget that prints items shows it.
 */
package com.gallanor.circledialog.res.values;

/**
 * One line of a choice list.
 */
public class TitleChoiceLine {
    private final String title;

    public TitleChoiceLine(String title) {
        this.title = title;
    }

    /**
     * Each title becomes one line, in the given order; no titles give an empty list.
     */
    public static java.util.List<TitleChoiceLine> toList(String... titles) {
        java.util.List<TitleChoiceLine> lines = new java.util.ArrayList<>();
        for (String title : titles) {
            lines.add(new TitleChoiceLine(title));
        }
        return lines;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return title;
    }
}
