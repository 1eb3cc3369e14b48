/*
 * Classifies files as document formats, image formats, unsupported, or ALL.
 */
package com.gallanor.comres.type

enum class DocType{
    DOCUMENT_XLS,
    DOCUMENT_PPT,
    DOCUMENT_PDF,
    DOCUMENT_DOC,

    IMAGE,
    IMAGE_JPEG,
    IMAGE_PNG,
    IMAGE_BMP,
    IMAGE_HEIF,
    IMAGE_HEIC,

    UNSUPPORTED,
    ALL
}
