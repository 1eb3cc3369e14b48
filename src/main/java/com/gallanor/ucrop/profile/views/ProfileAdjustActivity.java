/*
 * Hosts a crop fragment and a multi-filter fragment, switched by a two-button footer, and turns
 * the finished crop into the final output image. The parts talk through EventBus. NextEvent shows
 * or hides the next button, ProfileSaveEvent delivers a crop made for saving, and
 * ProfileFilterEvent supplies the filter group to apply. Pressing next disables the button and
 * asks the crop fragment to crop with saving. The resulting save event then loads the crop,
 * applies the filters, cuts it to the overlay's aspect ratio, writes a JPEG and opens the
 * configured result activity. Every setting comes from CropStarter's current config, which is
 * cleared in onDestroy.
 */
package com.gallanor.ucrop.profile.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallanor.common.CommonActivity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ucrop.CropStarter;
import com.gallanor.ucrop.R;
import com.gallanor.ginger.common.event.NextEvent;
import com.gallanor.ucrop.profile.event.ProfileFilterEvent;
import com.gallanor.ucrop.profile.event.ProfileSaveEvent;
import com.gallanor.ucrop.utils.BitmapUtilsExt;
import com.gallanor.ucrop.utils.FileUtilsExt;
import com.gallanor.ucrop.utils.GPUImageUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileAdjustActivity extends CommonActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private ProfileCropFragment cropFragment;

    private ProfileMultiFilterFragment filterFragment;

    private TextView titleView;

    private RadioGroup footer;

    private FrameLayout nextButton;

    /**
     * This stays null until a ProfileFilterEvent arrives; while it is null, saving skips
     * filtering.
     */
    private GPUImageFilterGroup filterGroup;

    private void initView() {
        titleView = (TextView) findViewById(R.id.title_bar_title);
        titleView.setText(CropStarter.getCurrentConfig().getTitle());
        setFragmentContainer(R.id.fragment_layout);
        cropFragment = addFragment(ProfileCropFragment.class);
        filterFragment = addFragment(ProfileMultiFilterFragment.class);

        footer = (RadioGroup) findViewById(R.id.footer);
        footer.setOnCheckedChangeListener(this);

        // The listener is attached before check, so this call runs onCheckedChanged and shows the
        // crop page.
        footer.check(R.id.cropped);
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        findViewById(R.id.title_bar_return).setOnClickListener(this);
        nextButton = (FrameLayout) findViewById(R.id.title_bar_next);
        nextButton.setVisibility(View.VISIBLE);

        TextView titleView = (TextView) findViewById(R.id.title_bar_title);
        titleView.setText(CropStarter.getCurrentConfig().getTitle());

        nextButton.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_photo_adjust);

        // The subscribers below use nextButton, which initTitleBar assigns in the next step.
        EventBus.getDefault().register(this);

        initTitleBar();
        initView();
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.cropped) {
            changeFragment(0);
        } else if (checkedId == R.id.increase) {
            // The first switch to the filter tab crops once without saving, so a ProfileCropEvent
            // with the cropped path is posted. The flag keeps later switches from cropping again.
            if (!filterFragment.changed) {
                filterFragment.changed = true;
                cropFragment.cropAndSave(false);
            }
            changeFragment(1);
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.title_bar_next) {
            // The button is disabled so repeated taps cannot start overlapping crops. It is
            // enabled again by an empty save path, by the no-result-class branch, or in onResume.
            nextButton.setClickable(false);
            cropFragment.cropAndSave(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CropStarter.clear();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNext(NextEvent event) {
        // The crop fragment posts false while an edit is unconfirmed and true once the edit is
        // confirmed or cancelled.
        if (event.getNext()) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    private void saveImage(String path) {
        // The crop file is reloaded within the configured maximum height and width before
        // filtering.
        Bitmap bitmap = BitmapUtilsExt.loadBitmap(path, CropStarter.getCurrentConfig().getMaxHeight(), CropStarter.getCurrentConfig().getMaxWidth());
        if (filterGroup != null) {
            bitmap = GPUImageUtils.applyFilter(this, bitmap, filterGroup);
        }

        // ratio is height over width of the overlay drawable, read from its bounds only. A value
        // of 1.0 means a square cut when there is no overlay.
        float ratio = 1.0f;
        if (CropStarter.getCurrentConfig().getOverlayRes() != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), CropStarter.getCurrentConfig().getOverlayRes(), options);
            ratio = options.outHeight * 1.0f / options.outWidth;
        }

        // Cut the centre of the bitmap to the frame's aspect ratio
        Bitmap res;
        // Example: a 1000x800 bitmap with ratio 1.4 gives 1400 >= 800, so the width becomes
        // 800/1.4 = 571 and x = (1000-571)/2 = 214, at full height. A 600x1000 bitmap with ratio
        // 1.0 takes the else branch: y = 200 and height = 600.
        if (ratio * bitmap.getWidth() >= bitmap.getHeight()) {
            res = Bitmap.createBitmap(bitmap, (int) ((bitmap.getWidth() - bitmap.getHeight() / ratio) / 2), 0, (int) (bitmap.getHeight() / ratio), bitmap.getHeight());
        } else {
            res = Bitmap.createBitmap(bitmap, 0, (int) (bitmap.getHeight() - bitmap.getWidth() * ratio) / 2, bitmap.getWidth(), (int) (bitmap.getWidth() * ratio));
        }

        String fileName = FileUtilsExt.generateFileName() + "_" + CropStarter.getCurrentConfig().getOutputFileName() + ".jpg";

        // The parameter is reassigned to the written file's path, which is what the result
        // activity receives as "imagePath".
        path = BitmapUtilsExt.saveBitmapToFile(res, CropStarter.getCurrentConfig().getImageCacheFolder(), fileName);
        if (CropStarter.getCurrentConfig().getResultClass() != null) {
            Intent intent = new Intent(ProfileAdjustActivity.this, CropStarter.getCurrentConfig().getResultClass());
            if (CropStarter.getCurrentConfig().getExtras() != null) {
                intent.putExtras(CropStarter.getCurrentConfig().getExtras());
            }
            intent.putExtra("imagePath", path);
            startActivity(intent);
        } else {
            // With no result screen configured, the flow stops here, so next is enabled again.
            nextButton.setClickable(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(ProfileSaveEvent event) {
        // Only save requests act. An empty path re-enables next, and events whose save flag is
        // false are ignored.
        if (!TextUtils.isEmpty(event.path) && event.save) {
            saveImage(event.path);
        } else if (event.save) {
            nextButton.setClickable(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initFilter(ProfileFilterEvent event) {
        this.filterGroup = event.filterGroup;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the result screen makes next usable again, and the filter fragment is
        // asked to rebuild its filter group.
        nextButton.setClickable(true);
        filterFragment.buildFilterGroup();
    }
}
