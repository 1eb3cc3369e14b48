/*
 * Looks up PaperSize entries by numeric id and turns a width into a paper height using fixed
 * per-size ratios.
 */
package com.gallanor.comres.type

private val printTypeMap: HashMap<String, PaperSize> by lazy {
    HashMap<String, PaperSize>()
}

fun findPaperType(key: Int): PaperSize? {
    // The map is keyed by name but searched by id, so every lookup scans all entries; an id with
    // no match returns null.
    if (printTypeMap.isEmpty()) {
        PaperSize.values().forEach { size ->
            printTypeMap[size.name] = size
        }
    }
    printTypeMap.forEach {
        if (it.value.id == key) return it.value
    }
    return null
}

/**
 * Height for the given width, using the paper's aspect ratio; unknown sizes use A4.
 */
fun getPaperHeight(paperSize: PaperSize, width: Float): Float {
    // For A4, a width of 210 gives 210 × 1.41428… ≈ 297. A5_LEF's ratio is below 1, so its height
    // comes out shorter than its width.
    return when (paperSize) {
        PaperSize.INCH4x6 -> width * 1.490196078431372f
        PaperSize.INCH5x7 -> width * 1.4015748031496063f
        PaperSize.B5 -> width * 1.4204545454545454f
        PaperSize.B6 -> width * 1.408f
        PaperSize.A5 -> width * 1.4189189189189189f
        PaperSize.A5_LEF -> width * 0.7047619047619048f
        PaperSize.A6 -> width * 1.4095238095238094f
        PaperSize.A4 -> width * 1.4142857142857144f
        else -> getPaperHeight(PaperSize.A4, width)
    }
}
