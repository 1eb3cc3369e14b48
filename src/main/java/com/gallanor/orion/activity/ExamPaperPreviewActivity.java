/*
 * Shows one exam paper as a two-column grid of its pages and offers share, rename, add-page, edit
 * and print actions on it. The paper arrives as a Parcelable intent extra and is handed to the
 * view model. From then on the view model's examPaperLiveData is the live copy: its observer
 * refreshes paperEntity, the adapter and the title bar. Bus events either push a new paper into it
 * or close the screen. onCreate must run initData, initTitleBar, initView and observeViewModel in
 * that order, because each step reads fields the one before sets.
 */
package com.gallanor.orion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gallanor.common_config.permission.EasyPermissionUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.adapter.ExamPaperPreviewAdapter;
import com.gallanor.orion.databinding.OriActivityExamPaperPreviewBinding;
import com.gallanor.orion.utils.ExamPaperUtils;
import com.gallanor.orion.vm.ExamPaperPreviewViewModel;
import com.gallanor.orion.widget.GridSpacingItemDecoration;

public class ExamPaperPreviewActivity extends BaseActivity implements View.OnClickListener, ExamPaperPreviewAdapter.OnItemClickInterface {

    private static final String TAG = ExamPaperPreviewActivity.class.getSimpleName();

    /**
     * Key under which createIntent stores the paper and initData reads it back.
     */
    public static final String INTENT_EXTRA_ENTITY = "INTENT_EXAM_PAPER_PREVIEW_ENTITY";

    private OriActivityExamPaperPreviewBinding binding;

    private ExamPaperEntity paperEntity;

    private ExamPaperPreviewAdapter adapter;

    private ExamPaperPreviewViewModel viewModel;
    private LoadingDialog loadingDialog;
    private DelayedClickListener clickListener;
    /**
     * Time of the last accepted page click, used by onExamPaperItemClick to drop repeats.
     */
    private long lastItemClickTime = 0L;

    public static Intent createIntent(Context context, ExamPaperEntity entity) {
        Intent intent = new Intent(context, ExamPaperPreviewActivity.class);
        intent.putExtra(INTENT_EXTRA_ENTITY, entity);
        return intent;
    }

