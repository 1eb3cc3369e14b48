/*
 * Runs a full-screen ID-photo camera on the CameraView library. onResume shows a loading dialog
 * and opens the camera, the listener's onCameraOpened or onCameraError dismisses that dialog, and
 * onPause closes the camera again. Tapping the shutter view calls takePicture, whose bytes reach
 * onPictureTaken and are written to a timestamped file in the app's external files directory on a
 * background HandlerThread started on first use. After a successful write the preview screen is
 * started with the file path and card type under request code 1080, and a RESULT_OK for that code
 * finishes this screen too. The card type read from the launching intent picks the requirement
 * link text and is forwarded to both the preview and the introduction screens.
 */
package com.gallanor.common.android.activity.pickimage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.gallanor.common.android.R;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.ginger.common.activity.IDPhoto.VISAIntroductionActivity;
import com.gallanor.ginger.common.activity.IDPhoto.VISAPhotoCameraPreviewActivity;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * 拍一拍证件照相机页
 */
public class IDPhotoCameraActivity extends CommonBaseActivity implements View.OnClickListener {
    private CameraView cameraView;

    /**
     * Created on first use by getBackgroundHandler and torn down in onDestroy; null means no
     * background thread is running.
     */
    private Handler backgroundHandler;
    /**
     * Mirrors the flash mode last set on cameraView: false matches Flash.OFF, which onCreate sets
     * and which switching to the front camera restores.
     */
    private boolean flashOn = false;

