/*
 * Shows two filterable lists of exam papers, one for the user's own papers and one for imported
 * papers, with entry points to the camera, two folder screens and a preview screen. The ViewModel
 * loads each list and publishes it through LiveData, and the observers here fill the adapters and
 * toggle the empty layouts. The subject and source chosen in the radio groups are kept in fields
 * so that swipe-to-refresh and bus events reload both lists with the current filters. onCreate
 * must build the title bar before the views, because the views reuse the click listener it
 * creates.
 */
package com.gallanor.orion.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gallanor.common_config.entity.ExamPaperSrc;
import com.gallanor.common_config.entity.ExamPaperSubject;
import com.gallanor.common_config.permission.EasyPermissionUtil;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.adapter.ExamPaperAdapter;
import com.gallanor.orion.adapter.ExamPaperImportedAdapter;
import com.gallanor.orion.databinding.OriActivityExamPaperHomeBinding;
import com.gallanor.orion.vm.ExamPaperHomeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click handler for its own views and as the item-click callback for both adapters.
 */
public class ExamPaperHomeActivity extends BaseActivity implements View.OnClickListener, ExamPaperAdapter.OnItemClickInterface, ExamPaperImportedAdapter.OnItemClickInterface {

    private static final String TAG = ExamPaperHomeActivity.class.getSimpleName();
    private OriActivityExamPaperHomeBinding binding;
    private ExamPaperHomeViewModel viewModel;
    private DelayedClickListener clickListener;
    private ExamPaperAdapter examPaperAdapter;
    private ExamPaperImportedAdapter importedAdapter;
    /**
     * Counts every emission of importedPapers since the observer was registered. The imported
     * section's visibility is only changed from the second emission on. For example, if the first
     * list is empty the section keeps its layout visibility, and if the second list is empty the
     * section is hidden.
     */
    private int importedLoadCount = 0;
    /**
     * Holds the current source filter. It starts at ALL to match what initData loads, and the
     * refresh listener and the bus events read it back.
     */
    private ExamPaperSrc src = ExamPaperSrc.EXAM_PAPER_SRC_ALL;
    private ExamPaperSubject subject = ExamPaperSubject.EXAM_PAPER_SUBJECT_ALL;

