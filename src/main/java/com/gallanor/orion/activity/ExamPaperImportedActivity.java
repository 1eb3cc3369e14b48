/*
 * Shows a paged, filterable list of imported exam papers and lets the user select papers to share,
 * rename, combine or delete them. The activity only holds views. The list, the per-item check
 * flags, the edit-mode flag, the load state and the filter all live in ExamPaperImportedViewModel
 * LiveData, and the observers registered in observeViewModel copy each change into the adapter,
 * title bar and edit bar. onCreate must run initTitleBar before initView, because the shared click
 * listener is created there and attached to edit-bar views in initView. Edit mode is entered and
 * left by posting to viewModel.importing, and setEditMode reacts to it.
 */
package com.gallanor.orion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.gallanor.common_config.entity.ImportedFilterBean;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.adapter.ExamPaperImportedAdapter;
import com.gallanor.orion.databinding.OriActivityImportedExamPapersBinding;
import com.gallanor.orion.utils.OrionShareController;
import com.gallanor.orion.vm.ExamPaperImportedViewModel;
import com.gallanor.orion.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently Imported Papers page
 */
public class ExamPaperImportedActivity extends BaseActivity implements View.OnClickListener, ExamPaperImportedAdapter.OnItemClickInterface {
    /**
     * Tag passed to every LogUtils call in this activity so its log lines can be filtered
     * together.
     */
    private final static String logTag       = ExamPaperImportedActivity.class.getSimpleName();
    private             ExamPaperImportedViewModel viewModel;
    private             OriActivityImportedExamPapersBinding binding;

    /**
     * Only the adapter's starting data; the entities observer hands the adapter the view model's
     * list through setNewInstance, and this field is never updated afterwards.
     */
    private List<ExamPaperEntity> examPapers = new ArrayList<>();

    private ExamPaperImportedAdapter adapter;
    private BaseLoadMoreModule       loadMoreModule;
    private LoadingDialog            loadingDialog;

    /**
     * Created in initTitleBar and shared by the title bar, edit bar and filter buttons, so every
     * one of those taps ends up in onClick.
     */
    private DelayedClickListener clickListener;

    /**
     * Time of the last accepted item tap, used for the 100 ms debounce in onImportedItemClick.
     */
    private long lastClickTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OriActivityImportedExamPapersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Scoped to this activity by ViewModelProvider, so list, selection and filter state
        // outlive configuration changes.
        viewModel = new ViewModelProvider(this).get(ExamPaperImportedViewModel.class);

