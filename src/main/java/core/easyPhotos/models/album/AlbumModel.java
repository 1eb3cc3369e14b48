/*
 * Lists the device's images by querying the media store on a new thread for each query call. The
 * photos list is replaced under its own lock, then the callback is notified. The callback runs on
 * that background thread, not the main thread, so UI work in it has to be posted.
 */
package core.easyPhotos.models.album;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import core.easyPhotos.models.album.entity.Photo;

import java.util.ArrayList;

/** The device's images (newest first), read once in the background. */
public final class AlbumModel {
    private static final AlbumModel INSTANCE = new AlbumModel();
    public final ArrayList<Photo> photos = new ArrayList<>();

    public interface CallBack {
        void onAlbumWorkedCallBack();
    }

    public static AlbumModel getInstance() {
        return INSTANCE;
    }

    public void query(Context context, CallBack callBack) {
        // The application context keeps the thread from holding on to an activity.
        Context app = context.getApplicationContext();
        new Thread(() -> {
            ArrayList<Photo> found = new ArrayList<>();
            String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
            try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
                while (c != null && c.moveToNext()) {
                    Photo photo = new Photo();
                    // Column 0 is the id and column 1 the file path, in projection order.
                    photo.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getString(0));
                    photo.path = c.getString(1);
                    photo.type = "img";
                    found.add(photo);
                }
            } catch (RuntimeException ignored) {
                // no readable media store (no permission): the album stays empty
            }
            synchronized (photos) {
                photos.clear();
                photos.addAll(found);
            }
            // Called even after a failed query, once the list has been emptied.
            if (callBack != null) callBack.onAlbumWorkedCallBack();
        }).start();
    }
}
