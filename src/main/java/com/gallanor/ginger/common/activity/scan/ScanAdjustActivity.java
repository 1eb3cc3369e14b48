/*
 * Hosts the crop and filter fragments of the scan editor and turns their choices into the final
 * page image. EventBus messages from the fragments feed its state. CropEvent stores the rotation
 * matrix, corner points and view width, and FilterEvent stores the selected filter group or the
 * automatic-enhancement flag, plus the brightness/contrast group. MessageEvent switches tabs or
 * toggles the loading dialog, and NextEvent shows or hides the next button. Pressing next reloads
 * the original on worker threads and applies the matrix, a perspective crop when the corners are
 * valid, then either SmartCropper.enhance or the combined GPU filters; it saves a JPEG and opens
 * the screen chosen by jobConfig's request code.
 */
package com.gallanor.ginger.common.activity.scan;

import com.gallanor.ginger.common.entity.StartActivityEntity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.activity.scan.event.CropEvent;
import com.gallanor.ginger.common.activity.scan.event.FilterEvent;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.ginger.common.entity.ScanConfigEntity;
import com.gallanor.ginger.common.event.CancelPictureEvent;
import com.gallanor.mibase.event.MessageEvent;
import com.gallanor.ginger.common.event.NextEvent;
import com.gallanor.ginger.common.utils.BitmapUtils;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mibase.utils.Common;
import com.gallanor.opencv.SmartCropper;
import com.gallanor.ucrop.utils.GPUImageUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles title bar clicks and footer tab changes itself, and every event subscriber runs on the
 * main thread.
 */
