/*
 * Shows filter previews for a source bitmap and applies the selected filter, either live to an
 * ImageView or on a work handler when saving to a file. processBitmap is either pulled from the
 * listener while activeAcquirement is true, or pushed through setProcessingImagePath or
 * setProcessingBitmap. A pushed bitmap passes through Tiny compression first, which turns pulling
 * off. A reload starts when notifyExternalBitmapChanged or a finished compression sets
 * pendingReload. reloadBitmap consumes that flag only while the fragment is visible and resumed,
 * then rebuilds the thumbnails and selects the current filter again. Index 1 is the auto filter:
 * it runs SmartCropper.enhance on a mutable copy in the background, and needsReload marks that
 * copy as stale.
 */
package com.gallanor.camera.scan.adjust;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.camera.scan.BaseFragment;
import com.gallanor.camera.scan.R;
import com.gallanor.ginger.common.activity.scan.adapter.FilterAdapter;
import com.gallanor.ginger.common.activity.scan.entity.FilterItem;
import com.gallanor.ginger.common.widget.RecycleViewDivider;
import com.gallanor.photo_edit.filter.MagicInkwellFilter;
import com.gallanor.ucrop.utils.GPUImageUtils;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.opencv.SmartCropper;
import com.lanvirel.common.utils.DisplayUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;
import com.zxy.tiny.core.CompressEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

