package com.gallanor.common.android.activity.pickimage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.IDPhoto.VISAIntroductionActivity;
import com.gallanor.common.android.activity.IDPhoto.VISAPhotoCameraPreviewActivity;
import com.gallanor.common.android.common.FullScreenBaseActivity;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.LogUtils;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * 拍一拍证件照相机页
 */
public class IDPhotoCameraActivity extends FullScreenBaseActivity implements View.OnClickListener {
    private CameraView cameraView;

    private Handler backgroundHandler;
    private boolean flashOn = false;

    /**
     * Created on first use. Later calls reuse the same thread, so every saved picture is written
     * off the UI thread, one after another.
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

    private LoadingDialog2 loadingDialog;

    /**
     * -2 stays when the launching intent carries no "id_card_type". onCreate then leaves the link
     * text as the layout sets it.
     */
    private int idCardType = -2;

    private CameraListener cameraListener = new CameraListener() {
        @Override
        public void onFocusEnd(boolean leftToRight, PointF position) {
            super.onFocusEnd(leftToRight, position);
        }

        @Override
        public void onFocusStart(PointF newLevel) {
            super.onFocusStart(newLevel);
        }

        @UiThread
        @Override
        public void onCameraError(final CameraException exception) {
            // The loading dialog shown in onResume is dismissed here or in onCameraOpened,
            // whichever comes first.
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
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPictureTaken(final byte[] data) {
            super.onPictureTaken(data);
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The name is the current millisecond count plus "pic.jpg", stored in the
                    // app's external files directory. Two pictures saved in the same millisecond
                    // would share a file.
                    File wTitle = new File(getExternalFilesDir(null), System.currentTimeMillis() + "pic.jpg");
                    OutputStream os = null;
                    try {
                        os = new FileOutputStream(wTitle);
                        os.write(data);
                        os.close();
                    } catch (IOException e) {
                        // the preview is still opened below when the stream exists
                    } finally {
                        if (os != null) {
                            try {
                                os.close();
                                Intent intent = new Intent();
                                intent.putExtra("image_path", wTitle.getAbsolutePath());
                                intent.putExtra("id_card_type", idCardType);
                                // Request code 1080 must match the check in onActivityResult. An
                                // OK result from the preview closes this page too.
                                startActivityByClassName(intent, VISAPhotoCameraPreviewActivity.class.getName(),1080);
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
     * Mode 1 sets only layout flags and leaves the navigation bar visible. Any other mode also
     * adds SYSTEM_UI_FLAG_HIDE_NAVIGATION.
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

        // IMMERSIVE_STICKY needs KitKat. Devices without a soft navigation bar keep their current
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (hasNavigationBar()) {
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new dialog is made on every resume. Without an open or error callback from the camera,
        // it stays on screen.
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.show();
        cameraView.start();
        // Mode 0 hides the navigation bar again each time the page returns to the front.
        applyUiVisibility(0);
        EventTracker.onPageStart("GINGER_PAGE_EVENT_ID_PHOTO_SHOOT");
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraView.stop();
        EventTracker.onPageEnd("GINGER_PAGE_EVENT_ID_PHOTO_SHOOT");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_camera);
        idCardType = getIntent().getIntExtra("id_card_type", -2);
        cameraView = (CameraView) getActivity().findViewById(R.id.camera_view);
        textLink = (TextView) getActivity().findViewById(R.id.text_link);
        // Types 0 to 4 each pick a title that is joined with the requirement title. Other values
        // leave the text unchanged.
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
        flashIcon = (ImageView) getActivity().findViewById(R.id.iv_flash);
        flashLayout = (FrameLayout) getActivity().findViewById(R.id.fl_flash);
        flashLayout.setOnClickListener(this);
        titleBarReturnLayout = (FrameLayout) getActivity().findViewById(R.id.title_bar_return);
        titleBarReturnLayout.setOnClickListener(this);
        // Only this registration checks for null. The later setFlash call and onResume/onPause
        // expect the view from the layout.
        if (cameraView != null) {
            cameraView.a(cameraListener);
        }

        pictureView = (ImageView) getActivity().findViewById(R.id.picture);
        pictureView.setOnClickListener(this);

        cameraBackgroundLayout = (FrameLayout) getActivity().findViewById(R.id.camera_id_background_color);
        cameraBackgroundLayout.setOnClickListener(this);

        cameraView.setFlash(Flash.OFF);
    }

    @Override
    public void initTitleBar() {
        TitleBarHelper.fitTitleBarWithFlag(false, getActivity(), getActivity().findViewById(R.id.title_bar));
    }

    /**
     * The framework resource is read first. If its id is 0 because the resource does not exist,
     * the result starts as false.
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
            // SystemProperties is a hidden platform class, so it is reached by reflection.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) method.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // "1" means hardware keys are present, so there is no soft bar. Any value other than
            // "1" or "0" keeps the resource result.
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
        if(requestCode == 1080 && resultCode == Activity.RESULT_OK){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Screen coordinates of the tapped view are passed to the tap logs below.
        int[] position = new int[2];
        v.getLocationOnScreen(position);
        int id = v.getId();
        if (id == R.id.text_link) {
            // open the photo requirement introduction
            EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_IDCARD_CAMERA_STANDARD");
            LogUtils.logTap(hostActivity, "AN_TAP_EVENT_IDCARD_CAMERA_STANDARD",
                    IDPhotoCameraActivity.class.getName(), position[0], position[1]);
            Intent intent = new Intent();
            intent.putExtra("id_card_type", idCardType);
            addEntityExtra(intent, VISAIntroductionActivity.class.getName());
        } else if (id == R.id.title_bar_return) {
            finish();
        } else if (id == R.id.picture) {
            if (cameraView == null) return;
            EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_IDCARD_CAMERA_CAPTURE");
            cameraView.a();
            LogUtils.logTap(hostActivity, "AN_TAP_EVENT_IDCARD_CAMERA_CAPTURE",
                    IDPhotoCameraActivity.class.getName(), position[0], position[1]);
        } else if (id == R.id.fl_flash) {
            // The flash toggle works only when the view exists and e() returns true.
            if (!(cameraView == null || !cameraView.e())) {
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_IDCARD_CAMERA_FLASHLIGHT");
                LogUtils.logTap(hostActivity, "AN_TAP_EVENT_IDCARD_CAMERA_FLASHLIGHT",
                        IDPhotoCameraActivity.class.getName(), position[0], position[1]);
                flashOn = !flashOn;
                flashLayout.setBackgroundResource(flashOn ? R.drawable.selector_picture_header_on : R.drawable.selector_picture_header);
                flashIcon.setImageResource(flashOn ? R.drawable.selector_flash_auto : R.drawable.selector_flash_off);
                cameraView.setFlash(flashOn ? Flash.ON : Flash.OFF);
            }
        } else if (id == R.id.camera_id_background_color) {
            if (cameraView == null) return;
            EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_IDCARD_CAMERA_SWITCHING");
            Facing facing = cameraView.getFacing();
            // The side is read before switching, so this branch runs when moving from the back to
            // the front camera. Flash is forced off and its toggle hidden.
            if (facing == Facing.BACK) {
                flashOn = false;
                flashLayout.setVisibility(View.GONE);
                flashLayout.setBackgroundResource(R.drawable.selector_picture_header);
                flashIcon.setImageResource(R.drawable.selector_flash_off);
                cameraView.setFlash(Flash.OFF);
            }else{
                flashLayout.setVisibility(View.VISIBLE);
            }
            cameraView.setFacing(facing == Facing.BACK ? Facing.FRONT : Facing.BACK);
            LogUtils.logTap(hostActivity, "AN_TAP_EVENT_IDCARD_CAMERA_SWITCHING",
                    IDPhotoCameraActivity.class.getName(), position[0], position[1]);
        }
    }
}
