// Stand-in for the document SDK's launcher (package not in the tree, not served): it addresses
// requests to the document app and starts them.
package launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import api.Request2;
import app.call.ChainCall;
import cn.norvavio.moffice.sdk.api.bean.Result;
import common.AppInfo;
import core.CallResult;
import core.ServiceConfig;

public final class IntentLauncher {

    public static final String ACTION_SELECT_FILE = "cn.norvavio.moffice.sdk.action.SELECT_FILE";
    public static final String ACTION_OPEN_FILE = "cn.norvavio.moffice.sdk.action.OPEN_FILE";
    public static final String ACTION_NEW_FILE = "cn.norvavio.moffice.sdk.action.NEW_FILE";
    public static final String ACTION_CONVERT_TO_PDF = "cn.norvavio.moffice.sdk.action.CONVERT_TO_PDF";
    /** Uri of the file a request is about. */
    public static final String EXTRA_FILE = "file_uri";
    /** Mime type or document type ("doc", "xls", "ppt") of a request. */
    public static final String EXTRA_TYPE = "file_type";
    /** Code the document app answers with when it can't serve the request. */
    public static final int CODE_NOT_AVAILABLE = 1016;

    private IntentLauncher() {
    }

    /** Addresses the intent to the document app and names the calling app. */
    public static Intent prepare(Intent intent) {
        return intent.setPackage(AppInfo.wpsPackageName)
                .putExtra("sdk_app_id", AppInfo.appId)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /** Starts the prepared intent for a result; code 0 once it is out. */
    public static Result launch(Activity activity, Intent intent, int requestCode) {
        Result result = new Result();
        try {
            activity.startActivityForResult(intent, requestCode);
            result.code = 0;
        } catch (ActivityNotFoundException e) {
            result.code = CODE_NOT_AVAILABLE;
            result.msg = e.getMessage();
        }
        return result;
    }

    /** Sends the intent through the SDK's call chain (the second way of starting a request). */
    public static Result call(Activity activity, Intent intent, int requestCode) throws Exception {
        Request2<Object, Object> request = new Request2<>(activity, 1, prepare(intent), requestCode);
        CallResult<Object> answer = new ChainCall<>(new ServiceConfig(activity), request).execute();
        Result result = new Result();
        result.code = answer.code;
        result.msg = answer.msg;
        return result;
    }

    /** Puts the Uri that the document app handed back into the result; code 0 when there is one. */
    @SuppressWarnings("unchecked")
    public static void readUri(Result result, Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            result.code = 0;
            result.data = uri;
        } else {
            result.msg = "no file in the answer";
        }
    }

    /** Starts the prepared intent without waiting for an answer. */
    public static Result start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Result result = new Result();
        try {
            context.startActivity(prepare(intent));
            result.code = 0;
        } catch (ActivityNotFoundException e) {
            result.code = CODE_NOT_AVAILABLE;
            result.msg = e.getMessage();
        }
        return result;
    }
}
