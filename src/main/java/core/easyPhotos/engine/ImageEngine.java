package core.easyPhotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Loads a picked photo into a view. */
public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
