/*
 * Hosts the automatic-alignment scan steps as two fragments that share one AlignmentScanViewModel.
 * The view model gets this activity and observes device events, and the activity reads its
 * alignmentCompleted and failedNavigated flags on every resume to move to the result screens.
 * Leaving through the title-bar return or the back key always goes through the exit dialog.
 */
package com.gallanor.qualityoptimization.activity.alignment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.base.BaseActivity;
import com.gallanor.qualityoptimization.databinding.QoptActivityAutoAlignmentScanBinding;
import com.gallanor.qualityoptimization.fragment.AlignmentScanFragment;
import com.gallanor.qualityoptimization.fragment.AlignmentScanningFragment;
import com.gallanor.qualityoptimization.utils.QoptUtils;
import com.gallanor.qualityoptimization.vm.AlignmentScanViewModel;

public class AutoAlignmentScanActivity extends BaseActivity {

    private QoptActivityAutoAlignmentScanBinding binding;
    private AlignmentScanViewModel viewModel;

    /**
     * Stores the job id under the literal key intent_key_job_id; whatever reads it must use the
     * same string.
     */
    public static Intent createIntent(Context context, int jobId) {
        Intent intent = new Intent(context, AutoAlignmentScanActivity.class);
        intent.putExtra("intent_key_job_id", jobId);
        return intent;
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(R.string.auto_calibrate_print_head_title);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(this::onReturnClicked));
    }

    private void initView() {
        // The container id has to be set before any fragment is added or shown.
        setFragmentContainer(binding.fragmentLayout.getId());
        addFragment(AlignmentScanFragment.class);
        addFragment(AlignmentScanningFragment.class);
        // Fragments are indexed in the order they were added, so 0 is AlignmentScanFragment and 1
        // is AlignmentScanningFragment.
        changeFragment(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = QoptActivityAutoAlignmentScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // ViewModelProvider keeps the same view model across configuration changes, so the flags
        // read in onResume outlive a recreated activity.
        viewModel = new ViewModelProvider(this).get(AlignmentScanViewModel.class);
        viewModel.setActivity(this);
        viewModel.observeDeviceEvents(this);

        initTitleBar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than once. The intent has no type extra, so the completed
        // screen shows its default automatic title.
        if (viewModel.alignmentCompleted) {
            startActivity(new Intent(this, AlignmentCompletedActivity.class));
        }
        // Checked independently of the completed flag, so if both flags are true both screens are
        // started.
        if (viewModel.failedNavigated) {
            startActivity(new Intent(this, AlignmentFailedActivity.class));
        }
    }

    private void onReturnClicked(View view) {
        QoptUtils.showExitDialog(this);
    }

    @Override
    public void onBackPressed() {
        QoptUtils.showExitDialog(this);
    }
}
