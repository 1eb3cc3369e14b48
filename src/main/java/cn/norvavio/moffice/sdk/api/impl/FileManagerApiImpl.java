/*
 * Registers a singleton file-manager service whose file selection is handed to a new FileSelector
 * on each call, passing the fixed value 256 along with the caller's callback.
 */
package cn.norvavio.moffice.sdk.api.impl;

import android.app.Activity;
import android.net.Uri;

import cn.norvavio.moffice.sdk.api.callback.ResultCallback;
import cn.norvavio.moffice.sdk.api.common.FileManagerApi;

import com.xiaojinzi.component.anno.ServiceAnno;

import file.FileSelector;

/**
 * 文件操作实现类 {@link FileManagerApi}
 *
 */
@ServiceAnno(value = FileManagerApi.class, singleTon = true)
public class FileManagerApiImpl implements FileManagerApi {

    @Override
    public void selectFiles(Activity activity, ResultCallback<Uri> callback) {
        new FileSelector().selectFiles(activity, 256, callback);
    }
}
