/*
 * Runs one manual alignment step in which the user picks a sample, either a right or error radio
 * choice or a numbered example from a dialog, and the choice is returned inside an int array.
 * onCreate inflates the layout, then runs initData, the title bar setup and initView in that
 * order, so selectedValues exists before any listener can fire. Subclasses supply the sample slot,
 * the subtitle, both sample images and how the result is delivered, and getMode switches which of
 * the two layouts is shown.
 */
package com.gallanor.qualityoptimization.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.databinding.QoptActivityAbstractAlignmentBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动：校准页通用文案页
 */
public abstract class AbstractAlignmentActivity extends BaseActivity {

    /**
     * 标识结束页面时携带的选择结果的键
     */
    protected static final String KEY_SELECTED_ARR = "intent_key_selected_arr";
    protected static final int MODE_DETAILED = 1;
    protected static final int MODE_CLOG = 2;

    private QoptActivityAbstractAlignmentBinding binding;

    // 未选择时对话框默认定位的序号，按 getSampleType() 取值
    private final Integer[] defaultValues = new Integer[]{5, 4, 5, 5, 5};
    /**
     * Position highlighted in the open dialog; it becomes selectedSample only when the positive
     * button is pressed, so cancelling keeps the previous choice.
     */
    private int selectedIndex;
    /**
     * -1 means nothing has been chosen yet; radio choices store 0 or 1, and the dialog stores a
     * zero-based position.
     */
    private int selectedSample = -1;
    /**
     * Results carried between steps, one slot per sample type; this activity writes only the slot
     * at getSampleType().
     */
    protected int[] selectedValues;

    /**
     * Slot index for this step; it also indexes defaultValues, which has 5 entries, so it must
     * stay within 0..4.
     */
    public abstract int getSampleType();

    protected int getMode() {
        return MODE_DETAILED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = QoptActivityAbstractAlignmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initData();
        initTitleBar();
        initView();
    }

    protected void initData() {
        // Reuses the array handed on by the previous step so earlier slots survive; without the
        // extra, a fresh array of seven zeros is used.
        if (getIntent().hasExtra(KEY_SELECTED_ARR)) {
            selectedValues = getIntent().getIntArrayExtra(KEY_SELECTED_ARR);
        } else {
            selectedValues = new int[7];
        }
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.manual_alignment_title));
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onBackClicked);
    }

    private void initView() {
        // Clog mode shows the two radio buttons and hides the descriptions and the number picker;
        // detailed mode does the reverse.
        if (getMode() == MODE_CLOG) {
            binding.tvRightDes.setVisibility(View.GONE);
            binding.rbRight.setVisibility(View.VISIBLE);
            binding.tvErrorDes.setVisibility(View.GONE);
            binding.rbError.setVisibility(View.VISIBLE);
            binding.llSelectedSampleNum.setVisibility(View.GONE);
            binding.tvSubtitle.setText(R.string.alignment_clog_txt);
        } else {
            binding.tvRightDes.setVisibility(View.VISIBLE);
            binding.rbRight.setVisibility(View.GONE);
            binding.tvErrorDes.setVisibility(View.VISIBLE);
            binding.rbError.setVisibility(View.GONE);
            binding.llSelectedSampleNum.setVisibility(View.VISIBLE);
            binding.tvSubtitle.setText(R.string.alignment_detailed_txt);
        }
        binding.rgSample.setOnCheckedChangeListener(this::onSampleChecked);
        binding.llSelectedSampleNum.setOnClickListener(new DelayedClickListener(this::showNumberDialog));
        setSubtitle(binding.tvSubtitle);
        loadRightSampleImage(binding.rivSampleRight);
        loadErrorSampleImage(binding.rivSampleError);
        binding.btnBottom.setOnClickListener(new DelayedClickListener(this::onConfirmClicked));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSampleChecked(RadioGroup buttonView, int radioId) {
        if (radioId == binding.rbRight.getId()) {
            selectedSample = 0;
            binding.btnBottom.setEnabled(true);
        } else if (radioId == binding.rbError.getId()) {
            selectedSample = 1;
            binding.btnBottom.setEnabled(true);
        }
    }

    private List<String> buildNumberOptions() {
        List<String> options = new ArrayList<>();
        // Sample type 1 offers "1" to "9"; every other type offers "1" to "11".
        int sampleCount = getSampleType() == 1 ? 9 : 11;
        for (int i = 1; i <= sampleCount; i++) {
            options.add(String.valueOf(i));
        }
        return options;
    }


    private void showNumberDialog(View clickedView) {
        // With nothing chosen, the dialog starts at this slot's default, e.g. type 1 gives
        // defaultValues[1] = 4, which highlights "5"; otherwise it reopens at the current choice.
        selectedIndex = selectedSample == -1 ? defaultValues[getSampleType()] : selectedSample;
        new CircleDialog.Builder(AbstractAlignmentActivity.this)
                .setTitle(getString(R.string.example_num_txt))
                .setItems(buildNumberOptions(), selectedIndex, (view, position, text) -> selectedIndex = position)
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(getString(R.string.button_confirm), view -> {
                    selectedSample = selectedIndex;
                    binding.tvSelectedValue.setText(String.valueOf(selectedSample + 1));
                    binding.btnBottom.setEnabled(true);
                })
                .show();
    }

    /**
     * Writes the choice into this step's slot, e.g. dialog position 4 is stored as 5 and a radio
     * choice of error (1) as 2; with no choice the slot becomes 0.
     */
    private void onConfirmClicked(View view) {
        // 次数先加1，为了和用户的思维方式匹配
        this.selectedValues[getSampleType()] = selectedSample + 1;
        Intent intent = new Intent();
        intent.putExtra(KEY_SELECTED_ARR, selectedValues);
        finishWithResult(intent);
    }

    public abstract void setSubtitle(TextView subtitle);

    public abstract void loadRightSampleImage(ImageView imageView);

    public abstract void loadErrorSampleImage(ImageView imageView);

    /**
     * Receives the intent holding selectedValues under KEY_SELECTED_ARR; how it is delivered is up
     * to the subclass.
     */
    public abstract void finishWithResult(Intent intent);
}
