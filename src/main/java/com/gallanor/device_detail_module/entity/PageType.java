/*
 * String keys naming pages, kept as compile-time constants so users can share one spelling, mixed
 * case included.
 */
package com.gallanor.device_detail_module.entity;

public class PageType {
    public static final String PAGE_OOBE1 = "oobe1";
    public static final String PAGE_OOBE2 = "oobe2";
    public static final String PAGE_OOBE3 = "oobe3";
    public static final String PAGE_PRINT_QUALITY_OPTIMIZE = "printQualityOptimize";
    public static final String PAGE_QUALITY_PRINT = "qualityPrint";
    public static final String PAGE_PUZZLE_INDEX = "PuzzlezzIndex";
}
