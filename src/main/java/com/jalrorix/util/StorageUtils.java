package com.jalrorix.util;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Storage volumes the book files can be kept on, and the chosen one.
 */
public class StorageUtils {

    public static Context appContext;

    public static class StorageVolumeInfo {
        public String path;

        public StorageVolumeInfo(String path) {
            this.path = path;
        }
    }

    /** The root of each external volume the app has a files folder on. */
    public static ArrayList<StorageVolumeInfo> getStorageVolumes(Context context) {
        ArrayList<StorageVolumeInfo> list = new ArrayList<>();
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null) continue;
            String path = dir.getAbsolutePath();
            int i = path.indexOf("/Android/data/");
            list.add(new StorageVolumeInfo(i > 0 ? path.substring(0, i) : path));
        }
        return list;
    }

    /** The volume's state; "unknown" for a folder on no volume (the host's framework answers null). */
    public static String getStorageState(File dir) {
        String state = Environment.getExternalStorageState(dir);
        return state == null ? Environment.MEDIA_UNKNOWN : state;
    }

    /** True when a test file can be created straight in dir. */
    public static boolean canWriteDirectly(File dir) {
        File probe = new File(dir, ".probe_" + System.nanoTime());
        try {
            boolean ok = probe.createNewFile();
            probe.delete();
            return ok;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getAppDirSuffix(Context context) {
        return "/Android/data/" + context.getPackageName() + "/files";
    }

    /** The chosen storage root, as PreferenceUtil.setStorageSelect saved it; "" when none. */
    public static String getStorageSelectValue(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString("storage_select", "");
    }
}
