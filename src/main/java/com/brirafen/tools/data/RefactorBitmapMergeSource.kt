/*
 * Mutable holder pairing one optional bitmap with optional text, each with its own size and left
 * and top margins; the numbers default to zero.
 */
package com.brirafen.tools.data

import android.graphics.Bitmap

class RefactorBitmapMergeSource {
    var sourceBitmap: Bitmap? = null
    var bitmapWidth: Float = 0F
    var bitmapHeight: Float = 0F
    var bitmapMarginLeft: Float = 0F
    var bitmapMarginTop: Float = 0F
    var text: String? = null
    var textColor: String? = null
    var textSize: Float = 0F
    var textMarginLeft: Float = 0F
    var textMarginTop: Float = 0F
}
