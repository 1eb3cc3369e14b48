package com.gallanor.circledialog.res.values;

/**
 * A choice line with a smaller explanation under its title.
 */
public class SubtitleChoiceLine extends TitleChoiceLine {
    private final String subtitle;

    public SubtitleChoiceLine(String title, String subtitle) {
        super(title);
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
