/*
 * Shows the scanned pages of one document in a pager held by ScanPreviewViewModel and lets the
 * user save, add, rename, export, delete or print them. onCreate inflates the binding, gets the
 * view model, passes it the two image paths from the launch intent, then builds the title bar and
 * the view, so the images are handed over before initView sets up the pager. initView gives the
 * view model the page-index label and the delete button, and the view model updates them itself.
 * Each button forwards to a view model call. Back asks for confirmation while any image remains.
 */
package com.gallanor.camera.scan.preview;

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
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.mibase.utils.InputDialogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ScanPreviewActivity extends BaseActivity {
    private static final String TAG = "ScanPreviewActivity";
    private CamActivityScanPreviewBinding binding;
    private ScanPreviewViewModel viewModel;
    private TextView docName;


    /**
     * Both paths travel as string extras under the keys that loadIntentData reads back, so the
     * keys in the two methods must stay the same.
     */
    public static Intent createIntent(Context context, String imagePath, String editImagePath) {
        Intent intent = new Intent(context, ScanPreviewActivity.class);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("editImagePath", editImagePath);
        return intent;
    }

    /**
     * A missing extra arrives here as null and is passed on to initImages unchanged.
     */
    private void loadIntentData() {
        String path = getIntent().getStringExtra("imagePath");  //原始
        String editImagePath = getIntent().getStringExtra("editImagePath"); //编辑
        viewModel.initImages(path, editImagePath);
    }

    /**
     * The back arrow goes through onBackClick and so through onBackPressed, which gives it the
     * same abandon dialog as the system back key.
     */
    private void initTitleBar() {
        setImmersionBar(binding.includeTitleBar.titleBar);
        binding.includeTitleBar.titleBarTitle.setText(R.string.scan_preview);
        binding.includeTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(view -> onBackClick(view)));
    }

    /**
     * Runs the back logic first, then reports the click to the analytics helper, as every click
     * handler here does.
     */
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The name is read from the label at click time, so it is either the default time name from
     * initView or the last accepted rename, with surrounding spaces trimmed.
     */
    @SensorsDataInstrumented
    private void onSaveClick(View view) {
        viewModel.saveDocument(this, docName.getText().toString().trim());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A page is added only while the list holds fewer than 99 images: at 98 the add goes through,
     * and at 99 a toast is shown instead.
     */
    @SensorsDataInstrumented
    private void onAddClick(View view) {
        if(viewModel.imageList.size() < 99)
            viewModel.addPage();
        else showToast(R.string.toast_scan_over);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The dialog is prefilled with the current name. The listener writes back the trimmed text
     * only when it is not empty, so a blank or all-space entry keeps the old name.
     */
    @SensorsDataInstrumented
    private void onRenameClick(View view) {
        InputDialogUtils.showInputDialog(this, getString(R.string.doc_name_sub), docName.getText().toString()
                , docName.getText().toString(), new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        String trimText = text.trim();
                        if (!TextUtils.isEmpty(trimText)) {
                            docName.setText(trimText);
                        }
                    }
                });
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onExportClick(View view) {
        viewModel.exportDocument(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(View view) {
        viewModel.deletePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        viewModel.printDocument();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The document name starts as a time-based name from FilePathUtil until the user renames it.
     */
    private void initView() {
        viewModel.initPreviewPager(binding.previewPager);
        binding.extraLayout.setVisibility(View.GONE);
        docName = binding.tvDocName;
        docName.setText(FilePathUtil.INSTANCE.getTimeName());
        // The label and the button are assigned before the update calls so that those calls have
        // views to write into; the index starts from the view model's currentPosition.
        viewModel.pageIndexView = binding.tvPageIndex;
        viewModel.updatePageIndex(viewModel.currentPosition);
        viewModel.deleteButton = binding.btnDelete;
        viewModel.updateDeleteButton();
        //保存
        binding.btnSave.setOnClickListener(new DelayedClickListener(view -> onSaveClick(view)));
        //添加
        binding.btnAdd.setOnClickListener(new DelayedClickListener(view -> onAddClick(view)));
        //重命名
        binding.btnRename.setOnClickListener(new DelayedClickListener(view -> onRenameClick(view)));
        //导出
        binding.btnExport.setOnClickListener(new DelayedClickListener(view -> onExportClick(view)));
        //删除
        binding.btnDelete.setOnClickListener(new DelayedClickListener(view -> onDeleteClick(view)));
        //打印
        binding.btnPrint.setOnClickListener(new DelayedClickListener(view -> onPrintClick(view)));
    }

    /**
     * With one or more images, a dialog appears: Cancel leaves the screen open, and Confirm calls
     * finish(). With an empty list the screen finishes at once. Neither path calls
     * super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        if(viewModel.imageList.size() > 0) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.default_alert_title))
                    .setText(getString(R.string.scanned_abandon_confirm2_txt))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            finish();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CamActivityScanPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The view model is scoped to this activity, so the pager, the label and the delete button
        // all share one instance with the click handlers.
        viewModel = new ViewModelProvider(this).get(ScanPreviewViewModel.class);
        loadIntentData();
        initTitleBar();
        initView();
    }
}
