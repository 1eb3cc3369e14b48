/*
 * Lists the user's scans in two tabs, a PDF list and a JPG list, swapped inside one container by a
 * radio group. Page limits passed through createIntent are copied onto the view model before the
 * fragments are added. The title bar's back button just triggers back navigation.
 */
package com.gallanor.orion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.databinding.OriActivityExamPaperScannedBinding;
import com.gallanor.orion.fragment.JpgScannedFragment;
import com.gallanor.orion.fragment.PdfScannedFragment;
import com.gallanor.orion.vm.ExamPaperScannedViewModel;

public class ExamPaperScannedActivity extends BaseActivity {

    private OriActivityExamPaperScannedBinding binding;

    private ExamPaperScannedViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OriActivityExamPaperScannedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Activity-scoped, so the limits stored by loadLimits live on the instance this provider
        // returns for this activity.
        viewModel = new ViewModelProvider(this).get(ExamPaperScannedViewModel.class);

        // Runs before initView, so the limits are already on the view model when the fragments are
        // added.
        loadLimits();
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.xh_app_doc_print_my_scans));
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onReturnClick);
    }

    private void onReturnClick(View view) {
        onBackPressed();
    }

    private void initView() {
        setFragmentContainer(binding.fragmentLayout.getId());
        // Fragments are indexed in the order they are added: 0 is the PDF list and 1 is the JPG
        // list, and changeFragment(0) shows the PDF list first.
        addFragment(PdfScannedFragment.class);
        addFragment(JpgScannedFragment.class);
        changeFragment(0);

        binding.rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_pdf selects the JPG list.
                if (checkedId == R.id.rb_pdf) {
                    changeFragment(0);
                }
                else {
                    changeFragment(1);
                }
            }
        });
    }

    /**
     * Uses the same extra names that loadLimits reads: photoLimit becomes warnPageIndex and
     * examPaperLimit becomes maxPageIndex.
     */
    public static Intent createIntent(Context context, int photoLimit, int examPaperLimit) {
        Intent intent = new Intent(context, ExamPaperScannedActivity.class);
        intent.putExtra("photoLimit", photoLimit);
        intent.putExtra("examPaperLimit", examPaperLimit);
        return intent;
    }

    private void loadLimits() {
        //默认值：照片数量为20，试卷数量为99，可通过{ExamPaperScannedActivity#createIntent}传入其他限制数量
        viewModel.warnPageIndex = getIntent().getIntExtra("photoLimit", 20);
        viewModel.maxPageIndex = getIntent().getIntExtra("examPaperLimit", 99);
    }
}
