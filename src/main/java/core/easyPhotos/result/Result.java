/*
 * Static photo list shared across the app, which PreviewActivity pages through and counts; clear
 * then addPhoto refill it.
 */
package core.easyPhotos.result;

import core.easyPhotos.models.album.entity.Photo;

import java.util.ArrayList;

/** The photos the preview shows. */
public final class Result {
    public static final ArrayList<Photo> photos = new ArrayList<>();

    private Result() {
    }

    public static void clear() {
        photos.clear();
    }

    public static void addPhoto(Photo photo) {
        photos.add(photo);
    }
}
