/*
 * Lets the user crop a picked photo to a square avatar and send it to the server. onCreate reads
 * the picker result from the intent before initView runs, because loadSourceImage uses
 * moduleResult to load the first picked URI into the crop view and writes its output to a new JPEG
 * path in the temp directory. Tapping confirm shows one loading dialog, crops and saves the image,
 * then chains three requests: fetch a presigned upload URL, upload the cropped file to it, and
 * submit the returned download URL as the new avatar. Every failure branch dismisses that same
 * dialog, and only full success returns to UserInfoActivity.
 */
package com.gallanor.usercenter.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.utils.http.HttpInterfaceUtils;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.PresignedUrlEntity;
import com.gallanor.htnetwork.entity.UploadEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.network.base.Callback;
import com.gallanor.usercenter.BaseActivity;
import com.gallanor.usercenter.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * UserAvatarCropActivity
 * 头像剪切页
 */
public class UserAvatarCropActivity extends BaseActivity implements View.OnClickListener {

    private UCropView cropView;
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Picker result parcel from the launching intent; only the first entry of its URI list is
     * cropped.
     */
    private PhotoPickModuleResultEntity moduleResult;

    /**
     * Target file for the cropped JPEG, set once per screen by loadSourceImage.
     */
    private String outputPath;
    /**
     * Created anew on each confirm tap and shared by all the nested callbacks, each of which
     * dismisses it when its own step ends the flow.
     */
    private LoadingDialog loadingDialog;

    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar), false);
        cropView = findViewById(R.id.ucrop_view);
        cancelButton = findViewById(R.id.tv_avatar_cancel);
        confirmButton = findViewById(R.id.tv_avatar_confirm);

        cancelButton.setOnClickListener(new DelayedClickListener(this));
        confirmButton.setOnClickListener(new DelayedClickListener(this));

        // The image and overlay views come from the UCropView itself, so they must be read before
        // configureCropViews and loadSourceImage use them.
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();

        configureCropViews();
        loadSourceImage();
    }

    /**
     * 根据URI获取文件路径
     *
     * @param uri uri
     */
    private String getPathFromUri(Context context, Uri uri) {
        String result = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            result = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            result = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        result = cursor.getString(index);
                    }
                }
                // Closed only inside the non-null branch, after the value has already been copied
                // into result.
                cursor.close();
            }
        }
        return result;
    }

    private void configureCropViews() {
        // The saved result is capped at 512 by 512 pixels and the frame is locked to a 1:1 ratio
        // below, so a 1024 by 1024 selection is saved at 512 by 512.
        cropImageView.setMaxBitmapSize(4000);
        cropImageView.setMaxResultImageSizeX(512);
        cropImageView.setMaxResultImageSizeY(512);
        cropImageView.setMaxScaleMultiplier(10.0F);
        cropImageView.setImageToWrapCropBoundsAnimDuration(500L);
        // Only pinch scaling is allowed, up to a 10x multiplier; rotation gestures are off.
        cropImageView.setRotateEnabled(false);
        cropImageView.setScaleEnabled(true);

        overlayView.setFreestyleCropEnabled(true);
        overlayView.setDimmedColor(getResources().getColor(R.color.black_60_transparent));
        overlayView.setCircleDimmedLayer(false);
        overlayView.setShowCropFrame(true);
        overlayView.setCropFrameColor(getResources().getColor(R.color.white));
        overlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(com.yalantis.ucrop.R.dimen.ucrop_default_crop_frame_stoke_width));
        // The grid is hidden, so the 2 by 2 row and column counts and the grid colour and width
        // below only matter if it is shown.
        overlayView.setShowCropGrid(false);
        overlayView.setCropGridRowCount(2);
        overlayView.setCropGridColumnCount(2);
        overlayView.setCropGridColor(getResources().getColor(com.yalantis.ucrop.R.color.ucrop_color_default_crop_grid));
        overlayView.setCropGridStrokeWidth(getResources().getDimensionPixelSize(com.yalantis.ucrop.R.dimen.ucrop_default_crop_grid_stoke_width));
        // Sets a square ratio for the crop frame.
        overlayView.setTargetAspectRatio(1f);
    }

    private void loadSourceImage() {
        // The file name is the current time in milliseconds plus .jpg, appended directly to the
        // temp directory string, so a time of 1234 yields tmpDir + "1234.jpg".
        this.outputPath = ExternalPathManager.getInstance().getTmpDir()
                + System.currentTimeMillis() + ".jpg";

        Uri outputUri = Uri.fromFile(new File(outputPath));

        try {
            // Any exception here, including one raised while reading the picker result, is only
            // printed and the activity carries on.
            cropImageView.setImageUri(moduleResult.getUriList().get(0), outputUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_avatar_cancel) {
            onBackPressed();
        } else if (viewId == R.id.tv_avatar_confirm) {
            loadingDialog = new LoadingDialog(UserAvatarCropActivity.this);
            loadingDialog.show();
            // JPEG quality 100 is used, so size reduction comes only from the 512-pixel cap set in
            // configureCropViews.
            cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100, new BitmapCropCallback() {

                @Override
                public void onBitmapCropped(@NonNull @NotNull Uri resultUri, int imageWidth, int imageHeight) {
                    // 上传到服务端
                    LogUtils.d("裁剪图片成功,更新服务端头像");
                    // Success path: the presigned entity supplies both the upload URL and the
                    // download URL that later becomes the avatar address.
                    UserInterfaceUtils.fetchPresignedUrl("jpg", "avatar", new HtCallback<PresignedUrlEntity>() {
                        @Override
                        protected void onResult(PresignedUrlEntity result) {
                            // resultUri is resolved to a local path first; for the file URI built
                            // in loadSourceImage this is just its path.
                            HttpInterfaceUtils.uploadFile(getPathFromUri(UserAvatarCropActivity.this, resultUri),
                                    result.getPresigned_url(),
                                    new Callback<UploadEntity>() {
                                        @Override
                                        public void onSuccess(UploadEntity uploadEntity) {
                                            // The loading dialog stays up here; updateAvatarUrl
                                            // dismisses it when the profile update returns.
                                            updateAvatarUrl(result.getDownload_url());
                                        }

                                        @Override
                                        public void onFailed(String message) {
                                            loadingDialog.dismiss();
                                        }
                                    });
                        }

                        @Override
                        protected void onFailure(int err, String data) {
                            loadingDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onCropFailure(@NonNull @NotNull Throwable t) {
                    showToast(R.string.user_toast_crop_fail);
                    loadingDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_user_avatar_crop);
        // Must run before initView, since initView ends in loadSourceImage, which dereferences
        // moduleResult.
        readModuleResult();
        initView();

    }

    /**
     * 将地址提交到服务端更新
     */
    private void updateAvatarUrl(String avatarUrl) {
        // Sends the new URL with an empty second argument, the mirror of
        // UserInfoActivity.submitNickName, which sends an empty first argument.
        UserInterfaceUtils.updateUserInfo(avatarUrl, "", new HtCallback<MiUserInfoEntity>() {
            @Override
            protected void onResult(MiUserInfoEntity result) {
                loadingDialog.dismiss();
                // Stores the returned profile and goes back to UserInfoActivity, whose onResume
                // rereads AccountManager and redraws the avatar.
                AccountManager.updateUserInfo(result);
                ActivityStack.backToActivity(UserInfoActivity.class);
            }

            @Override
            protected void onFailure(int err, String data) {
                loadingDialog.dismiss();
            }
        });
    }

    private void readModuleResult() {
        Intent intent = getIntent();
        // The key must match the one UserInfoActivity uses when it starts this screen.
        moduleResult = intent.getParcelableExtra("intent_key_module_result");
    }
}