        // Order matters: initView attaches the listener built in initTitleBar, and the observers
        // use adapter and loadMoreModule, which initView creates.
        initTitleBar();
        initView();
        observeViewModel();
        initData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1002 is handled, and resultCode and data are ignored, so a cancelled
        // result ends the current operation just like a successful one.
        if (requestCode == 1002) {
            viewModel.onOperationDone();
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_return) {
            // In edit mode the return button leaves edit mode instead of closing the page; the
            // posted false reaches setEditMode through the importing observer.
            if (Boolean.TRUE.equals(viewModel.importing.getValue())) {
                viewModel.importing.postValue(false);
            } else {
                onBackPressed();
            }
        } else if (view.getId() == R.id.title_bar_next) {
            LogUtils.e(logTag, "点击了下一步");
            // In edit mode this button toggles select-all: with 5 entities and 5 checked it
            // deselects all, with 3 of 5 checked it selects all. Outside edit mode it enters edit
            // mode. This path expects entities to hold a list.
            if (Boolean.TRUE.equals(viewModel.importing.getValue())) {
                int selectedCount = viewModel.getCheckedCount();
                if (selectedCount == viewModel.entities.getValue().size()) {
                    viewModel.deselectAll();
                } else {
                    viewModel.selectAll();
                }
            } else {
                viewModel.importing.postValue(true);
            }
        } else if (view.getId() == R.id.ll_exam_paper_share) {
            LogUtils.e(logTag, "点击了试卷分享");

            // Takes the first checked paper; updateEditBar enables the share button only when
            // exactly one paper is checked.
            ExamPaperEntity examPaperEntity = viewModel.getCheckedEntities().get(0);
            // After sharing, onOperationDone is called; the lambda returns null because the
            // callback type expects a return value.
            OrionShareController.getInstance().shareExamPaperWithCallback(this, examPaperEntity, () -> {
                viewModel.onOperationDone();
                return null;
            });
        } else if (view.getId() == R.id.ll_exam_paper_rename) {
            LogUtils.e(logTag, "点击了试卷重命名");
            // Rename, combine and delete are handed to the view model with this activity as
            // context; their outcome comes back through the observed LiveData.
            viewModel.rename(this);
        } else if (view.getId() == R.id.ll_exam_paper_combine) {
            LogUtils.e(logTag, "点击了试卷合并");
            viewModel.combine(this);
        } else if (view.getId() == R.id.ll_exam_paper_delete) {
            LogUtils.e(logTag, "点击了试卷删除");
            viewModel.delete(this);
        } else if (view.getId() == R.id.exam_paper_src) {
            LogUtils.e(logTag, "点击了来源");
            // The filter dialogs report their choice through the filter, srcChanged and
            // timeChanged observers rather than directly.
            viewModel.showSrcFilterDialog(this);
        } else if (view.getId() == R.id.exam_paper_imported_time) {
            LogUtils.e(logTag, "点击了导入时间");
            viewModel.showImportTimeDialog(this);
        }
    }


    @Override
    public void onImportedItemClick(@Nullable View v, int position, boolean checked) {
        // Drops a tap that comes within 100 ms of the last accepted one. Example: a tap at t=1000
        // is accepted, one at t=1050 is ignored, and one at t=1120 is accepted because
        // 1120-1000=120. Ignored taps do not move lastClickTime.
        if (System.currentTimeMillis() - lastClickTime < 100) {
            LogUtils.d("不响应");
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // The bounds check guards against a position from a list that has since shrunk; a stale
        // position shows a failure toast instead of indexing.
        if (viewModel.entities.getValue() != null && viewModel.entities.getValue().size() > position) {
            // When checked is true the tap flips that item's check flag; otherwise it opens the
            // paper's preview.
            if (checked) {
                if (viewModel.entities.getValue().get(position).isCheck()) {
                    viewModel.entities.getValue().get(position).setCheck(false);
                } else {
                    viewModel.entities.getValue().get(position).setCheck(true);
                }
                // Reposting the same list still notifies observers, so the entities observer
                // rebinds the adapter and refreshes the selected count, select-all icon and edit
                // bar.
                viewModel.entities.postValue(viewModel.entities.getValue());
            } else {
                LogUtils.e(logTag, "点击了试卷 position = " + position);
                startActivity(ExamPaperPreviewActivity.createIntent(this, viewModel.entities.getValue().get(position)));
            }
        } else {
            showToast(getString(R.string.xh_app_toast_error_process_fail));
        }
    }

    @Override
    public void onImportedItemLongClick(@Nullable View v, int position) {
        // Enters edit mode only when importing is explicitly false; if it has never been set
        // (null), a long press does nothing.
        if (Boolean.FALSE.equals(viewModel.importing.getValue())) {
            viewModel.importing.postValue(true);
        }
    }


    private void initData() {
    }


    private void observeViewModel() {
        // Every importing change, including the ones posted from onClick and long press, flows
        // through setEditMode.
        viewModel.importing.observe(this, this::setEditMode);

        // Any loading result stops the pull-to-refresh spinner; a false value also shows a failure
        // toast.
        viewModel.loading.observe(this, isLoaded -> {
            binding.examPaperSrl.setRefreshing(false);
            if (!isLoaded) {
                showToast(R.string.toast_handle_failed_);
            }
        });

        viewModel.entities.observe(this, newEntities -> {
            LogUtils.e(logTag, "监听到新数据，刷新数据 size = " + newEntities.size());
            adapter.setNewInstance(newEntities);

            // An empty list shows the empty layout and hides the edit/select-all button. INVISIBLE
            // keeps that button's space in the title bar.
            if (newEntities.size() > 0) {
                binding.examPaperEmptyLayout.layoutEmpty.setVisibility(View.GONE);
                binding.titleBar.titleBarNext.setVisibility(View.VISIBLE);
            } else {
                binding.examPaperEmptyLayout.layoutEmpty.setVisibility(View.VISIBLE);
                binding.titleBar.titleBarNext.setVisibility(View.INVISIBLE);
            }

            adapter.notifyDataSetChanged();

            // In edit mode the title shows the selected count and the icon shows whether
            // everything is selected: 4 of 4 gives the selected icon, 2 of 4 the plain one.
            if (Boolean.TRUE.equals(viewModel.importing.getValue())) {
                int selectedCount = viewModel.getCheckedCount();
                binding.titleBar.titleBarTitle.setText(String.format(getString(R.string.xh_app_pr_selected_items), String.valueOf(selectedCount)));
                if (selectedCount == viewModel.entities.getValue().size()) {
                    binding.titleBar.ivNext.setImageResource(R.mipmap.ic_title_select_all_selected);
                } else {
                    binding.titleBar.ivNext.setImageResource(R.mipmap.ic_title_select_all);
                }
                refreshEditBar();
            } else {
                LogUtils.e(logTag, "当前未处于编辑状态");
            }
        });

        // 0: load more completed, 1: no more data, 2: load more failed
        viewModel.loadState.observe(this, state -> {
            // Values other than 0, 1 and 2 leave the load-more footer unchanged.
            switch (state) {
                case 0:
                    LogUtils.e(logTag, "mLoadMoreModule.loadMoreComplete()");
                    loadMoreModule.loadMoreComplete();
                    break;

                case 1:
                    LogUtils.e(logTag, "mLoadMoreModule.loadMoreEnd()");
                    loadMoreModule.loadMoreEnd();
                    break;

                case 2:
                    LogUtils.e(logTag, "mLoadMoreModule.loadMoreFail()");
                    loadMoreModule.loadMoreFail();
                    break;
            }
        });

        // A filter change relabels the buttons and reloads the first page; the srcChanged and
        // timeChanged observers below only relabel.
        viewModel.filter.observe(this, this::refreshFilter);

        viewModel.srcChanged.observe(this, this::onSourceChanged);

        viewModel.timeChanged.observe(this, this::onTimeChanged);


        // The isShowing checks keep the dialog from being shown twice or dismissed when hidden.
        viewModel.deleting.observe(this, on -> {
            if (on) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        // Each of the three bus events reloads the first page, so edits made on other screens show
        // up in this list.
        LiveDataBus.INSTANCE.with("event_exam_paper_notify").observe(this, s -> {
            LogUtils.e(logTag, "event_exam_paper_notify");
            viewModel.loadFirstPage();
        });

        LiveDataBus.INSTANCE.with("event_exam_paper_delete").observe(this, s -> {
            LogUtils.e(logTag, "event_exam_paper_delete");
            viewModel.loadFirstPage();
        });

        LiveDataBus.INSTANCE.with("event_exam_paper_refresh").observe(this, s -> {
            LogUtils.e(logTag, "event_exam_paper_refresh");
            viewModel.loadFirstPage();
        });
    }


    private void initTitleBar() {
        setImmersionBar(binding.titleBar.titleBar);
        binding.titleBar.titleBarTitle.setText(R.string.xh_app_pr_recently_imported_papers);

        // Must exist before initView, which attaches it to the edit bar and filter buttons.
        clickListener = new DelayedClickListener(this);

        binding.titleBar.titleBarReturn.setOnClickListener(clickListener);
        binding.titleBar.titleBarNext.setOnClickListener(clickListener);
        // Starts with the edit icon; setEditMode swaps it for the select-all icon in edit mode.
        binding.titleBar.ivNext.setImageResource(R.mipmap.ic_title_edit);
    }


    private void initView() {
        loadingDialog = new LoadingDialog(this);

        // The spinner starts on for the initial load and is cleared by the loading observer.
        binding.examPaperSrl.setRefreshing(true);
        binding.examPaperSrl.setOnRefreshListener(() -> viewModel.loadFirstPage());

        binding.includeEditBar.includeEditBar.setVisibility(View.GONE);
        adapter = new ExamPaperImportedAdapter(R.layout.ori_exam_paper_item, examPapers);
        adapter.setOnItemInterface(this);
        loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new CustomLoadMoreView());
        // With auto load-more off, reaching the list end does not fetch on its own; the load-more
        // view's listener calls viewModel.reload().
        loadMoreModule.setAutoLoadMore(false);
        loadMoreModule.setOnLoadMoreListener(() -> {
            LogUtils.e(logTag, "onLoadMore");
            viewModel.reload();
        });
        binding.examPaperList.setAdapter(adapter);
        binding.examPaperList.setLayoutManager(new LinearLayoutManager(this));
        // The capture entry on the empty layout is hidden on this page.
        binding.examPaperEmptyLayout.goCaptureExamPaper.setVisibility(View.GONE);
        binding.includeEditBar.llExamPaperShare.setOnClickListener(clickListener);
        binding.includeEditBar.llExamPaperRename.setOnClickListener(clickListener);
        binding.includeEditBar.llExamPaperCombine.setOnClickListener(clickListener);
        binding.includeEditBar.llExamPaperDelete.setOnClickListener(clickListener);
        binding.examPaperSrc.setOnClickListener(clickListener);
        binding.examPaperImportedTime.setOnClickListener(clickListener);

        // Starts in normal mode, which also clears any selection in the view model and reapplies
        // the current load state to the footer.
        setEditMode(false);
    }

    /**
     * Called on Source changed.
     *
     * @param changed true if changed
     */
    private void onSourceChanged(Boolean changed) {
        // The argument is ignored; labels are rebuilt from the current filter without reloading.
        // The filter must already hold a value, since updateFilterLabels dereferences it.
        updateFilterLabels(viewModel.filter.getValue(), false);
    }

    /**
     * Called on Time changed.
     *
     * @param changed true if changed
     */
    private void onTimeChanged(Boolean changed) {
        updateFilterLabels(viewModel.filter.getValue(), false);
    }


    /**
     * Refresh filter labels and reload the list.
     *
     * @param importedFilterBean filter option
     */
    private void refreshFilter(ImportedFilterBean importedFilterBean) {
        // Unlike the source and time callbacks, a new filter bean also triggers a first-page
        // reload.
        updateFilterLabels(importedFilterBean, true);
    }

    /**
     * Update filter labels, optionally reloading the list.
     *
     * @param importedFilterBean filter
     * @param loadData           True to refresh the list  otherwise false to not refresh the list;
     */
    private void updateFilterLabels(ImportedFilterBean importedFilterBean, boolean loadData) {
        LogUtils.e(logTag, "importedFilterBean = " + importedFilterBean);
        // For the all-sources choice the label reads "all" only after srcChanged is true; before
        // that it shows the default prompt text, as does any unmatched source.
        switch (importedFilterBean.getCurrentSrc()) {
            case EXAM_PAPER_SRC_ALL:
                if (Boolean.TRUE.equals(viewModel.srcChanged.getValue())) {
                    binding.tvExamPaperSrc.setText(R.string.xh_app_pr_all);
                } else {
                    binding.tvExamPaperSrc.setText(R.string.button_scan_choice);
                }
                break;

            case EXAM_PAPER_SRC_PRINTER:
                binding.tvExamPaperSrc.setText(R.string.xh_app_pr_printer_imported);
                break;

            case EXAM_PAPER_SRC_WECHAT:
                binding.tvExamPaperSrc.setText(R.string.xh_app_pr_wechat_imported);
                break;

            default:
                binding.tvExamPaperSrc.setText(R.string.button_scan_choice);
        }


        // Same rule for time: the all-times choice reads "all" only once timeChanged is true,
        // otherwise the default import-time text.
        switch (importedFilterBean.getCurrentTime()) {
            case EXAM_PAPER_TIME_ALL:
                if (Boolean.TRUE.equals(viewModel.timeChanged.getValue())) {
                    binding.tvExamPaperImportedTime.setText(R.string.xh_app_pr_all);
                } else {
                    binding.tvExamPaperImportedTime.setText(R.string.import_time_txt);
                }
                break;

            case EXAM_PAPER_TIME_TODAY:
                binding.tvExamPaperImportedTime.setText(R.string.xh_app_pr_today);
                break;

            case EXAM_PAPER_TIME_WITHIN_7_DAY:
                binding.tvExamPaperImportedTime.setText(R.string.xh_app_pr_within_7_days);
                break;

            case EXAM_PAPER_TIME_WITHIN_15_DAY:
                binding.tvExamPaperImportedTime.setText(R.string.xh_app_pr_within_15_days);
                break;

            case EXAM_PAPER_TIME_WITHIN_30_DAY:
                binding.tvExamPaperImportedTime.setText(R.string.xh_app_pr_within_30_days);
                break;

            default:
                binding.tvExamPaperImportedTime.setText(R.string.import_time_txt);
        }

        // Reload only when called from the filter observer; the source and time callbacks pass
        // false.
        if (loadData) {
            viewModel.loadFirstPage();
        }
    }

    /**
     * Update edit bar status:
     * 1. Nothing selected: share, rename, combine and delete disabled
     * 2. More than one selected: combine and delete enabled
     * 3. Exactly one selected: share, rename and delete enabled
     */
    private void updateEditBar() {
        // Example: 3 selected enables combine and delete but disables share and rename; 1 selected
        // enables share, rename and delete but not combine.
        int selectedCount = viewModel.getCheckedCount();
        if (selectedCount == 1) {
            binding.includeEditBar.llExamPaperShare.setEnabled(true);
            binding.includeEditBar.llExamPaperRename.setEnabled(true);
            binding.includeEditBar.llExamPaperCombine.setEnabled(false);
            binding.includeEditBar.llExamPaperDelete.setEnabled(true);
        } else if (selectedCount == 0) {
            binding.includeEditBar.llExamPaperShare.setEnabled(false);
            binding.includeEditBar.llExamPaperRename.setEnabled(false);
            binding.includeEditBar.llExamPaperCombine.setEnabled(false);
            binding.includeEditBar.llExamPaperDelete.setEnabled(false);
        } else if (selectedCount > 1) {
            binding.includeEditBar.llExamPaperShare.setEnabled(false);
            binding.includeEditBar.llExamPaperRename.setEnabled(false);
            binding.includeEditBar.llExamPaperCombine.setEnabled(true);
            binding.includeEditBar.llExamPaperDelete.setEnabled(true);
        }
        // Refreshes the title count here too, so both edit-mode entry and list updates show the
        // current number.
        binding.titleBar.titleBarTitle.setText(String.format(getString(R.string.xh_app_pr_selected_items), String.valueOf(viewModel.getCheckedCount())));
    }


    /**
     * Refresh edit bar.
     */
    private void refreshEditBar() {
        // Only delegates to updateEditBar.
        updateEditBar();
    }

    /**
     * Config edit mode status according to criteria.
     *
     * @param editMode mode status
     */
    private void setEditMode(boolean editMode) {
        // Entering edit mode dims and disables both filter buttons, pull-to-refresh and load-more,
        // so the list is not reloaded while items are selected.
        if (editMode) { // enter edit mode
            binding.titleBar.ivReturn.setImageResource(R.mipmap.ic_cancel);
            binding.titleBar.ivNext.setImageResource(R.mipmap.ic_title_select_all);
            binding.includeEditBar.includeEditBar.setVisibility(View.VISIBLE);
            binding.titleBar.titleBarTitle.setText(String.format(getString(R.string.xh_app_pr_selected_items), String.valueOf(viewModel.getCheckedCount())));
            binding.examPaperSrc.setEnabled(false);
            binding.examPaperSrc.setAlpha(0.4f);
            binding.examPaperImportedTime.setEnabled(false);
            binding.examPaperImportedTime.setAlpha(0.4f);
            updateEditBar();
            binding.examPaperSrl.setEnabled(false);
            loadMoreModule.setEnableLoadMore(false);
        } else {
            // Leaving edit mode clears every check flag first, so the next entry starts with zero
            // selected.
            viewModel.clearSelection();
            binding.titleBar.ivReturn.setImageResource(R.drawable.selector_title_bar_return_black);
            binding.titleBar.ivNext.setImageResource(R.mipmap.ic_title_edit);
            binding.includeEditBar.includeEditBar.setVisibility(View.GONE);
            binding.titleBar.titleBarTitle.setText(R.string.xh_app_pr_recently_imported_papers);
            binding.examPaperSrc.setEnabled(true);
            binding.examPaperSrc.setAlpha(1f);
            binding.examPaperImportedTime.setEnabled(true);
            binding.examPaperImportedTime.setAlpha(1f);
            binding.examPaperSrl.setEnabled(true);
            // After re-enabling load-more, the last reported loadState is reapplied so the footer
            // again shows complete, end or failed.
            loadMoreModule.setEnableLoadMore(true);
            switch (viewModel.loadState.getValue()) {
                case 0:
                    LogUtils.e(logTag, "mLoadMoreModule.loadMoreComplete()");
                    loadMoreModule.loadMoreComplete();
                    break;

                case 1:
                    LogUtils.e(logTag, "mLoadMoreModule.loadMoreEnd()");
                    loadMoreModule.loadMoreEnd();
                    break;

                case 2:
                    LogUtils.e(logTag, "mLoadMoreModule.loadMoreFail()");
                    loadMoreModule.loadMoreFail();
                    break;
            }
        }
        // The adapter's edit flag changes how every row is bound, so the whole list is rebound.
        adapter.setEdit(editMode);
        adapter.notifyDataSetChanged();
    }
}
