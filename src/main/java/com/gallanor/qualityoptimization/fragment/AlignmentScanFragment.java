/*
 * Shows the alignment scan screen, where a checkbox gates a start button. Pressing start asks the
 * activity-scoped AlignmentScanViewModel to continue alignment for the job id taken from the
 * activity's intent.
 */
package com.gallanor.qualityoptimization.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.base.BaseFragment;
import com.gallanor.qualityoptimization.databinding.QoptFragmentAlignmentScanBinding;
import com.gallanor.qualityoptimization.vm.AlignmentScanViewModel;

public class AlignmentScanFragment extends BaseFragment {

    //ViewModel
    private AlignmentScanViewModel viewModel;

    //ViewBinding
    private QoptFragmentAlignmentScanBinding binding;

    /**
     * Needs binding to be set already, which onCreateView does, so this runs from onViewCreated.
     */
    private void initView() {
        binding.savAlignment.setText(getString(R.string.scan_doc_right_text));
        binding.cbAlignment.setOnCheckedChangeListener(this::onAlignmentCheckedChanged);
        binding.tvStartAlignment.setOnClickListener(new DelayedClickListener(this::onStartClicked));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding=QoptFragmentAlignmentScanBinding.inflate(inflater);
        // The ViewModel comes from the activity's provider, so any fragment of the same activity
        // that asks this way gets the same instance.
        viewModel=new ViewModelProvider(requireActivity()).get(AlignmentScanViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void onAlignmentCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Start is enabled only while the box is checked, and unchecking disables it again.
        binding.tvStartAlignment.setEnabled(isChecked);
    }

    private void onStartClicked(View v) {
        // If the intent has no intent_key_job_id extra, 0 is passed as the job id.
        viewModel.continueAlignment(requireActivity().getIntent().getIntExtra("intent_key_job_id", 0));
    }
}
