package diyi.book.bean

import android.graphics.Bitmap

/**
 * One page of a print job: its rendered bitmap, the url it was drawn from, and whether the render
 * finished.
 */
data class PrintBitmapBean(val bitmap: Bitmap, val url: String, val loadSuccess: Boolean)
