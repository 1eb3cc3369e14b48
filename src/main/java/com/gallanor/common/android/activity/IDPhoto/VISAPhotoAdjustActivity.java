/*
 * Lets the user crop and filter a picked ID photo, then cuts it to the shape of the chosen photo
 * type, saves it and opens the next screen with the saved path. The activity is registered on
 * EventBus from onCreate to onDestroy. Crop results arrive as ProfileSaveEvent, the chosen filter
 * as ProfileFilterEvent and Next visibility as NextEvent, all handled on the main thread. A saved
 * result is filtered with the last filter group received, cut to the type's ratio and handed on
 * with jobType 2.
 */
package com.gallanor.common.android.activity.IDPhoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallanor.common.android.R;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.ginger.common.event.NextEvent;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.ucrop.profile.event.ProfileFilterEvent;
import com.gallanor.ucrop.profile.event.ProfileSaveEvent;
import com.gallanor.ucrop.profile.views.ProfileCropFragment;
import com.gallanor.ucrop.profile.views.ProfileMultiFilterFragment;
import com.gallanor.ucrop.utils.BitmapUtilsExt;
import com.gallanor.ucrop.utils.GPUImageUtils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edit screen for an ID photo, with a crop tab and an enhance tab. The type code 0 to 4 from
 * "id_card_type" chooses the title and the crop ratio. Next asks the crop fragment to crop, and
 * the result comes back as a ProfileSaveEvent.
 */