    /**
     * Starts a HandlerThread the first time a picture is saved and reuses its Looper for later
     * saves, so file writes stay off the UI thread; once onDestroy nulls the field, a further call
     * would start a fresh thread.
     */
    private Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }

    private TextView textLink;

    private ImageView flashIcon;
    private ImageView pictureView;
    private FrameLayout flashLayout;
    private FrameLayout titleBarReturnLayout;
    private FrameLayout cameraBackgroundLayout;

    /**
     * Replaced on each onResume, so only the newest dialog stays referenced; the camera listener
     * dismisses it once the camera opens or fails.
     */
    private LoadingDialog loadingDialog;

    /**
     * -2 when the launching intent has no id_card_type; values 0 to 4 choose the link text in
     * onCreate, and any other value leaves the layout's own text.
     */
    private int idCardType = -2;

    /**
     * Callbacks from cameraView; the two autofocus overrides only defer to the base listener.
     */
    private CameraListener cameraListener = new CameraListener() {
        @Override
        public void onAutoFocusEnd(boolean leftToRight, PointF position) {
            super.onAutoFocusEnd(leftToRight, position);
        }

        @Override
        public void onAutoFocusStart(PointF newLevel) {
            super.onAutoFocusStart(newLevel);
        }

        @UiThread
        @Override
        public void onCameraError(final CameraException exception) {
            // Hides the dialog shown in onResume so it does not stay up after a failed open; a
            // dismiss that throws is only printed.
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @UiThread
        @Override
        public void onCameraOpened(@NonNull CameraOptions result) {
            // Same dismissal as on error: a successful open ends the wait that onResume started.
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPictureTaken(@NonNull PictureResult result) {
            super.onPictureTaken(result);
            // Held in a final local so the posted Runnable can still write the bytes after this
            // callback has returned.
            final byte[] data = result.getData();
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The name begins with the current time in milliseconds, so separate captures
                    // get separate files.
                    File wTitle = new File(getExternalFilesDir(null), System.currentTimeMillis() + "pic.jpg");
                    OutputStream os = null;
                    try {
                        os = new FileOutputStream(wTitle);
                        os.write(data);
                        // On success the stream is closed here and os stays non-null, which the
                        // finally block takes as its signal to close again (a no-op on a closed
                        // FileOutputStream) and to open the preview.
                        os.close();
                    } catch (IOException e) {
                        // writing failed, the stream is closed here and the preview is not opened
                        e.printStackTrace();
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException ignored) {
                            }
                            // Clearing os is what makes the finally block skip the preview launch
                            // after a failed write.
                            os = null;
                        }
                    } finally {
                        if (os != null) {
                            try {
                                os.close();
                                Intent intent = new Intent();
                                intent.putExtra("image_path", wTitle.getAbsolutePath());
                                intent.putExtra("id_card_type", idCardType);
                                // Request code 1080 is the one onActivityResult matches; the path
                                // and card type travel as the extras image_path and id_card_type.
                                startActivityForResult(intent, VISAPhotoCameraPreviewActivity.class.getName(),1080);
                            } catch (IOException e) {
                                // closing failed, the preview is not opened
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Mode 1 lays content out behind the system bars, and any other mode also hides the navigation
     * bar. The flags are only applied on KitKat and later, where immersive sticky mode exists, and
     * only when hasNavigationBar reports a bar, so devices with hardware keys keep their window
     * flags.
     */
    private void applyUiVisibility(int mode) {
        int flags;
        if (mode == 1) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (hasNavigationBar()) {
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses a dialog left over from an earlier resume before a new one is shown, so at
        // most one is on screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // Opening here and closing in onPause ties the camera to the screen's visible lifetime.
        cameraView.open();
        // Mode 0 also hides the navigation bar.
        applyUiVisibility(0);
        // Page tracking starts under the same key that onPause ends.
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_ID_PHOTO_SHOOT");
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraView.close();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_ID_PHOTO_SHOOT");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On API 18 and later quitSafely lets messages that are already due run before the looper
        // stops, so a queued save can finish; older versions fall back to quit. Nulling the field
        // lets getBackgroundHandler build a new thread if one is needed again.
        if (backgroundHandler != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                backgroundHandler.getLooper().quitSafely();
            } else {
                backgroundHandler.getLooper().quit();
            }
            backgroundHandler = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_camera);
        initTitleBar();
        // The default of -2 matches the field's initial value when the extra is absent.
        idCardType = getIntent().getIntExtra("id_card_type", -2);
        cameraView = (CameraView) activity().findViewById(R.id.camera_view);
        textLink = (TextView) activity().findViewById(R.id.text_link);
        // Each of types 0 to 4 puts its own title string in front of requirement_title; for
        // example, type 3 shows id_navi_1inch_title followed by requirement_title.
        if (idCardType == 0) {
            textLink.setText(new StringBuilder().append(getString(R.string.id_navi_us_title))
                    .append(getString(R.string.requirement_title)).toString());
        } else if (idCardType == 1) {
            textLink.setText(new StringBuilder().append(getString(R.string.id_navi_jp_title))
                    .append(getString(R.string.requirement_title)).toString());
        } else if (idCardType == 2) {
            textLink.setText(new StringBuilder().append(getString(R.string.id_navi_rest_title))
                    .append(getString(R.string.requirement_title)).toString());
        } else if (idCardType == 3) {
            textLink.setText(new StringBuilder().append(getString(R.string.id_navi_1inch_title))
                    .append(getString(R.string.requirement_title)).toString());
        } else if (idCardType == 4) {
            textLink.setText(new StringBuilder().append(getString(R.string.id_navi_2inch_title))
                    .append(getString(R.string.requirement_title)).toString());
        }
        textLink.setOnClickListener(this);
        flashIcon = (ImageView) activity().findViewById(R.id.iv_flash);
        flashLayout = (FrameLayout) activity().findViewById(R.id.fl_flash);
        flashLayout.setOnClickListener(this);
        titleBarReturnLayout = (FrameLayout) activity().findViewById(R.id.title_bar_return);
        titleBarReturnLayout.setOnClickListener(this);
        if (cameraView != null) {
            cameraView.addCameraListener(cameraListener);
        }

        pictureView = (ImageView) activity().findViewById(R.id.picture);
        pictureView.setOnClickListener(this);

        cameraBackgroundLayout = (FrameLayout) activity().findViewById(R.id.camera_id_background_color);
        cameraBackgroundLayout.setOnClickListener(this);

        // Starts with the flash off, matching flashOn's initial false.
        cameraView.setFlash(Flash.OFF);
    }

    public void initTitleBar() {
        setImmersionBar(activity().findViewById(R.id.title_bar));
    }

    /**
     * Starts from the platform's config_showNavigationBar boolean and falls back to false when its
     * resource id is 0 (not found). The property read below can then override that value: "1"
     * forces false, "0" forces true, and any other value keeps it.
     */
    public boolean hasNavigationBar() {
        Resources resources = getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        if (id > 0) {
            hasNav = resources.getBoolean(id);
        }
        // The qemu.hw.mainkeys system property overrides the resource value.
        try {
            // SystemProperties is reached through reflection; its get method is static, so the
            // class object passed to invoke as the receiver is ignored.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) method.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
            // property not readable, keep the resource value
        }
        return hasNav;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1080 is the preview request from onPictureTaken; when the preview reports RESULT_OK this
        // screen closes as well, otherwise it stays open for another shot.
        if(requestCode == 1080 && resultCode == Activity.RESULT_OK){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int[] position = new int[2];
        v.getLocationOnScreen(position);
        int id = v.getId();
        if (id == R.id.text_link) {
            // open the photo requirement introduction
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IDCARD_CAMERA_STANDARD");
            MobclickAgentUtils.logTapEvent(activity(), "AN_TAP_EVENT_IDCARD_CAMERA_STANDARD");
            Intent intent = new Intent();
            intent.putExtra("id_card_type", idCardType);
            startActivity(intent, VISAIntroductionActivity.class.getName());
        } else if (id == R.id.title_bar_return) {
            finish();
        } else if (id == R.id.picture) {
            if (cameraView == null) return;
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IDCARD_CAMERA_CAPTURE");
            // The result arrives asynchronously in cameraListener.onPictureTaken.
            cameraView.takePicture();
            MobclickAgentUtils.logTapEvent(activity(), "AN_TAP_EVENT_IDCARD_CAMERA_CAPTURE");
        } else if (id == R.id.fl_flash) {
            // Flash taps are ignored until the camera is open; each tap flips flashOn and updates
            // the background, the icon and the camera's flash mode together so they stay in step.
            if (!(cameraView == null || !cameraView.isOpened())) {
                MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IDCARD_CAMERA_FLASHLIGHT");
                MobclickAgentUtils.logTapEvent(activity(), "AN_TAP_EVENT_IDCARD_CAMERA_FLASHLIGHT");
                flashOn = !flashOn;
                flashLayout.setBackgroundResource(flashOn ? R.drawable.selector_picture_header_on : R.drawable.selector_picture_header);
                flashIcon.setImageResource(flashOn ? R.drawable.selector_flash_auto : R.drawable.selector_flash_off);
                cameraView.setFlash(flashOn ? Flash.ON : Flash.OFF);
            }
        } else if (id == R.id.camera_id_background_color) {
            if (cameraView == null) return;
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IDCARD_CAMERA_SWITCHING");
            Facing facing = cameraView.getFacing();
            // Leaving the back camera forces the flash off and hides its control. Returning to the
            // back camera shows the control again, with flashOn still false.
            if (facing == Facing.BACK) {
                flashOn = false;
                flashLayout.setVisibility(View.GONE);
                flashLayout.setBackgroundResource(R.drawable.selector_picture_header);
                flashIcon.setImageResource(R.drawable.selector_flash_off);
                cameraView.setFlash(Flash.OFF);
            }else{
                flashLayout.setVisibility(View.VISIBLE);
            }
            // Flips between FRONT and BACK according to the facing read before the branch.
            cameraView.setFacing(facing == Facing.BACK ? Facing.FRONT : Facing.BACK);
            MobclickAgentUtils.logTapEvent(activity(), "AN_TAP_EVENT_IDCARD_CAMERA_SWITCHING");
        }
    }
}
