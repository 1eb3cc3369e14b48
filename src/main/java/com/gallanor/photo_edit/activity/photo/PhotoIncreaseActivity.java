/*
 * Lets the user tune several adjustments on the image named by the "image_path" extra. The
 * PhotoIncreaseViewModel owns the selected item index, the adjustValues array with one value per
 * item, an isAdjusting flag and the combined adjustedFilter. The activity observes the three
 * LiveData fields to set up the seek bar, refresh the GPUImageView preview and show the restore
 * label. Tapping an item posts its index, and moving the seek bar writes the progress into
 * adjustValues at that index before asking the view model to rebuild the filter. Confirm renders
 * adjustedFilter onto the fully decoded file on a background thread, saves a JPEG and returns its
 * path with RESULT_OK.
 */
package com.gallanor.photo_edit.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.photo_edit.BaseActivity;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.adapter.PhotoIncreaseAdapter;
import com.gallanor.photo_edit.databinding.EdtActivityPhotoIncreaseBinding;
import com.gallanor.photo_edit.entity.IncreaseItem;
import com.gallanor.photo_edit.vm.photo.PhotoIncreaseViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class PhotoIncreaseActivity extends BaseActivity {

    private static final String TAG = "PhotoIncreaseActivity";

    private EdtActivityPhotoIncreaseBinding binding;
    private PhotoIncreaseViewModel viewModel;
    private GPUImageView gpuImageView;
    private RecyclerView recyclerView;
    private PhotoIncreaseAdapter adapter;
    private SeekBarView seekBarView;
    private List<IncreaseItem> increaseItems = new ArrayList<>();
    private String imagePath;
    private LoadingDialog loadingDialog;

    public static Intent createIntent(Context context, String imagePath) {
        Intent intent = new Intent(context, PhotoIncreaseActivity.class);
        intent.putExtra("image_path", imagePath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EdtActivityPhotoIncreaseBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(PhotoIncreaseViewModel.class);
        setContentView(binding.getRoot());
        // The observers are attached before initView assigns seekBarView and gpuImageView. This is
        // safe because LiveData does not dispatch before the activity is started, which happens
        // after onCreate returns.
        observeViewModel();
        initData();
        initTitleBar();
        initView();
    }

    private void observeViewModel() {
        viewModel.selectedItem.observe(this, this::onSelectionChanged);
        viewModel.adjustedFilter.observe(this, this::applyFilter);
        viewModel.isAdjusting.observe(this, this::updateRestoreVisibility);
    }

    /**
     * The posted Integer index is unboxed here to choose the seek bar mode and value.
     */
    private void onSelectionChanged(Integer selectedItem) {
        applyIncreaseSelection(selectedItem);
    }

    private void applyFilter(GPUImageFilter filter) {
        gpuImageView.setFilter(filter);
    }

    private void updateRestoreVisibility(Boolean isAdjusting) {
        // INVISIBLE rather than GONE keeps the label's space in the confirm bar, so the layout
        // does not shift when it appears.
        int visibility = isAdjusting ? View.VISIBLE : View.INVISIBLE;
        binding.layoutConfirm.tvRestore.setVisibility(visibility);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Restore puts the highlight back on item 0, lets the view model reset its state and zeroes
     * the seek bar. The label's visibility then follows whatever isAdjusting the view model
     * publishes.
     */
    private void onRestoreClick(View view) {
        adapter.setSelectedPosition(0);
        viewModel.reset();
        seekBarView.setProgress(0);
    }

    private void onCancelClick(View view) {
        onBackPressed();
    }

    /**
     * Uses the same background save path as the filter screen, but the filter comes from
     * adjustedFilter, the last one built by applyAdjustments.
     */
    private void onSaveClick(View view) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        new Thread(() -> {
            GPUImage gpuImage = new GPUImage(PhotoIncreaseActivity.this);
            gpuImage.setImage(BitmapUtils.decodeFileAutoRotate(imagePath));
            GPUImageFilter gpuImageFilter = viewModel.adjustedFilter.getValue();
            gpuImageFilter.destroy();
            gpuImage.setFilter(gpuImageFilter);
            Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();
            String tempImagePath = FilePathUtil.INSTANCE.getTempPath()
                    + File.separator
                    + FilePathUtil.INSTANCE.getMsecTimeName()
                    + ".jpg";
            if (BitmapUtils.saveBitmap(bitmap, tempImagePath, Bitmap.CompressFormat.JPEG, 90)) {
                runOnUiThread(() -> onSaveSuccess(tempImagePath));
            } else {
                runOnUiThread(this::onSaveFailure);
            }
        }).start();
    }

    private void onSaveSuccess(String path) {
        loadingDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("image_path", path);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    private void onSaveFailure() {
        loadingDialog.dismiss();
        GallanorToast.toast(getString(R.string.toast_save_fail));
    }

    // Items 0, 1 and 3 use a centered seek bar with a range of 50; the others use 0..100
    private void applyIncreaseSelection(int selectedItem) {
        // Each item keeps its own value in adjustValues. For example, set item 0 to 20, then pick
        // item 2: center mode turns off, the maximum becomes 100 and the bar shows
        // adjustValues[2]. Go back to item 0 and the bar shows 20 again.
        boolean isIntValue = selectedItem == 0
                || selectedItem == 1
                || selectedItem == 3;
        seekBarView.setCenterModeEnable(isIntValue);
        if (isIntValue) {
            seekBarView.setMaxProgress(50);
        } else {
            seekBarView.setMaxProgress(100);
        }
        // adjustValues needs one slot for each list position, because the selected index indexes
        // it directly.
        seekBarView.setProgress(viewModel.adjustValues[selectedItem]);
    }

    private void initData() {
        imagePath = getIntent().getStringExtra("image_path");
        int[] imageSize = BitmapUtils.getLoggedImageSize(imagePath);
        // The float cast keeps the fraction: for example, 3000 and 4000 give 0.75 instead of 0.
        binding.ratioLayout.setRatio((float) imageSize[0] / imageSize[1]);
        increaseItems = viewModel.buildIncreaseItems(this);
        adapter = new PhotoIncreaseAdapter(R.layout.edt_layout_photo_increase_item, increaseItems);
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.xh_app_image_edit_enhance));
        // The return arrow is hidden, so leaving goes through cancel or the system back key.
        binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        gpuImageView = binding.gpuImageview;
        gpuImageView.setImage(new File(imagePath));
        seekBarView = binding.seekBar;
        recyclerView = binding.rvIncrease;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                adapter.setSelectedPosition(i);
                // postValue queues the change on the main thread. onSelectionChanged runs, and
                // getValue returns the new index, only after this callback returns.
                viewModel.selectedItem.postValue(i);
            }
        });
        seekBarView.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onBegin() {
                // isAdjusting turns true on the first touch of the bar, which makes the restore
                // label visible through its observer.
                viewModel.isAdjusting.postValue(true);
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.d(TAG, "progress:" + progress);
                // The progress lands in the slot of the item currently held by selectedItem.
                // applyAdjustments then updates adjustedFilter, and its observer pushes the new
                // filter into the preview.
                viewModel.adjustValues[viewModel.selectedItem.getValue()] = progress;
                viewModel.applyAdjustments();
            }

            @Override
            public void onFinished(int progress, boolean self) {

            }
        });
        // Each bottom button is wrapped in DelayedClickListener, the same click wrapper used for
        // the edit screen's buttons.
        binding.layoutConfirm.tvRestore.setOnClickListener(new DelayedClickListener(v -> onRestoreClick(v)));
        binding.layoutConfirm.ivCancel.setOnClickListener(new DelayedClickListener(v -> onCancelClick(v)));
        binding.layoutConfirm.ivConfirm.setOnClickListener(new DelayedClickListener(v -> onSaveClick(v)));
    }

}
