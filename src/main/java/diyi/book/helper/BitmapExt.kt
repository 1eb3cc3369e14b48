package diyi.book.helper

import android.graphics.Bitmap

/**
 * The bitmap drawn at the given size in pixels.
 */
fun Bitmap.scaleBitmap(width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(this, width, height, true)
