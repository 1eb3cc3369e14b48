// Stand-in for the document SDK's new-document request (package not in the tree, not served).
package file;

import android.content.Context;
import android.content.Intent;

import cn.norvavio.moffice.sdk.api.bean.Result;
import launch.IntentLauncher;

public final class FileCreator {

    private FileCreator() {
    }

    /** Opens a new document of the type ("doc", "xls", "ppt") in the document app. */
    public static Result newFile(Context context, String type, boolean saveToDb) {
        Intent intent = new Intent(IntentLauncher.ACTION_NEW_FILE)
                .putExtra(IntentLauncher.EXTRA_TYPE, type)
                .putExtra("SaveToDB", saveToDb);
        return FileOpener.open(context, intent);
    }
}
