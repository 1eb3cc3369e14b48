// Stand-in for the document SDK's file opening (package not in the tree, not served): the
// document app gets the files; without it the install dialog shows unless switched off.
package file;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.install.InstallDialog;
import cn.norvavio.moffice.sdk.R;
import cn.norvavio.moffice.sdk.api.bean.Result;
import common.AppInfo;
import common.WpsInstallChecker;
import launch.DialogHolder;
import launch.IntentLauncher;

import java.util.ArrayList;
import java.util.List;

public final class FileOpener {

    private FileOpener() {
    }

    public static Result openFile(Context context, Uri fileUri, String mimeType, Bundle extras) {
        Intent intent = new Intent(IntentLauncher.ACTION_OPEN_FILE)
                .putExtra(IntentLauncher.EXTRA_FILE, fileUri)
                .putExtra(IntentLauncher.EXTRA_TYPE, mimeType)
                .putExtras(extras);
        intent.setClipData(ClipData.newRawUri(null, fileUri));
        return open(context, intent);
    }

    /** The first file is the one shown; all of them are readable by the document app. */
    public static Result openFiles(Context context, List<Uri> fileUriList) {
        Intent intent = new Intent(IntentLauncher.ACTION_OPEN_FILE)
                .putExtra(IntentLauncher.EXTRA_FILE, fileUriList.get(0))
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(fileUriList));
        ClipData clip = ClipData.newRawUri(null, fileUriList.get(0));
        for (int i = 1; i < fileUriList.size(); i++) {
            clip.addItem(new ClipData.Item(fileUriList.get(i)));
        }
        intent.setClipData(clip);
        return open(context, intent);
    }

    static Result open(Context context, Intent intent) {
        if (!WpsInstallChecker.isInstalled(context)) {
            if (!AppInfo.installDialogSuppressed && context instanceof Activity) {
                DialogHolder.dialog = new InstallDialog(context, R.style.InstallWpsDialog);
                DialogHolder.dialog.show();
            }
            Result result = new Result();
            result.code = IntentLauncher.CODE_NOT_AVAILABLE;
            result.msg = "the document app is not installed";
            return result;
        }
        return IntentLauncher.start(context, intent);
    }
}
