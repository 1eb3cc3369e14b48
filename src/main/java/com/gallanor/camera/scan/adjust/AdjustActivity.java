/*
 * Hosts the adjust screen, which holds a region clip fragment and a filter fragment switched by
 * the footer radio group, and acts as listener for both of them. onCreate reads the shared scan
 * bundle, which supplies the image path, the corner points as JSON and the output directory. It
 * then adds both fragments and asks the clip service to load the image with those points. The
 * filter fragment pulls its source through onRequestNewBitmap, and onImageAdjustFinish marks that
 * source as stale. Saving chains several calls: next triggers saveClippedImage; onBitmapToStore
 * sends the bitmap to the filter service with a timestamped output path; onFilterBitmapToStore
 * then records that path in the bundle.
 */
package com.gallanor.camera.scan.adjust;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallanor.camera.scan.BaseActivity;
import com.gallanor.camera.scan.R;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;

public class AdjustActivity extends BaseActivity implements View.OnClickListener,
    RadioGroup.OnCheckedChangeListener, OnRegionClipListener, OnFilterProcessedListener {

  private static final String TAG = "AdjustActivity";

  private String imagePath;
  private String outputImagePath;

  private RadioGroup footerGroup;
  private FrameLayout nextButton;

  private IRegionClipService regionClipService;
  private IFilterProcessingService filterProcessingService;

  private Point[] points;

  public static Intent newIntent(Context context) {
    return new Intent(context, AdjustActivity.class);
  }

  private void initIntent() {
    // Fails immediately when no bundle is present, because every following step reads from it.
    if (getScanBundleParcel() == null) throw new IllegalAccessError("bundle params is null");

    imagePath = getScanBundleParcel().getImagePath();

    String pointsJson = getScanBundleParcel().getPointsJson();
    if (!TextUtils.isEmpty(pointsJson)) {
      Gson gson = new Gson();
      // The TypeToken lets Gson build a Point[]; when the JSON is empty, points stays null and
      // null is passed to loadImageWithPoints.
      points = gson.fromJson(pointsJson, new TypeToken<Point[]>() {
      }.getType());
    }

    // The name includes the millisecond timestamp taken here, once per onCreate, so repeated saves
    // within one activity instance reuse the same file path.
    File output = new File(getScanBundleParcel().getOutputDir(),
        String.format("adjust_temp_picture_%s.jpg", System.currentTimeMillis()));
    outputImagePath = output.getAbsolutePath();

    Log.d(TAG, "initIntent: imagePath = " + imagePath);
    Log.d(TAG, "initIntent: outputImage = " + outputImagePath);
  }

  private void initTitleBar() {
    setImmersionBar(findViewById(R.id.title_bar));

    findViewById(R.id.title_bar_return).setOnClickListener(this);

    nextButton = findViewById(R.id.title_bar_next);
    nextButton.setVisibility(View.VISIBLE);

    TextView title = findViewById(R.id.title_bar_title);
    title.setText(R.string.phone_shooting);

    findViewById(R.id.title_bar_next).setOnClickListener(new DelayedClickListener(this));
  }

  /**
   * Shows loading and passes a null output together with the bundle's width and height as limits;
   * the loading indicator is hidden later in onBitmapToStore or onFilterBitmapToStore.
   */
  private void saveAllChanges() {
    Log.d(TAG, "saveAllChanges: ");
    if (TextUtils.isEmpty(imagePath)) {
      Log.e(TAG, "saveAllChanges: imagePath is invalid");
      return;
    }
    showLoading();
    regionClipService.saveClippedImage(imagePath, null, getScanBundleParcel().getOutputBitmapWidth(),
        getScanBundleParcel().getOutputBitmapHeight());
  }

  private void initView() {
    footerGroup = findViewById(R.id.footer);
    footerGroup.setOnCheckedChangeListener(this);
    // The listener is set before check, so this first selection goes through onCheckedChanged and
    // calls changeFragment(0).
    footerGroup.check(R.id.cropped);

    // Needs regionClipService, which onCreate assigns before it calls initView.
    regionClipService.loadImageWithPoints(imagePath, points);
  }

  @Override
  @Nullable
  public Bitmap onRequestNewBitmap() {
    Log.d(TAG, "onRequestNewBitmap: ");
    // Provides the filter fragment with its source bitmap whenever that fragment pulls one in
    // reloadBitmap.
    return regionClipService.getClippedBitmap();
  }

  @Override
  public void onFilterBitmapToStore(Bitmap filterBitmap, String output) {
    Log.d(TAG, "onFilterBitmapToStore: imagePath = " + output);
    // On an unusable bitmap, only the loading indicator is hidden and the bundle stays unchanged.
    if (filterBitmap == null || filterBitmap.getWidth() == 0 || filterBitmap.isRecycled()) {
      Log.d(TAG, "onFilterBitmapToStore: filterBitmap is invalid!");
      hideLoading();
      return;
    }
    Log.d(TAG, "onFilterBitmapToStore: filterBitmap width = " + filterBitmap.getWidth()
        + ", height = " + filterBitmap.getHeight());
    hideLoading();
    getScanBundleParcel().setImagePath(output);
    // A path that is already listed is removed and then appended again, so it appears once and
    // last; for example, [a, out, b] becomes [a, b, out]. A null list is replaced with an empty
    // list first.
    if (getScanBundleParcel().getImagePaths() == null) {
      getScanBundleParcel().setImagePaths(new ArrayList<>());
    } else if (getScanBundleParcel().getImagePaths().contains(output)) {
      getScanBundleParcel().getImagePaths().remove(output);
    }
    getScanBundleParcel().getImagePaths().add(output);
  }

  @Override
  public void onImageAdjustFinish(@NonNull Bitmap newBitmap) {
    Log.d(TAG, "onImageAdjustFinish: ");
    // Sets pendingReload in the filter fragment, so it pulls a fresh clipped bitmap the next time
    // it is shown or resumed.
    filterProcessingService.notifyExternalBitmapChanged();
  }

  @Override
  public void onImageFilterChanged(@NonNull Bitmap newBitmap) {
    Log.d(TAG, "onImageFilterChanged: "
        + "newBitmap.width = " + newBitmap.getWidth()
        + ", newBitmap.height = " + newBitmap.getHeight());
  }

  @Override
  public void hideNextButton() {
    nextButton.setVisibility(View.GONE);
  }

  @Override
  public void showNextButton() {
    nextButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void onBitmapToStore(@NonNull Bitmap newBitmap, @Nullable String imagePath) {
    Log.d(TAG, "onBitmapToStore: imagePath = " + imagePath);
    // A valid bitmap is filtered and written to outputImagePath; otherwise loading is hidden here,
    // because no later callback will hide it.
    if (newBitmap != null && !newBitmap.isRecycled()) {
      Log.d(TAG, "onBitmapToStore: newBitmap width = " + newBitmap.getWidth()
          + ", height = " + newBitmap.getHeight());
      Log.d(TAG, "onBitmapToStore: outputImage = " + outputImagePath);

      filterProcessingService.applyFilterToBitmap(newBitmap, outputImagePath);
    } else {
      Log.e(TAG, "onBitmapToStore: newBitmap is invalid");
      hideLoading();
    }
  }

  @Override
  public void onBackPressed() {
    String content = getString(R.string.scanned_abandon_confirm_txt);
    // Back asks for confirmation first; only the discard button goes on to the default back
    // behaviour, while continue only records the click.
    new CircleDialog.Builder(this)
        .setText(content)
        .configText(new ConfigText() {
          @Override
          public void onConfig(TextParams params) {
            params.height = 210;
            params.padding = new int[]{108, 75, 108, 75};
          }
        })
        .setGravity(Gravity.BOTTOM)
        .setNegative(getString(R.string.button_discard), new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // Calls the superclass method directly, because calling onBackPressed on this class
            // would open the dialog again.
            AdjustActivity.super.onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        })
        .setPositive(getString(R.string.button_continue), new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        })
        .show();
  }

  @Override
  @SensorsDataInstrumented
  public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
    // Maps the radio ids to fragment indexes: cropped to 0 and filter to 1.
    if (footerGroup.getId() == R.id.footer) {
      if (checkedId == R.id.cropped) {
        changeFragment(0);
      } else if (checkedId == R.id.filter) {
        changeFragment(1);
      }
    }
    SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    int[] location = new int[2];
    v.getLocationOnScreen(location);

    int vId = v.getId();
    if (vId == R.id.title_bar_return) {
      onBackPressed();
    } else if (vId == R.id.title_bar_next) {
      // Disabled so that a second save cannot start during a save; it is enabled again only in
      // onResume.
      nextButton.setEnabled(false);
      saveAllChanges();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_camera_scan_adjust);

    initTitleBar();
    initIntent();

    setFragmentContainer(R.id.fragment_layout);
    // Both fragments are used through their service interfaces; they must be added after
    // initIntent and setFragmentContainer and before initView.
    regionClipService = addFragment(RegionClipFragment.class);
    filterProcessingService = addFragment(FilterProcessingFragment.class);

    initView();
  }

  @Override
  protected void onResume() {
    // Enables next again on every resume, undoing the disable set when next is clicked.
    nextButton.setEnabled(true);
    super.onResume();
  }
}
