/*
 * Previews a captured image given by the "image_path" extra and lets the user either discard it or
 * send it on to cropping. Cancel deletes the file and closes the screen. Confirm builds a crop
 * config carrying jobType 2, the id card type and an optional target class, then starts the crop
 * screen for a result. When that screen returns RESULT_OK, this activity passes RESULT_OK on to
 * its own caller and finishes.
 */
package com.gallanor.ginger.common.activity.IDPhoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.ginger.common.entity.StartActivityEntity;
import com.gallanor.ginger.common.utils.CropPhotoUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ucrop.CropConfig;
import com.gallanor.ucrop.CropStarter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

/**
 * 相机预览界面
 */
public class VISAPhotoCameraPreviewActivity extends CommonBaseActivity implements View.OnClickListener {
    /**
     * Request code passed to CropStarter and matched in onActivityResult; results under any other
     * code only reach super.
     */
    public final static int REQUEST_CODE_CROP = 0x2d0;
    private ImageView previewImage, closeButton, confirmButton;
    /**
     * Starts at -2, but onCreate always replaces it with the extra, or with 0 when the extra is
     * missing.
     */
    private int idCardType = -2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CROP) {
            Log.e("this is request code", requestCode + "===" + resultCode);
            // Any other result code keeps the preview open, so the user can confirm again or
            // cancel.
            if (resultCode == Activity.RESULT_OK) {
                activity().setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_camera_preview);
        closeButton = (ImageView) activity().findViewById(R.id.preview_close);
        closeButton.setOnClickListener(this);
        confirmButton = (ImageView) activity().findViewById(R.id.preview_confirm);
        confirmButton.setOnClickListener(this);
        previewImage = (ImageView) activity().findViewById(R.id.iv_camera_preview);
        idCardType = getIntent().getIntExtra("id_card_type", 0);
        String imagePath = getIntent().getStringExtra("image_path");
        // Glide loads the image from the path asynchronously into the preview view.
        Glide.with(this).load(imagePath).into(previewImage);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int id = view.getId();
        if (id == R.id.preview_close) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IDCARD_SCAMERA_PREVIEW_CANCEL");
            // The captured file is removed on cancel; if it is already gone, nothing is deleted
            // and the screen still closes.
            File file = new File(getIntent().getStringExtra("image_path"));
            if (file.exists()) {
                file.delete();
            }
            finish();
        } else if (id == R.id.preview_confirm) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IDCARD_SCAMERA_PREVIEW_CONFIRM");
            Bundle bundle = new Bundle();
            bundle.putInt("jobType", 2);
            bundle.putInt("id_card_type", idCardType);
            Class clazz = null;
            StartActivityEntity entity = this.entity;
            // The inherited entity's package name is used as a full class name. If it is empty or
            // no such class loads, clazz stays null and is passed on as null.
            if (entity != null && !TextUtils.isEmpty(entity.getPackageName())) {
                try {
                    clazz = Class.forName(entity.getPackageName());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            CropConfig config = CropPhotoUtils.buildIdCardCropConfig(activity(), getIntent().getStringExtra("image_path"), idCardType, clazz, bundle);
            // The crop screen's result comes back through onActivityResult under
            // REQUEST_CODE_CROP.
            CropStarter.startCropForResult(activity(), config, REQUEST_CODE_CROP);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
