/*
 * A RecyclerView that can snapshot its current rendering into a bitmap and keep it for later
 * retrieval. crateBitmap must run after layout, because a zero-sized view is only logged and any
 * earlier snapshot stays in place.
 */
package jalrorix.booksdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.util.LogUtil;

public class BookPageThumbRecyclerView extends RecyclerView {
    private Bitmap bitmap;

    public BookPageThumbRecyclerView(@NonNull Context context) {
        super(context);
    }

    /**
     * Each successful call allocates a new full-size ARGB_8888 bitmap, draws the whole view into
     * it and replaces the stored reference.
     */
    public void crateBitmap(){
        if(getWidth() > 0 && getHeight() > 0){
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            draw(canvas);
            this.bitmap = bitmap;
        }else{
            LogUtil.log("BookPageThumbRecyclerView", null, "Failed to crateBitmap,because of width of height is zero!");
        }
    }

    public BookPageThumbRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookPageThumbRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stays null until crateBitmap first succeeds.
     */
    public Bitmap getBitmap(){
        return bitmap;
    }
}
