/*
 * Base screen for adjusting the crop of one card side. Subclasses decide where the card info comes
 * from and where the crop-limit flag is sent. On view creation it loads that info on a worker
 * thread into a fragment-scoped view model. It then shows the model's bitmap and crop points on
 * the UI thread. Rotate and smart-box clicks act on the crop view through the model, and every
 * edit posts a change flag to an activity-scoped model shared with sibling fragments.
 * getIdCardInfo writes the current rotation, crop points and bitmap width back into the card info.
 */
package com.gallanor.idcard.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.idcard.BaseFragment;
import com.gallanor.idcard.databinding.IdcFragmentCropTransformBinding;
import com.gallanor.idcard.entity.IdCardInfo;
import com.gallanor.idcard.vm.CropTransformViewModel;
import com.gallanor.idcard.vm.IdCropViewModel;
import com.gallanor.mires.widget.cropimage.CropImageView;

public abstract class CropTransformFragment extends BaseFragment {
    protected IdCropViewModel cropViewModel;
    private IdcFragmentCropTransformBinding binding;
    private CropTransformViewModel viewModel;
    private CropImageView cropImageView;
    private static final String TAG = "CropTransformFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = IdcFragmentCropTransformBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this).get(CropTransformViewModel.class);
        // Scoped to the activity rather than this fragment, so each crop fragment and the host
        // activity get the same IdCropViewModel.
        cropViewModel = new ViewModelProvider(requireActivity()).get(IdCropViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        cropImageView = binding.cropImageView;
        cropImageView.setOnLimitListener(this::onLimitChanged);
        cropImageView.setChangeListener(this::onCropChanged);
        // Load the card info off the main thread, then show it in the crop view
        new Thread(new Runnable() {
            @Override
            public void run() {
                // loadCardInfo runs on this worker thread, not the main thread, so subclass
                // implementations must not touch views.
                viewModel.initCardInfo(loadCardInfo());
                Activity activity = getActivity();
                // If the fragment detached while loading, there is no activity to post to and the
                // display step is skipped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cropImageView.setImageBitmap(viewModel.initialBitmap);
                        cropImageView.setCropPoints(viewModel.copyPoints(viewModel.cropPoints));
                    }
                });
            }
        }).start();
        binding.rotateView.setOnClickListener(new DelayedClickListener(this::onRotateClick));
        binding.smartBoxView.setOnClickListener(new DelayedClickListener(this::onSmartBoxClick));
    }

    private void onLimitChanged(boolean value) {
        postLimit(value);
    }

    private void onCropChanged() {
        // postValue may be called from any thread; observers see the flag on the main thread.
        cropViewModel.cropChanged.postValue(true);
    }

    public abstract void postLimit(boolean value);

    public abstract IdCardInfo loadCardInfo();

    private void onRotateClick(View view) {
        // Each click rotates by 270 degrees through the model; getIdCardInfo later records
        // viewModel.rotation as the card's side.
        viewModel.rotate(270, cropImageView);
        cropViewModel.cropChanged.postValue(true);
    }

    private void onSmartBoxClick(View view) {
        viewModel.toggleCrop(cropImageView);
        cropViewModel.cropChanged.postValue(true);
    }

    /**
     * Expects the background load to have finished, because it reads the crop view's bitmap and
     * the model's cardInfo. It updates and returns the model's own instance.
     */
    public IdCardInfo getIdCardInfo() {
        viewModel.cardInfo.setSide(viewModel.rotation);
        viewModel.cardInfo.setCropPoints(cropImageView.getCropPoints());
        viewModel.cardInfo.setWidth(cropImageView.getBitmap().getWidth());
        return viewModel.cardInfo;
    }
}
