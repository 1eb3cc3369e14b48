/*
 * Shows a paginated, filterable list of exam papers, where users can enter a selection mode and
 * share, rename, combine or delete the papers they check. Clicks, taps and pull-to-refresh are
 * passed to ExamPaperMyFolderViewModel, and the LiveData observers registered in observeViewModel
 * redraw the list, title bar, filter labels, edit bar and clip-count header from the view model's
 * state. onCreate must run readIntentType, initTitleBar, initView and observeViewModel in that
 * order: the click listener, adapter and load-more module have to exist before anything uses them.
 * Three LiveDataBus keys also trigger a first-page reload, so changes made on other screens show
 * up here.
 */
package com.gallanor.orion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.gallanor.common_config.permission.EasyPermissionUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.adapter.ExamPaperAdapter;
import com.gallanor.orion.databinding.OriActivityMyExamPaperFolderBinding;
import com.gallanor.orion.entity.MyExamPaperFilterBean;
import com.gallanor.orion.utils.OrionShareController;
import com.gallanor.orion.vm.ExamPaperMyFolderViewModel;
import com.gallanor.orion.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * 试卷夹-我的文件夹
 */
public class ExamPaperMyFolderActivity extends BaseActivity implements View.OnClickListener, ExamPaperAdapter.OnItemClickInterface {

    /**
     * Created in initTitleBar and shared by every clickable view, including those wired in
     * initView, so initTitleBar has to run first or those views get a null listener.
     */
    private DelayedClickListener clickListener;
    private OriActivityMyExamPaperFolderBinding binding;
    /**
     * Only the adapter's starting list; the papers observer later replaces the adapter's data with
     * the view model's list through setNewInstance.
     */
    private List<ExamPaperEntity> examPapers = new ArrayList<>();
    private ExamPaperAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Time of the last accepted list-item tap, in epoch milliseconds, used by onExamPaperItemClick
     * to drop taps that come less than 100 ms after it.
     */
    private long lastClickTime = 0;
    private ExamPaperMyFolderViewModel viewModel;
    private BaseLoadMoreModule loadMoreModule;
    private LinearLayout clipCountLayout;
    private TextView clipCountView;
    /**
     * Header added to the adapter in initView; it holds the clip-count entry, and its enabled
     * state follows edit mode in setEditMode.
     */
    private View headView;
    private static final String TAG = ExamPaperMyFolderActivity.class.getSimpleName();

