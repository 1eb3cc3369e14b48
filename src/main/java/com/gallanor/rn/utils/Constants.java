/*
 * Holds the request codes for activity results and the string keys for intent extras and
 * preferences, so the screens that send a value and the screens that read it use the same names.
 */
package com.gallanor.rn.utils;

import com.blankj.utilcode.util.AppUtils;

public class Constants {
    /**
     * Request codes identify which launched screen is returning a result, so each value here must
     * stay distinct; all nine currently differ.
     */
    public static final int pickPhotoRequestCode = 2000;
    public static final int scannerRequestCode = 3001;
    public static final int pickAlbumRequestCode = 2001;
    public static final int confirmRequestCode = 1000;
    public static final int backRequestCode = 1001;
    public static final int previewRequestCode = 1002;
    public static final int flashRequestCode = 1003;
    public static final int finishRequestCode = 1005;
    public static final int cropRequestCode = 1101;

    public static final String photoPaths = "photo_paths";
    public static final String intentSelectedAlbumNum = "intent_selected_album_num";
    public static final String intentSelectedPositionInAll = "intent_selected_position_in_all";
    public static final String intentPickImagePath = "intent_pick_image_path";
    public static final String intentPickImageError = "intent_pick_image_error";
    public static final String isPushAnimated = "isPushAnimated";

    public static final String intentPickPhotoConfig = "intent_pick_photo_config";

    public static final String sandBoxFolder = "sandBoxFolder";
    public static final String isGaveUp = "isGaveUp";
    public static final String intentFinish = "intent_finish";

    /**
     * Name of the SharedPreferences file that DarkModeUtil.isDarkMode reads; darkModeKey is the
     * boolean entry inside it.
     */
    public static final String gallanorDarkMode = "gallanorDarkMode";
    public static final String darkModeKey = "dark_mode_key";

    public static final String temp = "temp";

    /**
     * Evaluated once, when the class is first loaded.
     */
    public static final String packageName = AppUtils.getAppPackageName();

}
