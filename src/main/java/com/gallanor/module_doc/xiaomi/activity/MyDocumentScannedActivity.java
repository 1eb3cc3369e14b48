/*
 * Shows the scanned files for a source taken from the launching intent. The user can filter them
 * by import time and document type, print an entry, and select entries to share, rename or delete.
 * DocumentScannedViewModel owns the data and the state. The activity passes clicks to it and
 * redraws the screen from its LiveData observers, copying the visible list into scannedFiles, the
 * list handed to the adapter. Edit mode is stored in the view model's editMode and controls the
 * title bar icons, the bottom edit bar and whether the filter rows can be tapped.
 */
package com.gallanor.module_doc.xiaomi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.entity.ImportedFilterBean;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.type.DocType;
import com.gallanor.comres.type.EditIconType;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.module_doc.BaseActivity;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.adapter.DocumentScannedAdapter;
import com.gallanor.module_doc.common.DocController;
import com.gallanor.module_doc.databinding.DocActivityMyDocumentScannedBinding;
import com.gallanor.module_doc.entity.ScannedFileInfoEntity;
import com.gallanor.module_doc.xiaomi.vm.DocumentScannedViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyDocumentScannedActivity extends BaseActivity implements View.OnClickListener, DocumentScannedAdapter.OnItemClickInterface {

    private static final String TAG = MyDocumentScannedActivity.class.getSimpleName();
    private DocActivityMyDocumentScannedBinding binding;
    private DocumentScannedViewModel viewModel;
    /**
     * Backing list handed to the adapter in initView. It is only ever cleared and refilled in
     * place, never reassigned, so the adapter keeps holding this same instance.
     */
    private List<ScannedFileInfoEntity> scannedFiles = new ArrayList<>();
    private DocumentScannedAdapter adapter;
    private DelayedClickListener clickListener;
    /**
     * Read from the "source" intent extra and set to 3 when the extra is absent. A value of 3
     * selects the scans title, any other value the ID card title, and the value is also passed to
     * the view model's file loading.
     */
    private Integer source;

    @Override
    public void onItemClick(@Nullable View view, int position, boolean isLongClick) {
        // The view model decides what a tap does. This activity reacts only through the observers
        // wired in observeViewModel.
        viewModel.onItemClick(this, position, isLongClick);
    }

    @Override
    public void onPrintClick(@Nullable View view, int position) {
        // Looks up the entry by adapter position in the view model's visible list, which
        // scannedFiles mirrors after each refresh.
        ScannedFileInfoEntity scannedFileInfoEntity=viewModel.visibleFiles.getValue().get(position);

        String path = viewModel.visibleFiles.getValue().get(position).getFilePath();

        // Nothing else happens for this tap when DocController.checkFileLimit returns false for
        // the path.
        if (!DocController.getInstance().checkFileLimit(path)) {
            return;
        }

        // A file that is missing from disk is not passed on. The dialog's exit button closes the
        // activity instead.
        if (new File(path).exists()) {
            DocModuleResultEntity docModuleResultEntity=new DocModuleResultEntity(path,true);
            if(scannedFileInfoEntity.getOriginate() == 5) docModuleResultEntity.setJobType(1);
            DocController.getInstance().onPicked(docModuleResultEntity);
        } else {
            new CircleDialog.Builder(this)
                    .setTitle(this.getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.file_has_been_deleted_txt))
                    .setPositive(getString(R.string.button_out), this::onMissingDialogExit)
                    .show();
        }
    }

    @Override
    public void onLongItemClick(@Nullable View view, int position) {
        // A long press always enters edit mode here, whatever isLongClick value onItemClick
        // forwards to the view model.
        enterEditMode();
    }

    /**
     * Turning edit mode on and then refreshing the selection state replaces the title with the
     * selected count and disables the filter rows.
     */
    private void enterEditMode() {
        setEditMode(true);
        updateSelectionState();
    }

    /**
     * Disabled by updateSelectionState whenever the selection state is shown, and re-enabled at
     * the end of cancelEdit.
     */
    private void setFilterEnabled(boolean enabled) {
        binding.llImportTime.setEnabled(enabled);
        binding.llDocType.setEnabled(enabled);
    }

    private void observeViewModel() {
        // Each LiveData drives one UI handler, and several handlers ignore the delivered value and
        // only use the signal. Runs last in onCreate because observers that already hold a value
        // run once the activity starts, and several of them touch the adapter.
        viewModel.filterBean.observe(this, this::onImportedFilterChanged);
        viewModel.visibleFiles.observe(this, this::updateFileList);
        viewModel.docTypeFilter.observe(this, this::onDocTypeChanged);
        viewModel.typeDialogVisible.observe(this, this::onTypeAllChanged);
        viewModel.timeDialogVisible.observe(this, this::onTimeAllChanged);
        viewModel.editIconType.observe(this, this::updateTitleBarIcon);
        viewModel.selectionChangedEvent.observe(this, this::notifyListChanged);
        viewModel.openDocumentEvent.observe(this, this::openPreview);
        viewModel.fileMissingEvent.observe(this, this::showDeletedDialog);
        viewModel.toastMessage.observe(this, this::onToastRequested);
        viewModel.selectModeRequiredEvent.observe(this, this::beginEdit);
        viewModel.selectAllToggledEvent.observe(this, this::refreshEdit);
        viewModel.titleText.observe(this, this::setTitleText);
        // bottomBarVisible ends edit mode whatever value it carries. onClick posts true to it when
        // the return button leaves edit mode.
        viewModel.bottomBarVisible.observe(this, this::cancelEdit);
        viewModel.refreshDoneEvent.observe(this, this::onListRefreshed);
    }

    private void updateFileList(List<ScannedFileInfoEntity> fileInfoEntities){
        LogUtils.e(TAG + "scannedFileInfoEntities==>" + fileInfoEntities.toString());
        // updateEmptyState reads the view model's list directly, so it can run before scannedFiles
        // is refilled.
        updateEmptyState();
        scannedFiles.clear();
        scannedFiles.addAll(fileInfoEntities);
        adapter.notifyDataSetChanged();
    }

    private void beginEdit(Boolean aBoolean){
        LogUtils.e(TAG +"beginEdit");
        // The adapter switches to edit rendering before enterEditMode changes the title bar and
        // shows the edit bar.
        adapter.setEdit(true);
        adapter.notifyDataSetChanged();
        enterEditMode();
    }

    private void refreshEdit(Boolean aBoolean){
        LogUtils.e(TAG +"refreshEdit");
        updateSelectionState();
        scannedFiles.clear();
        scannedFiles.addAll(viewModel.visibleFiles.getValue());
        adapter.notifyDataSetChanged();
    }

    private void cancelEdit(Boolean aBoolean){
        LogUtils.e(TAG +"cancelScannedFileEdit");
        // setEditMode(false) restores the normal icons and hides the edit bar.
        // updateSelectionState still runs to reset the bar buttons for the current count.
        setEditMode(false);
        updateSelectionState();
        scannedFiles.clear();
        scannedFiles.addAll(viewModel.visibleFiles.getValue());
        adapter.setEdit(false);
        adapter.notifyDataSetChanged();
        // Must come after updateSelectionState, which always disables the filter rows. Reversing
        // the two would leave filtering unavailable after editing.
        setFilterEnabled(true);
    }

    private void updateTitleBarIcon(EditIconType editIconType){
        // NORMAL shows the edit icon, SELECT the select-all icon and SELECT_ALL its selected
        // variant. Any other value leaves the icon unchanged.
        switch (editIconType){
            case NORMAL:
                binding.titleBar.ivNext.setImageResource(R.mipmap.ic_title_edit);
                break;
            case SELECT:
                binding.titleBar.ivNext.setImageResource(R.mipmap.ic_title_select_all);
                break;
            case SELECT_ALL:
                binding.titleBar.ivNext.setImageResource(R.mipmap.ic_title_select_all_selected);
                break;
        }
    }

    private void notifyListChanged(Boolean changed){
        LogUtils.e(TAG +"notifyDataSetChanged");
        updateSelectionState();
        scannedFiles.clear();
        scannedFiles.addAll(viewModel.visibleFiles.getValue());
        adapter.notifyDataSetChanged();
    }

    private void showDeletedDialog(Boolean shown) {
        new CircleDialog.Builder(this)
                .setTitle(this.getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.file_has_been_deleted_txt))
                .setPositive(getString(R.string.button_out), this::onDeletedDialogExit)
                .show();
    }

    /**
     * Refreshes both filter captions from the given time filter and document type. For the ALL
     * value, a caption reads "all" only while the matching dialog is visible and shows the generic
     * prompt otherwise. Callers pass notifyViewModel true when a filter value changes, so the view
     * model reapplies its filters. Dialog visibility changes pass false because only the caption
     * differs.
     */
    private void updateFilterLabels(ImportedFilterBean filterBean, DocType docType, boolean notifyViewModel) {
        switch (filterBean.getCurrentTime()) {
            case EXAM_PAPER_TIME_ALL:
                if (Boolean.TRUE.equals(viewModel.timeDialogVisible.getValue())) {
                    binding.tvExamSubject.setText(R.string.xh_app_pr_all);
                } else {
                    binding.tvExamSubject.setText(R.string.import_time_txt);
                }
                break;
            case EXAM_PAPER_TIME_TODAY:
                binding.tvExamSubject.setText(R.string.xh_app_pr_today);
                break;
            case EXAM_PAPER_TIME_WITHIN_7_DAY:
                binding.tvExamSubject.setText(R.string.xh_app_pr_within_7_days);
                break;
            case EXAM_PAPER_TIME_WITHIN_15_DAY:
                binding.tvExamSubject.setText(R.string.xh_app_pr_within_15_days);
                break;
            case EXAM_PAPER_TIME_WITHIN_30_DAY:
                binding.tvExamSubject.setText(R.string.xh_app_pr_within_30_days);
                break;
            default:
                binding.tvExamSubject.setText(R.string.import_time_txt);
                break;
        }

        switch (docType) {
            case ALL:
                if (Boolean.TRUE.equals(viewModel.typeDialogVisible.getValue())) {
                    binding.tvExamDocType.setText(R.string.xh_app_pr_all);
                } else {
                    binding.tvExamDocType.setText(R.string.set_doc_type_sub);
                }
                break;
            case DOCUMENT_PDF:
                binding.tvExamDocType.setText(R.string.xh_app_doc_print_pdf);
                break;
            case IMAGE_JPEG:
                binding.tvExamDocType.setText(R.string.xh_app_pr_jpg);
                break;
            default:
                binding.tvExamDocType.setText(R.string.set_doc_type_sub);
                break;
        }

        if (notifyViewModel) {
            viewModel.applyFilters();
        }
    }

    private void initTitleBar() {
        setImmersionBar(binding.titleBar.titleBar);
        // Created before initView attaches it to the filter rows and edit bar buttons. It is built
        // around this activity, so those clicks end in onClick.
        clickListener = new DelayedClickListener(this);

        // 设置标题
        binding.titleBar.titleBarTitle.setText(source == 3 ? R.string.xh_app_doc_print_my_scans : R.string.xh_app_module_doc_my_id_card);

        binding.titleBar.titleBarReturn.setOnClickListener(clickListener);
        binding.titleBar.titleBarNext.setOnClickListener(clickListener);
        binding.titleBar.titleBarNext.setVisibility(View.VISIBLE);
    }

    private void initView() {
        binding.llImportTime.setOnClickListener(clickListener);
        binding.llDocType.setOnClickListener(clickListener);
        binding.includeEditBar.llFileShare.setOnClickListener(clickListener);
        binding.includeEditBar.llFileRename.setOnClickListener(clickListener);
        binding.includeEditBar.llFileDelete.setOnClickListener(clickListener);

        binding.documentScanned.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds scannedFiles, which the observers refill. updateEmptyState adds and
        // removes its footer.
        adapter = new DocumentScannedAdapter(R.layout.doc_layout_document_scanned_item, scannedFiles);
        binding.documentScanned.setAdapter(adapter);
        adapter.setOnItemInterface(this);

        // The edit bar starts hidden and appears only when setEditMode(true) runs.
        binding.includeEditBar.layoutScannedEditBar.setVisibility(View.GONE);
    }

    private void setEditMode(boolean edit) {
        // setValue updates editMode immediately on the main thread, so code that reads it right
        // after, such as updateEmptyState, sees the new mode.
        viewModel.editMode.setValue(edit);
        if (edit) {
            binding.titleBar.ivReturn.setImageResource(R.mipmap.ic_cancel);
            binding.titleBar.ivNext.setImageResource(R.mipmap.ic_title_select_all);
            binding.includeEditBar.layoutScannedEditBar.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.ivReturn.setImageResource(R.drawable.selector_title_bar_return_black);
            binding.titleBar.ivNext.setImageResource(R.mipmap.ic_title_edit);
            binding.includeEditBar.layoutScannedEditBar.setVisibility(View.GONE);
        }
    }

    /**
     * Enables edit bar actions by selection count: exactly one item allows share, rename and
     * delete; zero allows none; two or more allow only delete. For example, with 3 selected the
     * title becomes the selected-items text formatted with "3", and only the delete row stays
     * enabled.
     */
    private void updateSelectionState() {
        if(viewModel.selectedCount.getValue() == 1){
            binding.includeEditBar.llFileShare.setEnabled(true);
            binding.includeEditBar.llFileRename.setEnabled(true);
            binding.includeEditBar.llFileDelete.setEnabled(true);
        }else if(viewModel.selectedCount.getValue() == 0){
            binding.includeEditBar.llFileShare.setEnabled(false);
            binding.includeEditBar.llFileRename.setEnabled(false);
            binding.includeEditBar.llFileDelete.setEnabled(false);
        }else{
            binding.includeEditBar.llFileShare.setEnabled(false);
            binding.includeEditBar.llFileRename.setEnabled(false);
            binding.includeEditBar.llFileDelete.setEnabled(true);
        }
        binding.titleBar.titleBarTitle.setText(String.format(getString(R.string.xh_app_doc_print_title_selected_items), viewModel.selectedCount.getValue().toString()));
        setFilterEnabled(false);
    }

    private void updateEmptyState() {
        // Boolean.FALSE.equals leaves the title unchanged when editMode is true or has no value
        // yet, so the selected-count title survives list refreshes during editing.
        if(Boolean.FALSE.equals(viewModel.editMode.getValue())){
            binding.titleBar.titleBarTitle.setText(source == 3 ? R.string.xh_app_doc_print_my_scans : R.string.xh_app_module_doc_my_id_card);
        }
        // Removing first keeps at most one hint footer, since this runs on every list update and
        // every refresh event.
        removeFooter();
        if (viewModel.visibleFiles.getValue().size() == 0) {
            binding.scanDocEmptyLayout.layoutEmpty.setVisibility(View.VISIBLE);
            // INVISIBLE hides the edit/select button but keeps its space in the title bar.
            binding.titleBar.titleBarNext.setVisibility(View.INVISIBLE);
        } else {
            binding.scanDocEmptyLayout.layoutEmpty.setVisibility(View.GONE);
            binding.titleBar.titleBarNext.setVisibility(View.VISIBLE);
            addHintFooter();
        }
    }

    private void addHintFooter() {
        // Checked again so the end-of-list hint is added only for a non-empty list. The hint is a
        // centered 14 sp line, 30 dp tall.
        if (viewModel.visibleFiles != null && viewModel.visibleFiles.getValue().size() > 0) {
            TextView footer = new TextView(this);
            footer.setText(R.string.print_doc_nomore_txt);
            footer.setGravity(Gravity.CENTER);
            footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            footer.setTextColor(ContextCompat.getColor(this, R.color.white_50_transparent));
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 30f)));
            adapter.addFooterView(footer);
        }
    }

    private void removeFooter() {
        adapter.removeAllFooterView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DocumentScannedViewModel viewModel = this.viewModel;
        // When request code 100 returns, the view model's selection is cleared whatever the result
        // code is.
        if (requestCode == 100) {
            viewModel.clearSelection(this);
        }
    }

    @Override
    public void onClick(View v) {
        // In edit mode the return button leaves edit mode instead of closing. Posting
        // bottomBarVisible later triggers cancelEdit through its observer, and clearSelection
        // resets the view model's selection.
        if (v.getId() == R.id.title_bar_return) {
            if (Boolean.TRUE.equals(viewModel.editMode.getValue())) {
                viewModel.editMode.postValue(false);
                viewModel.bottomBarVisible.postValue(true);
                viewModel.clearSelection(this);
            } else {
                this.onBackPressed();
            }
        } else if (v.getId() == R.id.title_bar_next) {
            viewModel.toggleSelectAll();
        } else if (v.getId() == R.id.ll_import_time) {
            viewModel.showTimeFilterDialog(this);
        } else if (v.getId() == R.id.ll_doc_type) {
            viewModel.showDocTypeDialog(this);
        } else if (v.getId() == R.id.ll_file_share) {
            viewModel.shareSelectedFiles(this);
        } else if (v.getId() == R.id.ll_file_rename) {
            viewModel.showRenameDialog(this);
        } else if (v.getId() == R.id.ll_file_delete) {
            viewModel.showDeleteDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. source is read before initTitleBar picks the title and initData
        // loads files. clickListener is made in initTitleBar before initView uses it. Observers
        // are attached last, once the adapter exists.
        binding = DocActivityMyDocumentScannedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(DocumentScannedViewModel.class);
        readSourceFromIntent();
        initTitleBar();
        initView();
        initData();
        observeViewModel();
    }

    private void readSourceFromIntent() {
        source = getIntent().getIntExtra("source", 3);
    }

    private void onImportedFilterChanged(ImportedFilterBean bean) {
            // A time filter change reuses the current document type and asks the view model to
            // refilter.
            updateFilterLabels(bean, viewModel.docTypeFilter.getValue(), true);
    }

    private void onToastRequested(String message) {
            showToast(message);
    }

    private void setTitleText(String text) {
            binding.titleBar.titleBarTitle.setText(text);
    }

    private void onListRefreshed(Boolean done) {
            updateEmptyState();
    }

    private void onDocTypeChanged(DocType docType) {
            updateFilterLabels(viewModel.filterBean.getValue(), docType, true);
    }

    private void onTypeAllChanged(Boolean allShown) {
            // Dialog visibility changes only the ALL caption, so the labels are refreshed without
            // refiltering.
            updateFilterLabels(viewModel.filterBean.getValue(), viewModel.docTypeFilter.getValue(), false);
    }

    private void onTimeAllChanged(Boolean allShown) {
            updateFilterLabels(viewModel.filterBean.getValue(), viewModel.docTypeFilter.getValue(), false);
    }

    private void openPreview(DocModuleResultEntity result) {
            // Opens DocPreviewActivity with the path and job type carried by the view model's
            // result.
            startActivity(DocPreviewActivity.createIntentWithJobType(this,
                    result.getFilePath(), result.getJobType()));
    }

    private void onDeletedDialogExit(View ignored) {
        finish();
    }

    private void onMissingDialogExit(View v) {
        finish();
    }

    private void initData() {
        // Loaded files reach the screen only through the observers attached right after this call
        // in onCreate.
        viewModel.loadFilesAsync(this, source);
    }
}
