/*
 * Base activity that owns one loading dialog per instance. The dialog is created in onCreate and
 * cannot be cancelled by back or by an outside touch. It is shown with text from a string resource
 * or a plain string, hidden on request, and dismissed in onDestroy before the superclass tears
 * down.
 */
package com.gallanor.module_doc;

import android.os.Bundle;

import com.gallanor.common.CommonActivity;
import com.gallanor.common_config.widget.LoadingDialog;

public class BaseActivity extends CommonActivity {

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Until this runs the field is null, and the show and hide methods then do nothing.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void showLoadingRes(int resId) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(getString(resId));
            loadingDialog.show();
        }
    }

    public void showLoadingMessage(String msg) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(msg);
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            // hide keeps the dialog object for the next show; only onDestroy dismisses it.
            loadingDialog.hide();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
