/*
 * Lets the user adjust the crop of both card sides, with one fragment per side switched by the
 * title bar radio group. The view model's positiveLimit and negativeLimit together gate the OK
 * button, and its cropChanged flag decides whether leaving needs confirmation. On OK, each
 * fragment's current IdCardInfo is returned as a RESULT_OK result under the ConstantIdCard keys.
 */
package com.gallanor.idcard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.idcard.BaseActivity;
import com.gallanor.idcard.ConstantIdCard;
import com.gallanor.idcard.R;
import com.gallanor.idcard.databinding.IdcActivityCropBinding;
import com.gallanor.idcard.entity.IdCardInfo;
import com.gallanor.idcard.fragment.CropTransformFragment;
import com.gallanor.idcard.fragment.NegativeCropFragment;
import com.gallanor.idcard.fragment.PositiveCropFragment;
import com.gallanor.idcard.vm.IdCropViewModel;

/**
 * Crop activity after ID card shooting.
 */
public class IdCropActivity extends BaseActivity {
    private IdcActivityCropBinding binding;
    private IdCropViewModel viewModel;
    private CropTransformFragment positiveFragment;
    private CropTransformFragment negativeFragment;

    /**
     * Construct activity intent from positive and negative info.
     */
    public static Intent newIntent(Context context, IdCardInfo positiveInfo, IdCardInfo negativeInfo) {
        // Both infos travel under the same keys that onConfirm uses for the result.
        Intent intent = new Intent(context, IdCropActivity.class);
        intent.putExtra(ConstantIdCard.positiveInfoKey, positiveInfo);
        intent.putExtra(ConstantIdCard.negativeInfoKey, negativeInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IdcActivityCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(IdCropViewModel.class);
        initData();
        initTitleBar();
        initView();
        observeViewModel();
    }

    @Override
    public void onBackPressed() {
        // When the crop was edited, leaving goes through a confirmation dialog, and cancelling
        // that dialog keeps the screen open.
        if (viewModel.cropChanged.getValue()) {
            CircleDialog.Builder builder = new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.xh_app_dialog_text_pe_exit_after_editing))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Calls the superclass directly, because calling this class's
                            // onBackPressed would only reopen the dialog.
                            IdCropActivity.super.onBackPressed();
                        }
                    });
            builder.show();
        } else {
            super.onBackPressed();
        }
    }

    private void initData() {
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
        binding.commonTitleBar.titleBarRadioGroup.setOnCheckedChangeListener(this::onTypeChecked);
    }

    private void observeViewModel() {
        viewModel.positiveLimit.observe(this, this::onPositiveReadyChanged);
        viewModel.negativeLimit.observe(this, this::onNegativeReadyChanged);
    }

    private void onPositiveReadyChanged(Boolean flag) {
        // Each observer pairs its new value with the other side's current value, so OK is enabled
        // only when both are true. For example, positive true with negative false leaves it
        // disabled.
        binding.ok.setEnabled(flag && viewModel.negativeLimit.getValue());
    }

    private void onNegativeReadyChanged(Boolean flag) {
        binding.ok.setEnabled(flag && viewModel.positiveLimit.getValue());
    }

    private void initView() {
        setFragmentContainer(binding.fragmentLayout.getId());
        positiveFragment = addFragment(PositiveCropFragment.class);
        negativeFragment = addFragment(NegativeCropFragment.class);
        // Index 0 is shown first, the same index onTypeChecked uses for the portrait button.
        changeFragment(0);

        binding.cancel.setOnClickListener(this::onCancel);
        binding.ok.setOnClickListener(this::onConfirm);
    }

    private void onCancel(View v) {
        // Cancel reuses the back path, so edited crops get the same confirmation.
        onBackPressed();
    }

    private void onConfirm(View v) {
        Intent data = new Intent();
        // Takes each fragment's info at the moment of confirming.
        data.putExtra(ConstantIdCard.positiveInfoKey, positiveFragment.getIdCardInfo());
        data.putExtra(ConstantIdCard.negativeInfoKey, negativeFragment.getIdCardInfo());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void onTypeChecked(RadioGroup radioGroup, int id) {
        // Any id other than title_bar_portrait switches to index 1.
        if (id == R.id.title_bar_portrait) {
            changeFragment(0);
        } else {
            changeFragment(1);
        }
    }
}
