/*
 * Hosts a crop fragment and a filter fragment, gathers the crop geometry and filter choices they
 * post as events, and on "next" renders the final image off the main thread and hands it to the
 * next screen. Event handlers run on the main thread and write the shared fields (matrix,
 * cropPoints, previewWidth, filters, autoEnhance). processImage reads those fields from worker
 * threads, so a CropEvent must have arrived before the next button is tapped. The path is
 * processImage to applyFilters to saveResult. saveResult writes one temp file and chooses the next
 * activity from ScanEntry.getSource().
 */
package com.gallanor.common.android.activity.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.e.c_2;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.scan.event.CropEvent;
import com.gallanor.common.android.activity.scan.event.FilterEvent;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.common.FullScreenBaseActivity;
import com.gallanor.common.android.entity.ScanConfigEntity;
import com.gallanor.common.android.event.DiscardEvent;
import com.gallanor.common.android.event.FragmentSwitchEvent;
import com.gallanor.common.android.event.VisibilityEvent;
import com.gallanor.common.android.utils.BitmapUtils;
import com.gallanor.common.android.utils.FileUtils;
import com.gallanor.common.android.utils.GpuImageUtils;
import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.gallanor.common.android.utils.LogUtils.Logger;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.gallanor.opencv.SmartCropper;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanAdjustActivity extends FullScreenBaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Shown in onCreate and dismissed when a FragmentSwitchEvent of type 2 arrives; type 6 shows
     * it again.
     */
    private LoadingDialog2 loadingDialog;
    /**
     * Created anew on every processImage call and dismissed on the UI thread once rendering ends.
     */
    private LoadingDialog2 processDialog;

    private RadioGroup footerGroup;
    /**
     * Title-bar next button. It is disabled on tap so processing can't start twice, and re-enabled
     * in onResume.
     */
    private FrameLayout nextContainer;

    /**
     * Taken from the "imagePath" extra; the full image is loaded from this path only when
     * processing starts.
     */
    private String originPath;
    /**
     * The loaded image after the CropEvent matrix is applied.
     */
    private Bitmap transformedBitmap;
    /**
     * The image the filter step works on: the cropped bitmap, or transformedBitmap itself when no
     * crop is done.
     */
    private Bitmap resultBitmap;
    private boolean takePhoto;
    /**
     * Width of the preview the crop points were measured in; it is the divisor of the scale in
     * processImage.
     */
    private int previewWidth;
    private Point[] cropPoints;
    /**
     * Fixed at four slots, so cropPoints must hold at most four points.
     */
    private Point[] scaledPoints = new Point[4];
    private Matrix matrix;
    /**
     * adjustFilter comes from FilterEvent type 1 and effectFilter from type 2; either may stay
     * null.
     */
    private GPUImageFilterGroup adjustFilter, effectFilter;
    /**
     * When true, applyFilters skips the GPU filters and runs SmartCropper.a on the bitmap instead.
     */
    private boolean autoEnhance;
    /**
     * One fixed file, overwritten by every save.
     */
    private String tempPath = AppPaths.baseDir + "/adjust_temp_picture.jpg";
    /**
     * Read from the intent or created empty; saveResult forwards it to SaveSetActivity.
     */
    private ScanConfigEntity scanConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_scan);
        EventBus.getDefault().c(this);
        // Must run before onResume, which uses nextContainer set here.
        initTitleBar();
        readIntent();
        initFragmentHost(R.id.fragment_layout);
        findFragment(ScanCropFragment.class);
        findFragment(ScanFilterFragment.class);
        footerGroup = (RadioGroup) getActivity().findViewById(R.id.footer);
        footerGroup.setOnCheckedChangeListener(this);
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.setMessage(getString(R.string.toast_process));
        // Stays up until the fragments post a type 2 FragmentSwitchEvent.
        loadingDialog.show();
    }

    private void processImage() {
        processDialog = new LoadingDialog2(this);
        processDialog.setMessage(getString(R.string.toast_process));
        processDialog.show();
        // Loading, transforming and cropping run off the main thread so the UI stays responsive.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtils.loadBitmap(originPath);
                transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // When SmartCropper.a accepts cropPoints, the points are scaled and the image
                // cropped; otherwise the transformed image is used whole.
                if (SmartCropper.a(cropPoints)) {
                    // scale the crop points from the preview size to the full bitmap
                    double scale = (double) transformedBitmap.getWidth() / (double) previewWidth;
                    // Example: transformed width 3000 and previewWidth 1000 give scale 3.0, so
                    // point (120, 250) becomes (360, 750); the int casts truncate fractions.
                    for (int i = 0; i < cropPoints.length; i++) {
                        scaledPoints[i] = new Point((int) (cropPoints[i].x * scale), (int) (cropPoints[i].y * scale));
                    }
                    // The crop and the rest of the chain continue on a further thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            resultBitmap = SmartCropper.a(transformedBitmap, scaledPoints);
                            applyFilters();
                        }
                    }).start();
                } else {
                    // No copy is made; resultBitmap and transformedBitmap are the same object
                    // here.
                    resultBitmap = transformedBitmap;
                    applyFilters();
                }
            }
        }).start();

    }

    /**
     * Called from a worker thread, never from the main thread.
     */
    private void applyFilters() {
        if (autoEnhance) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Its return value isn't used, so the bitmap saved afterwards is resultBitmap
                    // itself.
                    SmartCropper.a(resultBitmap);
                    // The dialog is dismissed and the result saved on the UI thread in this
                    // branch.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Dismissal is wrapped so that an exception from the dialog is printed
                            // instead of stopping the save.
                            try {
                                processDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            saveResult(resultBitmap);
                        }
                    });
                }
            }).start();
        } else {

            // The group holds only the filters that were chosen, adjustment first and then effect.
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            if (adjustFilter != null) {
                group.addFilter(adjustFilter);
            }
            if (effectFilter != null) {
                group.addFilter(effectFilter);
            }
            // The local copy shadows the field, so the field keeps the unfiltered image.
            Bitmap resultBitmap = this.resultBitmap;
            // With no filter chosen, the bitmap is saved unchanged and no GPU pass runs.
            if (group.getFilters().size() > 0) {
                List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
                filters.add(group);
                resultBitmap = GpuImageUtils.applyFilter(getActivity(), resultBitmap, group);
            }
            // In this branch saving and launching run on the worker thread, and only the dismissal
            // is posted to the UI thread.
            saveResult(resultBitmap);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        processDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void saveResult(Bitmap bitmap) {
        Intent intent = new Intent();
        // Source 0 keeps this activity open and passes jobType 3 to the class that ScanEntry
        // names. Source 1 opens SaveSetActivity and finishes. Any other source saves nothing and
        // only dismisses the dialog.
        switch (ScanEntry.getSource()) {
            case 0:
                FileUtils.saveBitmap(tempPath, bitmap);
                intent.putExtra("imagePath", tempPath);
                intent.putExtra("jobType", 3);
                startActivityByClassName(intent, ScanEntry.getNextActivityName());
                break;
            case 1:
                FileUtils.saveBitmap(tempPath, bitmap);
                intent.putExtra("imagePath", tempPath);
                // An empty path list in the config clears the global multi-page flag before the
                // single page is passed on.
                if (scanConfig.getPaths().size() == 0) {
                    AppPaths.multiPageScan = false;
                }
                scanConfig.setCount(1);
                intent.putExtra("intent_key_scan_config", scanConfig);
                startActivityByClassName(intent, SaveSetActivity.class.getName());
                finish();
                break;
            default:
                break;
        }

        // This dismissal can repeat one done earlier by applyFilters; any exception it throws is
        // caught and printed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    processDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void readIntent() {
        if (getIntent().hasExtra("intent_key_scan_config")) {
            scanConfig = getIntent().getParcelableExtra("intent_key_scan_config");
        }
        // Covers a missing extra or a null parcel, so saveResult can always use scanConfig.
        if (null == scanConfig) {
            scanConfig = new ScanConfigEntity();
        }

        takePhoto = getIntent().getBooleanExtra("isTakePhoto", false);
        Logger.debug("ScanAdjustActivity", "onCreate: isTakePhoto" + takePhoto);
        originPath = getIntent().getStringExtra("imagePath");
        Logger.debug("ScanAdjustActivity", "originPath: " + originPath);
    }

    private void initTitleBar() {
        getActivity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        nextContainer = (FrameLayout) getActivity().findViewById(R.id.title_bar_next);
        nextContainer.setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.title_bar_title)).setText(R.string.opt_effect_title);
        // Only the next button is debounced; the return button calls onClick directly.
        getActivity().findViewById(R.id.title_bar_next).setOnClickListener(new DebounceClickListener(this));
    }

    @Override
    public void observeInstallEvents() {
        StatusBarHelper.apply(false, getActivity(), getActivity().findViewById(R.id.title_bar));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeToFilterFragment(FragmentSwitchEvent event) {
        // Types 0 and 1 check a footer button, which fires onCheckedChanged and so switches
        // fragments. Types 2 and 6 hide or show the loading dialog, and other types are ignored.
        switch (event.getType()) {
            case 0:
                footerGroup.check(R.id.cropped);
                break;
            case 1:
                footerGroup.check(R.id.filter);
                break;
            case 2:
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                loadingDialog.show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCropBitmap(CropEvent event) {

        // The event's bitmap is read and dropped; only the geometry below is kept, for
        // processImage.
        event.getBitmap();
        previewWidth = event.getPreviewWidth();
        cropPoints = event.getPoints();
        matrix = event.getMatrix();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFilter(FilterEvent event) {
        // Type 1 with auto enhance on leaves adjustFilter at its earlier value. Type 2 replaces
        // effectFilter, and other types are ignored.
        switch (event.getType()) {
            case 1:
                autoEnhance = event.isAutoEnhance();
                if (!autoEnhance) {
                    adjustFilter = event.getFilter();
                }
                break;
            case 2:
                effectFilter = event.getFilter();
        }
    }

    @Override
    public void onBackPressed() {
        // Back shows a confirmation dialog instead of leaving at once.
        String cropGiveUpTip = getString(R.string.giveup_scan_sub);
        Logger.logEvent(activityRegistry, "AN_WINDOW_EVENT_IC_PREVIEW_ABANDON_PHOTO_DIALOG", ScanAdjustActivity.class.getSimpleName());
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.c(cropGiveUpTip);
        builder.a(new c_2() {
            @Override
            public void a(TextParams params) {
                params.c = 210;
                params.a = new int[]{108, 75, 108, 75};
            }
        });
        builder.a(80);
        builder.a(getString(R.string.button_discard), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discard posts a DiscardEvent, logs the tap at its screen position, then runs the
                // default back behavior.
                EventBus.getDefault().b(new DiscardEvent());
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_ABANDON_CONFIRM");
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                Logger.logTap(activityRegistry, "AN_TAP_EVENT_SNAP_ABANDON_CONFIRM", ScanAdjustActivity.this.getClass().getName(), location[0], location[1]);
                ScanAdjustActivity.super.onBackPressed();
            }
        });
        // Continue only logs the tap and stays on this screen.
        builder.b(getString(R.string.button_continue), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_ABANDON_CANCEL");
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                Logger.logTap(activityRegistry, "AN_TAP_EVENT_SNAP_ABANDON_CANCEL", ScanAdjustActivity.this.getClass().getName(), location[0], location[1]);
            }
        });
        builder.b();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Cropped shows fragment 0. Filter and increase post FragmentSwitchEvent 3 or 4 before
        // showing fragment 1. changeToFilterFragment ignores 3 and 4, so they are meant for other
        // subscribers.
        if (footerGroup.getId() == R.id.footer) {
            if (checkedId == R.id.cropped) {
                selectFragment(0);
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_EDIT_ADJUST");
                Logger.logTap(activityRegistry, "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ENHANCEMENT", ScanAdjustActivity.class.getName(), 0.0F, 0.0F);
            } else if (checkedId == R.id.filter) {
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_EDIT_FILTER");
                Logger.logTap(activityRegistry, "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_FILTER", ScanAdjustActivity.class.getName(), 0.0F, 0.0F);
                EventBus.getDefault().b(new FragmentSwitchEvent(3));
                selectFragment(1);
            } else if (checkedId == R.id.increase) {
                Logger.logTap(activityRegistry, "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ENHANCEMENT", ScanAdjustActivity.class.getName(), 0.0F, 0.0F);
                EventBus.getDefault().b(new FragmentSwitchEvent(4));
                selectFragment(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The screen position is taken for every click, but only the next branch logs it.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.title_bar_next) {
            EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_EDIT_NEXT");
            Logger.logTap(activityRegistry, "AN_TAP_EVENT_SNAP_EDIT_NEXT", ScanAdjustActivity.class.getName(), location[0], location[1]);
            // Stays disabled until onResume, so a second tap can't start another processing run.
            nextContainer.setEnabled(false);
            processImage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().d(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables next when the user comes back from the screen that processing opened.
        nextContainer.setEnabled(true);
        EventTracker.onPageStart("GINGER_PAGE_EVENT_SCAN_EFFECT OPTIMIZATION");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.onPageEnd("GINGER_PAGE_EVENT_SCAN_EFFECT OPTIMIZATION");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNext(VisibilityEvent event) {
        if (event.isVisible()) {
            nextContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the title bar, so the layout doesn't shift.
            nextContainer.setVisibility(View.INVISIBLE);
        }
    }
}
