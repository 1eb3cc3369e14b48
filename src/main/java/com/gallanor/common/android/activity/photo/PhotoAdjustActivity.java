/*
 * Lets the user adjust a photo through two hosted fragments, an ImageAdjuster editor and a
 * PhotoFilterFragment, switched by a footer radio group, and returns the processed image to the
 * caller. State arrives over EventBus: CropEvent supplies the source path and border mode,
 * FilterEvent supplies the effect and enhance filter groups, and FragmentSwitchEvent and
 * VisibilityEvent drive the footer, loading dialog and Next button. Pressing Next loads the source
 * bitmap on a worker thread and applies whichever filters are set. It then saves the result as a
 * temporary JPEG and finishes with its path, after a confirm dialog if the saved image raises a
 * warning. Back and the title bar return button both go through a discard confirmation instead of
 * closing directly.
 */
package com.gallanor.common.android.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.scan.event.AdjustParamsEvent;
import com.gallanor.common.android.activity.scan.event.CropEvent;
import com.gallanor.common.android.activity.scan.event.FilterEvent;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.common.FullScreenBaseActivity;
import com.gallanor.common.android.event.FragmentSwitchEvent;
import com.gallanor.common.android.event.VisibilityEvent;
import com.gallanor.common.android.utils.BitmapUtils;
import com.gallanor.common.android.utils.FileUtils;
import com.gallanor.common.android.utils.GpuImageUtils;
import com.gallanor.common.android.utils.Logger;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.gallanor.common.android.widget.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoAdjustActivity extends FullScreenBaseActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Footer tabs; checking a tab, in code or by touch, runs onCheckedChanged, which swaps the
     * visible fragment.
     */
    private RadioGroup footerGroup;
    private FrameLayout nextButton;

    /**
     * Path from the launching intent, forwarded to the fragments in a CropEvent once the handler
     * processes message 6.
     */
    private String imagePath;
    /**
     * Set only by getCropBitmap; the worker thread started by Next loads the bitmap from this
     * path.
     */
    private String sourcePath;
    /**
     * Temporary output file written by saveTempPicture and returned under the "croppedImagePath"
     * result extra.
     */
    private String croppedImagePath;

    /**
     * Shown in onCreate and dismissed when a FragmentSwitchEvent of type 2 arrives; processDialog
     * separately covers the Next processing.
     */
    private LoadingDialog2 pageLoadingDialog;
    private LoadingDialog2 processDialog;

    private Bitmap originalBitmap;
    /**
     * Filter groups received by getFilter (type 1 and type 2); a null field is simply left out
     * when the filters are combined.
     */
    private GPUImageFilterGroup effectFilter;
    private GPUImageFilterGroup enhanceFilter;
    private ImageAdjuster editor;

    /**
     * Returned as the "borderMode" result extra; stays 1 unless a CropEvent supplies another
     * value.
     */
    private int borderMode = 1;

    /**
     * Runs on the worker thread, so the warning dialog must be built inside runOnUiThread; with no
     * warning it finishes straight away.
     */
    private void saveTempPicture(Bitmap srcBitmap) {
        croppedImagePath = AppPaths.TEMP_PATH + "adjust_temp_picture_" + FileUtils.getUniqueSuffix() + ".jpg";
        FileUtils.saveBitmap(croppedImagePath, srcBitmap);
        // When the saved file raises a warning, Continue finishes with the file as saved, while
        // Readjust has no listener, so the dialog just closes and the user stays here to change
        // settings and press Next again.
        if (BitmapUtils.hasImageWarning(croppedImagePath, -1)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CircleDialog.Builder builder = new CircleDialog.Builder(PhotoAdjustActivity.this);
                    builder.setTitle(PhotoAdjustActivity.this.getActivity().getString(R.string.default_alert_title));
                    builder.setText(PhotoAdjustActivity.this.getActivity().getString(R.string.image_readjustment_txt));
                    builder.setPositive(PhotoAdjustActivity.this.getActivity().getString(R.string.button_continue), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishWithResult();
                        }
                    });
                    builder.setNegative(PhotoAdjustActivity.this.getActivity().getString(R.string.button_readjuct), null);
                    builder.show();
                }
            });
        } else {
            finishWithResult();
        }
    }

    /**
     * Decoding and GPU filtering happen off the main thread; processDialog stays up until
     * applyFilters or finishWithResult dismisses it on the UI thread.
     */
    private void loadBitmapInBackground() {
        processDialog = new LoadingDialog2(this);
        processDialog.setMessage(this.getString(R.string.toast_process));
        processDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The bitmap is reloaded from sourcePath on every Next press, so the filters are
                // always applied to the unfiltered source, never to an earlier result.
                originalBitmap = BitmapUtils.loadBitmap(sourcePath);
                applyFilters();
            }
        }).start();
    }

    /**
     * Filters are added effect first, then enhance, so a group applies them in that order; with
     * only enhanceFilter set the group holds one filter, and with neither set the unfiltered
     * originalBitmap is saved as is.
     */
    private void applyFilters() {
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        if (effectFilter != null) {
            group.addFilter(effectFilter);
        }
        if (enhanceFilter != null) {
            group.addFilter(enhanceFilter);
        }
        Bitmap srcBitmap;
        if(group.getFilters().size() > 0){
            List<GPUImageFilterGroup> list = new ArrayList<>();
            list.add(group);
            srcBitmap = GpuImageUtils.applyFilter(this.getActivity(), originalBitmap, group);
        }else{
            srcBitmap = originalBitmap;
        }
        saveTempPicture(srcBitmap);
        // Dismiss runs even after finishWithResult may already have dismissed the dialog, so
        // failures are caught and printed rather than thrown.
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

    /**
     * Can be reached from the worker thread (no warning) or from the warning dialog's button on
     * the UI thread; both paths set the result before finishing.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("croppedImagePath", this.croppedImagePath);
        data.putExtra("borderMode", this.borderMode);
        setResultWithData(Activity.RESULT_OK, data);
        finish();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(processDialog != null){
                    try {
                        processDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void readIntentExtras() {
        imagePath = getIntent().getStringExtra("imagePath");
        getIntent().getIntExtra("paperSize", 0);
    }

    private void initTitleBar() {
        View leftButton = getActivity().findViewById(R.id.title_bar_return);
        leftButton.setOnClickListener(this);
        nextButton = (FrameLayout) getActivity().findViewById(R.id.title_bar_next);
        nextButton.setVisibility(View.VISIBLE);
        TextView titleBar = (TextView) getActivity().findViewById(R.id.title_bar_title);
        titleBar.setText(R.string.opt_effect_title);
        // Next goes through DebounceClickListener, which delegates back to onClick, while the
        // return button calls onClick directly.
        getActivity().findViewById(R.id.title_bar_next).setOnClickListener(new DebounceClickListener(this));
    }

    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        // Hands the source image path over to the fragments
        if (msg.what == 6) {
            // Because this activity registered on the bus in onCreate, its own getCropBitmap
            // subscriber also receives this event.
            CropEvent cropEvent = new CropEvent();
            cropEvent.setImagePath(imagePath);
            EventBus.getDefault().post(cropEvent);
        }
    }

    @Override
    public void observeInstallEvents() {
        statusBarHelper.setupStatusBar(false, getActivity(), getActivity().findViewById(R.id.title_bar));
    }

    /**
     * Types 0 and 1 select a tab programmatically; RadioGroup.check does nothing when that tab is
     * already checked, so no fragment switch or event repost follows in that case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeToFilterFragment(FragmentSwitchEvent event) {
        switch (event.getType()) {
            case 0:
                footerGroup.check(R.id.cropped);
                break;
            case 1:
                footerGroup.check(R.id.filter);
                break;
            case 2:
                // hide the loading dialog
                try {
                    pageLoadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                // show the loading dialog
                pageLoadingDialog.show();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCropBitmap(CropEvent event) {
        // Both values are only stored here; they are used when Next triggers loading and when the
        // result is built.
        sourcePath = event.getCroppedPath();
        borderMode = event.getBorderMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFilter(FilterEvent event) {
        // A later event of the same type replaces the earlier filter; types other than 1 and 2 are
        // ignored.
        switch (event.getType()) {
            case 1:
                effectFilter = event.getFilter();
                break;
            case 2:
                enhanceFilter = event.getFilter();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so the activity closes only through the Discard button, which
        // cancels the result before finishing.
        final String cancelText = getString(R.string.edit_cancel_txt);
        Logger.logEvent(activityRegistry, "AN_WINDOW_EVENT_IC_PREVIEW_ABANDON_PHOTO_DIALOG",
                PhotoAdjustActivity.class.getSimpleName());
        CircleDialog.Builder builder = new CircleDialog.Builder(PhotoAdjustActivity.this);
        builder.setTitle(getString(R.string.default_alert_title));
        builder.setText(cancelText);
        builder.setGravity(Gravity.BOTTOM);
        builder.setNegative(getString(R.string.button_discard), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_SNAP_ABANDON_CONFIRM",
                        PhotoAdjustActivity.this.getClass().getName(), location[0], location[1]);
                PhotoAdjustActivity.this.setResultCode(Activity.RESULT_CANCELED);
                finish();
            }
        });
        // Keep only logs the tap; the dialog closes and editing continues.
        builder.setPositive(getString(R.string.button_keep), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_SNAP_ABANDON_CANCEL",
                        PhotoAdjustActivity.this.getClass().getName(), location[0], location[1]);
            }
        });
        builder.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (this.footerGroup.getId() == R.id.footer) {
            if (checkedId == R.id.cropped) {
                selectFragment(0);
                Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ENHANCEMENT",
                        PhotoAdjustActivity.class.getName(), 0, 0);
            } else if (checkedId == R.id.filter) {
                Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_FILTER",
                        PhotoAdjustActivity.class.getName(), 0, 0);
                EventBus.getDefault().post(new AdjustParamsEvent(3,
                        editor.getBrightness(), editor.getContrast(), editor.getFilterIndex(), ImageAdjuster.enhanceMode, editor.getSaturation()));
                selectFragment(1);
            } else if (checkedId == R.id.increase) {
                Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ENHANCEMENT",
                        PhotoAdjustActivity.class.getName(), 0, 0);
                EventBus.getDefault().post(new AdjustParamsEvent(4,
                        editor.getBrightness(), editor.getContrast(), editor.getFilterIndex(), ImageAdjuster.enhanceMode, editor.getSaturation()));
                selectFragment(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Screen location is taken only for the tap log of the Next button.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int vId = v.getId();
        if (vId == R.id.title_bar_return) {
            // Return shares the discard confirmation with the hardware back key.
            onBackPressed();
        } else if (vId == R.id.title_bar_next) {
            Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_SNAP_EDIT_NEXT",
                    PhotoAdjustActivity.class.getName(), location[0], location[1]);
            loadBitmapInBackground();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_new);
        // Registration happens before the handler message and the first tab check, so events
        // posted in response reach this activity's subscribers.
        EventBus.getDefault().register(this);
        initTitleBar();
        readIntentExtras();
        // The fragment host must exist before findFragment looks up the editor and filter
        // fragments.
        initFragmentHost(R.id.fragment_layout);
        editor = (ImageAdjuster)findFragment(ImageAdjuster.class);
        findFragment(PhotoFilterFragment.class);
        getActivity().findViewById(R.id.increase).setVisibility(View.VISIBLE);
        footerGroup = (RadioGroup) getActivity().findViewById(R.id.footer);
        footerGroup.setOnCheckedChangeListener(this);
        pageLoadingDialog = new LoadingDialog2(this);
        pageLoadingDialog.setMessage(this.getString(R.string.toast_process));
        // Stays visible until a FragmentSwitchEvent of type 2 arrives.
        pageLoadingDialog.show();
        // Queued on the handler rather than handled inline, so the CropEvent is posted after
        // onCreate has finished its setup.
        handler.sendEmptyMessage(6);
        // Triggers onCheckedChanged, which selects fragment 0 as the starting view.
        footerGroup.check(R.id.cropped);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enabled on every resume so Next is usable again after returning to this screen.
        nextButton.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNext(VisibilityEvent event) {
        // INVISIBLE rather than GONE keeps the button's space in the title bar layout.
        nextButton.setVisibility(event.isVisible() ? View.VISIBLE : View.INVISIBLE);
    }

}
