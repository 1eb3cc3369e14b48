/*
 * Picker result handler: AlbumBuilder calls onResult with the kept photos, or onCancel when
 * nothing came back.
 */
package core.easyPhotos.callback;

import core.easyPhotos.models.album.entity.Photo;

import java.util.ArrayList;

/** Receives the picker's result. */
public abstract class SelectCallback {
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public abstract void onCancel();
}
