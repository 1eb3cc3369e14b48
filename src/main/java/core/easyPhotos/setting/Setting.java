package core.easyPhotos.setting;

/**
 * Settings of the photo picker, set by the app before it opens the picker.
 */
public final class Setting {

    /** Authority of the app's FileProvider, through which picked and taken files are shared. */
    public static String fileProviderAuthority = null;

    private Setting() {
    }
}
