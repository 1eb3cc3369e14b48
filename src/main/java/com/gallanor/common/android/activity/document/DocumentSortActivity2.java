/*
 * Shows the same document-type list screen as DocumentSortActivity, but takes already grouped
 * entries from DocumentLoader.loadDocumentTypes instead of grouping files itself. Taps open
 * DocumentListActivity2. The adapter and the click handler share the documentTypes list, which the
 * load callback refills in place.
 */
package com.gallanor.common.android.activity.document;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.document.adapter.DocumentTypeAdapter;
import com.gallanor.common.android.activity.document.model.DocumentFile;
import com.gallanor.common.android.activity.document.model.DocumentItemHolder;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.common_config.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class DocumentSortActivity2 extends CommonBaseActivity {

    private LinearLayout titleBar;
    private RecyclerView recyclerView;
    private DocumentTypeAdapter adapter;
    /**
     * Refilled in place with clear and addAll, because the adapter was built over this instance
     * and clicks index into it.
     */
    private List<DocumentItemHolder> documentTypes = new ArrayList<>();
    private DocumentLoader loader;
    private RelativeLayout emptyLayout;
    /**
     * Never assigned in this class, so the DirPath extra sent to the list screen is always null.
     */
    private String dirPath;
    private LoadingDialog processingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_sort);

        titleBar = (LinearLayout) activity().findViewById(R.id.title_bar);
        setImmersionBar(titleBar);
        activity().findViewById(R.id.title_bar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) activity().findViewById(R.id.title_bar_title)).setText(R.string.home_navi_doc_title);
        emptyLayout = (RelativeLayout) activity().findViewById(R.id.layout_not_found);

        recyclerView = (RecyclerView) activity().findViewById(R.id.sort_recycle_view);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new DocumentTypeAdapter(activity(), documentTypes);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DocumentTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Compared with the same title resources the entries carry; an unmatched title
                // skips the tap event but still navigates.
                final String typeName = documentTypes.get(position).getTitle();
                if(getString(R.string.doc_doc_title).equals(typeName)){
                    MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_DOCUMENT_PRINT_DOC_FILE");
                }else if(getString(R.string.doc_pdf_title).equals(typeName)){
                    MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_DOCUMENT_PRINT_PDF_FILE");
                }else if(getString(R.string.doc_ppt_title).equals(typeName)){
                    MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_DOCUMENT_PRINT_PPT_FILE");
                }else if(getString(R.string.doc_xls_title).equals(typeName)){
                    MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_DOCUMENT_PRINT_XLS_FILE");
                }

                final Intent intent = new Intent();
                intent.putExtra("DOCUMENT_TYPE", documentTypes.get(position).getType());
                intent.putExtra("DirPath", dirPath);
                intent.putExtra("typeDes", typeName);
                // Opens DocumentListActivity2, not DocumentListActivity.
                startActivity(intent, DocumentListActivity2.class.getName());
            }
        });
        // Unlike the other sort screen, the loader gets no directory path here.
        loader = new DocumentLoader(this);

        observeInstallEvents();
    }

    private void observeInstallEvents() {
        processingDialog = new LoadingDialog(this);
        processingDialog.setMessage(getString(R.string.toast_process));
        processingDialog.show();
        processingDialog.setCanceledOnTouchOutside(false);

        // No thread is started here, and the callback updates views and the adapter's list, so it
        // has to arrive on the UI thread.
        loader.loadDocumentTypes(new DocumentLoader.DocumentListCallback() {

                    @Override
                    public void onDocumentTypesLoaded(final List<DocumentItemHolder> documentTypes) {
                        try {
                            // Any exception from dismissing is only printed, so the list update
                            // still happens.
                            processingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A null list would throw here; an empty one shows the empty layout and
                        // leaves the previous entries unchanged.
                        if (documentTypes.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            DocumentSortActivity2.this.documentTypes.clear();
                            DocumentSortActivity2.this.documentTypes.addAll(documentTypes);
                            adapter.notifyDataSetChanged();
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDocumentsLoaded(List<DocumentFile> documents) {

                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page started in onResume under the same name.
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_DOCUMENT_TO_BROWSE");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_DOCUMENT_TO_BROWSE");
    }


}
