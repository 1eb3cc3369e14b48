/*
 * Hosts the crop and filter fragments for one photo and turns their result into a saved image
 * returned to the caller. It reads the source path and size limits from CropStarter's current
 * config, posts a CropEvent holding that path, and then listens on the event bus for crop results,
 * filter groups, tab and loading requests, and next-button visibility. Tapping next decodes the
 * cropped file on a worker thread, runs the stored filter groups over it, saves a JPEG to the
 * cache folder and returns its path and border mode with RESULT_OK. It asks the user first if
 * BitmapUtilsExt.isImageSmaller is true for the saved file. It registers on the bus in onCreate,
 * before the first post, and unregisters and clears the CropStarter config in onDestroy.
 */
package com.gallanor.ucrop.photo.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.CommonActivity;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ucrop.CropStarter;
import com.gallanor.ucrop.R;
import com.gallanor.ginger.common.event.NextEvent;
import com.gallanor.ucrop.photo.event.CropEvent;
import com.gallanor.ucrop.photo.event.FilterEvent;
import com.gallanor.mibase.event.MessageEvent;
import com.gallanor.ucrop.photo.event.PhotoCropEvent;
import com.gallanor.ucrop.utils.BitmapUtilsExt;
import com.gallanor.ucrop.utils.FileUtilsExt;
import com.gallanor.ucrop.utils.GPUImageUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 照片裁切及滤镜页
 */
