/*
 * Runs the document-camera screen. It first makes sure a ScanBundleParcel exists, either reusing
 * the one already set or building one from the intent's folder and size extras. It then creates
 * the cache and result folders and adds CameraPickFragment with a fixed temporary JPEG path. The
 * fragment calls back through OnCameraPickListener. A shot's detected corners are rescaled, and
 * together with the file path they are written onto the shared parcel before AdjustActivity
 * starts. A gallery pick goes out to the photo-pick module, returns in onActivityResult, and its
 * first URI is resolved to a file path. The title bar's right icon toggles the torch through the
 * object kept as cameraService.
 */
package com.gallanor.camera.scan.pick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.gallanor.camera.scan.BaseActivity;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.ScanBundleParcel;
import com.gallanor.camera.scan.adjust.AdjustActivity;
import com.gallanor.common_config.api.PhotoPickApi;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.opencv.SmartCropper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;

@Route(path = "/scan_camera/activity/CameraPickActivity")
public class CameraPickActivity extends BaseActivity implements OnCameraPickListener, View.OnClickListener {
    private static final String TAG = "CameraPickActivity";

    /**
     * Sent with the photo-pick request and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_PICK_PHOTO = 1002;
    private static final String KEY_IMAGE_TEMP_FOLDER = "image_temp_folder";
    private static final String KEY_RESULT_FOLDER = "result_folder";
    private static final String KEY_IMAGE_MAX_WIDTH = "image_max_width";
    private static final String KEY_IMAGE_MAX_HEIGHT = "image_max_height";

    private ImageView flashButton;
    /**
     * Cache folder that holds camera_temp.jpg; taken from the intent extra or from the parcel's
     * output dir.
     */
    private String tempFolder;

