/*
 * Runs a camera screen built on CameraView that captures photos for the pick session, either plain
 * photos or ID photos with a mask overlay. Each shutter press takes a picture, and the listener
 * hands the JPEG bytes to a single lazily created background thread. That thread writes the bytes
 * to a temp file, registers the result with PhotoPickController, then either advances the capture
 * count or submits the picks. capturedCount starts from the controller's already picked photos and
 * is compared with maxNumber from the pick parameters, so several captures can build up before
 * submission. Click handlers toggle flash and lens facing and keep the flash icon in step with the
 * lens in use.
 */
package com.gallanor.photopick.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.type.PickPhotoType;
import com.gallanor.foundation.CommonUtilKt;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.photopick.PhotoPickController;
import com.gallanor.photopick.R;
import com.gallanor.photopick.base.BaseActivity;
import com.gallanor.photopick.entity.PhotoBean;
import com.gallanor.photopick.widget.IdCardMaskView;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@Route(path = "/photo_pick/PhotoPickCameraActivity")
public class PhotoPickCameraActivity extends BaseActivity implements View.OnClickListener {
    private PickPhotoEntity pickParams;
    private CameraView cameraView;
    private RelativeLayout flashBackground;
    private ImageView flashIcon;
    /**
     * Copy of the session's pick limit. The capture that would bring capturedCount up to this
     * value submits instead of being counted.
     */
    private int maxNumber;
    private ImageView pictureView;
    private RelativeLayout cameraBackground;
    private TextView hintText;
    private PickPhotoType pickType;
    private RelativeLayout visaHintLayout;
    private TextView titleText;
    /**
     * Number of captures counted so far. initData seeds it from the controller's picked list, and
     * the background thread increments it after each saved file, so it is read and written off the
     * UI thread.
     */
    private int capturedCount;
    private IdCardMaskView maskView;
    private ImageView visibleIcon;
    /**
     * Null until the first picture is taken; getBackgroundHandler creates it, and onDestroy quits
     * its looper.
     */
    private Handler backgroundHandler;
    private FrameLayout titleReturnView;
    private FrameLayout titleNextView;

    public static Intent createIntent(Context context, PickPhotoEntity pickParams) {
        Intent intent = new Intent(context, PhotoPickCameraActivity.class);
        intent.putExtra("intent_key_pick_photo_params", pickParams);
        return intent;
    }


    private void showFlashOff() {
        flashBackground.setBackgroundResource(R.drawable.pp_picture_header);
        flashIcon.setImageDrawable(getDrawable(R.drawable.mi_scan_flash_off));
    }

    /**
     * Maps the ringer mode to 3 for silent, 2 for vibrate, 1 for normal and 0 for anything else.
     * The shutter handler treats any value above 1 as a mode where no sound may play.
     */
    private int getSoundMode() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentRingerMode = am.getRingerMode();

