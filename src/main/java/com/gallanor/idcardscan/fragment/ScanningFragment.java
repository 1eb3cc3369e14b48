/*
 * Shows the scanning-in-progress screen, with a cover that sweeps downward in a loop and a cancel
 * button. The scan view model comes from the activity scope by source type, as on the other scan
 * screens. The animation is started and stopped only through onHiddenChanged, so it runs while the
 * fragment is shown. When the fragment is hidden, the sweep stops and any cancel dialog is
 * dismissed.
 */
package com.gallanor.idcardscan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.idcardscan.BaseFragment;
import com.gallanor.idcardscan.IdCardScanController;
import com.gallanor.idcardscan.databinding.IdcardscanFragmentScanningBinding;
import com.gallanor.idcardscan.vm.IdCardScanViewModel;
import com.gallanor.idcardscan.vm.IotIdCardScanViewModel;
import com.gallanor.idcardscan.vm.LocalIdCardScanViewModel;
import com.gallanor.log.LogUtils;

/**
 * 扫描中页面
 */
public class ScanningFragment extends BaseFragment {

    private static final String TAG = "ScanningFragment";

    private IdcardscanFragmentScanningBinding binding;

    private IdCardScanViewModel viewModel;

    /**
     * Built once on the first start and reused for every later start.
     */
    private TranslateAnimation scanAnimation;

    /**
     * Both checks let this run before the view or the animation exists; clearing the view's
     * animation and cancelling the object are done together to halt the loop.
     */
    private void stopScanAnimation(){
        if (binding != null) {
            binding.scanningCover.clearAnimation();
        }
        if (scanAnimation != null) {
            scanAnimation.cancel();
        }
    }


    private void startScanAnimation(){
        if(scanAnimation == null){
            // The cover moves 330 dp straight down from its place over 3000 ms, slowing toward the
            // end, then jumps back and repeats without end.
            float height = DisplayUtils.dp2px(requireActivity(), 330.0F);
            scanAnimation = new TranslateAnimation(0,0,0,height);
            scanAnimation.setInterpolator(new DecelerateInterpolator());
            scanAnimation.setDuration(3000);
            scanAnimation.setRepeatMode(Animation.RESTART);
            scanAnimation.setRepeatCount(Animation.INFINITE);
        }
        binding.scanningCover.startAnimation(scanAnimation);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = IdcardscanFragmentScanningBinding.inflate(inflater);
        if (IdCardScanController.getInstance().getSourceType() == 1 || IdCardScanController.getInstance().getSourceType() == 3) {
            viewModel = new ViewModelProvider(requireActivity()).get(IotIdCardScanViewModel.class);
        } else if (IdCardScanController.getInstance().getSourceType() == 2) {
            viewModel = new ViewModelProvider(requireActivity()).get(LocalIdCardScanViewModel.class);
        } else {
            LogUtils.e("错误 IdCardScanController.getInstance().getSourceType() = " + IdCardScanController.getInstance().getSourceType());
        }
        return binding.getRoot();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.w(TAG, "hidden:" + hidden);
        // The dialog is dismissed on hide so it does not remain once this screen is left; the null
        // check covers an unknown source type.
        if (hidden) {
            // 停止扫描动画
            stopScanAnimation();
            if(viewModel != null){
                viewModel.dismissCancelScanDialog();
            }
        } else {
            startScanAnimation();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void onCancelClick(View view) {
        // The shared model owns the cancel dialog, which is what lets onHiddenChanged close it.
        viewModel.showCancelScanDialog();
    }

    private void initView() {
        binding.scanCancel.setOnClickListener(new DelayedClickListener((this::onCancelClick)));
    }
}
