/*
 * Shows the scan-failed screen, whose single action is a retry button. onCreateView inflates the
 * layout and gets the scan view model from the activity scope: LocalIdCardScanViewModel for source
 * type 2, IotIdCardScanViewModel for 1 or 3. Because the activity owns that instance, the other
 * scan fragments reach the same one. A retry click asks that shared model for fragment index 0.
 */
package com.gallanor.idcardscan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.idcardscan.BaseFragment;
import com.gallanor.idcardscan.IdCardScanController;
import com.gallanor.idcardscan.databinding.IdcardscanFragmentScanFailedBinding;
import com.gallanor.idcardscan.vm.IdCardScanViewModel;
import com.gallanor.idcardscan.vm.IotIdCardScanViewModel;
import com.gallanor.idcardscan.vm.LocalIdCardScanViewModel;
import com.gallanor.log.LogUtils;

/**
 * 扫描失败页面
 */
public class ScanFailedFragment extends BaseFragment {


    private IdcardscanFragmentScanFailedBinding binding;

    /**
     * Stays null when the source type is none of 1, 2 or 3; only the log line below runs then.
     */
    private IdCardScanViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = IdcardscanFragmentScanFailedBinding.inflate(inflater);
        if (IdCardScanController.getInstance().getSourceType() == 2) {
            viewModel = new ViewModelProvider(requireActivity()).get(LocalIdCardScanViewModel.class);
        } else if (IdCardScanController.getInstance().getSourceType() == 1 || IdCardScanController.getInstance().getSourceType() == 3) {
            viewModel = new ViewModelProvider(requireActivity()).get(IotIdCardScanViewModel.class);
        } else {
            LogUtils.e("错误 IdCardScanController.getInstance().getSourceType() = " + IdCardScanController.getInstance().getSourceType());
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the binding inflated in onCreateView, so it runs only after that.
        initView();
    }

    private void onRetryClick(View view) {
        // 返回扫描配置页面
        viewModel.changeFragment(0);
    }

    private void initView() {
        binding.tvScanRetry.setOnClickListener(new DelayedClickListener((this::onRetryClick)));
    }
}