public class ScanAdjustActivity extends CommonBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private final static String logTag = "ScanAdjustActivity";

    private FrameLayout nextButton;
    private RadioGroup footerGroup;
    private String tempPicturePath;
    private String originPath;
    /**
     * Filter group from the list selection in type 1 events, replaced only while the automatic
     * entry is not selected.
     */
    private GPUImageFilterGroup cropFilterGroup;
    /**
     * Brightness/contrast group from type 2 events, chained after cropFilterGroup in the final
     * pass.
     */
    private GPUImageFilterGroup filterGroup;
    /**
     * True when the automatic entry is selected; the final image is then enhanced by SmartCropper
     * instead of going through GPU filters.
     */
    private boolean skipFilter;
    /**
     * Cropped image handed between the worker threads of applyClip and applyFilterChain.
     */
    private Bitmap cropBitmap;
    private Bitmap adjustBitmap;

    private Matrix cropMatrix;
    /**
     * Crop corners in crop-view pixels; scaledCropPoints holds the same four points scaled to the
     * original image and is reused on every next press.
     */
    private Point[] cropPoints;
    private Point[] scaledCropPoints;
    /**
     * Width of the crop view in pixels, the divisor used to map corners onto the original image.
     */
    private int cropViewWidth;
    private LoadingDialog adjustLoadingDialog;
    private LoadingDialog clipLoadingDialog;
    private ScanConfigEntity scanConfig;
    /** Where the adjusted picture goes next: the request code is the job mode, the package name the screen. */
    private StartActivityEntity jobConfig = new StartActivityEntity(null, null);
    private boolean isTakePhoto;
    private int cropType;


    public ScanAdjustActivity() {
        scaledCropPoints = new Point[4];
        // Temporary JPEG that saveAndFinish overwrites each time and passes on as imagePath.
        tempPicturePath = ExternalPathManager.getInstance().getUserRootDir() + File.separator + "/adjust_temp_picture.jpg";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_scan);
        // Registered before the fragments are added, so events they post while starting reach this
        // activity; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initTitleBar();
        readIntentExtras();
        setFragmentContainer(R.id.fragment_layout);
        // Crop is added first and filter second; changeFragment is later called with 0 and 1 in
        // the same order.
        addFragment(CropFragment.class);
        addFragment(FilterFragment.class);
        footerGroup = activity().findViewById(R.id.footer);
        footerGroup.setOnCheckedChangeListener(this);

        // Stays up until FilterFragment posts MessageEvent(2) after loading and rendering the
        // cropped page.
        adjustLoadingDialog = new LoadingDialog(this);
        adjustLoadingDialog.setMessage(getString(R.string.toast_loading));
        adjustLoadingDialog.show();
    }


    /**
     * 读取Intent携带的信息
     */
    private void readIntentExtras() {
        // Without this extra, jobConfig keeps the entity built when the field was initialised.
        if (getIntent().hasExtra("start_activity_entity")) {
            jobConfig = getIntent().getParcelableExtra("start_activity_entity");
        }
        if (getIntent().hasExtra("intent_key_scan_config")) {
            scanConfig = getIntent().getParcelableExtra("intent_key_scan_config");
        }
        // A missing config is replaced by a default one so that saveAndFinish can read it.
        if (scanConfig == null) {
            scanConfig = new ScanConfigEntity();
        }
        isTakePhoto = getIntent().getBooleanExtra("isTakePhoto", false);
        LogUtils.d(logTag, "onCreate: isTakePhoto" + isTakePhoto);
        // Path of the original image; applyClip reloads it at full size when next is pressed.
        originPath = getIntent().getStringExtra("imagePath");
        LogUtils.d(logTag, "originPath: " + originPath);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        View titleBarBg = findViewById(R.id.title_bar);
        setImmersionBar(titleBarBg);
        View titleBarReturn = activity().findViewById(R.id.title_bar_return);
        titleBarReturn.setOnClickListener(this);
        nextButton = activity().findViewById(R.id.title_bar_next);
        nextButton.setVisibility(View.VISIBLE);
        TextView titleBarTitle = activity().findViewById(R.id.title_bar_title);
        titleBarTitle.setText(R.string.opt_effect_title);
        // The next button goes through DelayedClickListener, while the return button calls onClick
        // directly.
        activity().findViewById(R.id.title_bar_next).setOnClickListener(new DelayedClickListener(this));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeToFilterFragment(MessageEvent event) {
        // 0 and 1 check the crop or filter tab, which fires onCheckedChanged and swaps the
        // fragment; 2 dismisses and 6 reshows the dialog opened in onCreate; other types are
        // ignored.
        switch (event.getType()) {
            case 0:
                footerGroup.check(R.id.cropped);
                break;
            case 1:
                footerGroup.check(R.id.filter);
                break;
            case 2:
                try {
                    adjustLoadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                adjustLoadingDialog.show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCropBitmap(CropEvent event) {
        // Only the geometry is stored here; applyClip reads these four values when next is
        // pressed.
        cropType = event.getCropType();
        cropViewWidth = event.getViewWidth();
        cropPoints = event.getCorners();
        cropMatrix = event.getMatrix();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFilter(FilterEvent event) {
        switch (event.getType()) {
            // Type 1 comes from the filter list, and enabled marks the automatic entry; in that
            // case the earlier cropFilterGroup is left in place but unused, since skipFilter takes
            // the enhancement branch.
            case 1:
                skipFilter = event.isEnabled();
                //未选中自动滤镜时，记录所选滤镜
                if (!skipFilter) {
                    cropFilterGroup = event.getFilterGroup();
                }
                break;
            // Type 2 carries the brightness/contrast group.
            case 2:
                filterGroup = event.getFilterGroup();
                break;
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int id = view.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.title_bar_next) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SNAP_EDIT_NEXT");
            // Disabled so a second tap cannot start another clip; onResume enables it again.
            nextButton.setEnabled(false);
            applyClip();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

        if (footerGroup.getId() == R.id.footer) {
            if (checkedId == R.id.cropped) {
                changeFragment(0);
                MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SNAP_EDIT_ADJUST");
            } else if (checkedId == R.id.filter) {
                MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SNAP_EDIT_FILTER");
                // Posted before the switch, so subscribers see type 3 ahead of the filter fragment
                // being shown.
                EventBus.getDefault().post(new MessageEvent(3));
                changeFragment(1);
            }
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    /**
     * 计算最终显示图片
     */
    private void applyClip() {
        // A new dialog per press, dismissed from the UI thread in applyFilterChain or
        // saveAndFinish.
        clipLoadingDialog = new LoadingDialog(this);
        clipLoadingDialog.setMessage(getString(R.string.toast_loading));
        clipLoadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(logTag, "applyClipToBitmap#run: run: originPath = " + originPath);
                // On a worker thread the original is reloaded at full size rather than reusing the
                // fragments' preview bitmaps.
                Bitmap originBitmap = BitmapUtils.loadBitmap(originPath);
                Log.d(logTag, "applyClipToBitmap#run: origin width = " + originBitmap.getWidth() + ", height = " + originBitmap.getHeight());
                // Applies the crop screen's matrix to the whole original, with bilinear filtering
                // turned on by the last argument.
                adjustBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), cropMatrix, true);
                Log.d(logTag, "applyClipToBitmap#run: adjustBitmap width = " + adjustBitmap.getWidth() + ", height = " + adjustBitmap.getHeight());
                //存在角点，则执行透视变换操作
                if (SmartCropper.checkPoints(cropPoints)) {
                    // Corners are in crop-view pixels, so they are scaled by original width
                    // divided by view width: a 3000px-wide original in a 1000px view gives a ratio
                    // of 3, and corner (100, 200) becomes (300, 600).
                    double ratio = (double) originBitmap.getWidth() / cropViewWidth;
                    for (int i = 0; i < cropPoints.length; i++) {
                        scaledCropPoints[i] = new Point((int) (cropPoints[i].x * ratio), (int) (cropPoints[i].y * ratio));
                    }
                    // The perspective crop runs on a further thread and continues into
                    // applyFilterChain there.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            cropBitmap = SmartCropper.crop(adjustBitmap, scaledCropPoints);
                            Log.d(logTag, "applyClipToBitmap#run: cropBitmap width = " + cropBitmap.getWidth() + ", height = " + cropBitmap.getHeight());
                            applyFilterChain();
                        }
                    }).start();
                } else {
                    // Without valid corners, the matrix-adjusted image is used as it is.
                    cropBitmap = adjustBitmap;
                    applyFilterChain();
                }
            }
        }).start();
    }

    /**
     * 计算滤镜最终效果
     */
    private void applyFilterChain() {
        //跳过滤镜，则计算自动滤镜效果
        if (skipFilter) {
            // Enhancement writes into cropBitmap in place on its own thread; saving and navigation
            // then run on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SmartCropper.enhance(cropBitmap);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                clipLoadingDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //保存自动滤镜处理后的图片
                            saveAndFinish(cropBitmap);
                        }
                    });
                }
            }).start();
        } else {
            //存在裁剪滤镜和滤镜，合并滤镜执行器
            GPUImageFilterGroup finalFilterGroup = new GPUImageFilterGroup();
            // The selected filter runs first and the brightness/contrast group after it; either
            // may be absent.
            if (cropFilterGroup != null) {
                finalFilterGroup.addFilter(cropFilterGroup);
            }
            if (filterGroup != null) {
                finalFilterGroup.addFilter(filterGroup);
            }
            //存在滤镜信息
            Bitmap finalBitmap = cropBitmap;
            // The GPU pass runs only when at least one group was added; otherwise the cropped
            // image is saved unchanged.
            if (finalFilterGroup.getFilters().size() > 0) {
                //对图片进行给定的多个滤镜处理
                List<GPUImageFilterGroup> filters = new ArrayList<>();
                filters.add(finalFilterGroup);
                finalBitmap = GPUImageUtils.applyFilter(activity(), cropBitmap, finalFilterGroup);
            }
            //保存滤镜处理过后的图片
            saveAndFinish(finalBitmap);
            // This branch runs on a worker thread, so saving and starting the next screen happen
            // there and only the dismiss is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        clipLoadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 保存图片，并执行跳转操作
     */
    private void saveAndFinish(Bitmap bitmap) {
        Intent intent = new Intent();
        // Request code 0 saves the page and opens the screen named by jobConfig's package name
        // with jobType 3, without finishing; 1 saves it, starts SaveSetActivity with a one-page
        // scan config and finishes; any other code saves nothing.
        switch (jobConfig.getRequestCode()) {
            case 0: {
                FileUtils.saveBitmapAsJpeg(tempPicturePath, bitmap);
                intent.putExtra("imagePath", tempPicturePath);
                intent.putExtra("jobType", 3);
                startActivity(intent, jobConfig.getPackageName());
                break;
            }
            case 1: {
                FileUtils.saveBitmapAsJpeg(tempPicturePath, bitmap);
                intent.putExtra("imagePath", tempPicturePath);
                // An empty path list means no earlier page is held, so Common.hasScannedPages is
                // reset before moving on.
                if (scanConfig.getImagePaths().size() == 0) {
                    Common.hasScannedPages = false;
                }
                scanConfig.setPageCount(1);
                intent.putExtra("intent_key_scan_config", scanConfig);
                startActivity(intent, SaveSetActivity.class.getName());
                finish();
                break;
            }
        }
        // Posted to the UI thread because this method is reached both from the UI thread and from
        // a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    clipLoadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables next, which onClick disabled before starting applyClip.
        nextButton.setEnabled(true);
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_SCAN_EFFECT OPTIMIZATION");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNext(NextEvent event) {
        // FilterFragment posts false while its seek bars are shown and true when they are hidden.
        if (event.getNext()) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_SCAN_EFFECT OPTIMIZATION");
    }

    /**
     * 用户确认放弃提示框
     */
    @Override
    public void onBackPressed() {
        // Back from either the title bar or the system key first asks for confirmation; only the
        // discard button posts CancelPictureEvent and then leaves.
        String message = getString(R.string.scanned_abandon_confirm_txt);
        new CircleDialog.Builder(this)
                .setText(message)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams textParams) {
                        textParams.height = 210;
                        textParams.padding = new int[]{108, 75, 108, 75};
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setPositive(getString(R.string.button_discard), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        EventBus.getDefault().post(new CancelPictureEvent());
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SNAP_ABANDON_CONFIRM");
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        // Calls the superclass handler directly, because this class's
                        // onBackPressed would show the dialog again.
                        ScanAdjustActivity.super.onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setNegative(getString(R.string.button_continue), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Continue only logs the tap and stays on this screen.
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SNAP_ABANDON_CANCEL");
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .show();
    }


}