public class FilterProcessingFragment extends BaseFragment
    implements IFilterProcessingService, FilterAdapter.ItemClickListener {

  private static final String TAG = "FilterProcessingFragment";

  /**
   * Built on first use by getFilters and kept for the life of the fragment.
   */
  private List<GPUImageFilter> filters;
  private FilterAdapter filterAdapter;

  private RecyclerView filterRecyclerView;
  private ImageView filterImageView;

  /**
   * The original bitmap that the selected filters are applied to
   */
  private Bitmap processBitmap;

  /**
   * The bitmap processed by SmartCropper for the auto filter
   */
  private Bitmap filteredBitmap;

  /**
   * Set to true on each reload and cleared when a background enhancement finishes; while true, the
   * auto bitmap is copied again from processBitmap.
   */
  private boolean needsReload;

  private OnFilterProcessedListener listener;

  /**
   * Starts at 0, which is the first filter, a plain GPUImageFilter.
   */
  private int selectedFilterIndex;
  private GPUImageFilter currentFilter;
  private List<FilterItem> filterItems;
  /**
   * Both the filters list and the thumbnail list put the auto entry at this position.
   */
  private static final int AUTO_FILTER_INDEX = 1;

  /**
   * activeAcquirement为true时，利用listener向外获取图片数据
   */
  private boolean activeAcquirement = true;
  /**
   * Starts as true so that the first resume loads a bitmap.
   */
  private boolean pendingReload = true;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_filter_processing;
  }

  /**
   * Runs enhance on a new thread, then invalidates the view so it redraws the same bitmap object
   * instead of replacing it; nothing is posted if the fragment has been detached.
   */
  private void smartCropInBackground(final Bitmap bitmap) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        SmartCropper.enhance(bitmap);
        final Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            filterImageView.invalidate();
            needsReload = false;
            if (listener != null) listener.onImageFilterChanged(bitmap);
          }
        });
      }
    }).start();
  }

  /**
   * Only a successful compression changes state: it switches to the pushed bitmap, stops pulling
   * from the listener and forces a reload; a failed compression leaves everything unchanged.
   */
  private void compressAndApply(CompressEngine engine) {
    Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
    engine.asBitmap().withOptions(options).compress(new BitmapCallback() {
      @Override
      public void callback(boolean isSuccess, Bitmap bitmap, Throwable t) {
        if (isSuccess) {
          activeAcquirement = false;
          processBitmap = bitmap;
          pendingReload = true;
          reloadBitmap();
        }
      }
    });
  }

  /**
   * Reuses the enhanced copy unless it is missing or stale; on reuse, the listener is notified
   * here, because no background pass will notify it.
   */
  private Bitmap getOrCreateFilteredBitmap() {
    if (filteredBitmap == null || needsReload) {
      filteredBitmap = processBitmap.copy(Bitmap.Config.ARGB_8888, true);
      smartCropInBackground(filteredBitmap);
    } else {
      if (listener != null) listener.onImageFilterChanged(filteredBitmap);
    }
    return filteredBitmap;
  }

  /**
   * Divides the screen width, minus six 5dp gaps, by five. For example, at 1080px width and 15px
   * per 5dp, the result is (1080 - 90) / 5 = 198.
   */
  private int computeThumbnailSize() {
    Resources resources = getResources();
    int windowWidth = resources.getDisplayMetrics().widthPixels;
    int padding = DisplayUtils.dip2px(getActivity(), 5);
    final int availableWidth = windowWidth - padding * 6;
    return availableWidth/5;
  }

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    filterRecyclerView.setLayoutManager(layoutManager);
    filterRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
        DisplayUtils.dip2px(getActivity(), 5),getResources().getColor(R.color.common_bg_grey)));
    filterAdapter = new FilterAdapter(getActivity(), computeThumbnailSize());
    filterRecyclerView.setAdapter(filterAdapter);
    filterAdapter.setItemClickListener(this);
  }

  @Override
  protected void initView(@NonNull View view) {
    super.initView(view);
    filterImageView = view.findViewById(R.id.filter_imageView);
    filterRecyclerView = view.findViewById(R.id.filter_recyclerview);
    initRecyclerView();
  }

  private void reloadBitmap() {
    if (!isHidden() && isResumed()) {
      // The flag is cleared before loading, so further calls make no change until something sets
      // it again.
      if (!pendingReload) return;
      pendingReload = false;

      needsReload = true;
      // While pulling is on, the listener's bitmap replaces processBitmap on every reload.
      if (activeAcquirement) this.processBitmap = listener.onRequestNewBitmap();

      if (processBitmap == null) {
        Log.w(TAG, "reloadBitmap: processBitmap is null");
        return;
      }

      buildFilterThumbnails(processBitmap);
    }
  }

  @Override
  public void notifyExternalBitmapChanged() {
    // Once a pushed bitmap is in use, changes from outside are ignored.
    if (!activeAcquirement) {
      Log.w(TAG, "notifyExternalBitmapChanged: activeAcquirement is false");
      return;
    }
    pendingReload = true;
  }

  @Override
  public void setProcessingImagePath(String imagePath) {
    if (TextUtils.isEmpty(imagePath)) {
      Log.e(TAG, "setProcessingImage: imagePath is null");
      return;
    }

    CompressEngine engine = Tiny.getInstance().source(imagePath);
    compressAndApply(engine);
  }

  @Override
  public void setProcessingBitmap(Bitmap bitmap) {
    if (bitmap == null || bitmap.isRecycled()) {
      Log.e(TAG, "setProcessingImage: bitmap is invalid");
      return;
    }

    CompressEngine engine = Tiny.getInstance().source(bitmap);
    compressAndApply(engine);
  }

  @Override
  public void applyFilterToPresentBitmap(final String output) {
    if (processBitmap == null || processBitmap.isRecycled()) {
      Log.w(TAG, "applyFilterPresentBitmap: processBitmap is invalid");
      return;
    }
    applyFilterToBitmap(processBitmap, output);
  }

  @Override
  public void applyFilterToBitmap(final Bitmap bitmap, final String output) {
    if (bitmap == null || bitmap.isRecycled()) {
      Log.e(TAG, "setProcessingImage: bitmap is invalid");
      return;
    }

    // Filtering and saving run on the work handler, and the listener is called back on the UI
    // thread. For the auto index, a copy is enhanced so the caller's bitmap is not changed; with
    // no filter set, the input is passed through unchanged.
    getWorkHandler().post(new Runnable() {
      @Override
      public void run() {
        Bitmap convertedBitmap;
        if (selectedFilterIndex == AUTO_FILTER_INDEX) {
          convertedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
          SmartCropper.enhance(convertedBitmap);
        } else if (currentFilter != null) {
          convertedBitmap = GPUImageUtils.applyFilter(context, bitmap, currentFilter);
        } else {
          convertedBitmap = bitmap;
        }

        // 即使不存储也要生成
        if (!TextUtils.isEmpty(output)) {
          boolean saved = BitmapUtils.saveBitmap(convertedBitmap, output, Bitmap.CompressFormat.JPEG);
          Log.d(TAG, "applyFilterToBitmap#run: saved = " + saved);
        }

        final Bitmap finalBitmap = convertedBitmap;

        // The callback is skipped if the fragment is no longer attached to an activity.
        final Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (listener != null) listener.onFilterBitmapToStore(finalBitmap, output);
          }
        });
      }
    });
  }

  /**
   * Applies the filter synchronously to the full-size processBitmap and shows the result; the
   * filter is remembered for later saves.
   */
  @Override
  public void setFilter(GPUImageFilter filter) {
    if (filterImageView == null || filter == null) {
      Log.e(TAG, "setTheFilter: filterImageView or filter is null");
      return;
    }

    if (processBitmap == null || processBitmap.isRecycled()) {
      Log.e(TAG, "setTheFilter: processBitmap is invalid!");
      return;
    }

    currentFilter = filter;
    Bitmap bitmap = GPUImageUtils.applyFilter(context, processBitmap, filter);
    filterImageView.setImageBitmap(bitmap);

    if (listener != null) listener.onImageFilterChanged(bitmap);
  }

  @Override public void onItemClick(View view, int position) {
    // Updates the selection in the adapter and then shows the chosen filter.
    selectedFilterIndex = position;

    filterAdapter.setSelectedPosition(position);
    filterAdapter.notifyDataSetChanged();

    selectFilter(selectedFilterIndex);
  }

  /**
   * Gives five filters, and the names in the filter string array are matched to them by index.
   * Index 1 is a plain filter whose thumbnail is later replaced by the auto entry.
   */
  @Override
  public List<GPUImageFilter> getFilters() {
    if (filters == null) {
      filters = new ArrayList<>();
      filters.add(new GPUImageFilter());
      filters.add(new GPUImageFilter());

      GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter();
      brightnessFilter.setBrightness(0.3f);
      filters.add(brightnessFilter);

      filters.add(new MagicInkwellFilter(getActivity(), 1f));
      filters.add(new GPUImageGrayscaleFilter());
    }
    return filters;
  }

  private void selectFilter(int position) {
    GPUImageFilter imageFilter = getFilters().get(position);
    currentFilter = imageFilter;
    // The auto index shows the enhanced copy; every other index renders through setFilter.
    if (position == AUTO_FILTER_INDEX) {
      Bitmap bitmap = getOrCreateFilteredBitmap();
      filterImageView.setImageBitmap(bitmap);
    } else {
      setFilter(imageFilter);
    }
  }

  /**
   * Builds the previews on a copy scaled to one fifth, for example 1000x1500 to 200x300, and then
   * selects the current filter again.
   */
  private void buildFilterThumbnails(final Bitmap origin) {
    int width = origin.getWidth();
    int height = origin.getHeight();

    Matrix m = new Matrix();
    m.postScale(0.2f, 0.2f);
    Bitmap smallBitmap = Bitmap.createBitmap(origin, 0, 0, width, height, m, true);

    filterItems = new ArrayList<>();
    final List<Bitmap> filterSmallImages = new ArrayList<>();
    // Results are appended in the order they are delivered, and each one is paired by index with a
    // name.
    GPUImage.getBitmapForMultipleFilters(smallBitmap, getFilters(), new GPUImage.ResponseListener<Bitmap>() {
      @Override
      public void response(Bitmap item) {
        filterSmallImages.add(item);
      }
    });

    List<String> filterStrings = Arrays.asList(getResources()
        .getStringArray(R.array.filter_list_auto));

    for (int i = 0; i < filterSmallImages.size(); i++) {
      FilterItem filterItem = new FilterItem(filterStrings.get(i), filterSmallImages.get(i));
      filterItems.add(filterItem);
    }

    // for 'AUTO' filter
    filterItems.set(1, new FilterItem(getString(R.string.button_filter_auto), getOrCreateFilteredBitmap()));

    filterAdapter.setItems(filterItems);
    filterAdapter.notifyDataSetChanged();

    selectFilter(selectedFilterIndex);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // If the host does not implement the listener interface, listener stays null.
    if (context instanceof OnFilterProcessedListener) {
      listener = (OnFilterProcessedListener) context;
    }
  }

  @Override
  public void onDestroy() {
    // Both bitmaps are owned here, so they are recycled when the fragment is destroyed.
    if (processBitmap != null && !processBitmap.isRecycled()) processBitmap.recycle();
    if (filteredBitmap != null && !filteredBitmap.isRecycled()) filteredBitmap.recycle();
    super.onDestroy();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Both onHiddenChanged and onResume route to reloadBitmap, which itself checks that the
    // fragment is visible and resumed.
    reloadBitmap();
  }

  @Override
  public void onResume() {
    super.onResume();
    reloadBitmap();
  }
}
