/*
 * Lets the user pick an ID or visa photo size and starts the capture flow for it. Tapping a size
 * row logs an analytics event and stores a type code in selectedType, then asks for storage read
 * permission. Once permission is granted, the photo picker opens with pixel dimensions for that
 * type, and its result goes to the crop screen with the type in a bundle. selectedType is read
 * again inside the picker callback, so the value used is whichever row was tapped last. onResume
 * refreshes the printed-photo count, and the person row opens MyVISAPhotoActivity.
 */
package com.gallanor.ginger.common.activity.IDPhoto;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gallanor.common_config.api.PhotoPickApi;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.comres.type.PickPhotoType;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.listener.OnPermissionListener;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.ginger.common.utils.CropPhotoUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mibase.utils.Common;
import com.gallanor.ucrop.CropStarter;

import java.io.File;
import java.io.FileFilter;

public class VISASizeSelectActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Bundle key for the type code (0 to 4, see onClick) passed on to the crop step.
     */
    public static final String ID_CARD_TYPE_KEY = "id_card_type";

    private LinearLayout usLayout, jpLayout, worldLayout, oneInchLayout, twoInchLayout, personLayout;
    private TextView mPersonCount;


    /**
     * Written by onClick, then read both when sizing the picker and when building the crop bundle.
     * It keeps its last value between taps and starts at 0.
     */
    private int selectedType;
    private boolean isInitialized;

    /**
     * Closes the analytics page opened in onResume, so each visible period is timed once.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_ID_PHOTO");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_photo_print);
        initTitleBar();
        initView();

    }

    /**
     * Runs on every return to the screen, so the count includes photos added since the last visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        File file = new File(ExternalPathManager.getInstance().getPrintedIdPhotoDir());
        File[] files = file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String name = pathname.getAbsolutePath();
                if (TextUtils.isEmpty(name)) {
                    return false;
                }
                // Matches against the whole absolute path, directory included, and is
                // case-sensitive. A file counts if any of the five size tokens appears anywhere in
                // that path.
                if (name.contains("US") || name.contains("JP") || name.contains("WORLD") || name.contains("ONE") || name.contains("TWO")) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // listFiles returns null when the directory is missing or cannot be read, so 0 is shown
        // instead of failing.
        mPersonCount.setText(String.valueOf(files != null? files.length : 0));
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_ID_PHOTO");
    }

    /**
     * Binds the size rows and the count label. It must run after setContentView, since every
     * lookup goes through the inflated layout.
     */
    private void initView() {
        usLayout = (LinearLayout) activity().findViewById(R.id.id_card_visa_us);
        jpLayout = (LinearLayout) activity().findViewById(R.id.id_card_visa_jp);
        worldLayout = (LinearLayout) activity().findViewById(R.id.id_card_visa_world);
        oneInchLayout = (LinearLayout) activity().findViewById(R.id.id_card_type_one);
        twoInchLayout = (LinearLayout) activity().findViewById(R.id.id_card_type_two);
        personLayout = (LinearLayout) activity().findViewById(R.id.id_card_person);
        mPersonCount = (TextView) activity().findViewById(R.id.tv_person_count);
        // The five size rows share this activity's onClick and are told apart there by view id.
        usLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        jpLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        worldLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        oneInchLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        twoInchLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        // The person row skips onClick and the permission step and goes straight to the saved
        // photos screen with no extras.
        personLayout.setOnClickListener(new DelayedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IDCARD_VISA_MY_IDCARD");
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                startActivity(null, MyVISAPhotoActivity.class.getName());
            }
        }));
    }

    public void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        ((TextView) activity().findViewById(R.id.title_bar_title)).setText(getString(R.string.home_navi_ID_title));
        activity().findViewById(R.id.title_bar_return).setOnClickListener(new View.OnClickListener() {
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
        // An id not listed below leaves selectedType unchanged but still triggers the permission
        // request.
        int viewId = v.getId();
        // type codes: 0 US visa, 1 JP visa, 2 other visa, 3 one inch, 4 two inch
        if (viewId == R.id.id_card_visa_us) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IDCARD_VISA_US");
            selectedType = 0;
        } else if (viewId == R.id.id_card_visa_jp) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IDCARD_VISA_JP");
            selectedType = 1;
        } else if (viewId == R.id.id_card_visa_world) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IDCARD_VISA_OTHER");
            selectedType = 2;
        } else if (viewId == R.id.id_card_type_one) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IDCARD_VISA_ONE_INCH");
            selectedType = 3;
        } else if (viewId == R.id.id_card_type_two) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IDCARD_VISA_TWO_INCH");
            selectedType = 4;
        }
        requestStoragePermission();
    }

    private void requestStoragePermission() {
        // Request code 1001 identifies this request. Denial only shows the missing-permission
        // dialog, while a grant continues to the picker.
        checkAndRequestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.allow_storage_permission_txt), 1001, new OnPermissionListener() {
            @Override
            public void onPermissionDenied(int requestCode) {
                showLackPermissionDialog(getString(R.string.no_storage_permission_txt));
            }

            @Override
            public void onPermissionGranted(int requestCode) {
                startPhotoPick();
            }
        });
    }

    /**
     * Resolves a file system path for a URI. A null URI returns null, and a missing or file scheme
     * returns the URI's path. A content scheme reads the DATA column of the first row, and any
     * other scheme or an empty result yields null.
     */
    private String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String data = null;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            data = uri.getPath();
        } else if ("content".equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row or the column was found.
                cursor.close();
            }
        }
        return data;
    }

    private void startPhotoPick() {
        PickPhotoEntity enter = new PickPhotoEntity();
        enter.setPickPhotoType(PickPhotoType.ID_PHOTO);
        // Index 0 is the width and index 1 the height for the selected type.
        int[] size = CropPhotoUtils.getIdCardPixelSize(selectedType);
        enter.setImageWidth(size[0]);
        enter.setImageHeight(size[1]);
        enter.setSupportCamera(true);
        PhotoPickApi.INSTANCE.startModuleActivity(enter, new PhotoPickApi.PhotoPickModuleCallback() {
            @Override
            public void onResult(Activity activity, PhotoPickModuleResultEntity resultEntity) {
                // Only the first picked URI is used, and its path comes from Common's helper
                // rather than this class's own method.
                String path = Common.getPathFromUri(activity, resultEntity.getUriList().get(0));
                Bundle bundle = new Bundle();
                bundle.putInt(VISASizeSelectActivity.ID_CARD_TYPE_KEY, selectedType);
                bundle.putInt("jobType", 2);
                // The crop target stays null unless entity names a class that can be loaded. On
                // ClassNotFoundException the trace is printed and the crop still starts with a
                // null target.
                Class<?> targetActivity = null;
                if (entity != null && !TextUtils.isEmpty(entity.getPackageName())) {
                    try {
                        targetActivity = Class.forName(entity.getPackageName());
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // The crop config gets the picked path, the same type code and the bundle built
                // above.
                CropStarter.startCrop(activity, CropPhotoUtils.buildIdCardCropConfig(activity, path, selectedType, targetActivity, bundle));
            }
        });
    }
}
