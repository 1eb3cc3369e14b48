package com.gallanor.photo_edit.entity;

import com.gallanor.comres.entity.FilterType;

/**
 * One entry of an enhance or filter list: its icon, its title and, for document filters, the
 * filter it applies.
 */
public class IncreaseItem {
    private final int iconRes;
    private final String title;
    private FilterType filterType;

    public IncreaseItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public IncreaseItem(int iconRes, String title, FilterType filterType) {
        this(iconRes, title);
        this.filterType = filterType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public FilterType getFilterType() {
        return filterType;
    }
}
