/*
 * Runs the overlay controls of a take-photo screen for one activity. It looks up its views in the
 * activity's window, then switches their visibility between the no-permission, preview, sample and
 * scanning states, and keeps the light icon in step with the flashlight. Clicks on the wired views
 * go to the activity as its OnClickListener, and onNoDoubleClick forwards a clicked view by id to
 * the OnTakePhotoFunctionListener. Shared fields decide whether later calls change the UI or
 * return early: the flash state, sample mode, a running blink, and the last validity and distance
 * statuses. The constructor must run after the activity's layout holds these ids, because findView
 * uses the looked-up views at once.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.TMOPhotoCorrectionManager;
import com.garrora.monkey.lib_sdk.common.dialog.CustomDialogHelper;
import com.garrora.monkey.lib_sdk.common.ui.activity.BaseActivity;
import com.garrora.monkey.lib_sdk.common.utils.DensityUtil;
import com.garrora.monkey.lib_sdk.module.correction.util.CameraPreviewView;
import com.garrora.monkey.lib_sdk.utils.DeviceUtil;
import com.garrora.monkey.lib_sdk.utils.MainThreadHandlerUtils;
import com.garrora.monkey.lib_sdk.utils.PrivacyUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class TakePhotoFunctionManager {

    /**
     * The activity is the context, the source of the fragment manager for dialogs, and the click
     * listener for every wired view.
     */
    private BaseActivity mContext;
    private View mRootView;
    private ViewGroup takePhotoLayout;
    private ImageView ivLight;
    private ImageView ivShutter;
    private View tvSample;
    private ImageView ivTitleBack;
    private View tvSampleTitle;
    private ImageView ivSampleImage;
    private ViewGroup permissionsLayout;
    private View tvRequestPermission;
    private View ivAlbum;
    private View referenceLine;
    private TextView tvLeanText;
    private TextView tvPreviewStatus;
    private CorrectionScanView correctionScanView;

    private OnTakePhotoFunctionListener onTakePhotoFunctionListener;

    /**
     * When true, the sample entry stays hidden, and several visibility updates skip tvSample and
     * tvLeanText.
     */
    private boolean isFromClass;

    public TakePhotoFunctionManager(BaseActivity context, OnTakePhotoFunctionListener onTakePhotoFunctionListener, boolean isFromClass) {
        this.mContext = context;
        // Ids are searched in the whole decor view, so a missing id yields null and fails in
        // findView.
        this.mRootView = context.getWindow().getDecorView();
        this.onTakePhotoFunctionListener = onTakePhotoFunctionListener;
        this.isFromClass = isFromClass;
        findView();
    }

    private void findView() {
        takePhotoLayout = mRootView.findViewById(R.id.take_photo_layout);
        referenceLine = mRootView.findViewById(R.id.referenceLine);
        ivAlbum = mRootView.findViewById(R.id.iv_album);
        ivLight = mRootView.findViewById(R.id.iv_light);
        ivShutter = mRootView.findViewById(R.id.iv_shutter);
        tvSample = mRootView.findViewById(R.id.tvSample);
        ivTitleBack = mRootView.findViewById(R.id.ivTitleBack);
        tvSampleTitle = mRootView.findViewById(R.id.tvSampleTitle);
        ivSampleImage = mRootView.findViewById(R.id.ivSampleImage);
        // The cast needs the sample image's parent to supply margin layout params, or it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams ivSampleImageParams = (ViewGroup.MarginLayoutParams) ivSampleImage.getLayoutParams();
        // Pads and screens that are not short get 36dp/20dp margins. Only short phone screens get
        // the compact 10dp/1dp.
        if (DeviceUtil.isPad(mContext) || !DeviceUtil.isShortScreen()) {
            ivSampleImageParams.topMargin = DensityUtil.dp2px(36);
            ivSampleImageParams.bottomMargin = DensityUtil.dp2px(20);
        } else {
            ivSampleImageParams.topMargin = DensityUtil.dp2px(10);
            ivSampleImageParams.bottomMargin = DensityUtil.dp2px(1);
        }
        tvLeanText = mRootView.findViewById(R.id.tvLeanText);
        tvPreviewStatus = mRootView.findViewById(R.id.tvPreviewStatus);
        permissionsLayout = mRootView.findViewById(R.id.permissionsLayout);
        tvRequestPermission = mRootView.findViewById(R.id.tvRequestPermission);
        correctionScanView = mRootView.findViewById(R.id.scan_view);
        ivTitleBack.setOnClickListener(mContext);
        ivLight.setOnClickListener(mContext);
        tvSample.setOnClickListener(mContext);
        tvRequestPermission.setOnClickListener(mContext);
        if (isFromClass) {
            tvSample.setVisibility(View.GONE);
            tvLeanText.setVisibility(View.INVISIBLE);
        }
        // Without camera permission the layout turns black and the preview controls are hidden
        // until setPermissionsLayout(true) brings them back.
        if (!PrivacyUtil.hasPermission(mContext, Manifest.permission.CAMERA)) {
            takePhotoLayout.setBackgroundColor(mContext.getResources().getColor(R.color.monkey_sdk_black));
            ivLight.setVisibility(View.GONE);
            ivAlbum.setVisibility(View.GONE);
            tvSample.setVisibility(View.GONE);
            tvLeanText.setVisibility(View.GONE);
            referenceLine.setVisibility(View.GONE);
        }
    }

    /**
     * Flash state as this class last set it. toggleLight, refreshLightStatus and
     * onBrightnessCallback all read it.
     */
    private boolean mFlashLightOpen = false;

    public void toggleLight(CameraPreviewView cameraPreview) {
        if (cameraPreview == null) {
            return;
        }
        mFlashLightOpen = !mFlashLightOpen;
        // Turning the flash on replaces any dark-scene hint with the normal shooting tip.
        if (mFlashLightOpen) {
            tvLeanText.setText(mContext.getResources().getString(R.string.monkey_sdk_correction_take_photo_tips));
        }
        setIvLightResource(mFlashLightOpen ? R.mipmap.common_light_on : R.mipmap.common_light_off);
        cameraPreview.turnLightOn(mFlashLightOpen);
    }

    /**
     * True between showSampleView and hideSampleView. While it is set, setPreviewStatus hides the
     * status hint.
     */
    private boolean isSampleType;

    public void hideSampleView() {
        if (!isFromClass) {
            tvSample.setVisibility(View.GONE);
        }
        // Restores the click listener that showSampleView cleared.
        tvSample.setOnClickListener(mContext);
        tvSampleTitle.setVisibility(View.GONE);
        ivSampleImage.setVisibility(View.GONE);
        showLightBtn(true);
        isSampleType = false;
    }

    /**
     * Any status other than 0 counts as valid, including -1 and the MIN_VALUE reset. For example,
     * right after showSampleView this returns true until setPreviewStatus stores 0.
     */
    public boolean imageIsValid() {
        return mValidStatus != 0;
    }

    public boolean isSampleType() {
        return isSampleType;
    }

    public void showPermissionGuideDialog(String permission) {
        String permissionTips = "";
        // Both storage permissions share one message. Any other permission leaves the message text
        // empty.
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            permissionTips = mContext.getString(R.string.monkey_sdk_oral_sd_write_permission_refuse);
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            permissionTips = mContext.getString(R.string.monkey_sdk_camera_permission_refuse);
        }
        CustomDialogHelper.showOkCancelDialag(mContext.getSupportFragmentManager(), "",
                mContext.getString(R.string.monkey_sdk_correction_worm_tips), permissionTips,
                "去设置", "取消",
                false, new CustomDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        // Confirming opens the app's system settings and finishes the activity, so
                        // the user leaves this screen.
                        DeviceUtil.toSelfSetting(mContext);
                        mContext.finish();
                    }

                    @Override
                    public void doCancelAction() {

                    }
                });
    }

    public void showSampleView() {
        tvSampleTitle.setVisibility(View.VISIBLE);
        ivSampleImage.setVisibility(View.VISIBLE);
        tvPreviewStatus.setVisibility(View.GONE);
        tvSample.setVisibility(View.INVISIBLE);
        // Clearing the listener stops taps on the sample entry while sample mode is shown.
        tvSample.setOnClickListener(null);
        showLightBtn(false);
        isSampleType = true;
        // Resetting the cached validity makes the first setPreviewStatus call after sample mode
        // redraw the hint, even if the values match those from before.
        mValidStatus = Integer.MIN_VALUE;
    }

    /**
     * Set while a 600 ms blink is pending, so overlapping dark callbacks are dropped.
     */
    private boolean isTwinkling = false;

    /**
     * While the flash is open this does nothing. On a dark callback it shows the dark hint and
     * sets the icon to "on" (last line), and 600 ms later it resets the icon to "off" unless the
     * flash was opened meanwhile. Steady dark callbacks therefore blink roughly every 600 ms. A
     * bright callback restores the normal tip and the "off" icon.
     */
    public void onBrightnessCallback(boolean isDart) {
        if (mFlashLightOpen) {
            return;
        }
        if (isTwinkling) {
            return;
        }
        if (isDart) {
            isTwinkling = true;
            tvLeanText.setText(mContext.getResources().getString(R.string.monkey_sdk_correction_lean_dark));
            MainThreadHandlerUtils.getInstance().postDelayed(() -> {
                isTwinkling = false;
                if (mFlashLightOpen) {//如果打开了灯，这里就不再执行闪烁操作
                    return;
                }
                setIvLightResource(R.mipmap.common_light_off);
            }, 600);
        } else {
            tvLeanText.setText(mContext.getResources().getString(R.string.monkey_sdk_correction_take_photo_tips));
        }
        setIvLightResource(isDart ? R.mipmap.common_light_on : R.mipmap.common_light_off);
    }

    /**
     * Dispatches on the clicked view's id, and each listener call is null-checked. Only the sample
     * entry also changes the UI here, by entering sample mode after notifying the listener.
     */
    public void onNoDoubleClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_light) {
            //闪光灯
            if (onTakePhotoFunctionListener != null) {
                onTakePhotoFunctionListener.onLightClick();
            }
        } else if (id == R.id.ivTitleBack) {
            //返回
            if (onTakePhotoFunctionListener != null) {
                onTakePhotoFunctionListener.onSampleBack();
            }
        } else if (id == R.id.tvSample) {
            if (onTakePhotoFunctionListener != null) {
                onTakePhotoFunctionListener.onSampleShow();
            }
            showSampleView();
        } else if (id == R.id.tvRequestPermission) {
            if (onTakePhotoFunctionListener != null) {
                onTakePhotoFunctionListener.requestPermission(true);
            }
        }
    }

    /**
     * Hides the shutter and side controls so that only the scan animation shows.
     */
    public void onStartScan() {
        ivShutter.setVisibility(View.INVISIBLE);
        tvSampleTitle.setVisibility(View.INVISIBLE);
        tvSample.setVisibility(View.INVISIBLE);

        ivAlbum.setVisibility(View.GONE);
        ivLight.setVisibility(View.GONE);
        correctionScanView.startAnimation();
        tvPreviewStatus.setVisibility(View.GONE);
    }

    public void onStopScan() {
        // The null check lets onDestroy call this safely even when no scan view was found.
        if (correctionScanView != null) {
            correctionScanView.pauseAnimation();
        }
    }

    /**
     * Acts only when the flash is currently open. It switches the flash off and resets the icon,
     * so a closed flash is left untouched.
     */
    public void refreshLightStatus(CameraPreviewView cameraPreview) {
        if (mFlashLightOpen && cameraPreview != null) {
            mFlashLightOpen = false;
            cameraPreview.turnLightOn(mFlashLightOpen);
            setIvLightResource(R.mipmap.common_light_off);
        }
    }


    private int mValidStatus = Integer.MIN_VALUE;
    private int mDistanceStatus = Integer.MIN_VALUE;

    /**
     * In sample mode the hint is hidden before any caching. A pair equal to the cached pair
     * returns at once. Validity 0 shows the "no question found" text. When neither value is -1,
     * distance 0 hides the hint, 1 asks to move farther, and any other value asks to move closer.
     * If either value is -1, the new pair is still cached but the hint is left as it was. Example:
     * (1,2) shows "move closer", a repeated (1,2) returns early, and (1,-1) keeps "move closer" on
     * screen.
     */
    public void setPreviewStatus(int validStatus, int distanceStatus) {
        if (isSampleType) {
            tvPreviewStatus.setVisibility(View.GONE);
            return;
        }

        if ((validStatus == mValidStatus) && (mDistanceStatus == distanceStatus)) {
            return;
        }

        mValidStatus = validStatus;
        mDistanceStatus = distanceStatus;
        if (validStatus == 0) {
            tvPreviewStatus.setVisibility(View.VISIBLE);
            tvPreviewStatus.setText("未识别到题目");
        } else if (validStatus != -1 && distanceStatus != -1) {
            if (distanceStatus == 0) {
                tvPreviewStatus.setVisibility(View.GONE);
            } else {
                tvPreviewStatus.setVisibility(View.VISIBLE);
                tvPreviewStatus.setText(distanceStatus == 1 ? "请离远一点" : "请离近一点");

            }
        }
    }

    public void setPermissionsLayout(boolean hasPermission) {
        if (hasPermission) {
            // With permission the black background becomes transparent and the light and album
            // controls return. The reference line is only made invisible, so it keeps its layout
            // space.
            takePhotoLayout.setBackgroundColor(mContext.getResources().getColor(R.color.monkey_sdk_transparent));
            permissionsLayout.setVisibility(View.GONE);
            ivLight.setVisibility(View.VISIBLE);
            ivAlbum.setVisibility(View.VISIBLE);
            referenceLine.setVisibility(View.INVISIBLE);
            if (!isFromClass) {
                tvSample.setVisibility(View.GONE);
                tvLeanText.setVisibility(View.VISIBLE);
            }
        } else {
            permissionsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The lean text becomes INVISIBLE rather than GONE, so it keeps its space while the buttons
     * collapse.
     */
    public void showLightBtn(boolean isShow) {
        ivLight.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ivAlbum.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvLeanText.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    public void setIvLightResource(int resId) {
        ivLight.setImageResource(resId);
    }

    public void onDestroy() {
        onStopScan();
    }

    /**
     * Restores the shutter and side buttons, for example after onStartScan hid them.
     */
    public void showBtn() {
        ivShutter.setVisibility(View.VISIBLE);
        if (!isFromClass) {
            tvSample.setVisibility(View.GONE);
        }
        ivAlbum.setVisibility(View.VISIBLE);
        ivLight.setVisibility(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    public void showStoragePermissionDialog(RxPermissions rxPermissions, Runnable runnable) {
        // requestEach emits one result per permission. Storage authorization is reported only from
        // the READ result, and the runnable runs only when READ is granted. A denied result whose
        // rationale flag is false opens the settings guide with the storage message, once for each
        // such permission.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission.name)) {
                        TMOPhotoCorrectionManager.getInstance().storageAuthorized(permission.granted);
                    }
                    if (permission.granted) {
                        if (runnable != null && Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission.name)) {
                            runnable.run();
                        }
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        showPermissionGuideDialog(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                });
    }

    /**
     * Callbacks for the activity. The permission button calls requestPermission(true).
     */
    public interface OnTakePhotoFunctionListener {

        void onLightClick();

        void onSampleBack();

        void onSampleShow();

        void requestPermission(boolean retake);

        void onCheckedChanged(boolean retake);
    }

}
