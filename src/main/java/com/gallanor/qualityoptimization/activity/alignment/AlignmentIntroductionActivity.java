/*
 * Shows a static introduction to print-head calibration, inflated through view binding. Only the
 * title bar has behavior: its title text, its immersion styling, and a return button that acts
 * like back.
 */
package com.gallanor.qualityoptimization.activity.alignment;

import android.os.Bundle;
import android.view.View;

import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.base.BaseActivity;
import com.gallanor.qualityoptimization.databinding.QoptActivityAlignmentIntroductionBinding;

public class AlignmentIntroductionActivity extends BaseActivity {

    private QoptActivityAlignmentIntroductionBinding binding;

    /**
     * Must run after binding is assigned in onCreate, because every line here reads from binding.
     */
    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.calibrate_print_head_introduction_txt));
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onReturnClicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated before setContentView so its root becomes the content view and
        // its children exist before initTitleBar runs.
        binding = QoptActivityAlignmentIntroductionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initTitleBar();
    }


    private void onReturnClicked(View view) {
        // Delegates to the normal back handling, so the return button and the back key close the
        // screen the same way.
        onBackPressed();
    }
}
