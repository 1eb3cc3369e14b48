/*
 * Lists the accessory kinds an AccessoryEntity can name, grouped by shared name prefix.
 */
package com.gallanor.device_detail_module.entity;

public enum AccessoryType {
    ROSEMARY_INK_CYAN,
    ROSEMARY_INK_BLACK,
    ROSEMARY_INK_YELLOW,
    ROSEMARY_INK_MAGENTA,
    LAGER_OPC,
    LAGER_TONER,
    GINGER_CARTRIDGE_BLACK,
    GINGER_CARTRIDGE_CMY,
    LAMBIC_TONER,
}
