/*
 * Lists printer device types, each with a numeric pid and a model string, and getDeviceType looks
 * them up by model.
 */
package com.gallanor.comres.type

enum class DeviceType(val pid: Int, val model: String) {
    GINGER(67915, "gallanor.printer.ginger"),
    LAGER(4294, "gallanor.printer.lager"),
    ROSEMARY(3267, "gallanor.printer.rmy"),
    APRICOT(1012, "gallanor.printer.apt"),
    LAMBIC(76786, "gallanor.printer.lambic"),
    MARTELL(2012, "gallanor.printer.martell"),
    /**
     * BRANDY_DW and BRANDY share pid 2002, so only their model tells them apart.
     */
    BRANDY_DW(2002, "gallanor.printer.brandy_dw"),
    BRANDY(2002, "gallanor.printer.brandy"),
    FENNEL(-1, ""),
    KIWI(1021, "")
}
