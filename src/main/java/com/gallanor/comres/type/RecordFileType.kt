/*
 * Marks whether a stored record file came from scanning, printing or copying.
 */
package com.gallanor.comres.type

enum class RecordFileType{
    SCAN_FILE,
    PRINT_FILE,

    COPY_FILE
}
