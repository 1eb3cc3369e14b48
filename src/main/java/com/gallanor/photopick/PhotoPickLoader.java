/*
 * Loads the device's JPEG and PNG photos from the media store on a background thread and groups
 * them into albums by parent folder name. The caller sets the context with init, optionally sets
 * the listener, and then calls load. The shared albumList is replaced only on the main thread,
 * after which the listener is told. Each album holds a date header item before each day's photos,
 * and the Camera folder is moved to the front.
 */
package com.gallanor.photopick;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.photopick.entity.AlbumBean;
import com.gallanor.photopick.entity.PhotoBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Process-wide loader of the device's photos for the picker. It reads the JPEG and PNG images of
 * the media store, newest first, and groups them into albums by folder, each album list holding a
 * date header before the photos of each day. The "Camera" album comes first.
 */
public class PhotoPickLoader {
    public static final String CAMERA_FOLDER = "Camera";
    private static volatile PhotoPickLoader instance;

    private Context context;
    private PickPhotoEntity pickParams;
    private OnLoadListener onLoadListener;
    /**
     * Replaced as a whole on the main thread after each load; both getters return this same live
     * list.
     */
    private final List<AlbumBean> albumList = new ArrayList<>();

    public interface OnLoadListener {
        void onLoaded();

        void onError(String error);
    }

    public static PhotoPickLoader getInstance() {
        if (instance == null) {
            synchronized (PhotoPickLoader.class) {
                if (instance == null) {
                    instance = new PhotoPickLoader();
                }
            }
        }
        return instance;
    }

    private PhotoPickLoader() {
    }

    /**
     * The application context is kept so that this process-wide instance does not hold on to an
     * activity.
     */
    public PhotoPickLoader init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public PhotoPickLoader setPickParams(PickPhotoEntity pickParams) {
        this.pickParams = pickParams;
        return this;
    }

    public PhotoPickLoader setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
        return this;
    }

    public List<AlbumBean> getAlbumList() {
        return albumList;
    }

    public List<AlbumBean> getAlbums() {
        return albumList;
    }

    /**
     * Reads the photos off the main thread; the listener hears the result on the main thread.
     */
    public void load() {
        // The listener is captured at call time, so a listener set during the load is not told
        // about this result.
        final OnLoadListener listener = onLoadListener;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                List<AlbumBean> albums = queryAlbums();
                main.post(() -> {
                    albumList.clear();
                    albumList.addAll(albums);
                    if (listener != null) listener.onLoaded();
                });
            } catch (RuntimeException e) {
                main.post(() -> {
                    if (listener != null) listener.onError(e.getMessage());
                });
            }
        }).start();
    }

    private List<AlbumBean> queryAlbums() {
        Map<String, List<PhotoBean>> photosByFolder = new LinkedHashMap<>();
        // Selects rows with one of the three MIME types and a positive size, newest modification
        // first. That order carries into each folder's list and so into its date headers.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                "(" + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?) and " + MediaStore.Images.Media.SIZE + ">0",
                new String[]{"image/jpeg", "image/jpg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    // Rows whose path is empty or whose file no longer exists are skipped, so a
                    // stale media store entry does not become a photo.
                    if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                        continue;
                    }
                    File file = new File(path);
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    PhotoBean photo = new PhotoBean(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
                    photo.setImageId(String.valueOf(id));
                    photo.setImagePath(path);
                    photo.setSize((int) file.length());
                    photo.setWidth(intColumn(cursor, MediaStore.Images.Media.WIDTH));
                    photo.setHeight(intColumn(cursor, MediaStore.Images.Media.HEIGHT));
                    photo.setmLastModifyTimeStampt(file.lastModified());
                    // Albums are keyed by the folder's name only, so two folders with the same
                    // name in different places share one album. A file with no parent goes under
                    // the empty name.
                    String folder = file.getParentFile() == null ? "" : file.getParentFile().getName();
                    List<PhotoBean> photos = photosByFolder.get(folder);
                    if (photos == null) {
                        photos = new ArrayList<>();
                        photosByFolder.put(folder, photos);
                    }
                    photos.add(photo);
                }
            } finally {
                cursor.close();
            }
        }
        List<AlbumBean> albums = new ArrayList<>();
        for (Map.Entry<String, List<PhotoBean>> entry : photosByFolder.entrySet()) {
            AlbumBean album = toAlbum(entry.getKey(), entry.getValue());
            // A Camera folder is inserted at index 0 when it comes up, so it heads the list; the
            // other albums keep the order in which their first photo was seen.
            if (CAMERA_FOLDER.equals(entry.getKey())) {
                albums.add(0, album);
            } else {
                albums.add(album);
            }
        }
        return albums;
    }

    private static int intColumn(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A missing column gives 0 instead of throwing.
        return index < 0 ? 0 : cursor.getInt(index);
    }

    /** The photos of one folder with a date header before each day's photos. */
    private AlbumBean toAlbum(String folder, List<PhotoBean> photos) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        ArrayList<PhotoBean> items = new ArrayList<>();
        String lastDay = null;
        for (PhotoBean photo : photos) {
            String day = format.format(new Date(photo.getmLastModifyTimeStampt()));
            // A header is added whenever the day differs from the previous photo's, e.g. photos
            // from Monday, Monday and Sunday become header, photo, photo, header, photo.
            if (!day.equals(lastDay)) {
                items.add(new PhotoBean(true, day));
                lastDay = day;
            }
            photo.setTime(day);
            // Each photo's position is its index in the item list, counting the headers before it.
            photo.setPosition(items.size());
            items.add(photo);
        }
        AlbumBean album = new AlbumBean();
        album.setFolderName(folder);
        // The count excludes headers. The cover is the folder's newest photo; the list is never
        // empty, because a folder gets an entry only when a photo is added.
        album.setImageCounts(photos.size());
        album.setImageItems(items);
        album.setTopImagePath(photos.get(0).getImagePath());
        album.setTopImageUri(photos.get(0).getImageUri());
        return album;
    }
}
