/*
 * Converts an office document to PDF through the view model and shows its pages in a scrolling
 * list with a page indicator. onViewCreated copies the source URL and file name from the activity
 * intent into the shared view model, sets up the scroll listener, then starts the conversion. On
 * success renderPdf opens the returned file with PdfRenderer and builds the page adapter on it; on
 * failure a dialog offers to rerun the whole conversion. The renderer field is shared by three
 * parts: the scroll listener reads its page count, renderPdf replaces it, and onDestroyView closes
 * it.
 */
package com.gallanor.orion.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;
import com.gallanor.orion.BaseFragment;
import com.gallanor.orion.R;
import com.gallanor.orion.adapter.img2ofc.Ofc2PdfPreviewAdapter;
import com.gallanor.orion.databinding.OriFragmentOfc2pdfPreviewBinding;
import com.gallanor.orion.vm.img2ofc.Ofc2PdfPreviewViewModel;

import java.io.File;
import java.io.IOException;

public class Ofc2PdfPreviewFragment extends BaseFragment {
    private static final String TAG = "Ofc2PdfPreviewFragment";

    private OriFragmentOfc2pdfPreviewBinding binding;
    private Ofc2PdfPreviewViewModel viewModel;
    private RecyclerView recyclerView;
    private Ofc2PdfPreviewAdapter adapter;
    /**
     * Null until a conversion succeeds; this fragment opens it in renderPdf and closes it there or
     * in onDestroyView.
     */
    private PdfRenderer pdfRenderer;

    private static final String KEY_DOWNLOAD_URL = "intent_key_download_url";
    private static final String KEY_EXTENSION = "intent_key_extension";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OriFragmentOfc2pdfPreviewBinding.inflate(inflater);
        viewModel = new ViewModelProvider(requireActivity()).get(Ofc2PdfPreviewViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadIntentArgs();
        initView();
        requestConversion();
    }

    private void initView() {
        recyclerView = binding.recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstComplete = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastComplete = layoutManager.findLastCompletelyVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                int first = layoutManager.findFirstVisibleItemPosition();
                LogUtils.e("FirstCompletelyVisibleItemPosition = " + firstComplete
                        + " LastCompletelyVisibleItemPosition = " + lastComplete
                        + " LastVisibleItemPosition = " + last
                        + " FirstVisibleItemPosition = " + first);
                // Page number shown in the indicator, derived from the visible item positions
                int currentPage = last;
                // Positions are 0-based and the indicator is 1-based. When any item is fully
                // visible, the last fully visible one wins, so items 2 and 3 fully on screen show
                // page 4. When nothing is fully visible and one partly visible item sits at
                // position 5, first equals last and the indicator shows page 6.
                if(lastComplete != -1){
                    currentPage = lastComplete + 1;
                }else {
                    if(firstComplete == -1){
                        if(first == last) {
                            currentPage = last + 1;
                        }
                    }else{
                        currentPage = firstComplete + 1;
                    }
                }
                // The listener can fire before any PDF is open, when there is no page count to
                // show yet.
                if(pdfRenderer != null) {
                    binding.tvPageNum.setText(currentPage + "/" + pdfRenderer.getPageCount());
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
    }

    @Override
    public void onDestroyView() {
        if (pdfRenderer != null) {
            // The adapter was built on this renderer, so it is detached before the renderer closes
            // and the list stops binding pages from the closed document.
            recyclerView.setAdapter(null);
            pdfRenderer.close();
            pdfRenderer = null;
        }
        super.onDestroyView();
    }

    private void loadIntentArgs() {
        Intent intent = requireActivity().getIntent();
        // The view model is activity-scoped, so these values stay there for convertOfficeToPdf to
        // read when requestConversion runs.
        viewModel.sourceUrl = intent.getStringExtra(KEY_DOWNLOAD_URL);
        viewModel.fileName = intent.getStringExtra(KEY_EXTENSION);
    }

    private void requestConversion() {
        Callback<String> callback = new Callback<String>() {

            @Override
            public void onFailed(String failType) {
                LogUtils.e(TAG,"office2pdf->onFailed:" + failType);
                // The callback's thread is not known here and dialogs need the UI thread, so the
                // dialog is posted to it.
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRetryDialog();
                    }
                });
            }

            @Override
            public void onSuccess(String path) {
                // renderPdf posts its own work to the UI thread, so no thread switch is needed
                // here.
                renderPdf(path);
            }
        };
        viewModel.convertOfficeToPdf(requireActivity(), callback);
    }

    private void showRetryDialog() {
        new CircleDialog.Builder(requireActivity())
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.toast_handle_failed_))
                .setPositive(getString(R.string.button_retry), (new View.OnClickListener() {
                    @Override
                    public void onClick(View it) {
                        // Retry reruns the full conversion with the same view model fields.
                        requestConversion();
                    }
                }))
                .setNegative(getString(R.string.button_cancel), null)
                .show();
    }

    private void renderPdf(String path) {
        requireActivity().runOnUiThread(new Runnable() {
            @Override
                public void run() {
                    try{
                        // The previous renderer stays open until the new adapter is attached, so
                        // the list never holds an adapter whose document is already closed.
                        PdfRenderer oldRenderer = pdfRenderer;
                        // A missing or unreadable file throws IOException, and a
                        // password-protected PDF makes PdfRenderer throw SecurityException; both
                        // go to the error dialog below.
                        pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY));
                        adapter = new Ofc2PdfPreviewAdapter(pdfRenderer);
                        // The layout manager is first set here, once a document exists.
                        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
                        recyclerView.setAdapter(adapter);
                        if (oldRenderer != null) {
                            oldRenderer.close();
                        }
                        // The page indicator stays hidden until a document has rendered.
                        binding.tvPageNum.setVisibility(View.VISIBLE);
                    } catch (IOException | SecurityException e) {
                        viewModel.showErrorDialog(requireActivity(), getString(R.string.xh_app_dialog_text_dp_check_document_special1));
                    }
            }
        });
    }
}
