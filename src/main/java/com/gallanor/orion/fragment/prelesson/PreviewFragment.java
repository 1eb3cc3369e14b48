/*
 * Renders a local PDF page by page in a RecyclerView and keeps a page counter in step with
 * scrolling. It also shows the remaining free-print count and the print and member-centre buttons.
 * loadPdf may be called from any thread; it moves to the UI thread, swaps in a new PdfRenderer and
 * adapter, then closes the old renderer. Page and limit state come from the
 * PreLessonPreviewViewModel shared through the activity, and the renderer lives until onDestroy.
 */
package com.gallanor.orion.fragment.prelesson;

import android.annotation.SuppressLint;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.comres.entity.orion.prelesson.PreLessonLimitEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.BaseFragment;
import com.gallanor.orion.R;
import com.gallanor.orion.adapter.img2ofc.Ofc2PdfPreviewAdapter;
import com.gallanor.orion.databinding.OriFragmentPreviewBinding;
import com.gallanor.orion.vm.prelesson.PreLessonPreviewViewModel;

import java.io.File;
import java.io.IOException;

public class PreviewFragment extends BaseFragment {
    private static final String TAG = "PreviewFragment";
    private OriFragmentPreviewBinding binding;
    private PreLessonPreviewViewModel viewModel;
    private PdfRenderer pdfRenderer;
    private Ofc2PdfPreviewAdapter adapter;
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OriFragmentPreviewBinding.inflate(inflater);
        viewModel = new ViewModelProvider(requireActivity()).get(PreLessonPreviewViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initObserve();
    }

    /**
     * requireActivity throws if the fragment is no longer attached, so callers must only load
     * while it is added.
     */
    public void loadPdf(String pdfPath) {
        LogUtils.w(TAG, "pdfPath:" + pdfPath);
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The old renderer is closed only after the new adapter is set, so the list
                    // never binds pages against a closed renderer. If opening fails, pdfRenderer
                    // and the adapter keep their previous values.
                    PdfRenderer previous = pdfRenderer;
                    // PdfRenderer takes ownership of the descriptor and closes it together with
                    // the renderer.
                    pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY));
                    adapter = new Ofc2PdfPreviewAdapter(pdfRenderer);
                    recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
                    recyclerView.setAdapter(adapter);
                    if (previous != null) {
                        previous.close();
                    }
                    binding.tvPageNum.setVisibility(View.VISIBLE);
                } catch (IOException | SecurityException e) {
                    // Reached when the file cannot be opened or is not a readable PDF
                    // (IOException), or when it is password protected (SecurityException).
                    viewModel.showErrorDialog(requireActivity(), getString(R.string.xh_app_dialog_text_dp_check_document_special1));
                }
            }
        });

    }

    private void initView() {
        recyclerView = binding.recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on loadPdf having set a LinearLayoutManager. Positions are
                // 0-based and the counter shows 1-based page numbers.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition;
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                LogUtils.e("FirstCompletelyVisibleItemPosition = " + firstCompletelyVisibleItemPosition + " LastCompletelyVisibleItemPosition = " + lastVisibleItemPosition + " LastVisibleItemPosition = " + lastItemPosition + " FirstVisibleItemPosition = " + firstItemPosition);
                // If some page is fully on screen, the last such page is shown. For example, with
                // positions 0 to 2 fully visible, the counter reads "3/N".
                if (lastVisibleItemPosition != -1) {
                    firstVisibleItemPosition = lastVisibleItemPosition + 1;
                } else {
                    if (firstCompletelyVisibleItemPosition == -1) {
                        // No page fits fully on screen. With one page filling the view, for
                        // example position 4 only, the counter shows 5. With two partial pages,
                        // for example positions 4 and 5, lastItemPosition (5) is already the upper
                        // page's 1-based number.
                        if (firstItemPosition == lastItemPosition) {
                            firstVisibleItemPosition = lastItemPosition + 1;
                        } else {
                            firstVisibleItemPosition = lastItemPosition;
                        }
                    } else {
                        firstVisibleItemPosition = firstCompletelyVisibleItemPosition + 1;
                    }
                }
                // The scroll callback can run before any PDF is loaded, or after onDestroy has
                // cleared the renderer, so the counter is skipped then.
                if (pdfRenderer != null) {
                    binding.tvPageNum.setText(firstVisibleItemPosition + "/" + pdfRenderer.getPageCount());
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        binding.tvFreeLimit.setOnClickListener(new DelayedClickListener(this::onFreeLimitClick));
        binding.tvPrint.setOnClickListener(new DelayedClickListener(this::onPrintClick));
        viewModel.fetchPreLessonLimit();
    }

    /**
     * Any non-zero isLimit counts as limited. The banner is hidden when the limit is off or the
     * user is a VIP, so the VIP print icon keeps whatever visibility it had.
     */
    private void updateFreeLimit(PreLessonLimitEntity limitEntity) {
        // 是否开启了预印限制  0:关闭、1:开启
        int isLimit;
        // 预印限制总次数
        int total;
        // 预印已使用的次数
        int used;
        isLimit = limitEntity.getIsLimit();
        if (isLimit == 0) {
            // 没有开启限制
            binding.tvFreeLimit.setVisibility(View.GONE);
        } else {
            if (viewModel.checkVipSync()) {
                // 是VIP用户，不显示限制信息
                binding.tvFreeLimit.setVisibility(View.GONE);
            } else {
                total = limitEntity.getTotalCount();
                used = limitEntity.getUsedCount();
                // The remaining count is clamped at zero. For example, total 3 and used 5 give 0,
                // so the VIP print icon is shown and the text says 0. Total 5 and used 2 give 3,
                // so the icon is hidden.
                int leftCount = total - used;
                if (leftCount < 0) {
                    leftCount = 0;
                }
                if (leftCount == 0) {
                    binding.ivVipPrint.setVisibility(View.VISIBLE);
                } else {
                    binding.ivVipPrint.setVisibility(View.GONE);
                }
                binding.tvFreeLimit.setVisibility(View.VISIBLE);
                binding.tvFreeLimit.setText(getString(R.string.pl_free_limit_txt, leftCount));
            }
        }
    }

    private void initObserve() {
        // The observer is tied to this fragment's view lifecycle.
        viewModel.limitInfo.observe(getViewLifecycleOwner(), this::updateFreeLimit);
    }

    /**
     * The renderer is closed in onDestroy, not with the view, so it outlives view recreation.
     * Nulling it stops the scroll listener from reading a closed renderer and keeps it from being
     * closed twice.
     */
    @Override
    public void onDestroy() {
        if (pdfRenderer != null) {
            pdfRenderer.close();
            pdfRenderer = null;
        }
        super.onDestroy();
    }

    private void onFreeLimitClick(View view) {
        // 跳取会员中心
        viewModel.openMemberCenter();
    }

    private void onPrintClick(View view) {
        viewModel.openPrintPreview();
    }
}
