/*
 * Entry screen of the ID photo flow, where the user picks one of five photo sizes or opens the
 * list of saved photos. A size tap sets selectedType to the code 0 to 4 that later screens read as
 * id_card_type, then asks for storage read permission. Once permission is granted,
 * PickPhotoActivity starts with that code and jobType 2. On each resume the screen recounts the
 * saved photos in the ID photo folder and shows the count on the saved-photos entry.
 */
package com.gallanor.common.android.activity.IDPhoto;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.pickimage.PickPhotoActivity;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.common.CommonBaseActivity;
import com.gallanor.common.android.common.PermissionCallback;
import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.gallanor.common.android.utils.LogUtils.Logger;
import com.gallanor.common.android.widget.DebounceClickListener;

import java.io.File;
import java.io.FileFilter;

public class VISASizeSelectActivity extends CommonBaseActivity implements View.OnClickListener {

    private LinearLayout usButton;
    private LinearLayout jpButton;
    private LinearLayout worldButton;
    private LinearLayout oneInchButton;
    private LinearLayout twoInchButton;
    private LinearLayout personButton;
    /**
     * Type code of the last size tapped: 0 US, 1 JP, 2 world, 3 one inch, 4 two inch. It is kept
     * in a field because startPickPhoto reads it only after the permission result.
     */
    private int selectedType;
    private TextView personCountText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_photo_print);
        setupTitleBar();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.onPageEnd("GINGER_PAGE_EVENT_ID_PHOTO");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounted on every resume so the number includes photos saved while another screen was
        // on top.
        File files = new File(AppPaths.ID_PHOTO_DIR);
        // Count the saved photos of any supported type
        File[] pathname = files.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String absolutePath = pathname.getAbsolutePath();
                // The match is a plain substring test on the whole absolute path, so a marker
                // anywhere in the path counts the file.
                return !TextUtils.isEmpty(absolutePath) && (absolutePath.contains("US") || absolutePath.contains("JP") || absolutePath.contains("WORLD") || absolutePath.contains("ONE") || absolutePath.contains("TWO"));
            }
        });
        // listFiles returns null when the folder does not exist or cannot be read, which shows as
        // a count of 0.
        int files_size = pathname != null ? pathname.length : 0;
        personCountText.setText(getString(R.string.id_navi_main_sub, files_size));
        EventTracker.onPageStart("GINGER_PAGE_EVENT_ID_PHOTO");
    }

    private void requestStoragePermission() {
        String content = getString(R.string.allow_storage_permission_txt);
        // 1001 is the request code for this permission. On grant the picker opens, and on denial a
        // dialog reports that storage access is missing.
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, content, 1001, new PermissionCallback() {
            @Override
            public void onPermissionGranted(int requestCode) {
                startPickPhoto();
            }

            @Override
            public void onPermissionDenied(int requestCode) {
                showPermissionDeniedDialog(getString(R.string.no_storage_permission_txt));
            }
        });
    }

    private void startPickPhoto() {
        Intent intent = new Intent();
        intent.putExtra("id_card_type", selectedType);
        // jobType 2 is the same value the adjust and detail screens pass on toward printing.
        intent.putExtra("jobType", 2);
        startActivityByClassName(intent, PickPhotoActivity.class.getName());
    }

    private void initViews() {
        usButton = (LinearLayout) getActivity().findViewById(R.id.id_card_visa_us);
        jpButton = (LinearLayout) getActivity().findViewById(R.id.id_card_visa_jp);
        worldButton = (LinearLayout) getActivity().findViewById(R.id.id_card_visa_world);

        oneInchButton = (LinearLayout) getActivity().findViewById(R.id.id_card_type_one);
        twoInchButton = (LinearLayout) getActivity().findViewById(R.id.id_card_type_two);

        personButton = (LinearLayout) getActivity().findViewById(R.id.id_card_person);
        personCountText = (TextView) getActivity().findViewById(R.id.tv_person_count);

        // Each size button goes through DebounceClickListener with 2000 and ends in onClick below.
        usButton.setOnClickListener(new DebounceClickListener(this, 2000));
        jpButton.setOnClickListener(new DebounceClickListener(this, 2000));
        worldButton.setOnClickListener(new DebounceClickListener(this, 2000));
        oneInchButton.setOnClickListener(new DebounceClickListener(this, 2000));
        twoInchButton.setOnClickListener(new DebounceClickListener(this, 2000));

        // The saved-photos entry has its own listener, so onClick only ever sees the five size
        // buttons.
        personButton.setOnClickListener(new DebounceClickListener(new MyIdPhotoClickListener(), 2000));
    }

    public void setupTitleBar() {
        TitleBarUtils.setupStatusBar(false, getActivity(), getActivity().findViewById(R.id.title_bar));
        ((TextView) getActivity().findViewById(R.id.title_bar_title)).setText(getString(R.string.home_navi_ID_title));
        getActivity().findViewById(R.id.title_bar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Stays null only for an id outside the five branches, which the listeners set in
        // initViews do not produce.
        String actionPoint = null;
        int id = v.getId();
        if (id == R.id.id_card_visa_us) {
            EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_IDCARD_VISA_US");
            actionPoint = "AN_TAP_EVENT_IDCARD_VISA_US";
            selectedType = 0;
        } else if (id == R.id.id_card_visa_jp) {
            EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_IDCARD_VISA_JP");
            actionPoint = "AN_TAP_EVENT_IDCARD_VISA_JP";
            selectedType = 1;
        } else if (id == R.id.id_card_visa_world) {
            EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_IDCARD_VISA_OTHER");
            actionPoint = "AN_TAP_EVENT_IDCARD_VISA_OTHER";
            selectedType = 2;
        } else if (id == R.id.id_card_type_one) {
            EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_IDCARD_VISA_ONE_INCH");
            actionPoint = "AN_TAP_EVENT_IDCARD_VISA_ONE_INCH";
            selectedType = 3;
        } else if (id == R.id.id_card_type_two) {
            EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_IDCARD_VISA_TWO_INCH");
            actionPoint = "AN_TAP_EVENT_IDCARD_VISA_TWO_INCH";
            selectedType = 4;
        }
        // The tap is logged with the view's screen position before the permission request,
        // whatever its outcome.
        Logger.logTapEvent(activityRegistry, actionPoint, VISASizeSelectActivity.class.getName(), location[0], location[1]);
        // Each size tap requests permission again, and the callback decides whether the picker
        // opens.
        requestStoragePermission();
    }

    private class MyIdPhotoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_IDCARD_VISA_MY_IDCARD");
            // Starts at -1, -1, and getLocationOnScreen overwrites both values.
            final int[] xy = {-1,-1};
            view.getLocationOnScreen(xy);
            Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_IDCARD_VISA_MY_IDCARD", MyIdPhotoClickListener.class.getName(), xy[0], xy[1]);
            // No extras are passed, since the saved-photos screen is started with a null intent
            // argument.
            startActivityByClassName(null, MyVISAPhotoActivity.class.getName());
        }
    }
}
