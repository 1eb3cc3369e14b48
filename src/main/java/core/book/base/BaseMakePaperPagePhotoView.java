package core.book.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * A page of a made paper shown as a zoomable photo: the page curl takes its bitmap for the turn.
 */
public class BaseMakePaperPagePhotoView extends PhotoView {

    public BaseMakePaperPagePhotoView(Context context) {
        super(context);
    }

    public BaseMakePaperPagePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