    private void observeViewModel() {
        // Seeds the live data with the paper read in initData. postValue delivers on the main
        // thread later, so the observer registered just below still receives this first value and
        // redraws from it.
        viewModel.examPaperLiveData.postValue(paperEntity);

        viewModel.examPaperLiveData.observe(this, new Observer<ExamPaperEntity>() {
            @Override
            public void onChanged(ExamPaperEntity entity) {
                LogUtils.e(TAG, "\u76d1\u542c\u5230\u65b0\u6570\u636e\uff0cexamPaperEntity = " + entity);
                paperEntity = entity;
                // Replaces the whole page list and then repaints the title. The subtitle is
                // formatted from the page count as text, e.g. a paper with 12 pages passes "12".
                adapter.setNewInstance(entity.getData());
                adapter.notifyDataSetChanged();
                binding.titleBar.titleBarTitle.setText(ExamPaperUtils.getPaperDisplayName(ExamPaperPreviewActivity.this, entity));
                binding.titleBar.titleBarSubTitle.setText(getString(R.string.xh_app_pr_total_pages, String.valueOf(entity.getData().size())));
            }
        });

        viewModel.loadingLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                // Shows the dialog only when it is not already visible and dismisses it only when
                // it is, so repeated true or false values change nothing.
                if (loading) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });

        // Both bus subscriptions are tied to this activity's lifecycle: a notify event carries a
        // changed paper to redisplay, and a delete event closes the screen.
        LiveDataBus.INSTANCE.<ExamPaperEntity>with("event_exam_paper_notify")
                .observe(this, this::onNotifyEvent);

        LiveDataBus.INSTANCE.<String>with("event_exam_paper_delete")
                .observe(this, this::onDeleteEvent);
    }

    private void onNotifyEvent(ExamPaperEntity entity) {
        //监听到刷新预览
        LogUtils.e(TAG, "event_exam_paper_notify");
        // Routing the update through the live data makes bus updates take the same redraw path as
        // the initial value.
        viewModel.examPaperLiveData.postValue(entity);
    }

    private void onDeleteEvent(String event) {
        //监听到试卷删除，关闭当前界面
        LogUtils.e(TAG, "event_exam_paper_delete");
        finish();
    }

    private void initData() {
        // Reads the paper stored by createIntent. initTitleBar and initView call getData() on it,
        // so the screen expects this extra to be present.
        paperEntity = getIntent().getParcelableExtra(INTENT_EXTRA_ENTITY);
        viewModel.resetNew(paperEntity);
    }

    private void initTitleBar() {
        setImmersionBar(binding.titleBar.titleBar);
        binding.titleBar.titleBarTitle.setText(ExamPaperUtils.getPaperDisplayName(this, paperEntity));
        binding.titleBar.titleBarSubTitle.setText(getString(R.string.xh_app_pr_total_pages, String.valueOf(paperEntity.getData().size())));
        // Created here and reused by initView for the edit bar and the print button, which is why
        // initTitleBar must run first. Every one of these clicks ends in onClick.
        clickListener = new DelayedClickListener(this);
        binding.titleBar.titleBarReturn.setOnClickListener(clickListener);
    }

    private void initView() {
        adapter = new ExamPaperPreviewAdapter(R.layout.ori_exam_paper_preivew_item, paperEntity.getData());
        adapter.setOnItemInterface(this);
        binding.examPaperList.setAdapter(adapter);
        // Two columns, matching the span count given to the spacing decoration with its 16 dp gap.
        binding.examPaperList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.examPaperList.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtils.dp2px(this, 16.0F), true));

        binding.includeEditBar.llExamPaperShare.setOnClickListener(clickListener);
        binding.includeEditBar.llExamPaperRename.setOnClickListener(clickListener);
        binding.includeEditBar.llExamPaperAdd.setOnClickListener(clickListener);
        binding.includeEditBar.llExamPaperEdit.setOnClickListener(clickListener);
        binding.btExamPaperPreviewPrint.setOnClickListener(clickListener);

        // Cannot be cancelled by back or an outside touch, so only the loading observer dismisses
        // it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        }
        else if (v.getId() == R.id.ll_exam_paper_add) {
            LogUtils.e(TAG, "\u70b9\u51fb\u4e86\u8bd5\u5377\u6dfb\u52a0");
            // At 99 pages or more, adding is refused with a tip instead of requesting the camera.
            // The count comes from paperEntity, kept in step with the live paper.
            if (paperEntity.getData().size() >= 99) {
                ExamPaperUtils.showRemovePagesLimitToast();
            }
            else {
                //主动获取照相权限，再进行跳转界面
                EasyPermissionUtil.requestCameraPermission(this, this::startCameraActivity);
            }
        }
        else if (v.getId() == R.id.ll_exam_paper_edit) {
            LogUtils.e(TAG, "\u70b9\u51fb\u4e86\u8bd5\u5377\u7f16\u8f91");
            // Opens the editor with the view model's current paper rather than the field, so
            // editing starts from the latest posted value.
            startActivity(ExamPaperEditActivity.createTaskIntent(this, viewModel.examPaperLiveData.getValue()));
        }
        else if (v.getId() == R.id.ll_exam_paper_share) {
            LogUtils.e(TAG, "\u70b9\u51fb\u4e86\u8bd5\u5377\u5206\u4eab");
            viewModel.share(this);
        }
        else if (v.getId() == R.id.ll_exam_paper_rename) {
            //重命名弹框
            LogUtils.e(TAG, "\u70b9\u51fb\u4e86\u8bd5\u5377\u91cd\u547d\u540d");
            viewModel.showRenameDialog(this);
        }
        else if (v.getId() == R.id.bt_exam_paper_preview_print) {
            LogUtils.e(TAG, "\u70b9\u51fb\u4e86\u8bd5\u5377\u6253\u5370");
            viewModel.exportPdf(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OriActivityExamPaperPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ExamPaperPreviewViewModel.class);
        initData();
        initTitleBar();
        initView();
        observeViewModel();
    }

    @Override
    public void onExamPaperItemClick(@Nullable View view, int position, boolean status) {
        // Clicks less than 100 ms after the last accepted one are ignored. For example, if a click
        // is accepted at 1000 ms, a click at 1060 ms is dropped and the stamp stays at 1000, so a
        // click at 1110 ms is accepted.
        if (System.currentTimeMillis() - lastItemClickTime < 100) {
            LogUtils.d("\u4e0d\u54cd\u5e94");
            return;
        }
        lastItemClickTime = System.currentTimeMillis();

        //点击了试卷
        if (viewModel.examPaperLiveData.getValue() == null || viewModel.examPaperLiveData.getValue().getData().size() <= position) {
            showToast(getString(R.string.xh_app_toast_error_process_fail));
            return;
        }
        LogUtils.e(TAG, "\u70b9\u51fb\u4e86\u8bd5\u5377 position = " + position);
        // Every valid position opens the editor with the whole paper; the position is only logged.
        startActivity(ExamPaperEditActivity.createTaskIntent(this, viewModel.examPaperLiveData.getValue()));
    }

    @Override
    public void onExamPaperItemLongClick(@Nullable View view, int position) {

    }

    private void startCameraActivity() {
        // Runs as the callback of the camera permission request from the add action, passing the
        // current paper to the camera screen.
        startActivity(ExamPaperCameraActivity.createIntentWithTask(this, viewModel.examPaperLiveData.getValue()));
    }
}
