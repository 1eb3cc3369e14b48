/*
 * Lists the stored documents of one type and lets the user preview one or send it back as the
 * picked result. The list is fetched from DocumentLoader in onCreateView using the type each
 * subclass returns from getDocType, then handed to the adapter in initView. Tapping a row opens
 * DocPreviewActivity, and tapping its print button passes the path to DocController.onPicked. Both
 * taps first pass the path through DocController.checkFileLimit and check that the file still
 * exists. If the file is gone, both show a dialog whose button finishes the host activity.
 */
package com.gallanor.module_doc.xiaomi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.R;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.type.DocType;
import com.gallanor.foundation.listener.DelayedItemClickListener;
import com.gallanor.module_doc.BaseFragment;
import com.gallanor.module_doc.adapter.DocumentAdapter;
import com.gallanor.module_doc.common.DocController;
import com.gallanor.module_doc.common.DocumentLoader;
import com.gallanor.module_doc.entity.DocumentEntity;
import com.gallanor.module_doc.xiaomi.activity.DocPreviewActivity;

import java.io.File;
import java.util.List;

public abstract class DocumentFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private DocumentAdapter adapter;
    /**
     * The same list instance is given to the adapter, so the positions passed to both click
     * handlers index straight into it.
     */
    private List<DocumentEntity> entities;
    private View emptyView;

    /**
     * Called from onCreateView before any view exists, and only used to pick which documents the
     * loader returns.
     */
    public abstract DocType getDocType();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Loaded each time the view is created, so the list reflects storage at that moment. It
        // must be set before initView runs, because the adapter is built from it.
        entities = DocumentLoader.getInstance(getActivity()).getDocsByType(getDocType());

        return inflater.inflate(com.gallanor.module_doc.R.layout.doc_fragment_document, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflation so that findViewById can find the list inside the inflated layout.
        initView(view);
    }

    private void createEmptyView() {
        // A fresh empty view is inflated on every initView, and the adapter shows it when the list
        // has no entries.
        emptyView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);

        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty_desc);
        textView.setText(R.string.xh_app_doc_print_empty_tips);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(com.gallanor.module_doc.R.id.rv_doc_list);
        adapter = new DocumentAdapter(com.gallanor.module_doc.R.layout.doc_item_doc_list_layout, entities);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Must run before setEmptyView, otherwise the adapter would receive a null empty view.
        createEmptyView();
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new DelayedItemClickListener(new DelayedItemClickListener.onDelayItemClick() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final DocumentEntity doc = entities.get(position);
                // When the limit check fails, the tap is dropped here without a dialog. Any
                // message to the user is left to DocController.
                if (!DocController.getInstance().checkFileLimit(doc.getPath())) {
                    return;
                }
                File file = new File(doc.getPath());
                // The file may have been deleted after the list was loaded, so existence is
                // checked again at tap time.
                if (file.exists()) {
                    startActivity(DocPreviewActivity.createIntent(requireActivity(), doc.getPath()));
                } else {
                    // 文件已经删除
                    new CircleDialog.Builder(getActivity())
                            .setTitle(getString(com.gallanor.module_doc.R.string.xh_app_dialog_title_default))
                            .setText(getString(com.gallanor.module_doc.R.string.file_has_been_deleted_txt))
                            .setPositive(getString(com.gallanor.module_doc.R.string.button_out), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Finishes the whole host activity, not just the dialog, so
                                    // the user leaves the document picker.
                                    requireActivity().finish();
                                }
                            }).show();
                }
            }
        }));
        // Follows the same checks as a row tap, but on success it returns the path as the module
        // result instead of opening a preview.
        adapter.setOnPrintClickListener(new DocumentAdapter.OnPrintClickListener() {
            @Override
            public void onPrintClick(@NonNull View view, int postion) {
                final DocumentEntity doc = entities.get(postion);
                if (!DocController.getInstance().checkFileLimit(doc.getPath())) {
                    return;
                }
                File file = new File(doc.getPath());
                if (file.exists()) {
                    // The second constructor argument is always false on this path.
                    DocController.getInstance().onPicked(new DocModuleResultEntity(doc.getPath(), false));
                } else {
                    // 文件已经删除
                    new CircleDialog.Builder(getActivity())
                            .setTitle(getString(com.gallanor.module_doc.R.string.xh_app_dialog_title_default))
                            .setText(getString(com.gallanor.module_doc.R.string.file_has_been_deleted_txt))
                            .setPositive(getString(com.gallanor.module_doc.R.string.button_out), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requireActivity().finish();
                                }
                            }).show();
                }
            }
        });
    }
}
