/*
 * Contract for creating, opening and watching documents in the document app; each call takes a
 * Context, and the file calls answer with a raw Result whose code 0 means success.
 */
package cn.norvavio.moffice.sdk.api.common;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import cn.norvavio.moffice.sdk.api.bean.FileType;
import cn.norvavio.moffice.sdk.api.bean.Result;

import java.util.List;

/**
 * Opens and creates documents in the document app.
 */
public interface FileApi {
    void addEventListener(Context context, String eventName, EventListener eventListener);

    Result newFile(Context context, FileType fileType);

    Result openFile(Context context, Uri file);

    Result openFile(Context context, Uri file, Bundle extras);

    Result openFile(Context context, Uri fileUri, String mimeType, Bundle extras);

    Result openFiles(Context context, List<Uri> fileUriList);

    /**
     * Takes only a Context, with no event name or listener to pick one out.
     */
    void removeEventListener(Context context);
}
