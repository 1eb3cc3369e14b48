package core.easyPhotos.models.album.entity;

import android.net.Uri;

/** A picked image or video: its content uri, its file path and its kind ("img", or a mime type). */
public class Photo {
    public Uri uri;
    public String path;
    public String type;
}
