/*
 * Drives the filter and adjustment tab of the photo editor, which has a horizontal list of preset
 * filters and a five-column grid of adjustments; tapping an adjustment opens a seek bar for it.
 * Filter taps post the chosen GPUImageFilter to the fragment-scoped FilterViewModel. Seek bar
 * moves write into its adjustValues array and reapply the adjustments. Base and group filter
 * changes go to the activity-scoped PhotoEditViewModel to be combined, and whatever arrives in
 * currentFilter is drawn on the GPUImageView. The crop screen's cropEntity supplies the bitmap and
 * aspect ratio that are shown.
 */
package com.gallanor.photo_edit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.photo_edit.BaseFragment;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.adapter.IncreaseAdapter;
import com.gallanor.photo_edit.adapter.PhotoFilterAdapter;
import com.gallanor.photo_edit.databinding.EdtFragmentFilterBinding;
import com.gallanor.photo_edit.entity.IncreaseItem;
import com.gallanor.photo_edit.entity.PhotoCropEntity;
import com.gallanor.ucrop.photo.model.PhotoFilterItem;
import com.gallanor.photo_edit.vm.FilterViewModel;
import com.gallanor.photo_edit.vm.PhotoEditViewModel;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class FilterFragment extends BaseFragment {
    private static final String TAG = "FilterFragment";

    private EdtFragmentFilterBinding binding;
    private FilterViewModel filterViewModel;
    private PhotoEditViewModel photoEditViewModel;
    private List<PhotoFilterItem> filterItems =  new ArrayList<>();
    private PhotoFilterAdapter photoFilterAdapter;
    private RecyclerView filterRecyclerView;
    private GPUImageView gpuImageView;
    private List<GPUImageFilter> gpuFilters = new ArrayList<>();

    private IncreaseAdapter increaseAdapter;
    private SeekBarView seekBarView;
    private RecyclerView increaseRecyclerView;

    /**
     * Position in increaseItems and adjustValues of the adjustment being edited; it stays 0 until
     * an item is tapped, so the seek bar listener writes slot 0 before then.
     */
    private int selectedIndex;
    private List<IncreaseItem> increaseItems = new ArrayList<>();

    /**
     * Builds the preset filter data and its adapter; the adapter must exist before initFilterList
     * attaches it to the RecyclerView.
     */
    private void initFilters() {
        filterItems = filterViewModel.getFilterItems(requireActivity());
        gpuFilters = filterViewModel.getFilters(requireActivity());

        photoFilterAdapter = new PhotoFilterAdapter(R.layout.edt_layout_photo_filter_item);
        photoFilterAdapter.setNewInstance(filterItems);
    }

    private void initFilterList() {
        gpuImageView = binding.gpuImageview;
        filterRecyclerView = binding.rvFilter;
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(photoFilterAdapter);
        photoFilterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                photoFilterAdapter.setSelectedPosition(position);
                // The click position indexes gpuFilters directly, so getFilterItems and getFilters
                // must return lists of the same order and length; tapping row 2 selects
                // gpuFilters.get(2).
                filterViewModel.baseFilter.postValue(gpuFilters.get(position));
                photoEditViewModel.isEditing.postValue(true);
            }
        });
    }

    // 初始化数据
    private void initIncreaseItems() {
        increaseItems = filterViewModel.getIncreaseItems(requireActivity());

        increaseAdapter = new IncreaseAdapter(R.layout.edt_layout_increase_item);
        increaseAdapter.setNewInstance(increaseItems);
    }

    private void initIncreaseList() {
        seekBarView = binding.seekBar;
        increaseRecyclerView = binding.rvIncrease;
        // Five columns, so a sixth adjustment wraps to a second row.
        increaseRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 5));
        increaseRecyclerView.setAdapter(increaseAdapter);
        increaseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Set first because the seek bar listener and onCancelClick both use it to find
                // the slot in adjustValues.
                selectedIndex = position;
                photoEditViewModel.cropEnabled.postValue(true);
                binding.tvIncreaseTitle.setText(increaseItems.get(position).getTitle());
                // Runs before the seek bar is shown, so the bar appears with this item's range and
                // stored value.
                applySeekBarRange(position);
                seekBarView.setVisibility(View.VISIBLE);
                binding.rvIncrease.setVisibility(View.GONE);
                // Saves the item's value at the moment editing starts into
                // filterViewModel.selectedIndex; cancel writes it back, while confirm leaves the
                // new value in place.
                filterViewModel.selectedIndex = filterViewModel.adjustValues[position];
            }
        });
        seekBarView.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onProgress(int progress) {
                LogUtils.debug(TAG, "progress:" + progress);
                // Each move overwrites the selected slot and then reapplies the whole adjustValues
                // set, not just the changed entry.
                filterViewModel.adjustValues[selectedIndex] = progress;
                filterViewModel.applyAdjustments();
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onFinished(int progress, boolean b) {

            }
        });
        binding.cancelFilter.setOnClickListener(new DelayedClickListener(this::onCancelClick));
        binding.confirmFilter.setOnClickListener(new DelayedClickListener(this::onConfirmClick));
    }

    private void observeViewModel() {
        // The fragment's view is the lifecycle owner, so LiveData delivers nothing until it is started,
        // which happens after onViewCreated returns. By then gpuImageView and both lists are set
        // up, even though observers are registered first.
        photoEditViewModel.selectedTab.observe(getViewLifecycleOwner(), selected->updatePanelVisibility(selected));
        photoEditViewModel.cropEntity.observe(getViewLifecycleOwner(), this::onCropChanged);
        filterViewModel.baseFilter.observe(getViewLifecycleOwner(), this::onBaseFilterChanged);
        filterViewModel.filterGroup.observe(getViewLifecycleOwner(), this::onGroupFilterChanged);
        photoEditViewModel.currentFilter.observe(getViewLifecycleOwner(), this::onCurrentFilterChanged);
        photoEditViewModel.cropEnabled.observe(getViewLifecycleOwner(), this::setApplyVisible);
    }

    private void onCancelClick(View view) {
        // 后退到增强
        seekBarView.setVisibility(View.GONE);
        binding.rvIncrease.setVisibility(View.VISIBLE);
        photoEditViewModel.cropEnabled.postValue(false);
        // Reverts the edit: if item 2 held 40 when tapped and the user dragged to 70, cancel puts
        // 40 back into adjustValues[2] and reapplies.
        filterViewModel.adjustValues[selectedIndex] = filterViewModel.selectedIndex;
        filterViewModel.applyAdjustments();
    }

    private void onConfirmClick(View view) {
        // 后退到增强
        seekBarView.setVisibility(View.GONE);
        binding.rvIncrease.setVisibility(View.VISIBLE);
        photoEditViewModel.cropEnabled.postValue(false);
        // Unlike cancel, this keeps the dragged value and marks the photo as edited.
        photoEditViewModel.isEditing.postValue(true);
    }

    private void updatePanelVisibility(Integer selected) {
        // Tab 1 shows the preset filters; every other tab value shows the adjustment grid.
        if (selected == 1) {
            binding.rvFilter.setVisibility(View.VISIBLE);
            binding.rvIncrease.setVisibility(View.GONE);
        } else {
            binding.rvFilter.setVisibility(View.GONE);
            binding.rvIncrease.setVisibility(View.VISIBLE);
        }
    }

    private void onCropChanged(PhotoCropEntity photoCropEntity) {
        binding.ratioLayout.setRatio(photoCropEntity.getRatio());
        // Clears the image GPUImage currently holds before the newly cropped bitmap is loaded.
        gpuImageView.getGPUImage().deleteImage();
        gpuImageView.setImage(photoCropEntity.getBitmap());
    }

    private void setApplyVisible(Boolean isVisible) {
        // INVISIBLE rather than GONE keeps the confirm row's space, so the surrounding layout does
        // not shift.
        if (isVisible) {
            binding.llConfirm.setVisibility(View.VISIBLE);
        } else {
            binding.llConfirm.setVisibility(View.INVISIBLE);
        }
    }

    private void applySeekBarRange(int position) {
        // items 0, 1 and 3 use a centered seek bar
        boolean isCenterMode = position == 0 || position == 1 || position == 3;

        seekBarView.setCenterModeEnable(isCenterMode);
        if (isCenterMode) {
            // Centered items get a maximum of 50 and the others 100; tapping position 2 gives a
            // 0–100 bar, while position 3 gives a centered bar with maximum 50.
            seekBarView.setMaxProgress(50);
        } else  {
            seekBarView.setMaxProgress(100);
        }

        // Restores the item's last stored value, so reopening an adjustment shows it where it was
        // left.
        seekBarView.setProgress(filterViewModel.adjustValues[position]);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EdtFragmentFilterBinding.inflate(inflater);
        // Scoped to this fragment, so adjustValues and the filter state last as long as the
        // fragment; photoEditViewModel is scoped to the activity and shared with the crop screen.
        filterViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        photoEditViewModel = new ViewModelProvider(requireActivity()).get(PhotoEditViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        // Data and adapters are built before initFilterList and initIncreaseList, which attach
        // those adapters and set their click listeners.
        initFilters();
        initIncreaseItems();

        initFilterList();
        initIncreaseList();
    }

    private void onBaseFilterChanged(GPUImageFilter filter) {
        // Combines the new base filter with the value filterGroup currently holds;
        // onGroupFilterChanged does the mirror, so a change to either rebuilds the combination
        // from both.
        photoEditViewModel.combineFilters(filter, filterViewModel.filterGroup.getValue());
    }

    private void onGroupFilterChanged(GPUImageFilter filter) {
        photoEditViewModel.combineFilters(filterViewModel.baseFilter.getValue(), filter);
    }

    private void onCurrentFilterChanged(GPUImageFilter filter) {
        // Last step of the chain: the combined filter published in currentFilter is applied to the
        // preview.
        gpuImageView.setFilter(filter);
    }

}