    /**
     * Dispatches on view id. Both camera ids first request camera permission and pass a method
     * reference that starts the camera screen.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_return) {
            onBackPressed();
        } else if (view.getId() == R.id.home_iv) {
            EasyPermissionUtil.requestCameraPermission(this, this::openCameraFromHome);
        } else if (view.getId() == R.id.ll_my_papers_title) {
            startActivity(new Intent(this, ExamPaperMyFolderActivity.class));
        } else if (view.getId() == R.id.ll_imported_papers_title) {
            startActivity(new Intent(this, ExamPaperImportedActivity.class));
        } else if (view.getId() == R.id.go_capture_exam_paper) {
            EasyPermissionUtil.requestCameraPermission(this, this::openCameraFromEmpty);
        }
    }

    private void initTitleBar() {
        setImmersionBar(binding.titleBar.titleBar);
        binding.titleBar.titleBarTitle.setText(R.string.xh_app_pr_module);
        // The listener is built from this activity, whose onClick does the dispatching. initView
        // reuses this field, so initTitleBar must run before it.
        clickListener = new DelayedClickListener(this);
        binding.titleBar.titleBarReturn.setOnClickListener(clickListener);
    }

    private void initView() {
        ((AnimationDrawable) binding.ivAnimation.getDrawable()).start();

        binding.homeIv.setOnClickListener(clickListener);
        binding.llMyPapersTitle.setOnClickListener(clickListener);
        binding.llImportedPapersTitle.setOnClickListener(clickListener);
        binding.examPaperHomeEmptyLayout.goCaptureExamPaper.setOnClickListener(clickListener);
        // Only the imported list's empty layout hides the capture button. The my-papers empty
        // layout keeps its button wired on the line above.
        binding.examPaperImportedHomeEmptyLayout.goCaptureExamPaper.setVisibility(View.GONE);
        binding.examPaperHomeSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.loadMyPapers(subject);
                viewModel.loadImportedPapers(src);
            }
        });
        // Shows the spinner before the first load. It stays until one of the loading observers
        // clears it.
        binding.examPaperHomeSrl.setRefreshing(true);

        binding.rgMyPapersSubject.setOnCheckedChangeListener((group, checkedId) -> {
            binding.examPaperHomeSrl.setRefreshing(true);
            // This local shadows the field, and any unmatched id falls back to ALL. The field is
            // written afterwards so that later refreshes use the same subject.
            ExamPaperSubject subject = ExamPaperSubject.EXAM_PAPER_SUBJECT_ALL;
            if (checkedId == R.id.exam_paper_home_subject_all) {
                // 全部subject
                subject = ExamPaperSubject.EXAM_PAPER_SUBJECT_ALL;
            } else if (checkedId == R.id.exam_paper_home_subject_chinese) {
                // 语文
                subject = ExamPaperSubject.EXAM_PAPER_SUBJECT_CHINESE;
            } else if (checkedId == R.id.exam_paper_home_subject_maths) {
                // 数学
                subject = ExamPaperSubject.EXAM_PAPER_SUBJECT_MATHS;
            } else if (checkedId == R.id.exam_paper_home_subject_english) {
                // 英语
                subject = ExamPaperSubject.EXAM_PAPER_SUBJECT_ENGLISH;
            } else if (checkedId == R.id.exam_paper_home_subject_other) {
                // 其他
                subject = ExamPaperSubject.EXAM_PAPER_SUBJECT_OTHER;
            }
            this.subject = subject;
            viewModel.loadMyPapers(subject);
        });
        // Unlike the subject handler, this one reloads only the imported list, and an unknown id
        // again falls back to ALL.
        binding.rgImportedPapersSubject.setOnCheckedChangeListener((group, checkedId) -> {
            binding.examPaperHomeSrl.setRefreshing(true);
            ExamPaperSrc src = ExamPaperSrc.EXAM_PAPER_SRC_ALL;
            if (checkedId == R.id.exam_paper_home_src_all) {
                src = ExamPaperSrc.EXAM_PAPER_SRC_ALL;
            } else if (checkedId == R.id.exam_paper_home_src_printer) {
                src = ExamPaperSrc.EXAM_PAPER_SRC_PRINTER;
            } else if (checkedId == R.id.exam_paper_home_src_wechat) {
                src = ExamPaperSrc.EXAM_PAPER_SRC_WECHAT;
            }
            this.src = src;
            viewModel.loadImportedPapers(src);
        });

        // Both adapters use the same item layout and start with empty lists. Each list is replaced
        // later by setNewInstance in its observer.
        examPaperAdapter = new ExamPaperAdapter(R.layout.ori_exam_paper_item, new ArrayList<>());
        examPaperAdapter.setOnItemInterface(this);
        binding.examPaperHomeList.setAdapter(examPaperAdapter);
        binding.examPaperHomeList.setLayoutManager(new LinearLayoutManager(this));

        importedAdapter = new ExamPaperImportedAdapter(R.layout.ori_exam_paper_item, new ArrayList<>());
        importedAdapter.setOnItemInterface(this);
        binding.importedExamPaperHomeList.setAdapter(importedAdapter);
        binding.importedExamPaperHomeList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is needed before every init step, because they all reach views through it.
        binding = OriActivityExamPaperHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The ViewModel is scoped to this activity, so the LiveData observed below survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(ExamPaperHomeViewModel.class);

        initTitleBar();
        initView();
        // Observers are registered before initData starts loading, so importedLoadCount counts the
        // emissions from the first load.
        observeViewModel();
        initData();
    }

    private void observeViewModel() {

        // Any emission stops the shared spinner, and a false value also shows the failure toast.
        // The same spinner serves both lists, so whichever load reports first stops it.
        viewModel.isPaperListLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                binding.examPaperHomeSrl.setRefreshing(false);
                if (!isLoading) {
                    showToast(R.string.toast_handle_failed_);
                }
            }
        });
        viewModel.isTaskListLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                binding.examPaperHomeSrl.setRefreshing(false);
                if (!isLoading) {
                    showToast(R.string.toast_handle_failed_);
                }
            }
        });
        viewModel.myPapers.observe(this, new Observer<List<ExamPaperEntity>>() {
            @Override
            public void onChanged(@Nullable List<ExamPaperEntity> examPapers) {
                LogUtils.e(TAG, "获取新的试卷列表" + examPapers);
                // The adapter receives the same list instance that the item-click handlers later
                // index into through viewModel.myPapers.
                examPaperAdapter.setNewInstance(examPapers);
                // A non-empty list hides the empty layout and an empty list shows it. The list
                // stays visible in both cases.
                if (examPapers.size() > 0) {
                    binding.examPaperHomeEmptyLayout.layoutEmpty.setVisibility(View.GONE);
                } else {
                    binding.examPaperHomeEmptyLayout.layoutEmpty.setVisibility(View.VISIBLE);
                }
                examPaperAdapter.notifyDataSetChanged();
            }
        });
        viewModel.importedPapers.observe(this, new Observer<List<ExamPaperEntity>>() {
            @Override
            public void onChanged(@Nullable List<ExamPaperEntity> examPapers) {
                LogUtils.e(TAG, "获取新的导入试卷列表" + examPapers);
                // The count is incremented before the check, so the first emission gives 1 and is
                // skipped, and the second gives 2 and is the first to set visibility.
                importedLoadCount++;
                if (importedLoadCount >= 2) {
                    if (examPapers.size() > 0) {
                        binding.llImportedPapers.setVisibility(View.VISIBLE);
                    } else {
                        binding.llImportedPapers.setVisibility(View.GONE);
                    }
                }
                importedAdapter.setNewInstance(examPapers);
                if (examPapers.size() > 0) {
                    binding.examPaperImportedHomeEmptyLayout.layoutEmpty.setVisibility(View.GONE);
                } else {
                    binding.examPaperImportedHomeEmptyLayout.layoutEmpty.setVisibility(View.VISIBLE);
                }
                importedAdapter.notifyDataSetChanged();
            }
        });

        // All three bus events reload both lists with the stored subject and source. The payload
        // of each event is ignored.
        LiveDataBus.INSTANCE.<ExamPaperEntity>with("event_exam_paper_notify").observe(this, examPaperEntity -> {
            LogUtils.e(TAG, "event_exam_paper_notify");
            viewModel.loadMyPapers(subject);
            viewModel.loadImportedPapers(src);
        });
        LiveDataBus.INSTANCE.<String>with("event_exam_paper_delete").observe(this, identify -> {
            LogUtils.e(TAG, "event_exam_paper_delete");
            viewModel.loadMyPapers(subject);
            viewModel.loadImportedPapers(src);
        });
        LiveDataBus.INSTANCE.<String>with("event_exam_paper_refresh").observe(this, identify -> {
            LogUtils.e(TAG, "event_exam_paper_refresh");
            viewModel.loadMyPapers(subject);
            viewModel.loadImportedPapers(src);
        });
    }

    /**
     * Uses the ALL constants directly. They equal the field defaults, so the first load and any
     * later refresh agree until a radio button changes.
     */
    private void initData() {
        viewModel.loadMyPapers(ExamPaperSubject.EXAM_PAPER_SUBJECT_ALL);
        viewModel.loadImportedPapers(ExamPaperSrc.EXAM_PAPER_SRC_ALL);
    }

