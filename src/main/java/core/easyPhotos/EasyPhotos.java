package core.easyPhotos;

import androidx.fragment.app.FragmentActivity;

import core.easyPhotos.engine.ImageEngine;
import core.easyPhotos.setting.Setting;

/** Entry of the photo picker. */
public final class EasyPhotos {

    private EasyPhotos() {
    }

    /** Starts a new album: the settings go back to their defaults first. */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
        Setting.clear();
        Setting.isShowCamera = isShowCamera;
        Setting.imageEngine = imageEngine;
        return new AlbumBuilder(activity);
    }
}
