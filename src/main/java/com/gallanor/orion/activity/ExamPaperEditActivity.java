/*
 * Lets the user review and edit a set of exam paper page images, optionally tied to a task. The
 * pages come from a PDF, from a list of image paths, or from nothing. loadIntentData runs before
 * the title bar and list exist, so a synchronous load only fills the ViewModel and sets
 * dataLoaded, and initTitleBar and initView apply it afterwards. Loads done on a worker thread
 * post back and update the adapter and title themselves. A horizontal, page-snapping list keeps
 * the ViewModel's currentIndex and the "n/total" title in step, while buttons delegate to the
 * ViewModel and observers reflect its loading, delete, free-limit and VIP state.
 */
package com.gallanor.orion.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.comres.entity.orion.PaperFreeLimitEntity;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.adapter.ExamPaperEditAdapter;
import com.gallanor.orion.databinding.OriActivityExamPaperEditBinding;
import com.gallanor.orion.utils.PdfboxUtils;
import com.gallanor.orion.vm.ExamPaperEditViewModel;
import com.gallanor.orion.widget.PreviewRecyclerView;

import java.util.ArrayList;

/**
 * 试卷图片编辑页面，包含了对试卷做裁切、排序、删除、打印等功能
 */
public class ExamPaperEditActivity extends BaseActivity {
    private static final String TAG = "ExamPaperEditActivity";

    /**
     * The five factory methods share these keys; a task may be combined with either a PDF path or
     * an image list, and loadIntentData checks the PDF path before the image list.
     */
    private static final String EXTRA_TASK = "intent_key_exam_paper_task";
    private static final String EXTRA_PDF_PATH = "intent_key_pdf_path";
    private static final String EXTRA_IMAGE_LIST = "intent_key_image_list";
    private static final String EXTRA_NEED_COMPRESS = "intent_key_need_compress";

    /**
     * 从任务进入
     */
    public static Intent createTaskIntent(Context context, ExamPaperEntity task) {
        Intent intent = new Intent(context, ExamPaperEditActivity.class);
        intent.putExtra(EXTRA_TASK, task);
        return intent;
    }

    /**
     * 从图片列表进入
     */
    public static Intent createImagesIntent(Context context, ArrayList<String> images, boolean needCompress) {
        Intent intent = new Intent(context, ExamPaperEditActivity.class);
        intent.putExtra(EXTRA_IMAGE_LIST, images);
        intent.putExtra(EXTRA_NEED_COMPRESS, needCompress);
        return intent;
    }

    /**
     * 从图片列表进入，并绑定到现有任务
     */
    public static Intent createIntentWithTaskAndImages(Context context, ExamPaperEntity task, ArrayList<String> images, boolean needCompress) {
        Intent intent = new Intent(context, ExamPaperEditActivity.class);
        intent.putExtra(EXTRA_TASK, task);
        intent.putExtra(EXTRA_IMAGE_LIST, images);
        intent.putExtra(EXTRA_NEED_COMPRESS, needCompress);
        return intent;
    }

    /**
     * 从PDF文件进入
     */
    public static Intent createPdfIntent(Context context, String pdfPath) {
        Intent intent = new Intent(context, ExamPaperEditActivity.class);
        intent.putExtra(EXTRA_PDF_PATH, pdfPath);
        return intent;
    }

    /**
     * 从PDF文件进入，并绑定到现有任务
     */
    public static Intent createIntentWithTaskAndPdf(Context context, ExamPaperEntity task, String pdfPath) {
        Intent intent = new Intent(context, ExamPaperEditActivity.class);
        intent.putExtra(EXTRA_TASK, task);
        intent.putExtra(EXTRA_PDF_PATH, pdfPath);
        return intent;
    }

    private OriActivityExamPaperEditBinding binding;
    private ExamPaperEditViewModel viewModel;
    private PreviewRecyclerView recyclerView;
    private ExamPaperEditAdapter adapter;
    private TextView titleView;
    /**
     * Read from the intent, false when absent; it only affects the image-list entry.
     */
    private boolean needCompress;
    /**
     * A progress dialog that cannot be cancelled, created in loadIntentData. It is shown during
     * PDF rendering and compression and whenever the ViewModel reports loading.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set once page entities are in the ViewModel; initTitleBar and initView check it to apply
     * data that arrived before they ran.
     */
    private boolean dataLoaded = false;

