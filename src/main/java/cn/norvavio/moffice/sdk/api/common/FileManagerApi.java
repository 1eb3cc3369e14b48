package cn.norvavio.moffice.sdk.api.common;

import android.app.Activity;
import android.net.Uri;

import cn.norvavio.moffice.sdk.api.callback.ResultCallback;

/**
 * Lets the user choose a file in the document app; the chosen file's Uri comes back in data.
 */
public interface FileManagerApi {
    void selectFiles(Activity activity, ResultCallback<Uri> callback);
}
