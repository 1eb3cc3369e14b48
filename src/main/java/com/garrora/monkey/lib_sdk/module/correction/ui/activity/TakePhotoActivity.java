/*
 * Runs a camera screen that takes a photo or accepts one picked from the album, hands the image to
 * a RecognitionPresenter to compress and upload, and opens the result screen once the image is
 * recognized. Granting camera permission builds a fresh CameraPreviewView. The preview reports its
 * status, captured bitmaps and brightness back through the CameraListener callbacks, which feed
 * processImageData and the presenter. The presenter answers through the RecognitionView callbacks:
 * success, error dialogs, hiding the scan view and the OSS token results. Three shared flags tie
 * the lifecycle together, and the album result arrives over EventBus, which is registered in
 * initUIAndData and unregistered in onDestroy.
 */
package com.garrora.monkey.lib_sdk.module.correction.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.StringRes;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.SensorsHelper;
import com.garrora.monkey.lib_sdk.TMOPhotoCorrectionManager;
import com.garrora.monkey.lib_sdk.arouter.CorrectionRouter;
import com.garrora.monkey.lib_sdk.common.dialog.CustomDialog;
import com.garrora.monkey.lib_sdk.common.dialog.CustomDialogHelper;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.ErrorCode;
import com.garrora.monkey.lib_sdk.common.ui.activity.BaseActivity;
import com.garrora.monkey.lib_sdk.common.ui.fragment.OffsetDialogFragment;
import com.garrora.monkey.lib_sdk.events.EventViewImageConfirm;
import com.garrora.monkey.lib_sdk.library.multiselectimage.MultiImageSelectorActivity;
import com.garrora.monkey.lib_sdk.module.correction.customview.FocusView;
import com.garrora.monkey.lib_sdk.module.correction.customview.TakePhotoFunctionManager;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;
import com.garrora.monkey.lib_sdk.module.correction.ui.presenter.RecognitionPresenter;
import com.garrora.monkey.lib_sdk.module.correction.util.CameraListener;
import com.garrora.monkey.lib_sdk.module.correction.util.CameraPreviewView;
import com.garrora.monkey.lib_sdk.module.correction.view.RecognitionView;
import com.garrora.monkey.lib_sdk.module.history.CorrectionHistoryListActivity;
import com.garrora.monkey.lib_sdk.utils.CorrectImageTrackUtil;
import com.garrora.monkey.lib_sdk.utils.FileUtils;
import com.garrora.monkey.lib_sdk.utils.Logger;
import com.garrora.monkey.lib_sdk.utils.MainThreadHandlerUtils;
import com.garrora.monkey.lib_sdk.utils.PrivacyUtil;
import com.tbruyelle.rxpermissions2.Permission;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakePhotoActivity extends BaseActivity<RecognitionPresenter> implements RecognitionView, TakePhotoFunctionManager.OnTakePhotoFunctionListener, CameraListener, View.OnClickListener {

    private static final String TAG = "TakePhotoActivity";


    private FocusView viewFocus;
    private ViewGroup flPreviewViewParent;

    private CameraPreviewView cameraPreview;
    private ImageView shutterIV;
    private ImageView recordIv;

    private OffsetDialogFragment mErrorDialog;
    private CustomDialog mExitTipDialog;

    /**
     * Set only in onPause, and only when a preview exists; onCameraResume requires it, so resume
     * restarts only a camera that was actually stopped.
     */
    private boolean isPause = false;
    /**
     * True from a capture, an album pick or a re-upload until the presenter reports success, an
     * error or a hidden scan view; while it is true, onResume leaves the camera alone and back
     * opens an exit prompt.
     */
    private boolean isRecognizing = false;
    /**
     * Set only when the user confirms leaving mid-recognition, so a result arriving later does not
     * open the result screen.
     */
    private boolean isCancelRecognition = false;

    private TakePhotoFunctionManager mTakePhotoFunctionManager;

    private String galleryTitle = "";
    /**
     * Set by onSelectImage and consumed once in onRestart to show the picked image and start the
     * scan animation.
     */
    private boolean isBackFromGallery = false;
    private ImageView ivGalleryImage;
    private String mGalleryPath;

    @Override
    public int setLayoutId() {
        return R.layout.correction_act_take_photo;
    }

    /**
     * Removes any existing preview view and inserts a new one at index 0, so it sits beneath the
     * parent's other children such as the overlay image.
     */
    private void initCameraPreview() {

        flPreviewViewParent.removeView(cameraPreview);
        cameraPreview = new CameraPreviewView(this);
        cameraPreview.setFocusView(viewFocus);

        flPreviewViewParent.addView(cameraPreview, 0);
        onCheckedChanged(false);

    }

    private void onCameraResume() {
        // Does nothing if no preview was ever built (no permission yet), if the camera was not
        // paused, or if recognition is running; this keeps the camera from restarting over a scan
        // after returning from the album.
        if (cameraPreview == null || !isPause || isRecognizing) {
            return;
        }
        try {
            cameraPreview.setCameraListener(this);
            cameraPreview.onStart();
            mTakePhotoFunctionManager.refreshLightStatus(cameraPreview);
            cameraPreview.startCamera();
            isPause = false;
        } catch (Exception e) {
            restartCameraPreview();
        }
    }

    @SuppressLint({"CheckResult"})
    @Override
    public void requestPermission(boolean showOpenSettingDialog) {

        if (!this.isFinishing() && !this.isDestroyed()) {
            // requestEach emits one Permission for each name requested, which is one here. A grant
            // builds and starts a new preview. The permission layout is updated whether or not the
            // permission was granted.
            getPermission().requestEach("android.permission.CAMERA")
                    .subscribe(permission -> {
                        boolean granted = permission.granted;
                        //上报授权
                        TMOPhotoCorrectionManager.getInstance().captureAuthorized(granted);

                        if (granted) {
                            initCameraPreview();
                            cameraPreview.setCameraListener(TakePhotoActivity.this);
                            cameraPreview.onStart();
                        } else if (showOpenSettingDialog && !permission.shouldShowRequestPermissionRationale) {
                            mTakePhotoFunctionManager.showPermissionGuideDialog("android.permission.CAMERA");
                        }
                        mTakePhotoFunctionManager.setPermissionsLayout(granted);
                    });
        }

    }

    @Override
    public void onPreviewStatus(boolean isFailed, int previewWidth, int previewHeight) {
        // A failed preview reuses the same dialog as an unrecognized image, whose button rebuilds
        // the preview.
        if (isFailed) {
            showErrorDialog();
        } else {
            mTakePhotoFunctionManager.setPreviewStatus(previewWidth, previewHeight);
        }
    }

    @Override
    public void onTakePhoto(Bitmap bmp) {
        // A plain capture turns AI cropping off; the three-argument overload below turns it on.
        mPresenter.setIsAiCrop(false);
        processImageData(bmp);
    }

    @Override
    public void onTakePhoto(Bitmap bitmap, int[] ints, boolean b) {
        // If enabling AI cropping throws, the error is logged and the bitmap is still processed.
        try {
            mPresenter.setIsAiCrop(true);
        } catch (Exception e) {
            Logger.e(e);
        }
        processImageData(bitmap);
    }

    @Override
    public void onTrackPhoto(Bitmap picBitmap, int[] picPoint, int[] photoGround, int[] trackingFrame) {

    }

    /**
     * Marks recognition as running, starts the scan animation, shows the captured bitmap over the
     * preview, and marks the source as the camera before compression. The presenter then continues
     * on its own and reports back through the RecognitionView callbacks.
     */
    private void processImageData(Bitmap bitmap) {
        isRecognizing = true;
        mTakePhotoFunctionManager.onStartScan();
        ivGalleryImage.setVisibility(View.VISIBLE);
        ivGalleryImage.setImageBitmap(bitmap);
        mPresenter.setFromAlbum(false);
        mPresenter.compressImage(bitmap);
    }

    /**
     * Delivered on the main thread by EventBus. Both flags are set even if the upload is skipped,
     * so the path is still shown in onRestart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectImage(EventViewImageConfirm event) {
        isBackFromGallery = true;
        isRecognizing = true;
        mGalleryPath = event.getPath();
        if (mPresenter != null && !isFinishing()) {
            mPresenter.setFromAlbum(true);
            mPresenter.startUpload(mGalleryPath);
        }
        Logger.d(TAG, "mGalleryPath=" + mGalleryPath);
    }

    /**
     * Pauses image correction in the preview while the dialog is up. The dialog's only button
     * rebuilds the preview, which also hides the captured image.
     */
    private void showErrorDialog() {
        SensorsHelper.onCommonEvent("copr_MarqueeErr");
        resetDialog();
        if (cameraPreview != null) {
            cameraPreview.setPauseImageCorrect(true);
        }

        CustomDialogHelper.showOneButtonBottomDialog(this, "未找到可识别的题目，可能原因", "图片模糊/倾斜", "再拍一页", true, () -> {
            SensorsHelper.onCommonEvent("copr_MarqueeErrClick");
            restartCameraPreview();
        });
    }

    /**
     * OK retries the upload of the presenter's final path with the scan animation, and cancel
     * returns to the camera. The dialog is kept in mErrorDialog so resetDialog can dismiss it.
     */
    private void showErrorDialog(String title, String content, @StringRes int cancelResId, @StringRes int okResId, String dialogTag) {
        resetDialog();
        if (cameraPreview != null) {
            cameraPreview.setPauseImageCorrect(true);
        }
        mErrorDialog = CustomDialogHelper.showOkCancelDialag(getSupportFragmentManager(), dialogTag, title, content, getString(okResId), getString(cancelResId), false, new CustomDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                reUpload(true);
            }

            @Override
            public void doCancelAction() {
                restartCameraPreview();
            }

        });
    }

    @Override
    public void initUIAndData(Bundle savedInstanceState) {
        if (getWindow() != null) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        EventBus.getDefault().register(this);

        // Must be created before requestPermission and any click, since the permission callback
        // and the click handlers both use it.
        mTakePhotoFunctionManager = new TakePhotoFunctionManager(this, this, false);

        viewFocus = findViewById(R.id.view_focus);
        flPreviewViewParent = findViewById(R.id.flPreviewViewParent);

        ivTitleBack.setOnClickListener(this);

        ivGalleryImage = findViewById(R.id.ivGalleryImage);
        shutterIV = findViewById(R.id.iv_shutter);
        recordIv = findViewById(R.id.iv_record);

        recordIv.setOnClickListener(this);

        shutterIV.setOnClickListener(this);

        findViewById(R.id.iv_album).setOnClickListener(this);
        // The first request passes false, so a denial here never opens the settings guide; only a
        // shutter tap passes true.
        requestPermission(false);

        if (savedInstanceState != null) {
            try {
                resetDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SensorsHelper.onCommonEvent("copr_CameraShow");
    }

    @Override
    public String getFocusModel() {
        return null;
    }

    @Override
    public void onLightClick() {
        addTrackClick("flashlight");
        mTakePhotoFunctionManager.toggleLight(cameraPreview);
    }

    @Override
    public void onCheckedChanged(boolean checked) {

    }

    @Override
    public void onBrightnessCallback(boolean isDark) {
        mTakePhotoFunctionManager.onBrightnessCallback(isDark);
    }

    @Override
    public void onSampleBack() {
        onBackPressed();
    }

    @Override
    public void onSampleShow() {
        //采样期间暂停矫正
        cameraPreview.setPauseImageCorrect(true);
    }

    @Override
    public void correctionSuccess(CorrectionEntity entity) {
        // Cleared first so a null or cancelled result still ends recognition. The rotation flag
        // and local path are recorded even when the user has already cancelled, but only an
        // uncancelled result records timing, opens the result screen and finishes.
        isRecognizing = false;
        if (entity == null) {
            return;
        }
        //是否经过旋转矫正
        CorrectImageTrackUtil.getInstance().isHorizontal=(entity.rotation_angle!=0);
        entity.setLocalPath(mPresenter.getFinalPath());
        if (isCancelRecognition) {
            return;
        }
        CorrectImageTrackUtil.getInstance().photoInterfaceEnd();
        CorrectImageTrackUtil.getInstance().recordPhotoTimeTotal();
        CorrectionRouter.actionResult(this, entity);
        finish();
    }

    @Override
    public void hideScanView(boolean success) {
        // Posted to the UI thread because the presenter may call this from another thread. Only a
        // success shows the buttons again; the scan stops either way.
        runOnUiThread(() -> {
            isRecognizing = false;
            if (success) {
                mTakePhotoFunctionManager.showBtn();
            }
            mTakePhotoFunctionManager.onStopScan();
        });
    }

    private void showImgSmallDialog(){
        CustomDialogHelper.showOneButtonBottomDialog(this, "图片太小无法识别，请重拍！", "", "我知道了", true, () -> restartCameraPreview());
    }

    @Override
    public void showErrorDialog(String title, String content, int errorCode) {
        // Cleared before the finishing check, so the flag resets even when no dialog can be shown.
        isRecognizing = false;
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        runOnUiThread(() -> {
            if (errorCode == RecognitionPresenter.ERROR_UNRECOGNITION || errorCode == RecognitionPresenter.ERROR_UNRECOGNITION_2) {
                showErrorDialog();
            }else if(errorCode == RecognitionPresenter.ERROR_SMALL) {
                showImgSmallDialog();
            }else {
                // An empty title gives an empty dialog tag; any other title gives "exception".
                String tag = TextUtils.isEmpty(title) ? "" : "exception";
                showErrorDialog(title, content, R.string.monkey_sdk_correction_close, R.string.monkey_sdk_correction_retry, tag);
            }
        });
    }

    @Override
    public RecognitionPresenter createPresenter() {
        return new RecognitionPresenter();
    }

    @Override
    public void onInitOssFinished() {
        // Once OSS is ready, the final path is uploaded again on the UI thread without restarting
        // the scan animation.
        runOnUiThread(() -> reUpload(false));
    }

    @Override
    public void onGetOSSTokenFailed(int code, String message) {
        // Cancels the presenter's timeout and hides the scan view before choosing the message by
        // code. Network-unavailable and timeout codes use string resources; any other code shows
        // the server message with a period added.
        mPresenter.removeTimeoutRunnable();
        hideScanView(true);
        if (ErrorCode.isNetUnavailable(code)) {
            showErrorDialog(getString(R.string.monkey_sdk_net_unavailable), getString(R.string.monkey_sdk_net_unavailable_desc), code);
        } else if (code == ErrorCode.CODE_TIMEOUT) {
            showErrorDialog(getString(R.string.monkey_sdk_net_slow), getString(R.string.monkey_sdk_net_unavailable_desc), code);
        } else {
            showErrorDialog(message + ".", "", code);
        }

    }

    @Override
    public void onUploadPhotoSucess(String imageFileName, String imageUrl) {
        finish();
    }

    @Override
    public void onCompressImageFromClass(String imagePath) {
        finish();
    }

    private void addTrackClick(String eid) {

    }

    @Override
    protected void onDestroy() {
        // Cleanup sits in a try block so a failing release cannot crash destruction.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
            if (cameraPreview != null) {
                cameraPreview.onDestroy();
            }
            mTakePhotoFunctionManager.onDestroy();
            mExitTipDialog = null;
            mErrorDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While the sample view is open with camera permission, back closes that view instead of
        // the screen. Any running recognition is dropped locally and the preview is rebuilt, and
        // image correction resumes.
        if (mTakePhotoFunctionManager.isSampleType() && PrivacyUtil.hasPermission(this, "android.permission.CAMERA")) {
            if (isRecognizing) {
                isRecognizing = false;
                hideScanView(true);
                restartCameraPreview();
            }
            cameraPreview.setPauseImageCorrect(false);
            mTakePhotoFunctionManager.hideSampleView();
            return;
        }
        // While recognizing, back asks for confirmation. Confirming marks the result as cancelled,
        // cancels the presenter and finishes; declining only closes the dialog.
        if (isRecognizing) {
            resetDialog();
            mExitTipDialog = CustomDialogHelper.showOkCancelDialag(getSupportFragmentManager(), "recognizing", getString(R.string.monkey_sdk_correction_recognitioning_image), getString(R.string.monkey_sdk_correction_whether_exit_recognition), getString(R.string.monkey_sdk_correction_ok), getString(R.string.monkey_sdk_correction_cancel), false, new CustomDialogHelper.OnDialogActionListener() {
                @Override
                public void doOkAction() {
                    isCancelRecognition = true;
                    mPresenter.cancelRecognition();
                    finish();
                }

                @Override
                public void doCancelAction() {

                }

            });
            return;
        }
        finish();
    }

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        // The record, back and album buttons are each handled here. Any other id except the
        // shutter goes to the function manager, and only the shutter reaches the capture code
        // below.
        int viewId = v.getId();
        if (viewId == R.id.iv_record) {
            startActivity(new Intent(TakePhotoActivity.this, CorrectionHistoryListActivity.class));
            return;
        }else if (viewId == R.id.ivTitleBack) {
            onBackPressed();
            return;
        }else if (viewId != R.id.iv_shutter) {
            if (viewId == R.id.iv_album) {
                addTrackClick("album");
                selectAlbum();
                return;
            } else if(mTakePhotoFunctionManager != null) {
                mTakePhotoFunctionManager.onNoDoubleClick(v);
                return;
            } else {
                return;
            }
        }

        SensorsHelper.onCommonEvent("copr_PhotoSearchDirection");

        addTrackClick("photo");
        // Without camera permission the shutter asks again, this time allowing the settings guide.
        if (!PrivacyUtil.hasPermission(this, "android.permission.CAMERA")) {
            requestPermission(true);
            return;
        }
        takePhoto();
    }

    @SuppressLint({"CheckResult"})
    private void selectAlbum() {
        // Returns silently when no SD card is mounted.
        if (!FileUtils.isSDCardMounted()) {
            return;
        }

        if (!PrivacyUtil.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            // Without read permission, a dialog is shown and selectAlbumPhoto is passed as its
            // callback to open the picker.
            mTakePhotoFunctionManager.showStoragePermissionDialog(getPermission(), () -> selectAlbumPhoto());
            return;
        }
        selectAlbumPhoto();
    }

    private void selectAlbumPhoto() {
        galleryTitle = "检查单张";
        //相册选图
        MultiImageSelectorActivity.actionLaunch(mContext, 1, "检查单张");

    }

    @SuppressLint({"CheckResult"})
    private void takePhoto() {
        mTakePhotoFunctionManager.refreshLightStatus(cameraPreview);
        // A null preview means the camera was never set up, so permission is requested again.
        if (cameraPreview == null) {
            requestPermission(true);
            return;
        }
        if (PrivacyUtil.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            takePicture();
            return;
        }
        // Without storage permission no picture is taken, and the dialog has no callback, so the
        // user must press the shutter again.
        mTakePhotoFunctionManager.showStoragePermissionDialog(getPermission(), null);
    }

    private void takePicture() {
        // Starts the capture timer; the bitmap returns through one of the onTakePhoto callbacks.
        CorrectImageTrackUtil.getInstance().systemPhotoStart();
        cameraPreview.takePicture();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from the album, shows the picked file over the preview and starts the scan
        // animation 100 ms later on the main thread.
        if (isBackFromGallery) {
            isBackFromGallery = false;
            ivGalleryImage.setVisibility(View.VISIBLE);
            ivGalleryImage.setImageURI(Uri.fromFile(new File(mGalleryPath)));
            MainThreadHandlerUtils.getInstance().postDelayed(() -> mTakePhotoFunctionManager.onStartScan(),100);
        }
    }

    private void reUpload(boolean showOssDialog) {
        // Only a retry chosen by the user starts the scan animation; the OSS-ready path passes
        // false.
        if (showOssDialog) {
            mTakePhotoFunctionManager.onStartScan();
        }
        isRecognizing = true;
        mPresenter.startUpload(mPresenter.getFinalPath());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraPreview != null) {
            // Detaches the listener so the stopped camera sends no callbacks; onCameraResume
            // attaches it again.
            cameraPreview.setCameraListener(null);
            mTakePhotoFunctionManager.refreshLightStatus(cameraPreview);
            cameraPreview.onStop();
            isPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onCameraResume();
    }


    /**
     * A dialog is dismissed and its reference cleared only if it is visible; the reference to a
     * hidden dialog is kept.
     */
    private void resetDialog() {
        if (mExitTipDialog != null && mExitTipDialog.isVisible()) {
            mExitTipDialog.dismiss();
            mExitTipDialog = null;
        }
        if (mErrorDialog != null && mErrorDialog.isVisible()) {
            mErrorDialog.dismiss();
            mErrorDialog = null;
        }
    }

    private void restartCameraPreview() {
        // Hides the captured or picked image, then builds, listens to and starts a new preview.
        ivGalleryImage.setVisibility(View.GONE);
        initCameraPreview();
        cameraPreview.setCameraListener(this);
        cameraPreview.onStart();
    }
}
