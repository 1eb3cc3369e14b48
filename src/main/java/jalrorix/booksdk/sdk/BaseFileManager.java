/*
 * Resolves the app's main directory, trying the user-selected storage location first, then
 * app-specific external storage, then internal storage.
 */
package jalrorix.booksdk.sdk;

import android.content.Context;

import com.jalrorix.util.StorageUtils;

import java.io.File;

public abstract class BaseFileManager {
    public static File getMainDir(Context context) {
        String custom = StorageUtils.getStorageSelectValue(context);
        File dir = new File(custom, "diyi/main");
        // exists() is checked first because mkdirs() returns false for a directory that already
        // exists.
        if (!dir.exists() && !dir.mkdirs()) {
            dir = new File(context.getExternalFilesDir(null), "diyi/main");
            if (!dir.exists() && !dir.mkdirs()) {
                dir = new File(context.getFilesDir(), "diyi/main");
            }
        }
        return dir;
    }
}
