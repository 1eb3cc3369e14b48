package com.gallanor.circledialog.res.values;

/**
 * One line of a choice list.
 */
public class TitleChoiceLine {
    private final String title;

    public TitleChoiceLine(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return title;
    }
}
