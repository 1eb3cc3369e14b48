/*
 * Shows the failure state of the pre-lesson preview, with a title and message picked by whichever
 * show method the host calls, and a re-upload button that finishes the hosting activity. The view
 * model comes from the activity's provider, so it is the same instance as in any other fragment of
 * that activity that asks for this class.
 */
package com.gallanor.orion.fragment.prelesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.orion.BaseFragment;
import com.gallanor.orion.R;
import com.gallanor.orion.databinding.OriFragmentPreviewFailedBinding;
import com.gallanor.orion.vm.prelesson.PreLessonPreviewViewModel;

public class PreviewFailedFragment extends BaseFragment {
    private OriFragmentPreviewFailedBinding binding;
    private PreLessonPreviewViewModel viewModel;

    /**
     * The binding is only assigned in onCreateView, so both show methods must be called after the
     * view exists, or they fail on a null binding.
     */
    public void showRecognitionFailed(){
        binding.tvFailedTitle.setText(getString(R.string.pl_not_recognized_title));
        binding.tvFailedContent.setText(getString(R.string.pl_not_recognized_txt));
    }

    public void showNetworkError(){
        binding.tvFailedTitle.setText(getString(R.string.pl_network_abnormal_title));
        // The content line is hidden, not cleared, so only the title is shown for a network error.
        binding.tvFailedContent.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OriFragmentPreviewFailedBinding.inflate(inflater);
        viewModel = new ViewModelProvider(requireActivity()).get(PreLessonPreviewViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void closeActivity(View view) {
        requireActivity().finish();
    }

    private void initView() {
        // DelayedClickListener wraps the handler, and closeActivity takes the clicked View only to
        // fit the listener's signature.
        binding.tvReupload.setOnClickListener(new DelayedClickListener(this::closeActivity));
    }
}
