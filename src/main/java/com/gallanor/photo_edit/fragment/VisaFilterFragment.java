/*
 * Lets the user pick one adjustment item from a grid, tune its value with a seek bar, and preview
 * the result on a GPUImage view. A fragment-scoped filter view model holds one value per item in
 * adjustValues and rebuilds the filter group from them. An activity-scoped edit view model
 * supplies the cropped image, the crop size, the current filter and a processing flag. Each slider
 * move writes into adjustValues and calls applyAdjustments; when groupLiveData emits, the group is
 * passed with filterLiveData's value to combineFilters, and whatever currentFilter emits is set on
 * the view. Clicking an item sets processing true, which shows the confirm bar; cancel restores
 * the saved value and confirm posts filterApplied.
 */
package com.gallanor.photo_edit.fragment;

import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.comres.entity.CardType;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.photo_edit.BaseFragment;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.adapter.IncreaseAdapter;
import com.gallanor.photo_edit.databinding.EditFragmentVisaFilterBinding;
import com.gallanor.photo_edit.entity.IncreaseItem;
import com.gallanor.photo_edit.entity.PhotoCropEntity;
import com.gallanor.photo_edit.vm.VisaFilterViewModel;
import com.gallanor.photo_edit.vm.VisaPhotoEditViewModel;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class VisaFilterFragment extends BaseFragment {
    private static final String TAG = "FilterFragment";
    private VisaFilterViewModel filterViewModel;
    private VisaPhotoEditViewModel editViewModel;
    private GPUImageView gpuImageView;
    private EditFragmentVisaFilterBinding binding;
    private SeekBarView seekBar;
    private RecyclerView recyclerView;
    private List<IncreaseItem> items = new ArrayList<>();
    private IncreaseAdapter adapter;
    /**
     * Index into both items and adjustValues of the item the seek bar edits; the slider and cancel
     * both write to this slot, and it keeps its value after confirm or cancel until another item
     * is clicked.
     */
    private int selectedIndex;
    private CardType cardType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EditFragmentVisaFilterBinding.inflate(inflater);
        // Scoped to this fragment, so adjustment values live only as long as the fragment does,
        // while the edit model below is shared with the rest of the activity.
        filterViewModel = new ViewModelProvider(this).get(VisaFilterViewModel.class);
        editViewModel = new ViewModelProvider(requireActivity()).get(VisaPhotoEditViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initViews because the adapter is built there. Observers may be
        // registered before gpuImageView is assigned, since LiveData only delivers once the view
        // lifecycle is started, after this method returns.
        initObserve();
        initData();
        initViews();
    }

    private void initObserve() {
        editViewModel.selectedFilterIndex.observe(getViewLifecycleOwner(), this::showIncreaseList);
        editViewModel.cropEntity.observe(getViewLifecycleOwner(), this::updateImage);
        editViewModel.cropRect.observe(getViewLifecycleOwner(), this::resizeGpuView);

        filterViewModel.groupLiveData.observe(getViewLifecycleOwner(), this::applyFilter);
        editViewModel.currentFilter.observe(getViewLifecycleOwner(), this::setGpuFilter);
        editViewModel.processing.observe(getViewLifecycleOwner(), this::setConfirmVisible);
    }

    private void initData() {
        // The activity must pass a CardType under this key, because the switch dereferences it.
        cardType = (CardType) requireActivity().getIntent().getSerializableExtra("cardType");
        switch (cardType) {
            case VISA_US:
                binding.tvVisaType.setText(getString(R.string.visa_us_content));
                break;
            case VISA_JP:
                binding.tvVisaType.setText(getString(R.string.visa_jp_content));
                break;
            case VISA_ONE_INCH:
                binding.tvVisaType.setText(getString(R.string.visa_one_inch_content));
                break;
            case VISA_TWO_INCH:
                binding.tvVisaType.setText(getString(R.string.visa_two_inch_content));
                break;
            case OTHER:
                binding.tvVisaType.setText(getString(R.string.visa_other_content));
                break;
        }
        // setFlags replaces every paint flag, so anti-aliasing has to be turned back on
        // afterwards.
        binding.tvVisaType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvVisaType.getPaint().setAntiAlias(true);
        // Hidden from the start even though a click listener is attached in initViews.
        binding.tvVisaType.setVisibility(View.GONE);

        // The click handler reads titles from this list by adapter position, so it must stay in
        // the same order as the adapter's data and as adjustValues.
        items = filterViewModel.buildIncreaseItems(requireActivity());
        adapter = new IncreaseAdapter(R.layout.edt_layout_increase_item);
        adapter.setNewInstance(items);
    }

    private void initViews() {
        gpuImageView = binding.gpuImageview;
        seekBar = binding.seekBar;
        recyclerView = binding.rvIncrease;

        // Items are laid out five per row.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 5));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedIndex = position;
                // Through the processing observer this shows the confirm bar; postValue delivers
                // later on the main thread, not within this call.
                editViewModel.processing.postValue(true);
                binding.tvCurrentItem.setText(items.get(position).getTitle());

                updateSeekBar(position);
                seekBar.setVisibility(View.VISIBLE);
                binding.rvIncrease.setVisibility(View.GONE);
                // remember the value before editing so cancel can restore it
                filterViewModel.selectedPosition = filterViewModel.adjustValues[position];
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onProgress(int progress) {
                LogUtils.d(TAG, "progress:" + progress);
                // The raw progress is stored as the item's value, so its range follows the max
                // chosen in updateSeekBar.
                filterViewModel.adjustValues[selectedIndex] = progress;
                filterViewModel.applyAdjustments();
            }

            @Override
            public void onFinished(int progress, boolean progressConsistent) {

            }
        });

        binding.tvVisaType.setOnClickListener(new DelayedClickListener(this::onIntroClick));
        binding.visaTipsLayout.visaTipsLayout.setVisibility(View.GONE);
        binding.visaTipsLayout.ivVisible.setOnClickListener(new DelayedClickListener(this::hideTips));
        binding.cancelFilter.setOnClickListener(new DelayedClickListener(this::onCancelClick));
        binding.confirmFilter.setOnClickListener(new DelayedClickListener(this::onConfirmClick));
    }

    private void showIncreaseList(Integer integer) {
        binding.rvIncrease.setVisibility(View.VISIBLE);
    }

    private void updateImage(PhotoCropEntity entity) {
        // Releases the previous image from GPUImage before the new crop result is loaded.
        gpuImageView.getGPUImage().deleteImage();
        gpuImageView.setImage(entity.getImage());
    }

    private void setConfirmVisible(Boolean processing) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so nothing shifts when
        // it toggles.
        if (processing) {
            binding.llConfirm.setVisibility(View.VISIBLE);
        } else {
            binding.llConfirm.setVisibility(View.INVISIBLE);
        }
    }

    private void applyFilter(GPUImageFilter combineFilter) {
        // Pairs the newly built adjustment group with whatever filterLiveData currently holds; the
        // result reaches the view through the currentFilter observer.
        editViewModel.combineFilters(filterViewModel.filterLiveData.getValue(), combineFilter);
    }

    private void setGpuFilter(GPUImageFilter currentFilter) {
        gpuImageView.setFilter(currentFilter);
    }

    private void resizeGpuView(RectF rectF) {
        // The cast requires the GPU view's parent to be a RelativeLayout. Float sizes are
        // truncated, so a 320.7 by 480.2 rect gives 320 by 480.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gpuImageView.getLayoutParams();
        layoutParams.height = (int) rectF.height();
        layoutParams.width = (int) rectF.width();
        gpuImageView.setLayoutParams(layoutParams);
    }

    private void updateSeekBar(int position) {
        // Items 0, 1 and 3 use a centred slider capped at 50, while the others run to 100. For
        // example, position 3 gets centre mode with max 50, and position 2 gets max 100.
        boolean centerMode = position == 0 || position == 1 || position == 3;
        seekBar.setCenterModeEnable(centerMode);
        if (centerMode) {
            seekBar.setMaxProgress(50);
        } else {
            seekBar.setMaxProgress(100);
        }
        seekBar.setProgress(filterViewModel.adjustValues[position]);
    }

    private void onCancelClick(View view) {
        seekBar.setVisibility(View.GONE);
        binding.rvIncrease.setVisibility(View.VISIBLE);
        editViewModel.processing.postValue(false);
        // Writes the saved value back into the edited slot and rebuilds the filters, so the
        // preview reverts to how it looked before the item was opened.
        filterViewModel.adjustValues[selectedIndex] = filterViewModel.selectedPosition;
        filterViewModel.applyAdjustments();
    }

    private void onConfirmClick(View view) {
        seekBar.setVisibility(View.GONE);
        binding.rvIncrease.setVisibility(View.VISIBLE);
        editViewModel.processing.postValue(false);
        // The values left in adjustValues stay in effect; only the panel is closed and
        // filterApplied is signalled to the edit model.
        editViewModel.filterApplied.postValue(true);
    }

    private void onIntroClick(View view){
        // Opens the introduction screen through ARouter and passes the same card type read in
        // initData under KEY_VISA_IMAGE_TYPE.
        ARouter.getInstance().build("/Visa/VISAIntroductionActivity").
                withSerializable("KEY_VISA_IMAGE_TYPE",cardType).navigation();
    }

    private void hideTips(View view){
        // Returns the tips panel to the hidden state it is given in initViews.
        binding.visaTipsLayout.visaTipsLayout.setVisibility(View.GONE);
    }
}
