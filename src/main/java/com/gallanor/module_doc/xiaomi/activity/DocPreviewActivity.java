/*
 * Previews one file whose path arrives in the launch Intent, then lets the user print or share it
 * through DocPreviewViewModel. onCreate registers observers first, copies the Intent extras into
 * the view model, sets up the title bar and list, and only then calls loadDocument, whose LiveData
 * results drive what appears. When isLocalFileLiveData is true the path is loaded as a single
 * image. Otherwise it is opened with PdfRenderer and the pages are shown in a RecyclerView, with a
 * scroll listener keeping a current/total page label. The activity owns the renderer and closes it
 * in onDestroy.
 */
package com.gallanor.module_doc.xiaomi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.log.LogUtils;
import com.gallanor.module_doc.BaseActivity;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.adapter.DocPreviewAdapter;
import com.gallanor.module_doc.databinding.DocActivityDocPreviewBinding;
import com.gallanor.module_doc.xiaomi.vm.DocPreviewViewModel;

import java.io.File;
import java.io.IOException;

public class DocPreviewActivity extends BaseActivity {

    private DocActivityDocPreviewBinding binding;
    private DocPreviewViewModel viewModel;

    private RecyclerView recyclerView;
    private DocPreviewAdapter adapter;
    /**
     * Null until openPdf succeeds. It is shared with the adapter, read by the scroll listener for
     * the page count, and closed and cleared in onDestroy.
     */
    private PdfRenderer pdfRenderer;


    /**
     * 启动该 Activity，不携带 resultType，resultType 默认值是 3
     *
     * @param context  ctx
     * @param filePath 需要打印的文件路径
     * @return Intent
     */
    public static Intent createIntent(Context context, String filePath) {
        return createIntentWithJobType(context, filePath, 3);
    }

    /**
     * 启动该 Activity，携带 resultType
     *
     * @param context  ctx
     * @param filePath 需要打印的文件路径
     * @param resultType 类型
     * @return Intent
     */
    public static Intent createIntentWithJobType(Context context, String filePath, int resultType) {
        Intent intent = new Intent(context, DocPreviewActivity.class);
        // These keys must match what initIntentData reads back.
        intent.putExtra("path", filePath);
        intent.putExtra("jobType", resultType);
        return intent;
    }

    private void initIntentData() {
        viewModel.filePath = getIntent().getStringExtra("path");
        // Default 3 matches createIntent, so a missing extra behaves like launching without a
        // type.
        viewModel.resultType = getIntent().getIntExtra("jobType", 3);
    }

    private void observeViewModel() {
        viewModel.isLocalFileLiveData.observe(this, this::updateListVisibility);

        viewModel.filePathLiveData.observe(this, this::showDocument);

        viewModel.messageLiveData.observe(this, this::showMessage);
    }

    private void updateListVisibility(Boolean isLocalFile) {
        if (isLocalFile) {
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showDocument(String path) {
        // Requires isLocalFileLiveData to hold a value before a path is posted, since its Boolean
        // is unboxed here.
        if (viewModel.isLocalFileLiveData.getValue()) {
            binding.ivImage.setVisibility(View.VISIBLE);
            ImageLoader.forActivity(this)
                    .load(path)
                    .into(binding.ivImage);
            binding.tvPrint.setVisibility(View.VISIBLE);
            binding.tvPageNum.setVisibility(View.VISIBLE);
            // An image preview is a single page, so the label is fixed.
            binding.tvPageNum.setText("1/1");
            binding.tvShare.setVisibility(View.VISIBLE);
        } else {
            binding.ivImage.setVisibility(View.GONE);
            openPdf(path);
        }
    }

    private void initTitleBar() {
        // 沉浸式状态栏
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(this::onReturnClick));
        binding.commonTitleBar.titleBarTitle.setText(R.string.xh_app_doc_print_doc_preview);
    }

    private void initView() {
        recyclerView = binding.recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Positions are 0-based and the label is 1-based; completely visible pages are
                // preferred.
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                int last = layoutManager.findLastCompletelyVisibleItemPosition();
                int currentItem = layoutManager.findLastVisibleItemPosition();
                int _last = layoutManager.findFirstVisibleItemPosition();
                LogUtils.e("FirstCompletelyVisibleItemPosition = " + first + " " + "LastCompletelyVisibleItemPosition = " + last + " " + "LastVisibleItemPosition = " + currentItem + " " + "FirstVisibleItemPosition = " + _last);
                // Example: if page index 3 is the last fully visible one, the label shows 4. If no
                // page is fully visible and indexes 4 and 5 are both partly shown, currentItem
                // stays 5, which is index 4 in 1-based form. If only index 4 is visible, it
                // becomes 5.
                if (last != -1) {
                    currentItem = last + 1;
                } else if (first == -1) {
                    if (_last == currentItem) {
                        currentItem += 1;
                    }
                } else {
                    currentItem = first + 1;
                }
                // Without an open renderer there is no total, so the label is left as it is.
                if (pdfRenderer != null) {
                    binding.tvPageNum.setText(currentItem + "/" + pdfRenderer.getPageCount());
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        binding.tvPrint.setOnClickListener(new DelayedClickListener(this::onPrintClick));
        binding.tvShare.setOnClickListener(new DelayedClickListener(this::onShareClick));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DocActivityDocPreviewBinding.inflate(getLayoutInflater());
        // The view model must exist before observeViewModel and initIntentData use it.
        viewModel = new ViewModelProvider(this).get(DocPreviewViewModel.class);
        setContentView(binding.getRoot());
        observeViewModel();
        initIntentData();
        initTitleBar();
        initView();
        // Called last so observers and the path and type are in place before results are posted.
        viewModel.loadDocument(this);
    }

    private void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pdfRenderer != null) {
            // Releases the renderer and its file descriptor. Clearing the field stops the scroll
            // listener from using it.
            pdfRenderer.close();
            pdfRenderer = null;
        }
    }

    private void onReturnClick(View view) {
        onBackPressed();
    }

    private void onPrintClick(View view) {
        viewModel.submitResult();
    }

    private void onShareClick(View view) {
        viewModel.shareFile(this);
    }

    private void openPdf(String pdfUrl) {
        // runOnUiThread runs the block at once when already on the main thread, so all view
        // changes below happen there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The file is opened read-only. A missing, unreadable or malformed file raises
                    // IOException, and PdfRenderer throws SecurityException for password-protected
                    // documents. Both lead to the error dialog instead of the list.
                    pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(new File(pdfUrl), ParcelFileDescriptor.MODE_READ_ONLY));

                    adapter = new DocPreviewAdapter(pdfRenderer);

                    recyclerView.setLayoutManager(new LinearLayoutManager(DocPreviewActivity.this));
                    recyclerView.setAdapter(adapter);

                    // Only reached after the renderer and adapter were set, so print and share
                    // never appear for a PDF that failed to open.
                    binding.tvPrint.setVisibility(View.VISIBLE);
                    binding.tvShare.setVisibility(View.VISIBLE);
                    binding.tvPageNum.setVisibility(View.VISIBLE);
                } catch (IOException | SecurityException e) {
                    viewModel.showErrorDialog(DocPreviewActivity.this, getString(R.string.xh_app_dialog_text_dp_check_document_special1));
                }
            }
        });
    }

}
