/*
 * Shows the document types found under a directory as a list of titled entries with file counts,
 * and opens a per-type file list when one is tapped. onCreate sets up the title bar, the
 * RecyclerView and the adapter over the shared documentTypes list, reads the DirPath extra, builds
 * the DocumentLoader, and then starts loading. Loading runs on a background thread. The map
 * callback flattens every list, groupByType buckets the files by type code, and the result
 * replaces documentTypes in place on the UI thread before the adapter is notified.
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
import java.util.Map;

public class DocumentSortActivity extends CommonBaseActivity {

    private LinearLayout titleBar;
    private RecyclerView recyclerView;
    private DocumentTypeAdapter adapter;
    /**
     * The adapter is built over this instance and the click handler indexes into it by position,
     * so it is only ever refilled in place with clear and addAll, never reassigned.
     */
    private List<DocumentItemHolder> documentTypes = new ArrayList<>();
    private DocumentLoader loader;
    private RelativeLayout emptyLayout;
    /**
     * Taken from the DirPath extra (null if the extra is absent), used by the loader and forwarded
     * unchanged to the list screen.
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
                // The position indexes the shared documentTypes list, which is the list the
                // adapter displays.
                final String typeName = documentTypes.get(position).getTitle();
                // Titles are compared with the same string resources groupByType uses, so every
                // built entry hits one branch; a title matching none logs no tap event but still
                // navigates.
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
                // The list screen receives the numeric type code (for example 6 for the entry
                // titled doc_doc_title), the directory and the displayed title.
                intent.putExtra("DOCUMENT_TYPE", documentTypes.get(position).getType());
                intent.putExtra("DirPath", dirPath);
                intent.putExtra("typeDes", typeName);
                startActivity(intent, DocumentListActivity.class.getName());
            }
        });
        // Reading dirPath after registering the listener is fine, because no item can be tapped
        // until loading has filled the list.
        dirPath = getIntent().getStringExtra("DirPath");
        loader = new DocumentLoader(activity(), dirPath);

        // Loading starts last, once the adapter and the empty layout the callback touches are
        // ready.
        observeInstallEvents();
    }

    private void observeInstallEvents() {
        // Shown before the thread starts and dismissed in the callback; touching outside does not
        // close it.
        processingDialog = new LoadingDialog(this);
        processingDialog.setMessage(getString(R.string.toast_process));
        processingDialog.show();
        processingDialog.setCanceledOnTouchOutside(false);

        // The loader call runs off the UI thread, and its callback posts back with runOnUiThread
        // because it touches views and the adapter's list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loader.loadDocumentMap(-1, new DocumentLoader.DocumentMapCallback() {
                    @Override
                    public void onDocumentMapLoaded(final Map<String, List<DocumentFile>> documentMap) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Any exception from dismissing is only printed, so the list
                                    // update below still runs.
                                    processingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // A null or empty map, or one whose lists are all null or empty,
                                // shows the empty layout and leaves the previous entries
                                // unchanged.
                                if (documentMap != null && documentMap.size() > 0) {
                                    final List<DocumentFile> doc = new ArrayList<DocumentFile>();
                                    // Keys are ignored and every list is appended, so a file
                                    // present under two keys is counted twice.
                                    for (String key : documentMap.keySet()) {
                                        final List<DocumentFile> temp = documentMap.get(key);
                                        if (temp != null && temp.size() > 0) {
                                            doc.addAll(temp);
                                        }
                                    }
                                    // This local shadows the field, hence the explicit
                                    // DocumentSortActivity.this qualifier below.
                                    final List<DocumentItemHolder> documentTypes = groupByType(doc);
                                    if (documentTypes != null && documentTypes.size() != 0) {
                                        DocumentSortActivity.this.documentTypes.clear();
                                        DocumentSortActivity.this.documentTypes.addAll(documentTypes);
                                        adapter.notifyDataSetChanged();
                                        emptyLayout.setVisibility(View.GONE);
                                    } else {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    // Counts the documents per file type and builds one entry for each type that has any.
    private List<DocumentItemHolder> groupByType(List<DocumentFile> documentFiles) {
        final List<DocumentFile> docs = new ArrayList<>();
        final List<DocumentFile> xlss = new ArrayList<>();
        final List<DocumentFile> ppts = new ArrayList<>();
        final List<DocumentFile> pdfs = new ArrayList<>();
        final List<DocumentItemHolder> documentTypes = new ArrayList<>();

        // Null or empty input gives an empty list, which the caller treats the same as finding no
        // documents.
        if (documentFiles == null || documentFiles.size() == 0) {
            return documentTypes;
        }

        for (DocumentFile temp : documentFiles) {
            // Only codes 3, 4, 5 and 6 are bucketed and any other code is dropped. For example,
            // types 6, 6, 4, 2 give docs=2 and pdfs=1, and the type-2 file is ignored.
            switch (temp.getType()) {
                case 3:
                    ppts.add(temp);
                    break;
                case 4:
                    pdfs.add(temp);
                    break;
                case 5:
                    xlss.add(temp);
                    break;
                case 6:
                    docs.add(temp);
                    break;
            }
        }

        // Entry order is fixed (doc 6, xls 5, ppt 3, pdf 4) whatever the input order, with the
        // bucket size as the third argument; the example above yields [doc title, 6, 2] and [pdf
        // title, 4, 1].
        if (docs.size() > 0) {
            documentTypes.add(new DocumentItemHolder(getString(R.string.doc_doc_title), 6, docs.size(), null));
        }
        if (xlss.size() > 0) {
            documentTypes.add(new DocumentItemHolder(getString(R.string.doc_xls_title), 5, xlss.size(), null));
        }
        if (ppts.size() > 0) {
            documentTypes.add(new DocumentItemHolder(getString(R.string.doc_ppt_title), 3, ppts.size(), null));
        }
        if (pdfs.size() > 0) {
            documentTypes.add(new DocumentItemHolder(getString(R.string.doc_pdf_title), 4, pdfs.size(), null));
        }
        return documentTypes;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startPage in onResume under the same page name, so each visible period is
        // tracked once.
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_DOCUMENT_TO_BROWSE");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must use the same page name that onPause ends.
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_DOCUMENT_TO_BROWSE");
    }
}
