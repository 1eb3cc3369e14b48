package com.gallanor.circledialog.res.values;

/**
 * Look of the dialogs; the theme's circledialog_show_style holds the value.
 */
public enum DialogStyle {
    MI_PRINT(0);

    private final int value;

    DialogStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
