/*
 * Lists scanned image files for multi-selection and returns the chosen paths to the calling
 * activity. initView loads the files once into scannedFiles, which both the adapter and the
 * selection helpers read. Each tap flips an entity's checked flag in place, and the confirm button
 * is enabled only while countSelected reports at least one. Confirming gathers the checked paths
 * with collectSelectedPaths, sets them as the activity result under "imageList" and finishes the
 * activity. The view model is scoped to the host activity, so fragments sharing that activity get
 * the same instance.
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
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.module_doc.entity.ScannedFileInfoEntity;
import com.gallanor.module_doc.xiaomi.MiScanFileUtils;
import com.gallanor.orion.BaseFragment;
import com.gallanor.orion.R;
import com.gallanor.orion.adapter.JpgScannedAdapter;
import com.gallanor.orion.databinding.OriFragmentScannedBinding;
import com.gallanor.orion.vm.ExamPaperScannedViewModel;

import java.util.ArrayList;
import java.util.List;

public class JpgScannedFragment extends BaseFragment {


    private OriFragmentScannedBinding binding;
    private RecyclerView recyclerView;
    private JpgScannedAdapter adapter;
    private ExamPaperScannedViewModel viewModel;
    /**
     * Loaded once in initView and holds the checked state of every row, so the selection lives in
     * these entities rather than in the adapter.
     */
    private List<ScannedFileInfoEntity> scannedFiles;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = OriFragmentScannedBinding.inflate(inflater);
        viewModel = new ViewModelProvider(requireActivity()).get(ExamPaperScannedViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        scannedFiles = MiScanFileUtils.getScannedImageFile();
        adapter = new JpgScannedAdapter(R.layout.doc_layout_document_scanned_item, scannedFiles);
        // Set before the adapter is attached, so an empty scan list shows the empty-tips layout
        // instead of a blank list.
        adapter.setEmptyView(createEmptyView());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                    @NonNull View view,
                                    int position) {
                // Unchecking is always allowed. Checking a new item goes ahead only when the view
                // model accepts the current selected count; for example, with two items checked,
                // isValidPageIndex(2) decides whether a third may be added. The position indexes
                // scannedFiles directly, so the adapter must show that list in the same order.
                if (scannedFiles.get(position).isChecked() || viewModel.isValidPageIndex(countSelected())) {
                    scannedFiles.get(position).setChecked(!scannedFiles.get(position).isChecked());
                    // The listener's own adapter parameter hides the field, so the field is
                    // reached through the outer instance.
                    JpgScannedFragment.this.adapter.notifyItemChanged(position);
                    binding.tvConfirm.setEnabled(countSelected() > 0);
                }
            }
        });
        // Confirm starts disabled in both branches because nothing is checked yet; with no files
        // it is also hidden.
        if (scannedFiles.isEmpty()) {
            binding.tvConfirm.setVisibility(View.GONE);
            binding.tvConfirm.setEnabled(false);
        } else {
            binding.tvConfirm.setVisibility(View.VISIBLE);
            binding.tvConfirm.setEnabled(false);
        }
        binding.tvConfirm.setOnClickListener(new DelayedClickListener(v -> {
            confirmSelection(v);
        }));
    }

    private View createEmptyView() {
        RelativeLayout empty = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        TextView tvEmptyDesc = empty.findViewById(R.id.tv_empty_desc);
        tvEmptyDesc.setText(R.string.xh_app_doc_print_empty_tips);
        return empty;
    }

    /**
     * Walks every entity on each call, and it runs twice per tap: once to gate the toggle and once
     * to refresh the confirm button.
     */
    private int countSelected() {
        int selected = 0;
        for (ScannedFileInfoEntity entity : scannedFiles) {
            if (entity.isChecked()) {
                selected++;
            }
        }
        return selected;
    }

    private ArrayList<String> collectSelectedPaths() {
        ArrayList<String> selectedPaths = new ArrayList<>();
        for (ScannedFileInfoEntity entity : scannedFiles) {
            if (entity.isChecked()) {
                selectedPaths.add(entity.getFilePath());
            }
        }
        return selectedPaths;
    }

    private void confirmSelection(View view) {
        ArrayList<String> selectedPaths = collectSelectedPaths();
        // With nothing checked, the activity stays open and no result is set.
        if (selectedPaths.size() > 0) {
            Intent androidIntent = new Intent();
            androidIntent.putExtra("imageList", selectedPaths);
            requireActivity().setResult(Activity.RESULT_OK, androidIntent);
            requireActivity().finish();
        }
    }
}