public class PhotoAdjustActivity extends CommonActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "PhotoAdjustActivity";
    /**
     * The message id that handleMessage turns into the first CropEvent, which carries the source
     * path.
     */
    private static final int MSG_PUBLISH_CROP = 6;//处理裁切事件
    private RadioGroup footerGroup; // 底部的RadioButton组
    private FrameLayout nextButton;
    PhotoCropFragment cropFragment;
    /**
     * Filled from FilterEvents by type. A later event of the same type replaces the earlier group,
     * and null means no filter in that slot.
     */
    private GPUImageFilterGroup primaryFilter, secondaryFilter;//色彩处理和样式的处理

    /**
     * Written and read on the worker thread that cropImageAsync starts.
     */
    private Bitmap croppedBitmap;//裁切好的图片
    private String cropSourcePath;//裁切图片源路径
    private String sourcePath;

    private String adjustedImagePath;//最终裁切以及处理之后的图片路径

    private int maxSize;//图片大小
    /**
     * Replaced by the border mode of each CropEvent received, and sent back as the "borderMode"
     * extra.
     */
    private int borderMode = 1;

    private LoadingDialog mLoadingDialog;

    private void setupTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        findViewById(R.id.title_bar_return).setOnClickListener(this);

        nextButton = findViewById(R.id.title_bar_next);
        nextButton.setVisibility(View.VISIBLE);

        TextView tv = (TextView) findViewById(R.id.title_bar_title);
        tv.setText(CropStarter.getCurrentConfig().getTitle());

        // Next clicks go through DelayedClickListener and then to this activity's onClick, which
        // starts processing.
        findViewById(R.id.title_bar_next).setOnClickListener(new DelayedClickListener(this));
    }

    private void loadSourceInfo() {
        sourcePath = CropStarter.getCurrentConfig().getImagePath();
        maxSize = CropStarter.getCurrentConfig().getHeight();
    }

    /**
     * Lets the dialog's continue button, an anonymous class, return the result through this
     * activity.
     */
    static void confirmAndReturn(PhotoAdjustActivity a) {
        a.returnResult();
    }

    /**
     * Shows the loading dialog on the main thread, then decodes and filters on a new thread so the
     * UI stays responsive. cropSourcePath is the path from the last CropEvent received.
     */
    private void cropImageAsync() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loads the file within the configured maximum width and height.
                croppedBitmap = BitmapUtilsExt.loadBitmap(cropSourcePath
                        , CropStarter.getCurrentConfig().getMaxWidth()
                        , CropStarter.getCurrentConfig().getMaxHeight());
                // Still on the worker thread, so applyFilters and the methods it calls touch the
                // UI only through runOnUiThread.
                applyFilters();
            }
        }).start();

    }

    /**
     * Puts the primary group, then the secondary group, into one GPUImageFilterGroup, which runs
     * its filters in the order they were added. For example, with only a secondary filter set, the
     * group holds one filter, its size is 1, and the bitmap is filtered once. With neither set,
     * the cropped bitmap is saved unchanged.
     */
    private void applyFilters() {
        List<GPUImageFilterGroup> filterList;
        GPUImageFilterGroup gpuImageFilterGroup = new GPUImageFilterGroup();
        Bitmap result = croppedBitmap;
        if (primaryFilter != null) {
            gpuImageFilterGroup.addFilter(primaryFilter);
        }

        if (secondaryFilter != null) {
            gpuImageFilterGroup.addFilter(secondaryFilter);
        }

        if (gpuImageFilterGroup.getFilters().size() > 0) {
            filterList = new ArrayList<>();
            filterList.add(gpuImageFilterGroup);
            result = GPUImageUtils.applyFilter(this, croppedBitmap, gpuImageFilterGroup);
        }


        // Saving happens before the loading dialog is hidden, so the dialog stays up through the
        // write. returnResult also hides it when it finishes first.
        saveAndVerify(result);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }


        });
    }

    private void saveAndVerify(Bitmap bitmap) {
        // Each call makes a new file name, and the full path is kept in adjustedImagePath so
        // returnResult can send it.
        String adjustFilename = "adjust_temp_picture_" + FileUtilsExt.generateFileName() + ".jpg";
        adjustedImagePath = FileUtilsExt.joinPath(CropStarter.getCurrentConfig().getImageCacheFolder(), adjustFilename);
        BitmapUtilsExt.saveBitmapToFile(bitmap, CropStarter.getCurrentConfig().getImageCacheFolder(), adjustFilename);
        // When the check is true, the result is not returned yet. A dialog on the UI thread lets
        // the user continue, which returns the same file, or readjust, which has no handler, so
        // the activity stays open.
        if (BitmapUtilsExt.isImageSmaller(adjustedImagePath
                , CropStarter.getCurrentConfig().getMaxWidth()
                , CropStarter.getCurrentConfig().getMaxHeight())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new CircleDialog.Builder(PhotoAdjustActivity.this)
                            .setTitle(getString(R.string.default_alert_title))
                            .setText(getString(R.string.image_readjustment_txt))
                            .setPositive(getString(R.string.button_continue), new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    confirmAndReturn(PhotoAdjustActivity.this);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            })
                            .setNegative(getString(R.string.button_readjust), null)
                            .show();
                }
            });
        } else {
            // Here the result is returned straight from the worker thread.
            returnResult();

        }
    }


    /**
     * Sends the saved file path as the "imagePath" extra and the border mode as the "borderMode"
     * extra. The method can run on the worker thread, so hideLoading is posted to the UI thread.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("imagePath", adjustedImagePath);
        intent.putExtra("borderMode", borderMode);
        setResult(Activity.RESULT_OK, intent);
        finish();
        // 主线程关闭掉弹窗
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }


        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_adjust);

        // Registered before the handler message posts the first CropEvent, so this activity's own
        // subscribers can receive it.
        EventBus.getDefault().register(this);

        setupTitleBar();
        loadSourceInfo();
        setFragmentContainer(R.id.fragment_layout);
        // The crop fragment is added first and the filter fragment second, and onCheckedChanged
        // switches between them with indices 0 and 1. cropFragment is kept so its crop values can
        // be read when the user changes tabs.
        cropFragment = addFragment(PhotoCropFragment.class);
        addFragment(PhotoMultiFilterFragment.class);
        findViewById(R.id.increase).setVisibility(View.VISIBLE);
        footerGroup = (RadioGroup) findViewById(R.id.footer);
        footerGroup.setOnCheckedChangeListener(this);
        // handleMessage posts a CropEvent with sourcePath. Because this activity is subscribed to
        // CropEvent, getCropBitmap also receives it, so cropSourcePath starts as the source path
        // and borderMode stays 1.
        mHandler.sendEmptyMessage(MSG_PUBLISH_CROP);

        // The listener is already set, so this check runs onCheckedChanged and shows fragment 0.
        footerGroup.check(R.id.cropped);



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeToFilterFragment(MessageEvent event) {
        int type = event.getType();

        // Type 1 opens the filter tab, 0 opens the crop tab, 6 shows the loading dialog and 2
        // hides it. Any other type is ignored.
        switch (type){
            case 1:
                footerGroup.check(R.id.filter);
                break;
            case 0:
                footerGroup.check(R.id.cropped);
                break;
            case 6:
                showLoading();
                break;
            case 2:
                hideLoading();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCropBitmap(CropEvent event) {//从裁切页面得到裁切好的图片
        // The path stored here is what cropImageAsync decodes when next is tapped. A null path
        // would already have become an empty string in CropEvent.
        cropSourcePath = event.getImagePath();
        borderMode = event.getBorderMode();

    }

    //获得过滤器 用于图像处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFilter(FilterEvent filterEvent) {
        // Types other than TYPE_PRIMARY and TYPE_SECONDARY change nothing.
        int type = filterEvent.getType();
        if (type == FilterEvent.TYPE_PRIMARY) {
            primaryFilter = filterEvent.getFilterGroup();
        } else if (type == FilterEvent.TYPE_SECONDARY) {
            secondaryFilter = filterEvent.getFilterGroup();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other id are handled only by the superclass.
        if (msg.what == MSG_PUBLISH_CROP) {
            CropEvent cropEvent = new CropEvent();
            cropEvent.setImagePath(sourcePath);
            EventBus.getDefault().post(cropEvent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks before leaving. Discard finishes with RESULT_CANCELED and no image, and keep
        // only records the click.
        String message = getString(R.string.edit_cancel_txt);
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.default_alert_title))
                .setText(message)
                .setGravity(Gravity.BOTTOM)
                .setNegative(getString(R.string.button_discard), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {//丢弃
                        PhotoAdjustActivity.this.setResult(Activity.RESULT_CANCELED);
                        PhotoAdjustActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).setPositive(getString(R.string.button_keep), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();
    }


    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (footerGroup.getId() == R.id.footer) {
            // The filter and increase tabs both post a PhotoCropEvent with the current crop state
            // before switching to fragment 1. It carries the crop width and height in the offset
            // slots, the border width in the angle slot, cropMode as the aspect mode and the
            // target aspect ratio as the scale. Only the type, 3 or 4, differs between the two.
            if (checkedId == R.id.cropped) {
                changeFragment(0);
            } else if (checkedId == R.id.filter) {
                EventBus.getDefault().post(
                        new PhotoCropEvent(PhotoCropEvent.TYPE_FILTER,
                                cropFragment.getCropWidth()
                                , cropFragment.getCropHeight()
                                , cropFragment.getBorderWidth()
                                , PhotoCropFragment.cropMode
                                , cropFragment.getTargetAspectRatio()));
                changeFragment(1);
            } else if (checkedId == R.id.increase) {
                EventBus.getDefault().post(
                        new PhotoCropEvent(PhotoCropEvent.TYPE_INCREASE,
                                cropFragment.getCropWidth()
                                , cropFragment.getCropHeight()
                                , cropFragment.getBorderWidth()
                                , PhotoCropFragment.cropMode
                                , cropFragment.getTargetAspectRatio()));
                changeFragment(1);
            }
        }
        // Records the tab change for analytics whichever tab was chosen.
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.title_bar_next) {
            // Starts the decode, filter, save and return sequence.
            cropImageAsync();//process crop and filter
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Creates the dialog once and reuses it. The isShowing check means repeated calls, such as
     * MessageEvent type 6 followed by next, keep a single dialog.
     */
    protected void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setMessage(getString(R.string.toast_loading));
        }

        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so it can be called from
     * both applyFilters and returnResult.
     */
    protected void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared crop config that every step above reads through
        // CropStarter.getCurrentConfig.
        CropStarter.clear();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        nextButton.setEnabled(true);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNext(NextEvent nextEvent) {
        // INVISIBLE hides the next button but keeps its space in the title bar.
        if (nextEvent.getNext()) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
        }
    }



}
