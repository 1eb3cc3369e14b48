// Stand-in for the document SDK's file picker request (package not in the tree, not served): the
// document app lets the user choose a file and hands its Uri back.
package file;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.norvavio.moffice.sdk.api.bean.Result;
import cn.norvavio.moffice.sdk.api.callback.ResultCallback;
import launch.IntentLauncher;
import wps.result.ActivityResultProcess;

public final class FileSelector extends ActivityResultProcess<Uri> {

    public void selectFiles(Activity activity, int requestCode, ResultCallback<Uri> callback) {
        start(activity, requestCode, callback);
    }

    @Override
    public Intent createIntent(Activity activity) {
        return new Intent(IntentLauncher.ACTION_SELECT_FILE);
    }

    @Override
    public Result execute(Activity activity, int requestCode) throws Exception {
        return IntentLauncher.call(activity, createIntent(activity), requestCode);
    }

    @Override
    public void parseResult(Result result, Intent intent, ResultCallback resultCallback) {
        IntentLauncher.readUri(result, intent);
        resultCallback.onCallback(result);
    }
}
