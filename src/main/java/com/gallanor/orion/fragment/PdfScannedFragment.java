/*
 * Lists scanned PDF files and returns the one the user taps to the calling activity. Each tap
 * counts the file's pages with PdfboxUtils and asks the activity-scoped view model whether that
 * count is within its limit. Only when it is does the path become the activity result under
 * "pdfPath" and the activity finish. Unlike the image list, there is no multi-selection and no
 * confirm button.
 */
package com.gallanor.orion.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.module_doc.xiaomi.MiScanFileUtils;
import com.gallanor.orion.BaseFragment;
import com.gallanor.orion.R;
import com.gallanor.orion.adapter.PdfScannedAdapter;
import com.gallanor.orion.databinding.OriFragmentScannedBinding;
import com.gallanor.orion.utils.PdfboxUtils;
import com.gallanor.orion.vm.ExamPaperScannedViewModel;

public class PdfScannedFragment extends BaseFragment {

    private OriFragmentScannedBinding binding;
    private ExamPaperScannedViewModel viewModel;
    private RecyclerView recyclerView;
    private PdfScannedAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OriFragmentScannedBinding.inflate(inflater);
        viewModel = new ViewModelProvider(requireActivity()).get(ExamPaperScannedViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        // The file list is read once when the view is set up, so new scans appear only after the
        // view is created again.
        adapter = new PdfScannedAdapter(R.layout.doc_layout_document_scanned_item, MiScanFileUtils.getScannedPdfFile());
        adapter.setEmptyView(createEmptyView());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The listener's adapter parameter hides the field, so the field is reached
                // through the outer instance.
                String path = PdfScannedFragment.this.adapter.getItem(position).getFilePath();
                // The page count is taken fresh on every tap. When the view model rejects it, the
                // tap does nothing here and the activity stays open.
                if (viewModel.isWithinPageLimit(PdfboxUtils.countPdfPages(path))) {
                    Intent androidIntent = new Intent();
                    androidIntent.putExtra("pdfPath", path);
                    requireActivity().setResult(Activity.RESULT_OK, androidIntent);
                    requireActivity().finish();
                }
            }
        });
    }

    private View createEmptyView() {
        RelativeLayout empty = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        TextView tvEmptyDesc = empty.findViewById(R.id.tv_empty_desc);
        // The tips string comes from the photopick module's resources, not this module's R.
        tvEmptyDesc.setText(com.gallanor.photopick.R.string.xh_app_doc_print_empty_tips);
        return empty;
    }
}
