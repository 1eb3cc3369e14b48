/*
 * Shows a loading spinner while the pre-lesson preview is prepared. The spinner is an infinitely
 * repeating rotation started once when the view is created. The view model is fetched from the
 * activity's provider so it matches the instance the other preview fragments of that activity use.
 */
package com.gallanor.orion.fragment.prelesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.gallanor.orion.BaseFragment;
import com.gallanor.orion.databinding.OriFragmentPreviewLoadingBinding;
import com.gallanor.orion.vm.prelesson.PreLessonPreviewViewModel;

public class PreviewLoadingFragment extends BaseFragment {
    private OriFragmentPreviewLoadingBinding binding;
    private PreLessonPreviewViewModel viewModel;
    private RotateAnimation rotateAnimation;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OriFragmentPreviewLoadingBinding.inflate(inflater);
        viewModel = new ViewModelProvider(requireActivity()).get(PreLessonPreviewViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // The pivot is at half the view's own width and height, so the image turns about its
        // centre rather than its top-left corner.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置循环次数，Animation.INFINITE : 为无限循环
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // With fillAfter set, the view keeps the transformation of the last frame if the animation
        // ever stops.
        rotateAnimation.setFillAfter(true);
        //设置循环时间，匀速旋转
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // The animation is started on each new view, since initView runs from onViewCreated.
        binding.ivLoad.startAnimation(rotateAnimation);
    }

}