    private void loadIntentData() {
        if (getIntent().hasExtra(EXTRA_TASK)) {
            ExamPaperEntity task = getIntent().getParcelableExtra(EXTRA_TASK);
            // The task, or null, is given to the ViewModel before any entities are loaded.
            viewModel.init(this, task);
        } else {
            viewModel.init(this, null);
        }
        needCompress = getIntent().getBooleanExtra(EXTRA_NEED_COMPRESS, false);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        if (getIntent().hasExtra(EXTRA_PDF_PATH)) {
            String pdfPath = getIntent().getStringExtra(EXTRA_PDF_PATH);

            // PDF pages are rendered to images in the temp directory on a worker thread, and the
            // entities are loaded there as well; only the dialog, adapter and title updates are
            // posted to the UI thread.
            loadingDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<String> pdfImages = PdfboxUtils.renderPdfToImages(pdfPath, FilePathUtil.INSTANCE.getTempPath());
                    viewModel.loadEntities(ExamPaperEditActivity.this, pdfImages);
                    dataLoaded = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            // These null checks cover a load that finishes before initView or
                            // initTitleBar has created the adapter or title.
                            if (adapter != null) {
                                adapter.setNewInstance(viewModel.editEntities);
                            }
                            if (titleView != null) {
                                updateTitleCount();
                            }
                        }
                    });
                }
            }).start();
        } else if (getIntent().hasExtra(EXTRA_IMAGE_LIST)) {
            ArrayList<String> imageList = getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST);
            // A missing or empty list logs an error and closes the activity instead of opening an
            // empty editor.
            if (imageList == null || imageList.isEmpty()) {
                LogUtils.e(TAG, "image list is null");
                finish();
            } else {
                if (!needCompress) {
                    applyImages(imageList);
                } else {
                    // Collects output paths in the order the callbacks arrive; a failed
                    // compression adds the original path, so the list reaches the source size once
                    // every image has reported.
                    ArrayList<String> comList = new ArrayList<>();
                    loadingDialog.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (String path : imageList) {
                                // Each image is compressed into the temp directory under a
                                // millisecond-time name, using the fixed arguments 3000, 4000 and
                                // 1024.
                                BitmapUtils.compressToSizeWithBounds(path, FilePathUtil.INSTANCE.getTempPath(), FilePathUtil.INSTANCE.getMsecTimeName(), 3000, 4000, 1024, new BitmapUtils.CompressCallBack() {
                                    @Override
                                    public void onSuccess(String resultPath) {
                                        comList.add(resultPath);
                                        onCompressComplete(comList, imageList);
                                    }

                                    @Override
                                    public void onFailed(int resultCode, String msg) {
                                        comList.add(path);
                                        onCompressComplete(comList, imageList);
                                    }
                                });
                            }
                        }
                    }).start();

                }
            }
        } else {
            // With neither a PDF nor an image list, the ViewModel is loaded with null.
            applyImages(null);
        }
    }

    /**
     * Every caller here runs on the UI thread, which the adapter and title updates require; the
     * null checks skip views that are not created yet.
     */
    private void applyImages(ArrayList<String> images) {
        dataLoaded = true;
        viewModel.loadEntities(this, images);
        if (adapter != null) {
            adapter.setNewInstance(viewModel.editEntities);
        }
        if (titleView != null) {
            updateTitleCount();
        }
    }

    /**
     * Acts only on the call that completes the set: with three source images, the calls at sizes 1
     * and 2 do nothing and the third posts applyImages and dismisses the dialog.
     */
    private void onCompressComplete(ArrayList<String> finalList, ArrayList<String> sourceList) {
        if (finalList.size() == sourceList.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applyImages(finalList);
                    loadingDialog.dismiss();
                }
            });
        }
    }

    private void observeViewModel() {
        // The isShowing checks stop a repeated true from showing the dialog twice and a false from
        // dismissing one that is not open.
        viewModel.loadingState.observe(this, isLoading -> {
            if (isLoading) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        // Only the title is redrawn; the total it shows is read from editEntities, not from the
        // observed count.
        viewModel.pageCountData.observe(this, count -> updateTitleCount());
        // Sort is enabled or disabled by the ViewModel's delete flag.
        viewModel.canDeleteData.observe(this, this::setSortEnabled);

        viewModel.freeLimitData.observe(this, this::updateFreeLimit);

        viewModel.vipData.observe(this, this::updateVipState);

    }

    private void updateFreeLimit(PaperFreeLimitEntity freeLimitEntity) {
        // The VIP badges stay hidden unless the user is not a print VIP and the free count is used
        // up.
        int visibility = View.GONE;
        if (!viewModel.checkMiPrintVip()) {
            // Remaining uses are freeCount minus usageCount, floored at zero: 3 free and 5 used
            // show 0 and reveal the badges, while 5 free and 2 used show 3 and keep them hidden.
            int remainingFreeCount = freeLimitEntity.getFreeCount() - freeLimitEntity.getUsageCount();
            if (remainingFreeCount < 0) {
                remainingFreeCount = 0;
            }
            binding.tvFreeLimit.setVisibility(View.VISIBLE);
            binding.tvFreeLimit.setText(getString(R.string.free_limit_txt, remainingFreeCount));
            visibility = remainingFreeCount == 0 ? View.VISIBLE : View.GONE;
        } else {
            binding.tvFreeLimit.setVisibility(View.GONE);
        }
        // With noExtraImages set, the print badge stays hidden whatever the count, matching the
        // print button that initView hides.
        if (viewModel.noExtraImages) {
            binding.ivVipPrint.setVisibility(View.GONE);
        } else {
            binding.ivVipPrint.setVisibility(visibility);
        }

        binding.ivVipSave.setVisibility(visibility);
    }

    /**
     * Only a true value changes anything, hiding both badges and the free-limit text; false leaves
     * whatever updateFreeLimit set.
     */
    private void updateVipState(Boolean isVip) {
        if (isVip) {
            binding.ivVipPrint.setVisibility(View.GONE);
            binding.ivVipSave.setVisibility(View.GONE);
            binding.tvFreeLimit.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the current page while the compare area is held and clears it on release or
     * cancel; returning true consumes the touch, so the up and cancel events keep arriving.
     */
    private boolean onComparedTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                adapter.setHighlight(viewModel.currentIndex, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                adapter.setHighlight(viewModel.currentIndex, false);
                break;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OriActivityExamPaperEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Loading runs first so initTitleBar and initView can see dataLoaded; the observers are
        // attached last.
        viewModel = new ViewModelProvider(this).get(ExamPaperEditViewModel.class);

        loadIntentData();
        initTitleBar();
        initView();
        observeViewModel();
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        titleView = binding.commonTitleBar.titleBarTitle;
        if (dataLoaded) {
            updateTitleCount();
        }
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onBackClick);
        // INVISIBLE hides the right-hand button but keeps its space in the layout.
        binding.commonTitleBar.titleBarNext.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        recyclerView = binding.recyclerView;

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        // Takes the current page from the view the snap helper would settle on. currentIndex and
        // the title change only when that position changes, so repeated scroll events on one page
        // do nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View centerView = snapHelper.findSnapView(layoutManager);
                if (layoutManager == null || centerView == null) {
                    return;
                }
                int position = layoutManager.getPosition(centerView);
                if (viewModel.currentIndex != position) {
                    viewModel.currentIndex = position;
                    LogUtils.d(TAG, "当前是第" + position + "页");
                    updateTitleCount();
                }
            }
        });
        adapter = new ExamPaperEditAdapter(R.layout.item_exam_paper_edit);
        // Data that loadIntentData loaded synchronously reaches the adapter here; later loads call
        // setNewInstance themselves.
        if (dataLoaded) {
            adapter.setNewInstance(viewModel.editEntities);
        }
        // The ViewModel receives the adapter before the adapter is attached to the list.
        viewModel.bindAdapter(adapter);
        recyclerView.setAdapter(adapter);

        binding.layoutCompared.setOnTouchListener(this::onComparedTouch);
        binding.layoutCrop.setOnClickListener(new DelayedClickListener(this::onCropClick));
        binding.layoutClear.setOnClickListener(new DelayedClickListener(this::onClearClick));
        binding.layoutSort.setOnClickListener(new DelayedClickListener(this::onSortClick));
        binding.layoutDelete.setOnClickListener(new DelayedClickListener(this::onDeleteClick));
        // Print is hidden when the ViewModel reports noExtraImages.
        if (viewModel.noExtraImages) {
            binding.layoutPrint.setVisibility(View.GONE);
        }
        binding.layoutPrint.setOnClickListener(new DelayedClickListener(this::onPrintClick));
        binding.layoutSave.setOnClickListener(new DelayedClickListener(this::onSaveClick));
        binding.tvFreeLimit.setOnClickListener(new DelayedClickListener(this::onFreeLimitClick));
        // Starts the free-limit query. observeViewModel attaches its observers after this, and
        // LiveData hands an observer the latest value when it becomes active.
        viewModel.queryFreeLimit();
    }

    @SuppressLint("SetTextI18n")
    private void updateTitleCount() {
        if (titleView != null) {
            // currentIndex is zero-based, and the addition runs before the string concatenation,
            // so index 2 of 5 pages shows "3/5".
            titleView.setText(viewModel.currentIndex + 1 + "/" + viewModel.editEntities.size());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for memberRequestCode trigger a new VIP status query, whose result reaches
        // updateVipState through vipData.
        if (requestCode == viewModel.memberRequestCode) {
            viewModel.queryVipStatus();
        }
    }

    private void setSortEnabled(Boolean enabled) {
        binding.layoutSort.setEnabled(enabled);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onCropClick(View v) {
        viewModel.cropCurrentImage();
    }

    private void onClearClick(View v) {
        viewModel.clear();
    }

    private void onSortClick(View v) {
        viewModel.openSort();
    }

    private void onDeleteClick(View v) {
        viewModel.handleDelete();
    }

    private void onPrintClick(View v) {
        viewModel.exportPdf();
    }

    private void onSaveClick(View v) {
        viewModel.savePaper();
    }

    private void onFreeLimitClick(View v) {
        viewModel.openMemberCenter();
    }

    /**
     * The superclass is not called; whether and how the screen closes is left to the ViewModel's
     * exitScan.
     */
    @Override
    public void onBackPressed() {
        viewModel.exitScan();
    }
}
