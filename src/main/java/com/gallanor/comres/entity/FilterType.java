/*
 * Each filter constant carries a fixed enhance-mode code; NORMAL and SHARPEN hold negative codes,
 * the rest positive ones.
 */
package com.gallanor.comres.entity;

public enum FilterType {
    NORMAL(-1),
    AUTO(17),
    INKWELL(16),
    BRIGHTNESS(15),
    GRAY(10),
    SHARPEN(-2),
    ;

    private int enhanceMode;

    FilterType(int enhanceMode) {
        this.enhanceMode = enhanceMode;
    }

    public int getEnhanceMode() {
        return enhanceMode;
    }
}
