/*
 * Shows a saved photo whose path and title arrive as the "imagePath" and "imageName" extras, and
 * lets the user go back or forward the photo to a next screen. onCreate must read the extras
 * before building the title bar and loading the image, because both use the fields those extras
 * set.
 */
package com.gallanor.ginger.common.activity.IDPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.ginger.common.utils.BitmapUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VISAPhotoDetailActivity extends CommonBaseActivity implements View.OnClickListener {
    private String imagePath, imageName;
    private ImageView photoView;
    private FrameLayout nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_photo_detail);
        loadIntentExtras();
        setupTitleBar();
        initView();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("imagePath");
        imageName = intent.getStringExtra("imageName");
    }

    private void setupTitleBar() {
        View titleBar = findViewById(R.id.title_bar);
        setImmersionBar(titleBar);
        ((TextView) activity().findViewById(R.id.title_bar_title)).setText(imageName);
        // Both title-bar buttons go through DelayedClickListener wrapping this activity with 3000
        // passed in, and their clicks end in onClick below.
        activity().findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this, 3000));
        nextButton = ((FrameLayout) activity().findViewById(R.id.title_bar_next));
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(new DelayedClickListener(this, 3000));
    }

    private void initView() {
        photoView = (ImageView) activity().findViewById(R.id.iv_photo);
        // The path read in loadIntentExtras is decoded through BitmapUtils and set directly on the
        // view.
        photoView.setImageBitmap(BitmapUtils.loadBitmap(imagePath));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.title_bar_next) {
            Intent intent = new Intent();
            intent.putExtra("imagePath", imagePath);
            intent.putExtra("jobType", 2);
            // Forwards the same image path with jobType 2 to the activity named by the inherited
            // entity's package name, using the base class's startActivity overload.
            startActivity(intent, entity.getPackageName());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
