/*
 * Shows a scanned image passed in by intent and lets the user rename it, pick a format, reorder,
 * edit, keep scanning, save, or convert it. The activity hands both image paths to
 * ScanPreviewViewModel and then fills the view model's public view fields before asking it to
 * refresh its buttons. Each click goes through DelayedClickListener and mostly forwards to a view
 * model method, passing this activity where a Context is needed. Leaving the page asks for
 * confirmation whenever the view model still holds preview images.
 */
package com.gallanor.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.camera.scan.BaseActivity;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.databinding.CamActivityScanPreviewBinding;
import com.gallanor.camera.scan.vm.ScanPreviewViewModel;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.foundation.listener.DelayedClickListener;

/**
 * 扫描预览页面
 */
@Deprecated
public class ScanPreviewActivity extends BaseActivity {

    private static final String TAG = "ScanPreviewActivity";
    private TextView fileNameView;
    private CamActivityScanPreviewBinding binding;
    private ScanPreviewViewModel viewModel;

    /**
     * Both paths travel as string extras, and loadImagePaths reads them back under the same keys,
     * so any key change must be made in both places.
     */
    public static Intent createIntent(Context context, String imagePath, String editImagePath){
        Intent intent = new Intent(context, ScanPreviewActivity.class);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("editImagePath", editImagePath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CamActivityScanPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The provider is scoped to this activity, so every view model call below works on the
        // same instance.
        viewModel = new ViewModelProvider(this).get(ScanPreviewViewModel.class);

        // The paths reach the view model before initView sets up the pager and refreshes the
        // buttons.
        loadImagePaths();
        initTitleBar();
        initView();
    }

    private void loadImagePaths(){
        String imagePath = getIntent().getStringExtra("imagePath");
        String editImagePath = getIntent().getStringExtra("editImagePath");
        // An extra that was never put on the intent comes back as null and is passed on unchanged.
        viewModel.addPreviewImage(imagePath, editImagePath);
    }

    private void initTitleBar(){
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(R.string.scan_preview);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(this::onReturnClick));
    }

    private void initView(){
        viewModel.setupViewPager(binding.vpImageResult);
        fileNameView = binding.tvFileName;
        viewModel.fileFormatView = binding.tvFileFormat;
        binding.frPdfLayout.setVisibility(View.GONE);
        // The default name is time-based; onFileNameClick can replace it, and onSaveClick reads it
        // back from this view.
        fileNameView.setText(FilePathUtil.INSTANCE.getTimeName());
        viewModel.fileFormatView.setText(R.string.button_pdf);
        viewModel.bottomLayout = binding.layoutFileSort;
        viewModel.previewArrow = binding.fileSortRightIcon;
        viewModel.refreshButtons();
        binding.btSaveFile.setOnClickListener(new DelayedClickListener(this::onSaveClick));
        binding.btContinueScan.setOnClickListener(new DelayedClickListener(this::onContinueScanClick));
        binding.layoutFileName.setOnClickListener(new DelayedClickListener(this::onFileNameClick));
        binding.layoutFileFormat.setOnClickListener(new DelayedClickListener(this::onFileFormatClick));
        binding.layoutFileSort.setOnClickListener(new DelayedClickListener(this::onFileSortClick));
        binding.ivPreviewEdit.setOnClickListener(new DelayedClickListener(this::onEditClick));

        binding.layoutToWord.setOnClickListener(new DelayedClickListener(this::onToWordClick));
        binding.layoutToExcel.setOnClickListener(new DelayedClickListener(this::onToExcelClick));
    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked only when at least one preview image is held; with an empty list
        // the page closes at once. The negative button has a null listener, so it just closes the
        // dialog.
        if (viewModel.previewImages.size() > 0){
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.xh_app_dialog_text_sp_exit))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    /**
     * The title-bar return button goes through onBackPressed so it gets the same confirmation as
     * the system back key.
     */
    private void onReturnClick(View view){
        onBackPressed();
    }

    private void onSaveClick(View view){
        // The name is trimmed again here because the initial time name never passes through the
        // dialog's trim.
        viewModel.saveDocument(this, fileNameView.getText().toString().trim());
    }

    private void onContinueScanClick(View view){
        // Caps the document at 99 pages: with 98 images the camera opens, and at 99 a toast
        // showing the limit appears instead.
        if (viewModel.previewImages.size() < 99){
            viewModel.openCamera();
        } else {
            showToast(getString(R.string.toast_scan_over, 99));
        }
    }

    private void onFileNameClick(View view){
        DialogUtils.showFileNameDialog(this,
                getString(R.string.doc_name_sub),
                fileNameView.getText().toString(),
                new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        // Blank or whitespace-only input is ignored, so the previous name stays.
                        String val = text.trim();
                        if (!TextUtils.isEmpty(val)){
                            fileNameView.setText(val);
                        }
                    }
                });
    }

    private void onFileFormatClick(View view){
        viewModel.showFileFormatDialog(this);
    }

    private void onFileSortClick(View view){
        viewModel.openSortPage();
    }

    private void onEditClick(View view){
        viewModel.editDocFilter();
    }

    // 0：转 Word
    private void onToWordClick(View view){
        // The int argument selects the target type, and onToExcelClick uses the same call with 1.
        viewModel.convertToOffice(this, 0);
    }

    // 1：转 Excel
    private void onToExcelClick(View view){
        viewModel.convertToOffice(this, 1);
    }
}