        switch (currentRingerMode) {
            case AudioManager.RINGER_MODE_SILENT:
                return 3;
            case AudioManager.RINGER_MODE_VIBRATE:
                return 2;
            case AudioManager.RINGER_MODE_NORMAL:
                return 1;
        }
        return 0;
    }

    /**
     * One thread is started lazily and then reused, so saves from quick successive shots run one
     * after another in capture order rather than in parallel.
     */
    private Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }


    private CameraListener cameraListener = new CameraListener() {
        @Override
        public void onPictureTaken(@NonNull PictureResult result) {
            super.onPictureTaken(result);
            // Writing and registering the file run on the background thread, which keeps the UI
            // thread free while the JPEG is saved.
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    byte[] jpeg = result.getData();
                    File file = new File(FilePathUtil.INSTANCE.getTempPath(), "camera" +
                            CommonUtilKt.getCurrentTime() + "_pic.jpg");
                    LogUtils.e("camera file", file.getAbsolutePath());
                    OutputStream os = null;
                    boolean written = false;
                    try {
                        os = new FileOutputStream(file);
                        os.write(jpeg);
                        os.close();
                        // written is set only after the whole byte array has reached the file. An
                        // IOException during the write leaves it false, so nothing is registered
                        // or counted.
                        written = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Reached only when the output stream was opened. The photo is then
                        // registered and the count checked, if the whole file was written.
                        if (os != null) {
                            try {
                                os.close();
                                if (written) {
                                    Uri imageUri = FileOperateUtil.INSTANCE.file2Uri(file);
                                    if (imageUri != null) {
                                        PhotoBean image = new PhotoBean(imageUri);
                                        image.setImagePath(file.getAbsolutePath());
                                        PhotoPickController.getInstance().addPhoto(new PhotoBean(imageUri));
                                    }

                                    // Example with maxNumber 3 and no earlier picks: the first
                                    // save moves the count from 0 to 1 and the second moves it to
                                    // 2. The third save meets 2 >= 2 and submits. With maxNumber 1
                                    // the first save submits at once.
                                    if (capturedCount >= maxNumber - 1) {
                                        onNextClick();
                                    } else {
                                        capturedCount++;
                                        showCapturedCount();
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

        }
    };

    /**
     * Must run before initView, which branches on pickType and reads pickParams. A missing extra
     * would fail here on getPickPhotoType.
     */
    private void initData() {

        Intent intent = getIntent();
        pickParams = intent.getParcelableExtra("intent_key_pick_photo_params");
        pickType = pickParams.getPickPhotoType();
        maxNumber = pickParams.getMaxNumber();
        capturedCount = PhotoPickController.getInstance().pickedPhotos.getValue().size();
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar), false);
        titleReturnView = findViewById(R.id.title_bar_return);
        titleReturnView.setOnClickListener(new DelayedClickListener(this));
        titleNextView = findViewById(R.id.title_bar_next);
        titleNextView.setOnClickListener(new DelayedClickListener(this));
    }

    private void initView() {
        flashBackground = findViewById(R.id.flashlight_id_background_color);
        flashBackground.setOnClickListener(new DelayedClickListener(this));
        cameraView = findViewById(R.id.camera_view);
        cameraView.setLifecycleOwner(this);
        flashIcon = findViewById(R.id.flashlight_id);

        if (cameraView != null) cameraView.addCameraListener(cameraListener);
        pictureView = findViewById(R.id.picture);
        pictureView.setOnClickListener(new DelayedClickListener(this));
        cameraBackground = findViewById(R.id.camera_id_background_color);
        cameraBackground.setOnClickListener(new DelayedClickListener(this));
        this.getResources().getDisplayMetrics();
        hintText = findViewById(R.id.text_hint);

        titleText = findViewById(R.id.title_bar_title);

        visaHintLayout = findViewById(R.id.layout_visa_hint);
        visibleIcon = findViewById(R.id.iv_visible);
        visibleIcon.setOnClickListener(this);
        maskView = findViewById(R.id.imv_mask);
        // PHOTO mode hides the mask and starts the hint at 1, showing it only when more than one
        // photo is allowed. ID_PHOTO shows the mask and keeps its hint text hidden. Other types
        // leave these views as the layout sets them.
        if (pickType == PickPhotoType.PHOTO) {
            maskView.setVisibility(View.GONE);
            if (pickParams.getMaxNumber() == 1) {
                hintText.setVisibility(View.INVISIBLE);
            } else {
                hintText.setVisibility(View.VISIBLE);
            }
            hintText.setText(String.valueOf(1));
            visaHintLayout.setVisibility(View.GONE);
        } else if (pickType == PickPhotoType.ID_PHOTO) {
            maskView.setVisibility(View.VISIBLE);
            hintText.setText(getString(R.string.id_help_line_txt));
            hintText.setVisibility(View.INVISIBLE);
            visaHintLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Switching lens leaves the flash button clickable only when the new facing is back. If
        // flash is on, the icon shows off for the front lens and on again for the back lens, while
        // the flash setting itself is kept.
        if (id == R.id.camera_id_background_color) {
            if (cameraView != null) {
                Facing oldFacing = cameraView.getFacing();
                cameraView.setFacing(oldFacing == Facing.BACK ? Facing.FRONT : Facing.BACK);
                Flash flash = cameraView.getFlash();
                flashBackground.setClickable(oldFacing != Facing.BACK);
                if (oldFacing == Facing.BACK && flash == Flash.ON) {
                    showFlashOff();
                } else if (oldFacing == Facing.FRONT && flash == Flash.ON) {
                    showFlashOn();
                }
            }
        } else if (id == R.id.picture) {
            try {
                if (cameraView != null) {
                    // Silent and vibrate modes take the picture without a shutter sound, while
                    // normal and unrecognised modes play it. Any exception from taking the picture
                    // is printed and swallowed.
                    if (getSoundMode() > 1) {//无声、振动不能发出声音的情况
                        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        am.setMicrophoneMute(false);
                        cameraView.setPlaySounds(false);
                        cameraView.takePicture();
                    } else {
                        cameraView.setPlaySounds(true);
                        cameraView.takePicture();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.flashlight_id_background_color) {
            Facing facing = cameraView.getFacing();
            Flash flash = cameraView.getFlash();
            // Flash toggles only on the back lens: OFF becomes ON, and any other setting becomes
            // OFF.
            if (facing == Facing.BACK) {
                if (flash == Flash.OFF) {
                    cameraView.setFlash(Flash.ON);
                    showFlashOn();
                } else {
                    cameraView.setFlash(Flash.OFF);
                    showFlashOff();
                }
            }
        } else if (id == R.id.title_bar_next) {
            onNextClick();
        } else if (id == R.id.iv_visible) {
            visaHintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pp_activity_camera);
        initData();
        initTitleBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (backgroundHandler != null) {
            // quitSafely lets runnables already posted, such as a pending save, finish before the
            // thread's looper stops.
            backgroundHandler.getLooper().quitSafely();
        }
    }

    private void showFlashOn() {
        flashIcon.setImageDrawable(getDrawable(R.drawable.mi_scan_flash_on));
    }


    /**
     * Both the next button and the background thread, once the limit is reached, call this, so
     * submitPickResult can run on either thread.
     */
    private void onNextClick() {
        PhotoPickController.getInstance().submitPickResult(this,pickParams);
    }

    private void showCapturedCount() {
        // Called from the worker thread, so view updates are posted to the UI thread.
        // capturedCount is incremented by the caller on the worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once a capture is counted, the next button is shown, so the user can submit
                // before reaching the limit.
                titleNextView.setVisibility(View.VISIBLE);
                // In PHOTO mode the hint text holds an integer, one more than the captures shown
                // so far.
                if (pickType == PickPhotoType.PHOTO) {
                    // Example: the hint starts at "1" from initView, so after the first counted
                    // capture it reads 2. The parse depends on initView having set a number in
                    // PHOTO mode.
                    int count = Integer.parseInt(hintText.getText().toString()) + 1;
                    hintText.setText(String.valueOf(count));
                }
            }
        });
    }
}