    @Override
    public void onExamPaperItemClick(@Nullable View view, int position, boolean checkBox) {
        LogUtils.e(TAG, "onExamPaperItemClick position = " + position);

        // 跳转预览
        if (viewModel.myPapers.getValue() != null) {
            startActivity(ExamPaperPreviewActivity.createIntent(this, viewModel.myPapers.getValue().get(position)));
        } else {
            LogUtils.e(TAG, "mViewModel.mExamPapers.getValue() == null)");
        }
    }

    @Override
    public void onExamPaperItemLongClick(@Nullable View view, int position) {
    }

    @Override
    public void onImportedItemClick(@Nullable View view, int position, boolean checkBox) {
        // 跳转预览
        if (viewModel.importedPapers.getValue() != null) {
            startActivity(ExamPaperPreviewActivity.createIntent(this, viewModel.importedPapers.getValue().get(position)));
        } else {
            LogUtils.e(TAG, "mViewModel.mExamPapers.getValue() == null)");
        }
    }

    @Override
    public void onImportedItemLongClick(@Nullable View view, int position) {
    }

    /**
     * Both camera callbacks start the same intent. They differ only in which button led to them.
     */
    private void openCameraFromHome() {
        startActivity(ExamPaperCameraActivity.createIntent(this));
    }

    private void openCameraFromEmpty() {
        startActivity(ExamPaperCameraActivity.createIntent(this));
    }
}
