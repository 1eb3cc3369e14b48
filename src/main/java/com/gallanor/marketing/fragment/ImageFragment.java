/*
 * Shows the marketing item as a still image. The view model comes from the host activity's scope,
 * so it is the same instance that the activity and the video fragment obtain. The image path comes
 * from its mktEntity.
 */
package com.gallanor.marketing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.gallanor.marketing.BaseFragment;
import com.gallanor.marketing.databinding.MktFragmentImageBinding;
import com.gallanor.marketing.vm.MarketingViewMode;

public class ImageFragment extends BaseFragment {

    private MktFragmentImageBinding binding;
    private MarketingViewMode viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without the container, because the fragment machinery attaches the returned
        // root itself.
        binding = MktFragmentImageBinding.inflate(inflater);
        viewModel = new ViewModelProvider(requireActivity()).get(MarketingViewMode.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Runs from onViewCreated, after onCreateView has set both binding and viewModel. Glide
        // loads the local file path into the image view.
        Glide.with(requireActivity()).load(viewModel.mktEntity.getLocalPath()).into(binding.ivMarketImage);
    }
}