    /**
     * Stays null when either folder cannot be created, because the fragment is then never added;
     * onClick checks for this before toggling the torch.
     */
    private ICameraPickService cameraService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_pick);
        initViews();
        setFragmentContainer(R.id.fl_container);
        // Runs before any parcel is built, so a launch missing either folder fails here with an
        // IllegalAccessError instead of creating paths from null.
        checkArguments();
        // With no parcel yet, one is built from the extras with an empty image list. Its output
        // size defaults to 2480 by 3508 when the size extras are absent, as with
        // createIntentWithFolders.
        if(getScanBundleParcel() == null) {
            tempFolder = getIntent().getStringExtra(KEY_IMAGE_TEMP_FOLDER);
            String resultFolder = getIntent().getStringExtra(KEY_RESULT_FOLDER);
            ScanBundleParcel bundleParcel = new ScanBundleParcel();
            bundleParcel.setImagePaths(new ArrayList<String>());
            bundleParcel.setOutputDir(tempFolder);
            bundleParcel.setFilterImagePath(resultFolder);
            bundleParcel.setOutputBitmapWidth(getIntent().getIntExtra(KEY_IMAGE_MAX_WIDTH, 2480));
            bundleParcel.setOutputBitmapHeight(getIntent().getIntExtra(KEY_IMAGE_MAX_HEIGHT, 3508));
            setScanBundleParcel(bundleParcel);
        }
        else
            tempFolder = getScanBundleParcel().getOutputDir();
        // The fragment is added only when both folders already exist or could be created;
        // otherwise the screen shows no camera.
        if (FileUtils.createOrExistsDir(tempFolder) && FileUtils.createOrExistsDir(getScanBundleParcel().getFilterImagePath())) {
            // Every capture overwrites this same file, so each shot replaces the previous
            // unadjusted one.
            String imagePath = new File(tempFolder, "camera_temp.jpg").getAbsolutePath();
            Bundle bundle = new Bundle();
            bundle.putString(CameraPickFragment.KEY_IMAGE_PATH, imagePath);
            // Images finished earlier in the session are passed along so the fragment can show
            // their count and the latest thumbnail.
            bundle.putStringArrayList(CameraPickFragment.KEY_DONE_IMAGES, (ArrayList<String>) getScanBundleParcel().getImagePaths());
            cameraService = addFragment(CameraPickFragment.class, bundle);
            changeFragment(0);
        }

    }

    /**
     * Both paths are required, read from the parcel when it exists and from the intent extras
     * otherwise. IllegalAccessError is an Error, so ordinary Exception handlers do not catch it.
     */
    private void checkArguments() {
        if(getScanBundleParcel() == null) {
            if(TextUtils.isEmpty(getIntent().getStringExtra(KEY_IMAGE_TEMP_FOLDER)) ||
                    TextUtils.isEmpty(getIntent().getStringExtra(KEY_RESULT_FOLDER))) {
                throw new IllegalAccessError("Please specify cache directory and results save path");
            }
        }
        else {
            if(TextUtils.isEmpty(getScanBundleParcel().getOutputDir()) ||
                    TextUtils.isEmpty(getScanBundleParcel().getFilterImagePath())) {
                throw new IllegalAccessError("Please specify cache directory and results save path");
            }
        }
    }

    /**
     * Carries no folder extras, so checkArguments passes only when getScanBundleParcel() already
     * returns a parcel with both paths set.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CameraPickActivity.class);
    }

    public static Intent createIntentWithFolders(Context context, String tempFolder, String resultFolder) {
        Intent intent = new Intent(context, CameraPickActivity.class);
        intent.putExtra(KEY_IMAGE_TEMP_FOLDER, tempFolder);
        intent.putExtra(KEY_RESULT_FOLDER, resultFolder);
        return intent;
    }

    public static Intent createIntentWithSize(Context context,
                                              String tempFolder, String resultFolder,
                                              int imageMaxWidth, int imageMaxHeight) {
        Intent intent = new Intent(context, CameraPickActivity.class);
        intent.putExtra(KEY_IMAGE_TEMP_FOLDER, tempFolder);
        intent.putExtra(KEY_RESULT_FOLDER, resultFolder);
        intent.putExtra(KEY_IMAGE_MAX_WIDTH, imageMaxWidth);
        intent.putExtra(KEY_IMAGE_MAX_HEIGHT, imageMaxHeight);
        return intent;
    }

    /**
     * A null scheme or a "file" scheme gives the URI path directly. A "content" URI is resolved
     * through the _data column of its first row. Null comes back for a null URI, a null or empty
     * cursor, a missing column, or any other scheme.
     */
    private String getPathFromUri(Context context , Uri uri) {
        if(uri == null) return null;
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if ("file".equals(scheme)) {
            data = uri.getPath();
        } else if ("content".equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whenever it was returned, including when it has no rows.
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void onTriggerGalleryPick() {
        Log.d(TAG, "onTriggerGalleryPick: ");
        PickPhotoEntity entity = new PickPhotoEntity();
        entity.setSupportCamera(false);
        // One photo and no camera entry, since only the first returned URI is used later.
        entity.setMaxNumber(1);
        PhotoPickApi.startModuleActivityForResult(entity,
                CameraPickActivity.this, REQUEST_CODE_PICK_PHOTO);
    }

    @Override
    public void onTriggerSelectImage() {
        // Only logs; selecting already-taken images has no action on this screen.
        Log.d(TAG, "onTriggerSelectImage: ");
    }

    /**
     * AdjustActivity reads the image and points from the shared parcel, so both must be set before
     * it starts. A null points value means no valid quad is available, as with gallery picks.
     */
    private void goToAdjust(String imagePath, String points) {
        getScanBundleParcel().setImagePath(imagePath);
        getScanBundleParcel().setPointsJson(points);
        startActivity(AdjustActivity.newIntent(this));
    }

    @Override
    public void onPictureTaken(String filePath, Point[] cornerPoints, int previewViewWidth) {
        // The size array is read only for the log line that follows.
        int[] imagePath = BitmapUtils.getImageSize(filePath);
        Log.d(TAG, "goToNext: imagePath =" + imagePath[0]);
        Log.d(TAG, "onPictureTaken: filePath = " + filePath + ", previewWidth = " + previewViewWidth);
        String points = null;
        // If the corners fail SmartCropper's check, points stays null and AdjustActivity gets no
        // outline.
        if (SmartCropper.checkPoints(cornerPoints)) {
            // transform the points into 10000 scale
            Point[] tmpPoints = new Point[cornerPoints.length];
            for (int i = 0; i < cornerPoints.length; i++) {
                tmpPoints[i] = new Point();
                // Both x and y are divided by the preview width, so y is also measured in units of
                // the width. With width 1080, the point (540, 720) becomes (5000, 6666), because
                // integer division truncates.
                tmpPoints[i].x = cornerPoints[i].x * 10000 / previewViewWidth;
                tmpPoints[i].y = cornerPoints[i].y * 10000 / previewViewWidth;
            }
            points = new Gson().toJson(tmpPoints);
        }
        goToAdjust(filePath, points);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_PHOTO) {
                PhotoPickModuleResultEntity resultEntity = (PhotoPickModuleResultEntity) data.getParcelableExtra("intent_key_module_result");
                // Only the first URI is used, matching the single-photo limit set in
                // onTriggerGalleryPick.
                if (resultEntity != null && resultEntity.getUriList() != null && resultEntity.getUriList().size() > 0) {
                    // getPathFromUri can return null; then the pick is only logged.
                    String imagePath = getPathFromUri(this, resultEntity.getUriList().get(0));
                    // A URI that could not be resolved to a file path is dropped here instead of
                    // reaching AdjustActivity.
                    if (TextUtils.isEmpty(imagePath)) {
                        Log.d(TAG, "onActivityResult: no path for picked photo!");
                        return;
                    }
                    goToAdjust(imagePath, null);
                } else {
                    Log.d(TAG, "onActivityResult: entity not have valid photo!");
                }
            }
        }
    }

    /**
     * The title bar's right-hand image is used as the flash toggle and starts in the off state;
     * both clickable views go through DelayedClickListener.
     */
    private void initViews() {
        setImmersionBar(findViewById(R.id.title_bar));
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.phone_shooting);
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
        findViewById(R.id.title_bar_next).setVisibility(View.VISIBLE);
        flashButton = findViewById(R.id.iv_next);
        flashButton.setImageResource(R.mipmap.ic_flash_off_normal);
        flashButton.setEnabled(true);
        flashButton.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        }
        else if (id == R.id.iv_next) {
            if(cameraService != null) {
                cameraService.setFlashTorch(!flashButton.isSelected());
                flashButton.setSelected(!flashButton.isSelected());
            }
            flashButton.setImageResource(flashButton.isSelected() ? R.mipmap.ic_flash_torch_normal :
                    R.mipmap.ic_flash_off_normal);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
