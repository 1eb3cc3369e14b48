package com.cyvelix.jepgturbo.entitys

/**
 * What a compression job hands back: File writes the JPEG to disk.
 */
enum class OutputFormat {
    File
}
