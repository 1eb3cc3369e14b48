/*
 * Runs a looping scan animation over the scanning cover, driven only by the fragment's hidden
 * state. Becoming visible starts the animation, and becoming hidden cancels it and resets the
 * cover. Nothing starts it when the view is first created, so it relies on onHiddenChanged being
 * called. The TranslateAnimation is built once and reused on every start.
 */
package com.gallanor.qualityoptimization.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.qualityoptimization.base.BaseFragment;
import com.gallanor.qualityoptimization.databinding.QoptFragmentScanningBinding;

public class AlignmentScanningFragment extends BaseFragment {
    private static final String TAG = "ScanningFragment";
    private QoptFragmentScanningBinding binding;
    private TranslateAnimation scanAnimation;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding=QoptFragmentScanningBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.w(TAG,"hidden:"+hidden);
        if (hidden) {
            stopScanAnimation();
        } else {
            startScanAnimation();
        }
    }

    /**
     * Can be called before the view or the animation exists, because each step is skipped while
     * its object is null. clearAnimation puts the cover back at its laid-out position.
     */
    private void stopScanAnimation() {
        if (binding != null) {
            //重置布局位置
            binding.scanningCover.clearAnimation();
        }
        if (scanAnimation != null) {
            scanAnimation.cancel();
        }
    }

    //手动扫描动画开始
    private void startScanAnimation() {
        // Built on the first start only, and later starts reuse the same instance and distance.
        if (scanAnimation == null) {
            float fromYDelta = 0;
            // Moves the cover straight down by 330 dp, converted to pixels for this display, over
            // 3000 ms. It slows toward the end, then jumps back to the top and repeats without
            // limit.
            float toYDelta = DisplayUtils.dp2px(requireActivity(),330);
            scanAnimation = new TranslateAnimation(0, 0, fromYDelta, toYDelta);
            scanAnimation.setInterpolator(new DecelerateInterpolator());
            scanAnimation.setDuration(3000);
            scanAnimation.setRepeatMode(Animation.RESTART);
            scanAnimation.setRepeatCount(Animation.INFINITE);
        }
        binding.scanningCover.startAnimation(scanAnimation);
    }
}