public class VISAPhotoAdjustActivity extends CommonBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup footerGroup;
    /**
     * Photo type code from the intent, 0 when absent. Both the title switch and the crop switch in
     * cropImage branch on it, and a value outside 0 to 4 matches no case in either.
     */
    private int idCardType;

    /**
     * Last filter group announced by a ProfileFilterEvent. It stays null until one arrives, and
     * while it is null cropImage cuts the unfiltered bitmap.
     */
    private GPUImageFilterGroup filterGroup;

    private ProfileCropFragment cropView;
    private ProfileMultiFilterFragment previewView;
    private TextView titleBarTitle;
    private FrameLayout nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_adjust);
        // Registered before initViews adds the fragments, so any event posted from then on reaches
        // the subscribers below. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        idCardType = getIntent().getIntExtra("id_card_type",0);
    }

    private void initViews() {
        setImmersionBar(activity().findViewById(R.id.title_bar));
        activity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        titleBarTitle = (TextView) activity().findViewById(R.id.title_bar_title);

        switch (idCardType){
            case 0:
                titleBarTitle.setText(R.string.id_navi_us_title);
                break;
            case 1:
                titleBarTitle.setText(R.string.id_navi_jp_title);
                break;
            case 2:
                titleBarTitle.setText(R.string.id_navi_rest_title);
                break;
            case 3:
                titleBarTitle.setText(R.string.id_navi_1inch_title);
                break;
            case 4:
                titleBarTitle.setText(R.string.id_navi_2inch_title);
                break;
        }

        nextButton = (FrameLayout) activity().findViewById(R.id.title_bar_next);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(this);

        setFragmentContainer(R.id.fragment_layout);

        cropView = addFragment(ProfileCropFragment.class);
        previewView = addFragment(ProfileMultiFilterFragment.class);

        footerGroup = (RadioGroup) activity().findViewById(R.id.footer);
        footerGroup.setOnCheckedChangeListener(this);
        // RadioGroup.check fires onCheckedChanged, so this shows the crop tab and logs the adjust
        // tap events once at startup.
        footerGroup.check(R.id.cropped);
    }

    public void observeInstallEvents() {
        setImmersionBar(activity().findViewById(R.id.title_bar));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables Next, which onClick disables on tap, so the button works again after
        // returning from the next screen.
        nextButton.setClickable(true);
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_ID_PHOTO_EDIT");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_ID_PHOTO_EDIT");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.title_bar_next) {
            // Disabled before the crop request so a second tap cannot start another save. onResume
            // turns it back on.
            nextButton.setClickable(false);
            // Called with true here and with false from onCheckedChanged. getEventBus acts only on
            // results whose save flag is set.
            cropView.cropAndSave(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNext(NextEvent event) {
        if (event.getNext()) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space the button takes in the title bar layout.
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(ProfileSaveEvent event) {
        // Only results with a path and the save flag go on to save and print. Other crop results
        // are ignored here.
        if (!TextUtils.isEmpty(event.path) && event.save) {
            cropImage(event.path);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initFilter(ProfileFilterEvent event) {
        filterGroup = event.filterGroup;
    }

    // Crops the image to the aspect ratio of the selected photo type, saves it and opens printing
    private void cropImage(String sourcePath) {
        Bitmap sourceBitmap = BitmapFactory.decodeFile(sourcePath);
        Bitmap resultBitmap = null;

        // The filter is applied before cutting, so the crop offsets below use the filtered
        // bitmap's size.
        if(filterGroup != null) {
            sourceBitmap = GPUImageUtils.applyFilter(this, sourceBitmap, filterGroup);
        }

        // Each case cuts a centered region with a fixed height-to-width ratio: 1 for types 0 and
        // 1, 1.28 for type 2, and 1.4 for types 3 and 4.
        switch (idCardType){
            case 0:
            case 1:
                // Square cut of side min(width, height), centered along the longer side. For
                // example, 600x800 gives a 600x600 cut at y 100, and 800x600 gives one at x 100.
                if (sourceBitmap.getWidth() <= sourceBitmap.getHeight()) {

                    // Equal sides need no offset, so the whole bitmap is taken.
                    if (sourceBitmap.getWidth() == sourceBitmap.getHeight()) {
                        resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                                sourceBitmap.getWidth(), sourceBitmap.getWidth());
                    } else {
                        resultBitmap = Bitmap.createBitmap(sourceBitmap, 0,
                                (sourceBitmap.getHeight() - sourceBitmap.getWidth()) / 2,
                                sourceBitmap.getWidth(), sourceBitmap.getWidth());
                    }
                } else {
                    resultBitmap = Bitmap.createBitmap(sourceBitmap, (sourceBitmap.getWidth() - sourceBitmap.getHeight()) / 2,
                            0, sourceBitmap.getHeight(), sourceBitmap.getHeight());
                }
                break;
            case 2:
                if (sourceBitmap.getWidth() <= sourceBitmap.getHeight()) {

                    // A height below 1.28 times the width means the picture is too wide for the
                    // ratio, so the full height is kept and the width is trimmed to height / 1.28.
                    // For example, 1000x1100 gives width 859 and x offset (int)(140.6) / 2 = 70.
                    if (sourceBitmap.getHeight() < sourceBitmap.getWidth() * 1.28f) {
                        resultBitmap = Bitmap.createBitmap(sourceBitmap, (int) (sourceBitmap.getWidth() - sourceBitmap.getHeight() / 1.28) / 2,
                                0, (int) (sourceBitmap.getHeight() / 1.28f), sourceBitmap.getHeight());
                    } else {
                        // Otherwise the full width is kept and the height is trimmed to width *
                        // 1.28, centered vertically. For example, 1000x1500 gives height 1280 at y
                        // offset 110.
                        resultBitmap = Bitmap.createBitmap(sourceBitmap, 0,
                                (int) (sourceBitmap.getHeight() - sourceBitmap.getWidth() * 1.28f) / 2,
                                sourceBitmap.getWidth(), (int) (sourceBitmap.getWidth() * 1.28f));
                    }
                } else {
                    // A landscape picture is always wider than height / 1.28, so it takes the same
                    // full-height cut as the first branch.
                    resultBitmap = Bitmap.createBitmap(sourceBitmap, (int) (sourceBitmap.getWidth() - sourceBitmap.getHeight() / 1.28) / 2,
                            0, (int) (sourceBitmap.getHeight() / 1.28f), sourceBitmap.getHeight());
                }
                break;
            // Types 3 and 4 keep width = height / 1.4, using the full height unless the image is
            // narrower than that. For example, 1000x700 gives width 500 at x offset 250.
            case 3:
            case 4:
                // An image narrower than height / 1.4 keeps its full width and has its height cut
                // to width * 1.4. For example, 500x1000 gives height 700 at y offset 150.
                if (sourceBitmap.getWidth() < sourceBitmap.getHeight() / 1.4f) {
                    resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, (int) ((sourceBitmap.getHeight() - sourceBitmap.getWidth() * 1.4f) / 2.0f),
                            sourceBitmap.getWidth(), (int) (sourceBitmap.getWidth() * 1.4f));
                } else {
                resultBitmap = Bitmap.createBitmap(sourceBitmap, (int) ((sourceBitmap.getWidth() - sourceBitmap.getHeight() / 1.4f) / 2.0f),
                        0, (int) (sourceBitmap.getHeight() / 1.4f), sourceBitmap.getHeight());
                }
                break;
        }

        // The cut bitmap is saved into the external image folder, and the returned path is passed
        // on as imagePath.
        String savePath = BitmapUtilsExt.saveBitmap(resultBitmap, ExternalPathManager.getInstance().getImageDirPath());

        Intent intent = new Intent();
        intent.putExtra("imagePath", savePath);
        // jobType 2 and IDCARD_TYPE go with the path to the activity whose class name entity
        // gives.
        intent.putExtra("jobType", 2);
        intent.putExtra("IDCARD_TYPE", idCardType);
        startActivity(intent, entity.getClassName());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.cropped) {
            changeFragment(0);
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IDCARD_EDIT_ADJUST");
            MobclickAgentUtils.logTapEvent(activity(), "AN_TAP_EVENT_IDCARD_EDIT_ADJUST");
        } else if (checkedId == R.id.increase) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IDCARD_EDIT_INCREASE");
            MobclickAgentUtils.logTapEvent(activity(), "AN_TAP_EVENT_IDCARD_EDIT_INCREASE");
            // The preview fragment's changed flag is set before the crop request, so only a switch
            // made while the flag is false asks for a crop through cropAndSave(false), the call
            // without the Next path.
            if (!previewView.changed) {
                previewView.changed = true;
                cropView.cropAndSave(false);
            }
            changeFragment(1);
        }
    }
}
