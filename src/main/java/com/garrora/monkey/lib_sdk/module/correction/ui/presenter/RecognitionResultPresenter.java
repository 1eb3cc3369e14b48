/*
 * Loads a local image file as a bitmap for the result view and passes attach and detach straight
 * to the base presenter. When decoding fails the user can retry, which repeats the whole load, or
 * cancel, which finishes the activity.
 */
package com.garrora.monkey.lib_sdk.module.correction.ui.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.dialog.CustomDialogHelper;
import com.garrora.monkey.lib_sdk.module.correction.view.RecognitionResultView;

public class RecognitionResultPresenter extends BaseExplainPresenter<RecognitionResultView> {

    @Override
    public void attachView(@NonNull RecognitionResultView recognitionResultView) {
        super.attachView(recognitionResultView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void loadImage(final Activity context, final String imagePath) {
        // Does nothing when detached or given an empty path.
        if (null == view || TextUtils.isEmpty(imagePath)) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        // decodeFile gives null for a missing or undecodable file; the dialog appears only for a
        // FragmentActivity, and otherwise the method returns with nothing shown.
        if (bitmap == null) {
            if (context instanceof FragmentActivity) {
                CustomDialogHelper.showOkCancelDialag(((FragmentActivity) context).getSupportFragmentManager(),
                        "exception", getString(R.string.monkey_sdk_correction_worm_tips),
                        getString(R.string.monkey_sdk_correction_server_exception),
                        getString(R.string.monkey_sdk_retry), getString(R.string.monkey_sdk_correction_cancel), false,
                        new CustomDialogHelper.OnDialogActionListener() {
                            @Override
                            public void doCancelAction() {
                                context.finish();
                            }
                            @Override
                            public void doOkAction() {
                                // Retry re-reads the same path, and each failure shows the dialog
                                // again, so it repeats until decoding succeeds or the user
                                // cancels.
                                loadImage(context, imagePath);
                            }
                        });
                    }
            return;
        }
        view.loadImageFinished(bitmap);
    }
}
