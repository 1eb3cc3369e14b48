package com.gallanor.circledialog.res.values;

/**
 * Where a button's colours go; the theme's circledialog_button_color_scope holds the value.
 */
public enum ButtonColorScope {
    BACKGROUND(0);

    private final int value;

    ButtonColorScope(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
