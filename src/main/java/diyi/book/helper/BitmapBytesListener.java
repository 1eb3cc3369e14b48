/*
 * Callback interface that delivers a bitmap together with a byte array.
 */
package diyi.book.helper;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapBytesListener {
    @NonNull
    void onBitmapBytes(Bitmap bitmap, byte[] bytes);
}
