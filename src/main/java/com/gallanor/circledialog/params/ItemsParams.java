package com.gallanor.circledialog.params;

import java.util.List;

/**
 * A list of choices. Items are TitleChoiceLine (with or without subtitle) or any object shown by
 * its toString().
 */
public class ItemsParams {
    public List<?> items;
    public int backgroundColor;
    public int pressedBackgroundColor;
    public int multiIndicator;
    public int singleIndicator;
    public int titleColor;
    public int selectedTitleColor;
    public int subtitleColor;
    public int selectedSubtitleColor;
}