    /**
     * Stores the folder type under "intent_key_type", which readIntentType copies into
     * viewModel.folderType; only type 5 ever shows the clip-count header entry.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, ExamPaperMyFolderActivity.class);
        intent.putExtra("intent_key_type", type);
        return intent;
    }

    /**
     * Has to run after initView, because the observers use adapter, loadMoreModule,
     * clipCountLayout and clipCountView straight away.
     */
    private void observeViewModel() {
        viewModel.editMode.observe(this, ExamPaperMyFolderActivity.this::setEditMode);
        viewModel.loadSuccess.observe(this, isSuccess -> {
            // Any load result, success or failure, stops the pull-to-refresh spinner that initView
            // turned on at startup.
            binding.examPaperSrl.setRefreshing(false);
            if (!isSuccess) {
                showToast(R.string.toast_handle_failed_);
            }
        });
        viewModel.papers.observe(this, paperList -> {
            LogUtils.e(TAG, "监听到新数据，刷新数据 size = " + paperList.size());
            // The adapter takes the view model's list, so check flags set in onExamPaperItemClick
            // on those same objects are what the rows display.
            adapter.setNewInstance(paperList);
            if (paperList.size() > 0) {
                binding.examPaperEmptyLayout.layoutEmpty.setVisibility(View.GONE);
                binding.titleBar.titleBarNext.setVisibility(View.VISIBLE);
            } else {
                binding.examPaperEmptyLayout.layoutEmpty.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE hides the edit/select-all button on an empty list
                // while the title bar layout keeps its size.
                binding.titleBar.titleBarNext.setVisibility(View.INVISIBLE);
            }
            adapter.notifyDataSetChanged();
            // Only in edit mode is the title replaced by the selected count. This branch also
            // re-runs after onExamPaperItemClick reposts the list, which is how each check toggle
            // refreshes the count, the select-all icon and the edit bar.
            if (Boolean.TRUE.equals(viewModel.editMode.getValue())) {
                int checkedCount = viewModel.countChecked();
                binding.titleBar.titleBarTitle.setText(String.format(getString(R.string.xh_app_pr_selected_items), String.valueOf(checkedCount)));
                // Select-all shows as selected only when every paper is checked, for example 3 of
                // 3. With an empty list, 0 equals 0, so it also shows as selected.
                if (checkedCount == viewModel.papers.getValue().size()) {
                    binding.titleBar.ivNext.setImageResource(R.mipmap.ic_title_select_all_selected);
                } else {
                    binding.titleBar.ivNext.setImageResource(R.mipmap.ic_title_select_all);
                }
                updateEditBar();
            } else {
                LogUtils.e(TAG, "当前未处于编辑状态");
            }
        });
        // Load-more results come through here; any state other than 0, 1 or 2 leaves the footer
        // unchanged. setEditMode replays the same mapping when edit mode ends.
        viewModel.loadMoreState.observe(this, state -> {
            // 0：加载完成，1：没有更多，2：加载失败
            switch (state) {
                case 0:
                    LogUtils.e(TAG, "mLoadMoreModule.loadMoreComplete()");
                    loadMoreModule.loadMoreComplete();
                    break;
                case 1:
                    LogUtils.e(TAG, "mLoadMoreModule.loadMoreEnd()");
                    loadMoreModule.loadMoreEnd();
                    break;
                case 2:
                    LogUtils.e(TAG, "mLoadMoreModule.loadMoreFail()");
                    loadMoreModule.loadMoreFail();
                    break;
            }
        });
        // A new filter value relabels the four filter tabs and, because refresh is true, reloads
        // page one with that filter.
        viewModel.filter.observe(this, filter -> {
            updateFilterLabels(filter, true);
        });

        // These flags decide whether an "all" choice is labelled as "all" or with the category
        // placeholder. So they only relabel, with refresh false, and don't reload.
        viewModel.subjectChanged.observe(this, this::onSubjectChanged);
        viewModel.gradeChanged.observe(this, this::onGradeChanged);
        viewModel.semesterChanged.observe(this, this::onSemesterChanged);
        viewModel.timeChanged.observe(this, this::onTimeChanged);
        viewModel.deleteSucceeded.observe(this, isSuccess -> {
            if (isSuccess) {
                // A deletion reload is not started directly; the refresh event posted here comes
                // back through this activity's own observer on the same key to onExamPaperRefresh.
                LiveDataBus.INSTANCE.with("event_exam_paper_refresh")
                        .postStickData("");
            } else {
                GallanorToast.toast(R.string.toast_handle_failed_);
            }
        });
        viewModel.processing.observe(this, processing -> {
            // Checking isShowing before show and dismiss keeps repeated true or false values from
            // showing the dialog twice or dismissing one that is not shown.
            if (processing) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        // Events from other screens all end in a first-page reload; their payloads are not used.
        LiveDataBus.INSTANCE.<ExamPaperEntity>with("event_exam_paper_notify")
                .observe(this, this::onExamPaperNotify);
        LiveDataBus.INSTANCE.<String>with("event_exam_paper_delete")
                .observe(this, this::onExamPaperDelete);
        LiveDataBus.INSTANCE.<String>with("event_exam_paper_refresh")
                .observe(this, this::onExamPaperRefresh);
        viewModel.clipCount.observe(this, this::updateClipCount);
        viewModel.hasImportedPapers.observe(this, this::updateClipCountVisibility);

    }

    /**
     * 更新剪辑结果按钮的显示状态
     */
    private void updateClipCountVisibility(Boolean hasPapers) {
        // The whole entry appears only when imported papers exist and the folder type is 5. The
        // count badge inside it appears only when the last clip count is above zero.
        if (hasPapers && viewModel.folderType == 5) {
            clipCountLayout.setVisibility(View.VISIBLE);
            if (viewModel.clipCount.getValue() != null && viewModel.clipCount.getValue() > 0) {
                clipCountView.setVisibility(View.VISIBLE);
            } else {
                clipCountView.setVisibility(View.GONE);
            }
        } else {
            clipCountLayout.setVisibility(View.GONE);
        }
    }

    private void onExamPaperNotify(ExamPaperEntity examPaperEntity) {
        LogUtils.e(TAG, "event_exam_paper_notify");
        viewModel.reloadFirstPage();
    }

    private void onExamPaperDelete(String paperId) {
        LogUtils.e(TAG, "event_exam_paper_delete");
        viewModel.reloadFirstPage();
    }

    private void onExamPaperRefresh(String payload) {
        LogUtils.e(TAG, "event_exam_paper_refresh");
        viewModel.reloadFirstPage();
    }


    /**
     * 更新剪辑结果数量
     */
    private void updateClipCount(Integer count) {
        // Caps the badge at two digits: a count of 150 shows "99". A count of 0 or less hides only
        // the badge and leaves the entry's visibility to updateClipCountVisibility.
        if (count > 0 && viewModel.folderType == 5) {
            clipCountLayout.setVisibility(View.VISIBLE);
            clipCountView.setVisibility(View.VISIBLE);
            if (count > 99) {
                count = 99;
            }
            clipCountView.setText(String.valueOf(count));
        } else {
            clipCountView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Handler for pull-to-refresh. Besides page one it reloads the clip count and the imported
        // check, so both header observers update as well.
        viewModel.reloadFirstPage();
        viewModel.loadClipCount();
        viewModel.checkImported();

    }

    /**
     * Auto load-more is off, so this runs only when the load-more view requests it. The result
     * comes back through loadMoreState.
     */
    private void loadMore() {
        LogUtils.e(TAG, "onLoadMore");
        viewModel.loadCurrentPage();
    }

    /**
     * Sets the text of the four filter tabs (subject, grade, semester, import time) from the
     * filter bean. Any value without its own case gets the category placeholder. refresh is true
     * only from the filter observer; the four *Changed handlers pass false so that only the labels
     * change.
     */
    private void updateFilterLabels(MyExamPaperFilterBean myExamPaperFilterBean, boolean refresh) {
        LogUtils.e(TAG, "myExamPaperFilterBean = " + myExamPaperFilterBean);
        switch (myExamPaperFilterBean.getCurrentSubject()) {
            case EXAM_PAPER_SUBJECT_ALL:
                // For an "all" choice, the tab shows the word "all" once the matching changed flag
                // is true, and the placeholder "subject" label before that.
                if (Boolean.TRUE.equals(viewModel.subjectChanged.getValue())) {
                    binding.tvExamSubject.setText(R.string.xh_app_pr_all);
                } else {
                    binding.tvExamSubject.setText(R.string.subject_txt);
                }
                break;

            case EXAM_PAPER_SUBJECT_CHINESE:
                binding.tvExamSubject.setText(R.string.xh_app_pr_chinese);
                break;

            case EXAM_PAPER_SUBJECT_MATHS:
                binding.tvExamSubject.setText(R.string.xh_app_pr_maths);
                break;

            case EXAM_PAPER_SUBJECT_ENGLISH:
                binding.tvExamSubject.setText(R.string.xh_app_pr_english);
                break;

            case EXAM_PAPER_SUBJECT_SCIENCE:
                binding.tvExamSubject.setText(R.string.xh_app_pr_science);
                break;

            case EXAM_PAPER_SUBJECT_PHYSICS:
                binding.tvExamSubject.setText(R.string.xh_app_pr_physics);
                break;

            case EXAM_PAPER_SUBJECT_CHEMISTRY:
                binding.tvExamSubject.setText(R.string.xh_app_pr_chemistry);
                break;

            case EXAM_PAPER_SUBJECT_BIOLOGY:
                binding.tvExamSubject.setText(R.string.xh_app_pr_biology);
                break;

            case EXAM_PAPER_SUBJECT_GEOGRAPHY:
                binding.tvExamSubject.setText(R.string.xh_app_pr_geography);
                break;

            case EXAM_PAPER_SUBJECT_HISTORY:
                binding.tvExamSubject.setText(R.string.xh_app_pr_history);
                break;

            case EXAM_PAPER_SUBJECT_POLITISC:
                binding.tvExamSubject.setText(R.string.xh_app_pr_politics);
                break;

            case EXAM_PAPER_SUBJECT_OTHER:
                binding.tvExamSubject.setText(R.string.xh_app_pr_other);
                break;

            default:
                binding.tvExamSubject.setText(R.string.subject_txt);
        }

        switch (myExamPaperFilterBean.getCurrentGrade()) {
            case EXAM_PAPER_GRAGE_ALL:
                // The grade, semester and time tabs below follow the same rule for their "all"
                // choice, each using its own changed flag.
                if (Boolean.TRUE.equals(viewModel.gradeChanged.getValue())) {
                    binding.tvExamPaperGrade.setText(R.string.xh_app_pr_all);
                } else {
                    binding.tvExamPaperGrade.setText(R.string.grade_txt);
                }
                break;

            case EXAM_PAPER_GRAGE_1:
                binding.tvExamPaperGrade.setText(R.string.xh_app_pr_grade_1);
                break;

            case EXAM_PAPER_GRAGE_2:
                binding.tvExamPaperGrade.setText(R.string.xh_app_pr_grade_2);
                break;

            case EXAM_PAPER_GRAGE_3:
                binding.tvExamPaperGrade.setText(R.string.xh_app_pr_grade_3);
                break;

            case EXAM_PAPER_GRAGE_4:
                binding.tvExamPaperGrade.setText(R.string.xh_app_pr_grade_4);
                break;

            case EXAM_PAPER_GRAGE_5:
                binding.tvExamPaperGrade.setText(R.string.xh_app_pr_grade_5);
                break;

            case EXAM_PAPER_GRAGE_6:
                binding.tvExamPaperGrade.setText(R.string.xh_app_pr_grade_6);
                break;

            case EXAM_PAPER_GRAGE_7:
                binding.tvExamPaperGrade.setText(R.string.xh_app_pr_grade_7);
                break;

            case EXAM_PAPER_GRAGE_8:
                binding.tvExamPaperGrade.setText(R.string.xh_app_pr_grade_8);
                break;

            case EXAM_PAPER_GRAGE_9:
                binding.tvExamPaperGrade.setText(R.string.xh_app_pr_grade_9);
                break;

            case EXAM_PAPER_GRAGE_SENIOR_HIGH_1:
                binding.tvExamPaperGrade.setText(R.string.xh_app_pr_senior_high_1);
                break;

            case EXAM_PAPER_GRAGE_SENIOR_HIGH_2:
                binding.tvExamPaperGrade.setText(R.string.xh_app_pr_senior_high_2);
                break;

            case EXAM_PAPER_GRAGE_SENIOR_HIGH_3:
                binding.tvExamPaperGrade.setText(R.string.xh_app_pr_senior_high_3);
                break;

            case EXAM_PAPER_GRAGE_OTHER:
                binding.tvExamPaperGrade.setText(R.string.xh_app_pr_other);
                break;

            default:
                binding.tvExamPaperGrade.setText(R.string.grade_txt);
                break;
        }
        switch (myExamPaperFilterBean.getCurrentSemester()) {
            case EXAM_PAPER_SEMESTER_ALL:
                if (Boolean.TRUE.equals(viewModel.semesterChanged.getValue())) {
                    binding.tvExamPaperSemester.setText(R.string.xh_app_pr_all);
                } else {
                    binding.tvExamPaperSemester.setText(R.string.semester_txt);
                }
                break;

            case EXAM_PAPER_SEMESTER_1:
                binding.tvExamPaperSemester.setText(R.string.xh_app_pr_semester_1);
                break;

            case EXAM_PAPER_SEMESTER_2:
                binding.tvExamPaperSemester.setText(R.string.xh_app_pr_semester_2);
                break;

            case EXAM_PAPER_SEMESTER_NONE:
                binding.tvExamPaperSemester.setText(R.string.xh_app_pr_semester_none);
                break;

            default:
                binding.tvExamPaperSemester.setText(R.string.semester_txt);
                break;
        }
        switch (myExamPaperFilterBean.getCurrentTime()) {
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
                break;
        }
        // Runs after the labels are set, so the reload happens for the filter just shown.
        if (refresh) {
            viewModel.reloadFirstPage();
        }
    }

    /**
     * Enables the edit-bar actions by checked count. Exactly 1 allows share, rename and delete. 0
     * disables all four. 2 or more, say 3, disables share and rename and allows combine and
     * delete. The title count is then refreshed.
     */
    private void updateEditBar() {
        int checkedCount = viewModel.countChecked();
        if (checkedCount == 1) {
            // 勾选了一张，允许分享、重命名、删除，禁用合并
            binding.includeEditBar.llExamPaperShare.setEnabled(true);
            binding.includeEditBar.llExamPaperRename.setEnabled(true);
            binding.includeEditBar.llExamPaperCombine.setEnabled(false);
            binding.includeEditBar.llExamPaperDelete.setEnabled(true);
        } else if (checkedCount == 0) {
            // 未勾选，全部禁用
            binding.includeEditBar.llExamPaperShare.setEnabled(false);
            binding.includeEditBar.llExamPaperRename.setEnabled(false);
            binding.includeEditBar.llExamPaperCombine.setEnabled(false);
            binding.includeEditBar.llExamPaperDelete.setEnabled(false);
        } else if (checkedCount > 1) {
            // 禁用分享、重命名，允许合并、删除
            binding.includeEditBar.llExamPaperShare.setEnabled(false);
            binding.includeEditBar.llExamPaperRename.setEnabled(false);
            binding.includeEditBar.llExamPaperCombine.setEnabled(true);
            binding.includeEditBar.llExamPaperDelete.setEnabled(true);
        }
        // countChecked is called again here rather than reusing checkedCount; both reads come from
        // the same view model state.
        binding.titleBar.titleBarTitle.setText(String.format(getString(R.string.xh_app_pr_selected_items), String.valueOf(viewModel.countChecked())));
    }

    /**
     * 进入或退出编辑模式，并对 UI 做对应处理
     **/
    private void setEditMode(boolean isEdit) {
        // Entering edit mode locks the filters, pull-to-refresh and load-more, so the list cannot
        // be reloaded or paged while papers are being checked.
        if (isEdit) {
            binding.titleBar.ivReturn.setImageResource(R.mipmap.ic_cancel);
            binding.titleBar.ivNext.setImageResource(R.mipmap.ic_title_select_all);
            binding.includeEditBar.includeEditBar.setVisibility(View.VISIBLE);
            binding.titleBar.titleBarTitle.setText(String.format(getString(R.string.xh_app_pr_selected_items), String.valueOf(viewModel.countChecked())));
            binding.examPaperSubject.setEnabled(false);
            // Alpha 0.4 greys out the disabled filter tabs; the exit branch sets them back to 1.0.
            binding.examPaperSubject.setAlpha(0.4f);
            binding.examPaperGrade.setEnabled(false);
            binding.examPaperGrade.setAlpha(0.4f);
            binding.examPaperSemester.setEnabled(false);
            binding.examPaperSemester.setAlpha(0.4f);
            binding.examPaperImportedTime.setEnabled(false);
            binding.examPaperImportedTime.setAlpha(0.4f);
            updateEditBar();
            binding.examPaperSrl.setEnabled(false);
            // Turning load-more off hides its footer state; the exit branch restores it from
            // loadMoreState.
            loadMoreModule.setEnableLoadMore(false);
        } else {
            // This runs on every exit from edit mode, including the initial setEditMode(false)
            // during setup. Only the checks are cleared: exitEditMode would post editMode false
            // again and bring the screen back here without end.
            viewModel.uncheckAll();
            binding.titleBar.ivReturn.setImageResource(R.drawable.selector_title_bar_return_black);
            binding.titleBar.ivNext.setImageResource(R.mipmap.ic_title_edit);
            binding.includeEditBar.includeEditBar.setVisibility(View.GONE);
            binding.titleBar.titleBarTitle.setText(R.string.xh_app_pr_my_papers);
            binding.examPaperSubject.setEnabled(true);
            binding.examPaperSubject.setAlpha(1.0f);
            binding.examPaperGrade.setEnabled(true);
            binding.examPaperGrade.setAlpha(1.0f);
            binding.examPaperSemester.setEnabled(true);
            binding.examPaperSemester.setAlpha(1.0f);
            binding.examPaperImportedTime.setEnabled(true);
            binding.examPaperImportedTime.setAlpha(1.0f);
            binding.examPaperSrl.setEnabled(true);
            loadMoreModule.setEnableLoadMore(true);
            // Unboxed to int, so loadMoreState must hold a value whenever edit mode is left,
            // including the first setEditMode(false) from initView.
            int state = viewModel.loadMoreState.getValue();
            switch (state) {
                case 0:
                    LogUtils.e(TAG, "mLoadMoreModule.loadMoreComplete()");
                    loadMoreModule.loadMoreComplete();
                    break;
                case 1:
                    LogUtils.e(TAG, "mLoadMoreModule.loadMoreEnd()");
                    loadMoreModule.loadMoreEnd();
                    break;
                case 2:
                    LogUtils.e(TAG, "mLoadMoreModule.loadMoreFail()");
                    loadMoreModule.loadMoreFail();
                    break;
            }
        }
        headView.setEnabled(!isEdit);
        // The adapter's edit flag decides whether rows show check controls; notifyDataSetChanged
        // rebinds every visible row to match.
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        setImmersionBar(binding.titleBar.titleBar);
        binding.titleBar.titleBarTitle.setText(R.string.xh_app_pr_my_papers);
        // One listener, wrapping this activity's onClick, is used for the title bar here and for
        // every clickable view in initView.
        clickListener = new DelayedClickListener(this);
        binding.titleBar.titleBarReturn.setOnClickListener(clickListener);
        binding.titleBar.titleBarNext.setOnClickListener(clickListener);
        binding.titleBar.ivNext.setImageResource(R.mipmap.ic_title_edit);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Inflated with no parent; it is attached to the list later through adapter.addHeaderView.
        headView = View.inflate(this, R.layout.exam_paper_head_view, null);
        clipCountLayout = headView.findViewById(R.id.paper_clip_count_layout);
        clipCountLayout.setOnClickListener(clickListener);
        clipCountView = headView.findViewById(R.id.paper_clip_count);


        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        // The spinner is on from the start and only stops when loadSuccess emits.
        binding.examPaperSrl.setRefreshing(true);
        binding.examPaperSrl.setOnRefreshListener(this::refreshData);
        binding.includeEditBar.includeEditBar.setVisibility(View.GONE);
        adapter = new ExamPaperAdapter(R.layout.ori_exam_paper_item, examPapers);
        adapter.setOnItemInterface(this);
        // The load-more module comes from the adapter, so the adapter has to exist before the
        // footer view, manual trigger and listener are set.
        loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new CustomLoadMoreView());
        loadMoreModule.setAutoLoadMore(false);
        loadMoreModule.setOnLoadMoreListener(this::loadMore);
        adapter.addHeaderView(headView);
        binding.examPaperList.setAdapter(adapter);
        binding.examPaperList.setLayoutManager(new LinearLayoutManager(this));
        binding.examPaperEmptyLayout.goCaptureExamPaper.setOnClickListener(clickListener);
        binding.includeEditBar.llExamPaperShare.setOnClickListener(clickListener);
        binding.includeEditBar.llExamPaperRename.setOnClickListener(clickListener);
        binding.includeEditBar.llExamPaperCombine.setOnClickListener(clickListener);
        binding.includeEditBar.llExamPaperDelete.setOnClickListener(clickListener);
        binding.examPaperSubject.setOnClickListener(clickListener);
        binding.examPaperGrade.setOnClickListener(clickListener);
        binding.examPaperSemester.setOnClickListener(clickListener);
        binding.examPaperImportedTime.setOnClickListener(clickListener);
        // Sets up the non-edit UI at startup. setEditMode's exit branch needs loadMoreModule and
        // the adapter, so it runs after both exist.
        setEditMode(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result for request code 1002 comes back, whatever its result code, selection mode
        // ends.
        if (requestCode == 1002) {
            viewModel.exitEditMode();
        }
    }

    @Override
    public void onClick(View v) {
        // In edit mode, the return button leaves edit mode instead of closing the screen.
        // postValue sends the change to the editMode observer, setEditMode, later and not at once.
        if (v.getId() == R.id.title_bar_return) {
            if (Boolean.TRUE.equals(viewModel.editMode.getValue())) {
                // 当前处于编辑模式，退出编辑模式
                viewModel.editMode.postValue(false);
            } else {
                onBackPressed();
            }
        } else if (v.getId() == R.id.title_bar_next) {
            LogUtils.e(TAG, "点击了下一步");
            // In edit mode this button toggles select-all, comparing checked against total: 4 of 4
            // checked unchecks all, while 2 of 4 checks all. Outside edit mode it enters edit
            // mode.
            if (Boolean.TRUE.equals(viewModel.editMode.getValue())) {
                // 编辑模式才允许执行全选操作
                if (viewModel.countChecked() == viewModel.papers.getValue().size()) {
                    // 已经全选，执行全不选
                    viewModel.uncheckAllItems();
                } else {
                    viewModel.checkAll();
                }
            } else {
                // 进入编辑模式
                viewModel.editMode.postValue(true);
            }
        } else if (v.getId() == R.id.go_capture_exam_paper) {
            LogUtils.e(TAG, "点击了拍试卷");
            // The camera screen opens only through the callback passed to the camera-permission
            // request.
            EasyPermissionUtil.requestCameraPermission(this, this::openCamera);
        } else if (v.getId() == R.id.ll_exam_paper_share) {
            LogUtils.e(TAG, "点击了试卷分享");
            // The share button is enabled only when exactly one paper is checked (see
            // updateEditBar), so the first checked paper is the one selected. Edit mode ends in
            // the callback, after sharing.
            OrionShareController.getInstance().shareExamPaperWithCallback(this, viewModel.getCheckedPapers().get(0), new Function0() {
                @Override
                public Object invoke() {
                    viewModel.exitEditMode();
                    return null;
                }
            });
        } else if (v.getId() == R.id.ll_exam_paper_rename) {
            LogUtils.e(TAG, "点击了试卷重命名");
            // Rename, combine and delete get this activity as a context; their results come back
            // through the processing, deleteSucceeded and papers observers.
            viewModel.renamePaper(this);
        } else if (v.getId() == R.id.ll_exam_paper_combine) {
            LogUtils.e(TAG, "点击了试卷合并");
            viewModel.combineSelected(this);
        } else if (v.getId() == R.id.ll_exam_paper_delete) {
            LogUtils.e(TAG, "点击了试卷删除");
            viewModel.deleteSelected(this);
        } else if (v.getId() == R.id.exam_paper_subject) {
            LogUtils.e(TAG, "点击了学科");
            viewModel.showSubjectFilter(this);
        } else if (v.getId() == R.id.exam_paper_grade) {
            LogUtils.e(TAG, "点击了年级");
            viewModel.showGradeFilter(this);
        } else if (v.getId() == R.id.exam_paper_semester) {
            LogUtils.e(TAG, "点击了学区");
            viewModel.showSemesterFilter(this);
        } else if (v.getId() == R.id.exam_paper_imported_time) {
            LogUtils.e(TAG, "点击了导入时间");
            viewModel.showTimeFilter(this);
        } else if (v.getId() == R.id.paper_clip_count_layout) {
            //点击剪辑结果
            startActivity(new Intent(this, ExamPaperImportedActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OriActivityMyExamPaperFolderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // ViewModelProvider returns the same view model while the activity is recreated, so state
        // such as filters and the paper list is kept.
        viewModel = new ViewModelProvider(this).get(ExamPaperMyFolderViewModel.class);
        if (savedInstanceState != null) {
            // On recreation from saved state, the combine launcher is registered again with the
            // new activity instance.
            viewModel.registerCombineLauncher(this);
        }
        // folderType must be set before the observers run, because updateClipCount and
        // updateClipCountVisibility read it.
        readIntentType();
        initTitleBar();
        initView();
        observeViewModel();
        initData();
    }

    @Override
    public void onExamPaperItemClick(@Nullable View view, int position, boolean checkMode) {
        // Drops taps less than 100 ms after the last accepted one; with taps at t=0 and t=60 ms
        // the second is ignored, and one at t=150 ms is handled.
        if (System.currentTimeMillis() - lastClickTime < 100) {
            LogUtils.d("不响应");
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Fails with a toast if the list is missing or the position is past its end, such as a
        // stale position after a reload made the list shorter.
        if (viewModel.papers.getValue() == null || viewModel.papers.getValue().size() <= position) {
            showToast(getString(R.string.xh_app_toast_error_process_fail));
            return;
        }
        if (checkMode) {
            if (viewModel.papers.getValue().get(position).isCheck()) {
                viewModel.papers.getValue().get(position).setCheck(false);
            } else {
                viewModel.papers.getValue().get(position).setCheck(true);
            }
            // The check flag is flipped on the existing object, then the same list is posted so
            // the papers observer runs and updates the title, the select-all icon and the edit
            // bar.
            viewModel.papers.postValue(viewModel.papers.getValue());
        } else {
            LogUtils.e(TAG, "点击了试卷 position = " + position);
            // Outside check mode, a tap opens the preview for the paper at that position.
            startActivity(ExamPaperPreviewActivity.createIntent(this, viewModel.papers.getValue().get(position)));
        }
    }

    @Override
    public void onExamPaperItemLongClick(@Nullable View view, int position) {
        // Only an explicit FALSE enters edit mode, so a long press does nothing while editMode
        // holds no value or is already true.
        if (Boolean.FALSE.equals(viewModel.editMode.getValue())) {
            viewModel.editMode.postValue(true);
        }
    }

    private void readIntentType() {
        Intent intent = getIntent();
        // Falls back to 0 when the intent has no type, which keeps the clip-count entry hidden.
        int type = intent.getIntExtra("intent_key_type", 0);
        viewModel.folderType = type;
    }

    private void onSubjectChanged(Boolean subjectChanged) {
        updateFilterLabels(viewModel.filter.getValue(), false);
    }

    private void onGradeChanged(Boolean gradeChanged) {
        updateFilterLabels(viewModel.filter.getValue(), false);
    }

    private void onSemesterChanged(Boolean semesterChanged) {
        updateFilterLabels(viewModel.filter.getValue(), false);
    }

    private void onTimeChanged(Boolean timeChanged) {
        updateFilterLabels(viewModel.filter.getValue(), false);
    }

    private void openCamera() {
        startActivity(ExamPaperCameraActivity.createIntent(this));
    }

    /**
     * Only the imported check runs here; the first list page is loaded through the reload paths
     * above.
     */
    private void initData() {
        viewModel.checkImported();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the clip-count badge is current after returning from the clip
        // results or camera screens.
        viewModel.loadClipCount();
    }
}
