/*
 * Shows a just-taken ID photo and lets the user discard or accept it. The path and photo type come
 * in as intent extras. Close deletes the image file and finishes, while confirm passes both extras
 * on to VISAPhotoAdjustActivity with request code 720. When that activity returns RESULT_OK, this
 * one also reports RESULT_OK and finishes, so success travels back up the stack.
 */
package com.gallanor.common.android.activity.IDPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gallanor.common.android.R;
import com.gallanor.common.android.common.CommonBaseActivity;
import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.gallanor.common.android.utils.LogUtils.Logger;

import java.io.File;

public class VISAPhotoCameraPreviewActivity extends CommonBaseActivity implements View.OnClickListener {

    private ImageView closeButton;
    private ImageView confirmButton;
    private ImageView previewImageView;
    /**
     * Starts at -2 and is replaced in onCreate by the intent value, which defaults to 0.
     */
    private int idCardType = -2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 720 is the request code used when starting the adjust screen in onClick. Other codes are
        // left to the base class.
        if (requestCode == 720) {
            Log.e("this is request code", requestCode + "===" + resultCode);
            if (resultCode == RESULT_OK) {
                getActivity().setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        final int[] xy = new int[2];
        // Screen position of the tapped view, sent with both tap logs.
        view.getLocationOnScreen(xy);
        int id = view.getId();
        if (id == R.id.preview_close) {
            EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_IDCARD_SCAMERA_PREVIEW_CANCEL");
            Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_IDCARD_SCAMERA_PREVIEW_CANCEL", VISAPhotoCameraPreviewActivity.class.getName(), xy[0], xy[1]);
            File file = new File(getIntent().getStringExtra("image_path"));
            // Cancelling removes the captured file so a discarded photo does not stay on disk. A
            // missing file is simply skipped.
            if (file.exists()) {
                file.delete();
            }
            finish();
        } else if (id == R.id.preview_confirm) {
            EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_IDCARD_SCAMERA_PREVIEW_CONFIRM");
            Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_IDCARD_SCAMERA_PREVIEW_CONFIRM", VISAPhotoCameraPreviewActivity.class.getName(), xy[0], xy[1]);

            Intent intent = new Intent();
            intent.putExtra("image_path", getIntent().getStringExtra("image_path"));
            intent.putExtra("id_card_type", idCardType);
            startActivityForResultByClassName(intent, VISAPhotoAdjustActivity.class.getName(), 720);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_camera_preview);
        closeButton = (ImageView) getActivity().findViewById(R.id.preview_close);
        closeButton.setOnClickListener(this);
        confirmButton = (ImageView) getActivity().findViewById(R.id.preview_confirm);
        confirmButton.setOnClickListener(this);
        previewImageView = (ImageView) getActivity().findViewById(R.id.iv_camera_preview);

        idCardType = getIntent().getIntExtra("id_card_type", 0);

        // Glide loads the image from the extra path into the preview view.
        Glide.with(this).load(getIntent().getStringExtra("image_path")).into(previewImageView);
    }
}
