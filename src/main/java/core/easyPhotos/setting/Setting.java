package core.easyPhotos.setting;

import core.easyPhotos.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the photo picker, set by the app before it opens the picker.
 */
public final class Setting {

    /** Authority of the app's FileProvider, through which picked and taken files are shared. */
    public static String fileProviderAuthority = null;
    public static ImageEngine imageEngine = null;
    /** Kinds offered ("video", "image"); empty offers images. */
    public static List<String> filterTypes = new ArrayList<>();
    /** Longest video taken, in ms (0: no limit). */
    public static long videoMaxDuration = 0;
    public static int count = 1;
    public static boolean isShowCamera = false;
    /** Four flags the clock-in screen sets for the picker; the system picker this one hands on to has no such options. */
    public static boolean s, v, w;
    public static int q;

    private Setting() {
    }

    /** Back to the defaults, before each album is built. */
    public static void clear() {
        fileProviderAuthority = null;
        filterTypes = new ArrayList<>();
        videoMaxDuration = 0;
        count = 1;
        isShowCamera = false;
    }

    public static boolean isOnlyVideo() {
        return filterTypes.size() == 1 && "video".equals(filterTypes.get(0));
    }
}
