/*
 * Shows the images from the intent as a horizontal list that snaps to one page at a time, where
 * the user can edit, filter, delete, add or print them. The view model holds the image list, the
 * current position, the edit mode and the adapter, so they survive recreation; onCreate fills it
 * only while its adapter is still null. The scroll listener, deleteCurrent and the picker callback
 * each change the list or the position and then call refreshPageNum, which keeps the page counter
 * and the add footer in step with the list.
 */
package com.gallanor.page.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common.CommonActivity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoPickService;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.page.R;
import com.gallanor.page.adapter.PhotoPreviewAdapter;
import com.gallanor.page.databinding.PageActivityPhotoPreviewBinding;
import com.gallanor.page.databinding.PageLayoutAddBinding;
import com.gallanor.page.vm.PhotoPreviewViewModel;

import java.util.ArrayList;

/**
 * Pages through the picked photos before printing: each one can be edited (photo mode) or cropped
 * and filtered (document mode), removed, or more photos added, up to MAX_IMAGES.
 */
public class PhotoPreviewActivity extends CommonActivity {
    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_TYPE = "type";
    /**
     * Upper bound on the image count. The add footer hides at this size, and a pick asks for at
     * most the remaining room, e.g. 9 - 4 = 5 photos.
     */
    private static final int MAX_IMAGES = 9;

    private PageActivityPhotoPreviewBinding binding;
    private PhotoPreviewViewModel viewModel;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PageActivityPhotoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(PhotoPreviewViewModel.class);
        // A null adapter marks the first creation. After a configuration change the view model
        // already holds the images, mode and position, and the intent is not read again.
        if (viewModel.adapter == null) {
            viewModel.editMode = getIntent().getIntExtra(EXTRA_TYPE, 0);
            ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
            viewModel.setImages(images == null ? new ArrayList<>() : images);
            viewModel.adapter = new PhotoPreviewAdapter(R.layout.page_item_photo_preview, viewModel.imageBeans);
        }
        initView();
    }

    private void initView() {
        binding.commonTitleBar.titleBarTitle.setText(R.string.page_title_photo_preview);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(v -> finish());
        binding.commonTitleBar.titleBarNext.setVisibility(View.GONE);
        binding.tvEdit.setText(viewModel.editMode == 0 ? R.string.page_edit : R.string.page_crop);
        binding.layoutFilter.setVisibility(viewModel.editMode == 0 ? View.GONE : View.VISIBLE);

        PageLayoutAddBinding addBinding = PageLayoutAddBinding.inflate(getLayoutInflater());
        addBinding.layoutFoot.setOnClickListener(v -> pickMore());
        // The add footer is inflated again on every creation, so its click reaches this activity's
        // pickMore.
        viewModel.adapter.setFooterView(addBinding.getRoot(), 0, LinearLayoutManager.HORIZONTAL);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.setAdapter(viewModel.adapter);
        // The snap helper settles the list on one image at a time, so the first visible item at
        // rest is the page shown.
        new PagerSnapHelper().attachToRecyclerView(binding.recyclerview);
        binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = layoutManager.findFirstVisibleItemPosition();
                    // The footer is also an adapter item, so a position at or past the end of the
                    // image list is not taken as the current page.
                    if (first >= 0 && first < viewModel.imageBeans.size()) {
                        viewModel.position = first;
                    }
                    refreshPageNum();
                }
            }
        });

        binding.layoutEdit.setOnClickListener(v -> viewModel.openEditor());
        binding.layoutFilter.setOnClickListener(v -> viewModel.openFilter());
        binding.ivDelete.setOnClickListener(v -> deleteCurrent());
        binding.tvPrint.setOnClickListener(v -> viewModel.printImages(this));
        refreshPageNum();
    }

    private void refreshPageNum() {
        // Math.min keeps the counter within the list, e.g. position 3 with 3 images shows 3 of 3,
        // not 4 of 3.
        binding.tvPageNum.setText(getString(R.string.page_num_format,
                Math.min(viewModel.position + 1, viewModel.imageBeans.size()), viewModel.imageBeans.size()));
        boolean full = viewModel.imageBeans.size() >= MAX_IMAGES;
        viewModel.adapter.getFooterLayout().setVisibility(full ? View.GONE : View.VISIBLE);
    }

    private void deleteCurrent() {
        // When the last image is removed the screen closes. Otherwise the position moves back if
        // it now points past the end, e.g. deleting index 2 of 3 leaves index 1.
        viewModel.imageBeans.remove(viewModel.position);
        if (viewModel.imageBeans.isEmpty()) {
            finish();
            return;
        }
        viewModel.position = Math.min(viewModel.position, viewModel.imageBeans.size() - 1);
        viewModel.adapter.notifyDataSetChanged();
        refreshPageNum();
    }

    private void pickMore() {
        PickPhotoEntity entity = new PickPhotoEntity();
        entity.setMaxNumber(MAX_IMAGES - viewModel.imageBeans.size());
        // The picker pages close and hand the photos back here.
        entity.setFinish(true);
        PhotoPickService service = RouterUtil.getPhotoPickService();
        service.setPhotoPickForResultResponse((activity, result) -> {
            ArrayList<String> paths = new ArrayList<>();
            // Each picked content Uri is turned into a file path, because addImages takes paths.
            for (Uri uri : result.getUriList()) {
                paths.add(FileOperateUtil.INSTANCE.uri2File(uri, null).getAbsolutePath());
            }
            viewModel.addImages(paths);
            refreshPageNum();
            return null;
        });
        service.openPhotoPick(entity);
    }
}
