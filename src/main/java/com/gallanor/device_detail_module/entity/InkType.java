/*
 * Four ink colours; BLACK is declared first, so its ordinal is 0.
 */
package com.gallanor.device_detail_module.entity;

public enum InkType {
    //Ink
    BLACK,
    CYAN,
    MAGENTA,
    YELLOW
}
