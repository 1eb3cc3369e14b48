/*
 * Shows one document type and opens a tapped document as DocumentListActivity does. It loads
 * through DocumentLoader.loadDocuments with a DocumentListCallback rather than its own thread and
 * Handler. onCreate sets up the title bar and the adapter over the documents list, then creates
 * the loader and calls loadDocuments. That call shows the progress dialog until onDocumentsLoaded
 * replaces the list contents and refreshes the adapter.
 */
package com.gallanor.common.android.activity.document;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigButton;
import com.gallanor.circledialog.callback.ConfigTitle;
import com.gallanor.circledialog.params.ButtonParams;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.document.adapter.DocumentListAdapter;
import com.gallanor.common.android.activity.document.model.DocumentFile;
import com.gallanor.common.android.activity.document.model.DocumentItemHolder;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.common_config.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class DocumentListActivity2 extends CommonBaseActivity {

    private RecyclerView recyclerView;
    private DocumentListAdapter documentAdapter;

    private List<DocumentFile> documents;
    private LinearLayout titleBar;
    private SharedPreferencesHelper preferences;
    private CheckBox previewCheckBox;
    private int documentType;
    /**
     * Built in onCreate from this activity alone, with no folder path, before loadDocuments uses
     * it.
     */
    private DocumentLoader loader;
    private LoadingDialog processingDialog;

    private void loadDocuments() {
        processingDialog = new LoadingDialog(this);
        processingDialog.setMessage(getString(R.string.toast_process));
        processingDialog.show();
        // Outside touches do not close the dialog, so only onDocumentsLoaded dismisses it.
        processingDialog.setCanceledOnTouchOutside(false);
        // Only onDocumentsLoaded acts, and the folder-group callback is left empty.
        loader.loadDocuments(documentType, new DocumentLoader.DocumentListCallback() {
            @Override
            public void onDocumentTypesLoaded(List<DocumentItemHolder> folderList) {

            }

            @Override
            public void onDocumentsLoaded(List<DocumentFile> docs) {
                processingDialog.dismiss();
                documents.clear();
                documents.addAll(docs);
                documentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 打开当前点击的文件
     */
    private void openDocument(int position) {
        Intent it = new Intent();
        it.putExtra("imagePath", documents.get(position).getPath());
        it.putExtra("jobType", 3);
        // The document path is passed under "imagePath" with jobType 3. The target is
        // entity's class.
        startActivity(it, entity.getClassName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_list);

        // Without the extra the type is -1, and it is passed to the loader unchanged.
        documentType = getIntent().getIntExtra("DOCUMENT_TYPE", -1);
        getIntent().getStringExtra("DirPath");
        documents = new ArrayList<>();

        titleBar = activity().findViewById(R.id.title_bar);
        setImmersionBar(titleBar);
        TextView titleView = activity().findViewById(R.id.title_bar_title);
        View returnView = activity().findViewById(R.id.title_bar_return);
        returnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.setText(getIntent().getStringExtra("typeDes"));

        recyclerView = activity().findViewById(R.id.document_recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given this list, so documents is changed in place and never reassigned.
        documentAdapter = new DocumentListAdapter(activity(), documents);
        recyclerView.setAdapter(documentAdapter);
        documentAdapter.setOnDocumentClickListener(new DocumentListAdapter.OnDocumentClickListener() {
            @Override
            public void onDocumentClick(View view, int position) {
                //只有excel文件需要显示预览的弹框
                int docType = FileUtils.getFileType(documents.get(position).getPath());
                // A type-2 file shows the tip dialog while show_excel_tip is true, its default.
                // The pre-checked box makes OK store false, so later taps skip the tip.
                if (docType == 2) {
                    preferences = new SharedPreferencesHelper("share_preferences_file");
                    if ((boolean) preferences.get("show_excel_tip", true)) {
                        CircleDialog.Builder builder = new CircleDialog.Builder(DocumentListActivity2.this);
                        builder.setTitle(getString(R.string.default_alert_title));
                        builder.setBodyView(R.layout.dialog_document_preiview, new OnCreateBodyViewListener() {
                            @Override
                            public void onCreateBodyView(View view) {
                                TextView textView = view.findViewById(R.id.tv_dialog_msg);
                                textView.setText(R.string.excel_active_txt);
                                previewCheckBox = view.findViewById(R.id.cb_dialog_document_preview);
                                previewCheckBox.setChecked(true);
                            }
                        });
                        builder.setNegative(getString(R.string.button_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (previewCheckBox.isChecked()) {
                                    preferences.put("show_excel_tip", false);
                                }
                                // Opens the document after the preference is saved. The return
                                // below stops the tap handler from opening it a second time.
                                openDocument(position);
                            }
                        });
                        builder.configTitle(new ConfigTitle() {
                            @Override
                            public void onConfig(TitleParams params) {
                                params.backgroundColor = activity().getResources().getColor(R.color.white);
                            }
                        });
                        builder.configButtons(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.backgroundColor = activity().getResources().getColor(R.color.white);
                            }
                        });
                        builder.show();
                        return;
                    }
                }
                //其它文件直接打开
                openDocument(position);
            }
        });
        // The loader must exist before loadDocuments runs, because that method calls it directly.
        loader = new DocumentLoader(this);
        loadDocuments();
    }
}
