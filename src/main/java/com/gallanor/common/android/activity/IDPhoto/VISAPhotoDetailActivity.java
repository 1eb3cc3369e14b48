/*
 * Shows one saved ID photo at full size with its name as the title, and sends it to printing on
 * Next. The path and name come from the imagePath and imageName extras. Next forwards the same
 * path with jobType 2 to the activity that PrintRouter names.
 */
package com.gallanor.common.android.activity.IDPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.android.R;
import com.gallanor.common.android.common.CommonBaseActivity;
import com.gallanor.common.android.utils.BitmapUtils;
import com.gallanor.common.android.widget.DebounceClickListener;

public class VISAPhotoDetailActivity extends CommonBaseActivity implements View.OnClickListener {

    private FrameLayout titleBarNext;
    private ImageView nextIcon;
    private ImageView photoView;

    private String imagePath;
    private String imageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_photo_detail);
        readImageExtras();
        initTitleBar();
        initPhotoView();
    }

    private void readImageExtras() {
        imagePath = getIntent().getStringExtra("imagePath");
        imageName = getIntent().getStringExtra("imageName");
    }

    private void initTitleBar() {
        TitleBarUtils.setupStatusBar(false, getActivity(), getActivity().findViewById(R.id.title_bar));
        ((TextView) getActivity().findViewById(R.id.title_bar_title)).setText(imageName);
        getActivity().findViewById(R.id.title_bar_return).setOnClickListener(new DebounceClickListener(this, 3000));
        titleBarNext = (FrameLayout) getActivity().findViewById(R.id.title_bar_next);
        titleBarNext.setVisibility(View.VISIBLE);
        // Both title bar buttons go through DebounceClickListener with 3000, which calls back into
        // onClick below.
        titleBarNext.setOnClickListener(new DebounceClickListener(this, 3000));
        nextIcon = (ImageView) getActivity().findViewById(R.id.iv_next);
        nextIcon.setImageResource(R.drawable.selector_next_step);
    }

    private void initPhotoView() {
        photoView = (ImageView) getActivity().findViewById(R.id.iv_photo);
        // The file is decoded once, when the screen is created, and is not reloaded on resume.
        photoView.setImageBitmap(BitmapUtils.decodeFile(imagePath));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.title_bar_next) {
            Intent intent = new Intent();
            intent.putExtra("imagePath", imagePath);
            // Only the path and jobType 2 are forwarded. Unlike the adjust screen, no photo type
            // extra is sent.
            intent.putExtra("jobType", 2);
            startActivityByClassName(intent, PrintRouter.getPrintActivityName());
        }
    }
}
