/*
 * Previews filters on the image named by the "image_path" extra and saves the chosen one. The view
 * model supplies two lists: filterItems, shown by the adapter, and gpuFilters, which the preview
 * applies by the same index. Confirm decodes the full file on a background thread, applies the
 * selected filter, writes a JPEG at quality 90 to the temp directory and returns its path with
 * RESULT_OK. A failed save dismisses the loading dialog and shows a toast, while cancel and back
 * close the screen without a result.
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
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.photo_edit.BaseActivity;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.adapter.PhotoFilterAdapter;
import com.gallanor.photo_edit.databinding.EdtActivityPhotoFilterBinding;
import com.gallanor.ucrop.photo.model.PhotoFilterItem;
import com.gallanor.photo_edit.vm.photo.PhotoFilterViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class PhotoFilterActivity extends BaseActivity {

    private EdtActivityPhotoFilterBinding binding;
    private PhotoFilterViewModel viewModel;
    private GPUImageView gpuImageView;
    private RecyclerView recyclerView;
    private PhotoFilterAdapter adapter;
    /**
     * Position i in this list and in gpuFilters must describe the same filter, because a tap at i
     * reads gpuFilters.get(i).
     */
    private List<PhotoFilterItem> filterItems = new ArrayList<>();
    private List<GPUImageFilter> gpuFilters = new ArrayList<>();
    private String imagePath;
    private LoadingDialog loadingDialog;

    public static Intent createIntent(Context context, String imagePath) {
        Intent intent = new Intent(context, PhotoFilterActivity.class);
        intent.putExtra("image_path", imagePath);
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Turning off the exit animation matches the 0, 0 transition the edit screen uses when
        // opening this one.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EdtActivityPhotoFilterBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(PhotoFilterViewModel.class);
        setContentView(binding.getRoot());
        // initData must run before initView, because initView uses imagePath and the adapter built
        // here.
        initData();
        initTitleBar();
        initView();
    }

    private void onCancelClick(View view) {
        onBackPressed();
    }

    /**
     * The dialog is shown on the UI thread before decoding, filtering and saving begin on a new
     * thread. Both outcomes are posted back with runOnUiThread, because dismissing the dialog,
     * toasting and finishing must happen on the main thread.
     */
    private void onSaveClick(View view) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        new Thread(() -> {
            GPUImage gpuImage = new GPUImage(PhotoFilterActivity.this);
            gpuImage.setImage(BitmapUtils.decodeFileAutoRotate(imagePath));
            // The adapter's selected position chooses the filter, so the saved image matches the
            // last tapped item.
            GPUImageFilter gpuImageFilter = gpuFilters.get(adapter.getSelectedPosition());
            gpuImageFilter.destroy();
            gpuImage.setFilter(gpuImageFilter);
            Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();
            // The file name is the temp directory, a separator, a millisecond time name and
            // ".jpg".
            String tempImagePath = FilePathUtil.INSTANCE.getTempPath()
                    + File.separator
                    + FilePathUtil.INSTANCE.getMsecTimeName()
                    + ".jpg";
            // saveBitmap's boolean result alone picks success or failure.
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
        // The new path goes back under "image_path", the key the edit screen's result callback
        // reads.
        intent.putExtra("image_path", path);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    private void onSaveFailure() {
        loadingDialog.dismiss();
        GallanorToast.toast(getString(R.string.toast_save_fail));
    }

    private void initData() {
        imagePath = getIntent().getStringExtra("image_path");
        int[] imageSize = BitmapUtils.getLoggedImageSize(imagePath);
        // The cast makes this a float division: a size of 4000 and 3000 gives about 1.33, where
        // integer division would give 1.
        binding.ratioLayout.setRatio((float) imageSize[0] / imageSize[1]);
        filterItems = viewModel.buildFilterItems(this);
        gpuFilters = viewModel.createFilters(this);
        adapter = new PhotoFilterAdapter(R.layout.edt_layout_photo_filter_item, filterItems);
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.xh_app_image_edit_filter));
        // The return arrow is hidden, so leaving is done through the cancel button or the system
        // back key.
        binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        gpuImageView = binding.gpuImageview;
        gpuImageView.setImage(new File(imagePath));
        recyclerView = binding.rvFilter;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The selection and the preview are updated together, which keeps the highlighted
                // item, the previewed filter and the saved filter the same.
                adapter.setSelectedPosition(i);
                gpuImageView.setFilter(gpuFilters.get(i));
            }
        });
        // This screen has nothing to restore, so the restore label is removed from the layout.
        binding.layoutConfirm.tvRestore.setVisibility(View.GONE);
        binding.layoutConfirm.ivCancel.setOnClickListener(new DelayedClickListener(v -> onCancelClick(v)));
        binding.layoutConfirm.ivConfirm.setOnClickListener(new DelayedClickListener(v -> onSaveClick(v)));
    }

}
