/*
 * Shows the combined preview of both card sides and collects the file name, format and watermark
 * before saving. The two IdCardInfo values come from the intent into IdPreviewViewModel, which
 * composes the image and publishes it through resultBitmap. Its loading and paramText LiveData
 * drive the loading dialog and the watermark label. Editing the watermark posts to paramText,
 * whose observer updates the label and recomposes. onCreate orders its steps so that the loading
 * dialog, the intent data and the format view all exist before processBothSides runs.
 */
package com.gallanor.idcard.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.idcard.BaseActivity;
import com.gallanor.idcard.ConstantIdCard;
import com.gallanor.idcard.R;
import com.gallanor.idcard.databinding.IdcActivityPreviewBinding;
import com.gallanor.idcard.entity.IdCardInfo;
import com.gallanor.idcard.utils.InputDialogUtils;
import com.gallanor.idcard.vm.IdPreviewViewModel;

public class IdPreviewActivity extends BaseActivity {
    private static final String TAG = "IdPreviewActivity";

    private IdcActivityPreviewBinding binding;
    private IdPreviewViewModel viewModel;
    private TextView fileNameView;
    private TextView waterMarkView;
    private LoadingDialog loadingDialog;
    /**
     * The label shown when no watermark is set; it is filled in initView.
     */
    private String defaultWaterMark;

    public static Intent newIntent(Context context, IdCardInfo positiveInfo, IdCardInfo negativeInfo) {
        Intent i = new Intent(context, IdPreviewActivity.class);
        i.putExtra(ConstantIdCard.positiveInfoKey, positiveInfo);
        i.putExtra(ConstantIdCard.negativeInfoKey, negativeInfo);
        return i;
    }

    private void readIntentInfos() {
        // Either value is null if the intent lacks that extra, because getParcelableExtra returns
        // null for missing keys.
        viewModel.positiveCard = getIntent().getParcelableExtra(ConstantIdCard.positiveInfoKey);
        viewModel.negativeCard = getIntent().getParcelableExtra(ConstantIdCard.negativeInfoKey);
    }

    private void observeViewModel() {
        viewModel.resultBitmap.observe(this, this::showPreview);
        viewModel.loading.observe(this, this::onLoadingChanged);
        viewModel.paramText.observe(this, this::onWaterMarkChanged);
    }

    private void onLoadingChanged(Boolean flag) {
        if (loadingDialog != null) {
            if (flag) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    private void onWaterMarkChanged(String waterMark) {
        // An empty or null watermark shows the default label, while paramText itself keeps the
        // empty value.
        if (TextUtils.isEmpty(waterMark)) {
            waterMarkView.setText(defaultWaterMark);
        } else {
            waterMarkView.setText(waterMark);
        }

        // Every value delivered, including an empty one, triggers a new composition.
        viewModel.composeResult();
    }

    private void onFileNameClick(View v) {
        String oldFilename = fileNameView.getText().toString();
        InputDialogUtils.showFileNameInputDialog(this, getString(R.string.doc_name_sub),
                oldFilename,
                oldFilename,
                new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        // Input is trimmed, and a blank result leaves the current name unchanged.
                        String newFileName = text.trim();
                        if (!TextUtils.isEmpty(newFileName)) {
                            fileNameView.setText(newFileName);
                        }
                    }
                });
    }

    private void onWaterMarkClick(View v) {
        InputDialogUtils.showInputDialog(this, getString(R.string.doc_file_water_mark),
                viewModel.paramText.getValue(),
                getString(R.string.doc_file_water_mark_hint),
                new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        // Unlike the file name, a blank watermark is accepted and posted, and the
                        // observer then shows the default label.
                        String waterMarkStr = text.trim();
                        viewModel.paramText.postValue(waterMarkStr);
                    }
                });
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(R.string.scan_preview);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(this::onReturnClick));
    }

    private void initView() {
        fileNameView = binding.tvFileName;
        fileNameView.setText(FilePathUtil.INSTANCE.getTimeName());

        defaultWaterMark = getString(R.string.set_off_txt);
        waterMarkView = binding.tvFileWaterMark;
        waterMarkView.setText(defaultWaterMark);

        // The view model is given the format label view before setFormat is called with the
        // current formatIndex.
        viewModel.formatView = binding.tvFileFormat;
        viewModel.setFormat(viewModel.formatIndex);

        binding.btSaveFile.setOnClickListener(new DelayedClickListener(this::onSaveClick));
        binding.btReshoot.setOnClickListener(new DelayedClickListener(this::onReshootClick));
        binding.layoutFileName.setOnClickListener(new DelayedClickListener(this::onFileNameClick));
        binding.layoutFileFormat.setOnClickListener(new DelayedClickListener(this::onFormatClick));
        binding.layoutFileWaterMark.setOnClickListener(new DelayedClickListener(this::onWaterMarkClick));
        binding.ivPreviewEdit.setOnClickListener(new DelayedClickListener(this::onEditClick));
    }

    @Override
    public void onBackPressed() {
        // Leaving always asks for confirmation. Confirming calls finish directly, bypassing the
        // default back handling.
        CircleDialog.Builder builder = new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.xh_app_dialog_text_sp_exit))
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IdcActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(IdPreviewViewModel.class);
        // Format choices are prepared right after the view model is obtained, before initView
        // calls setFormat.
        viewModel.initFormatChoices();

        // Created before observeViewModel so that loading changes can show it; touches outside do
        // not close it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);

        readIntentInfos();//Get the positive and negative information of ID card from intent
        observeViewModel();
        initTitleBar();
        initView();
        // Runs last, once the intent data, observers and format view are in place.
        viewModel.processBothSides();
    }

    private void onReturnClick(View v) {
        onBackPressed();
    }

    private void onSaveClick(View v) {
        // The trimmed label text is the file name passed to saving.
        viewModel.saveDocumentFile(this, fileNameView.getText().toString().trim());
    }

    private void onReshootClick(View v) {
        // Reshooting, like editing below, is left entirely to the view model.
        viewModel.openCamera();
    }

    private void onFormatClick(View v) {
        viewModel.showFormatDialog(this);
    }

    private void onEditClick(View v) {
        viewModel.openCrop();
    }

    private void showPreview(Bitmap bitmap) {
        // Each newly composed bitmap replaces the image shown.
        binding.ivPreviewImg.setImageBitmap(bitmap);
    }
}
